/*
 * Connects the change-phone form to a ChagePhoneActivity by id: the phone and code inputs, the
 * send-code control, the save button and a verify-code label. It nulls them all on unbind. The
 * constructor needs the inflated layout root. unbind works once and throws if called again.
 */
package com.lordevik.notarization.accoutSaft.chagePhoneNumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class ChagePhoneActivity_ViewBinding<T extends ChagePhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChagePhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    // The send-code control is looked up from R.id.btn_yanzhengma as a TextView. Any view type
    // that extends TextView, a Button included, passes this check.
    target.yanzhengma_btn = Utils.findRequiredViewAsType(source, R.id.btn_yanzhengma, "field 'yanzhengma_btn'", TextView.class);
    // save must be a Button or a subclass, otherwise the lookup throws at bind time.
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.tv_verifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode, "field 'tv_verifyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_number = null;
    target.yanzhengma = null;
    target.yanzhengma_btn = null;
    target.save = null;
    target.tv_verifyCode = null;

    this.target = null;
  }
}
