package com.ixsario.jzaunt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.example.weight.view.ListInScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Binds the annotated views and click handler of DoingFragment; unbind nulls them again so the
 * fragment keeps no views.
 */
public class DoingFragment_ViewBinding implements Unbinder {
  private DoingFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View rlFragmentDoingMsgView;

  @UiThread
  public DoingFragment_ViewBinding(final DoingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type; the text names
    // the field in that error.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.mPullToRefresh, "field 'mPullToRefresh'", PullToRefreshScrollView.class);
    target.ivFragmentDoingIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_doing_icon, "field 'ivFragmentDoingIcon'", ImageView.class);
    target.view_fragment_doing_msg = Utils.findRequiredView(source, R.id.view_fragment_doing_msg, "field 'view_fragment_doing_msg'");
    target.ivFragmentDoingHead = Utils.findRequiredViewAsType(source, R.id.iv_fragment_doing_head, "field 'ivFragmentDoingHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mNoNowWork = Utils.findRequiredViewAsType(source, R.id.mNoNowWork, "field 'mNoNowWork'", TextView.class);
    target.mNoTodayWork = Utils.findRequiredViewAsType(source, R.id.mNoTodayWork, "field 'mNoTodayWork'", TextView.class);
    target.lisvFragmentDoing = Utils.findRequiredViewAsType(source, R.id.lisv_fragment_doing, "field 'lisvFragmentDoing'", ListInScrollView.class);
    target.lisvFragmentWorks = Utils.findRequiredViewAsType(source, R.id.lisv_fragment_works, "field 'lisvFragmentWorks'", ListInScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_fragment_doing_msg, "method 'onViewClicked'");
    rlFragmentDoingMsgView = view;
    // Debouncing drops a click that closely follows another, so a double tap opens only one
    // message list.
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
    DoingFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefresh = null;
    target.ivFragmentDoingIcon = null;
    target.view_fragment_doing_msg = null;
    target.ivFragmentDoingHead = null;
    target.mName = null;
    target.mNoNowWork = null;
    target.mNoTodayWork = null;
    target.lisvFragmentDoing = null;
    target.lisvFragmentWorks = null;

    rlFragmentDoingMsgView.setOnClickListener(null);
    rlFragmentDoingMsgView = null;
  }
}
