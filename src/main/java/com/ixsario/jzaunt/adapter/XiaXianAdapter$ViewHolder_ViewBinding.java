/*
 * Binds the ImageView and the three TextViews of XiaXianAdapter.ViewHolder to views found by id in
 * a row view, each returned as its given class. It releases them on unbind. Unbind clears the
 * target reference before the fields, so it works once and throws IllegalStateException if called
 * again.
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

public class XiaXianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XiaXianAdapter.ViewHolder target;

  @UiThread
  public XiaXianAdapter$ViewHolder_ViewBinding(XiaXianAdapter.ViewHolder target, View source) {
    this.target = target;

    // The head is looked up as an ImageView and the others as TextViews, and each class passed
    // must match the widget in the layout.
    target.ivItemXiaxianHead = Utils.findRequiredViewAsType(source, R.id.iv_item_xiaxian_head, "field 'ivItemXiaxianHead'", ImageView.class);
    target.tvItemXiaxiaName = Utils.findRequiredViewAsType(source, R.id.tv_item_xiaxia_name, "field 'tvItemXiaxiaName'", TextView.class);
    target.tvItemXiaxiaNum = Utils.findRequiredViewAsType(source, R.id.tv_item_xiaxia_num, "field 'tvItemXiaxiaNum'", TextView.class);
    target.tvItemXiaxiaMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_xiaxia_money, "field 'tvItemXiaxiaMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is taken into a local so the stored reference can be cleared before the fields
    // are reset.
    XiaXianAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemXiaxianHead = null;
    target.tvItemXiaxiaName = null;
    target.tvItemXiaxiaNum = null;
    target.tvItemXiaxiaMoney = null;
  }
}
