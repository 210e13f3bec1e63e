/*
 * Finds the lender RecyclerView and the SwipeRefreshLayout by id under the root and assigns them
 * to the activity. unbind sets both back to null and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class SelectLenderActivity_ViewBinding<T extends SelectLenderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectLenderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.load_rv = Utils.findRequiredViewAsType(source, R.id.load_rv, "field 'load_rv'", RecyclerView.class);
    target.sw_rl = Utils.findRequiredViewAsType(source, R.id.sw_rl, "field 'sw_rl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.load_rv = null;
    target.sw_rl = null;

    this.target = null;
  }
}
