/*
 * Finds the title text and code image of an ExtensionCodeActivity and stores them in its fields.
 * It also attaches debounced listeners that send taps on back, the code and share to the
 * activity's onViewClicked, passing the tapped view. unbind undoes all of this and may run only
 * once. Either constructor must be called after the activity's layout is in place.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the title and code image of ExtensionCodeActivity; back, the code and share go to onViewClicked.
 */
public class ExtensionCodeActivity_ViewBinding implements Unbinder {
  private ExtensionCodeActivity target;

  /**
   * These view fields exist only so unbind can detach the listeners, because the activity has no
   * fields of its own for these three views.
   */
  private View llBackView;

  private View llExtensionCodeView;

  private View tvExtensionShareView;

  @UiThread
  public ExtensionCodeActivity_ViewBinding(ExtensionCodeActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionCodeActivity_ViewBinding(final ExtensionCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_extension_code = Utils.findRequiredViewAsType(source, R.id.iv_extension_code, "field 'iv_extension_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for each clickable view. Each listener passes the tapped view on,
    // which is the only way onViewClicked can tell the three apart.
    view = Utils.findRequiredView(source, R.id.ll_extension_code, "method 'onViewClicked'");
    llExtensionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extension_share, "method 'onViewClicked'");
    tvExtensionShareView = view;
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
    ExtensionCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_extension_code = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity, so
    // the view no longer keeps the activity alive.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llExtensionCodeView.setOnClickListener(null);
    llExtensionCodeView = null;
    tvExtensionShareView.setOnClickListener(null);
    tvExtensionShareView = null;
  }
}
