/*
 * Binds the message list screen. The title, the pull-to-refresh message list and the empty-state
 * layout go into MessageListActivity's fields, and a debounced listener on the back view calls the
 * no-argument onViewClicked. unbind clears the fields and the listener exactly once.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the title, the message list and its empty view of MessageListActivity; ll_back goes to onViewClicked.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View llBackView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // The decor view is searched, so the content view must be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ptrlvMsg = Utils.findRequiredViewAsType(source, R.id.ptrlv_msg, "field 'ptrlvMsg'", PullToRefreshListView.class);
    // The empty-state layout is only stored here; showing or hiding it against the list is left to
    // the activity.
    target.ll_msg_nothing = Utils.findRequiredViewAsType(source, R.id.ll_msg_nothing, "field 'll_msg_nothing'", LinearLayout.class);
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
    MessageListActivity target = this.target;
    // Any unbind after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ptrlvMsg = null;
    target.ll_msg_nothing = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
