/*
 * Attaches fourteen views of RegisterActivity's layout to its fields: inputs for phone,
 * registe_number, password and rev_password, the eye toggle images, the register button and
 * several text and image views. unbind reverses this by nulling each field and then target.
 */
package com.lordevik.notarization.userRegister;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts it to the given class. If the view is
    // missing, the lookup fails with a message naming the quoted field, so a layout without any
    // one of these ids cannot be bound.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.eyes = Utils.findRequiredViewAsType(source, R.id.eyes, "field 'eyes'", ImageView.class);
    target.rev_eyes = Utils.findRequiredViewAsType(source, R.id.rev_eyes, "field 'rev_eyes'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.registe_number = Utils.findRequiredViewAsType(source, R.id.registe_number, "field 'registe_number'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rev_password = Utils.findRequiredViewAsType(source, R.id.rev_password, "field 'rev_password'", EditText.class);
    // The register button comes from R.id.btn_regist, whose name differs from the field's.
    target.register_btn = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'register_btn'", Button.class);
    target.yanzhengma_btn = Utils.findRequiredViewAsType(source, R.id.btn_yanzhengma, "field 'yanzhengma_btn'", TextView.class);
    target.tv_changeCode = Utils.findRequiredViewAsType(source, R.id.tv_changeCode, "field 'tv_changeCode'", TextView.class);
    // This id comes from com.business.R rather than the app's R, so the layout must contain a view
    // carrying that module's image id.
    target.imageView = Utils.findRequiredViewAsType(source, com.business.R.id.image, "field 'imageView'", ImageView.class);
    target.tv_herf = Utils.findRequiredViewAsType(source, R.id.tv_herf, "field 'tv_herf'", TextView.class);
    target.tv_verifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode, "field 'tv_verifyCode'", TextView.class);
    target.icon_logo = Utils.findRequiredViewAsType(source, R.id.icon_logo, "field 'icon_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login = null;
    target.eyes = null;
    target.rev_eyes = null;
    target.phone = null;
    target.registe_number = null;
    target.password = null;
    target.rev_password = null;
    target.register_btn = null;
    target.yanzhengma_btn = null;
    target.tv_changeCode = null;
    target.imageView = null;
    target.tv_herf = null;
    target.tv_verifyCode = null;
    target.icon_logo = null;

    this.target = null;
  }
}
