/*
 * Binds SalesmanHomeActivity's four menu tab buttons and its content frame from the source view,
 * and unbind clears them. Each lookup requires the id to exist with the expected type.
 */
package com.lordevik.salesMan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordevik.view.MenuTabButton;
import com.topca.lordevik.R;

public class SalesmanHomeActivity_ViewBinding<T extends SalesmanHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SalesmanHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field order here matches the order initWidget uses to build menuTabButtons. Each tab index
    // points at the button with the matching id.
    target.home = Utils.findRequiredViewAsType(source, R.id.menu_home, "field 'home'", MenuTabButton.class);
    target.evidence = Utils.findRequiredViewAsType(source, R.id.menu_evidence, "field 'evidence'", MenuTabButton.class);
    target.bid = Utils.findRequiredViewAsType(source, R.id.menu_bid, "field 'bid'", MenuTabButton.class);
    target.me = Utils.findRequiredViewAsType(source, R.id.menu_me, "field 'me'", MenuTabButton.class);
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home = null;
    target.evidence = null;
    target.bid = null;
    target.me = null;
    target.content_main = null;

    this.target = null;
  }
}
