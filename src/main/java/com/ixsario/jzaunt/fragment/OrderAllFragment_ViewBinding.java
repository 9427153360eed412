package com.ixsario.jzaunt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the order list of OrderAllFragment; unbind clears it again.
 */
public class OrderAllFragment_ViewBinding implements Unbinder {
  private OrderAllFragment target;

  @UiThread
  public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
    this.target = target;

    target.ptrlvOrder = Utils.findRequiredViewAsType(source, R.id.ptrlv_order, "field 'ptrlvOrder'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlvOrder = null;
  }
}
