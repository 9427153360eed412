/*
 * Lets the user ask to withdraw money up to an available amount passed in the float extra "total".
 * The entered amount is checked against that total and, if it passes, posted to
 * "withdrawal.applyv21". On success the screen opens the withdrawal record list and posts two
 * EventBus events tagged "REFRESH_ABOUTME" and "REFRESH_ABOUTME_WITHDRAW" so subscribers elsewhere
 * can refresh. It then finishes.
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
import com.ixsario.jzaunt.utils.PreUtils;
import com.example.weight.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TiXianActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {

    @BindView(R.id.tv_tixian_money)
    TextView tvTixianMoney;
    @BindView(R.id.et_tixian_money)
    EditText etTixianMoney;

    /**
     * Upper bound for a withdrawal; set once from the intent and not changed after.
     */
    float total;
    private HttpClientPost httpClientPost;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing, in which case every positive amount is refused
        // as too high.
        total = getIntent().getFloatExtra("total",0.0f);
        tvTixianMoney.setText("￥"+ StringUtils.floatTwo(total));

        httpClientPost = new HttpClientPost(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_tixian_jilu, R.id.btn_tixian_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_tixian_jilu:
                startActivity(new Intent(this, TiXianRecordListActivity.class));
                break;
            case R.id.btn_tixian_action:
                judgeViewIsNull();
                break;
        }
    }

    void judgeViewIsNull(){
        if (StringUtils.isEmpty(etTixianMoney.getText().toString())){
            showToast("请输入提现金额");
        } else {
            // Text that does not parse counts as zero and gets the same prompt as an empty field.
            float money;
            try {
                money = Float.parseFloat(etTixianMoney.getText().toString());
            } catch (NumberFormatException e) {
                // A lone "." is no amount either.
                money = 0;
            }
            // Example: with total 30, "0.00" is refused as empty, "50" as too high, and "30"
            // passes because only a strictly larger amount is refused.
            if(money == 0){
                showToast("请输入提现金额");
            } else if (money > total){
                showToast("提现金额不能高于可申请提现金额");
            } else {
                applyWithDrawTask();
            }
        }
    }

    void applyWithDrawTask(){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("iUserType","1");
        map.put("iUserID",PreUtils.getId(this));
        // The amount is sent as the text the user typed, not the parsed float.
        map.put("dWValue",etTixianMoney.getText().toString());
        map.put("iApplyChannel",0);
        map.put("sOpenID",PreUtils.getOpenId(this));
        httpClientPost.post(0, "withdrawal.applyv21",map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")){
                showToast(object.getString("message"));
                dismissLoading();
            } else {
                showToast(object.getString("message"));
                // The record list is started before this screen finishes, so the user lands on it.
                startActivity(new Intent(this,TiXianRecordListActivity.class));
                // This EventBus delivers by tag and by the payload's type, so the Integer 0 and
                // the plain Object here reach only subscribers declared for those types.
                EventBus.getDefault().post(0,"REFRESH_ABOUTME");
                EventBus.getDefault().post(new Object(),"REFRESH_ABOUTME_WITHDRAW");
                finish();
            }

        } catch (Exception e){
            // Reached on a reply that is not JSON or lacks "success" or "message"; the screen
            // stays open.
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
