/*
 * Lets the user change the login password. The click handler checks the three input fields in
 * order and shows a toast for the first problem it finds. If all checks pass, it MD5-hashes the
 * old and new passwords and posts them with the stored login id. The response arrives through the
 * HttpClientPost callback interface, which this activity implements: a JSON "success" flag either
 * finishes back to MainActivity or shows the server's message, and any error shows a generic retry
 * toast.
 */
package com.ixsario.jzaunt.ui;

import android.content.Intent;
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
import com.ixsario.jzaunt.utils.PreUtils;
import com.example.weight.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback
{
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //旧密码
    @BindView(R.id.et_update_oldpwd)
    EditText etUpdateOldpwd;
    //新密码
    @BindView(R.id.et_update_newpwd)
    EditText etUpdateNewpwd;
    //确认新密码
    @BindView(R.id.et_update_newpwd2)
    EditText etUpdateNewpwd2;

    /**
     * Created in inintView with this activity as the callback receiver, so its responses come back
     * to successCallback and errorCallback.
     */
    private HttpClientPost httpClientPost;

    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepwd);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the bound views are already set when the title is
        // written.
        inintView();
    }

    private void inintView()
    {
        // Registers this activity with the application-wide activity registry.
        MyApplication.addActivity(this);
        tvTitle.setText("修改登录密码");
        httpClientPost=new HttpClientPost(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_update_action})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_update_action:
                judgeViewIsNull();
                break;
        }
    }

    void judgeViewIsNull()
    {
        // The checks run in order and stop at the first failure. The old password is checked
        // first, then the new one, then the confirmation, and last whether the two new entries
        // match.
        if (StringUtils.isEmpty(etUpdateOldpwd.getText().toString()))
            showToast("请输入当前密码");
        else if (StringUtils.isEmpty(etUpdateNewpwd.getText().toString()))
            showToast("请输入新密码");
        else if (StringUtils.isEmpty(etUpdateNewpwd2.getText().toString()))
            showToast("请再一次输入密码");
        else if(!etUpdateNewpwd.getText().toString().equals(etUpdateNewpwd2.getText().toString())){
            showToast("两次密码输入不一致，请重新输入");
        // Only the confirmation field is cleared on a mismatch, so the user retypes just that
        // entry.
        etUpdateNewpwd2.setText("");
        }
        else
            modifyPwdTask();
    }

    /****************
     * 修改密码的网络请求
     */
    void modifyPwdTask()
    {
        // Tag 0 passed to post below is the only tag successCallback acts on, so this request and
        // that switch must stay in step.
        Map<String, Object> treeMap = new TreeMap<>();
        // PreUtils.getId returns an empty string when no id has been saved, and that empty value
        // is sent as is.
        treeMap.put("iAuntID", PreUtils.getId(UpdatePwdActivity.this));
        // Both passwords are sent as MD5 hashes rather than plain text.
        treeMap.put("sOldPwd", MD5Utils.MD5(etUpdateOldpwd.getText().toString()));
        treeMap.put("sPwd", MD5Utils.MD5(etUpdateNewpwd.getText().toString()));
        // The loading indicator shown here is dismissed in both successCallback and errorCallback.
        showLoading();
        httpClientPost.post(0, "aunt.editpwd", treeMap);
    }

    @Override
    public void successCallback(int tag, String result)
    {
        try
        {
            // The loader is dismissed before parsing, so it also goes away when the body turns out
            // to be malformed.
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result.toString());
            // getBoolean throws if the key is missing or not a boolean, and that lands in the
            // catch below with the generic toast.
            boolean success = jsonObject.getBoolean("success");
            if (success)
            {
                switch (tag)
                {
                    case 0:
                        showToast("修改密码成功");
                        // CLEAR_TOP together with SINGLE_TOP goes back to the MainActivity already
                        // in the task and removes the activities stacked above it.
                        startActivity(new Intent(UpdatePwdActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        break;
                }
            } else
                showToast(jsonObject.getString("message"));
        } catch (Exception e)
        {
            // Catches any parse failure, including a missing "message" key when success is false.
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag)
    {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
