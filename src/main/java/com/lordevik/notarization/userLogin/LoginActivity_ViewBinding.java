/*
 * Binds the login screen's views into LoginActivity fields, and clears them again on unbind. The
 * constructor looks up each view by id under the source view and assigns it to the matching field.
 * unbind then sets those same fields to null and drops the target reference.
 */
package com.lordevik.notarization.userLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name appears in that error message.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password, "field 'password_et'", EditText.class);
    target.eyes_img = Utils.findRequiredViewAsType(source, R.id.eyes, "field 'eyes_img'", ImageView.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login_btn'", Button.class);
    target.regist_tv = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'regist_tv'", TextView.class);
    target.forgetpsd_btn = Utils.findRequiredViewAsType(source, R.id.btn_forgetpsd, "field 'forgetpsd_btn'", TextView.class);
    target.login_form = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'login_form'", ScrollView.class);
    target.im_logo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'im_logo'", ImageView.class);
    // This id comes from the com.business module's R class, not the app's own R.
    target.tv_title = Utils.findRequiredViewAsType(source, com.business.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the view references, so the activity no longer holds its views.
    target.phone_et = null;
    target.password_et = null;
    target.eyes_img = null;
    target.login_btn = null;
    target.regist_tv = null;
    target.forgetpsd_btn = null;
    target.login_form = null;
    target.im_logo = null;
    target.tv_title = null;

    this.target = null;
  }
}
