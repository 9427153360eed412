/*
 * Binds the withdrawal screen. The balance text and amount input go into TiXianActivity's fields.
 * Taps on back, the records link and the withdraw button go to onViewClicked with the tapped view.
 * unbind clears both fields and all three listeners, and it may run only once. The layout must be
 * set before construction.
 */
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
 * Binds the balance and amount input of TiXianActivity; back, records and withdraw go to onViewClicked.
 */
public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View llBackView;

  private View tvTixianJiluView;

  private View btnTixianActionView;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // The decor view is the search root, so a missing or unset layout makes the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    target.tvTixianMoney = Utils.findRequiredViewAsType(source, R.id.tv_tixian_money, "field 'tvTixianMoney'", TextView.class);
    target.etTixianMoney = Utils.findRequiredViewAsType(source, R.id.et_tixian_money, "field 'etTixianMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_jilu, "method 'onViewClicked'");
    tvTixianJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The withdraw button is bound only as a click target; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_tixian_action, "method 'onViewClicked'");
    btnTixianActionView = view;
    // The debounce ignores a click that arrives before clicks are re-enabled on the main thread,
    // so a click arriving in that window reaches onViewClicked only once.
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
    TiXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws.
    this.target = null;

    target.tvTixianMoney = null;
    target.etTixianMoney = null;

    // Each listener is detached because it holds the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvTixianJiluView.setOnClickListener(null);
    tvTixianJiluView = null;
    btnTixianActionView.setOnClickListener(null);
    btnTixianActionView = null;
  }
}
