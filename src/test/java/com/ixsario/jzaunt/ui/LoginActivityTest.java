/*
 * Tests the login screen against the test backend. A successful login stores the aunt's id, name
 * and head URL in PreUtils, empties the stored open id, finishes, and starts MainActivity. Each
 * failed check toasts its message and stores nothing. The file also checks that the loading dialog
 * needs one dismiss per show. Finally, it checks the notification prompt: allow opens the app's
 * system details page, and the other button starts nothing.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.example.weight.loadimage.LoadingDialog;
import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.utils.PreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void logsInAndOpensMainWithThreeTabs() {
        Context app = RuntimeEnvironment.getApplication();
        // An open id is stored first so the test can show that logging in empties it.
        PreUtils.putOpenId(app, "an earlier aunt's");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.tv_login_action).performClick();
        awaitToast("登录成功");

        assertEquals("1", PreUtils.getId(app));
        assertEquals("张丽", PreUtils.getName(app));
        // The head URL is built by prefixing the service URL to the path the backend returns for
        // this aunt.
        assertEquals(AppConfig.SERVICE_URL + "/code/head1", PreUtils.getHeadUrl(app));
        assertEquals("", PreUtils.getOpenId(app));
        assertTrue(login.isFinishing());
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Clicking the order tab and then the center tab, and idling, adds each tab's fragment;
        // only the center fragment, clicked last, should be visible.
        activity.findViewById(R.id.cb_main_order).performClick();
        activity.findViewById(R.id.cb_main_center).performClick();
        shadowOf(activity.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Visible fragments get a * suffix, so one list check covers both which fragments
            // exist and which one shows; shown is the failure message.
            shown.add(fragment.getClass().getSimpleName() + (fragment.isHidden() ? "" : "*"));
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("DoingFragment", "OrderListFragment", "CenterFragment*")));
    }

    @Test
    public void loginSetsPushAliasThroughHelpers() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.tv_login_action).performClick();
        awaitToast("登录成功");
        // The alias is polled rather than read at once, and must end up equal to the logged-in
        // aunt's id, 2.
        await(() -> "2".equals(PreUtils.getAlias(login)));
    }

    @Test
    public void eachLoginCheckShowsItsMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_phone);
        EditText pwd = login.findViewById(R.id.et_login_pwd);
        View action = login.findViewById(R.id.tv_login_action);
        // The checks surface in a fixed order: empty phone, empty password, phone format, unticked
        // agreement, then the backend. Each step corrects only the previous failure, so the next
        // message appears.
        click(action);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        click(action);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Ten digits, so the format check fails even with a password entered.
        phone.setText("1380000000");
        pwd.setText("123456");
        click(action);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        // The box starts ticked, so this click unticks it and the later one ticks it again before
        // the password test.
        click(login.findViewById(R.id.mAgree));
        click(action);
        assertEquals("请先同意员工协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.mAgree));
        pwd.setText("654321");
        click(action);
        // The local checks now pass, so the wrong password reaches the backend and is refused
        // there.
        awaitToast("账号或密码错误");
        AppConfig.SERVICE_URL = "http://127.0.0.1:1";
        click(action);
        awaitToast("服务请求异常，请稍后再试！");
        // After all the failures no id was stored and no screen was started.
        assertEquals("", PreUtils.getId(login));
        assertNull(nextStarted(login));
    }

    @Test
    public void loadingClosesOnlyWhenEveryShowIsMatched() {
        LoadingDialog loading = LoadingDialog.createDialog(Robolectric.buildActivity(LoginActivity.class).setup().get());
        loading.show();
        // allDismiss closes the first show outright; after it, two shows need two dismisses, and
        // the dialog stays open after only one.
        loading.allDismiss();
        loading.show();
        loading.show();
        loading.dismiss();
        assertTrue(loading.isShowing());
        loading.dismiss();
        assertFalse(loading.isShowing());
    }

    @Test
    public void notificationPromptOpensAppSettings() {
        // With notifications disabled, the login screen shows its permission prompt when it is
        // created.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View content = login.findViewById(android.R.id.content);
        click(byText(content, "不允许"));
        // Declining removes the prompt and starts no activity.
        assertNull(byText(content, "允许"));
        assertNull(nextStarted(login));

        // A second login screen gives a fresh prompt on which to test the allow button.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(byText(login.findViewById(android.R.id.content), "允许"));
        Intent settings = nextStarted(login);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app through a package: URI.
        assertEquals(Uri.fromParts("package", login.getPackageName(), null), settings.getData());
    }
}
