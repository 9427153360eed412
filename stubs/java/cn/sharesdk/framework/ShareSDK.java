// Stand-in for ShareSDK's ShareSDK entry class, written for this project from its callers; not the SDK's code.
package cn.sharesdk.framework;

/** Hands out the share platform of a name, such as QQ.NAME. */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
