/*
 * Tests changing the password. A change made from the user-info screen sends the user back to the
 * main screen, which logs out and opens login, where the new password works. A second test covers
 * each refused input.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.UserInforEntity;
import com.ixsario.jzaunt.utils.PreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UpdatePwdActivityTest extends AppTest {

    /**
     * Fills the current, new and confirmation fields, runs pending main-thread work, and submits.
     */
    private static void type(UpdatePwdActivity activity, String old, String pwd, String pwd2) {
        ((EditText) activity.findViewById(R.id.et_update_oldpwd)).setText(old);
        ((EditText) activity.findViewById(R.id.et_update_newpwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_update_newpwd2)).setText(pwd2);
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.tv_update_action).performClick();
    }

    @Test
    public void changesThePasswordLogsOutAndTheNewOneLogsIn() {
        loggedIn("3");
        // The main screen is kept as a controller so the intent sent back after the change can be
        // delivered to this same instance.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserInforEntity entity = new UserInforEntity();
        entity.sName = "王梅";
        entity.sPhone = "13800000003";
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("entity", entity)).setup().get();
        assertEquals("王梅", ((TextView) info.findViewById(R.id.tv_userinfo_name)).getText().toString());
        info.findViewById(R.id.rl_userinfo_uppwd).performClick();
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, nextStarted(info)).setup().get();
        // 654321 is accepted as this aunt's current password, so the backend stores abc123 and
        // answers 修改密码成功.
        type(update, "654321", "abc123", "abc123");
        awaitToast("修改密码成功");
        Intent back = nextStarted(update);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // SINGLE_TOP with CLEAR_TOP brings the existing main screen forward instead of stacking a
        // new one, so the test delivers the intent with newIntent.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        main.newIntent(back);
        // Handling that intent clears the stored login ID, finishes the main screen and starts the
        // login screen.
        assertEquals("", PreUtils.getId(RuntimeEnvironment.getApplication()));
        assertTrue(main.get().isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main.get())).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        login.findViewById(R.id.tv_login_action).performClick();
        // The backend now holds the new password, so logging in with abc123 succeeds.
        awaitToast("登录成功");
    }

    @Test
    public void refusesMissingOrUnequalPasswordsAndAWrongCurrentOne() {
        loggedIn("3");
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // The device checks run in the order current, new, confirmation, equality, and each toast
        // is read right after its click.
        type(update, "", "abc123", "abc123");
        assertEquals("请输入当前密码", ShadowToast.getTextOfLatestToast());
        type(update, "654321", "", "abc123");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(update, "654321", "abc123", "");
        assertEquals("请再一次输入密码", ShadowToast.getTextOfLatestToast());
        type(update, "654321", "abc123", "abc124");
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch empties the confirmation field.
        assertEquals("", ((EditText) update.findViewById(R.id.et_update_newpwd2)).getText().toString());
        // A wrong current password passes the device checks and is refused by the backend.
        type(update, "123456", "abc123", "abc123");
        awaitToast("当前密码错误");
    }
}
