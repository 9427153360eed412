/*
 * Binds the commission screen of a MyYongJInActivity. Its fields receive the title, three amount
 * texts and the two tab texts. Taps on the two tabs, back and the withdraw action go to
 * onViewClicked with the tapped view. unbind clears the six fields and detaches all four
 * listeners, and it may run only once. Construction requires the activity's layout to be set.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the figures and tabs of MyYongJInActivity; back, withdraw and the two tabs go to onViewClicked.
 */
public class MyYongJInActivity_ViewBinding implements Unbinder {
  private MyYongJInActivity target;

  private View llBackView;

  /**
   * Back and the withdraw action have no activity field, so these references exist only for
   * unbind.
   */
  private View tvMyjActionView;

  private View tvMyjShouyiView;

  private View tvMyjXiaxianView;

  @UiThread
  public MyYongJInActivity_ViewBinding(MyYongJInActivity target) {
    // Searches the window's decor view, so each required lookup throws if the layout is not yet
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyYongJInActivity_ViewBinding(final MyYongJInActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMyjTotlemoney = Utils.findRequiredViewAsType(source, R.id.tv_myj_totlemoney, "field 'tvMyjTotlemoney'", TextView.class);
    target.tvMyjTmoney = Utils.findRequiredViewAsType(source, R.id.tv_myj_tmoney, "field 'tvMyjTmoney'", TextView.class);
    target.tvMyjKmoney = Utils.findRequiredViewAsType(source, R.id.tv_myj_kmoney, "field 'tvMyjKmoney'", TextView.class);
    // Each tab view is found once, cast into its activity field and kept for unbind. A view of
    // another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_myj_shouyi, "field 'tvMyjShouyi' and method 'onViewClicked'");
    target.tvMyjShouyi = Utils.castView(view, R.id.tv_myj_shouyi, "field 'tvMyjShouyi'", TextView.class);
    tvMyjShouyiView = view;
    // Each listener forwards the tapped view, because one onViewClicked serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myj_xiaxian, "field 'tvMyjXiaxian' and method 'onViewClicked'");
    target.tvMyjXiaxian = Utils.castView(view, R.id.tv_myj_xiaxian, "field 'tvMyjXiaxian'", TextView.class);
    tvMyjXiaxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myj_action, "method 'onViewClicked'");
    tvMyjActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYongJInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.tvTitle = null;
    target.tvMyjTotlemoney = null;
    target.tvMyjTmoney = null;
    target.tvMyjKmoney = null;
    target.tvMyjShouyi = null;
    target.tvMyjXiaxian = null;

    // Removing each listener drops its captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvMyjActionView.setOnClickListener(null);
    tvMyjActionView = null;
    tvMyjShouyiView.setOnClickListener(null);
    tvMyjShouyiView = null;
    tvMyjXiaxianView.setOnClickListener(null);
    tvMyjXiaxianView = null;
  }
}
