/*
 * Binds the views of the add-role-candidate screen to the activity's fields and clears them again.
 * The constructor looks up each required view by resource id inside source, checks its type and
 * stores it in the matching field of target. unbind later sets every one of those fields back to
 * null and drops the target. Construction and unbind are therefore meant to happen once each, in
 * that order.
 */
package com.lordevik.admin.activity.addRoleCandidate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

/**
 * Generic over the activity type, so a subclass of AddRoleCandidateActivity can be bound with the
 * same code.
 */
public class AddRoleCandidateActivity_ViewBinding<T extends AddRoleCandidateActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AddRoleCandidateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.title_id = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'title_id'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ed_Id_no = Utils.findRequiredViewAsType(source, R.id.ed_Id_no, "field 'ed_Id_no'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.im_1 = Utils.findRequiredViewAsType(source, R.id.im_1, "field 'im_1'", ImageView.class);
    target.im_2 = Utils.findRequiredViewAsType(source, R.id.im_2, "field 'im_2'", ImageView.class);
    target.rl_identity_card_front = Utils.findRequiredViewAsType(source, R.id.rl_identity_card_front, "field 'rl_identity_card_front'", RelativeLayout.class);
    target.rl_identity_card_back = Utils.findRequiredViewAsType(source, R.id.rl_identity_card_back, "field 'rl_identity_card_back'", RelativeLayout.class);
    // The save field is bound to the id save_continu, not to an id named save.
    target.save = Utils.findRequiredViewAsType(source, R.id.save_continu, "field 'save'", Button.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RelativeLayout.class);
    target.ly_name = Utils.findRequiredViewAsType(source, R.id.ly_name, "field 'ly_name'", LinearLayoutCompat.class);
    target.ly_Id_no = Utils.findRequiredViewAsType(source, R.id.ly_Id_no, "field 'ly_Id_no'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even while the activity object itself is still
    // referenced.
    target.title_id = null;
    target.back = null;
    target.ed_Id_no = null;
    target.ed_name = null;
    target.tv_name = null;
    target.tv_id = null;
    target.ed_phone = null;
    target.im_1 = null;
    target.im_2 = null;
    target.rl_identity_card_front = null;
    target.rl_identity_card_back = null;
    target.save = null;
    target.tv_save = null;
    target.tv_tip = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.rl_pic = null;
    target.ly_name = null;
    target.ly_Id_no = null;

    this.target = null;
  }
}
