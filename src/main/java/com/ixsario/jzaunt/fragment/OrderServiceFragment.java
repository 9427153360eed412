/*
 * Lists the worker's in-service orders in a paged pull-to-refresh list and lets the worker finish
 * one after confirming a dialog. It follows the same lazy first load, paging and single-callback
 * flow as OrderAllFragment, but requests iStatus 1, opens only the in-service screen on tap, and
 * offers only the end-work action. The start-work and remark callbacks do nothing. It reloads on
 * REFRESH_DOING_SERVICE_ORDER, and after a successful finish it tells the completed, index and
 * all-orders pages to reload.
 */
package com.ixsario.jzaunt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ixsario.jzaunt.ui.OrderServiceActivity;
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

public class OrderServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HttpClientPost.HttpUtilHelperCallback, OrderAllAdapter.OnOrderClickListener {
    Unbinder unbinder;
    @BindView(R.id.ptrlv_order)
    PullToRefreshListView ptrlvOrder;
    View emptyLayout;

    /**
     * This list is only cleared and appended to, never replaced, and it is the same object given
     * to the adapter in inintView.
     */
    private List<OrderEntity> orderList = new ArrayList<>();

    private OrderAllAdapter adapter;
    private HttpClientPost httpClientPost;
    /**
     * Next page to request. It is reset to 1 by pull-down or the refresh event, and it goes up by
     * one only after a non-empty page arrives.
     */
    int pageNumber = 1;
    /**
     * lazyLoad fetches only when both flags are true. One is set in onCreateView and the other by
     * setUserVisibleHint, in either order.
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
     * Fetches the first page once, when the view exists, the page is visible and nothing is loaded
     * yet. Clearing the flags keeps later visibility changes from fetching again.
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
     * Needs ptrlvOrder already bound. The event-bus registration here is undone in onDestroyView.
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
        // If unbind throws, such as the binding's already-cleared IllegalStateException, the error
        // is only printed.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every row opens the in-service screen whatever its status. The tap position is one above
        // the orderList index.
        startActivity(new Intent(getActivity(), OrderServiceActivity.class).putExtra("entity", orderList.get(position - 1)));
    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber = 1;
        getAllOrderListTask(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for the page in pageNumber, which is unchanged if the previous page came back
        // empty.
        getAllOrderListTask(pageNumber);
    }

    AlertView alertView;
    AlertView alertViews;
    int position;

    /**
     * Left empty: this page offers no start-work action.
     */
    @Override
    public void startWorkClick(int position) {
    }

    /**
     * Stores the row for endWorkTask and shows one confirm dialog that is built on first use and
     * reused.
     */
    @Override
    public void endWorkClick(int position) {
        this.position = position;
        if (alertViews == null) {
            alertViews = new AlertView(null, "是否已结束本次服务？", "确定", null, new String[]{"取消"}, getActivity(), AlertView.Style.Alert, this);
        }
        alertViews.show();
    }

    /**
     * Left empty: this page offers no remark action.
     */
    @Override
    public void addRemarkClick(int position) {
    }

    @Override
    public void onItemClick(Object sender, int position) {
        // The sender is not checked because alertViews is the only dialog this page creates. Only
        // position -1 sends the finish request.
        if (position == -1) {
            endWorkTask();
        }
    }

    /**
     * 刷新正在服务的订单
     */
    @Subscriber(tag = "REFRESH_DOING_SERVICE_ORDER")
    void refresh(Object data) {
        //刷新正在服务
        pageNumber = 1;
        // Reached through REFRESH_DOING_SERVICE_ORDER, which OrderAllFragment posts after a start
        // succeeds. Resetting to page 1 makes the reply replace the list.
        getAllOrderListTask(pageNumber);
    }

    /**
     * 获取订单
     */
    void getAllOrderListTask(int pageNum) {
        // Same request as the all-orders page except that iStatus is 1. The reply comes back as
        // tag 0.
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("iAuntID", PreUtils.getId(getActivity()));
        map.put("iStatus", 1);
        map.put("page", pageNum);
        httpClientPost.post(0, "order.getalllist", map);
    }

    /**
     * 结束工作
     */
    void endWorkTask() {
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // Uses the row stored by endWorkClick.
        map.put("iOrderID", orderList.get(position).ID);
        map.put("iOrderItemID", orderList.get(position).iOrderItemID);
        map.put("iType", orderList.get(position).iType);
        map.put("iAuntID", PreUtils.getId(getActivity()));
        // Tag 2 is handled under case 2 in successCallback. No tag 1 request is sent from this
        // page.
        httpClientPost.post(2, "order.finish", map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            // Both spinners stop before parsing, so they end even on a failed or unreadable reply.
            dismissLoading();
            if (ptrlvOrder != null)
                ptrlvOrder.onRefreshComplete();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }
            switch (tag) {
                case 0:
                    //获取数据后刷新控件
                    List<OrderEntity> list = UtilJSONHelper.getList(object.getString("data"), new TypeToken<ArrayList<OrderEntity>>() {
                    }.getType());
                    // Page 1 replaces the list. Example: a refresh event sets pageNumber to 1 and
                    // 3 orders return, so the list holds those 3 and pageNumber becomes 2. An
                    // empty page 1 shows the empty layout.
                    if (pageNumber == 1) {
                        orderList.clear();
                        if (list.size() == 0) {
                            adapter.notifyDataSetChanged();
                            ptrlvOrder.setEmptyView(emptyLayout);
                            return;
                        }
                    }
                    // An empty later page leaves the list and pageNumber unchanged.
                    if (list.size() == 0) {
                        return;
                    }
                    pageNumber++;
                    orderList.addAll(list);
                    adapter.notifyDataSetChanged();
                    break;
                // The finished row stays in this in-service list with status 3 until the next
                // reload. The REFRESH_ALL_ORDER post reaches OrderAllFragment's refresh_all.
                case 2:
                    //修改正在服务订单的数据，并刷新Adapter
                    orderList.get(position).iStatus = 3;
                    adapter.notifyDataSetChanged();
                    //已完成订单页，刷新数据
                    EventBus.getDefault().post(new Object(), "REFRESH_COMPLETE_SERVICE_ORDER");
                    //我的服务首页，本月更新
                    EventBus.getDefault().post(new Object(), "REFRESH_INDEX_ORDER");
                    //全部订单刷新
                    EventBus.getDefault().post(new Object(), "REFRESH_ALL_ORDER");
                    break;
            }
        } catch (Exception e) {
            // A parse error or a bad row index shows the same message as a network failure.
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        // Network failure for any tag stops the spinners and leaves the list untouched.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        if (ptrlvOrder != null)
            ptrlvOrder.onRefreshComplete();
    }

}
