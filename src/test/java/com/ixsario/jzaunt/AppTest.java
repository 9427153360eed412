package com.ixsario.jzaunt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.utils.PreUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: each test gets a fresh backend stand-in (stubs/backend) with its seed data, unless
 * -Djzaunt.service.url points at one already running (the README's run against the started stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        String url = System.getProperty("jzaunt.service.url");
        if (url == null) {
            backend = BackendServer.start(0);
            url = backend.url();
        }
        AppConfig.SERVICE_URL = url;
        AppConfig.CODE_URL = url + "/code/";
        AppConfig.WX_API_URL = url;
    }

    /**
     * Statics outlive a test in its sandbox: ButterKnife re-arms clicks by a post to the main looper, and screens
     * a test left open stay subscribed to the event bus.
     */
    @After
    public void stopBackend() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Makes the app see the named app (a map app, say) as installed. */
    protected static void install(String name) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Runs the main looper until the condition holds: the app's replies arrive from xUtils' threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A finger dragged 90dp down from the top, or up from the bottom, of the view: a pull to refresh. */
    protected static void pull(View v, boolean down) {
        float d = 90 * v.getResources().getDisplayMetrics().density, y = down ? 5 : v.getHeight() - 5, to = down ? y + d : y - d;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** A click, then the main looper runs: ButterKnife takes the next click only after that. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What a logged-in aunt has stored, as LoginActivity stores it. */
    protected static void loggedIn(String id) {
        PreUtils.saveId(RuntimeEnvironment.getApplication(), id);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first view under root showing exactly this text. */
    protected static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
