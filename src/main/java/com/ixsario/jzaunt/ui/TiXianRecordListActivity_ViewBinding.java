/*
 * Binds the withdrawal record list. The title and the pull-to-refresh list go into
 * TiXianRecordListActivity's fields, and a debounced listener on back calls the no-argument
 * onViewClicked. unbind clears the fields and the listener, and may run only once.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the title and record list of TiXianRecordListActivity; ll_back goes to onViewClicked.
 */
public class TiXianRecordListActivity_ViewBinding implements Unbinder {
  private TiXianRecordListActivity target;

  private View llBackView;

  @UiThread
  public TiXianRecordListActivity_ViewBinding(TiXianRecordListActivity target) {
    // The content view must be set first, because the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianRecordListActivity_ViewBinding(final TiXianRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.prlvRecord = Utils.findRequiredViewAsType(source, R.id.prlv_record, "field 'prlvRecord'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here.
    this.target = null;

    target.tvTitle = null;
    target.prlvRecord = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
