/*
 * Lists orders with iStatus 2 for the id from PreUtils.getId in a pull-to-refresh list, fetched
 * page by page from "order.getalllist". lazyLoad, called from both onCreateView and
 * setUserVisibleHint, fetches the first page once the view exists and the fragment is visible, in
 * either order. successCallback fills orderList, which the adapter displays, and pageNumber tracks
 * the next page to request. Tapping a row opens OrderWanChengActivity and the adapter's remark
 * action opens AddBeiZhuActivity, each given the chosen order. An EventBus subscription held
 * between inintView and onDestroyView lets a tagged post reload the list.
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
import com.ixsario.jzaunt.ui.AddBeiZhuActivity;
import com.ixsario.jzaunt.ui.OrderWanChengActivity;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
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

public class OrderWanChengFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HttpClientPost.HttpUtilHelperCallback, OrderAllAdapter.OnOrderClickListener {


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
     * Next page to request: set to 1 on pull-down or the refresh event, advanced only when a page
     * returns rows.
     */
    int pageNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewCustom = inflater.inflate(R.layout.fragment_orders, null);
        unbinder = ButterKnife.bind(this, viewCustom);
        // Runs after binding because it uses ptrlvOrder.
        inintView();
        //创建View完成
        isViewCreated = true;
        lazyLoad();
        return viewCustom;
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible && getActivity() != null) {
            // Only a first, empty load passes. Clearing both flags stops later visibility changes
            // from fetching again, leaving the pulls and the event to reload.
            if (ptrlvOrder != null && pageNumber == 1 && orderList.size() == 0) {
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
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        ptrlvOrder.setOnItemClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        try {
            // A second unbind throws, which this catch absorbs.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row position is one past the orderList index: position 1 opens element 0.
        startActivity(new Intent(getActivity(), OrderWanChengActivity.class).putExtra("entity", orderList.get(position - 1)));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber = 1;
        getAllOrderListTask(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Keeps pageNumber, so it fetches the page after the last one that had rows.
        getAllOrderListTask(pageNumber);
    }

    @Override
    public void startWorkClick(int position) {

    }

    @Override
    public void endWorkClick(int position) {

    }

    @Override
    public void addRemarkClick(int position) {
        // Unlike the row click, this index is used on orderList without an offset.
        startActivity(new Intent(getActivity(), AddBeiZhuActivity.class).putExtra("entity", orderList.get(position)));
    }


    @Override
    public void onItemClick(Object data, int position) {
    }

    /**
     * Any EventBus post with this tag reloads the list from page 1.
     */
    @Subscriber(tag = "REFRESH_COMPLETE_SERVICE_ORDER")
    void refresh_all(Object data) {
        pageNumber = 1;
        getAllOrderListTask(pageNumber);
    }

    void getAllOrderListTask(int pageNum) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("iAuntID", PreUtils.getId(getActivity()));
        // Status 2 selects this list's orders; tag 0 is the only tag successCallback handles here.
        map.put("iStatus", 2);
        map.put("page", pageNum);
        httpClientPost.post(0, "order.getalllist", map);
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
                        // breaks out with pageNumber still 1.
                        if (pageNumber == 1) {
                            orderList.clear();
                            if (list.size() == 0) {
                                ptrlvOrder.setEmptyView(emptyLayout);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (list.size() != 0) {
                            // Example: page 1 with 8 rows sets pageNumber to 2; an empty page 2
                            // then leaves both the list and pageNumber as they are.
                            pageNumber++;
                            orderList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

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
        // pageNumber is untouched, so the next pull repeats the failed page.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        if (ptrlvOrder != null)
            ptrlvOrder.onRefreshComplete();
    }
}
