/*
 * Shows the current user's withdrawal records as a paged pull-to-refresh list. The activity is
 * both the refresh listener and the HTTP callback. pageNum starts at 1 and the first page is
 * requested on create; pull down resets it to 1, and pull up requests the current value. Each
 * successful reply clears the list when pageNum is 1, appends the records parsed from "data" and
 * then increments pageNum.
 */
package com.ixsario.jzaunt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.RecordAdapter;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.entity.WithdrwaRecordEntity;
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

public class TiXianRecordListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, HttpClientPost.HttpUtilHelperCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.prlv_record)
    PullToRefreshListView prlvRecord;

    private HttpClientPost httpClientPost;
    private List<WithdrwaRecordEntity> recordList = new ArrayList<>();
    private RecordAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("提现记录");

        // Registered before the first request so pulls work as soon as the list shows.
        prlvRecord.setOnRefreshListener(this);
        httpClientPost = new HttpClientPost(this);
        // The adapter shares recordList, so changing the list and calling notifyDataSetChanged is
        // how rows update.
        adapter = new RecordAdapter(this,recordList);
        prlvRecord.setAdapter(adapter);

        getWithdrawRecordTask(pageNum);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNum = 1;
        getWithdrawRecordTask(pageNum);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getWithdrawRecordTask(pageNum);
    }

    /**
     * The next page to request; it only advances in successCallback, so a failed page is retried
     * with the same number.
     */
    int pageNum = 1;
    /**
     * The parameter shadows the field, so the request uses the value passed by the caller.
     */
    void getWithdrawRecordTask(int pageNum){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.clear();
        map.put("iUserID", PreUtils.getId(this));
        map.put("page",pageNum);
        httpClientPost.post(0,"withdrawal.getawlist",map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            // Stopped before parsing so a bad reply cannot leave the indicator spinning.
            prlvRecord.onRefreshComplete();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")){
                showToast(object.getString("message"));
                dismissLoading();
            } else {
                // Example: after pull down pageNum is 1, so the old rows are cleared and page 1 is
                // added, and pageNum becomes 2 for the next pull up.
                if(pageNum == 1){
                    recordList.clear();
                }
                pageNum ++;
                // Here "data" is the record array itself, parsed into WithdrwaRecordEntity objects
                // through the TypeToken's generic type.
                List<WithdrwaRecordEntity> entity = UtilJSONHelper.getList(object.getString("data"), new TypeToken<ArrayList<WithdrwaRecordEntity>>(){}.getType());
                recordList.addAll(entity);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e){
            // Parse failures land here and leave pageNum and the list as they were.
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        // The indicator is stopped here too, since a failed request never reaches successCallback.
        prlvRecord.onRefreshComplete();
    }
}
