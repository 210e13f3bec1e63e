/*
 * Binds two RelativeLayout fields of AddPersonnelActivity by view id when constructed and clears
 * them in unbind. The binding holds the target until unbind, which may run only once.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class AddPersonnelActivity_ViewBinding<T extends AddPersonnelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddPersonnelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RelativeLayout. The
    // quoted field name appears in that error message.
    target.salesman_ly = Utils.findRequiredViewAsType(source, R.id.arrow_right_salesman, "field 'salesman_ly'", RelativeLayout.class);
    target.trustee_ly = Utils.findRequiredViewAsType(source, R.id.arrow_right_trustee, "field 'trustee_ly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.salesman_ly = null;
    target.trustee_ly = null;

    this.target = null;
  }
}
