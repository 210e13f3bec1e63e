/*
 * Connects the account screen's view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id in the given source view and writes it into the target's
 * field. unbind clears the same fields and the stored target, after which a second unbind throws.
 * Both lists must stay in step with the activity's bound fields, or a field is left set or never
 * filled.
 */
package com.lordevik.notarization.accoutSaft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class AccoutSaftActivity_ViewBinding<T extends AccoutSaftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccoutSaftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.company_name_txt = Utils.findRequiredViewAsType(source, R.id.company_name_txt, "field 'company_name_txt'", TextView.class);
    target.company_details = Utils.findRequiredViewAsType(source, R.id.company_details, "field 'company_details'", LinearLayout.class);
    target.authentication_result_pic = Utils.findRequiredViewAsType(source, R.id.authentication_result_pic, "field 'authentication_result_pic'", ImageView.class);
    target.authentication_details = Utils.findRequiredViewAsType(source, R.id.authentication_details, "field 'authentication_details'", LinearLayout.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile_txt'", TextView.class);
    target.mobile_details = Utils.findRequiredViewAsType(source, R.id.mobile_details, "field 'mobile_details'", LinearLayout.class);
    target.modify_password_details = Utils.findRequiredViewAsType(source, R.id.modify_password_details, "field 'modify_password_details'", LinearLayout.class);
    // This id comes from the R class of the com.business package, not from the app's own R.
    target.rell_ly=Utils.findRequiredViewAsType(source, com.business.R.id.rel1, "field 'rell_ly'", RelativeLayout.class);
    target.mobile_details_ly = Utils.findRequiredViewAsType(source, R.id.mobile_details_ly, "field 'mobile_details_ly'", RelativeLayout.class);
    target.rel_modifypassword = Utils.findRequiredViewAsType(source, R.id.rel_modifypassword, "field 'rel_modifypassword'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of this method, this guard rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.company_name_txt = null;
    target.company_details = null;
    target.authentication_result_pic = null;
    target.authentication_details = null;
    target.mobile_txt = null;
    target.mobile_details = null;
    target.modify_password_details = null;
    target.rell_ly=null;
    target.mobile_details_ly = null;
    target.rel_modifypassword = null;

    this.target = null;
  }
}
