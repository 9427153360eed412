/*
 * Receives results from the WeChat SDK, both share results and login authorizations. Whether a
 * result is treated as a share or a login depends only on the PreUtils login flag. A successful
 * login runs three HttpClientPost requests, told apart by tag: exchange the code for a token (0),
 * fetch the user's profile with the token (1), then bind the account on the app server (2). Each
 * successCallback step starts the next one. Failures and the final step show a toast and finish
 * the activity.
 */
package com.ixsario.jzaunt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.PreUtils;
import com.example.weight.loadimage.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, HttpClientPost.HttpUtilHelperCallback {
    private LoadingDialog loadingDialog;
    /**
     * A reused request body for the bind call, cleared before each fill; the TreeMap keeps the
     * keys sorted.
     */
    private Map<String, Object> map = new TreeMap<>();
    private HttpClientPost httpClientPost;
    /**
     * Holds the openid from the user-info step until tag 2 broadcasts it after the bind.
     */
    String sOpenID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpClientPost = new HttpClientPost(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when the activity is
        // reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The SDK reads the result carried in the intent and calls onReq or onResp on this
        // activity.
        MyApplication.api.handleIntent(intent, this);
        // In share mode the activity finishes here, after the SDK has delivered the result; in
        // login mode it stays open while the network chain runs.
        if (!PreUtils.getLoginWeiXin(this)) {
            finish();
        }
    }

    /**
     * 开启加载
     */
    public void showLoading() {
        // 设置加载加转
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
    }

    /**
     * 取消加载
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes other than these three match no case, so they produce no toast and no finish
        // here.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://授权登录失败，发送被拒绝
                if (!PreUtils.getLoginWeiXin(this)) {
                    Toast.makeText(WXEntryActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WXEntryActivity.this, "授权登录失败！！", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://发送取消
                if (!PreUtils.getLoginWeiXin(this)) {
                    Toast.makeText(WXEntryActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WXEntryActivity.this, "取消授权！", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //区分分享回调与登录授权回调
                if (!PreUtils.getLoginWeiXin(this)) {
                    Toast.makeText(WXEntryActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // In login mode an OK response is cast to SendAuth.Resp to read the one-time
                    // code that getToken exchanges.
                    getToken(((SendAuth.Resp) resp).code);
                }
                break;
        }
    }

    /**
     * 获取access_token（凭证）
     */
    private void getToken(String strCode) {
        RequestParams requestParams = new RequestParams(AppConfig.WX_API_URL + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + strCode + "&grant_type=authorization_code");
        // Tag 0 sends the token reply to the first case in successCallback.
        httpClientPost.post(0, requestParams);
    }

    /**
     * 拿到access_token和openid，拉取用户信息
     */
    private void getUserInfo(String access_token, String openid) {
        RequestParams requestParams = new RequestParams(AppConfig.WX_API_URL + "/sns/userinfo?access_token=" + access_token + "&openid=" + openid);
        // Tag 1 routes the profile reply to the step that reads openid, nickname and headimgurl.
        httpClientPost.post(1, requestParams);
    }

    /**
     * Sends the stored aunt id and the profile to aunt.bindwechat under tag 2; the loading dialog
     * stays up until the tag 2 success or the error callback.
     */
    private void bindWeiXin(String sNickname, String sImageSrc, String sOpenID) {
        try {
            showLoading();
            map.clear();
            map.put("iAuntID", PreUtils.getId(this));
            map.put("sNickname", sNickname);
            map.put("sImageSrc", sImageSrc);
            map.put("sOpenID", sOpenID);
            httpClientPost.post(2, "aunt.bindwechat", map);
        } catch (Exception e) {

        }
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            // A body with "success" set to false counts as a failure for any tag; a body without
            // that key goes on to the tag switch.
            if (object.has("success") && !object.getBoolean("success")) {
                //接口返回失败
                showToast(object.getString("message"));
                dismissLoading();
                finish();
            } else {
                switch (tag) {
                    case 0:
                        // 获取到access_token
                        getUserInfo(object.getString("access_token"), object.getString("openid"));
                        break;
                    case 1:
                        // 获取到用户信息
                        sOpenID = object.getString("openid");
                        // The openid is saved to preferences before the bind, so it stays stored
                        // even if the bind later fails.
                        PreUtils.putOpenId(this, sOpenID);
                        String sNickname = object.getString("nickname");
                        String sImageSrc = object.getString("headimgurl");
                        //绑定微信
                        bindWeiXin(sNickname, sImageSrc, sOpenID);
                        break;
                    case 2:
                        //绑定成功
                        EventBus.getDefault().post(sOpenID, "REFRESH_BINGD_WEIXIN");
                        showToast("微信绑定成功");
                        dismissLoading();
                        finish();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("微信授权出错咯");
            dismissLoading();
            finish();
        }
    }

    @Override
    public void errorCallback(int tag) {
        try {
            dismissLoading();
            showToast("微信授权失败咯");
            finish();
        } catch (Exception e) {

        }
    }
}
