/*
 * Binds DepPersonListActivity's four view fields from the layout root and clears them again on
 * unbind. Construction fails if any id is missing, and unbind is allowed once and then throws.
 */
package com.lordevik.salesMan.personCenter;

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

    // Each lookup casts the found view to the given type. The quoted field name appears in the
    // error ButterKnife raises for a missing view.
    target.im_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'im_back'", ImageView.class);
    // im_add's id comes from com.business.R, while the other three come from
    // com.topca.lordevik.R, matching the @BindView annotations.
    target.im_add = Utils.findRequiredViewAsType(source, com.business.R.id.add, "field 'im_add'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_r_ly, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mrecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target reference has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.im_back = null;
    target.im_add = null;
    target.swipeRefreshLayout = null;
    target.mrecyclerView = null;

    this.target = null;
  }
}
