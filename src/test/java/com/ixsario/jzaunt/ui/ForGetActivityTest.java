/*
 * Tests the forgotten-password flow end to end against the test backend: request a code, enter it,
 * set a new password, then log in with it on the first login screen. Each screen is built from the
 * intent the previous one started. The second test walks the local phone and code checks for both
 * the code button and the next button, then a backend refusal and a connection failure.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.utils.PreUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForGetActivityTest extends AppTest {

    @Test
    public void resetsForgottenPasswordAndLogsInWithIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_forget));
        ForGetActivity forget = Robolectric.buildActivity(ForGetActivity.class, nextStarted(login)).setup().get();
        Button button = forget.findViewById(R.id.btn_forget_getcode);
        ((EditText) forget.findViewById(R.id.et_forget_phone)).setText("13800000003");
        click(button);
        // The countdown may already have ticked once when the text is first seen, so both 60S and
        // 59S are accepted.
        await(() -> button.getText().toString().matches("(60|59)S"));
        assertFalse(button.isClickable());
        // The remaining count is parsed so that one second on the paused main looper can be shown
        // to lower it by exactly one, for example 59S to 58S.
        int left = Integer.parseInt(button.getText().toString().replace("S", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1 + "S", button.getText().toString());
        // Sixty more seconds run the count past zero, after which the button reads 重新获取 and is
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());

        // The code sent to this phone is read from backend state, where codes are keyed by phone
        // number.
        String code = backend.state().getAsJsonObject("codes").get("13800000003").getAsString();
        EditText codeView = forget.findViewById(R.id.et_forget_code);
        // Adding 1 modulo 1000000 always gives a different code: 123456 becomes 123457, and 999999
        // wraps to 0.
        codeView.setText(String.valueOf((Integer.parseInt(code) + 1) % 1000000));
        click(forget.findViewById(R.id.tv_forget_next));
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        codeView.setText(code);
        click(forget.findViewById(R.id.tv_forget_next));
        // Only the correct code finishes the screen and starts the reset screen, which shows the
        // same phone number.
        assertTrue(forget.isFinishing());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, nextStarted(forget)).setup().get();
        assertEquals("13800000003", ((TextView) reset.findViewById(R.id.tv_resetpwd_phone)).getText().toString());
        ((EditText) reset.findViewById(R.id.et_resetpwd_pwd)).setText("112233");
        ((EditText) reset.findViewById(R.id.et_resetpwd_pwd2)).setText("112233");
        click(reset.findViewById(R.id.tv_resetpwd_action));
        awaitToast("密码重置成功，请重新登录");
        assertTrue(reset.isFinishing());

        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("112233");
        click(login.findViewById(R.id.tv_login_action));
        awaitToast("登录成功");
        // The stored id 3 shows that the login with the new password succeeded for this phone.
        assertEquals("3", PreUtils.getId(login));
    }

    @Test
    public void eachPhoneAndCodeCheckShowsItsMessage() {
        ForGetActivity forget = Robolectric.buildActivity(ForGetActivity.class, new Intent()).setup().get();
        EditText phone = forget.findViewById(R.id.et_forget_phone);
        Button button = forget.findViewById(R.id.btn_forget_getcode);
        for (int id : new int[]{R.id.btn_forget_getcode, R.id.tv_forget_next}) {
            phone.setText("");
            click(forget.findViewById(id));
            assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
            // This number has 11 digits but starts with 2, so it must fail the format check rather
            // than the empty check.
            phone.setText("23800000003");
            click(forget.findViewById(id));
            assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        }
        phone.setText("13800000003");
        click(forget.findViewById(R.id.tv_forget_next));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A well-formed number the backend does not know. The button stays clickable, so no
        // countdown starts after a refusal.
        phone.setText("13900000000");
        click(button);
        awaitToast("该手机号未注册");
        assertTrue(button.isClickable());
        // Pointing the service URL at a port where nothing listens makes the request fail, which
        // gives the generic error toast; the button stays clickable here too.
        AppConfig.SERVICE_URL = "http://127.0.0.1:1";
        click(button);
        awaitToast("服务请求异常，请稍后再试！");
        assertTrue(button.isClickable());
    }
}
