/*
 * Checks that the main screen's first back press only toasts a request to press again and does not
 * finish the activity.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import com.ixsario.jzaunt.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void firstBackPressAsksForSecond() {
        loggedIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single key-down event is enough to bring up the prompt.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
