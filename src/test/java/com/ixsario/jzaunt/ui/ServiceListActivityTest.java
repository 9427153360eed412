/*
 * Tests the served-orders list. With four rows to a page, it shows the count and total earnings,
 * formats each row, and pages with pull up and pull down. A second test points the service address
 * at a dead port and expects the request-error toast on three screens.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.AppConfig;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ServiceListActivityTest extends AppTest {

    @Test
    public void showsCountTotalAndRowsPageByPage() {
        loggedIn("1");
        synchronized (backend.state()) {
            // A page size of 4 splits the six finished orders into pages of 4 and 2.
            backend.state().addProperty("pageSize", 4);
            // The first row's service began the day before it ended; the second has no start time.
            backend.state().getAsJsonArray("orders").get(2).getAsJsonObject().addProperty("sActualStartTime", "2026-11-09 22:00:00");
            backend.state().getAsJsonArray("orders").get(3).getAsJsonObject().addProperty("sActualStartTime", "");
        }
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ListView list = activity.findViewById(R.id.lisv_service);
        await(() -> "6".equals(text(root, R.id.tv_service_list_num)) && list.getCount() == 4);
        // The total is the sum of the six finished orders' earnings, ￥702.00.
        assertEquals("￥702.00", text(root, R.id.tv_service_list_money));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("服务名称：深度保洁", text(first, R.id.tv_item_service_name));
        assertEquals("获取收益：￥200.00", text(first, R.id.tv_item_service_money));
        assertEquals("2026-11-09 - 18:05", text(first, R.id.tv_item_service_time));
        // Passing the first row as the view to reuse checks that an empty start time blanks the
        // time cell rather than leaving the previous row's value.
        assertEquals("", text(list.getAdapter().getView(1, first, list), R.id.tv_item_service_time));

        PullToRefreshScrollView view = activity.findViewById(R.id.ptrlv_service_list);
        view.getRefreshableView().fullScroll(View.FOCUS_DOWN);
        // Pulling at the bottom loads page 2 and appends its 2 rows, 4 + 2 = 6; pulling at the top
        // reloads page 1 and the list goes back to 4.
        pull(view, false);
        await(() -> list.getCount() == 6);
        view.getRefreshableView().fullScroll(View.FOCUS_UP);
        pull(view, true);
        await(() -> list.getCount() == 4);
    }

    @Test
    public void theListsSayWhenTheServiceIsUnreachable() {
        loggedIn("1");
        // Nothing listens on port 1 of the loopback address, so every request from these screens
        // fails.
        AppConfig.SERVICE_URL = "http://127.0.0.1:1";
        for (Class<? extends Activity> screen : Arrays.asList(ServiceListActivity.class, MyYongJInActivity.class, TiXianRecordListActivity.class)) {
            // Toasts are cleared on each pass so the wait matches the toast of the screen just
            // built.
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            awaitToast("服务请求异常，请稍后再试！");
        }
    }
}
