/*
 * Binds the reset-password screen. The title, the phone text and the two password inputs go into
 * ResetPwdActivity's fields. Taps on back and the submit action go to onViewClicked with the
 * tapped view. unbind clears the fields and both listeners, and it may be called once.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the phone and the two password inputs of ResetPwdActivity; back and submit go to onViewClicked.
 */
public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View llBackView;

  private View tvResetpwdActionView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the decor view as the search root, so the call must come after setContentView or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The phone is bound as a TextView rather than an input, so castView would throw if the layout
    // held a different type there.
    target.tvResetpwdPhone = Utils.findRequiredViewAsType(source, R.id.tv_resetpwd_phone, "field 'tvResetpwdPhone'", TextView.class);
    target.etResetpwdPwd = Utils.findRequiredViewAsType(source, R.id.et_resetpwd_pwd, "field 'etResetpwdPwd'", EditText.class);
    target.etResetpwdPwd2 = Utils.findRequiredViewAsType(source, R.id.et_resetpwd_pwd2, "field 'etResetpwdPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit action has no field of its own and is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_resetpwd_action, "method 'onViewClicked'");
    tvResetpwdActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can tell submit from back.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Later unbind calls throw because target is already null.
    this.target = null;

    target.tvTitle = null;
    target.tvResetpwdPhone = null;
    target.etResetpwdPwd = null;
    target.etResetpwdPwd2 = null;

    // Detaching releases the activity captured by each anonymous listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvResetpwdActionView.setOnClickListener(null);
    tvResetpwdActionView = null;
  }
}
