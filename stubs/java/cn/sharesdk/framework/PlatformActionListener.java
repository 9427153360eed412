// Stand-in for ShareSDK's PlatformActionListener, written for this project from its callers; not the SDK's code.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Hears how an action on a Platform (such as a share) ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
