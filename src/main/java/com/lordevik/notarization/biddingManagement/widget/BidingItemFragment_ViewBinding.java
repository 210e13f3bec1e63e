/*
 * Looks up the swipe-refresh layout and the RecyclerView in a BidingItemFragment's inflated view,
 * assigns them to its fields, and clears them again on unbind. findRequiredViewAsType throws if an
 * id is absent or has a different view class, so the layout must contain both ids.
 */
package com.lordevik.notarization.biddingManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class BidingItemFragment_ViewBinding<T extends BidingItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BidingItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_r_ly, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_v, "field 'mrecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.swipeRefreshLayout = null;
        target.mrecyclerView = null;

        this.target = null;
    }
}
