/*
 * Binds the user-info screen. The title, avatar image, name and phone go into UserInfoActivity's
 * fields. Taps on back, the avatar row and the change-password row go to onViewClicked with the
 * tapped view. unbind clears the fields and the three listeners, and may be called once.
 * Construction must follow setting the layout.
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
 * Binds the head, name and phone of UserInfoActivity; back, the head and change password go to onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View llBackView;

  private View rlUserinfoIconView;

  private View rlUserinfoUppwdView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the search root, so the required lookups throw if the layout is not yet
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUserinfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_icon, "field 'ivUserinfoIcon'", ImageView.class);
    target.tvUserinfoName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_name, "field 'tvUserinfoName'", TextView.class);
    target.tvUserinfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_phone, "field 'tvUserinfoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clickable avatar row is a different view from the ivUserinfoIcon image it contains; only
    // the row gets a listener.
    view = Utils.findRequiredView(source, R.id.rl_userinfo_icon, "method 'onViewClicked'");
    rlUserinfoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view, because all three rows share one onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo_uppwd, "method 'onViewClicked'");
    rlUserinfoUppwdView = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind, target is null, so a repeat call throws.
    this.target = null;

    target.tvTitle = null;
    target.ivUserinfoIcon = null;
    target.tvUserinfoName = null;
    target.tvUserinfoPhone = null;

    // Removing the listeners drops their captured references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlUserinfoIconView.setOnClickListener(null);
    rlUserinfoIconView = null;
    rlUserinfoUppwdView.setOnClickListener(null);
    rlUserinfoUppwdView = null;
  }
}
