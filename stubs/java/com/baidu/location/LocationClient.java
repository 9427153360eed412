// Stand-in for the Baidu location SDK's LocationClient, written for this project from its callers; not the SDK's code.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A location device with a fixed position: each start() delivers one fix to the registered
 * listeners on the main thread, unless stop() comes first.
 */
public class LocationClient {
    /** The stand-in's fix: central Beijing. */
    private static final double FIX_LATITUDE = 39.9087;
    private static final double FIX_LONGITUDE = 116.3975;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            BDLocation fix = new BDLocation(FIX_LATITUDE, FIX_LONGITUDE);
            // A listener may stop the client or unregister while hearing the fix.
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                if (started && listeners.contains(listener)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
