/*
 * Finds ptrlvOrder in the inflated view for OrderServiceFragment and clears it on unbind.
 * emptyLayout is not bound here.
 */
package com.ixsario.jzaunt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderServiceFragment_ViewBinding implements Unbinder {
  private OrderServiceFragment target;

  @UiThread
  public OrderServiceFragment_ViewBinding(OrderServiceFragment target, View source) {
    this.target = target;

    target.ptrlvOrder = Utils.findRequiredViewAsType(source, R.id.ptrlv_order, "field 'ptrlvOrder'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServiceFragment target = this.target;
    // Since target is cleared on the first call, a second unbind throws, and OrderServiceFragment
    // catches that in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlvOrder = null;
  }
}
