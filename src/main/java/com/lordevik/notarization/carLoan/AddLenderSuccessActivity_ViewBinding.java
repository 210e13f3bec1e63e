/*
 * Ties the two buttons of AddLenderSuccessActivity's layout to its back_btn and continue_add_btn
 * fields, and clears them again on unbind.
 */
package com.lordevik.notarization.carLoan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class AddLenderSuccessActivity_ViewBinding<T extends AddLenderSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddLenderSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the quoted field if source lacks the id or the view
    // is not a Button.
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", Button.class);
    target.continue_add_btn = Utils.findRequiredViewAsType(source, R.id.continue_add_btn, "field 'continue_add_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_btn = null;
    target.continue_add_btn = null;

    this.target = null;
  }
}
