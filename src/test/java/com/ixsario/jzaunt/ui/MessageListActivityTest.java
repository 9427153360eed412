/*
 * Tests the message list. It is opened from the home tab's unread dot, loads a second page, and
 * opens one message. That message is then marked read in the backend, and on return the dot clears
 * and the list reloads. The second test covers an aunt with no messages, a message the backend
 * does not have, and a connection failure.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageListActivityTest extends AppTest {

    /**
     * Builds an activity and runs it through setup; a null intent is passed where the default
     * launch is enough.
     */
    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Converts an adapter position to a child index, since ListView children cover only the
     * visible rows.
     */
    private static View row(ListView lv, int position) {
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    @Test
    public void messageOpenedFromHomeIsMarkedReadAndClearsTheDot() {
        // Under the backend state's lock, every message is marked read except ID 12, so that
        // single unread message is what turns the home dot on.
        synchronized (backend.state()) {
            for (JsonElement m : backend.state().getAsJsonArray("messages"))
                m.getAsJsonObject().addProperty("bIsReaded", m.getAsJsonObject().get("ID").getAsInt() != 12);
        }
        loggedIn("1");
        MainActivity main = start(MainActivity.class, null);
        View dot = main.findViewById(R.id.view_fragment_doing_msg);
        await(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_fragment_doing_msg).performClick();
        MessageListActivity list = start(MessageListActivity.class, nextStarted(main));
        PullToRefreshListView ptr = list.findViewById(R.id.ptrlv_msg);
        ListView lv = ptr.getRefreshableView();
        // The first load gives 11 rows; scrolling to the end and pulling from there loads more,
        // giving 13.
        await(() -> lv.getCount() == 11);
        lv.setSelection(10);
        await(() -> !lv.canScrollList(1));
        pull(ptr, false);
        await(() -> lv.getCount() == 13);

        // Position 1 is selected and awaited so its row is the laid-out child at index 0.
        lv.setSelection(1);
        await(() -> lv.getFirstVisiblePosition() == 1);
        View row = row(lv, 1);
        assertEquals("天气提醒", ((TextView) row.findViewById(R.id.tv_item_msg_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_item_msg_dot).getVisibility());
        // The click must start the message screen with the message id as a string extra, here
        // "12".
        lv.performItemClick(row, 1, 1);
        Intent open = nextStarted(list);
        assertEquals("12", open.getStringExtra("iSiteMsgID"));
        MessageActivity msg = start(MessageActivity.class, open);
        await(() -> ((TextView) msg.findViewById(R.id.tv_msg_title)).getText().toString().equals("天气提醒"));
        assertEquals("2026-12-16 18:00:00", ((TextView) msg.findViewById(R.id.tv_msg_time)).getText().toString());
        // Opening the message has set it read in backend state.
        assertTrue(backend.state().getAsJsonArray("messages").get(11).getAsJsonObject().get("bIsReaded").getAsBoolean());
        // Back on the home screen the dot is gone and the list has reloaded to 11 rows. The row's
        // dot is now INVISIBLE rather than GONE, so the row keeps its layout.
        await(() -> dot.getVisibility() == View.GONE && lv.getCount() == 11);
        assertEquals(View.INVISIBLE, row(lv, 1).findViewById(R.id.view_item_msg_dot).getVisibility());
    }

    @Test
    public void noMessagesShowsTheEmptyViewAndFailuresShowTheirMessage() {
        // Aunt 3 gets no messages from the backend, so the list view is hidden and the empty
        // layout is shown.
        loggedIn("3");
        MessageListActivity list = start(MessageListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        await(() -> list.findViewById(R.id.ll_msg_nothing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.ptrlv_msg).getVisibility());

        start(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("iSiteMsgID", "1"));
        // Asking for message 1 is refused by the backend with its own message.
        awaitToast("消息不存在");
        backend.stop();
        // With the backend stopped, loading the list fails on the connection and gives the generic
        // toast.
        start(MessageListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        awaitToast("服务请求异常，请稍后再试！");
    }
}
