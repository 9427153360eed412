/*
 * Shows orders with iStatus 0 for the id from PreUtils.getId in a pull-to-refresh list, fetched
 * page by page from "order.getalllist", and lets a row be started through "order.begin" after a
 * confirm dialog. onCreateView and setUserVisibleHint both call lazyLoad, so the first page is
 * fetched once the view exists and the fragment is visible, in whichever order those happen.
 * Replies arrive in successCallback, which tells the list load (tag 0) from the start request (tag
 * 1). orderList is shared by the adapter and every handler, and pageNumber holds the next page to
 * ask for. An EventBus registration held from inintView to onDestroyView lets a tagged post force
 * a reload.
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
import com.ixsario.jzaunt.ui.OrderWaitActivity;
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

public class OrderWaitServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HttpClientPost.HttpUtilHelperCallback, OrderAllAdapter.OnOrderClickListener {


    private OrderAllAdapter adapter;
    View emptyLayout;
    Unbinder unbinder;
    @BindView(R.id.ptrlv_order)
    PullToRefreshListView ptrlvOrder;
    private HttpClientPost httpClientPost;

    private boolean isUIVisible;//UI是否对用户可见
    private boolean isViewCreated;//View是否创建

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", isVisibleToUser + "gg" + isViewCreated);
        //判断useVisibleHint是否对用户可见
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {//不可见
            isUIVisible = false;
        }
    }

    private List<OrderEntity> orderList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 by pull-down and the refresh event, advanced in
     * successCallback only when a page returns rows.
     */
    int pageNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewCustom = inflater.inflate(R.layout.fragment_orders, null);
        unbinder = ButterKnife.bind(this, viewCustom);
        // inintView uses ptrlvOrder, so it must run after ButterKnife has bound the view.
        inintView();

        //创建View完成
        isViewCreated = true;
        lazyLoad();
        return viewCustom;
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible && getActivity() != null) {
            // Passes only for a first, empty load. Both flags are then cleared, so later
            // visibility changes do not fetch again; after that, fresh data comes only from
            // pull-down, pull-up or the refresh event.
            if (ptrlvOrder != null && pageNumber == 1 && orderList.size() == 0) {
                pageNumber = 1;
                getAllOrderListTask(pageNumber);
                //防止界面重复提交数据
                isViewCreated = false;
                isUIVisible = false;
            }
        }
    }

    private void inintView() {
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.include_no_order_layout,
                null);
        adapter = new OrderAllAdapter(getActivity(), orderList, this);
        ptrlvOrder.setAdapter(adapter);
        ptrlvOrder.setOnRefreshListener(this);
        httpClientPost = new HttpClientPost(this);
        // Registered here and unregistered in onDestroyView, so each created view is subscribed
        // once.
        EventBus.getDefault().register(this);
        ptrlvOrder.setOnItemClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        try {
            // The binding throws if it was already cleared; the catch keeps that from breaking
            // teardown.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row positions run one ahead of orderList indexes: position 1 opens orderList element 0.
        startActivity(new Intent(getActivity(), OrderWaitActivity.class).putExtra("entity", orderList.get(position - 1)));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber = 1;
        getAllOrderListTask(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for pageNumber without resetting it, so after page 1 loaded with rows this fetches
        // page 2.
        getAllOrderListTask(pageNumber);
    }

    @Override
    public void startWorkClick(int position) {
        // Saved for startWorkTask, which reads the order at this index once the dialog is
        // confirmed. The dialog is built once and reused, with this fragment as its item listener.
        this.position = position;
        if (alertView == null)
            alertView = new AlertView(null, "是否确认开始工作？", "确定", null, new String[]{"取消"}, getActivity(), AlertView.Style.Alert, this);
        alertView.show();
    }

    @Override
    public void endWorkClick(int position) {

    }

    @Override
    public void addRemarkClick(int position) {

    }


    AlertView alertView;
    AlertView alertViews;
    int position;

    @Override
    public void onItemClick(Object data, int position) {
        // "确定" is the dialog's cancel-slot button, reported as position -1
        if (position == -1) {
            startWorkTask();
        }
    }

    /**
     * Any EventBus post with this tag reloads the list from page 1.
     */
    @Subscriber(tag = "REFRESH_WAITE_ORDER")
    void refresh(Object data) {
        pageNumber = 1;
        getAllOrderListTask(pageNumber);
    }

    void getAllOrderListTask(int pageNum) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("iAuntID", PreUtils.getId(getActivity()));
        // Tag 0 routes the reply to the list branch of successCallback; iStatus 0 selects the
        // orders this list shows.
        map.put("iStatus", 0);
        map.put("page", pageNum);
        httpClientPost.post(0, "order.getalllist", map);
    }

    void startWorkTask() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // All three order fields come from the row saved by startWorkClick; tag 1 selects the
        // start branch of successCallback.
        map.put("iOrderID", orderList.get(position).ID);
        map.put("iOrderItemID", orderList.get(position).iOrderItemID);
        map.put("iType", orderList.get(position).iType);
        map.put("iAuntID", PreUtils.getId(getActivity()));
        httpClientPost.post(1, "order.begin", map);
    }


    /**
     * The loading dialog and the refresh indicator are cleared first, so they stop even if parsing
     * fails. Any exception is printed and shown as the request error.
     */
    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            if (ptrlvOrder != null)
                ptrlvOrder.onRefreshComplete();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
            } else {
                switch (tag) {
                    case 0:
                        List<OrderEntity> list = UtilJSONHelper.getList(object.getString("data"), new TypeToken<ArrayList<OrderEntity>>() {
                        }.getType());
                        // Page 1 replaces the list. An empty first page shows the empty layout and
                        // leaves through the break, so pageNumber stays 1.
                        if (pageNumber == 1) {
                            orderList.clear();
                            if (list.size() == 0) {
                                ptrlvOrder.setEmptyView(emptyLayout);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (list.size() != 0) {
                            // Example: page 1 with 10 rows leaves pageNumber 2 and 10 rows; an
                            // empty page 2 then changes nothing, so the next pull-up asks for page
                            // 2 again.
                            pageNumber++;
                            orderList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        // The started order is marked with status 2 locally, then three tagged
                        // EventBus events are posted for their subscribers.
                        orderList.get(position).iStatus = 2;
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new Object(), "REFRESH_ALL_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_DOING_SERVICE_ORDER");
                        EventBus.getDefault().post(new Object(), "REFRESH_INDEX_ORDER");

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
        // The tag is ignored, so list and start failures get the same toast; pageNumber is left as
        // it was, so a retry asks for the same page.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        if (ptrlvOrder != null)
            ptrlvOrder.onRefreshComplete();
    }
}
