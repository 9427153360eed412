/*
 * Drives the waiting-order screen against the backend. One test opens it from the list tab, checks
 * the order fields and aunt rows, and starts the work. One opens orders of three types straight
 * from their IDs and compares the labels each type fills. One makes the backend refuse, then stops
 * the backend, and checks each toast.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.fragment.OrderTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderWaitActivityTest extends OrderTestBase {

    @Test
    public void waitingOrderShowsCallsAndStartsWork() {
        openTabs("1");
        addAunt2(103, 1);
        showTab(1);
        // The tab loads in the background, so the test waits for its four rows before clicking the
        // second one (index 1).
        await(() -> rows(1) == 4);
        OrderWaitActivity wait = open(OrderWaitActivity.class, clickRow(1, 1));
        await(() -> text(wait, R.id.tv_order_wait_number).equals("订单号：DD20261210003"));
        assertEquals("规格名称： 挂式空调", text(wait, R.id.tv_order_wait_num));
        assertEquals("￥160.00", text(wait, R.id.tv_order_wait_money));
        ListView aunts = wait.findViewById(R.id.lisv_order_wait);
        // The first aunt row is the logged-in aunt's own, so its call button is hidden.
        assertEquals(View.GONE, aunts.getChildAt(0).findViewById(R.id.iv_item_order_call_phone).getVisibility());
        callsAunt2(wait, R.id.lisv_order_wait, R.id.iv_item_order_call_phone);

        wait.findViewById(R.id.tv_order_wait_action).performClick();
        // Starting work goes through a confirm dialog, answered here with 确定.
        answer(wait, "确定");
        await(wait::isFinishing);
        // On begin the backend moves a waiting order from status 1 to 2, so the order leaves this
        // tab and its rows fall from 4 to 3.
        assertEquals(2, order(103, 1).get("iStatus").getAsInt());
        await(() -> rows(1) == 3);
    }

    @Test
    public void detailsFollowTheOrderType() {
        loggedIn("1");
        // The last argument is the order type (0, 2 and 3 here), which decides which labels the
        // screen fills.
        OrderWaitActivity care = details(OrderWaitActivity.class, 101, 2, 0);
        OrderWaitActivity goods = details(OrderWaitActivity.class, 106, 1, 2);
        OrderWaitActivity set = details(OrderWaitActivity.class, 109, 1, 3);
        // All three screens load in the background, so the test waits until each shows an order
        // number before reading any field.
        await(() -> !text(set, R.id.tv_order_wait_number).isEmpty() && !text(goods, R.id.tv_order_wait_number).isEmpty()
                && !text(care, R.id.tv_order_wait_number).isEmpty());
        assertEquals("服务次数： 4次", text(care, R.id.tv_order_wait_servicenum));
        assertEquals("服务时间： 2027-01-07   08:00-11:00（每周四）", text(care, R.id.tv_order_wait_servicetime));
        assertEquals("￥180.00", text(care, R.id.tv_order_wait_money));
        // For a goods order the service-time field holds the unit price, the total-price label is
        // left empty and the start-work action is hidden.
        assertEquals("商品单价： ￥399.0", text(goods, R.id.tv_order_wait_servicetime));
        assertEquals("订单总价： ", text(goods, R.id.mService));
        assertEquals(View.GONE, goods.findViewById(R.id.tv_order_wait_action).getVisibility());
        assertEquals("服务名称： 新居开荒套餐（擦玻璃）", text(set, R.id.tv_order_wait_servicename));
        assertTrue(set.findViewById(R.id.tv_order_wait_action).isShown());
    }

    @Test
    public void refusalsAndErrorsShowTheirMessages() {
        loggedIn("1");
        details(OrderWaitActivity.class, 999, 1, 0);
        awaitToast("订单不存在");
        OrderWaitActivity wait = details(OrderWaitActivity.class, 103, 1, 1);
        await(() -> !text(wait, R.id.tv_order_wait_number).isEmpty());
        // The lock is on the state object because the backend's request handler holds the same
        // lock while it reads or changes orders.
        synchronized (backend.state()) {
            // Status 2 is no longer waiting, so the next begin is refused with 该订单不是待服务状态.
            order(103, 1).addProperty("iStatus", 2);
        }
        wait.findViewById(R.id.tv_order_wait_action).performClick();
        answer(wait, "确定");
        awaitToast("该订单不是待服务状态");
        // With the backend stopped the request fails, and the screen shows the general
        // request-error toast.
        backend.stop();
        idle();
        wait.findViewById(R.id.tv_order_wait_action).performClick();
        answer(wait, "确定");
        awaitToast("服务请求异常，请稍后再试！");
        // Clearing the toasts keeps the next wait from matching the error already shown after the
        // click.
        ShadowToast.reset();
        details(OrderWaitActivity.class, 103, 1, 1);
        awaitToast("服务请求异常，请稍后再试！");
    }
}
