/*
 * Attaches an AccoutSaftSaleActivity's view fields to the views under a given root, and detaches
 * them again. The constructor looks up each id in source, checks the view's type and assigns it to
 * the matching package-visible field of target; unbind later sets the same fields to null. Calls
 * must follow the order construct, then unbind once, because a second unbind throws.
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

/**
 * Generic in T so that a subclass of the activity can be bound by the same code; the fields it
 * writes are those declared in AccoutSaftSaleActivity.
 */
public class AccoutSaftSaleActivity_ViewBinding<T extends AccoutSaftSaleActivity> implements Unbinder {
  /**
   * Kept only so unbind knows which object to clear; it is null after unbind, which is how a
   * repeated call is detected.
   */
  protected T target;

  @UiThread
  public AccoutSaftSaleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view is not of the given class, and the quoted field name goes into that message. Any
    // layout change that drops or retypes one of these ids therefore fails at binding time rather
    // than on first use.
    target.company_details = Utils.findRequiredViewAsType(source, R.id.company_details, "field 'company_details'", LinearLayout.class);
    target.mobile_details = Utils.findRequiredViewAsType(source, R.id.mobile_details, "field 'mobile_details'", LinearLayout.class);
    target.modify_password_details = Utils.findRequiredViewAsType(source, R.id.modify_password_details, "field 'modify_password_details'", LinearLayout.class);
    target.company_name_txt = Utils.findRequiredViewAsType(source, R.id.company_name_txt, "field 'company_name_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.mobile_details_ly = Utils.findRequiredViewAsType(source, R.id.mobile_details_ly, "field 'mobile_details_ly'", RelativeLayout.class);
    target.rel_modifypassword = Utils.findRequiredViewAsType(source, R.id.rel_modifypassword, "field 'rel_modifypassword'", RelativeLayout.class);
    target.lin_1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin_1'", LinearLayout.class);
    target.lin_2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin_2'", LinearLayout.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.rel_modifypasswords = Utils.findRequiredViewAsType(source, R.id.rel_modifypasswords, "field 'rel_modifypasswords'", RelativeLayout.class);
    target.shuzhizhengshu = Utils.findRequiredViewAsType(source, R.id.shuzhizhengshu, "field 'shuzhizhengshu'", RelativeLayout.class);
    target.tv_shuzhi = Utils.findRequiredViewAsType(source, R.id.tv_shuzhi, "field 'tv_shuzhi'", TextView.class);
    target.rel_modify_type = Utils.findRequiredViewAsType(source, R.id.rel_modify_type, "field 'rel_modify_type'", RelativeLayout.class);
    target.modify_type = Utils.findRequiredViewAsType(source, R.id.modify_type, "field 'modify_type'", TextView.class);
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", TextView.class);
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.tv_Encryp_decryption = Utils.findRequiredViewAsType(source, R.id.tv_Encryp_decryption, "field 'tv_Encryp_decryption'", TextView.class);
    target.tv_scope_name = Utils.findRequiredViewAsType(source, R.id.tv_scope_name, "field 'tv_scope_name'", TextView.class);
    target.tv_Encryp_decryption_result = Utils.findRequiredViewAsType(source, R.id.tv_Encryp_decryption_result, "field 'tv_Encryp_decryption_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: target is cleared at the end, so a repeated unbind throws
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be released along with the layout, so any activity
    // code that touches these fields after unbind gets null.
    target.company_details = null;
    target.mobile_details = null;
    target.modify_password_details = null;
    target.company_name_txt = null;
    target.mobile_txt = null;
    target.mobile_details_ly = null;
    target.rel_modifypassword = null;
    target.lin_1 = null;
    target.lin_2 = null;
    target.rel1 = null;
    target.rel_modifypasswords = null;
    target.shuzhizhengshu = null;
    target.tv_shuzhi = null;
    target.rel_modify_type = null;
    target.modify_type = null;
    target.img_switch = null;
    target.phone_num = null;
    target.tv_scope = null;
    target.tv_Encryp_decryption = null;
    target.tv_scope_name = null;
    target.tv_Encryp_decryption_result = null;

    this.target = null;
  }
}
