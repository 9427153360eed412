/*
 * Tests the in-service order details screen. It checks the fields for three order types, the aunt
 * call buttons, and navigation to the order's address. It also checks ending the service, which
 * sets the order's backend status to 3 and moves it between tabs. Orders are opened either from a
 * row in a tab or directly with details(...) from OrderTestBase. Backend state is changed under
 * its lock to force refusals.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.fragment.OrderTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderServiceActivityTest extends OrderTestBase {

    @Test
    public void inServiceOrderShowsCallsAndEndsService() {
        openTabs("1");
        addAunt2(104, 1);
        showTab(2);
        // The second tab holds four rows before the service is ended.
        await(() -> rows(2) == 4);
        OrderServiceActivity service = open(OrderServiceActivity.class, clickRow(2, 1));
        await(() -> text(service, R.id.tv_order_service_number).equals("订单号：DD20261211004"));
        assertEquals("规格名称： 落地窗", text(service, R.id.tv_order_service_num));
        assertEquals("数量        ： 30平方米", text(service, R.id.tv_order_service_servicetime));
        assertEquals("￥150.00", text(service, R.id.tv_order_service_money));
        assertEquals("备注内容：高层注意安全", text(service, R.id.tv_order_beizhu));
        callsAunt2(service, R.id.lisv_order_service, R.id.iv_item_order_call_phone);

        service.findViewById(R.id.tv_order_service_action).performClick();
        assertTrue(byText(service.findViewById(android.R.id.content), "是否已结束本次服务？").isShown());
        answer(service, "确定");
        // Answering 确定 in the confirmation dialog sends the end request; the screen finishes once
        // it succeeds.
        await(service::isFinishing);
        assertEquals(3, order(104, 1).get("iStatus").getAsInt());
        // The ended order now counts toward the third tab, which reaches seven rows.
        await(() -> rows(3) == 7);
    }

    @Test
    public void navigatesAmapToTheOrdersPlace() {
        loggedIn("1");
        // The location permissions are granted and the map package is installed so that the map
        // button starts a route intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        install("com.autonavi.minimap");
        OrderServiceActivity service = details(OrderServiceActivity.class, 104, 1, 1);
        await(() -> !text(service, R.id.tv_order_service_number).isEmpty());
        service.findViewById(R.id.iv1).performClick();
        await(() -> shadowOf(service).peekNextStartedActivity() != null);
        Uri route = nextStarted(service).getData();
        // The route's dlat, dlon and dname query parameters must give the order's coordinates and
        // address.
        assertEquals("30.6102,104.0425,紫荆北路12号", route.getQueryParameter("dlat") + "," + route.getQueryParameter("dlon")
                + "," + route.getQueryParameter("dname"));
    }

    @Test
    public void detailsFollowTheOrderType() {
        loggedIn("1");
        OrderServiceActivity care = details(OrderServiceActivity.class, 101, 1, 0);
        OrderServiceActivity goods = details(OrderServiceActivity.class, 107, 1, 2);
        OrderServiceActivity set = details(OrderServiceActivity.class, 110, 1, 3);
        // The three screens load at the same time and are awaited together until all three order
        // numbers are filled in.
        await(() -> !text(set, R.id.tv_order_service_number).isEmpty() && !text(goods, R.id.tv_order_service_number).isEmpty()
                && !text(care, R.id.tv_order_service_number).isEmpty());
        assertEquals("是否追加服务时长：是", text(care, R.id.tv_order_service_zjsc));
        assertEquals("追加时间及金额：1.0小时 、 ￥60.0", text(care, R.id.tv_order_service_zjscje));
        assertEquals("￥240.00", text(care, R.id.tv_order_service_money));
        assertTrue(care.findViewById(R.id.mAddTimeLayout).isShown());
        // This order's screen hides the end-service action.
        assertEquals(View.GONE, care.findViewById(R.id.tv_order_service_action).getVisibility());
        assertEquals("商品单价： ￥30.0", text(goods, R.id.tv_order_service_servicetime));
        assertEquals("发货时间                    ： ", text(goods, R.id.tv4));
        assertEquals("2026-12-16 09:10:00", text(goods, R.id.tv_order_service_sendTime));
        assertEquals("服务名称： 月度保洁套餐（日常保洁）", text(set, R.id.tv_order_service_servicename));
        assertEquals("2026-12-16 13:05:00", text(set, R.id.tv_order_service_sendTime));
    }

    @Test
    public void refusalsAndErrorsShowTheirMessages() {
        loggedIn("1");
        details(OrderServiceActivity.class, 999, 1, 0);
        // The backend has no order 999 and refuses it with its own message.
        awaitToast("订单不存在");
        OrderServiceActivity service = details(OrderServiceActivity.class, 104, 1, 1);
        await(() -> !text(service, R.id.tv_order_service_number).isEmpty());
        synchronized (backend.state()) {
            // Setting status 3 after the screen has loaded makes the backend refuse the end
            // request as not in service.
            order(104, 1).addProperty("iStatus", 3);
        }
        service.findViewById(R.id.tv_order_service_action).performClick();
        answer(service, "确定");
        awaitToast("该订单不在服务中");
        // Once the backend stops, both the end request and a fresh details load fail on the
        // connection; clearing toasts first means the last wait sees only the new load's toast.
        backend.stop();
        idle();
        service.findViewById(R.id.tv_order_service_action).performClick();
        answer(service, "确定");
        awaitToast("服务请求异常，请稍后再试！");
        ShadowToast.reset();
        details(OrderServiceActivity.class, 104, 1, 1);
        awaitToast("服务请求异常，请稍后再试！");
    }
}
