/*
 * Butter Knife view binding for SetPassWordActivity. The constructor looks up each required view
 * in source by id and assigns it to the matching activity field. Butter Knife throws if a view is
 * missing or has the wrong type, and names the field in the message. unbind clears every field and
 * the target. A second unbind call throws IllegalStateException.
 */
package com.lordevik.notarization.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class SetPassWordActivity_ViewBinding<T extends SetPassWordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetPassWordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ID_number_et = Utils.findRequiredViewAsType(source, R.id.ID_number, "field 'ID_number_et'", EditText.class);
    target.registe_et = Utils.findRequiredViewAsType(source, R.id.registe_number, "field 'registe_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password, "field 'password_et'", EditText.class);
    target.rev_password_et = Utils.findRequiredViewAsType(source, R.id.rev_password, "field 'rev_password_et'", EditText.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure_btn'", Button.class);
    target.eyes = Utils.findRequiredViewAsType(source, R.id.eyes, "field 'eyes'", ImageView.class);
    target.rev_eyes = Utils.findRequiredViewAsType(source, R.id.rev_eyes, "field 'rev_eyes'", ImageView.class);
    target.yanzhengma_btn = Utils.findRequiredViewAsType(source, R.id.btn_yanzhengma, "field 'yanzhengma_btn'", TextView.class);
    target.tv_verifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode, "field 'tv_verifyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ID_number_et = null;
    target.registe_et = null;
    target.password_et = null;
    target.rev_password_et = null;
    target.sure_btn = null;
    target.eyes = null;
    target.rev_eyes = null;
    target.yanzhengma_btn = null;
    target.tv_verifyCode = null;

    // Dropping the target last is what makes a later unbind call reach the exception above.
    this.target = null;
  }
}
