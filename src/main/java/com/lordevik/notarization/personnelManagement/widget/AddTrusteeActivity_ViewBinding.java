/*
 * Connects AddTrusteeActivity's view fields to the views under a given root, and later releases
 * them. The constructor looks up each id and assigns it to the matching field, and unbind sets
 * every one of those fields back to null. Each lookup names its field in the error message, so a
 * missing or wrongly typed view fails right away at binding time instead of later as a null field.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

/**
 * Typed on T so the same binding works for the activity or any subclass of it.
 */
public class AddTrusteeActivity_ViewBinding<T extends AddTrusteeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddTrusteeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    target.trustee_name = Utils.findRequiredViewAsType(source, R.id.trustee_name, "field 'trustee_name'", EditText.class);
    target.trustee_phone = Utils.findRequiredViewAsType(source, R.id.trustee_phone, "field 'trustee_phone'", EditText.class);
    target.trustee_ID = Utils.findRequiredViewAsType(source, R.id.trustee_ID, "field 'trustee_ID'", EditText.class);
    target.ID_front = Utils.findRequiredViewAsType(source, R.id.ID_front, "field 'ID_front'", ImageView.class);
    target.click_front_img = Utils.findRequiredViewAsType(source, R.id.click_front_img, "field 'click_front_img'", ImageView.class);
    target.click_back_img = Utils.findRequiredViewAsType(source, R.id.click_back_img, "field 'click_back_img'", ImageView.class);
    target.ID_back = Utils.findRequiredViewAsType(source, R.id.ID_back, "field 'ID_back'", ImageView.class);
    target.show_front_context = Utils.findRequiredViewAsType(source, R.id.show_front_context, "field 'show_front_context'", TextView.class);
    target.show_back_context = Utils.findRequiredViewAsType(source, R.id.show_back_context, "field 'show_back_context'", TextView.class);
    // The layout id next_btn is bound to the field save_btn, so the two names differ.
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'save_btn'", Button.class);
    // v_0 and v_1 are plain Views, so they need no cast check.
    target.v_0 = Utils.findRequiredView(source, R.id.v_0, "field 'v_0'");
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_main = null;
    target.trustee_name = null;
    target.trustee_phone = null;
    target.trustee_ID = null;
    target.ID_front = null;
    target.click_front_img = null;
    target.click_back_img = null;
    target.ID_back = null;
    target.show_front_context = null;
    target.show_back_context = null;
    target.save_btn = null;
    target.v_0 = null;
    target.v_1 = null;

    // Dropping the activity reference lets it be collected and makes any later unbind call fail
    // the guard above.
    this.target = null;
  }
}
