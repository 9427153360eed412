/*
 * Binds the four TextView fields of RecordAdapter.ViewHolder to views found by id inside one row
 * view, and clears them again on unbind. The constructor fills the fields and unbind sets them
 * back to null. Because unbind also clears the stored target, a second call throws
 * IllegalStateException.
 */
package com.ixsario.jzaunt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private RecordAdapter.ViewHolder target;

  @UiThread
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only the given row view, and the class argument sets the type the found
    // view is returned as.
    target.tvItemRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_record_money, "field 'tvItemRecordMoney'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvItemRecordType = Utils.findRequiredViewAsType(source, R.id.tv_item_record_type, "field 'tvItemRecordType'", TextView.class);
    target.tvItemRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_time, "field 'tvItemRecordTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local so the field can be cleared first while its views are still
    // reset below.
    RecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemRecordMoney = null;
    target.tv1 = null;
    target.tvItemRecordType = null;
    target.tvItemRecordTime = null;
  }
}
