/*
 * Connects AnutWanChengAdapter.ViewHolder fields to child views of an inflated row and clears them
 * again. The constructor looks up each view by id in the source view and assigns it to the holder.
 * unbind nulls the same four fields and can run only once per binding.
 */
package com.ixsario.jzaunt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

public class AnutWanChengAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnutWanChengAdapter.ViewHolder target;

  @UiThread
  public AnutWanChengAdapter$ViewHolder_ViewBinding(AnutWanChengAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if the id is
    // missing or the view is not of the given type.
    target.ivItemAuntIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_aunt_icon, "field 'ivItemAuntIcon'", ImageView.class);
    target.tvItemAnutXinxi = Utils.findRequiredViewAsType(source, R.id.tv_item_anut_xinxi, "field 'tvItemAnutXinxi'", TextView.class);
    target.ivItemAnutCalphone = Utils.findRequiredViewAsType(source, R.id.iv_item_anut_calphone, "field 'ivItemAnutCalphone'", ImageView.class);
    target.llItemAuntBeizhu = Utils.findRequiredViewAsType(source, R.id.ll_item_aunt_beizhu, "field 'llItemAuntBeizhu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnutWanChengAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemAuntIcon = null;
    target.tvItemAnutXinxi = null;
    target.ivItemAnutCalphone = null;
    target.llItemAuntBeizhu = null;
  }
}
