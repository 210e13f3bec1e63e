/*
 * Links EvidenceItemFragment's pull-to-refresh layout and its RecyclerView to the fragment's
 * fields and nulls them on unbind.
 */
package com.lordevik.salesMan.evidence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class EvidenceItemFragment_ViewBinding<T extends EvidenceItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EvidenceItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must be found under source with the stated types, or binding fails with a message
    // naming the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_r_ly, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_v, "field 'mrecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.mrecyclerView = null;

    this.target = null;
  }
}
