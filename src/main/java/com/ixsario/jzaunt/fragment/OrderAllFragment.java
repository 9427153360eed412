/*
 * Shows every order of the logged-in worker in a paged pull-to-refresh list, and lets the worker
 * start or finish a service from a row. Loading starts lazily once the view exists and the page is
 * visible, and pull-up fetches later pages. All three requests go through one HttpClientPost and
 * return to successCallback, told apart by tag 0 (list), 1 (begin) or 2 (finish). The position
 * field carries the chosen row from a button click, through the confirm dialog, to the request and
 * its reply. After begin or finish succeeds, the row's status is changed in place and event-bus
 * tags ask other order pages to reload.
 */
package com.ixsario.jzaunt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.OrderAllAdapter;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.ui.AddBeiZhuActivity;
import com.ixsario.jzaunt.ui.OrderServiceActivity;
import com.ixsario.jzaunt.ui.OrderWaitActivity;
import com.ixsario.jzaunt.ui.OrderWanChengActivity;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderAllFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HttpClientPost.HttpUtilHelperCallback, OrderAllAdapter.OnOrderClickListener {
    Unbinder unbinder;
    @BindView(R.id.ptrlv_order)
    PullToRefreshListView ptrlvOrder;
    View emptyLayout;

    /**
     * This list is only cleared and appended to, never replaced, and it is the same object handed
     * to the adapter in inintView.
     */
    private List<OrderEntity> orderList = new ArrayList<>();

    private OrderAllAdapter adapter;
    private HttpClientPost httpClientPost;
    /**
     * Next page to request. It starts at 1 and goes back to 1 on pull-down or a refresh event. It
     * goes up by one only after a page comes back non-empty, so pull-up asks for the same page
     * again when the last one was empty.
     */
    int pageNumber = 1;
    /**
     * lazyLoad fetches only when both flags are true. One is set when the view is built and the
     * other by setUserVisibleHint, and the two can arrive in either order.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewCustom = inflater.inflate(R.layout.fragment_orders, null);
        unbinder = ButterKnife.bind(this, viewCustom);
        inintView();
        isViewCreated = true;
        lazyLoad();
        return viewCustom;
    }

    /**
     * Fetches the first page only when the view exists, the page is visible, the activity and list
     * view are present, and nothing has been loaded yet. Clearing both flags afterwards stops a
     * later visibility change from fetching again, until onCreateView sets isViewCreated again.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible &&getActivity() != null&ptrlvOrder != null && pageNumber == 1 &&orderList.size()==0) {
            pageNumber = 1;
            getAllOrderListTask(pageNumber);
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Needs ptrlvOrder already bound by ButterKnife. The event-bus registration here is paired
     * with the unregister in onDestroyView, so it happens once per created view.
     */
    private void inintView() {
        //创建空的视图
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.include_no_order_layout, null);
        //添加到控件body
        adapter = new OrderAllAdapter(getActivity(), orderList, this);
        ptrlvOrder.setAdapter(adapter);
        //设置刷新监听
        ptrlvOrder.setOnRefreshListener(this);
        //创建网络请求
        httpClientPost = new HttpClientPost(this);
        //注册事件总线
        EventBus.getDefault().register(this);
        ptrlvOrder.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册事件总线
        EventBus.getDefault().unregister(this);
        // A failing unbind is only printed, so the rest of the view teardown still completes.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions are one higher than orderList indices: tapping the first order arrives as
        // 1 and reads index 0.
        OrderEntity orderEntity = orderList.get(position - 1);
        // Statuses 3 and 4 share one screen, and any status other than 1 to 4 does nothing on tap.
        switch (orderEntity.iStatus) {
            //待服务，进入等待服务详情页
            case 1:
                startActivity(new Intent(getActivity(), OrderWaitActivity.class).putExtra("entity", orderEntity));
                break;
            //服务中，进入正在服务页面
            case 2:
                startActivity(new Intent(getActivity(), OrderServiceActivity.class).putExtra("entity", orderEntity));
                break;
            //已完成等状态，进入完成页面
            case 3:
            case 4:
                startActivity(new Intent(getActivity(), OrderWanChengActivity.class).putExtra("entity", orderEntity));
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber=1;
        getAllOrderListTask(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests whatever pageNumber holds. After page 1 returned rows, it is already 2.
        getAllOrderListTask(pageNumber);
    }

    AlertView alertView;
    AlertView alertViews;
    int position;

    /**
     * Stores the row for startWorkTask and shows a confirm dialog that is built once and reused.
     * onItemClick(Object, int) tells this dialog apart from the end-work one by comparing the
     * sender with alertView.
     */
    @Override
    public void startWorkClick(int position) {
        this.position = position;
        if (alertView == null) {
            alertView = new AlertView(null, "是否确认开始工作？", "确定", null, new String[]{"取消"}, getActivity(), AlertView.Style.Alert, this);
        }
        alertView.show();
    }

    @Override
    public void endWorkClick(int position) {
        this.position = position;
        if (alertViews == null) {
            alertViews = new AlertView(null, "是否已结束本次服务？", "确定", null, new String[]{"取消"}, getActivity(), AlertView.Style.Alert, this);
        }
        alertViews.show();
    }

    @Override
    public void addRemarkClick(int position) {
        // Uses the adapter's position as an orderList index directly, unlike the row tap, which
        // subtracts one.
        startActivity(new Intent(getActivity(), AddBeiZhuActivity.class).putExtra("entity", orderList.get(position)));
    }

    @Override
    public void onItemClick(Object sender, int position) {
        // Only position -1 sends a request. Any sender other than alertView, meaning alertViews,
        // ends work on the stored row.
        if (position == -1) {
            if (sender == alertView)
                startWorkTask();
            else
                endWorkTask();
        }
    }

    /**
     * 刷新所有订单
     */
    @Subscriber(tag = "REFRESH_ALL_ORDER")
    void refresh_all(Object data) {
        //刷新全部订单
        pageNumber = 1;
        getAllOrderListTask(pageNumber);
    }

    /**
     * 获取所有订单
     */
    void getAllOrderListTask(int pageNum) {
        // The reply comes back to successCallback as tag 0. Whether it replaces or extends the
        // list depends on pageNumber when the reply arrives, not on pageNum here.
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("iAuntID", PreUtils.getId(getActivity()));
        map.put("iStatus", -1);
        map.put("page", pageNum);
        httpClientPost.post(0, "order.getalllist", map);
    }



    /**
     * 开始工作
     */
    void startWorkTask() {
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads the row stored in position by startWorkClick or endWorkClick.
        map.put("iOrderID", orderList.get(position).ID);
        map.put("iOrderItemID", orderList.get(position).iOrderItemID);
        map.put("iType", orderList.get(position).iType);
        map.put("iAuntID", PreUtils.getId(getActivity()));
        httpClientPost.post(1, "order.begin", map);
    }

    /**
     * 结束工作
     */
    void endWorkTask() {
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("iOrderID", orderList.get(position).ID);
        map.put("iOrderItemID", orderList.get(position).iOrderItemID);
        map.put("iType", orderList.get(position).iType);
        map.put("iAuntID", PreUtils.getId(getActivity()));
        httpClientPost.post(2, "order.finish", map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            // Loading and the refresh spinner stop before parsing, so they end even when the reply
            // reports failure or cannot be parsed.
            dismissLoading();
            if (ptrlvOrder != null)
                ptrlvOrder.onRefreshComplete();
            JSONObject object = new JSONObject(result.toString());
            // A reply with success set to false shows its message and changes nothing.
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }
            switch (tag) {
                case 0:
                    //获取数据后刷新控件
                    List<OrderEntity> list = UtilJSONHelper.getList(object.getString("data"), new TypeToken<ArrayList<OrderEntity>>() {
                    }.getType());
                    // Page 1 replaces the list. Example: pull-down sets pageNumber to 1 and the
                    // reply holds 10 orders, so the list is cleared, filled with those 10, and
                    // pageNumber becomes 2. An empty page 1 shows the empty layout instead.
                    if (pageNumber == 1) {
                        orderList.clear();
                        if (list.size() == 0) {
                            adapter.notifyDataSetChanged();
                            ptrlvOrder.setEmptyView(emptyLayout);
                            return;
                        }
                    }
                    // An empty later page leaves both the list and pageNumber unchanged.
                    if (list.size() == 0) {
                        return;
                    }
                    pageNumber++;
                    orderList.addAll(list);
                    adapter.notifyDataSetChanged();
                    break;
                // Begin succeeded: the stored row is set to status 2 locally, and the waiting,
                // index and in-service pages are told to reload.
                case 1:
                    //修改待服务订单数据，并刷新Adapter
                    orderList.get(position).iStatus = 2;
                    adapter.notifyDataSetChanged();
                    //待服务订单页，订单列表刷新
                    EventBus.getDefault().post(new Object(), "REFRESH_WAITE_ORDER");
                    //我的服务首页，本月更新
                    EventBus.getDefault().post(new Object(), "REFRESH_INDEX_ORDER");
                    //正在服务订单页，订单列表刷新
                    EventBus.getDefault().post(new Object(), "REFRESH_DOING_SERVICE_ORDER");
                    break;
                // Finish succeeded: the stored row is set to status 3, and only the index page is
                // told to reload.
                case 2:
                    //修改正在服务订单的数据，并刷新Adapter
                    orderList.get(position).iStatus = 3;
                    adapter.notifyDataSetChanged();
                    //我的服务首页，本月更新
                    EventBus.getDefault().post(new Object(), "REFRESH_INDEX_ORDER");
                    break;
            }
        } catch (Exception e) {
            // A parse error or a bad row index lands here and shows the same message as a network
            // failure.
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        // Network failure for any tag gets the same spinner cleanup as a reply, and the list is
        // left untouched.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        if (ptrlvOrder != null)
            ptrlvOrder.onRefreshComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy");
    }
}
