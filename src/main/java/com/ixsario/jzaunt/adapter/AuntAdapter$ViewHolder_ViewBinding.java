/*
 * Connects AuntAdapter.ViewHolder fields to child views of an inflated order-aunt row and clears
 * them again on unbind. The constructor assigns each field from the source view by id. unbind
 * nulls the same four fields and works only once per binding.
 */
package com.ixsario.jzaunt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

public class AuntAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuntAdapter.ViewHolder target;

  @UiThread
  public AuntAdapter$ViewHolder_ViewBinding(AuntAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // its view is of another type.
    target.ivItemOrderAnutHead = Utils.findRequiredViewAsType(source, R.id.iv_item_order_anut_head, "field 'ivItemOrderAnutHead'", ImageView.class);
    target.tvItemOrderAnutName = Utils.findRequiredViewAsType(source, R.id.tv_item_order_anut_name, "field 'tvItemOrderAnutName'", TextView.class);
    target.tvItemOrderAnutPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_order_anut_phone, "field 'tvItemOrderAnutPhone'", TextView.class);
    target.ivItemOrderCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_item_order_call_phone, "field 'ivItemOrderCallPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuntAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.ivItemOrderAnutHead = null;
    target.tvItemOrderAnutName = null;
    target.tvItemOrderAnutPhone = null;
    target.ivItemOrderCallPhone = null;
  }
}
