/*
 * A form that adds a remark to an order. The OrderEntity comes from the intent extra "entity", and
 * submit sends the remark to "aunt.adddesc" only when the text is not empty. On success the screen
 * shows a toast, posts "CLOSE_ORDER_DETAILS" on EventBus and finishes. A server failure or request
 * error shows a message and leaves the form open with its text, so the user can submit again.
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
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.PreUtils;
import com.example.weight.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class AddBeiZhuActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_beizhu_content)
    EditText etBeizhuContent;
    HttpClientPost httpClientPost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beizhu);
        inintView();
    }

    private void inintView() {
        // Registers this activity with MyApplication.
        MyApplication.addActivity(this);
        // Must come before setText, because tvTitle is null until bound.
        ButterKnife.bind(this);
        tvTitle.setText("添加备注");
        httpClientPost = new HttpClientPost(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_beizhu_canel, R.id.btn_beizhu_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Cancel behaves exactly like back.
            case R.id.btn_beizhu_canel:
                finish();
                break;
            case R.id.btn_beizhu_submit:
                judgeViewIsNull();
                break;
        }
    }

    void judgeViewIsNull() {
        // Only an empty field is blocked; any other text is sent exactly as typed.
        if (StringUtils.isEmpty(etBeizhuContent.getText().toString())) {
            showToast("请填写评论内容");
        } else {
            addRemarkTask();
        }
    }

    void addRemarkTask() {
        showLoading();
        // Read anew on every submit, so the starting screen must have put a Serializable
        // OrderEntity under "entity".
        OrderEntity entity = (OrderEntity) getIntent().getSerializableExtra("entity");
        Map<String, Object> map = new HashMap<>();
        map.put("iAuntID", PreUtils.getId(this));
        // The entity's ID is sent as iOrderID, and the item id and type are sent alongside it.
        map.put("iOrderID", entity.ID);
        map.put("sContent", etBeizhuContent.getText().toString());
        map.put("iOrderItemID", entity.iOrderItemID);
        map.put("iType", entity.iType);
        // The tag is 0, although successCallback does not check it.
        httpClientPost.post(0, "aunt.adddesc", map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
            } else {
                showToast("添加备注成功");
                // Posted before finish, and only after the server returns success=true.
                EventBus.getDefault().post(new Object(), "CLOSE_ORDER_DETAILS");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be parsed or is missing keys shows the same message as a network
            // error, and the form stays open.
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        // The remark text is kept, so pressing submit again resends the same request.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
