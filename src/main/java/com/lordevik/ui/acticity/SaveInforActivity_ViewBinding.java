/*
 * Finds the message, new-client and list views by id under the given root and stores them in the
 * activity's fields, so they are set once construction returns. unbind clears those fields and the
 * stored target.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class SaveInforActivity_ViewBinding<T extends SaveInforActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaveInforActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout change shows up here.
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message, "field 'message_txt'", TextView.class);
    target.new_client_rl = Utils.findRequiredViewAsType(source, R.id.new_client, "field 'new_client_rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_infor, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message_txt = null;
    target.new_client_rl = null;
    target.recyclerView = null;

    this.target = null;
  }
}
