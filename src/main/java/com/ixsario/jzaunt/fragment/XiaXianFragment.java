/*
 * Shows a pull-to-refresh list of LowerListEntity rows that are loaded page by page from
 * "aunt.getlowerlist". onCreateView binds the views, and inintView then wires the adapter and
 * listener and requests the first page. Pulling down resets the page to 1, and pulling up requests
 * the current pageNumer. Responses come back through successCallback or errorCallback, which both
 * end the loading dialog and the refresh animation. xiaXianList is given to the adapter once and
 * afterwards only changed in place, each change being followed by notifyDataSetChanged.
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
import com.ixsario.jzaunt.adapter.XiaXianAdapter;
import com.ixsario.jzaunt.entity.LowerListEntity;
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

public class XiaXianFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,HttpClientPost.HttpUtilHelperCallback{
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.mPullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    private HttpClientPost   httpClientPost;
    private XiaXianAdapter adapter;
    /**
     * Created once per fragment instance and never reassigned; page 1 clears it, and later pages
     * append to it.
     */
    private List<LowerListEntity> xiaXianList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and advances only in successCallback when the response
     * has success=true and rows.
     */
    int pageNumer = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewCustom = inflater.inflate(R.layout.fragment_my_yongjin, null);
        // Must run before inintView, because inintView uses mPullToRefreshListView, which stays
        // null until bound.
        unbinder = ButterKnife.bind(this, viewCustom);
        inintView();
        return viewCustom;
    }

    private void inintView() {
        // The fragment is its own callback, so every response for tag 0 arrives in successCallback
        // or errorCallback below.
        httpClientPost = new HttpClientPost(this);
        adapter = new XiaXianAdapter(getActivity(), xiaXianList);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(this);
        getLowerListTask(pageNumer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onCreateView never having reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes successCallback clear the old rows before adding the new ones.
        pageNumer = 1;
        getLowerListTask(pageNumer);
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNumer already points past the last page that returned rows. After pages 1 and 2 it
        // is 3, and an empty page leaves it unchanged, so the next pull-up asks for the same page
        // again.
        getLowerListTask(pageNumer);
    }

    /**
     * The argument only fills the request; successCallback decides between clearing and appending
     * from the field pageNumer, not from this value.
     */
    void getLowerListTask(int pageNumber){
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("iAuntID", PreUtils.getId(getActivity()));
        map.put("page", pageNumber);
        httpClientPost.post(0, "aunt.getlowerlist", map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            // Called before parsing, so the spinner stops even when the body is not valid JSON.
            mPullToRefreshListView.onRefreshComplete();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
            } else {
                if (pageNumer==1){
                    xiaXianList.clear();
                }
                List<LowerListEntity> list = UtilJSONHelper.getList(object.getString("data"), new TypeToken<ArrayList<LowerListEntity>>() {
                }.getType());
                // For example, if page 1 returns 10 rows, pageNumer becomes 2.
                if (list.size() != 0){
                    pageNumer++;
                }
                xiaXianList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error or missing key ends up here and shows the same message as a network
            // error.
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        // pageNumer is not changed, so a retry requests the same page.
        mPullToRefreshListView.onRefreshComplete();
    }
}
