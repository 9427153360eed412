/*
 * Password-recovery screen that gets a verification code for a phone number and then hands the
 * number and code to ResetPwdActivity. The get-code button sends "aunt.forgetpwdsendcode" with
 * request tag 0, and successCallback stores the returned "data" as the expected code and starts a
 * 60-second countdown on that button. The next button passes only when the phone is valid and the
 * typed code equals the stored one. The get-code button is disabled while a request is in flight
 * and re-enabled on every failure path.
 */
package com.ixsario.jzaunt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.weight.TimeCount;
import com.example.weight.utils.RegexMatcherUtils;
import com.example.weight.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ForGetActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText etForgetCode;
    @BindView(R.id.btn_forget_getcode)
    Button btnForgetGetcode;
    /**
     * Built with this activity as its callback, so replies arrive in successCallback or
     * errorCallback carrying the tag passed to post.
     */
    private HttpClientPost httpClientPost;

    /**
     * Holds the code from the last successful send; judgeViewIsNull compares the typed code
     * against it.
     */
    String code = "";
    /**
     * Countdown tied to the get-code button; created in inintView, started only after a successful
     * send, cancelled in onDestroy.
     */
    TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        inintView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        // Binding must come before the lines below, because the title view and the button handed
        // to TimeCount are bound fields.
        ButterKnife.bind(this);
        httpClientPost = new HttpClientPost(this);
        tvTitle.setText("忘记密码");
        // 60000 ms in 1000 ms steps gives 60 one-second ticks.
        time = new TimeCount(60000L, 1000L, btnForgetGetcode);
    }

    @OnClick({R.id.ll_back, R.id.btn_forget_getcode, R.id.tv_forget_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_forget_getcode:
                judegPhoneIsNull();
                break;
            case R.id.tv_forget_next:
                judgeViewIsNull();
                break;
        }
    }


    /**
     * The checks run in order: empty phone, bad phone format, empty code, code mismatch. The first
     * failure shows its toast and stops.
     */
    void judgeViewIsNull() {
        if (StringUtils.isEmpty(etForgetPhone.getText().toString())) {
            showToast("请输入手机号");
        } else if (!RegexMatcherUtils.isTel(etForgetPhone.getText().toString())) {
            showToast("请输入正确手机号");
        } else if (StringUtils.isEmpty(etForgetCode.getText().toString())) {
            showToast("请输入验证码");
        } else if (!code.equals(etForgetCode.getText().toString())) {
            showToast("验证码错误，请重新输入");
        } else {
            // The activity finishes after starting the reset screen, so Back from there does not
            // return here.
            startActivity(new Intent(this, ResetPwdActivity.class).putExtra("code", etForgetCode.getText().toString()).putExtra("tel", etForgetPhone.getText().toString()));
            finish();
        }
    }

    /**
     * Applies the same two phone checks as judgeViewIsNull before any request is sent.
     */
    void judegPhoneIsNull() {
        if (StringUtils.isEmpty(etForgetPhone.getText().toString())) {
            showToast("请输入手机号");
        } else if (!RegexMatcherUtils.isTel(etForgetPhone.getText().toString())) {
            showToast("请输入正确手机号");
        } else {
            getCodeTask();
        }
    }

    void getCodeTask() {
        // Disabling the button blocks repeat sends while the request is pending. Both failure
        // callbacks re-enable it; on success it stays disabled while the countdown runs.
        btnForgetGetcode.setClickable(false);
        showLoading();
        Map<String, Object> maps = new TreeMap();
        maps.put("sPhone", etForgetPhone.getText().toString());
        httpClientPost.post(0, "aunt.forgetpwdsendcode", maps);
    }


    /**
     * A reply with "success" false re-enables the button and shows the server's message. A
     * successful tag-0 reply stores the code and starts the countdown. Any JSON error, including a
     * missing key, lands in the catch and also re-enables the button.
     */
    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result.toString());
            if (!jsonObject.getBoolean("success")) {
                btnForgetGetcode.setClickable(true);
                showToast(jsonObject.getString("message"));
            } else {
                switch (tag) {
                    case 0:
                        code = jsonObject.getString("data");
                        time.start();
                        break;
                }
            }
        } catch (Exception e) {
            btnForgetGetcode.setClickable(true);
            showToast("服务请求异常，请稍后再试！");
        }

    }

    /**
     * This is the transport-failure path; it re-enables the button so the user can request the
     * code again.
     */
    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        btnForgetGetcode.setClickable(true);
    }

}
