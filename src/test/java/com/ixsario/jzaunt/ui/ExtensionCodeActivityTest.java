/*
 * Tests the referral code screen: the code image loads, and the share dialog sends to QQ, to a
 * WeChat chat or to WeChat moments, or toasts when the app is absent. The two apps are detected
 * differently. QQ counts as installed when its package is registered in the shadow package
 * manager. WeChat's presence comes from the app's static IWXAPI, which one test replaces with a
 * proxy that records the requests sent.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.command.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ExtensionCodeActivityTest extends AppTest {

    /** Opens the share dialog and taps one of its targets. */
    private static void share(ExtensionCodeActivity activity, int target) {
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.tv_extension_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(target).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsTheCodeAndSharesToQq() {
        loggedIn("1");
        ExtensionCodeActivity activity = Robolectric.buildActivity(ExtensionCodeActivity.class,
                new Intent().putExtra("code", "JZ0001")).setup().get();
        ImageView code = activity.findViewById(R.id.iv_extension_code);
        // the stand-in's code image, cropped to the 220dp view (the error image would be 48 wide)
        await(() -> code.getDrawable() != null);
        assertEquals(220, code.getDrawable().getIntrinsicWidth());

        // Registering a package under QQ's name is what lets the QQ friend target share instead of
        // asking for QQ.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        share(activity, R.id.ll_share_qqhy);
        // The regex keeps only the titleUrl=... token from the first ShareSDK log line, so the
        // check compares just the shared link.
        assertEquals("titleUrl=" + AppConfig.SERVICE_URL + "/Mobile/share-register.html?p=1&u=1",
                ShadowLog.getLogsForTag("ShareSDK").get(0).msg.replaceAll(".*(titleUrl=\\S*).*", "$1"));
    }

    @Test
    public void sharesToAWeChatChatOrMomentsWhereWeChatIsInstalled() {
        loggedIn("1");
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // WeChat installed: the app's api answers so, and hands on what the app sends.
        MyApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((SendMessageToWX.Req) args[0]) : true);
        ExtensionCodeActivity activity = Robolectric.buildActivity(ExtensionCodeActivity.class).setup().get();
        share(activity, R.id.ll_share_wxhy);
        share(activity, R.id.ll_share_pyq);
        // Requests are recorded in click order: the chat target first with the Session scene, then
        // moments with the Timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        // The moments request must carry the register page link as its web page object.
        assertEquals(AppConfig.SERVICE_URL + "/Mobile/share-register.html?p=1&u=1",
                ((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);
    }

    @Test
    public void asksForWeChatOrQqWhereMissing() {
        loggedIn("1");
        ExtensionCodeActivity activity = Robolectric.buildActivity(ExtensionCodeActivity.class).setup().get();
        // This test gives the app no recording api and registers no QQ package, so each target
        // toasts its install prompt.
        share(activity, R.id.ll_share_wxhy);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        share(activity, R.id.ll_share_qqkj);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
