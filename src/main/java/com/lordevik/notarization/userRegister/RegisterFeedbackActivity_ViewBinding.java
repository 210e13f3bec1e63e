/*
 * Binds RegisterFeedbackActivity's next button, radio group and first radio button, and releases
 * them on unbind.
 */
package com.lordevik.notarization.userRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class RegisterFeedbackActivity_ViewBinding<T extends RegisterFeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterFeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // radio_one is held as its own field besides radioGroup; both ids must exist in the layout or
    // binding fails.
    target.radio_one = Utils.findRequiredViewAsType(source, R.id.radio_one, "field 'radio_one'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw, because the first one drops target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.next_btn = null;
    target.radioGroup = null;
    target.radio_one = null;

    this.target = null;
  }
}
