/*
 * Assigns eleven views from MineFragment's layout to its @BindView fields and nulls them again in
 * unbind. The fields are written directly, so they must stay non-private and the binding must stay
 * in the fragment's package. Each lookup checks the view's type as well as its presence and throws
 * on a mismatch. A type change in the layout or in the fragment must therefore be mirrored here.
 */
package com.lordevik.ui.fragment;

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

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, so one missing id aborts the constructor before the later fields
    // are set.
    target.head_pic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'head_pic'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    // Field and id names differ here: accout_details is read from accout_details_ly, and
    // message_img below comes from the id message.
    target.accout_details = Utils.findRequiredViewAsType(source, R.id.accout_details_ly, "field 'accout_details'", RelativeLayout.class);
    target.feedback_details = Utils.findRequiredViewAsType(source, R.id.feedback_details, "field 'feedback_details'", RelativeLayout.class);
    target.setting_details = Utils.findRequiredViewAsType(source, R.id.setting_details, "field 'setting_details'", RelativeLayout.class);
    target.problem_details = Utils.findRequiredViewAsType(source, R.id.problem_details, "field 'problem_details'", RelativeLayout.class);
    target.service_phone_details = Utils.findRequiredViewAsType(source, R.id.service_phone_details, "field 'service_phone_details'", RelativeLayout.class);
    target.message_img = Utils.findRequiredViewAsType(source, R.id.message, "field 'message_img'", ImageView.class);
    target.tv_departmenlist = Utils.findRequiredViewAsType(source, R.id.tv_departmenlist, "field 'tv_departmenlist'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one cleared target at its end.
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
    target.tvIdentity = null;

    // Releases the fragment reference.
    this.target = null;
  }
}
