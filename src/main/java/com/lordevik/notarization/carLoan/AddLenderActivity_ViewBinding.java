/*
 * Assigns the bank name field and the next button of an AddLenderActivity from views found by id
 * under a source view, and clears them again on unbind. A missing id, or a view of another type,
 * makes the lookup throw.
 */
package com.lordevik.notarization.carLoan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class AddLenderActivity_ViewBinding<T extends AddLenderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddLenderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", EditText.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bank_name = null;
    target.next_btn = null;

    this.target = null;
  }
}
