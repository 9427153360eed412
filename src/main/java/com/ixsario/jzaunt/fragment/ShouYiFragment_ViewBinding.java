/*
 * Binds mPullToRefreshListView of a ShouYiFragment to the view with the same id in its layout;
 * unbind sets that field back to null.
 */
package com.ixsario.jzaunt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.jzaunt.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShouYiFragment_ViewBinding implements Unbinder {
    private ShouYiFragment target;

    @UiThread
    public ShouYiFragment_ViewBinding(ShouYiFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is of another type.
        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouYiFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
    }
}
