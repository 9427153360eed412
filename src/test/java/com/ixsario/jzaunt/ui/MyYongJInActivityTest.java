/*
 * Tests the commission screen. Three amounts are shown, and two fragment tabs load their lists
 * from the backend and swap visibility when their headers are clicked. The second test starts with
 * the backend down. It checks that tapping withdraw before the amounts arrive asks for them again,
 * toasts the error a second time, and opens no screen.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyYongJInActivityTest extends AppTest {

    /** The tab's list; its row 0 is the "下拉刷新" header. */
    private static ListView list(Fragment tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.mPullToRefreshListView)).getRefreshableView();
    }

    @Test
    public void showsTheFiguresAndBothTabs() {
        loggedIn("1");
        MyYongJInActivity activity = Robolectric.buildActivity(MyYongJInActivity.class,
                new Intent().putExtra("openId", "")).setup().get();
        await(() -> "￥170.00".equals(text(activity, R.id.tv_myj_totlemoney)));
        assertEquals("￥70.00", text(activity, R.id.tv_myj_tmoney));
        assertEquals("￥100.00", text(activity, R.id.tv_myj_kmoney));
        Fragment shouYi = activity.getSupportFragmentManager().getFragments().get(0);
        // Eleven rows are the header plus ten entries; row 1 is the first real entry.
        await(() -> list(shouYi).getCount() == 11);
        // The adapter builds row 1 directly, so the check does not depend on which rows are laid
        // out.
        assertTrue(byText(list(shouYi).getAdapter().getView(1, null, list(shouYi)), "+￥16.00") != null);

        // The looper is idled before and after the click so pending fragment transactions have
        // committed.
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.tv_myj_xiaxian).performClick();
        shadowOf(activity.getMainLooper()).idle();
        Fragment xiaXian = activity.getSupportFragmentManager().getFragments().get(1);
        // The second tab's view may not exist yet, so it is null-checked before its list is read;
        // four rows are the header plus three entries.
        await(() -> xiaXian.getView() != null && list(xiaXian).getCount() == 4);
        assertTrue(shouYi.isHidden());
        assertTrue(byText(list(xiaXian).getAdapter().getView(1, null, list(xiaXian)), "购买次数：3次") != null);
        activity.findViewById(R.id.tv_myj_shouyi).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(shouYi.isHidden());
        assertTrue(xiaXian.isHidden());
    }

    @Test
    public void withdrawTappedBeforeTheFiguresLoadAsksForThemAgain() {
        loggedIn("2");
        backend.stop();
        MyYongJInActivity activity = Robolectric.buildActivity(MyYongJInActivity.class,
                new Intent().putExtra("openId", "wx-openid-seed2")).setup().get();
        awaitToast("服务请求异常，请稍后再试！");
        // Clearing toasts means the next wait can pass only on a toast caused by the withdraw tap.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tv_myj_action));
        awaitToast("服务请求异常，请稍后再试！");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
