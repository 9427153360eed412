/*
 * Walks the reset-password screen through its on-device checks and then a backend refusal, using a
 * phone number and a code passed in the intent.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ResetPwdActivityTest extends AppTest {

    @Test
    public void eachPasswordCheckShowsItsMessageAndBackendRefusesUnsentCode() {
        Intent intent = new Intent().putExtra("tel", "13800000003").putExtra("code", "123456");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        EditText pwd = reset.findViewById(R.id.et_resetpwd_pwd);
        EditText pwd2 = reset.findViewById(R.id.et_resetpwd_pwd2);
        View action = reset.findViewById(R.id.tv_resetpwd_action);
        // The empty and unequal inputs are caught on the device, so each toast is read right after
        // the click; only the last submit waits for the backend.
        click(action);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("112233");
        click(action);
        assertEquals("请再一次输入密码", ShadowToast.getTextOfLatestToast());
        pwd2.setText("112234");
        click(action);
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch also empties the confirmation field.
        assertEquals("", pwd2.getText().toString());

        pwd2.setText("112233");
        click(action);
        // No code was requested for this number, so the backend has none to match 123456 and
        // answers 验证码错误. The screen stays open and the third aunt's stored password is left
        // unchanged.
        awaitToast("验证码错误");
        assertFalse(reset.isFinishing());
        assertEquals("c33367701511b4f6020ec61ded352059", backend.state().getAsJsonArray("aunts").get(2).getAsJsonObject().get("sPwd").getAsString());
    }
}
