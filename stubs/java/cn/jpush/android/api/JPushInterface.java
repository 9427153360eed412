// Stand-in for the JPush Android SDK's JPushInterface, written for this project from its callers; not the SDK's code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

/**
 * A push service that runs inside the app: it keeps this device's alias, tags and stopped state in
 * memory and receives no messages.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean stopped;
    private static String alias;
    private static Set<String> tags;

    public static void init(Context context) {
        Log.d(TAG, "init, stopped=" + stopped);
    }

    /**
     * A null alias or null tags leave the ones set before; the callback, if any, gets code 0 and
     * the values given.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias;
        }
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        Log.d(TAG, "alias=" + JPushInterface.alias + " tags=" + JPushInterface.tags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
        Log.d(TAG, "push stopped");
    }

    public static void resumePush(Context context) {
        stopped = false;
        Log.d(TAG, "push resumed");
    }
}
