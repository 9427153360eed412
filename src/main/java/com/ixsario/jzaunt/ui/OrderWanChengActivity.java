/*
 * Shows the details of a finished order: the order passed in the intent supplies the ids for an
 * order.getinfo request, and the server's reply replaces it and fills the screen. onCreate calls
 * inintView, which binds views, attaches an adapter over the initially empty aunts list, and posts
 * the request with tag 0; successCallback parses the reply into entity and calls setDataToView,
 * which copies the aunt items into aunts and chooses labels by entity.iType. Taps from the adapter
 * arrive in onCallClick to place a phone call, and an EventBus event tagged CLOSE_ORDER_DETAILS
 * finishes the screen.
 */
package com.ixsario.jzaunt.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.AnutWanChengAdapter;
import com.ixsario.jzaunt.adapter.AuntAdapter;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the call-click interfaces of both adapter types and serves as the callback of its own
 * HttpClientPost, so request replies return to successCallback and errorCallback.
 */
public class OrderWanChengActivity extends BaseActivity implements AnutWanChengAdapter.OnCallClickListener, AuntAdapter.OnCallClickListener, HttpClientPost.HttpUtilHelperCallback{

    @BindView(R.id.mShopUrl)
    ImageView mShopUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_service_money)
    TextView tvOrderServiceMoney;
    @BindView(R.id.tv_order_wancheng_action)
    TextView tvOrderWanchengAction;
    @BindView(R.id.tv_order_wancheng_number)
    TextView tvOrderWanchengNumber;
    @BindView(R.id.tv_order_wancheng_type)
    TextView tvOrderWanchengType;
    @BindView(R.id.tv_order_wancheng_wanchengname)
    TextView tvOrderWanchengWanchengname;
    @BindView(R.id.tv_order_wancheng_num)
    TextView tvOrderWanchengNum;
    @BindView(R.id.tv_order_wancheng_wanchengtime)
    TextView tvOrderWanchengWanchengtime;
    @BindView(R.id.tv_order_wancheng_wanchengnum)
    TextView tvOrderWanchengWanchengnum;
    @BindView(R.id.mService)
    TextView mService;
    @BindView(R.id.lisv_order_wancheng)
    ListInScrollView lisvOrderWancheng;
    @BindView(R.id.tv_order_wancheng_zjsc)
    TextView tvOrderWanchengZjsc;
    @BindView(R.id.tv_order_wancheng_zjscje)
    TextView tvOrderWanchengZjscje;
    @BindView(R.id.tv_order_wancheng_tTime)
    TextView tvOrderWanchengTTime;
    @BindView(R.id.tv_order_wancheng_payTime)
    TextView tvOrderWanchengPayTime;
    @BindView(R.id.tv_order_wancheng_sendTime)
    TextView tvOrderWanchengSendTime;
    @BindView(R.id.tv_order_wancheng_endTime)
    TextView tvOrderWanchengEndTime;
    @BindView(R.id.tv_order_wancheng_wanchengzq)
    TextView tvOrderWanchengWanchengzq;

    /**
     * tv4 and tv6 hold labels that only the iType 2 branch of setDataToView rewrites, to fit the
     * delivery and receipt times shown there.
     */
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_order_wancheng_zpayTime)
    TextView tvOrderWanchengZpayTime;
    /**
     * Made visible only by the add-time branch of setDataToView.
     */
    @BindView(R.id.mAddTimeLayout)
    LinearLayout mAddTimeLayout;

    private AnutWanChengAdapter anutWanChengAdapter;
    /**
     * Backing list shared with anutWanChengAdapter: the adapter is built over this same instance,
     * so filling it and calling notifyDataSetChanged updates the list view.
     */
    private List<OrderEntity.Aunt> aunts = new ArrayList<>();
    /**
     * Starts as the order from the intent, used only for the request ids, then is replaced by the
     * parsed server reply before the screen is filled.
     */
    OrderEntity entity;
    HttpClientPost httpClientPost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wanchegn);
        inintView();
    }

    /**
     * ButterKnife.bind must run before any view field is touched; the adapter is attached while
     * aunts is still empty and is refreshed later by setDataToView.
     */
    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("订单详情");
        anutWanChengAdapter = new AnutWanChengAdapter(this, aunts, this);
        lisvOrderWancheng.setAdapter(anutWanChengAdapter);
        // The caller must put an OrderEntity under "entity"; without it entity is null and
        // getOrderDetailsTask fails on entity.ID.
        entity = (OrderEntity) getIntent().getSerializableExtra("entity");
        httpClientPost = new HttpClientPost(this);
        getOrderDetailsTask();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in inintView so the close event no longer reaches a
        // destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from successCallback once entity holds the server data; an exception here, such as a
     * null sStartTime in the split calls, is caught there.
     */
    void setDataToView() {
        tvOrderWanchengNumber.setText("订单号：" + entity.sCode);
        tvOrderWanchengType.setText("已完成");
        tvOrderWanchengTTime.setText(entity.dCreateTime);
        tvOrderWanchengPayTime.setText(entity.sPayTime);
        lisvOrderWancheng.setFocusable(false);
        // Items are appended to whatever aunts already holds, so this relies on being called once
        // per screen.
        if (entity.getlAuntItems().size() > 0) {
            aunts.addAll(entity.getlAuntItems());
            anutWanChengAdapter.notifyDataSetChanged();
        }
        // iType selects the content: 0 and 3 show aunt count and service time, 1 a spec and
        // quantity, 2 a product with image and shipping times; any other value leaves these fields
        // as the layout set them.
        switch (entity.iType) {
            case 0:
                tvOrderWanchengWanchengname.setText("服务名称： " + entity.sName);
                tvOrderWanchengNum.setText("阿姨数量： " + entity.iAuntCount);
                // split(" ")[0] keeps the text before the first space, so a start time of "D T"
                // shows as "D" followed by the timeslot and weekday.
                tvOrderWanchengWanchengtime.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "  " + entity.sTimeslot + "（" + entity.sWeek + "）");
                tvOrderWanchengWanchengnum.setVisibility(View.VISIBLE);
                tvOrderWanchengWanchengzq.setVisibility(View.VISIBLE);
                tvOrderWanchengWanchengzq.setText("服务周期： " + entity.getiCycle());
                tvOrderWanchengWanchengnum.setText("服务次数： " + entity.iServiceTimes + "次");
                tvOrderWanchengSendTime.setText(entity.sActualStartTime);
                tvOrderWanchengEndTime.setText(entity.sActualEndTime);
                mService.setText("服务费用： ");

                // With added time, the total is dPayValue plus dAddMoney; the inner parentheses
                // make them add before joining the string, so 100 and 30 show as ￥130 rather than
                // ￥10030.
                if (entity.bIsAddTimeslot){
                    tvOrderWanchengZjsc.setVisibility(View.VISIBLE);
                    tvOrderWanchengZjscje.setVisibility(View.VISIBLE);
                    tvOrderWanchengZjsc.setText("是否追加服务时长：是");
                    tvOrderWanchengZjscje.setText("追加时间及金额：" + entity.dAddTimeslot + "小时 、 ￥" + entity.dAddMoney);
                    tvOrderServiceMoney.setText("￥" + (entity.dPayValue + entity.dAddMoney));
                    mAddTimeLayout.setVisibility(View.VISIBLE);

                    tvOrderWanchengZpayTime.setText(entity.sAddPayTime);
                }
                else{
                    // Only the add-time question line is shown here; the amount line and
                    // mAddTimeLayout keep their layout state.
                    tvOrderWanchengZjsc.setVisibility(View.VISIBLE);
                    tvOrderWanchengZjsc.setText("是否追加服务时长：否");
                    tvOrderServiceMoney.setText("￥" + entity.dPayValue);
                }
                break;
            case 1:
                tvOrderWanchengWanchengname.setText("服务名称： " + entity.sName);
                tvOrderWanchengNum.setText("规格名称： " + entity.sOtherServiceSpecName);
                tvOrderWanchengWanchengtime.setText("数量        ： " + entity.iMEASValue + entity.sUM);
                tvOrderWanchengWanchengzq.setVisibility(View.VISIBLE);
                tvOrderWanchengWanchengzq.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "  " + entity.sTimeslot + "（" + entity.sWeek + "）");
                mService.setText("服务费用： ");
                tvOrderServiceMoney.setText("￥" + entity.dPayValue);
                tvOrderWanchengSendTime.setText(entity.sActualStartTime);
                tvOrderWanchengEndTime.setText(entity.sActualEndTime);
                break;
            case 2:
                tvOrderWanchengWanchengname.setText("商品名称： " + entity.sName);
                tvOrderWanchengNum.setText("服务规格： " + entity.sCommoditySpecName);
                // Unit price is derived as dPayValue divided by iBuyNumber, e.g. a total of 90 for
                // 3 items shows 30.
                tvOrderWanchengWanchengtime.setText("商品单价： ￥" + entity.dPayValue / entity.iBuyNumber);
                tvOrderWanchengWanchengzq.setText("商品数量： " + entity.iBuyNumber);
                tvOrderWanchengWanchengzq.setVisibility(View.VISIBLE);
                mService.setText("订单总价： ");
                tvOrderServiceMoney.setText("￥" + entity.dPayValue);
                mShopUrl.setVisibility(View.VISIBLE);
                // In this branch the product image address is read from entity.sWeek and loaded by
                // Glide with the shared default request options.
                Glide.with(this).load(entity.sWeek).apply(RequestOptionsUtils.getDefaultImgRequestOptions()).into(mShopUrl);
                tv4.setText("发货时间                    ： ");
                tv6.setText("确认收货时间            ： ");
                // Goods orders fill the two time fields with delivery and finish times instead of
                // the actual service start and end.
                tvOrderWanchengSendTime.setText(entity.sDeliveryTime);
                tvOrderWanchengEndTime.setText(entity.sFinishTime);
                break;
            case 3:
                tvOrderWanchengWanchengname.setText("服务名称： " + entity.sName + "（" + entity.sPackageItemName + "）");
                tvOrderWanchengNum.setText("阿姨数量： " + entity.iAuntCount);
                tvOrderWanchengWanchengtime.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "  " + entity.sTimeslot + "（" + entity.sWeek + "）");
                mService.setText("服务费用： ");
                tvOrderServiceMoney.setText("￥" + entity.dPayValue);
                tvOrderWanchengSendTime.setText(entity.sActualStartTime);
                tvOrderWanchengEndTime.setText(entity.sActualEndTime);
                break;
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_order_wancheng_action})
    public void onViewClicked(View view) {
        // Back closes the screen; the action opens AddBeiZhuActivity with the current entity,
        // which is the server copy once the reply has arrived.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_order_wancheng_action:
                startActivity(new Intent(this, AddBeiZhuActivity.class).putExtra("entity", entity));
                break;
        }
    }


    @Override
    public void onCallClick(String phone) {
        // Runtime permission checks apply from API 23 (M); below that the install-time grant
        // suffices and the call is placed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkper = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkper != PackageManager.PERMISSION_GRANTED) {
                // When permission is missing, this tap only asks for it with request code 0; the
                // number is not dialed.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                call(phone);
            }
        } else {
            call(phone);
        }
    }

    void call(String phone) {
        // ACTION_CALL dials without a confirmation step, which is why CALL_PHONE must be granted
        // before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Receives any EventBus post with this tag, whatever its payload, and finishes the screen.
     */
    @Subscriber(tag = "CLOSE_ORDER_DETAILS")
    void close(Object object) {
        finish();
    }

    void getOrderDetailsTask() {
        // showLoading is paired with dismissLoading at the start of both callbacks.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("iOrderID", entity.ID);
        map.put("iOrderItemID", entity.iOrderItemID);
        map.put("iType", entity.iType);
        // The request carries the order id, item id and type from the passed entity plus the
        // stored id from PreUtils; tag 0 is what successCallback matches to treat the reply as
        // order details.
        map.put("iAuntID", PreUtils.getId(this));
        httpClientPost.post(0, "order.getinfo", map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result.toString());
            // A reply with success false shows the server's message and leaves the screen
            // unfilled; tags other than 0 are ignored.
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
            } else {
                switch (tag) {
                    case 0:
                        // The data string is parsed into a new OrderEntity that replaces the
                        // intent's copy for all later use.
                        entity = UtilJSONHelper.getSingleBean(jsonObject.getString("data"), OrderEntity.class);
                        setDataToView();
                        break;
                }
            }
        } catch (Exception e) {
            // Parse errors and exceptions from setDataToView end up here, leaving the screen
            // partly filled, and show the request error.
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        // Failure only clears the loading indicator and shows a fixed error toast; the fields keep
        // their layout defaults and no retry is made.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
