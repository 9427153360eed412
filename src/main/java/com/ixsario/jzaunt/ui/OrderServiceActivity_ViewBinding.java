/*
 * Binds the fields and click handlers of OrderServiceActivity to views in its layout, and undoes
 * that binding on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. Three clickable views route taps through debouncing
 * listeners to the activity's single onViewClicked. Those three views are also kept in this
 * object, so unbind can detach their listeners. unbind works once; a second call throws.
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

public class OrderServiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared, which unbind
   * checks.
   */
  private OrderServiceActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field for this view is
   * set separately.
   */
  private View orderServiceActionView;
  /**
   * The back view and iv1 get no activity field, so these references are the only handle for
   * removing their listeners.
   */
  private View llBackView;
  private View iv1View;

  @UiThread
  public OrderServiceActivity_ViewBinding(OrderServiceActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content resolve; it must
    // run after the content view is set, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServiceActivity_ViewBinding(final OrderServiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each view is saved to its field before the next lookup
    // overwrites this variable.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click binding; the description names both, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_order_service_action, "field 'tvOrderServiceAction' and method 'onViewClicked'");
    target.tvOrderServiceAction = Utils.castView(view, R.id.tv_order_service_action, "field 'tvOrderServiceAction'", TextView.class);
    orderServiceActionView = view;
    // A debouncing listener ignores a further tap on any such bound view until the main thread
    // loops again, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, so the activity must branch on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvOrderServiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_service_number, "field 'tvOrderServiceNumber'", TextView.class);
    target.tvOrderServiceType = Utils.findRequiredViewAsType(source, R.id.tv_order_service_type, "field 'tvOrderServiceType'", TextView.class);
    target.tvOrderServiceServicename = Utils.findRequiredViewAsType(source, R.id.tv_order_service_servicename, "field 'tvOrderServiceServicename'", TextView.class);
    target.tvOrderServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_order_service_num, "field 'tvOrderServiceNum'", TextView.class);
    target.tvOrderServiceServicetime = Utils.findRequiredViewAsType(source, R.id.tv_order_service_servicetime, "field 'tvOrderServiceServicetime'", TextView.class);
    target.tvOrderServiceServicezq = Utils.findRequiredViewAsType(source, R.id.tv_order_service_servicezq, "field 'tvOrderServiceServicezq'", TextView.class);
    target.tvOrderServiceServicenum = Utils.findRequiredViewAsType(source, R.id.tv_order_service_servicenum, "field 'tvOrderServiceServicenum'", TextView.class);
    target.tvOrderServiceZjsc = Utils.findRequiredViewAsType(source, R.id.tv_order_service_zjsc, "field 'tvOrderServiceZjsc'", TextView.class);
    target.tvOrderServiceZjscje = Utils.findRequiredViewAsType(source, R.id.tv_order_service_zjscje, "field 'tvOrderServiceZjscje'", TextView.class);
    target.tvOrderServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_service_money, "field 'tvOrderServiceMoney'", TextView.class);
    target.tvOrderAddreess = Utils.findRequiredViewAsType(source, R.id.tv_order_addreess, "field 'tvOrderAddreess'", TextView.class);
    target.tvOrderLxrName = Utils.findRequiredViewAsType(source, R.id.tv_order_lxr_name, "field 'tvOrderLxrName'", TextView.class);
    target.tvOrderLxrPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_lxr_phone, "field 'tvOrderLxrPhone'", TextView.class);
    target.tvOrderBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_order_beizhu, "field 'tvOrderBeizhu'", TextView.class);
    // The cast requires this id to be a ListInScrollView in the layout; any other view type makes
    // the binding throw.
    target.lisvOrderService = Utils.findRequiredViewAsType(source, R.id.lisv_order_service, "field 'lisvOrderService'", ListInScrollView.class);
    target.tvOrderServiceTTime = Utils.findRequiredViewAsType(source, R.id.tv_order_service_tTime, "field 'tvOrderServiceTTime'", TextView.class);
    target.tvOrderServicePayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_service_payTime, "field 'tvOrderServicePayTime'", TextView.class);
    target.tvOrderServiceSendTime = Utils.findRequiredViewAsType(source, R.id.tv_order_service_sendTime, "field 'tvOrderServiceSendTime'", TextView.class);
    target.tvOrderServiceZpayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_service_zpayTime, "field 'tvOrderServiceZpayTime'", TextView.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.mService, "field 'mService'", TextView.class);
    target.mAddTimeLayout = Utils.findRequiredViewAsType(source, R.id.mAddTimeLayout, "field 'mAddTimeLayout'", LinearLayout.class);
    target.mShopUrl = Utils.findRequiredViewAsType(source, R.id.mShopUrl, "field 'mShopUrl'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // Only a click handler is bound here, so the view is found without a cast to a field type.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClicked'");
    iv1View = view;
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
    OrderServiceActivity target = this.target;
    // The null check makes a second unbind fail with a clear message instead of a null dereference
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any later use of these
    // fields in the activity sees null.
    target.tvTitle = null;
    target.tvOrderServiceAction = null;
    target.tvOrderServiceNumber = null;
    target.tvOrderServiceType = null;
    target.tvOrderServiceServicename = null;
    target.tvOrderServiceNum = null;
    target.tvOrderServiceServicetime = null;
    target.tvOrderServiceServicezq = null;
    target.tvOrderServiceServicenum = null;
    target.tvOrderServiceZjsc = null;
    target.tvOrderServiceZjscje = null;
    target.tvOrderServiceMoney = null;
    target.tvOrderAddreess = null;
    target.tvOrderLxrName = null;
    target.tvOrderLxrPhone = null;
    target.tvOrderBeizhu = null;
    target.lisvOrderService = null;
    target.tvOrderServiceTTime = null;
    target.tvOrderServicePayTime = null;
    target.tvOrderServiceSendTime = null;
    target.tvOrderServiceZpayTime = null;
    target.mService = null;
    target.mAddTimeLayout = null;
    target.mShopUrl = null;
    target.tv4 = null;

    // The listeners capture the activity, so clearing them removes the view's path back to it.
    orderServiceActionView.setOnClickListener(null);
    orderServiceActionView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
  }
}
