/*
 * Login screen that checks the phone, password and agreement flag, then posts "aunt.login" with
 * the password hashed by MD5Utils. On a successful reply it saves the user's ID, image URL, name
 * and open ID through PreUtils, resumes JPush, hands the ID to AliasOperatorHelper, opens
 * MainActivity and closes itself. It registers with EventBus in inintView and unregisters in
 * onDestroy, so an "AGREE_REGISTER" event can tick the agreement box from elsewhere. If
 * notifications are disabled at startup, it shows a two-button dialog whose second button opens
 * the settings.
 */
package com.ixsario.jzaunt.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.jpush.AliasOperatorHelper;
import com.ixsario.jzaunt.utils.MD5Utils;
import com.ixsario.jzaunt.utils.PreUtils;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.RegexMatcherUtils;
import com.example.weight.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback, OnItemClickListener {


    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;
    @BindView(R.id.mAgree)
    ImageView mAgree;
    @BindView(R.id.mLookAgree)
    TextView mLookAgree;


    /**
     * Uses this activity as its callback; the login request is the only one sent, with tag 0.
     */
    private HttpClientPost httpClientPost;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inintView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in inintView, so the agree subscriber is not called after
        // the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding to it.
        tvLoginForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mLookAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        httpClientPost = new HttpClientPost(this);
        // Registration comes after binding because the agree subscriber writes to the bound mAgree
        // view.
        EventBus.getDefault().register(this);
        if (!AppUtils.isNotificationEnabled(this)) {
            // The button array makes position 0 the refuse choice and position 1 the allow choice.
            // This activity is the item listener, so taps arrive in onItemClick.
            new AlertView("“900品质服务”想给您发送通知", "“通知”可能包括提醒、声音和图标标记。这些可在“设置中配置”", null, new String[]{"不允许", "允许"},
                    null, this, AlertView.Style.Alert, this).show();

        }

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only the second button (index 1) acts; every other position simply closes the dialog
        // with no effect.
        if (position == 1) {
            AppUtils.goToSet(this);
        }
    }

    @OnClick({R.id.tv_login_action, R.id.tv_login_forget, R.id.mAgree, R.id.mLookAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAgree:
                // A tap toggles the flag and swaps the image to match, so the two always agree.
                if (agree) {
                    agree = false;
                    mAgree.setImageResource(R.mipmap.noagren);
                } else {
                    agree = true;
                    mAgree.setImageResource(R.mipmap.agree);
                }
                break;
            case R.id.mLookAgree:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_login_action:
                judgeViewIsNull();
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForGetActivity.class));
                break;
        }
    }

    /**
     * The flag starts as true, so login goes through unless the user unticks the box.
     */
    boolean agree = true;


    /**
     * Password emptiness is checked before phone format. For example, a malformed phone with no
     * password gets the password prompt first.
     */
    void judgeViewIsNull() {
        if (StringUtils.isEmpty(etLoginPhone.getText().toString())) {
            showToast("请输入手机号");
        } else if (StringUtils.isEmpty(etLoginPwd.getText().toString())) {
            showToast("请输入密码");
        } else if (!RegexMatcherUtils.isTel(etLoginPhone.getText().toString())) {
            showToast("请输入正确手机号");
        } else if (!agree) {
            showToast("请先同意员工协议");
        } else {
            loginTask();
        }
    }


    /**
     * Unlike the tap toggle, this event always sets the flag to true.
     */
    @Subscriber(tag = "AGREE_REGISTER")
    void agree(Object o) {
        agree = true;
        mAgree.setImageResource(R.mipmap.agree);
    }

    void loginTask() {
        Map<String, Object> maps = new TreeMap<String, Object>();
        maps.put("sPhone", etLoginPhone.getText().toString());
        // Only the MD5Utils digest of the password goes into the request, never the typed text.
        maps.put("sPwd", MD5Utils.MD5(etLoginPwd.getText().toString()));
        showLoading();
        httpClientPost.post(0, "aunt.login", maps);

    }


    /**
     * A reply with "success" false only shows the server message. A successful tag-0 reply saves
     * four fields from "data", turns push back on and ends this screen.
     */
    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result.toString());
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
            } else {
                switch (tag) {
                    case 0:
                        showToast("登录成功");
                        startActivity(new Intent(this, MainActivity.class));
                        // Each getString throws if its key is missing, which sends control to the
                        // catch and its generic toast.
                        PreUtils.saveId(this, jsonObject.getJSONObject("data").getString("ID"));
                        PreUtils.saveHeadUrl(this, jsonObject.getJSONObject("data").getString("sImageSrc"));
                        PreUtils.saveName(this, jsonObject.getJSONObject("data").getString("sName"));
                        PreUtils.putOpenId(this, jsonObject.getJSONObject("data").getString("sOpenID"));
                        JPushInterface.resumePush(this);
                        AliasOperatorHelper.setJpush(this, 2, true, jsonObject.getJSONObject("data").getString("ID"));
                        // Finishing keeps Back on the main screen from returning to login.
                        finish();
                        break;
                }
            }
        } catch (Exception e) {
            showToast("服务请求异常，请稍后再试！");
        }

    }

    @Override
    public void errorCallback(int tag) {
        // Transport failure only hides the loading indicator and toasts; nothing else changes.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");

    }
}
