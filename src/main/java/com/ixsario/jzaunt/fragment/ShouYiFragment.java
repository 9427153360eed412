/*
 * Shows withdrawal records for the id from PreUtils.getId, fetched from "withdrawal.getaclist", in
 * a pull-to-refresh list. The first page is requested as soon as the view is built, with no
 * visibility check; pull-down reloads from page 1 and pull-up asks for pageNumber. successCallback
 * clears shouYiList on page 1, appends each page's rows and refreshes the adapter, which holds the
 * same list.
 */
package com.ixsario.jzaunt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.ShouYiAdapter;
import com.ixsario.jzaunt.entity.WithdrawEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShouYiFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, HttpClientPost.HttpUtilHelperCallback {


    private ShouYiAdapter adapter;
    private HttpClientPost httpClientPost;
    Unbinder unbinder;

    @BindView(R.id.mPullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private List<WithdrawEntity> shouYiList = new ArrayList<>();
    /**
     * Next page to request; successCallback advances it and pull-down resets it to 1.
     */
    int pageNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewCustom = inflater.inflate(R.layout.fragment_my_yongjin, null);
        unbinder = ButterKnife.bind(this, viewCustom);

        // inintView uses the bound list view and sends the first request, so it runs after
        // binding.
        inintView();
        return viewCustom;
    }

    private void inintView() {
        // Created first because the request at the end of this method needs it.
        httpClientPost = new HttpClientPost(this);
        adapter = new ShouYiAdapter(getActivity(), shouYiList);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(this);
        getWithdrawListTask(pageNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unbinding when no binding was made.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber = 1;
        getWithdrawListTask(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getWithdrawListTask(pageNumber);
    }

    /**
     * The parameter hides the field; callers pass the field's current value.
     */
    void getWithdrawListTask(int pageNumber) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Sends the id as iUserID with tag 0; successCallback does not look at the tag.
        map.put("iUserID", PreUtils.getId(getActivity()));
        map.put("page", pageNumber);
        httpClientPost.post(0, "withdrawal.getaclist", map);
    }


    /**
     * A successful reply advances pageNumber only when its page has rows. Example: page 2 returns
     * 0 rows, so pageNumber stays 2 and the next pull-up asks for page 2 again.
     */
    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            mPullToRefreshListView.onRefreshComplete();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
            } else {
                // Page 1 replaces rather than appends, and unlike the order lists an empty result
                // shows no empty layout.
                if (pageNumber == 1)
                    shouYiList.clear();
                List<WithdrawEntity> list = UtilJSONHelper.getList(object.getString("data"), new TypeToken<ArrayList<WithdrawEntity>>() {
                }.getType());
                if (list.size() != 0)
                    pageNumber++;
                shouYiList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        // pageNumber is not changed, so the next pull repeats the same page.
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        mPullToRefreshListView.onRefreshComplete();
    }
}
