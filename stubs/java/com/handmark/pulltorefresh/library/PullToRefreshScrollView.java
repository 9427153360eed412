// Stand-in for Android-PullToRefresh's PullToRefreshScrollView, written for this project from its callers; not the library's code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/** A pull-to-refresh ScrollView. Children declared inside it in a layout go into the ScrollView. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView scrollView = getRefreshableView();
        if (child == scrollView) {
            super.addView(child, index, params);
        } else {
            scrollView.addView(child, index, params);
        }
    }
}
