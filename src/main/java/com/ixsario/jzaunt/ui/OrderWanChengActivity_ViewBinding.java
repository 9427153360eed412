/*
 * Looks up the views of the completed-order screen and stores them in fields of an
 * OrderWanChengActivity, routing taps on two of them to its onViewClicked method, and unbind later
 * undoes all of this. The one-argument constructor passes the window's decor view as the search
 * root to the two-argument constructor. That constructor finds each view by id, casts it to the
 * field's type and assigns it. The two clicked views are also kept in this object's own fields so
 * unbind can remove their listeners. The target reference doubles as the bound flag, so unbind
 * works once and throws on any later call.
 */
package com.ixsario.jzaunt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.example.weight.view.ListInScrollView;

public class OrderWanChengActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it as the sign that bindings are still
   * live.
   */
  private OrderWanChengActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View tvOrderWanchengActionView;

  private View llBackView;

  @UiThread
  public OrderWanChengActivity_ViewBinding(OrderWanChengActivity target) {
    // The decor view holds the whole window, so the layout must already be set on the activity, or
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWanChengActivity_ViewBinding(final OrderWanChengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and puts
    // the quoted description into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.tv_order_wancheng_action, "field 'tvOrderWanchengAction' and method 'onViewClicked'");
    target.tvOrderWanchengAction = Utils.castView(view, R.id.tv_order_wancheng_action, "field 'tvOrderWanchengAction'", TextView.class);
    tvOrderWanchengActionView = view;
    // The debouncing listener drops a second tap that arrives before its first one has been
    // handled and re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, so the activity must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvOrderWanchengNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_number, "field 'tvOrderWanchengNumber'", TextView.class);
    target.tvOrderWanchengType = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_type, "field 'tvOrderWanchengType'", TextView.class);
    target.tvOrderWanchengWanchengname = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_wanchengname, "field 'tvOrderWanchengWanchengname'", TextView.class);
    target.tvOrderWanchengNum = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_num, "field 'tvOrderWanchengNum'", TextView.class);
    target.tvOrderWanchengWanchengtime = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_wanchengtime, "field 'tvOrderWanchengWanchengtime'", TextView.class);
    target.tvOrderWanchengWanchengzq = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_wanchengzq, "field 'tvOrderWanchengWanchengzq'", TextView.class);
    target.tvOrderWanchengWanchengnum = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_wanchengnum, "field 'tvOrderWanchengWanchengnum'", TextView.class);
    target.tvOrderWanchengZjsc = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_zjsc, "field 'tvOrderWanchengZjsc'", TextView.class);
    target.tvOrderWanchengZjscje = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_zjscje, "field 'tvOrderWanchengZjscje'", TextView.class);
    target.tvOrderServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_service_money, "field 'tvOrderServiceMoney'", TextView.class);
    target.lisvOrderWancheng = Utils.findRequiredViewAsType(source, R.id.lisv_order_wancheng, "field 'lisvOrderWancheng'", ListInScrollView.class);
    target.tvOrderWanchengTTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_tTime, "field 'tvOrderWanchengTTime'", TextView.class);
    target.tvOrderWanchengPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_payTime, "field 'tvOrderWanchengPayTime'", TextView.class);
    target.tvOrderWanchengSendTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_sendTime, "field 'tvOrderWanchengSendTime'", TextView.class);
    target.tvOrderWanchengZpayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_zpayTime, "field 'tvOrderWanchengZpayTime'", TextView.class);
    target.tvOrderWanchengEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wancheng_endTime, "field 'tvOrderWanchengEndTime'", TextView.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.mService, "field 'mService'", TextView.class);
    target.mShopUrl = Utils.findRequiredViewAsType(source, R.id.mShopUrl, "field 'mShopUrl'", ImageView.class);
    target.mAddTimeLayout = Utils.findRequiredViewAsType(source, R.id.mAddTimeLayout, "field 'mAddTimeLayout'", LinearLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    // The back layout has no field on the activity, only a listener, so just the View is kept
    // here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    OrderWanChengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails at the guard instead of running again.
    this.target = null;

    // Nulling these drops the activity's references to its views once bindings are cleared.
    target.tvTitle = null;
    target.tvOrderWanchengAction = null;
    target.tvOrderWanchengNumber = null;
    target.tvOrderWanchengType = null;
    target.tvOrderWanchengWanchengname = null;
    target.tvOrderWanchengNum = null;
    target.tvOrderWanchengWanchengtime = null;
    target.tvOrderWanchengWanchengzq = null;
    target.tvOrderWanchengWanchengnum = null;
    target.tvOrderWanchengZjsc = null;
    target.tvOrderWanchengZjscje = null;
    target.tvOrderServiceMoney = null;
    target.lisvOrderWancheng = null;
    target.tvOrderWanchengTTime = null;
    target.tvOrderWanchengPayTime = null;
    target.tvOrderWanchengSendTime = null;
    target.tvOrderWanchengZpayTime = null;
    target.tvOrderWanchengEndTime = null;
    target.mService = null;
    target.mShopUrl = null;
    target.mAddTimeLayout = null;
    target.tv4 = null;
    target.tv6 = null;

    // Removing the listeners stops the views holding the anonymous classes, which capture the
    // activity.
    tvOrderWanchengActionView.setOnClickListener(null);
    tvOrderWanchengActionView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
