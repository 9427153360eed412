/*
 * Assigns the three TextView fields of ServiceAdapter.ViewHolder from views found by id in a row
 * view, and resets them to null on unbind. The target is held only from construction until the
 * first unbind, so a second unbind throws IllegalStateException.
 */
package com.ixsario.jzaunt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ViewHolder target;

  @UiThread
  public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups search only the source row, so each recycled row keeps its own set of views.
    target.tvItemServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_item_service_time, "field 'tvItemServiceTime'", TextView.class);
    target.tvItemServiceName = Utils.findRequiredViewAsType(source, R.id.tv_item_service_name, "field 'tvItemServiceName'", TextView.class);
    target.tvItemServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_service_money, "field 'tvItemServiceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemServiceTime = null;
    target.tvItemServiceName = null;
    target.tvItemServiceMoney = null;
  }
}
