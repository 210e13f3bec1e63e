/*
 * Connects the view fields of a PersionRegisterActivity to views in its layout, and clears them
 * again when the screen no longer needs them. The constructor looks up each field's view by
 * resource id under the given source view and casts it to the declared type. unbind then nulls the
 * same fields and drops the target. It keeps ButterKnife's Unbinder contract, so each binding can
 * be unbound only once.
 */
package com.lordevik.notarization.persionRegister;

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

public class PersionRegisterActivity_ViewBinding<T extends PersionRegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind clears it; unbind
   * uses null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public PersionRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view has another type, it
    // throws an exception that names the quoted field. So every one of these views must exist in
    // the inflated layout.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.registe_number = Utils.findRequiredViewAsType(source, R.id.registe_number, "field 'registe_number'", EditText.class);
    target.yanzhengma_btn = Utils.findRequiredViewAsType(source, R.id.btn_yanzhengma, "field 'yanzhengma_btn'", TextView.class);
    // This id is read from the com.business R class, not the app's own R, so the layout must
    // contain a view with that module's id.
    target.imageView = Utils.findRequiredViewAsType(source, com.business.R.id.image, "field 'imageView'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rev_password = Utils.findRequiredViewAsType(source, R.id.rev_password, "field 'rev_password'", EditText.class);
    target.register_btn = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'register_btn'", Button.class);
    target.persion_login = Utils.findRequiredViewAsType(source, R.id.persion_login, "field 'persion_login'", TextView.class);
    target.eyes = Utils.findRequiredViewAsType(source, R.id.eyes, "field 'eyes'", ImageView.class);
    target.rev_eyes = Utils.findRequiredViewAsType(source, R.id.rev_eyes, "field 'rev_eyes'", ImageView.class);
    target.tv_verifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode, "field 'tv_verifyCode'", TextView.class);
    target.tv_herf = Utils.findRequiredViewAsType(source, R.id.tv_herf, "field 'tv_herf'", TextView.class);
    target.tv_changeCode = Utils.findRequiredViewAsType(source, R.id.tv_changeCode, "field 'tv_changeCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.registe_number = null;
    target.yanzhengma_btn = null;
    target.imageView = null;
    target.password = null;
    target.rev_password = null;
    target.register_btn = null;
    target.persion_login = null;
    target.eyes = null;
    target.rev_eyes = null;
    target.tv_verifyCode = null;
    target.tv_herf = null;
    target.tv_changeCode = null;

    // Dropping the reference lets the activity go and arms the null check above for any later
    // call.
    this.target = null;
  }
}
