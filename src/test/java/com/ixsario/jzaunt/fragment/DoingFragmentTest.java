/*
 * Exercises the home tab of MainActivity, DoingFragment, against the backend's order and aunt
 * data. The tests cover the greeting, the banner and the two order lists, paging by pull-up,
 * reloading by pull-down, the empty and failure states, and the start and end actions behind a
 * confirmation dialog, which also refresh the order tab's pages. They also cover how the GPS icon
 * picks between an installed map app and a web direction page. Backend data is read through
 * backend.state(), and is changed under its lock while the app runs.
 */
package com.ixsario.jzaunt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.ui.MainActivity;
import com.ixsario.jzaunt.ui.OrderWaitActivity;
import com.ixsario.jzaunt.utils.PreUtils;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DoingFragmentTest extends AppTest {
    /**
     * Set by home, and read by confirm and by the tests for views and started intents.
     */
    private MainActivity main;

    /**
     * Stores the login, name and head image URL before MainActivity starts, so the tab finds them
     * on its first load. The first fragment the manager lists is the home tab.
     */
    private DoingFragment home(String id) {
        loggedIn(id);
        PreUtils.saveName(RuntimeEnvironment.getApplication(), "张丽");
        PreUtils.saveHeadUrl(RuntimeEnvironment.getApplication(), backend.url() + "/code/head1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (DoingFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Returns the backend order whose ID matches, or null if there is none.
     */
    private JsonObject order(String id) {
        for (JsonElement e : backend.state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ID").getAsString().equals(id)) return o;
        }
        return null;
    }

    /**
     * Scans from position 1 because position 0 holds the pull-to-refresh header. Returns -1 when
     * the order is not listed.
     */
    private static int statusIn(BaseFragment tab, String id) {
        ListView list = ((OrderAllFragment) tab).ptrlvOrder.getRefreshableView();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            OrderEntity o = (OrderEntity) list.getAdapter().getItem(i);
            if (o.ID.equals(id)) return o.iStatus;
        }
        return -1;
    }

    /**
     * Asserts that the confirmation text is on screen, then returns that dialog's confirm button,
     * found by its caption.
     */
    private View confirm(String message) {
        View content = main.findViewById(android.R.id.content);
        assertTrue(byText(content, message) != null);
        return byText(content, "确定");
    }

    /**
     * With pageSize 3, the first load fills the works list with three rows. The list is scrolled
     * to its end before the pull-up, which then adds a fourth. After the aunt is renamed and every
     * message is marked read, a pull-down reloads only the first page. The count goes back to 3,
     * the greeting shows the new name and the message view hides.
     */
    @Test
    public void homeShowsGreetingBannerOrdersAndPagesAndReloads() {
        synchronized (backend.state()) {
            backend.state().addProperty("pageSize", 3);
        }
        DoingFragment f = home("1");
        await(() -> f.lisvFragmentWorks.getCount() == 3 && f.view_fragment_doing_msg.getVisibility() == View.VISIBLE);
        assertEquals("张丽阿姨，您好", f.mName.getText().toString());
        assertTrue(f.ivFragmentDoingHead.getDrawable() != null);
        await(() -> f.ivFragmentDoingIcon.getDrawable() != null);
        assertEquals(3, f.lisvFragmentDoing.getCount());
        assertEquals("家电清洗", text(f.lisvFragmentWorks.getChildAt(1), R.id.tv_now_work_content));
        assertEquals("桂溪街道天府三街66号    家电清洗", text(f.lisvFragmentDoing.getChildAt(1), R.id.tv_item_work_today_address));
        assertEquals(View.GONE, f.mNoNowWork.getVisibility());

        f.mPullToRefresh.getRefreshableView().fullScroll(View.FOCUS_DOWN);
        pull(f.mPullToRefresh, false);
        await(() -> f.lisvFragmentWorks.getCount() == 4 && f.lisvFragmentDoing.getCount() == 4);

        synchronized (backend.state()) {
            backend.state().getAsJsonArray("aunts").get(0).getAsJsonObject().addProperty("sName", "张丽华");
            for (JsonElement m : backend.state().getAsJsonArray("messages")) m.getAsJsonObject().addProperty("bIsReaded", true);
        }
        f.mPullToRefresh.getRefreshableView().fullScroll(View.FOCUS_UP);
        pull(f.mPullToRefresh, true);
        await(() -> f.mName.getText().toString().equals("张丽华阿姨，您好") && f.view_fragment_doing_msg.getVisibility() == View.GONE
                && f.lisvFragmentWorks.getCount() == 3);
    }

    /**
     * Aunt 3 has no orders, so both empty texts show and both lists are hidden. Once that aunt is
     * removed from the backend, a reload toasts the backend's missing-user message. With the
     * backend stopped, a reload toasts the generic request error.
     */
    @Test
    public void dayWithoutOrdersShowsEmptyTextsAndFailuresShowTheirMessage() {
        DoingFragment f = home("3");
        await(() -> f.mNoNowWork.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, f.mNoTodayWork.getVisibility());
        assertEquals(View.GONE, f.lisvFragmentWorks.getVisibility());
        assertEquals(View.GONE, f.lisvFragmentDoing.getVisibility());

        synchronized (backend.state()) {
            backend.state().getAsJsonArray("aunts").remove(2);
        }
        pull(f.mPullToRefresh, true);
        awaitToast("用户不存在");
        backend.stop();
        pull(f.mPullToRefresh, true);
        awaitToast("服务请求异常，请稍后再试！");
    }

    /**
     * The order tab is opened first so that its pages exist and can be seen refreshing. Back on
     * the home tab, starting order 103 moves it to status 2 in the backend and in the all page,
     * and the waiting page's count goes from 1 to 4. Ending order 104 moves it to status 3 and
     * hides that row's ll block.
     */
    @Test
    public void startAndEndWorkFromRowsRefreshTheOrderLists() {
        DoingFragment f = home("1");
        main.findViewById(R.id.cb_main_order).performClick();
        shadowOf(main.getMainLooper()).idle();
        OrderListFragment tabs = (OrderListFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        await(() -> f.lisvFragmentWorks.getCount() == 4 && statusIn(tabs.fragments.get(0), "103") == 1);
        main.findViewById(R.id.cb_main_doing).performClick();
        shadowOf(main.getMainLooper()).idle();
        ListView waiting = ((OrderWaitServiceFragment) tabs.fragments.get(1)).ptrlvOrder.getRefreshableView();
        assertEquals(1, waiting.getCount());

        f.lisvFragmentWorks.getChildAt(1).findViewById(R.id.tv_now_work_start).performClick();
        confirm("是否确认开始工作？").performClick();
        await(() -> order("103").get("iStatus").getAsInt() == 2 && statusIn(tabs.fragments.get(0), "103") == 2 && waiting.getCount() == 4);
        await(() -> f.lisvFragmentWorks.getChildAt(1).findViewById(R.id.ll6).getVisibility() == View.VISIBLE);
        assertFalse(f.lisvFragmentWorks.getChildAt(1).findViewById(R.id.tv_now_work_start).isEnabled());

        f.lisvFragmentWorks.getChildAt(2).findViewById(R.id.tv_now_work_end).performClick();
        confirm("是否已结束本次服务？").performClick();
        await(() -> order("104").get("iStatus").getAsInt() == 3 && statusIn(tabs.fragments.get(0), "104") == 3);
        await(() -> f.lisvFragmentWorks.getChildAt(2).findViewById(R.id.ll).getVisibility() == View.GONE);
    }

    /**
     * The order's status changes between the click and the confirmation, so the backend refuses
     * the start and the app toasts its message.
     */
    @Test
    public void refusedStartShowsItsMessage() {
        DoingFragment f = home("1");
        await(() -> f.lisvFragmentWorks.getCount() == 4);
        f.lisvFragmentWorks.getChildAt(1).findViewById(R.id.tv_now_work_start).performClick();
        synchronized (backend.state()) {
            order("103").addProperty("iStatus", 2);
        }
        confirm("是否确认开始工作？").performClick();
        awaitToast("该订单不是待服务状态");
    }

    /**
     * With location granted and no map app installed, the icon opens a web direction URL. It runs
     * from origin 39.9087,116.3975 to the first row's address, URI-encoded.
     */
    @Test
    public void gpsIconOpensTheDirectionPageToTheOrder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        DoingFragment f = home("1");
        await(() -> f.lisvFragmentDoing.getCount() == 4);
        f.lisvFragmentDoing.getChildAt(0).findViewById(R.id.ivitemtime).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith("http://api.map.baidu.com/direction?origin=latlng:39.9087,116.3975|name:我的位置&destination=" + Uri.encode("幸福路18号3单元502") + "&"));
    }

    /**
     * Without location permission, the click requests it with code 1 and, even after the looper
     * runs, starts nothing. Once permission is granted and com.autonavi.minimap is installed, that
     * app's URI is used, carrying the order's coordinates. When com.baidu.BaiduMap is installed as
     * well, its baidumap URI is the one started.
     */
    @Test
    public void gpsIconAsksForLocationAndPrefersTheMapApps() {
        DoingFragment f = home("1");
        await(() -> f.lisvFragmentDoing.getCount() == 4);
        View gps = f.lisvFragmentDoing.getChildAt(0).findViewById(R.id.ivitemtime);
        gps.performClick();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        nextStarted(main);
        shadowOf(main.getMainLooper()).idle();
        assertNull(nextStarted(main));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        install("com.autonavi.minimap");
        gps.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        String amap = nextStarted(main).getDataString();
        assertTrue(amap, amap.contains("&sname=我的位置&dlat=30.5728&dlon=104.0668&dname=" + Uri.encode("幸福路18号3单元502") + "&"));
        install("com.baidu.BaiduMap");
        gps.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("baidumap://map/direction?region=我的位置&origin=39.9087,116.3975&destination=30.5728,104.0668&mode=transit",
                nextStarted(main).getDataString());
    }

    /**
     * Opened with only the ids and type, as the lists pass them, the details screen loads the
     * order's address from the backend. Its iv1 icon sends that same address as the destination
     * parameter.
     */
    @Test
    public void orderDetailIv1OpensTheDirectionPage() {
        loggedIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        OrderEntity row = new OrderEntity();
        row.ID = "103";
        row.iOrderItemID = 1;
        row.iType = 1;
        OrderWaitActivity details = Robolectric.buildActivity(OrderWaitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderWaitActivity.class).putExtra("entity", row)).setup().get();
        await(() -> text(details, R.id.tv_order_addreess).equals("桂溪街道天府三街66号"));
        details.findViewById(R.id.iv1).performClick();
        await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("桂溪街道天府三街66号", nextStarted(details).getData().getQueryParameter("destination"));
    }
}
