package com.ixsario.jzaunt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.UserInforEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.ui.ExtensionCodeActivity;
import com.ixsario.jzaunt.ui.MyYongJInActivity;
import com.ixsario.jzaunt.ui.ServiceListActivity;
import com.ixsario.jzaunt.ui.UserInfoActivity;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：个人中心页面
 */
public class CenterFragment extends BaseFragment implements HttpClientPost.HttpUtilHelperCallback {
    @BindView(R.id.iv_center_head)
    ImageView ivCenterHead;
    @BindView(R.id.tv_center_name)
    TextView tvCenterName;
    @BindView(R.id.tv_center_phone)
    TextView tvCenterPhone;
    Unbinder unbinder;
    HttpClientPost httpClientPost;
    /**
     * aunt.get 返回的阿姨信息，各入口从这里取参数；未加载时点击入口重新获取
     */
    UserInforEntity entity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, null);
        unbinder = ButterKnife.bind(this, view);
        inintView();
        return view;
    }

    private void inintView() {
        httpClientPost = new HttpClientPost(this);
        EventBus.getDefault().register(this);
        getUserInforTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 提现或绑定微信后刷新
     */
    @Subscriber(tag = "REFRESH_ABOUTME")
    void refresh(Integer o) {
        getUserInforTask();
    }

    @OnClick({R.id.tv_center_info, R.id.tv_center_yongjin, R.id.tv_center_code, R.id.tv_center_service})
    public void onViewClicked(View view) {
        if (entity == null && view.getId() != R.id.tv_center_service) {
            getUserInforTask();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_center_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("entity", entity));
                break;
            case R.id.tv_center_yongjin:
                startActivity(new Intent(getActivity(), MyYongJInActivity.class).putExtra("openId", entity.sOpenID));
                break;
            case R.id.tv_center_code:
                startActivity(new Intent(getActivity(), ExtensionCodeActivity.class).putExtra("code", entity.sCode));
                break;
            case R.id.tv_center_service:
                startActivity(new Intent(getActivity(), ServiceListActivity.class));
                break;
        }
    }

    void getUserInforTask() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("iAuntID", PreUtils.getId(getActivity()));
        httpClientPost.post(0, "aunt.get", params);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
            } else {
                entity = UtilJSONHelper.getSingleBean(object.getString("data"), UserInforEntity.class);
                Glide.with(getActivity()).load(entity.sImageSrc)
                        .apply(RequestOptionsUtils.getDefaultHeadRequestOptions())
                        .into(ivCenterHead);
                tvCenterName.setText(entity.sName);
                tvCenterPhone.setText(entity.sPhone);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
