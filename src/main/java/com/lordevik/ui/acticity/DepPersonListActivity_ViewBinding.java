/*
 * Binds the back and add icons, the refresh layout and the recycler view into
 * DepPersonListActivity's fields, and clears them on unbind. Binding must happen before the
 * activity's onCreate uses any of these fields.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class DepPersonListActivity_ViewBinding<T extends DepPersonListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DepPersonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist under that id with that type, or ButterKnife throws an exception
    // quoting the field description.
    target.im_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'im_back'", ImageView.class);
    target.im_add = Utils.findRequiredViewAsType(source, com.business.R.id.add, "field 'im_add'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_r_ly, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mrecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.im_back = null;
    target.im_add = null;
    target.swipeRefreshLayout = null;
    target.mrecyclerView = null;

    this.target = null;
  }
}
