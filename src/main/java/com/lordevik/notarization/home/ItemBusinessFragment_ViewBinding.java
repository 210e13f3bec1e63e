/*
 * Finds ItemBusinessFragment's pull-to-refresh layout and list in the inflated fragment view and
 * assigns them to its fields. ButterKnife.bind(this, inflate) in onCreateView constructs this
 * class, and unbind nulls the same two fields.
 */
package com.lordevik.notarization.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class ItemBusinessFragment_ViewBinding<T extends ItemBusinessFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ItemBusinessFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if an id is missing from the layout or the view has a
        // different type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_r_ly, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_v, "field 'mrecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.mrecyclerView = null;

        this.target = null;
    }
}
