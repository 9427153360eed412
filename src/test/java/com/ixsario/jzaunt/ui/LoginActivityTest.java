package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.utils.PreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

    @Test
    public void logsInAndOpensMainWithThreeTabs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.tv_login_action).performClick();
        awaitToast("登录成功");

        assertEquals("1", PreUtils.getId(RuntimeEnvironment.getApplication()));
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.cb_main_order).performClick();
        activity.findViewById(R.id.cb_main_center).performClick();
        shadowOf(activity.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown.add(fragment.getClass().getSimpleName() + (fragment.isHidden() ? "" : "*"));
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("DoingFragment", "OrderListFragment", "CenterFragment*")));
    }
}
