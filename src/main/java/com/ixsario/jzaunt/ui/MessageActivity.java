/*
 * Detail view for one message, identified by the "iSiteMsgID" extra. It posts "msg.get" with that
 * ID, the stored user ID and user type 1. A reply whose "code" is "0" fills the title, formatted
 * time and HTML body, then posts a "REFRESH_INDEX_MSG" event. MessageListActivity subscribes to
 * that tag and reloads its first page.
 */
package com.ixsario.jzaunt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.HouseUtils;
import com.ixsario.jzaunt.utils.PreUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.webview_msg)
    WebView webviewMsg;


    private String iSiteMsgID;
    private HttpClientPost httpClientPost;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // Binding happens here, before inintView, because inintView sets the title on a bound view
        // straight away.
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        tvTitle.setText("消息详情");
        iSiteMsgID = getIntent().getStringExtra("iSiteMsgID");
        httpClientPost = new HttpClientPost(this);
        getData(iSiteMsgID);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private void getData(String iSiteMsgID) {
        showLoading();
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("iSiteMsgID", iSiteMsgID);
        maps.put("iUserID", PreUtils.getId(this));
        // User type is always 1 for this request.
        maps.put("iUserType", 1);
        httpClientPost.post(0, "msg.get", maps);
    }


    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result.toString());
            // Success is judged by the "code" field equalling "0", not by a boolean "success"
            // field.
            if (!jsonObject.getString("code").equals("0")) {
                showToast(jsonObject.getString("message"));
            } else {
                switch (tag) {
                    case 0:
                        tvMsgTitle.setText(jsonObject.getJSONObject("data").getString("sTitle"));
                        tvMsgTime.setText(HouseUtils.getTime(jsonObject.getJSONObject("data").getString("dCreateTime")));
                        // The body goes through HouseUtils.getNewContent and is loaded as UTF-8
                        // HTML with no base URL.
                        webviewMsg.loadDataWithBaseURL(null, HouseUtils.getNewContent(jsonObject.getJSONObject("data").getString("sContent")), "text/html", "UTF-8", null);
                        // Posted only after the content is shown, so the list reloads only for a
                        // message that loaded successfully.
                        EventBus.getDefault().post(new Object(), "REFRESH_INDEX_MSG");
                        break;

                }
            }
        } catch (Exception e) {
            showToast("服务请求异常，请稍后再试！");
        }

    }

    @Override
    public void errorCallback(int tag) {

        // Any exception thrown while hiding the loader or showing the toast is swallowed.
        try {
            dismissLoading();
            showToast("服务请求异常，请稍后再试！");
        } catch (Exception e) {

        }
    }
}
