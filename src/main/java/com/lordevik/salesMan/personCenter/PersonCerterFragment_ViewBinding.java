/*
 * Binds PersonCerterFragment's ten view fields from the fragment's root view and clears them on
 * unbind. The constructor looks up each view by id and casts it to the field's type, so a missing
 * id or a wrong view type fails while the fragment builds its view.
 */
package com.lordevik.salesMan.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonCerterFragment_ViewBinding<T extends PersonCerterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonCerterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.head_pic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'head_pic'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.accout_details = Utils.findRequiredViewAsType(source, R.id.accout_details_ly, "field 'accout_details'", RelativeLayout.class);
    target.feedback_details = Utils.findRequiredViewAsType(source, R.id.feedback_details, "field 'feedback_details'", RelativeLayout.class);
    target.setting_details = Utils.findRequiredViewAsType(source, R.id.setting_details, "field 'setting_details'", RelativeLayout.class);
    target.problem_details = Utils.findRequiredViewAsType(source, R.id.problem_details, "field 'problem_details'", RelativeLayout.class);
    target.service_phone_details = Utils.findRequiredViewAsType(source, R.id.service_phone_details, "field 'service_phone_details'", RelativeLayout.class);
    // message_img takes its id from com.business.R, while the other ids use com.topca.lordevik.R,
    // matching the fragment's annotations.
    target.message_img = Utils.findRequiredViewAsType(source, com.business.R.id.message, "field 'message_img'", ImageView.class);
    // tv_departmenlist is bound for every user; the fragment alone decides whether it is shown.
    target.tv_departmenlist = Utils.findRequiredViewAsType(source, R.id.tv_departmenlist, "field 'tv_departmenlist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than nulling fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head_pic = null;
    target.user_name = null;
    target.user_phone = null;
    target.accout_details = null;
    target.feedback_details = null;
    target.setting_details = null;
    target.problem_details = null;
    target.service_phone_details = null;
    target.message_img = null;
    target.tv_departmenlist = null;

    // Clearing target releases the fragment, and the check above depends on it.
    this.target = null;
  }
}
