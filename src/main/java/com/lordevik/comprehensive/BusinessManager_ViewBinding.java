/*
 * Connects the single RecyclerView bus_managerRec to a BusinessManager from the given root view
 * and nulls it on unbind. A second unbind throws because target is already null.
 */
package com.lordevik.comprehensive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class BusinessManager_ViewBinding<T extends BusinessManager> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessManager_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.bus_managerRec or if that view is not a RecyclerView.
    target.bus_managerRec = Utils.findRequiredViewAsType(source, R.id.bus_managerRec, "field 'bus_managerRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bus_managerRec = null;

    this.target = null;
  }
}
