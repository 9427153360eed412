/*
 * Tests the WeChat answer screen. A sign-in answer binds the aunt's WeChat openId and lets the
 * commission screen go on to withdrawal, and each failed sign-in or share answer shows its own
 * toast. A stored flag decides whether an answer is read as a sign-in or as a share.
 */
package com.ixsario.jzaunt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.ui.MyYongJInActivity;
import com.ixsario.jzaunt.ui.TiXianActivity;
import com.ixsario.jzaunt.utils.PreUtils;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WXEntryActivityTest extends AppTest {

    /** WeChat's answer to the sign-in request, as WeChat sends it to WXEntryActivity. */
    private static WXEntryActivity answer(int errCode, String code) {
        // The auth response is written into a bundle and sent as intent extras, with the app id,
        // WeChat's package and the SDK version.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void bindsWeChatAndGivesTheOpenIdToTheCommissionScreen() {
        loggedIn("1");
        // An empty openId counts as not yet bound, so the action opens a dialog offering to bind
        // WeChat.
        MyYongJInActivity yongJin = Robolectric.buildActivity(MyYongJInActivity.class,
                new Intent().putExtra("openId", "")).setup().get();
        shadowOf(yongJin.getMainLooper()).idle();
        yongJin.findViewById(R.id.tv_myj_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing 绑定微信 closes the dialog and sets the flag that marks the coming answer as a
        // sign-in.
        byText(dialog.getWindow().getDecorView(), "绑定微信").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreUtils.getLoginWeiXin(RuntimeEnvironment.getApplication()));

        // Code c1 comes back from the WeChat endpoint as openid wx-openid-c1. It is bound to aunt
        // 1 on the backend and stored on the device, and the screen closes.
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "c1");
        awaitToast("微信绑定成功");
        assertTrue(entry.isFinishing());
        assertEquals("wx-openid-c1", PreUtils.getOpenId(entry));
        synchronized (backend.state()) {
            assertEquals("wx-openid-c1", backend.state().getAsJsonArray("aunts").get(0).getAsJsonObject().get("sOpenID").getAsString());
        }
        // With an openId now known, the same action opens withdrawal.
        yongJin.findViewById(R.id.tv_myj_action).performClick();
        assertEquals(TiXianActivity.class.getName(), nextStarted(yongJin).getComponent().getClassName());
    }

    @Test
    public void showsWhyABindingOrShareAnswerFailed() {
        loggedIn("1");
        // With the flag set, answers are read as sign-in results.
        PreUtils.saveLoginWeiXin(RuntimeEnvironment.getApplication(), true);
        // Cancel and denial show their toasts right away, so the latest toast is read directly.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消授权！", ShadowToast.getTextOfLatestToast());
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("授权登录失败！！", ShadowToast.getTextOfLatestToast());
        // An empty code ends in 微信授权出错咯.
        answer(BaseResp.ErrCode.ERR_OK, "");
        awaitToast("微信授权出错咯");
        // Aunt 9 does not exist on the backend, so the bind step is refused with 绑定失败.
        loggedIn("9");
        answer(BaseResp.ErrCode.ERR_OK, "c2");
        awaitToast("绑定失败");
        // With the WeChat address unreachable the exchange fails, giving a different toast,
        // 微信授权失败咯.
        AppConfig.WX_API_URL = "http://127.0.0.1:1";
        answer(BaseResp.ErrCode.ERR_OK, "c3");
        awaitToast("微信授权失败咯");

        // With the flag cleared, the same error codes are read as share results, and a successful
        // share closes the screen.
        PreUtils.saveLoginWeiXin(RuntimeEnvironment.getApplication(), false);
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消分享！", ShadowToast.getTextOfLatestToast());
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(BaseResp.ErrCode.ERR_OK, null).isFinishing());
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }
}
