/*
 * Shows an order that is waiting for service and lets the worker start it, call a contact, or
 * navigate to its address. On create it binds views, attaches the contact list adapter, reads the
 * OrderEntity passed in the intent and posts an "order.getinfo" request; a successful tag-0 reply
 * replaces entity and fills the views. The start action asks for confirmation, and confirming
 * posts "order.begin" as tag 1, whose success broadcasts refresh events and closes the screen. The
 * map button checks location permissions and starts a LocationClient; the first non-null fix stops
 * it and opens navigation from that fix. entity, the coordinates and locationService are the state
 * these paths share.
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
 * The activity passes itself as the listener to the adapter, the confirmation dialog and the HTTP
 * client, so all three report back through the methods here.
 */
public class OrderWaitActivity extends BaseActivity implements AuntAdapter.OnCallClickListener, OnItemClickListener, HttpClientPost.HttpUtilHelperCallback {

  /**
   * These fields are filled by ButterKnife.bind in inintView and are null before it.
   */
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_order_wait_number)
  TextView tvOrderWaitNumber;
  @BindView(R.id.tv_order_wait_type)
  TextView tvOrderWaitType;
  @BindView(R.id.tv_order_wait_servicename)
  TextView tvOrderWaitServicename;
  @BindView(R.id.tv_order_wait_num)
  TextView tvOrderWaitNum;
  @BindView(R.id.tv_order_wait_servicetime)
  TextView tvOrderWaitServicetime;
  @BindView(R.id.tv_order_wait_servicezq)
  TextView tvOrderWaitServicezq;
  @BindView(R.id.tv_order_wait_servicenum)
  TextView tvOrderWaitServicenum;
  @BindView(R.id.tv_order_wait_money)
  TextView tvOrderWaitMoney;
  @BindView(R.id.tv_order_addreess)
  TextView tvOrderAddreess;
  @BindView(R.id.tv_order_lxr_name)
  TextView tvOrderLxrName;
  @BindView(R.id.tv_order_lxr_phone)
  TextView tvOrderLxrPhone;
  @BindView(R.id.tv_order_wait_action)
  TextView tvOrderWaitAction;
  @BindView(R.id.tv_order_beizhu)
  TextView tvOrderBeizhu;
  @BindView(R.id.lisv_order_wait)
  ListInScrollView lisvOrderWait;
  @BindView(R.id.mSendLayout)
  LinearLayout mSendLayout;
  @BindView(R.id.tv_order_wait_tTime)
  TextView tvOrderWaitTTime;
  @BindView(R.id.tv_order_wait_payTime)
  TextView tvOrderWaitPayTime;
  @BindView(R.id.tv_order_wait_sendTime)
  TextView tvOrderWaitSendTime;
  @BindView(R.id.mShopUrl)
  ImageView mShopUrl;
  @BindView(R.id.mService)
  TextView mService;

  private AuntAdapter adapter;
  /**
   * Shared with the adapter by reference; setDataToView appends to it and then notifies the
   * adapter.
   */
  private List<OrderEntity.Aunt> auntList = new ArrayList<>();
  /**
   * First the intent's copy, whose ids key the requests, then replaced by the server's copy on a
   * tag-0 success.
   */
  OrderEntity entity;
  /**
   * Requests are told apart in the callbacks by tag: 0 for details, 1 for starting work.
   */
  HttpClientPost httpClientPost;


  MyLocationListener myListener;
  /**
   * Written by the listener on a fix and read by openMap; both stay 0.0 until the first fix.
   */
  double latitude;//纬度
  double longitude;//经度
  LocationClient locationService;
  /**
   * Request code that onRequestPermissionsResult matches before it starts locating.
   */
  private final static int LOCATION_CODE = 1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_wait);
    inintView();
  }

  /**
   * Order matters: views are bound before use, the adapter exists before data arrives, and the
   * client and entity are set before the details request reads them. initLocation only prepares
   * the client.
   */
  private void inintView() {
    MyApplication.addActivity(this);
    ButterKnife.bind(this);
    tvTitle.setText("订单详情");
    adapter = new AuntAdapter(this, auntList, this);
    lisvOrderWait.setAdapter(adapter);
    httpClientPost = new HttpClientPost(this);
    // The caller must put an OrderEntity under "entity"; getOrderDetailsTask reads its ID right
    // after.
    entity = (OrderEntity) getIntent().getSerializableExtra("entity");
    getOrderDetailsTask();
    initLocation();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A fix that comes after the screen is gone opens no map.
    locationService.stop();
    // Unregistering leaves the client with no reference to this activity's listener.
    locationService.unRegisterLocationListener(myListener);
  }

  /**
   * Only creates and registers the client; locating starts later, in getLocationPermission or
   * after a granted permission request.
   */
  void initLocation(){
    myListener = new MyLocationListener();
    locationService = new LocationClient(this);
    locationService.registerLocationListener( myListener );
  }

  /**
   * Runs after a tag-0 success, using the entity from the server.
   */
  void setDataToView() {
    tvOrderWaitNumber.setText("订单号：" + entity.sCode);
    tvOrderWaitType.setText("待服务");
    mSendLayout.setVisibility(View.GONE);
    tvOrderAddreess.setText(entity.sAddress);
    tvOrderLxrPhone.setText("联系电话： " + entity.sPhone);
    tvOrderLxrName.setText("联系人    ： " + entity.sNickname);
    tvOrderWaitTTime.setText(entity.dCreateTime);
    tvOrderWaitPayTime.setText(entity.sPayTime);
    lisvOrderWait.setFocusable(false);
    if (StringUtils.isEmpty(entity.sDescription)) {
      tvOrderBeizhu.setText("备注内容：暂无");
    } else {
      tvOrderBeizhu.setText("备注内容：" + entity.sDescription);
    }
    // The item list must be non-null; an empty list skips the append and the adapter refresh.
    if (entity.getlAuntItems().size() > 0) {
      auntList.addAll(entity.getlAuntItems());
      adapter.notifyDataSetChanged();
    }
    // iType picks the labels and visibility. 0 shows count, times and cycle with dFee. 1 shows
    // spec name and quantity with unit. 2 shows goods with image and unit price. 3 shows a package
    // item. Any other value leaves these views as laid out.
    switch (entity.iType) {
      case 0:
        tvOrderWaitServicename.setText("服务名称： " + entity.sName);
        tvOrderWaitNum.setText("阿姨数量： " + entity.iAuntCount);
        // split(" ")[0] keeps the text before the first space, so a start time "D T" shows as "D".
        tvOrderWaitServicetime.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "   " + entity.sTimeslot + "（" + entity.sWeek + "）");
        tvOrderWaitServicenum.setVisibility(View.VISIBLE);
        tvOrderWaitServicezq.setVisibility(View.VISIBLE);
        tvOrderWaitServicenum.setText("服务次数： " + entity.iServiceTimes + "次");
        tvOrderWaitServicezq.setText("服务周期： " + entity.getiCycle());
        mService.setText("服务费用： ");
        tvOrderWaitAction.setVisibility(View.VISIBLE);
        tvOrderWaitMoney.setText("￥" + StringUtils.floatTwo(entity.dFee));
        break;
      case 1:
        tvOrderWaitServicename.setText("服务名称： " + entity.sName);
        tvOrderWaitNum.setText("规格名称： " + entity.sOtherServiceSpecName);
        tvOrderWaitServicetime.setText("数量        ： " + entity.iMEASValue + entity.sUM);
        tvOrderWaitServicezq.setVisibility(View.VISIBLE);
        tvOrderWaitServicezq.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "   " + entity.sTimeslot + "（" + entity.sWeek + "）");
        tvOrderWaitAction.setVisibility(View.VISIBLE);
        mService.setText("服务费用： ");
        tvOrderWaitMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue));
        break;
      case 2:
        tvOrderWaitServicename.setText("商品名称： " + entity.sName);
        tvOrderWaitNum.setText("服务规格：  " + entity.sCommoditySpecName);
        // The unit price is derived by dividing the total by the item count, e.g. a total of 90
        // over 3 items gives 30.
        tvOrderWaitServicetime.setText("商品单价： ￥" + entity.dPayValue / entity.iBuyNumber);
        tvOrderWaitServicenum.setText("商品数量： " + entity.iBuyNumber);
        tvOrderWaitServicenum.setVisibility(View.VISIBLE);
        tvOrderWaitServicezq.setVisibility(View.GONE);
        mService.setText("订单总价： ");
        tvOrderWaitMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue));
        mShopUrl.setVisibility(View.VISIBLE);
        // For goods the image address is read from sWeek. Unlike the other branches, this one
        // leaves the start action's visibility unchanged.
        Glide.with(this).load(entity.sWeek).apply(RequestOptionsUtils.getDefaultImgRequestOptions()).into(mShopUrl);
        break;
      case 3:
        tvOrderWaitServicename.setText("服务名称： " + entity.sName+"（"+entity.sPackageItemName+"）");
        tvOrderWaitNum.setText("阿姨数量:    " + entity.iAuntCount);
        tvOrderWaitServicetime.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "   " + entity.sTimeslot + "（" + entity.sWeek + "）");
        mService.setText("服务费用： ");
        tvOrderWaitAction.setVisibility(View.VISIBLE);
        tvOrderWaitMoney.setText("￥" + StringUtils.floatTwo(entity.dPayValue));
        break;
    }
  }

  /**
   * One handler serves three ids: back closes the screen, the action asks for confirmation, and
   * iv1 begins the location-to-map flow.
   */
  @OnClick({R.id.tv_order_wait_action,R.id.ll_back, R.id.iv1})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_order_wait_action:
        new AlertView(null, "是否确认开始工作？", "确定", null, new String[]{"取消"}, this, AlertView.Style.Alert, this).show();
        break;
      case R.id.iv1:
        getLocationPermission();
        break;
    }
  }

  /**
   * Only position -1, which this code treats as the confirm choice, starts work; any other
   * position, such as the cancel entry, does nothing.
   */
  @Override
  public void onItemClick(Object o, int position) {
    if (position == -1) {
      startWorkTask();
    }
  }


  @Override
  public void onCallClick(String phone) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
      } else {
        call(phone);
      }
    } else {
      call(phone);
    }
  }

  void call(String phone) {
    // ACTION_CALL dials at once with no dialer step, which is why CALL_PHONE is checked first.
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
    startActivity(intent);
  }

  /**
   * Asks only for the location permissions still missing; if none are missing, or the device is
   * below M, where install-time grants apply, locating starts at once.
   */
  void getLocationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ArrayList<String> permissions = new ArrayList<>();
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
      }
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
      }
      if (permissions.size() > 0) {
        requestPermissions(permissions.toArray(new String[permissions.size()]), LOCATION_CODE);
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
      // The current grant state is checked rather than grantResults, because a permission granted
      // earlier was not part of this request.
      locationService.start();
    }
  }

  /**
   * Declared as an inner class so it can write the activity's coordinates and reach
   * locationService.
   */
  class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
      // A null fix is ignored and the client keeps running, so a later fix can still open the map.
      if (location != null) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Log.e("TAG", latitude + "," + longitude);
        // Stopping before openMap means one tap opens navigation once; no later fix arrives to
        // open it again.
        locationService.stop();
        openMap();
      }
    }
  }

  /**
   * The checks run in order: the first installed navigation app wins, then a browser page is the
   * fallback. The apps receive the destination as coordinates, the web page as address text.
   */
  void openMap() {

    if (AppUtils.isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
      Intent intent = new Intent();
      // The app gets the origin from the fix and the destination from the order's coordinates.
      intent.setData(Uri.parse("baidumap://map/direction?region=我的位置&origin=" + latitude + "," + longitude + "&destination=" + entity.sLatitude + "," + entity.sLongitude + "&mode=transit"));
      startActivity(intent);
    } else if (AppUtils.isAvilible(this, "com.autonavi.minimap")) {//高德app
      Intent intent = new Intent();
      // The address is free text, so it is URI-encoded; the coordinates are appended as they are.
      intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=softname" + "&sname=我的位置&dlat=" + entity.sLatitude + "&dlon=" + entity.sLongitude + "&dname=" + Uri.encode(entity.sAddress) + "&dev=0&t=1"));
      startActivity(intent);
    } else {//网页
      String baiduUrl = "http://api.map.baidu.com/direction?origin=latlng:"
          + latitude + "," + longitude + "|name:我的位置&destination=" + Uri.encode(entity.sAddress) +
          "&mode=transit&output=html&src=yourCompanyName|yourAppName";
      Uri uri = Uri.parse(baiduUrl);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);
    }
  }


  /**
   * Sends the order ids, type and the stored worker id with tag 0; the loading shown here is
   * dismissed in either callback.
   */
  void getOrderDetailsTask() {
    showLoading();
    Map<String, Object> map = new HashMap<>();
    map.put("iOrderID", entity.ID);
    map.put("iOrderItemID", entity.iOrderItemID);
    map.put("iType", entity.iType);
    map.put("iAuntID", PreUtils.getId(this));
    httpClientPost.post(0, "order.getinfo", map);
  }

  /**
   * Sends the same four keys as the details request, with tag 1 so success ends this screen.
   */
  void startWorkTask() {
    showLoading();
    Map<String, Object> map = new HashMap<>();
    map.put("iOrderID", entity.ID);
    map.put("iOrderItemID", entity.iOrderItemID);
    map.put("iType", entity.iType);
    map.put("iAuntID", PreUtils.getId(this));
    httpClientPost.post(1, "order.begin", map);
  }

  @Override
  public void successCallback(int tag, String result) {
    try {
      dismissLoading();
      JSONObject object = new JSONObject(result.toString());
      // A body without a "success" key throws here. The catch below prints it and shows the
      // request error.
      if (!object.getBoolean("success")) {
        showToast(object.getString("message"));
      } else {
        switch (tag) {
          case 0:
            entity = UtilJSONHelper.getSingleBean(object.getString("data"), OrderEntity.class);
            setDataToView();
            break;
          case 1:
            // Each post carries an empty object; the tag alone tells the subscribing screens which
            // order list to reload.
            EventBus.getDefault().post(new Object(), "REFRESH_WAITE_ORDER");
            EventBus.getDefault().post(new Object(), "REFRESH_ALL_ORDER");
            EventBus.getDefault().post(new Object(), "REFRESH_INDEX_ORDER");
            EventBus.getDefault().post(new Object(), "REFRESH_DOING_SERVICE_ORDER");
            finish();
            break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      showToast("服务请求异常，请稍后再试！");
    }
  }

  @Override
  public void errorCallback(int tag) {
    // Both tags get the same generic message, and nothing is retried.
    dismissLoading();
    showToast("服务请求异常，请稍后再试！");
  }
}
