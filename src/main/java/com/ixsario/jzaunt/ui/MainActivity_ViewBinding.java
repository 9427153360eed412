/*
 * Finds the three tab check boxes and the fragment container of a MainActivity and assigns them to
 * its fields; unbind clears them once. No listeners are attached here, so any reaction to the tabs
 * must be wired up by the activity itself.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the three tab check boxes and the fragment container of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so the layout must be set first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.cbMainDoing = Utils.findRequiredViewAsType(source, R.id.cb_main_doing, "field 'cbMainDoing'", CheckBox.class);
    target.cbMainOrder = Utils.findRequiredViewAsType(source, R.id.cb_main_order, "field 'cbMainOrder'", CheckBox.class);
    target.cbMainCenter = Utils.findRequiredViewAsType(source, R.id.cb_main_center, "field 'cbMainCenter'", CheckBox.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // After the first unbind the target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMainDoing = null;
    target.cbMainOrder = null;
    target.cbMainCenter = null;
    target.mFrameLayout = null;
  }
}
