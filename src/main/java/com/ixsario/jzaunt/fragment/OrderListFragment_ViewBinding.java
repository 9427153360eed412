package com.ixsario.jzaunt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.example.weight.movetitlebar.TitleLayout;

/**
 * Binds the title bar, tabs and pager of OrderListFragment; unbind clears them again.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.tlOrderList = Utils.findRequiredViewAsType(source, R.id.tl_order_list, "field 'tlOrderList'", TitleLayout.class);
    target.vpOrderList = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'vpOrderList'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrderList = null;
    target.vpOrderList = null;
    target.tvTitle = null;
    target.llBack = null;
  }
}
