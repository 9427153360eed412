/*
 * Binds the login screen of a LoginActivity. Its fields receive the phone and password inputs, the
 * forgot link, the agree image and the read-agreement text. Taps on forget, agree, read agreement
 * and login all go to one onViewClicked, which receives the tapped view. unbind clears the five
 * fields and detaches the four listeners, and it may run once only.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the inputs and links of LoginActivity; login, forget, agree and read agreement go to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The login action has no activity field, so this reference is held only for unbind.
   */
  private View tvLoginActionView;

  private View tvLoginForgetView;

  private View mAgreeView;

  private View mLookAgreeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so the call must follow setContentView or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // tvLoginForget, mAgree and mLookAgree are each found once, cast into the activity field and
    // also kept here for unbind. Casting throws if the view in the layout has a different type.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onViewClicked'");
    target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    tvLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgree, "field 'mAgree' and method 'onViewClicked'");
    target.mAgree = Utils.castView(view, R.id.mAgree, "field 'mAgree'", ImageView.class);
    mAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLookAgree, "field 'mLookAgree' and method 'onViewClicked'");
    target.mLookAgree = Utils.castView(view, R.id.mLookAgree, "field 'mLookAgree'", TextView.class);
    mLookAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener order does not matter. All four listeners call the same onViewClicked, which can
    // distinguish them only through the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_login_action, "method 'onViewClicked'");
    tvLoginActionView = view;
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
    LoginActivity target = this.target;
    // Nulling target first means any later unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.tvLoginForget = null;
    target.mAgree = null;
    target.mLookAgree = null;

    // Listeners are detached because each one captures the activity and would otherwise keep it
    // reachable from the views.
    tvLoginActionView.setOnClickListener(null);
    tvLoginActionView = null;
    tvLoginForgetView.setOnClickListener(null);
    tvLoginForgetView = null;
    mAgreeView.setOnClickListener(null);
    mAgreeView = null;
    mLookAgreeView.setOnClickListener(null);
    mLookAgreeView = null;
  }
}
