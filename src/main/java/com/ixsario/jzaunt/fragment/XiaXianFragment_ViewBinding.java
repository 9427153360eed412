package com.ixsario.jzaunt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binding that pairs with ButterKnife.bind. unbind clears the view field on the target.
 */
public class XiaXianFragment_ViewBinding implements Unbinder {
  private XiaXianFragment target;

  @UiThread
  public XiaXianFragment_ViewBinding(XiaXianFragment target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaXianFragment target = this.target;
    // A second unbind on the same binding throws. Each bind must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
