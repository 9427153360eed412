/*
 * Loads the article for iType 5 from "article.getinfo" and shows its title in the header and its
 * HTML content in a WebView. onCreate binds the views, and initView creates the client and makes
 * the request. The answer arrives in successCallback with tag 0. Back simply closes the screen;
 * mComplete first posts "AGREE_REGISTER" on EventBus and then closes it.
 */
package com.ixsario.jzaunt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.HouseUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class AboutUsActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.mComplete)
    TextView mComplete;
    @BindView(R.id.mWebView)
    WebView mWebView;


    HttpClientPost client;
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_details_layout);
        // Binding comes before initView, because the callbacks write to mTitle and mWebView.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        client = new HttpClientPost(this);
        // The request always uses iType 5.
        getData(5);
    }

    @OnClick({R.id.ll_back, R.id.mComplete})
    public void onViewClicked(View view) {
        // Given the two ids in @OnClick, any click other than ll_back comes from mComplete.
        if (view.getId() == R.id.ll_back) {
            finish();
        } else {
            // The empty Object carries no data; only the tag "AGREE_REGISTER" matters to
            // subscribers. It is posted before the screen finishes.
            EventBus.getDefault().post(new Object(), "AGREE_REGISTER");
            finish();
        }
    }

    private void getData(int iType) {
        Map<String, Object> map = new TreeMap<>();
        map.clear();
        map.put("iType", iType);
        showLoading();
        // HttpClientPost adds credential keys to this map before sending.
        client.post(0, "article.getinfo", map);
    }

    @Override
    public void successCallback(final int tag, String result) {
        try {
            // Called first so loading ends even if parsing fails. A bad body or missing field
            // leaves the screen unchanged and shows the request error.
            dismissLoading();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
            } else {
                // Only tag 0 is handled; any other tag leaves the screen unchanged.
                switch (tag) {
                    case 0:
                        mTitle.setText(object.getJSONObject("data").getString("sTitle"));
                        // The content is passed through HouseUtils.getNewContent and then loaded
                        // as UTF-8 HTML with no base URL.
                        mWebView.loadDataWithBaseURL(null, HouseUtils.getNewContent(object.getJSONObject("data").getString("sContent")), "text/html", "UTF-8", null);
                        break;
                }
            }
        } catch (Exception e) {
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");

    }
}
