/*
 * Checks the completed-order screen. Opened from the third list tab, it shows the order, each
 * aunt's remarks, and a remark button that passes the order on. Opened by ID for three order
 * types, it fills the labels of that type. It also shows the backend's refusal and the
 * request-error toast.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.fragment.OrderTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderWanChengActivityTest extends OrderTestBase {

    @Test
    public void completedOrderShowsEachAuntsRemarks() {
        openTabs("1");
        showTab(3);
        // The test waits for the tab's six rows before opening the first, order DD20261105002.
        await(() -> rows(3) == 6);
        OrderWanChengActivity done = open(OrderWanChengActivity.class, clickRow(3, 0));
        await(() -> text(done, R.id.tv_order_wancheng_number).equals("订单号：DD20261105002"));
        assertEquals("已完成", text(done, R.id.tv_order_wancheng_type));
        assertEquals("是否追加服务时长：否", text(done, R.id.tv_order_wancheng_zjsc));
        assertEquals("2026-11-10 18:05:00", text(done, R.id.tv_order_wancheng_endTime));
        ListView aunts = done.findViewById(R.id.lisv_order_wancheng);
        View self = aunts.getChildAt(0);
        // The own row joins name and phone and marks them with （本人）; each remark pairs its time
        // with 添加备注, and its text follows 备注内容：.
        assertNotNull(byText(self, "张丽13800000001（本人）"));
        assertNotNull(byText(self, "2026-11-10 18:10:00 添加备注"));
        assertNotNull(byText(self, "备注内容：厨房油污较重，已处理"));
        // The logged-in aunt's own row offers no call button, while the second aunt's remark is
        // still listed.
        assertEquals(View.GONE, self.findViewById(R.id.iv_item_anut_calphone).getVisibility());
        assertNotNull(byText(aunts.getChildAt(1), "备注内容：客户满意"));
        callsAunt2(done, R.id.lisv_order_wancheng, R.id.iv_item_anut_calphone);

        done.findViewById(R.id.tv_order_wancheng_action).performClick();
        // The action opens AddBeiZhuActivity with the order entity; its ID, item ID and type are
        // compared as one joined string, 102 1 0.
        Intent remark = nextStarted(done);
        assertEquals(AddBeiZhuActivity.class.getName(), remark.getComponent().getClassName());
        OrderEntity entity = (OrderEntity) remark.getSerializableExtra("entity");
        assertEquals("102 1 0", entity.ID + " " + entity.iOrderItemID + " " + entity.iType);
    }

    @Test
    public void detailsFollowTheOrderType() {
        loggedIn("1");
        OrderWanChengActivity other = details(OrderWanChengActivity.class, 105, 1, 1);
        OrderWanChengActivity goods = details(OrderWanChengActivity.class, 108, 1, 2);
        OrderWanChengActivity set = details(OrderWanChengActivity.class, 111, 2, 3);
        await(() -> !text(set, R.id.tv_order_wancheng_number).isEmpty() && !text(goods, R.id.tv_order_wancheng_number).isEmpty()
                && !text(other, R.id.tv_order_wancheng_number).isEmpty());
        // A type 1 order shows its spec name, and this money field has one decimal, ￥120.0.
        assertEquals("规格名称： 侧吸式", text(other, R.id.tv_order_wancheng_num));
        assertEquals("￥120.0", text(other, R.id.tv_order_service_money));
        // For goods, the completion-time field holds the unit price and the tv6 label reads
        // 确认收货时间, so the end time shown is the receipt confirmation.
        assertEquals("商品单价： ￥59.0", text(goods, R.id.tv_order_wancheng_wanchengtime));
        assertEquals("确认收货时间            ： ", text(goods, R.id.tv6));
        assertEquals("2026-12-03 09:30:00", text(goods, R.id.tv_order_wancheng_endTime));
        // A set order gives the set's name with the served item in brackets.
        assertEquals("服务名称： 月度保洁套餐（日常保洁）", text(set, R.id.tv_order_wancheng_wanchengname));
        assertEquals("2026-11-25 11:58:00", text(set, R.id.tv_order_wancheng_endTime));
    }

    @Test
    public void refusalAndErrorShowTheirMessages() {
        loggedIn("1");
        details(OrderWanChengActivity.class, 999, 1, 0);
        awaitToast("订单不存在");
        backend.stop();
        // Toasts are cleared after stopping the backend, so the wait sees the new request error
        // rather than the earlier 订单不存在.
        ShadowToast.reset();
        details(OrderWanChengActivity.class, 102, 1, 0);
        awaitToast("服务请求异常，请稍后再试！");
    }
}
