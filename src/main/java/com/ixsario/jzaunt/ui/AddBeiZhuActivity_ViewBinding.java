package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the title and the remark text of AddBeiZhuActivity; back, cancel and submit go to onViewClicked.
 */
public class AddBeiZhuActivity_ViewBinding implements Unbinder {
  private AddBeiZhuActivity target;

  private View llBackView;

  private View btnBeizhuCanelView;

  private View btnBeizhuSubmitView;

  @UiThread
  public AddBeiZhuActivity_ViewBinding(AddBeiZhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBeiZhuActivity_ViewBinding(final AddBeiZhuActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etBeizhuContent = Utils.findRequiredViewAsType(source, R.id.et_beizhu_content, "field 'etBeizhuContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beizhu_canel, "method 'onViewClicked'");
    btnBeizhuCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beizhu_submit, "method 'onViewClicked'");
    btnBeizhuSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBeiZhuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etBeizhuContent = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnBeizhuCanelView.setOnClickListener(null);
    btnBeizhuCanelView = null;
    btnBeizhuSubmitView.setOnClickListener(null);
    btnBeizhuSubmitView = null;
  }
}
