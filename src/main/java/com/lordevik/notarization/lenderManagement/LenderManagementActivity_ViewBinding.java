/*
 * Butter Knife binding for LenderManagementActivity: the constructor finds each required view by
 * id in the source view and stores it in the activity's matching field. unbind nulls those fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.lordevik.notarization.lenderManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class LenderManagementActivity_ViewBinding<T extends LenderManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LenderManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.index_et = Utils.findRequiredViewAsType(source, R.id.index_et, "field 'index_et'", EditText.class);
    target.load_rv = Utils.findRequiredViewAsType(source, R.id.load_rv, "field 'load_rv'", RecyclerView.class);
    // The add button's id comes from com.business.R, matching the activity's annotation, while the
    // other ids come from com.topca.lordevik.R.
    target.add_img = Utils.findRequiredViewAsType(source, com.business.R.id.add, "field 'add_img'", ImageView.class);
    target.return_img = Utils.findRequiredViewAsType(source, R.id.return_img, "field 'return_img'", ImageView.class);
    target.sw_rl = Utils.findRequiredViewAsType(source, R.id.sw_rl, "field 'sw_rl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.index_et = null;
    target.load_rv = null;
    target.add_img = null;
    target.return_img = null;
    target.sw_rl = null;

    this.target = null;
  }
}
