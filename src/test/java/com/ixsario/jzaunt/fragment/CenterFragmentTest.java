/*
 * Drives MainActivity's center tab against the backend that AppTest starts. For a logged-in aunt,
 * the tab loads her name and phone, and an event-bus post reloads them. Each entry row then starts
 * its screen with a value taken from the loaded data. The second test checks that the entries
 * start nothing while the load has failed, and that after the backend returns, one click reloads
 * the data instead of navigating.
 */
package com.ixsario.jzaunt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.entity.UserInforEntity;
import com.ixsario.jzaunt.ui.ExtensionCodeActivity;
import com.ixsario.jzaunt.ui.MainActivity;
import com.ixsario.jzaunt.ui.MyYongJInActivity;
import com.ixsario.jzaunt.ui.ServiceListActivity;
import com.ixsario.jzaunt.ui.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;

public class CenterFragmentTest extends AppTest {

    /**
     * The tab is clicked and the looper idled so that the fragment is shown and loads aunt 2. The
     * name is changed under the state lock because the backend's threads read the same JSON.
     */
    @Test
    public void showsTheAuntReloadsAndOpensItsEntries() {
        loggedIn("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cb_main_center).performClick();
        shadowOf(main.getMainLooper()).idle();
        TextView name = main.findViewById(R.id.tv_center_name);
        await(() -> "李芳".equals(name.getText().toString()));
        assertEquals("13800000002", ((TextView) main.findViewById(R.id.tv_center_phone)).getText().toString());

        synchronized (backend.state()) {
            backend.state().getAsJsonArray("aunts").get(1).getAsJsonObject().addProperty("sName", "李芳芳");
        }
        // A post under the tag REFRESH_ABOUTME makes the tab load the aunt again, which picks up
        // the changed name.
        EventBus.getDefault().post(0, "REFRESH_ABOUTME");
        await(() -> "李芳芳".equals(name.getText().toString()));

        // Each entry passes on something from the loaded aunt: the whole entity, its openId or its
        // code. The click helper idles the looper so the next click is accepted.
        click(main.findViewById(R.id.tv_center_info));
        Intent info = nextStarted(main);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("13800000002", ((UserInforEntity) info.getSerializableExtra("entity")).sPhone);
        click(main.findViewById(R.id.tv_center_yongjin));
        Intent yongjin = nextStarted(main);
        assertEquals(MyYongJInActivity.class.getName(), yongjin.getComponent().getClassName());
        assertEquals("wx-openid-seed2", yongjin.getStringExtra("openId"));
        click(main.findViewById(R.id.tv_center_code));
        Intent code = nextStarted(main);
        assertEquals(ExtensionCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("JZ0002", code.getStringExtra("code"));
        click(main.findViewById(R.id.tv_center_service));
        assertEquals(ServiceListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * With the backend down, the info, yongjin and code entries start no screen. Port 0 gives the
     * new backend a fresh port, so SERVICE_URL has to be pointed at it again. The first click
     * after that only reloads the aunt, and only the click after it opens UserInfoActivity.
     */
    @Test
    public void entriesReloadTheAuntAfterAFailedLoad() throws Exception {
        loggedIn("2");
        backend.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.cb_main_center));
        awaitToast("服务请求异常，请稍后再试！");
        for (int id : new int[]{R.id.tv_center_info, R.id.tv_center_yongjin, R.id.tv_center_code}) {
            click(main.findViewById(id));
            assertNull(nextStarted(main));
        }

        backend = BackendServer.start(0);
        AppConfig.SERVICE_URL = backend.url();
        click(main.findViewById(R.id.tv_center_info));
        assertNull(nextStarted(main));
        await(() -> "李芳".equals(text(main, R.id.tv_center_name)));
        click(main.findViewById(R.id.tv_center_info));
        assertEquals("13800000002", ((UserInforEntity) nextStarted(main).getSerializableExtra("entity")).sPhone);
    }
}
