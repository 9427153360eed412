/*
 * Shows the current user's service statistics: a paged list of service items plus a summary of the
 * service count and total value. Two requests share one HttpClientPost and are told apart by tag,
 * with 0 for the "order.getanlylist" page and 1 for the "order.getanlyinfo" summary. Pull down
 * resets pageNumber to 1 and reloads both, while pull up asks only for the next page. pageNumber
 * advances in successCallback, not when a request is sent, so a failed page is asked for again
 * with the same number.
 */
package com.ixsario.jzaunt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.ServiceAdapter;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.entity.AnlyListEntity;
import com.ixsario.jzaunt.http.HttpClientPost;
import com.ixsario.jzaunt.utils.PreUtils;
import com.ixsario.jzaunt.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServiceListActivity extends BaseActivity implements HttpClientPost.HttpUtilHelperCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_service_list_num)
    TextView tvServiceListNum;
    @BindView(R.id.tv_service_list_money)
    TextView tvServiceListMoney;
    @BindView(R.id.lisv_service)
    ListInScrollView lisvService;
    @BindView(R.id.ptrlv_service_list)
    PullToRefreshScrollView ptrlvServiceList;

    HttpClientPost httpClientPost;

    private List<AnlyListEntity> serviceList = new ArrayList<>();
    private ServiceAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("服务统计");
        httpClientPost = new HttpClientPost(this);

        // Built here because it refers to pageNumber and the task methods, and it is registered
        // right after.
        onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Must be reset before the request so the reply's page-1 check clears the old
                // items instead of appending.
                pageNumber = 1;
                getAnlyListTask(pageNumber);
                getanlyinfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // After each successful page pageNumber already points at the next unloaded page,
                // so it is sent as is.
                getAnlyListTask(pageNumber);
            }
        };
        ptrlvServiceList.setOnRefreshListener(onRefreshListener2);

        adapter = new ServiceAdapter(this,serviceList);
        lisvService.setAdapter(adapter);
        getAnlyListTask(pageNumber);
        getanlyinfo();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Starts at 1 and grows by one on each successful list reply; the pull handlers read and reset
     * it.
     */
    int pageNumber = 1;
    private PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener2;
    /**
     * The parameter shadows the field, so the value sent is the one passed in, not read from the
     * field.
     */
    void getAnlyListTask(int pageNumber){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("iAuntID", PreUtils.getId(this));
        map.put("page",pageNumber);
        httpClientPost.post(0,"order.getanlylist",map);
    }

    /**
     * Sent with tag 1; it carries no page and shows no loading dialog.
     */
    void getanlyinfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("iAuntID", PreUtils.getId(this));
        httpClientPost.post(1,"order.getanlyinfo",map);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            // Stopped for every reply, before parsing, so a bad reply cannot leave the refresh
            // indicator spinning.
            ptrlvServiceList.onRefreshComplete();
            JSONObject object = new JSONObject(result.toString());
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
            } else {
                switch (tag) {
                    case 0:
                        // Example: pull down sets pageNumber to 1, the reply clears the list, adds
                        // page 1 and sets pageNumber to 2, and the next pull up requests page 2
                        // and appends it.
                        if (pageNumber == 1) {
                            serviceList.clear();
                        }
                        pageNumber = pageNumber + 1;

                        // The anonymous TypeToken subclass keeps the generic element type, so
                        // UtilJSONHelper gets a list of AnlyListEntity rather than raw objects.
                        List<AnlyListEntity> list = UtilJSONHelper.getList(object.getJSONObject("data").getString("lServiceItems"), new TypeToken<ArrayList<AnlyListEntity>>(){}.getType());
                        serviceList.addAll(list);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        tvServiceListNum.setText(object.getJSONObject("data").getString("iServiceTimes"));
                        // Both summary values come from the same "data" object; the total is shown
                        // with a yuan sign in front.
                        tvServiceListMoney.setText("￥" + StringUtils.floatTwo(object.getJSONObject("data").getString("dTotalValue")));
                        break;
                }
            }
        }catch (Exception e){
            // Any parse failure in either branch ends here, and pageNumber is left unchanged.
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        dismissLoading();
        showToast("服务请求异常，请稍后再试！");
        ptrlvServiceList.onRefreshComplete();
    }
}
