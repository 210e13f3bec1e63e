/*
 * Connects the list and its pull-to-refresh container to a BusinessFragment by id, and nulls them
 * on unbind. The constructor needs the fragment's inflated view. unbind works once; after that
 * target is null and a further call throws.
 */
package com.lordevik.notarization.businessManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class BusinessFragment_ViewBinding<T extends BusinessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessFragment_ViewBinding(T target, View source) {
    this.target = target;

    // recyclerView comes from R.id.bus_managerRec, the same id BusinessManager binds, so both
    // layouts must define it as a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bus_managerRec, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
