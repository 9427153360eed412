/*
 * Connects DayWorkAdapter.ViewHolder to the ten child views of a work row and releases them on
 * unbind. The constructor looks up each view in the source by id and type and stores it in the
 * holder. The adapter can then update text, enablement and visibility without searching again.
 * unbind clears the holder reference first and then nulls all ten fields.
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

public class DayWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayWorkAdapter.ViewHolder target;

  @UiThread
  public DayWorkAdapter$ViewHolder_ViewBinding(DayWorkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field description when the
    // id is missing from the inflated layout or the view is not of the stated class.
    target.tvNowWorkName = Utils.findRequiredViewAsType(source, R.id.tv_now_work_name, "field 'tvNowWorkName'", TextView.class);
    target.tvNowWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_now_work_time, "field 'tvNowWorkTime'", TextView.class);
    target.tvNowWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_now_work_address, "field 'tvNowWorkAddress'", TextView.class);
    target.tvNowWorkUser = Utils.findRequiredViewAsType(source, R.id.tv_now_work_user, "field 'tvNowWorkUser'", TextView.class);
    target.tvNowWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_now_work_content, "field 'tvNowWorkContent'", TextView.class);
    target.tvNowWorkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_now_work_start_time, "field 'tvNowWorkStartTime'", TextView.class);
    target.tvNowWorkStart = Utils.findRequiredViewAsType(source, R.id.tv_now_work_start, "field 'tvNowWorkStart'", TextView.class);
    target.tvNowWorkEnd = Utils.findRequiredViewAsType(source, R.id.tv_now_work_end, "field 'tvNowWorkEnd'", TextView.class);
    target.ll6 = Utils.findRequiredViewAsType(source, R.id.ll6, "field 'll6'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayWorkAdapter.ViewHolder target = this.target;
    // This check fails after the first unbind, because target is nulled below before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNowWorkName = null;
    target.tvNowWorkTime = null;
    target.tvNowWorkAddress = null;
    target.tvNowWorkUser = null;
    target.tvNowWorkContent = null;
    target.tvNowWorkStartTime = null;
    target.tvNowWorkStart = null;
    target.tvNowWorkEnd = null;
    target.ll6 = null;
    target.ll = null;
  }
}
