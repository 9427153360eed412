/*
 * Shows one in-progress order to the logged-in worker, lets them call contacts, navigate to the
 * customer and mark the service finished. The order passed in the intent supplies only the IDs for
 * an "order.getinfo" request. Its response replaces the entity and fills the views. A map tap
 * first ensures location permission, then starts the location client, whose first fix picks a map
 * app or web page for directions. Confirming the end dialog posts "order.finish" under tag 1.
 * successCallback tells the two requests apart by tag, broadcasts refresh events and closes the
 * screen.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.AuntAdapter;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 订单详情（正在服务）
 */
public class OrderServiceActivity extends BaseActivity implements AuntAdapter.OnCallClickListener, OnItemClickListener, HttpClientPost.HttpUtilHelperCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_service_number)
    TextView tvOrderServiceNumber;
    @BindView(R.id.tv_order_service_type)
    TextView tvOrderServiceType;
    @BindView(R.id.tv_order_service_servicename)
    TextView tvOrderServiceServicename;
    @BindView(R.id.tv_order_service_num)
    TextView tvOrderServiceNum;
    @BindView(R.id.tv_order_service_servicetime)
    TextView tvOrderServiceServicetime;
    @BindView(R.id.tv_order_service_servicezq)
    TextView tvOrderServiceServicezq;
    @BindView(R.id.tv_order_service_servicenum)
    TextView tvOrderServiceServicenum;
    @BindView(R.id.tv_order_service_money)
    TextView tvOrderServiceMoney;
    @BindView(R.id.tv_order_service_zjsc)
    TextView tvOrderServiceZjsc;
    @BindView(R.id.tv_order_service_zjscje)
    TextView tvOrderServiceZjscje;
    @BindView(R.id.tv_order_addreess)
    TextView tvOrderAddreess;
    @BindView(R.id.lisv_order_service)
    ListInScrollView lisvOrderService;
    @BindView(R.id.tv_order_lxr_phone)
    TextView tvOrderLxrPhone;
    @BindView(R.id.tv_order_lxr_name)
    TextView tvOrderLxrName;
    @BindView(R.id.tv_order_service_tTime)
    TextView tvOrderServiceTTime;
    @BindView(R.id.tv_order_service_zpayTime)
    TextView tvOrderServiceZpayTime;
    @BindView(R.id.tv_order_service_payTime)
    TextView tvOrderServicePayTime;
    @BindView(R.id.tv_order_beizhu)
    TextView tvOrderBeizhu;
    @BindView(R.id.tv_order_service_action)
    TextView tvOrderServiceAction;
    @BindView(R.id.mService)
    TextView mService;
    @BindView(R.id.tv_order_service_sendTime)
    TextView tvOrderServiceSendTime;
    @BindView(R.id.mAddTimeLayout)
    LinearLayout mAddTimeLayout;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mShopUrl)
    ImageView mShopUrl;

    /**
     * Starts as the order from the intent, used only for its IDs, and is replaced by the server's
     * copy when the tag 0 request succeeds.
     */
    OrderEntity entity;
    private AuntAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so appending here and notifying the adapter
     * is how the worker rows appear.
     */
    private List<OrderEntity.Aunt> auntList = new ArrayList<>();

    /**
     * Built with this activity, which implements HttpClientPost.HttpUtilHelperCallback, so results
     * arrive in successCallback and errorCallback with the tag passed to post.
     */
    HttpClientPost httpClientPost;

//百度地图
    LocationClient locationService;
    MyLocationListener myListener;

    /**
     * Ties the location permission request to its result in onRequestPermissionsResult; the call
     * permission uses 0 instead.
     */
    private static final int LOCATION_CODE = 1;

    /**
     * Written by MyLocationListener on each fix and read by openMap as the route origin; both stay
     * 0 until a fix arrives.
     */
    double latitude;
    double longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);
        inintView();
    }

    /**
     * ButterKnife must bind before the title and list are touched. The adapter must exist before
     * the request, and the entity must be read first, because getOrderDetailsTask takes its IDs
     * from it.
     */
    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("订单详情");
        adapter = new AuntAdapter(this, auntList, this);
        lisvOrderService.setAdapter(adapter);

        entity = (OrderEntity) getIntent().getSerializableExtra("entity");

        httpClientPost = new HttpClientPost(this);

        getOrderDetailsTask();

        // The client is only created and registered here; it starts locating when the map icon is
        // tapped and permission is present.
        initLocation();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fix that comes after the screen is gone opens no map.
        locationService.stop();
        locationService.unRegisterLocationListener(myListener);
    }

