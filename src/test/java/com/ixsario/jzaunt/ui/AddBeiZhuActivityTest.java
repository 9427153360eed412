/*
 * Tests adding a remark to a completed order. The details screen's action opens the remark screen,
 * whose submit posts to the test backend; on success it finishes both screens. Remarks are counted
 * directly in the backend's order JSON, so the tests can tell a refused submit from a stored one.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.fragment.OrderTestBase;

import org.junit.Test;

public class AddBeiZhuActivityTest extends OrderTestBase {

    private AddBeiZhuActivity remark(OrderWanChengActivity details) {
        // The action is clicked only after the order number has been filled in, which shows that
        // the details request has answered.
        await(() -> !text(details, R.id.tv_order_wancheng_number).isEmpty());
        details.findViewById(R.id.tv_order_wancheng_action).performClick();
        return open(AddBeiZhuActivity.class, nextStarted(details));
    }

    /**
     * Counts the comments stored on the first aunt item of the given order and item in backend
     * state.
     */
    private int remarks(int id, int item) {
        return order(id, item).getAsJsonArray("lAuntItems").get(0).getAsJsonObject().getAsJsonArray("lCommentList").size();
    }

    @Test
    public void savedRemarkShowsOnTheDetailsReopened() {
        loggedIn("1");
        OrderWanChengActivity details = details(OrderWanChengActivity.class, 105, 1, 1);
        AddBeiZhuActivity add = remark(details);
        assertEquals("添加备注", text(add, R.id.tv_title));
        add.findViewById(R.id.btn_beizhu_submit).performClick();
        awaitToast("请填写评论内容");
        // An empty remark is refused with a toast, and the stored count is still 1.
        assertEquals(1, remarks(105, 1));

        ((EditText) add.findViewById(R.id.et_beizhu_content)).setText("已告知客户保养方法");
        add.findViewById(R.id.btn_beizhu_submit).performClick();
        awaitToast("添加备注成功");
        assertTrue(add.isFinishing() && details.isFinishing());
        // One comment was stored, so the count goes from 1 to 2; reopening the details must show
        // it in the first list row.
        assertEquals(2, remarks(105, 1));

        OrderWanChengActivity again = details(OrderWanChengActivity.class, 105, 1, 1);
        await(() -> !text(again, R.id.tv_order_wancheng_number).isEmpty());
        ListView aunts = again.findViewById(R.id.lisv_order_wancheng);
        assertNotNull(byText(aunts.getChildAt(0), "备注内容：已告知客户保养方法"));
    }

    @Test
    public void refusalAndErrorKeepTheScreen() {
        loggedIn("1");
        OrderWanChengActivity details = details(OrderWanChengActivity.class, 105, 1, 1);
        AddBeiZhuActivity add = remark(details);
        ((EditText) add.findViewById(R.id.et_beizhu_content)).setText("备注");
        synchronized (backend.state()) {
            // Giving the order's aunt item the id 2 while logged in as 1 makes the backend refuse
            // the remark as a missing order.
            order(105, 1).getAsJsonArray("lAuntItems").get(0).getAsJsonObject().addProperty("iAuntID", 2);
        }
        add.findViewById(R.id.btn_beizhu_submit).performClick();
        awaitToast("订单不存在");
        // With the backend stopped, the same submit fails on the connection instead, and neither
        // screen may finish.
        backend.stop();
        idle();
        add.findViewById(R.id.btn_beizhu_submit).performClick();
        awaitToast("服务请求异常，请稍后再试！");
        assertFalse(add.isFinishing() || details.isFinishing());
    }
}
