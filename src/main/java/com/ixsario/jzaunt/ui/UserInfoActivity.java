/*
 * Shows the current user's avatar, name and phone, taken from a UserInforEntity passed in the
 * launching intent under the "entity" extra. Tapping the back row closes the screen, and tapping
 * the password row opens UpdatePwdActivity.
 */
package com.ixsario.jzaunt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.entity.UserInforEntity;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;

public class UserInfoActivity extends BaseActivity
{
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //头像
    @BindView(R.id.iv_userinfo_icon)
    ImageView ivUserinfoIcon;
    //姓名
    @BindView(R.id.tv_userinfo_name)
    TextView tvUserinfoName;
    //电话
    @BindView(R.id.tv_userinfo_phone)
    TextView tvUserinfoPhone;

    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Unlike UpdatePwdActivity, the bind call happens inside inintView; it still has to stay
        // after setContentView and before tvTitle is used.
        inintView();
    }

    private void inintView()
    {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("个人信息");

        // The launching intent must carry a UserInforEntity under "entity"; if it doesn't,
        // userinfo is null and setDataToView throws on its first field access.
        UserInforEntity userinfo = (UserInforEntity) getIntent().getSerializableExtra("entity");
        setDataToView(userinfo);
    }

    void setDataToView(UserInforEntity userinfo)
    {
        //设置头像
        Glide.with(this).load(userinfo.sImageSrc)
                .apply(RequestOptionsUtils.getDefaultHeadRequestOptions()).into(ivUserinfoIcon);
        tvUserinfoName.setText(userinfo.sName);
        tvUserinfoPhone.setText(userinfo.sPhone);
    }

    @OnClick({R.id.ll_back, R.id.rl_userinfo_icon, R.id.rl_userinfo_uppwd})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_userinfo_uppwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
        }
    }
}
