/*
 * Shows the user's commission amounts and lets them switch between two tabbed lists and start a
 * withdrawal. The amounts come from a "withdrawal.getinfo" post whose JSON reply lands in
 * successCallback, is parsed into entity and written to three text views. The tabs swap fragments
 * inside one container, and each fragment is created once and kept in a map. The EventBus is
 * registered in inintView and unregistered in onDestroy. While it is registered, the bus can
 * reload the amounts or deliver a newly bound WeChat openId, which the withdraw button needs
 * before it opens TiXianActivity.
 */
package com.ixsario.jzaunt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.entity.UserInforEntity;
import com.ixsario.jzaunt.fragment.BaseFragment;
import com.ixsario.jzaunt.fragment.ShouYiFragment;
import com.ixsario.jzaunt.fragment.XiaXianFragment;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
import com.ixsario.jzaunt.utils.Utils;
import com.ixsario.jzaunt.weight.AlertDialog;
import com.example.weight.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyYongJInActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_myj_totlemoney)
    TextView tvMyjTotlemoney;
    @BindView(R.id.tv_myj_tmoney)
    TextView tvMyjTmoney;
    @BindView(R.id.tv_myj_kmoney)
    TextView tvMyjKmoney;
    @BindView(R.id.tv_myj_shouyi)
    TextView tvMyjShouyi;
    @BindView(R.id.tv_myj_xiaxian)
    TextView tvMyjXiaxian;
    /**
     * False means the ShouYi tab is selected, which matches the fragment inintView shows first.
     */
    private boolean isXiaXian = false;
    /**
     * Stays null until the first reply that parses; the withdraw click checks for this.
     */
    UserInforEntity entity;
    private HttpClientPost httpClientPost;
    private FragmentManager fragmentManager;
    /**
     * The fragment now on screen, passed to setTagFragment as the one to hide.
     */
    private BaseFragment baseFragment;
    /**
     * Keyed by tab view id, so a second visit to a tab shows the existing fragment instead of
     * adding a new one.
     */
    private Map<Integer, BaseFragment> map = new HashMap<>();
    String openId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yongjin);
        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("分享收入");
        httpClientPost = new HttpClientPost(this);
        fragmentManager = getSupportFragmentManager();
        // baseFragment is still null here, so nothing is hidden and only ShouYiFragment is added
        // and shown.
        setTagFragment(R.id.tv_myj_shouyi, baseFragment);
        EventBus.getDefault().register(this);
        getWithdrawInforTask();
        // A null or empty openId makes the withdraw button offer WeChat binding instead of opening
        // TiXianActivity.
        openId=getIntent().getStringExtra("openId");
    }

    void setDataToView() {
        // Runs only after entity is parsed; each amount is formatted by Utils.floatTwo behind a
        // yuan sign.
        tvMyjTotlemoney.setText("￥" + Utils.floatTwo(entity.dCommissionValue));
        tvMyjTmoney.setText("￥" + Utils.floatTwo(entity.dTotalWValue));
        tvMyjKmoney.setText("￥" + Utils.floatTwo(entity.dCanValue));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The posted object is ignored; any event with this tag reloads the amounts.
     */
    @Subscriber(tag = "REFRESH_ABOUTME_WITHDRAW")
    void refresh(Object objectEntity) {
        getWithdrawInforTask();
    }

    /**
     * Example: the first tap on the XiaXian tab finds no map entry, so it creates XiaXianFragment,
     * adds it to mFrameLayout, hides ShouYi and shows the new one. Later taps only hide and show.
     * commitAllowingStateLoss lets the commit go through even after the state is saved.
     */
    private BaseFragment setTagFragment(int index, BaseFragment oldFragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        BaseFragment baseFragment = map.get(index);
        if (baseFragment == null) {
            switch (index) {
                case R.id.tv_myj_shouyi:
                    baseFragment = new ShouYiFragment();
                    break;
                case R.id.tv_myj_xiaxian:
                    baseFragment = new XiaXianFragment();
                    break;
            }
            fragmentTransaction.add(R.id.mFrameLayout, baseFragment);
            map.put(index, baseFragment);
        }
        if (oldFragment != null) {
            fragmentTransaction.hide(oldFragment);
        }
        fragmentTransaction.show(baseFragment);
        fragmentTransaction.commitAllowingStateLoss();
        this.baseFragment = baseFragment;
        return baseFragment;
    }

    @OnClick({R.id.ll_back, R.id.tv_myj_action, R.id.tv_myj_shouyi, R.id.tv_myj_xiaxian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_myj_action:
                if (StringUtils.isEmpty(openId)) {
                    new AlertDialog(this).builder(false)
                            .setMsg("绑定微信后，方可申请提现。提现申请通过后，会将佣金直接发放至微信钱包。")
                            .setNegativeButton("绑定微信", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loginWeiXin();
                                }
                            }).setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else if (entity == null) {
                    // The figures are not loaded yet: ask for them again instead of opening TiXianActivity.
                    getWithdrawInforTask();
                } else {
                    startActivity(new Intent(this, TiXianActivity.class).putExtra("total", entity.dCanValue));
                }
                break;
            case R.id.tv_myj_shouyi:
                // Tapping the tab that is already selected does nothing, so no extra transaction
                // runs.
                if (isXiaXian) {
                    isXiaXian = false;
                    tvMyjShouyi.setTextColor(getResources().getColor(R.color.white));
                    tvMyjShouyi.setBackgroundColor(getResources().getColor(R.color.green));
                    tvMyjXiaxian.setTextColor(getResources().getColor(R.color.green));
                    tvMyjXiaxian.setBackgroundColor(getResources().getColor(R.color.white));
                    setTagFragment(R.id.tv_myj_shouyi, baseFragment);
                }
                break;
            case R.id.tv_myj_xiaxian:
                if (!isXiaXian) {
                    isXiaXian = true;
                    tvMyjShouyi.setTextColor(getResources().getColor(R.color.green));
                    tvMyjShouyi.setBackgroundColor(getResources().getColor(R.color.white));
                    tvMyjXiaxian.setTextColor(getResources().getColor(R.color.white));
                    tvMyjXiaxian.setBackgroundColor(getResources().getColor(R.color.green));
                    setTagFragment(R.id.tv_myj_xiaxian, baseFragment);
                }
                break;
        }
    }

    private void loginWeiXin() {
        // The flag is stored before the auth request is sent; the bound openId comes back later
        // through the REFRESH_BINGD_WEIXIN subscriber.
        PreUtils.saveLoginWeiXin(this, true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MyApplication.api.sendReq(req);
    }

    @Subscriber(tag = "REFRESH_BINGD_WEIXIN")
    void updataBindWeiXin(String boundOpenId) {
        // Tells the REFRESH_ABOUTME subscribers to reload, then stores the id so the next withdraw
        // tap opens TiXianActivity.
        EventBus.getDefault().post(0, "REFRESH_ABOUTME");
        openId=boundOpenId;
    }

    //获取提现信息
    void getWithdrawInforTask() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request sends the stored user id with user type 1. Tag 0 is passed through to both
        // callbacks but is not read there.
        map.put("iUserID", PreUtils.getId(this));
        map.put("iUserType", 1);
        httpClientPost.post(0, "withdrawal.getinfo", map);
    }

    @Override
    public void successCallback(int tag, String result) {



        try {
            // The loader is dismissed first, so it closes on every path, including an exception.
            dismissLoading();
            JSONObject object = new JSONObject(result.toString());
            // A reply marked as not successful shows its own message, and entity and the view are
            // left unchanged.
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                dismissLoading();
                return;
            }
            // Any parse error is caught below, which leaves entity and the view as they were and shows the error.
            entity = UtilJSONHelper.getSingleBean(object.getString("data"), UserInforEntity.class);
            setDataToView();
        } catch (Exception ex) {
            showToast("服务请求异常，请稍后再试！");

        }

    }

    @Override
    public void errorCallback(int tag) {
        // On a failed request, entity keeps its last value, so the withdraw button still behaves
        // as it did before.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
