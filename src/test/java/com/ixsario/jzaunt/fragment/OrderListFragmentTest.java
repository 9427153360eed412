/*
 * Tests the order tabs inside MainActivity: the pager and the tab titles stay in step, and each
 * page lists its own statuses. A row click opens a screen chosen by the row's status, and the
 * row's action button changes with that status. An action taken on one page refreshes the others.
 * The tests also cover refusals and request errors. Order data lives in the backend's JSON and is
 * changed under its lock.
 */
package com.ixsario.jzaunt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.ui.AddBeiZhuActivity;
import com.ixsario.jzaunt.ui.OrderServiceActivity;
import com.ixsario.jzaunt.ui.OrderWaitActivity;
import com.ixsario.jzaunt.ui.OrderWanChengActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderListFragmentTest extends OrderTestBase {

    /**
     * A title counts as selected when its first child's text colour equals the green colour
     * resource.
     */
    private boolean checked(int title) {
        TextView tv = (TextView) ((ViewGroup) tabs.tlOrderList.getChildAt(title)).getChildAt(0);
        return tv.getCurrentTextColor() == tabs.getResources().getColor(R.color.green);
    }

    private TextView action(int page, int row) {
        return row(page, row).findViewById(R.id.tv_itme_order_action);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Adapter position is row + 1, which skips the pull-to-refresh header. The status is returned
     * as text.
     */
    private String status(int page, int row) {
        return ((OrderEntity) ptr(page).getRefreshableView().getItemAtPosition(row + 1)).iStatus + "";
    }

    /**
     * All ten of aunt 1's orders list on the first page. Rows 0, 1 and 3 open the service, wait
     * and finished screens. A pull-up from the last row adds four rows, and a pull-down reloads
     * back to ten. Choosing a tab by its title or through the pager keeps the highlighted title
     * and the page in step.
     */
    @Test
    public void tabsAndPagerListEachStatusInStep() {
        openTabs("1");
        await(() -> rows(0) == 10);
        assertEquals(0, rows(1));
        assertEquals(OrderServiceActivity.class.getName(), screen(clickRow(0, 0)));
        assertEquals(OrderWaitActivity.class.getName(), screen(clickRow(0, 1)));
        assertEquals(OrderWanChengActivity.class.getName(), screen(clickRow(0, 3)));
        row(0, 9);
        pull(ptr(0), false);
        await(() -> rows(0) == 14);
        pullDown(0);
        await(() -> rows(0) == 10);

        showTab(1);
        assertEquals(1, tabs.vpOrderList.getCurrentItem());
        assertTrue(checked(1) && !checked(0));
        await(() -> rows(1) == 4 && byText(ptr(1), "待服务") != null);
        tabs.vpOrderList.setCurrentItem(2);
        assertTrue(checked(2) && !checked(1));
        await(() -> rows(2) == 4 && byText(ptr(2), "正在服务") != null);
        tabs.vpOrderList.setCurrentItem(3);
        await(() -> rows(3) == 6 && byText(ptr(3), "已完成") != null);
    }

    /** The pager drops far pages' views, and the tab's view goes and comes back as in a back stack; requests fail meanwhile. */
    @Test
    public void pagesOutliveTheirViews() {
        openTabs("1");
        await(() -> rows(0) == 10);
        // Jumping to the last page drops the far pages' views before the detach. errorCallback is
        // then called on every page directly, while they have no view.
        tabs.vpOrderList.setCurrentItem(3, false);
        main.getSupportFragmentManager().beginTransaction().detach(tabs).commitNow();
        for (BaseFragment page : tabs.fragments) ((HttpClientPost.HttpUtilHelperCallback) page).errorCallback(0);
        awaitToast("服务请求异常，请稍后再试！");
        main.getSupportFragmentManager().beginTransaction().attach(tabs).commitNow();
        assertEquals(4, tabs.vpOrderList.getAdapter().getCount());
    }

    @Test
    public void noOrdersShowTheEmptyView() {
        openTabs("3");
        await(() -> byText(ptr(0), "暂无订单") != null && byText(ptr(0), "暂无订单").isShown());
        assertEquals(View.GONE, ptr(0).getRefreshableView().getVisibility());
    }

    /**
     * Row 4 is order 103. Cancelling leaves it waiting. Confirming starts it, and the waiting page
     * drops to three rows. Ending it turns the action into the remark entry, which opens
     * AddBeiZhuActivity with that order.
     */
    @Test
    public void rowActionFollowsTheStatus() {
        openTabs("1");
        await(() -> rows(0) == 10);
        TextView start = action(0, 4);
        assertEquals("开始工作", start.getText().toString());
        start.performClick();
        answer(main, "取消");
        start.performClick();
        assertTrue(byText(main.findViewById(android.R.id.content), "是否确认开始工作？").isShown());
        answer(main, "确定");
        await(() -> rows(1) == 3);
        TextView end = action(0, 4);
        assertEquals("结束工作", end.getText().toString());
        end.performClick();
        answer(main, "确定");
        await(() -> "添加备注".equals(action(0, 4).getText().toString()));
        action(0, 4).performClick();
        Intent remark = nextStarted(main);
        assertEquals(AddBeiZhuActivity.class.getName(), screen(remark));
        assertEquals("103", ((OrderEntity) remark.getSerializableExtra("entity")).ID);
    }

    /**
     * Starting row 1 of the waiting page grows the in-service page to five rows and sets all-page
     * row 4 to status 2. Ending a row there grows the finished page to seven.
     */
    @Test
    public void eachTabsActionRefreshesTheOthers() {
        openTabs("1");
        tabs.vpOrderList.setCurrentItem(1);
        await(() -> rows(1) == 4 && rows(0) == 10 && rows(2) == 0);
        action(1, 1).performClick();
        answer(main, "确定");
        await(() -> rows(2) == 5 && "2".equals(status(0, 4)));
        assertEquals("正在服务", ((TextView) row(1, 1).findViewById(R.id.tv_itme_order_type)).getText().toString());

        tabs.vpOrderList.setCurrentItem(2);
        assertEquals(0, rows(3));
        action(2, 1).performClick();
        answer(main, "确定");
        await(() -> rows(3) == 7);
        tabs.vpOrderList.setCurrentItem(3);
        action(3, 0).performClick();
        assertEquals("102", ((OrderEntity) nextStarted(main).getSerializableExtra("entity")).ID);
    }

    @Test
    public void listsShowRefusalsAndRequestErrors() {
        openTabs("1");
        await(() -> rows(0) == 10);
        refused(0, 4, 103, 2, "该订单不是待服务状态");
        tabs.vpOrderList.setCurrentItem(1);
        await(() -> rows(1) == 3);
        refused(1, 2, 109, 2, "该订单不是待服务状态");
        tabs.vpOrderList.setCurrentItem(2);
        await(() -> rows(2) == 6);
        refused(2, 2, 104, 3, "该订单不在服务中");

        synchronized (backend.state()) {
            // Without iStatus, the finished page's load gets the backend's parameter error.
            order(102, 1).remove("iStatus");
        }
        tabs.vpOrderList.setCurrentItem(3);
        awaitToast("请求参数错误");

        backend.stop();
        for (int page = 3; page >= 0; page--) {
            // Resetting clears the last toast, so each page must show the error itself.
            ShadowToast.reset();
            tabs.vpOrderList.setCurrentItem(page);
            pullDown(page);
            awaitToast("服务请求异常，请稍后再试！");
        }
    }

    /** Someone else moved the order on meanwhile: the row's action is refused with the backend's message. */
    private void refused(int page, int row, int order, int status, String message) {
        // Changed under the state lock because the backend's threads read the same JSON.
        synchronized (backend.state()) {
            order(order, 1).addProperty("iStatus", status);
        }
        action(page, row).performClick();
        answer(main, "确定");
        awaitToast(message);
    }
}
