package com.ixsario.jzaunt.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.DayWorkAdapter;
import com.ixsario.jzaunt.adapter.DoingWorkAdapter;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.entity.UserInforEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.ui.MessageListActivity;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.AppUtils;
import com.example.weight.view.ListInScrollView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：首页的正在进行中的工作页面
 */

public class DoingFragment extends BaseFragment implements DoingWorkAdapter.OnGpsClickListener,
        OnItemClickListener, DayWorkAdapter.OnClickDayWorksListener, HttpClientPost.HttpUtilHelperCallback, PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @BindView(R.id.mPullToRefresh)
    PullToRefreshScrollView mPullToRefresh;
    @BindView(R.id.iv_fragment_doing_icon)
    ImageView ivFragmentDoingIcon;
    @BindView(R.id.view_fragment_doing_msg)
    View view_fragment_doing_msg;
    @BindView(R.id.iv_fragment_doing_head)
    ImageView ivFragmentDoingHead;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mNoNowWork)
    TextView mNoNowWork;
    @BindView(R.id.mNoTodayWork)
    TextView mNoTodayWork;
    @BindView(R.id.lisv_fragment_doing)
    ListInScrollView lisvFragmentDoing;
    @BindView(R.id.lisv_fragment_works)
    ListInScrollView lisvFragmentWorks;
    Unbinder unbinder;
    private DoingWorkAdapter adapter;
    /**
     * Each dialog is created once and reused; onItemClick tells them apart by identity, so
     * alertView must stay the same instance.
     */
    AlertView alertView, alertViews;
    private DayWorkAdapter dayWorkAdapter;
    HttpClientPost httpClientPost;
    LocationClient locationService;
    private List<OrderEntity> works = new ArrayList<>();
    private List<OrderEntity> dayWorks = new ArrayList<>();
    /**
     * Order whose destination openMap uses; onGpsClick sets it before location starts.
     */
    OrderEntity entity;
    /**
     * Row index from the last workAction call; startWorkTask, endWorkTask and the tag 2 response
     * all read dayWorks at this index.
     */
    int position;
    MyLocationListener myListener;
    double latitude;
    double longitude;

    /**
     * Next page to request. A full reload resets it to 1; successCallback increments it only when
     * a page returns rows, so a pull-up after an empty page asks for the same page again.
     */
    int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doing, null);
        unbinder = ButterKnife.bind(this, view);
        inintView();
        return view;
    }

    /**
     * Undoes what inintView registered: the location listener and the EventBus subscription, and
     * stops a location still waiting for its fix.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        locationService.unRegisterLocationListener(myListener);
        locationService.stop();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * The adapters wrap works and dayWorks directly, so later responses only change those lists
     * and call notifyDataSetChanged. The location client is only created here; it starts on a GPS
     * tap.
     */
    private void inintView() {
        adapter = new DoingWorkAdapter(getActivity(), works, this);
        lisvFragmentDoing.setAdapter(adapter);
        dayWorkAdapter = new DayWorkAdapter(getActivity(), this, dayWorks);
        lisvFragmentWorks.setAdapter(dayWorkAdapter);
        httpClientPost = new HttpClientPost(this);
        mPullToRefresh.setOnRefreshListener(this);
        // Required by the REFRESH_INDEX_ORDER and REFRESH_INDEX_MSG subscribers below;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // Shows the stored head image and name at once; the aunt.get response (tag 5) replaces
        // them on pull-down.
        setDataToView();
        getOrderTask(pageNum);
        getUnReadMsgTask();
        getImageTask();
        initLocation();
    }

    void initLocation() {
        myListener = new MyLocationListener();
        locationService = new LocationClient(getActivity());
        locationService.registerLocationListener(myListener);
    }

    @OnClick(R.id.rl_fragment_doing_msg)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fragment_doing_msg:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Full reload: resets paging and refetches everything, including user info, which the first
     * load does not request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        pageNum = 1;
        getOrderTask(pageNum);
        getUnReadMsgTask();
        getImageTask();
        getUserInforTask();

    }

    /**
     * pageNum already points past the last page that returned rows.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        getOrderTask(pageNum);
    }

    void setDataToView() {
        Glide.with(getActivity()).load(PreUtils.getHeadUrl(getActivity()))
                .apply(RequestOptionsUtils.getDefaultHeadRequestOptions())
                .into(ivFragmentDoingHead);
        mName.setText(PreUtils.getName(getActivity()) + "阿姨，您好");
    }

    /**
     * Reloads orders from page 1 without refreshing the other panels.
     */
    @Subscriber(tag = "REFRESH_INDEX_ORDER")
    void refresh_all(Object o) {
        pageNum = 1;

        getOrderTask(pageNum);
    }

    @Subscriber(tag = "REFRESH_INDEX_MSG")
    void refresh(Object o) {
        getUnReadMsgTask();
    }

    /**
     * type 0 confirms starting work, type 1 confirms ending it, and other values do nothing. pos
     * is kept in position for the request sent on confirmation.
     */
    @Override
    public void workAction(int pos, int type) {
        position = pos;
        switch (type) {
            case 0:
                if (alertView == null) {
                    alertView = new AlertView(null, "是否确认开始工作？", "确定", null, new String[]{"取消"},
                            getActivity(), AlertView.Style.Alert, this);
                }
                alertView.show();
                break;
            case 1:
                if (alertViews == null) {
                    alertViews = new AlertView(null, "是否已结束本次服务？", "确定", null, new String[]{"取消"},
                            getActivity(), AlertView.Style.Alert, this);
                }
                alertViews.show();
                break;
            default:
                break;
        }
    }

    /**
     * Only position -1 sends a request. Any dialog other than alertView ends work.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (position == -1) {
            if (o == alertView) {
                startWorkTask();
            } else {
                endWorkTask();
            }
        }
    }

    /**
     * Remembers the order so openMap can read its destination once a location fix arrives.
     */
    @Override
    public void onGpsClick(OrderEntity orderEntity) {
        entity = orderEntity;
        getLocationPermission();
    }

    /**
     * On API 23 and above, requests only the missing location permissions with request code 1. The
     * client starts here only when both are already granted; this method does not start it after a
     * request.
     */
    void getLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> neededPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (neededPermissions.size() > 0) {
                ActivityCompat.requestPermissions(getActivity(), neededPermissions.toArray(new String[neededPermissions.size()]), 1);
            } else {
                locationService.start();
            }
        } else {

            locationService.start();
        }
    }

    /**
     * Prefers the Baidu Maps app, then Amap, then the Baidu web direction page. Baidu routes start
     * at the current fix. The Baidu app goes to the order's coordinates; the web page goes to its
     * address text. Amap gets the order's coordinates as dlat/dlon and the address as dname.
     */
    void openMap() {
        if (AppUtils.isAvilible(getActivity(), "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?region=我的位置&origin=" + latitude + "," +
                    longitude + "&destination=" + entity.sLatitude + "," + entity.sLongitude + "&mode=transit"));
            startActivity(intent);
        } else if (AppUtils.isAvilible(getActivity(), "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=softname&sname=我的位置&dlat=" + entity.sLatitude + "&dlon=" + entity.sLongitude +
                    "&dname=" + Uri.encode(entity.sAddress) + "&dev=0&t=1"));

            startActivity(intent);
        } else {

            String url = "http://api.map.baidu.com/direction?origin=latlng:" +
                    latitude + "," + longitude + "|name:我的位置&destination=" + Uri.encode(entity.sAddress) +
                    "&mode=transit&output=html&src=yourCompanyName|yourAppName";

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Tag 0. successCallback decides whether to clear or append from the field pageNum, not from
     * this argument, so callers pass the field's value.
     */
    void getOrderTask(int pageNum) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("iAuntID", PreUtils.getId(getActivity()));
        params.put("page", pageNum);
        httpClientPost.post(0, "order.getalist", params);
    }

    /**
     * Tag 4, sent with no parameters; the response supplies the image for ivFragmentDoingIcon.
     */
    void getImageTask() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        httpClientPost.post(4, "otherpic.get", param);
    }

    /**
     * Tag 1. Reads dayWorks at position, so the list must still hold the same row when the user
     * confirms.
     */
    void startWorkTask() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("iOrderID", dayWorks.get(position).ID);
        params.put("iOrderItemID",dayWorks.get(position).iOrderItemID);
        // Type 3 rows send their iOrderType as iType; other rows send iType itself.
        if(dayWorks.get(position).iType==3){
            params.put("iType",dayWorks.get(position).iOrderType);
        }else{
            params.put("iType",dayWorks.get(position).iType);
        }
        params.put("iAuntID", PreUtils.getId(getActivity()));
        httpClientPost.post(1, "order.begin", params);
    }

    /**
     * Tag 2, with the same parameters as startWorkTask.
     */
    void endWorkTask() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("iOrderID", dayWorks.get(position).ID);
        params.put("iOrderItemID",dayWorks.get(position).iOrderItemID);
        if(dayWorks.get(position).iType==3){
            params.put("iType",dayWorks.get(position).iOrderType);
        }else{
            params.put("iType",dayWorks.get(position).iType);
        }
        params.put("iAuntID", PreUtils.getId(getActivity()));

        httpClientPost.post(2, "order.finish", params);
    }

    /**
     * Tag 3; the response data is the unread count.
     */
    void getUnReadMsgTask() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("iAuntID", PreUtils.getId(getActivity()));
        httpClientPost.post(3, "msg.auntcount", params);
    }

    /**
     * Tag 5; only pull-down requests it.
     */
    void getUserInforTask() {
        Map<String, Object> params = new TreeMap<>();
        params.put("iAuntID", PreUtils.getId(getActivity()));
        showLoading();
        httpClientPost.post(5, "aunt.get", params);
    }

    /**
     * Every response stops the loading indicator and the pull-to-refresh, whatever its tag. Any
     * parse error or missing key is caught, printed and shown as the request error.
     */
    @Override
    public void successCallback(int tag, String res) {
        try {
            dismissLoading();
            mPullToRefresh.onRefreshComplete();
            JSONObject object = new JSONObject(res.toString());
            if (object.getBoolean("success")) {
                switch (tag) {
                    case 0:
                        List<OrderEntity> orderListTemp = UtilJSONHelper.getList(object.getString("data"), new TypeToken<ArrayList<OrderEntity>>() {
                        }.getType());
                        // Page 1 replaces both lists. An empty first page hides both lists and
                        // shows both empty messages.
                        if (pageNum == 1) {
                            dayWorks.clear();
                            works.clear();
                            if (orderListTemp.size() == 0) {
                                lisvFragmentDoing.setVisibility(View.GONE);
                                lisvFragmentWorks.setVisibility(View.GONE);
                                mNoNowWork.setVisibility(View.VISIBLE);
                                mNoTodayWork.setVisibility(View.VISIBLE);
                            } else {
                                lisvFragmentDoing.setVisibility(View.VISIBLE);
                                lisvFragmentWorks.setVisibility(View.VISIBLE);
                                mNoNowWork.setVisibility(View.GONE);
                                mNoTodayWork.setVisibility(View.GONE);
                            }
                        }

                        // Both lists receive the same rows. An empty page leaves pageNum
                        // unchanged.
                        if (orderListTemp.size() != 0) {
                            pageNum++;
                            dayWorks.addAll(orderListTemp);
                            works.addAll(orderListTemp);
                            dayWorkAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }

                        break;
                    // Starting work reloads from page 1 to refresh the row, then asks the other
                    // order lists to refresh.
                    case 1:
                        pageNum = 1;
                        getOrderTask(pageNum);
                        EventBus.getDefault().post(new Object(), "REFRESH_WAITE_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_ALL_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_DOING_SERVICE_ORDER");
                        break;
                    case 2:
                        // Ending work marks the row with status 3 locally instead of reloading.
                        dayWorks.get(position).iStatus = 3;
                        dayWorkAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new Object(), "REFRESH_COMPLETE_SERVICE_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_ALL_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_DOING_SERVICE_ORDER");
                        break;
                    case 3:
                        // The dot shows only for a count above zero.
                        int unReagdMsg = object.getInt("data");
                        if (unReagdMsg > 0) {
                            view_fragment_doing_msg.setVisibility(View.VISIBLE);
                        } else {
                            view_fragment_doing_msg.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        JSONObject jObject = object.getJSONObject("data");
                        Glide.with(getActivity()).load(jObject.getString("sAuntIdxImageSrc"))
                                .apply(RequestOptionsUtils.getDefaultImgRequestOptions())
                                .into(ivFragmentDoingIcon);

                        break;
                    case 5:
                        // This local hides the field entity; openMap still reads the field.
                        UserInforEntity entity = UtilJSONHelper.getSingleBean(
                                object.getString("data"), UserInforEntity.class);
                        Glide.with(getActivity()).load(entity.sImageSrc)
                                .apply(RequestOptionsUtils.getDefaultHeadRequestOptions())
                                .into(ivFragmentDoingHead);
                        mName.setText(entity.sName + "阿姨，您好");
                        break;
                    default:
                        break;
                }
            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    /**
     * Same cleanup as a success for any tag, plus a generic toast.
     */
    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        mPullToRefresh.onRefreshComplete();
    }

    /**
     * Each fix is used once: the client stops and the map opens, so every GPS tap starts location
     * again.
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.e("TAG", latitude + "," + longitude);
                locationService.stop();
                openMap();
            }
        }
    }
}
