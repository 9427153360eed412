/*
 * Sets a new password for the phone number passed in the intent extra "tel", using the
 * verification code passed in "code". The action button first checks both password fields, then
 * posts the phone, an MD5 hash of the new password and the code to "aunt.resetpwd". The reply
 * comes back through successCallback or errorCallback. Both show a message, and only a successful
 * reply closes the screen.
 */
package com.ixsario.jzaunt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.MD5Utils;
import com.example.weight.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ResetPwdActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_resetpwd_phone)
    TextView tvResetpwdPhone;
    @BindView(R.id.et_resetpwd_pwd)
    EditText etResetpwdPwd;
    @BindView(R.id.et_resetpwd_pwd2)
    EditText etResetpwdPwd2;

    private HttpClientPost httpClientPost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        // Must run before any bound field is touched; before this call they are all null.
        ButterKnife.bind(this);

        tvTitle.setText("重置密码");
        tvResetpwdPhone.setText(getIntent().getStringExtra("tel"));
        // The activity passes itself, so replies come back to successCallback and errorCallback.
        httpClientPost = new HttpClientPost(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_resetpwd_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_resetpwd_action:
                judgeIsNull();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first that fails. For a mismatch only the confirmation
     * field is cleared, so the user retypes just that one.
     */
    void judgeIsNull(){
        if (StringUtils.isEmpty(etResetpwdPwd.getText().toString())){
            showToast("请输入新密码");
        } else if (StringUtils.isEmpty(etResetpwdPwd2.getText().toString())){
            showToast("请再一次输入密码");
        } else if (!etResetpwdPwd2.getText().toString().equals(etResetpwdPwd.getText().toString())){
            showToast("两次密码输入不一致，请重新输入");
            etResetpwdPwd2.setText("");
        } else {
            resetPwdTask();
        }
    }

    void resetPwdTask(){
        showLoading();
        Map<String,Object> map = new TreeMap<>();
        map.put("sPhone",tvResetpwdPhone.getText().toString());
        // The server gets the MD5 hash of the entered password, never the plain text.
        map.put("sPwd", MD5Utils.MD5(etResetpwdPwd.getText().toString()));
        map.put("sValidate",getIntent().getStringExtra("code"));

        // Tag 0 is the only request this screen sends, so the callbacks ignore it.
        httpClientPost.post(0,"aunt.resetpwd",map);
    }

    @Override
    public void successCallback(int tag, String result) {
        // A reply that is not JSON, or lacks "success" or "message", falls to the catch and shows
        // the generic error.
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result.toString());
            // The server's message is shown either way; only success also closes the screen.
            if (!object.getBoolean("success")){
                showToast(object.getString("message"));
            } else {
                showToast(object.getString("message"));
                finish();
            }
        }catch (Exception e){
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
