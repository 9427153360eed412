// Stand-in for Android-PullToRefresh's PullToRefreshListView, written for this project from its callers; not the library's code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A pull-to-refresh ListView. The list's first row is a "下拉刷新" header, so item positions
 * run one ahead of the adapter's.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        TextView header = new TextView(context);
        header.setText("下拉刷新");
        header.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        listView.addHeaderView(header, null, false);
        return listView;
    }

    @Override
    protected boolean canScroll(int direction) {
        return getRefreshableView().canScrollList(direction);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Shows emptyView in place of the list while the adapter is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        getRefreshableView().setEmptyView(emptyView);
    }
}
