// Stand-in for ShareSDK's QQ platform class, written for this project from its callers; not the SDK's code.
package cn.sharesdk.tencent.qq;

/** Names the QQ share platform for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
