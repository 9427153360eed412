/*
 * Binds the service list screen. ServiceListActivity's fields receive the title, count and amount
 * texts, the inner list and the pull-to-refresh scroll view. A debounced listener on back calls
 * the no-argument onViewClicked. unbind clears the five fields and the listener, and may run only
 * once.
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
import com.example.weight.view.ListInScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Binds the figures, list and pull-to-refresh view of ServiceListActivity; ll_back goes to onViewClicked.
 */
public class ServiceListActivity_ViewBinding implements Unbinder {
  private ServiceListActivity target;

  private View llBackView;

  @UiThread
  public ServiceListActivity_ViewBinding(ServiceListActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceListActivity_ViewBinding(final ServiceListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvServiceListNum = Utils.findRequiredViewAsType(source, R.id.tv_service_list_num, "field 'tvServiceListNum'", TextView.class);
    target.tvServiceListMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_list_money, "field 'tvServiceListMoney'", TextView.class);
    // The inner list is a ListInScrollView that sits inside the pull-to-refresh scroll view; both
    // are stored separately.
    target.lisvService = Utils.findRequiredViewAsType(source, R.id.lisv_service, "field 'lisvService'", ListInScrollView.class);
    target.ptrlvServiceList = Utils.findRequiredViewAsType(source, R.id.ptrlv_service_list, "field 'ptrlvServiceList'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because back is the only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.tvTitle = null;
    target.tvServiceListNum = null;
    target.tvServiceListMoney = null;
    target.lisvService = null;
    target.ptrlvServiceList = null;

    // Removing the listener frees the activity captured by the anonymous class.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
