/*
 * Connects the activity's annotated fields to views in its layout and clears them again. The
 * constructor finds each view by id in the source view and assigns it to the matching target
 * field; unbind sets those same fields to null and drops the target reference.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class AddSalesManActivity_ViewBinding<T extends AddSalesManActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses this to detect a second call.
   */
  protected T target;

  @UiThread
  public AddSalesManActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or has
    // the wrong type, so the layout must contain every listed id with a compatible class.
    target.salesman_name_et = Utils.findRequiredViewAsType(source, R.id.salesman_name, "field 'salesman_name_et'", EditText.class);
    target.salesman_departmen_et = Utils.findRequiredViewAsType(source, R.id.salesman_departmen, "field 'salesman_departmen_et'", EditText.class);
    target.salesman_phone_et = Utils.findRequiredViewAsType(source, R.id.salesman_phone, "field 'salesman_phone_et'", EditText.class);
    target.salesman_ID_et = Utils.findRequiredViewAsType(source, R.id.salesman_ID, "field 'salesman_ID_et'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.use_ocr = Utils.findRequiredViewAsType(source, R.id.use_ocr, "field 'use_ocr'", TextView.class);
    target.im_select_dep = Utils.findRequiredViewAsType(source, R.id.im_select_dep, "field 'im_select_dep'", ImageView.class);
    target.ed_salesman_username = Utils.findRequiredViewAsType(source, R.id.salesman_username, "field 'ed_salesman_username'", EditText.class);
    target.ed_salesman_ismanger = Utils.findRequiredViewAsType(source, R.id.salesman_ismanger, "field 'ed_salesman_ismanger'", EditText.class);
    target.im_select_ismanger = Utils.findRequiredViewAsType(source, R.id.im_select_ismanger, "field 'im_select_ismanger'", ImageView.class);
    target.rl_salesman_ismanger = Utils.findRequiredViewAsType(source, R.id.rl_salesman_ismanger, "field 'rl_salesman_ismanger'", RelativeLayout.class);
    target.rl_salesman_departmen = Utils.findRequiredViewAsType(source, R.id.rl_salesman_departmen, "field 'rl_salesman_departmen'", RelativeLayout.class);
    // The dividers come from another module's resources and are assigned as plain View without a
    // type cast.
    target.view_1 = Utils.findRequiredView(source, com.business.R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, com.business.R.id.view_2, "field 'view_2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.salesman_name_et = null;
    target.salesman_departmen_et = null;
    target.salesman_phone_et = null;
    target.salesman_ID_et = null;
    target.save = null;
    target.use_ocr = null;
    target.im_select_dep = null;
    target.ed_salesman_username = null;
    target.ed_salesman_ismanger = null;
    target.im_select_ismanger = null;
    target.rl_salesman_ismanger = null;
    target.rl_salesman_departmen = null;
    target.view_1 = null;
    target.view_2 = null;

    // Cleared last, after the fields, so the null check above sees a finished unbind only.
    this.target = null;
  }
}