//    获取定位客户端
    void initLocation(){
        myListener = new MyLocationListener();
        locationService = new LocationClient(this); //声明LocationClient类
        locationService.registerLocationListener(myListener); //注册监听函数

    }

    /**
     * Runs after the detail response replaces the entity. Shared fields are set first, then iType
     * chooses which labels and extra rows show. An iType outside 0 to 3 leaves those views as the
     * layout has them.
     */
    void setDataToView() {
        tvOrderServiceNumber.setText("订单号：" + entity.sCode);
        tvOrderServiceType.setText("正在服务");
        tvOrderAddreess.setText(entity.sAddress);
        tvOrderLxrPhone.setText("联系电话： " + entity.sPhone);
        tvOrderLxrName.setText("联系人    ： " + entity.sNickname);
        tvOrderServiceTTime.setText(entity.dCreateTime);
        tvOrderServicePayTime.setText(entity.sPayTime);
        lisvOrderService.setFocusable(false);
        if (StringUtils.isEmpty(entity.sDescription)) {
            tvOrderBeizhu.setText("备注内容：暂无");
        } else {
            tvOrderBeizhu.setText("备注内容：" + entity.sDescription);
        }
        // Rows are appended, not replaced, and the list is redrawn only when the order has
        // workers.
        if (entity.getlAuntItems().size()>0){
            auntList.addAll(entity.getlAuntItems());
            adapter.notifyDataSetChanged();
        }

        switch (entity.iType) {
            case 0:
                tvOrderServiceServicename.setText("服务名称： " + entity.sName);
                tvOrderServiceNum.setText("阿姨数量： " + entity.iAuntCount);
                // Only the text before the first space in sStartTime is kept, followed by the time
                // slot and weekday in parentheses.
                tvOrderServiceServicetime.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "  " + entity.sTimeslot + "（" + entity.sWeek + "）");
                tvOrderServiceServicenum.setVisibility(View.VISIBLE);
                tvOrderServiceServicezq.setVisibility(View.VISIBLE);
                tvOrderServiceServicezq.setText("服务周期： " + entity.getiCycle());
                tvOrderServiceServicenum.setText("服务次数： " + entity.iServiceTimes + "次");
                tvOrderServiceSendTime.setText(entity.sActualStartTime);
                mService.setText("服务费用： ");
                // With added time, the total is the base price plus the added money. For example,
                // dPayValue 120 and dAddMoney 30 give 150, formatted by StringUtils.floatTwo. The
                // extra payment time row becomes visible too.
                if (entity.bIsAddTimeslot) {
                    tvOrderServiceZjsc.setVisibility(View.VISIBLE);
                    tvOrderServiceZjscje.setVisibility(View.VISIBLE);
                    tvOrderServiceZjsc.setText("是否追加服务时长：是");
                    tvOrderServiceZjscje.setText("追加时间及金额：" + entity.dAddTimeslot + "小时 、 ￥" + entity.dAddMoney);
                    tvOrderServiceMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue + entity.dAddMoney));
                    mAddTimeLayout.setVisibility(View.VISIBLE);
                    tvOrderServiceZpayTime.setText(entity.sAddPayTime);
                } else {
                    tvOrderServiceZjsc.setVisibility(View.VISIBLE);
                    tvOrderServiceZjsc.setText("是否追加服务时长：否");
                    tvOrderServiceMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue));
                }
                break;
            case 1:
                tvOrderServiceServicename.setText("服务名称： " + entity.sName);
                tvOrderServiceNum.setText("规格名称： " + entity.sOtherServiceSpecName);
                tvOrderServiceServicetime.setText("数量        ： " + entity.iMEASValue + entity.sUM);
                tvOrderServiceServicezq.setVisibility(View.VISIBLE);
                tvOrderServiceServicezq.setText("服务时间： " + entity.sStartTime.split(" ")[0] + " " + entity.sTimeslot + "（" + entity.sWeek + "）");
                mService.setText("服务费用： ");
                tvOrderServiceMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue));
                // Type 1 is the only branch that shows the action button, which opens the
                // end-of-service dialog.
                tvOrderServiceAction.setVisibility(View.VISIBLE);
                tvOrderServiceSendTime.setText(entity.sActualStartTime);
                break;
            case 2:
                tvOrderServiceServicename.setText("商品名称： " + entity.sName);
                tvOrderServiceNum.setText("服务规格： " + entity.sCommoditySpecName);
                // The unit price is the order total divided by the quantity, for example 90 over 3
                // gives 30. Unlike the total below, it does not go through floatTwo.
                tvOrderServiceServicetime.setText("商品单价： ￥" + (entity.dPayValue / entity.iBuyNumber));
                tvOrderServiceServicezq.setText("商品数量： " + entity.iBuyNumber);
                tvOrderServiceServicezq.setVisibility(View.VISIBLE);
                mService.setText("订单总价： ");
                tvOrderServiceMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue));
                mShopUrl.setVisibility(View.VISIBLE);
                // Glide loads the product image into mShopUrl from the sWeek field, using the
                // shared default request options.
                Glide.with(this).load(entity.sWeek)
                        .apply(RequestOptionsUtils.getDefaultImgRequestOptions())
                        .into(mShopUrl);
                // Goods orders relabel the time row and show the delivery time instead of the
                // actual start time.
                tv4.setText("发货时间                    ： ");
                tvOrderServiceSendTime.setText(entity.sDeliveryTime);
                break;
            case 3:
                // Type 3 appends sPackageItemName in parentheses after the service name and hides
                // neither cycle nor count rows, since it never makes them visible.
                tvOrderServiceServicename.setText("服务名称： " + entity.sName + "（" + entity.sPackageItemName + "）");
                tvOrderServiceNum.setText("阿姨数量： " + entity.iAuntCount);
                tvOrderServiceServicetime.setText("服务时间： " + entity.sStartTime.split(" ")[0] + " " + entity.sTimeslot + "（" + entity.sWeek + "）");
                mService.setText("服务费用： ");
                tvOrderServiceMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue));
                tvOrderServiceSendTime.setText(entity.sActualStartTime);
                break;
        }
    }


    /**
     * The back bar closes the screen, iv1 starts the permission-then-locate path, and the action
     * button asks for confirmation. AlertView reports the choice to onItemClick on this activity.
     */
    @OnClick({R.id.iv1, R.id.ll_back, R.id.tv_order_service_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv1:
                getLocationPermission();
                break;
            case R.id.tv_order_service_action:
                new AlertView(null, "是否已结束本次服务？", "确定", null, new String[]{"取消"},
                        this, AlertView.Style.Alert, this).show();
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only position -1 sends the finish request; every other position leaves the order as it
        // is.
        if (position == -1) {
            endWorkTask();
        }
    }

    @Override
    public void onCallClick(String phone) {
        // Below API 23 the permission is granted at install, so the call goes straight out.
        // Otherwise a missing permission is only requested with code 0. onRequestPermissionsResult
        // ignores that code, so the call is placed only on a later tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else
                call(phone);
        } else
            call(phone);
    }

    void call(String phone) {
        // ACTION_CALL dials at once without a dialer screen, which is why CALL_PHONE must be held
        // first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    void getLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects only the permissions still missing. If coarse is granted but fine is not,
            // only fine is requested. When none are missing, locating starts at once.
            ArrayList<String> strings = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (strings.size() > 0) {
                ActivityCompat.requestPermissions(this, strings.toArray(new String[strings.size()]), LOCATION_CODE);
            } else {
                locationService.start();
            }

        } else {
            locationService.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Locating starts once the user grants what LOCATION_CODE asked for.
        if (requestCode == LOCATION_CODE && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationService.start();
        }
    }

    /**
     * 实现定位回调
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位成功回调信息，设置相关消息
            if (location != null) {
                latitude = location.getLatitude();    //获取纬度信息
                longitude = location.getLongitude(); //获取经度信息
                Log.e("TAG", latitude + "," + longitude);
                // Stopping after the first fix makes each start lead to one openMap call rather
                // than one per location update.
                locationService.stop();
                openMap();
            }
        }
    }

    /**
     * Targets are tried in a fixed order: the Baidu map app, then a second map app found by
     * package name, then the web page. Each is checked with AppUtils.isAvilible before its URI is
     * built.
     */
    void openMap() {
        //根据包名检查目标应用是否安装
        if (AppUtils.isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
            Intent intent = new Intent();
            // The route goes from the device fix to the order's coordinates. With latitude 39.9
            // and longitude 116.4, the origin reads "39.9,116.4".
            intent.setData(Uri.parse("baidumap://map/direction?region=我的位置" +
                    "&origin=" + latitude + "," + longitude + "&destination=" +
                    entity.sLatitude + "," + entity.sLongitude + "&mode=transit"));
            startActivity(intent); //启动调用
        } else if (AppUtils.isAvilible(this, "com.autonavi.minimap")) {//传入指定应用包名
            Intent intent = new Intent();
            // This URI sends only the destination coordinates and the encoded address; no device
            // position is passed, so the origin is left to that app.
            intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=softname&sname=我的位置" +
                    "&dlat=" + entity.sLatitude + "&dlon=" + entity.sLongitude + "&dname=" +
                    Uri.encode(entity.sAddress) + "&dev=0&t=1"));
            startActivity(intent); //启动调用
        } else {//未安装地图应用时打开网页版导航
            // The web route uses the device fix as origin but the encoded address text as
            // destination, not the order's coordinates.
            String url = "http://api.map.baidu.com/direction?origin=latlng:" + latitude + "," + longitude + "|name:我的位置" +
                    "&destination=" + Uri.encode(entity.sAddress) + "&mode=transit&output=html" +
                    "&src=yourCompanyName|yourAppName";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }


    }

    /**
     * Both requests send the same four parameters, taken from the current entity plus the stored
     * worker ID. Only the method name and tag differ, and the tag is how successCallback tells
     * them apart.
     */
    void getOrderDetailsTask() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("iOrderID", entity.ID);
        params.put("iOrderItemID", entity.iOrderItemID);
        params.put("iType", entity.iType);
        params.put("iAuntID", PreUtils.getId(this));
        httpClientPost.post(0,"order.getinfo",params);
    }

    void endWorkTask() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("iOrderID", entity.ID);
        params.put("iOrderItemID", entity.iOrderItemID);
        params.put("iType", entity.iType);
        params.put("iAuntID", PreUtils.getId(this));
        // Tag 1 marks the finish request; its success broadcasts refresh events and closes the
        // screen.
        httpClientPost.post(1,"order.finish",params);
    }

    @Override
    public void successCallback(int tag, String result) {
        // Any parse failure is printed and shows the request error. The loading
        // dialog is dismissed first, so it never stays up.
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result.toString());
            // A false success flag shows the server's message and leaves the screen and entity
            // unchanged.
            if (jsonObject.getBoolean("success")) {
                switch (tag) {
                    case 0:
                        // The entity is replaced before setDataToView reads it, so the views show
                        // server data, not the intent's copy.
                        entity=UtilJSONHelper.getSingleBean(jsonObject.getString("data"), OrderEntity.class);
                        setDataToView();
                        break;
                    case 1:
                        // Four tagged events are posted so other order lists can refresh before
                        // this screen closes. Each subscriber is matched by its tag string, so the
                        // exact strings must be kept.
                        EventBus.getDefault().post(new Object(), "REFRESH_ALL_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_INDEX_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_DOING_SERVICE_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_COMPLETE_SERVICE_ORDER");
                        finish();
                        break;

                }
            } else {
                showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        // Failures of either request dismiss the loading dialog and show the same generic message
        // without retrying.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
    }
}
