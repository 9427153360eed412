/*
 * Connects DoingWorkAdapter.ViewHolder to the time text, address text and image views of an
 * in-progress service row, and nulls the same three fields on unbind. Each lookup throws
 * IllegalStateException quoting the field if the id is missing or of another type. A second unbind
 * throws because target is cleared first.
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

public class DoingWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoingWorkAdapter.ViewHolder target;

  @UiThread
  public DoingWorkAdapter$ViewHolder_ViewBinding(DoingWorkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemWorkTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_item_work_today_time, "field 'tvItemWorkTodayTime'", TextView.class);
    target.tvItemWorkTodayAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_work_today_address, "field 'tvItemWorkTodayAddress'", TextView.class);
    target.ivitemtime = Utils.findRequiredViewAsType(source, R.id.ivitemtime, "field 'ivitemtime'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingWorkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemWorkTodayTime = null;
    target.tvItemWorkTodayAddress = null;
    target.ivitemtime = null;
  }
}
