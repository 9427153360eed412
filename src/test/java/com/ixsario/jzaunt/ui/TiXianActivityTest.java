/*
 * Tests withdrawing commission. The commission screen opens the withdrawal screen with the
 * available amount; a valid withdrawal is sent, the record list opens, and the figures update. Bad
 * amounts are refused on the device, and the backend refuses an aunt with no WeChat openId. The
 * record list pages with pull up and pull down.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.utils.PreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TiXianActivityTest extends AppTest {

    /**
     * Types the amount, lets pending main-thread work run so the field change is handled, then
     * submits.
     */
    private static void apply(TiXianActivity activity, String money) {
        ((EditText) activity.findViewById(R.id.et_tixian_money)).setText(money);
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.btn_tixian_action).performClick();
    }

    @Test
    public void withdrawsOpensTheRecordsAndRefreshesTheFigures() {
        loggedIn("2");
        // The openId is both stored and passed to the commission screen, so its action goes to
        // withdrawal instead of offering to bind WeChat.
        PreUtils.putOpenId(RuntimeEnvironment.getApplication(), "wx-openid-seed2");
        MyYongJInActivity yongJin = Robolectric.buildActivity(MyYongJInActivity.class,
                new Intent().putExtra("openId", "wx-openid-seed2")).setup().get();
        await(() -> "￥60.00".equals(text(yongJin.getWindow().getDecorView(), R.id.tv_myj_kmoney)));
        shadowOf(yongJin.getMainLooper()).idle();
        yongJin.findViewById(R.id.tv_myj_action).performClick();
        // The started intent is replayed into a new withdrawal screen, which shows the ￥60.00 it
        // carried.
        TiXianActivity tiXian = Robolectric.buildActivity(TiXianActivity.class, nextStarted(yongJin)).setup().get();
        assertEquals("￥60.00", text(tiXian.getWindow().getDecorView(), R.id.tv_tixian_money));
        // The backend takes 20 from the available 60 and adds 20 to the withdrawn total.
        apply(tiXian, "20");
        awaitToast("提现申请已提交，请等待审核");
        // After success the screen opens the record list and closes itself.
        assertEquals(TiXianRecordListActivity.class.getName(), nextStarted(tiXian).getComponent().getClassName());
        assertTrue(tiXian.isFinishing());
        // The commission screen reloads its figures: ￥60.00 - 20 = ￥40.00 available, and ￥20.00
        // withdrawn.
        await(() -> "￥40.00".equals(text(yongJin.getWindow().getDecorView(), R.id.tv_myj_kmoney)));
        assertEquals("￥20.00", text(yongJin.getWindow().getDecorView(), R.id.tv_myj_tmoney));
    }

    @Test
    public void refusesAMissingZeroOrTooLargeAmountAndShowsTheServersRefusal() {
        loggedIn("2");
        TiXianActivity tiXian = Robolectric.buildActivity(TiXianActivity.class,
                new Intent().putExtra("total", 60f)).setup().get();
        // The first four amounts fail on the device, so each toast is read right away: empty, 0
        // and . all give 请输入提现金额, and 60.01 is above the 60 available.
        apply(tiXian, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        apply(tiXian, "60.01");
        assertEquals("提现金额不能高于可申请提现金额", ShadowToast.getTextOfLatestToast());
        apply(tiXian, "0");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // Clearing first matters because 0 and . give the same message, and the toast left by 0
        // would otherwise pass the check.
        ShadowToast.reset();
        apply(tiXian, ".");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        apply(tiXian, "10");
        // 10 passes the device checks and reaches the backend, which refuses it because no openId
        // was sent.
        awaitToast("请先绑定微信");
    }

    @Test
    public void listsTheRecordsPageByPage() {
        loggedIn("1");
        synchronized (backend.state()) {
            backend.state().addProperty("pageSize", 3);
        }
        TiXianActivity tiXian = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        tiXian.findViewById(R.id.tv_tixian_jilu).performClick();
        TiXianRecordListActivity records = Robolectric.buildActivity(TiXianRecordListActivity.class, nextStarted(tiXian)).setup().get();
        PullToRefreshListView view = records.findViewById(R.id.prlv_record);
        ListView list = view.getRefreshableView();
        // The count includes one header row, so a first page of three records counts 4 and the
        // first record sits at position 1.
        await(() -> list.getCount() == 4);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("提现金额：￥", text(first, R.id.tv1));
        assertEquals("20.00", text(first, R.id.tv_item_record_money));
        assertEquals("未审核", text(first, R.id.tv_item_record_type));
        assertEquals("2026-12-14 09:00:00", text(first, R.id.tv_item_record_time));
        // Pull up adds page 2, here one record (count 5), the oldest, since rows come newest
        // first; it is marked 成功. Pull down reloads only page 1.
        pull(view, false);
        await(() -> list.getCount() == 5);
        assertEquals("成功", text(list.getAdapter().getView(4, null, list), R.id.tv_item_record_type));
        pull(view, true);
        await(() -> list.getCount() == 4);
    }
}
