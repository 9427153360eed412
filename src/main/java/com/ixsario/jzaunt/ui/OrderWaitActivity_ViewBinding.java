/*
 * Connects the views of an order-waiting layout to the fields of an OrderWaitActivity and routes
 * clicks on three views to its onViewClicked method. The constructor looks up every view by
 * resource id, assigns each to the activity, and keeps the three clickable views in its own
 * fields. unbind later clears the activity's view fields and detaches those listeners. The two
 * steps must run in that order, once each, because unbind rejects a second call.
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

public class OrderWaitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private OrderWaitActivity target;

  /**
   * The three View fields keep the clickable views only so unbind can detach their listeners; they
   * are not handed to the activity.
   */
  private View orderWaitActionView;

  private View llBackView;

  private View iv1View;

  @UiThread
  public OrderWaitActivity_ViewBinding(OrderWaitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitActivity_ViewBinding(final OrderWaitActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or the view has another type,
    // so a layout lacking any of these ids stops the binding at that view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view serves as both a field and a click source: it is found once, cast to TextView for
    // the field, and kept in orderWaitActionView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_order_wait_action, "field 'tvOrderWaitAction' and method 'onViewClicked'");
    target.tvOrderWaitAction = Utils.castView(view, R.id.tv_order_wait_action, "field 'tvOrderWaitAction'", TextView.class);
    orderWaitActionView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run, so a quick
    // double tap reaches onViewClicked once; all three listeners pass the tapped view through,
    // leaving the target to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderWaitNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_number, "field 'tvOrderWaitNumber'", TextView.class);
    target.tvOrderWaitType = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_type, "field 'tvOrderWaitType'", TextView.class);
    target.tvOrderWaitServicename = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_servicename, "field 'tvOrderWaitServicename'", TextView.class);
    target.tvOrderWaitNum = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_num, "field 'tvOrderWaitNum'", TextView.class);
    target.tvOrderWaitServicetime = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_servicetime, "field 'tvOrderWaitServicetime'", TextView.class);
    target.tvOrderWaitServicezq = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_servicezq, "field 'tvOrderWaitServicezq'", TextView.class);
    target.tvOrderWaitServicenum = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_servicenum, "field 'tvOrderWaitServicenum'", TextView.class);
    target.tvOrderWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_money, "field 'tvOrderWaitMoney'", TextView.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.mService, "field 'mService'", TextView.class);
    target.tvOrderAddreess = Utils.findRequiredViewAsType(source, R.id.tv_order_addreess, "field 'tvOrderAddreess'", TextView.class);
    target.mShopUrl = Utils.findRequiredViewAsType(source, R.id.mShopUrl, "field 'mShopUrl'", ImageView.class);
    target.tvOrderLxrName = Utils.findRequiredViewAsType(source, R.id.tv_order_lxr_name, "field 'tvOrderLxrName'", TextView.class);
    target.tvOrderLxrPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_lxr_phone, "field 'tvOrderLxrPhone'", TextView.class);
    target.tvOrderBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_order_beizhu, "field 'tvOrderBeizhu'", TextView.class);
    target.lisvOrderWait = Utils.findRequiredViewAsType(source, R.id.lisv_order_wait, "field 'lisvOrderWait'", ListInScrollView.class);
    target.tvOrderWaitTTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_tTime, "field 'tvOrderWaitTTime'", TextView.class);
    target.tvOrderWaitPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_payTime, "field 'tvOrderWaitPayTime'", TextView.class);
    target.tvOrderWaitSendTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_sendTime, "field 'tvOrderWaitSendTime'", TextView.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.mSendLayout, "field 'mSendLayout'", LinearLayout.class);
    // ll_back and iv1 get no field on the activity; they are looked up only to attach the shared
    // click handler.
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
    // Reading target into a local and nulling the field before anything else makes any later call
    // fail at the check below instead of clearing twice.
    OrderWaitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderWaitAction = null;
    target.tvOrderWaitNumber = null;
    target.tvOrderWaitType = null;
    target.tvOrderWaitServicename = null;
    target.tvOrderWaitNum = null;
    target.tvOrderWaitServicetime = null;
    target.tvOrderWaitServicezq = null;
    target.tvOrderWaitServicenum = null;
    target.tvOrderWaitMoney = null;
    target.mService = null;
    target.tvOrderAddreess = null;
    target.mShopUrl = null;
    target.tvOrderLxrName = null;
    target.tvOrderLxrPhone = null;
    target.tvOrderBeizhu = null;
    target.lisvOrderWait = null;
    target.tvOrderWaitTTime = null;
    target.tvOrderWaitPayTime = null;
    target.tvOrderWaitSendTime = null;
    target.mSendLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    orderWaitActionView.setOnClickListener(null);
    orderWaitActionView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
  }
}
