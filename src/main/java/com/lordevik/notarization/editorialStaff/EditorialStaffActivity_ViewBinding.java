/*
 * Injects the views of EditorialStaffActivity. The constructor looks up each annotated field's
 * view in source by resource id, casts it to the field's type and assigns it, and unbind sets
 * those fields back to null. The description string passed with each lookup names the field in the
 * error raised when a view is absent or has the wrong type.
 */
package com.lordevik.notarization.editorialStaff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class EditorialStaffActivity_ViewBinding<T extends EditorialStaffActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditorialStaffActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws instead of assigning null when the id is missing from the layout, so
    // after a successful bind every listed field of the activity is non-null.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_tv'", TextView.class);
    target.Id_number = Utils.findRequiredViewAsType(source, R.id.ID_number, "field 'Id_number'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.department_tv = Utils.findRequiredViewAsType(source, R.id.department, "field 'department_tv'", TextView.class);
    target.del_staff_btn = Utils.findRequiredViewAsType(source, R.id.del_staff, "field 'del_staff_btn'", Button.class);
    target.phone_img = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone_img'", ImageView.class);
    target.phone_ly = Utils.findRequiredViewAsType(source, R.id.phone_ly, "field 'phone_ly'", RelativeLayout.class);
    target.tv_accout = Utils.findRequiredViewAsType(source, R.id.tv_accout, "field 'tv_accout'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.rl_idno = Utils.findRequiredViewAsType(source, R.id.rl_idno, "field 'rl_idno'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target makes unbind one-shot: a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name_tv = null;
    target.Id_number = null;
    target.phone_number = null;
    target.department_tv = null;
    target.del_staff_btn = null;
    target.phone_img = null;
    target.phone_ly = null;
    target.tv_accout = null;
    target.tv_role = null;
    target.rl_idno = null;

    this.target = null;
  }
}
