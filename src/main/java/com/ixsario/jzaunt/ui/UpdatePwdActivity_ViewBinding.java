/*
 * Binds the change-password screen. The title and the old, new and repeated password inputs go
 * into UpdatePwdActivity's fields. Taps on back and the submit action go to onViewClicked with the
 * tapped view. unbind clears the four fields and both listeners, and it may run only once.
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
 * Binds the title and the three password inputs of UpdatePwdActivity; back and submit go to onViewClicked.
 */
public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View llBackView;

  private View tvUpdateActionView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the decor view, so the activity's layout must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUpdateOldpwd = Utils.findRequiredViewAsType(source, R.id.et_update_oldpwd, "field 'etUpdateOldpwd'", EditText.class);
    target.etUpdateNewpwd = Utils.findRequiredViewAsType(source, R.id.et_update_newpwd, "field 'etUpdateNewpwd'", EditText.class);
    target.etUpdateNewpwd2 = Utils.findRequiredViewAsType(source, R.id.et_update_newpwd2, "field 'etUpdateNewpwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit action has no activity field and is held only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_update_action, "method 'onViewClicked'");
    tvUpdateActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed so one onViewClicked can distinguish submit from back.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.etUpdateOldpwd = null;
    target.etUpdateNewpwd = null;
    target.etUpdateNewpwd2 = null;

    // Detaching drops each listener's captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvUpdateActionView.setOnClickListener(null);
    tvUpdateActionView = null;
  }
}
