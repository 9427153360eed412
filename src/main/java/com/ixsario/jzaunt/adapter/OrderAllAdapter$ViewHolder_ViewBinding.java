/*
 * Wires the six views of an OrderAllAdapter row into its ViewHolder and clears them again. The
 * constructor finds each view by id under the row's root view and stores it in the holder. unbind
 * drops those references once, so the holder no longer keeps the row's views reachable.
 * ButterKnife.bind in the holder's constructor is what reaches this class.
 */
package com.ixsario.jzaunt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

public class OrderAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private OrderAllAdapter.ViewHolder target;

  @UiThread
  public OrderAllAdapter$ViewHolder_ViewBinding(OrderAllAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another type. The quoted
    // text names the field in that error.
    target.tvItmeOrderName = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_name, "field 'tvItmeOrderName'", TextView.class);
    target.tvItmeOrderType = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_type, "field 'tvItmeOrderType'", TextView.class);
    target.tvItmeOrderTwo = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_two, "field 'tvItmeOrderTwo'", TextView.class);
    target.tvItmeOrderTh = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_th, "field 'tvItmeOrderTh'", TextView.class);
    target.tvItmeOrderAction = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_action, "field 'tvItmeOrderAction'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLayout, "field 'mBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so a repeated call stops at the check
    // above.
    this.target = null;

    target.tvItmeOrderName = null;
    target.tvItmeOrderType = null;
    target.tvItmeOrderTwo = null;
    target.tvItmeOrderTh = null;
    target.tvItmeOrderAction = null;
    target.mBottomLayout = null;
  }
}
