/*
 * Binds the message detail screen. The title, message title, time and web view go into
 * MessageActivity's fields, and the back view gets a debounced listener. unbind clears the four
 * fields and detaches that listener, and may be called once.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the title, message title, time and web view of MessageActivity; ll_back goes to onViewClicked.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View llBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Requires the activity's content view to be set, because the required lookups on the decor
    // view throw when nothing is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.webviewMsg = Utils.findRequiredViewAsType(source, R.id.webview_msg, "field 'webviewMsg'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the no-argument onViewClicked, so the tapped view is not passed on; ll_back
        // is the only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target before the rest means a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsgTitle = null;
    target.tvMsgTime = null;
    target.webviewMsg = null;

    // Detaching the listener releases the activity captured by the anonymous class.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
