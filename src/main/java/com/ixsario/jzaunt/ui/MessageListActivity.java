/*
 * Paged message list backed by a shared messageList that the adapter displays. pageNumber starts
 * at 1 and always points at the next page to request: each non-empty reply appends its items and
 * increments it. A pull-down, or a "REFRESH_INDEX_MSG" event sent after a message is opened,
 * resets to page 1, and the page-1 reply clears the list first. Tapping an item opens
 * MessageActivity and marks the item read locally.
 */
package com.ixsario.jzaunt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.MsgAdapter;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.entity.MessageEntity;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpClientPost.HttpUtilHelperCallback, PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ptrlv_msg)
    PullToRefreshListView ptrlvMsg;
    @BindView(R.id.ll_msg_nothing)
    LinearLayout ll_msg_nothing;
    /**
     * The adapter is built over this same list object, so changing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<MessageEntity> messageList = new ArrayList<>();
    private MsgAdapter adapter;

    HttpClientPost httpClientPost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        inintView();

    }

    private void inintView() {
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        tvTitle.setText("我的消息");
        httpClientPost = new HttpClientPost(this);
        ptrlvMsg.setOnItemClickListener(this);
        ptrlvMsg.setOnRefreshListener(this);
        adapter = new MsgAdapter(this, messageList);
        ptrlvMsg.setAdapter(adapter);
        // The first load starts before EventBus registration; a refresh event can only arrive
        // after it.
        getMsgListTask(pageNumber);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's positions are offset by one from messageList, so position 1 maps to index 0.
        startActivity(new Intent(this, MessageActivity.class).putExtra("iSiteMsgID", messageList.get(position - 1).ID));
        // The read flag is set locally at once, without waiting for the detail screen's request.
        messageList.get(position - 1).bIsReaded = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber = 1;
        getMsgListTask(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No increment happens here, because pageNumber already points past the last loaded page.
        // For example, after page 1 returns items, pageNumber is 2, and a pull-up requests page 2.
        getMsgListTask(pageNumber);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }


    @Subscriber(tag = "REFRESH_INDEX_MSG")
    void refresh(Object o) {
        pageNumber = 1;
        getMsgListTask(pageNumber);
    }


    int pageNumber = 1;

    /**
     * The parameter shadows the field, but successCallback reads the field, which every caller has
     * set to the value passed in.
     */
    void getMsgListTask(int pageNumber) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("iAuntID", PreUtils.getId(this));
        maps.put("page", pageNumber);
        showLoading();
        httpClientPost.post(0, "msg.getalist", maps);
    }

    @Override
    public void successCallback(int tag, String result) {
        try {
            dismissLoading();
            // The refresh indicator is stopped in both callbacks, whatever the outcome.
            ptrlvMsg.onRefreshComplete();
            JSONObject jsonObject = new JSONObject(result.toString());
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
            } else {
                List<MessageEntity> msgList = UtilJSONHelper.getList(jsonObject.getString("data"), new TypeToken<ArrayList<MessageEntity>>() {
                }.getType());
                // Only a page-1 reply decides between the empty-state layout and the list, and it
                // clears the old items before appending.
                if (pageNumber == 1) {
                    if (msgList.size() == 0) {
                        ll_msg_nothing.setVisibility(View.VISIBLE);
                        ptrlvMsg.setVisibility(View.GONE);
                    } else {
                        ll_msg_nothing.setVisibility(View.GONE);
                        ptrlvMsg.setVisibility(View.VISIBLE);
                    }
                    messageList.clear();
                }
                // An empty later page leaves pageNumber unchanged, so the next pull-up asks for
                // the same page again.
                if (msgList.size() != 0) {
                    pageNumber++;
                    messageList.addAll(msgList);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void errorCallback(int tag) {
        // On failure the list keeps its items and pageNumber stays as it was, so a retry asks for
        // the same page.
        dismissLoading();
        ptrlvMsg.onRefreshComplete();
        showToast("服务请求异常，请稍后再试！");
    }
}
