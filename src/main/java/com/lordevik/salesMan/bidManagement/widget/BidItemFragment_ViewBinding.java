/*
 * Attaches BidItemFragment's SwipeRefreshLayout and RecyclerView fields to views in the inflated
 * layout and detaches them on unbind. Each lookup is by id with a type cast. unbind nulls both
 * fields and the target, and throws if it is called after the target is already cleared.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class BidItemFragment_ViewBinding<T extends BidItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BidItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must be present in source with the expected types, or the lookup throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_r_ly, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_v, "field 'mrecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.mrecyclerView = null;

    this.target = null;
  }
}
