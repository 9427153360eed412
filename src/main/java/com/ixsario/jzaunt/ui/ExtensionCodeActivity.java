/*
 * Shows the user's promotion code image and lets the user share a link to the share-register page.
 * Glide loads the image from AppConfig.CODE_URL followed by the "code" extra. The share button
 * opens a ShareDialog, and its shareClick callback builds the link from SERVICE_URL, the user id
 * from PreUtils and a fixed u=1. The WeChat types check Utils.isWxPay and the QQ types check
 * AppUtils.isQQClientAvailable before sharing; when the check fails, a toast is shown and nothing
 * is shared.
 */
package com.ixsario.jzaunt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;

import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.AppConfig;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;
import com.ixsario.jzaunt.utils.ShareUtils;
import com.ixsario.jzaunt.utils.Utils;
import com.ixsario.jzaunt.weight.ShareDialog;
import com.example.weight.utils.AppUtils;

public class ExtensionCodeActivity extends BaseActivity implements ShareDialog.ShareCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_extension_code)
    ImageView iv_extension_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extension_code);
        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("我的推广码");
        // If the extra is absent, the concatenation below appends the text "null".
        String code = getIntent().getStringExtra("code");
        // Glide.with(this) ties the load to this activity's lifecycle and uses the default options
        // from RequestOptionsUtils.
        Glide.with(this).
                load(AppConfig.CODE_URL+code).
                apply(RequestOptionsUtils.getDefaultImgRequestOptions())
                .into(iv_extension_code);
    }

    /**
     * ll_extension_code is listed but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.ll_back, R.id.ll_extension_code, R.id.tv_extension_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_extension_share:
                // This activity is passed both as the context and as the ShareCallback, so the
                // dialog's choice comes back to shareClick.
                new ShareDialog(this).builder(this).showDialog();
                break;
        }
    }

    @Override
    public void shareClick(int type) {
        // Type 1 shares to a WeChat chat, type 2 to 朋友圈. Types 3 and 4 both share to QQ with the
        // same link.
        switch (type) {
            case 1:
                //微信好友
                if (!Utils.isWxPay()) {
                    showToast("请先安装微信");
                    break;
                }
                // The first argument is 0 here and 1 in case 2, and that is the only difference
                // between the two cases. With user id 42 the link ends in
                // share-register.html?p=42&u=1.
                ShareUtils.wechatShare(0, this,AppConfig.SERVICE_URL+"/Mobile/share-register.html?p="+ PreUtils.getId(this)+"&u=1");
                break;
            case 2:
                if (!Utils.isWxPay()) {
                    showToast("请先安装微信");
                    break;
                }
                ShareUtils.wechatShare(1, this,AppConfig.SERVICE_URL+"/Mobile/share-register.html?p="+ PreUtils.getId(this)+"&u=1");
                break;
            case 3:
                //QQ好友
                Utils.showToast(this, "QQ好友");
                if (!AppUtils.isQQClientAvailable(this)) {
                    showToast("请先安装QQ");
                    break;
                }
                // The first two arguments are null, and QQ.NAME selects the platform.
                ShareUtils.share(null, null, AppConfig.SERVICE_URL+"/Mobile/share-register.html?p="+ PreUtils.getId(this)+"&u=1", QQ.NAME);
                break;
            case 4:
                Utils.showToast(this, "QQ好友");
                if (!AppUtils.isQQClientAvailable(this)) {
                    showToast("请先安装QQ");
                    break;
                }
                ShareUtils.share(null, null, AppConfig.SERVICE_URL+"/Mobile/share-register.html?p="+ PreUtils.getId(this)+"&u=1", QQ.NAME);
                break;
        }
    }

}
