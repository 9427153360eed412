// Stand-in for Android-PullToRefresh's PullToRefreshBase, written for this project from its callers; not the library's code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a scrolling view and turns a drag down at its top, or a drag up at its bottom, into a
 * refresh for the listener. Further pulls are ignored until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** How far past the touch slop a finger must drag before letting go refreshes, in dp. */
    private static final int PULL_DISTANCE_DP = 60;

    private final T mRefreshableView;
    private final int mTouchSlop;
    private final float mPullDistance;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;
    private float mDownY;
    /** 1 while a pull down is under way, -1 for a pull up, 0 otherwise. */
    private int mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** Whether the refreshable view can still scroll: direction -1 is up, 1 is down. */
    protected boolean canScroll(int direction) {
        return mRefreshableView.canScrollVertically(direction);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows one gesture; true once it is a pull, so that this view takes the rest of it. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                int pull = dy > 0 ? 1 : -1;
                // Pulling down needs the content at its top (it can't scroll up), pulling up at its bottom.
                if (mPull == 0 && !mRefreshing && mOnRefreshListener != null && Math.abs(dy) > mTouchSlop
                        && (mRefreshableView.getVisibility() != VISIBLE || !canScroll(-pull))) {
                    mPull = pull;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPull != 0 && (ev.getY() - mDownY) * mPull > mTouchSlop + mPullDistance) {
                    mRefreshing = true;
                    if (mPull > 0) {
                        mOnRefreshListener.onPullDownToRefresh(this);
                    } else {
                        mOnRefreshListener.onPullUpToRefresh(this);
                    }
                }
                mPull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                break;
        }
        return mPull != 0;
    }
}
