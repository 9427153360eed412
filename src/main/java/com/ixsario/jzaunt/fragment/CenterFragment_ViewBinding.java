package com.ixsario.jzaunt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the head, name and phone of CenterFragment; its four entries go to onViewClicked.
 */
public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  private View tvCenterInfoView;

  private View tvCenterYongjinView;

  private View tvCenterCodeView;

  private View tvCenterServiceView;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    target.ivCenterHead = Utils.findRequiredViewAsType(source, R.id.iv_center_head, "field 'ivCenterHead'", ImageView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
    target.tvCenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_center_phone, "field 'tvCenterPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_center_info, "method 'onViewClicked'");
    tvCenterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_yongjin, "method 'onViewClicked'");
    tvCenterYongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_code, "method 'onViewClicked'");
    tvCenterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_service, "method 'onViewClicked'");
    tvCenterServiceView = view;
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
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCenterHead = null;
    target.tvCenterName = null;
    target.tvCenterPhone = null;

    tvCenterInfoView.setOnClickListener(null);
    tvCenterInfoView = null;
    tvCenterYongjinView.setOnClickListener(null);
    tvCenterYongjinView = null;
    tvCenterCodeView.setOnClickListener(null);
    tvCenterCodeView = null;
    tvCenterServiceView.setOnClickListener(null);
    tvCenterServiceView = null;
  }
}
