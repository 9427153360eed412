/*
 * Binds the forgot-password screen. It stores the title, the phone and code inputs and the
 * get-code button in ForGetActivity's fields. It sends taps on back, get code and next to
 * onViewClicked with the tapped view. unbind clears the fields and detaches the three listeners,
 * and it is allowed once per binding. The view lookups require the activity's layout to be set
 * before construction.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;

/**
 * Binds the phone, code and code button of ForGetActivity; back, get code and next go to onViewClicked.
 */
public class ForGetActivity_ViewBinding implements Unbinder {
  private ForGetActivity target;

  private View llBackView;

  private View btnForgetGetcodeView;

  private View tvForgetNextView;

  @UiThread
  public ForGetActivity_ViewBinding(ForGetActivity target) {
    // With no source view given, the decor view is used as the search root. A lookup that finds
    // nothing throws IllegalStateException, and the message carries the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGetActivity_ViewBinding(final ForGetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etForgetCode'", EditText.class);
    // The get-code button is both a field and a click target. The found view is therefore cast for
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_forget_getcode, "field 'btnForgetGetcode' and method 'onViewClicked'");
    target.btnForgetGetcode = Utils.castView(view, R.id.btn_forget_getcode, "field 'btnForgetGetcode'", Button.class);
    btnForgetGetcodeView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a click arriving in that window reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_next, "method 'onViewClicked'");
    tvForgetNextView = view;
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
    ForGetActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etForgetPhone = null;
    target.etForgetCode = null;
    // Clearing the fields stops the activity from holding views after unbind.
    target.btnForgetGetcode = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnForgetGetcodeView.setOnClickListener(null);
    btnForgetGetcodeView = null;
    tvForgetNextView.setOnClickListener(null);
    tvForgetNextView = null;
  }
}
