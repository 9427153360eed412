/*
 * Binds ptrlvOrder of an OrderWaitServiceFragment to the R.id.ptrlv_order view of its layout;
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

public class OrderWaitServiceFragment_ViewBinding implements Unbinder {
    private OrderWaitServiceFragment target;

    @UiThread
    public OrderWaitServiceFragment_ViewBinding(OrderWaitServiceFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is of another type.
        target.ptrlvOrder = Utils.findRequiredViewAsType(source, R.id.ptrlv_order, "field 'ptrlvOrder'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderWaitServiceFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrlvOrder = null;
    }
}
