/*
 * Binds LicenseCodeAcitvity's confirm text and license code field from its layout; unbind clears
 * both and throws if called a second time.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.R;

public class LicenseCodeAcitvity_ViewBinding<T extends LicenseCodeAcitvity> implements Unbinder {
  protected T target;

  @UiThread
  public LicenseCodeAcitvity_ViewBinding(T target, View source) {
    this.target = target;

    // tv_sure is looked up through the business module's R, while ed_license_code uses the app's
    // own R class.
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.ed_license_code = Utils.findRequiredViewAsType(source, com.topca.lordevik.R.id.ed_license_code, "field 'ed_license_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_sure = null;
    target.ed_license_code = null;

    this.target = null;
  }
}
