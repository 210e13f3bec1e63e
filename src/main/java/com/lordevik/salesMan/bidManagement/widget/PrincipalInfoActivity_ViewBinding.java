/*
 * Binds the views of a principal-information screen to fields of a PrincipalInfoActivity, and
 * later clears them. The constructor looks up each view by resource id under the given root and
 * writes it straight into the target's fields. unbind sets those same fields back to null and
 * drops the target. The two must run in that order, once each: the constructor on the UI thread
 * while the layout exists, and unbind when the screen is torn down.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

/**
 * Generic over T so that one binding also serves subclasses of PrincipalInfoActivity, writing into
 * the fields they inherit.
 */
public class PrincipalInfoActivity_ViewBinding<T extends PrincipalInfoActivity> implements Unbinder {
  /**
   * Holds the bound screen until unbind runs; a null value is what marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * source is the root searched for every id. Each lookup is required: the helper throws an
   * IllegalStateException naming the quoted field when the id is absent or the view is not of the
   * requested class. A layout mismatch therefore fails at bind time rather than at first use.
   */
  @UiThread
  public PrincipalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    target.ID_type_txt = Utils.findRequiredViewAsType(source, R.id.ID_type_txt, "field 'ID_type_txt'", TextView.class);
    target.client_type = Utils.findRequiredViewAsType(source, R.id.client_type, "field 'client_type'", TextView.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", Button.class);
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
    target.personal_infor = Utils.findRequiredViewAsType(source, R.id.personal_infor, "field 'personal_infor'", LinearLayout.class);
    target.person_name_txt = Utils.findRequiredViewAsType(source, R.id.person_name_txt, "field 'person_name_txt'", TextView.class);
    target.person_name_et = Utils.findRequiredViewAsType(source, R.id.person_name_et, "field 'person_name_et'", EditText.class);
    target.person_ID_txt = Utils.findRequiredViewAsType(source, R.id.person_ID_txt, "field 'person_ID_txt'", TextView.class);
    target.person_ID_et = Utils.findRequiredViewAsType(source, R.id.person_ID_et, "field 'person_ID_et'", EditText.class);
    target.person_phone_txt = Utils.findRequiredViewAsType(source, R.id.person_phone_txt, "field 'person_phone_txt'", TextView.class);
    target.person_phone_et = Utils.findRequiredViewAsType(source, R.id.person_phone_et, "field 'person_phone_et'", EditText.class);
    target.company_name_txt = Utils.findRequiredViewAsType(source, R.id.company_name_txt, "field 'company_name_txt'", TextView.class);
    target.company_name_et = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'company_name_et'", EditText.class);
    target.legal_name_txt = Utils.findRequiredViewAsType(source, R.id.legal_name_txt, "field 'legal_name_txt'", TextView.class);
    target.legal_name_et = Utils.findRequiredViewAsType(source, R.id.legal_name_et, "field 'legal_name_et'", EditText.class);
    target.legal_person_ID_txt = Utils.findRequiredViewAsType(source, R.id.legal_person_ID_txt, "field 'legal_person_ID_txt'", TextView.class);
    target.legal_person_ID_et = Utils.findRequiredViewAsType(source, R.id.legal_person_ID_et, "field 'legal_person_ID_et'", EditText.class);
    target.legal_person_phone_txt = Utils.findRequiredViewAsType(source, R.id.legal_person_phone_txt, "field 'legal_person_phone_txt'", TextView.class);
    target.legal_person_phone_et = Utils.findRequiredViewAsType(source, R.id.legal_person_phone_et, "field 'legal_person_phone_et'", EditText.class);
    target.license_ly = Utils.findRequiredViewAsType(source, R.id.license_ly, "field 'license_ly'", RelativeLayout.class);
    // Field and id names differ here: the view with id company_Business_license is stored in
    // company_Business_license_img. The ID-card front and back images below work the same way, so
    // renaming either side must keep these pairings.
    target.company_Business_license_img = Utils.findRequiredViewAsType(source, R.id.company_Business_license, "field 'company_Business_license_img'", ImageView.class);
    target.Business_license_click_front_img = Utils.findRequiredViewAsType(source, R.id.Business_license_click_front_img, "field 'Business_license_click_front_img'", ImageView.class);
    target.company_Business_license_txt = Utils.findRequiredViewAsType(source, R.id.company_Business_license_txt, "field 'company_Business_license_txt'", TextView.class);
    target.company_ID_front_img = Utils.findRequiredViewAsType(source, R.id.company_ID_front, "field 'company_ID_front_img'", ImageView.class);
    target.company_click_front_img = Utils.findRequiredViewAsType(source, R.id.company_click_front_img, "field 'company_click_front_img'", ImageView.class);
    target.company_show_front_context = Utils.findRequiredViewAsType(source, R.id.company_show_front_context, "field 'company_show_front_context'", TextView.class);
    target.company_ID_back_img = Utils.findRequiredViewAsType(source, R.id.company_ID_back, "field 'company_ID_back_img'", ImageView.class);
    target.company_click_back_img = Utils.findRequiredViewAsType(source, R.id.company_click_back_img, "field 'company_click_back_img'", ImageView.class);
    target.company_show_back_context = Utils.findRequiredViewAsType(source, R.id.company_show_back_context, "field 'company_show_back_context'", TextView.class);
    target.show_id_type = Utils.findRequiredViewAsType(source, R.id.show_id_type, "field 'show_id_type'", TextView.class);
    target.lender_type_img = Utils.findRequiredViewAsType(source, R.id.lender_type_img, "field 'lender_type_img'", ImageView.class);
    // The layout id company_infor maps to the field company_infor_ly, so searching by the id name
    // alone will not find this field.
    target.company_infor_ly = Utils.findRequiredViewAsType(source, R.id.company_infor, "field 'company_infor_ly'", LinearLayout.class);
    target.click_back_ly = Utils.findRequiredViewAsType(source, R.id.click_back_ly, "field 'click_back_ly'", RelativeLayout.class);
    // The view with id spinner_client_type is bound as an ImageView, so the layout must declare an
    // ImageView or subclass under that id, or binding fails.
    target.client_type_img = Utils.findRequiredViewAsType(source, R.id.spinner_client_type, "field 'client_type_img'", ImageView.class);
    // lock_vedio is a Button while goto_vedio is an ImageView; each class passed here must match
    // the widget type in the layout.
    target.lock_vedio = Utils.findRequiredViewAsType(source, R.id.lock_vedio, "field 'lock_vedio'", Button.class);
    target.goto_vedio = Utils.findRequiredViewAsType(source, R.id.goto_vedio, "field 'goto_vedio'", ImageView.class);
  }

  /**
   * Marked CallSuper: a subclass that overrides unbind must call this version, or the view fields
   * below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor bound is nulled here, so the activity stops holding its views
    // after unbind. A field added to the constructor needs a matching line in this list.
    target.content_main = null;
    target.ID_type_txt = null;
    target.client_type = null;
    target.save_btn = null;
    target.delete_btn = null;
    target.personal_infor = null;
    target.person_name_txt = null;
    target.person_name_et = null;
    target.person_ID_txt = null;
    target.person_ID_et = null;
    target.person_phone_txt = null;
    target.person_phone_et = null;
    target.company_name_txt = null;
    target.company_name_et = null;
    target.legal_name_txt = null;
    target.legal_name_et = null;
    target.legal_person_ID_txt = null;
    target.legal_person_ID_et = null;
    target.legal_person_phone_txt = null;
    target.legal_person_phone_et = null;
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
    target.show_id_type = null;
    target.lender_type_img = null;
    target.company_infor_ly = null;
    target.click_back_ly = null;
    target.client_type_img = null;
    target.lock_vedio = null;
    target.goto_vedio = null;

    // Clearing the target last releases the activity and arms the null check above for any
    // repeated call.
    this.target = null;
  }
}
