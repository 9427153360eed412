/*
 * Wires the five views of an OrderWaitServiceAdapter row into its ViewHolder and clears them
 * again. The constructor finds each view by id under the row root and stores it. unbind drops the
 * references once, and a second call throws IllegalStateException.
 */
package com.ixsario.jzaunt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

public class OrderWaitServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, which the check in unbind uses to catch a
   * repeated call.
   */
  private OrderWaitServiceAdapter.ViewHolder target;

  @UiThread
  public OrderWaitServiceAdapter$ViewHolder_ViewBinding(OrderWaitServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tvItmeOrderName = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_name, "field 'tvItmeOrderName'", TextView.class);
    target.tvItmeOrderType = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_type, "field 'tvItmeOrderType'", TextView.class);
    target.tvItmeOrderTwo = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_two, "field 'tvItmeOrderTwo'", TextView.class);
    target.tvItmeOrderTh = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_th, "field 'tvItmeOrderTh'", TextView.class);
    target.tvItmeOrderAction = Utils.findRequiredViewAsType(source, R.id.tv_itme_order_action, "field 'tvItmeOrderAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so a repeat stops at the check above.
    this.target = null;

    target.tvItmeOrderName = null;
    target.tvItmeOrderType = null;
    target.tvItmeOrderTwo = null;
    target.tvItmeOrderTh = null;
    target.tvItmeOrderAction = null;
  }
}
