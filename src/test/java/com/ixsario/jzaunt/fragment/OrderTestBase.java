package com.ixsario.jzaunt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The order tabs hosted as the app hosts them, and the screens they open. */
public abstract class OrderTestBase extends AppTest {
    protected MainActivity main;
    protected OrderListFragment tabs;

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logged in, MainActivity started and its second tab clicked. */
    protected void openTabs(String aunt) {
        loggedIn(aunt);
        main = open(MainActivity.class, null);
        main.findViewById(R.id.cb_main_order).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment) tabs = (OrderListFragment) f;
        }
    }

    /** The user clicks a tab's title. */
    protected void showTab(int page) {
        ((ViewGroup) main.findViewById(R.id.tl_order_list)).getChildAt(page).performClick();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected PullToRefreshListView ptr(int page) {
        View view = tabs.fragments.get(page).getView();
        return view == null ? null : (PullToRefreshListView) view.findViewById(R.id.ptrlv_order);
    }

    /** Rows of a tab's list without the pull-to-refresh header; -1 while the tab has no view. */
    protected int rows(int page) {
        PullToRefreshListView p = ptr(page);
        return p == null ? -1 : p.getRefreshableView().getAdapter().getCount() - 1;
    }

    /** A tab's row, scrolled into view. */
    protected View row(int page, int row) {
        ListView list = ptr(page).getRefreshableView();
        list.setSelection(row + 1);
        idle();
        return list.getChildAt(row + 1 - list.getFirstVisiblePosition());
    }

    /** Clicks a tab's row as a finger would: the list's item click. */
    protected Intent clickRow(int page, int row) {
        ListView list = ptr(page).getRefreshableView();
        list.performItemClick(row(page, row), row + 1, row + 1);
        return nextStarted(main);
    }

    protected static void answer(Activity activity, String button) {
        byText(activity.findViewById(android.R.id.content), button).performClick();
    }

    /** A finger scrolls the tab's list to its top, then pulls it down. */
    protected void pullDown(int page) {
        row(page, 0);
        pull(ptr(page), true);
        idle();
        pull(ptr(page), true);
    }

    /** A details screen opened as the lists open it: with the row's order, of which it reads the ids and type. */
    protected <T extends Activity> T details(Class<T> cls, int id, int item, int type) {
        OrderEntity entity = new OrderEntity();
        entity.ID = id + "";
        entity.iOrderItemID = item;
        entity.iType = type;
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("entity", entity));
    }

    /** Aunt 2 (李芳, 13800000002) joins the order too, so that aunt 1 has someone to call. */
    protected void addAunt2(int id, int item) {
        synchronized (backend.state()) {
            JsonObject aunt = new JsonObject();
            aunt.addProperty("iAuntID", 2);
            aunt.add("lCommentList", new JsonArray());
            order(id, item).getAsJsonArray("lAuntItems").add(aunt);
        }
    }

    /** Calls the aunt of the list's second row: CALL_PHONE is asked first, once granted the call is placed. */
    protected static void callsAunt2(Activity activity, int list, int button) {
        View call = ((ListView) activity.findViewById(list)).getChildAt(1).findViewById(button);
        call.performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        nextStarted(activity);
        assertNull(nextStarted(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL + " tel:13800000002", dial.getAction() + " " + dial.getData());
    }

    /** The backend's order with these ids (lock on backend.state() to change it). */
    protected JsonObject order(int id, int item) {
        for (JsonElement e : backend.state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ID").getAsInt() == id && o.get("iOrderItemID").getAsInt() == item) return o;
        }
        return null;
    }
}
