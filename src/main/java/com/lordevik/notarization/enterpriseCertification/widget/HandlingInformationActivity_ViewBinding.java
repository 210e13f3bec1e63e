/*
 * Connects HandlingInformationActivity's view fields to the views under a given root by id, and
 * clears them again. The constructor looks up each id and, for typed fields, checks the view's
 * class, failing with a message that names the field when a view is missing or of the wrong type.
 * unbind nulls every field and then the target reference, so a second call throws.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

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
 * The type parameter lets the same lookups serve any subclass of the activity.
 */
public class HandlingInformationActivity_ViewBinding<T extends HandlingInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HandlingInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // content_main is bound here for the activity to use.
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    target.handling_name = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'handling_name'", EditText.class);
    target.handling_ID = Utils.findRequiredViewAsType(source, R.id.ID_edt, "field 'handling_ID'", EditText.class);
    target.handling_ID_front_img = Utils.findRequiredViewAsType(source, R.id.ID_front, "field 'handling_ID_front_img'", ImageView.class);
    target.click_front_img = Utils.findRequiredViewAsType(source, R.id.click_front_img, "field 'click_front_img'", ImageView.class);
    target.handling_ID_back_img = Utils.findRequiredViewAsType(source, R.id.ID_back, "field 'handling_ID_back_img'", ImageView.class);
    target.click_back_img = Utils.findRequiredViewAsType(source, R.id.click_back_img, "field 'click_back_img'", ImageView.class);
    target.show_front_context = Utils.findRequiredViewAsType(source, R.id.show_front_context, "field 'show_front_context'", TextView.class);
    target.show_back_context = Utils.findRequiredViewAsType(source, R.id.show_back_context, "field 'show_back_context'", TextView.class);
    target.finish_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'finish_btn'", Button.class);
    // These two fields are plain View, so the lookup needs no cast.
    target.view_01 = Utils.findRequiredView(source, R.id.v_01, "field 'view_01'");
    target.view_02 = Utils.findRequiredView(source, R.id.v_02, "field 'view_02'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this check turns a second call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_main = null;
    target.handling_name = null;
    target.handling_ID = null;
    target.handling_ID_front_img = null;
    target.click_front_img = null;
    target.handling_ID_back_img = null;
    target.click_back_img = null;
    target.show_front_context = null;
    target.show_back_context = null;
    target.finish_btn = null;
    target.view_01 = null;
    target.view_02 = null;

    // Clearing the target is what makes the guard above fire on any later call.
    this.target = null;
  }
}
