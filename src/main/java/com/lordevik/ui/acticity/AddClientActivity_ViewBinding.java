/*
 * Looks up the views of an AddClientActivity layout by resource id and stores each one in a field
 * of the activity, then clears those fields again on unbind. The constructor does every lookup at
 * once against one root view, so the activity's fields are usable only between construction and
 * unbind. The binding keeps the activity in its target field: unbind reads it, nulls all thirty
 * view fields, then drops the reference. Calls must come in order: construct once, unbind at most
 * once.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

/**
 * Generic in T so that a subclass of AddClientActivity can be bound by the same code; implementing
 * Butter Knife's Unbinder lets the owner release every view through one call.
 */
public class AddClientActivity_ViewBinding<T extends AddClientActivity> implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as the sign that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each lookup searches the views below source. A missing id makes Butter Knife throw with the
   * quoted field description, so a layout that lacks any of these ids fails here rather than
   * leaving a field null.
   */
  @UiThread
  public AddClientActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These four are stored as plain View with no type check; the lookups below use
    // findRequiredViewAsType, which also casts to the given class and throws if the view found has
    // another type.
    target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.view_02 = Utils.findRequiredView(source, R.id.view_02, "field 'view_02'");
    target.view_03 = Utils.findRequiredView(source, R.id.view_03, "field 'view_03'");
    target.vw_1 = Utils.findRequiredView(source, R.id.vw_1, "field 'vw_1'");
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    target.sp_Id_type = Utils.findRequiredViewAsType(source, R.id.spinner_ID_type, "field 'sp_Id_type'", Spinner.class);
    target.sp_client_type = Utils.findRequiredViewAsType(source, R.id.spinner_client_type, "field 'sp_client_type'", Spinner.class);
    target.continue_add_btn = Utils.findRequiredViewAsType(source, R.id.continue_add_btn, "field 'continue_add_btn'", Button.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", Button.class);
    // Field names and ids differ in places: name_et is bound to R.id.name and ID_NO_et to
    // R.id.ID_NO, so an id renamed in the layout must be changed in the R.id argument here, not in
    // the field name.
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_et'", EditText.class);
    target.ID_NO_et = Utils.findRequiredViewAsType(source, R.id.ID_NO, "field 'ID_NO_et'", EditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_et'", EditText.class);
    target.license_ly = Utils.findRequiredViewAsType(source, R.id.license_ly, "field 'license_ly'", RelativeLayout.class);
    target.company_Business_license_img = Utils.findRequiredViewAsType(source, R.id.company_Business_license, "field 'company_Business_license_img'", ImageView.class);
    target.Business_license_click_front_img = Utils.findRequiredViewAsType(source, R.id.Business_license_click_front_img, "field 'Business_license_click_front_img'", ImageView.class);
    target.company_Business_license_txt = Utils.findRequiredViewAsType(source, R.id.company_Business_license_txt, "field 'company_Business_license_txt'", TextView.class);
    target.company_ID_front_img = Utils.findRequiredViewAsType(source, R.id.company_ID_front, "field 'company_ID_front_img'", ImageView.class);
    target.company_click_front_img = Utils.findRequiredViewAsType(source, R.id.company_click_front_img, "field 'company_click_front_img'", ImageView.class);
    target.company_show_front_context = Utils.findRequiredViewAsType(source, R.id.company_show_front_context, "field 'company_show_front_context'", TextView.class);
    target.company_ID_back_img = Utils.findRequiredViewAsType(source, R.id.company_ID_back, "field 'company_ID_back_img'", ImageView.class);
    target.company_click_back_img = Utils.findRequiredViewAsType(source, R.id.company_click_back_img, "field 'company_click_back_img'", ImageView.class);
    target.company_show_back_context = Utils.findRequiredViewAsType(source, R.id.company_show_back_context, "field 'company_show_back_context'", TextView.class);
    target.lender_phone_number_et = Utils.findRequiredViewAsType(source, R.id.lender_phone_number, "field 'lender_phone_number_et'", EditText.class);
    target.company_name_et = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name_et'", EditText.class);
    target.legal_name_et = Utils.findRequiredViewAsType(source, R.id.legal_name, "field 'legal_name_et'", EditText.class);
    target.lender_ID_type_et = Utils.findRequiredViewAsType(source, R.id.lender_ID_type, "field 'lender_ID_type_et'", EditText.class);
    target.spinner_lender_type = Utils.findRequiredViewAsType(source, R.id.spinner_lender_type, "field 'spinner_lender_type'", Spinner.class);
    target.personal_infor_ly = Utils.findRequiredViewAsType(source, R.id.personal_infor, "field 'personal_infor_ly'", LinearLayout.class);
    target.company_infor_ly = Utils.findRequiredViewAsType(source, R.id.company_infor, "field 'company_infor_ly'", LinearLayout.class);
    target.click_back_ly = Utils.findRequiredViewAsType(source, R.id.click_back_ly, "field 'click_back_ly'", RelativeLayout.class);
  }

  /**
   * CallSuper lets a subclass binding clear its own extra fields, but it must still call this
   * method so that these thirty fields and target are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already nulled at the end of the first and throws, so callers
    // must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the views; any later use of these
    // fields sees null.
    target.view_01 = null;
    target.view_02 = null;
    target.view_03 = null;
    target.vw_1 = null;
    target.content_main = null;
    target.sp_Id_type = null;
    target.sp_client_type = null;
    target.continue_add_btn = null;
    target.save_btn = null;
    target.name_et = null;
    target.ID_NO_et = null;
    target.phone_et = null;
    target.license_ly = null;
    target.company_Business_license_img = null;
    target.Business_license_click_front_img = null;
    target.company_Business_license_txt = null;
    target.company_ID_front_img = null;
    target.company_click_front_img = null;
    target.company_show_front_context = null;
    target.company_ID_back_img = null;
    target.company_click_back_img = null;
    target.company_show_back_context = null;
    target.lender_phone_number_et = null;
    target.company_name_et = null;
    target.legal_name_et = null;
    target.lender_ID_type_et = null;
    target.spinner_lender_type = null;
    target.personal_infor_ly = null;
    target.company_infor_ly = null;
    target.click_back_ly = null;

    // Cleared last so that the guard above catches a repeat call, and so the binding no longer
    // holds the activity.
    this.target = null;
  }
}
