/*
 * Finds the avatar, company-name and manager-name views by id in the source view and stores them
 * in the activity's fields. unbind nulls those three fields and then the target, so calling it
 * twice throws IllegalStateException.
 */
package com.lordevik.notarization.accoutSaft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class MyCompanyActivity_ViewBinding<T extends MyCompanyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.avatar_img = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar_img'", ImageView.class);
    target.company_name_txt = Utils.findRequiredViewAsType(source, R.id.company_name_txt, "field 'company_name_txt'", TextView.class);
    // The field manager_name_txt is filled from the id manager_name.
    target.manager_name_txt = Utils.findRequiredViewAsType(source, R.id.manager_name, "field 'manager_name_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar_img = null;
    target.company_name_txt = null;
    target.manager_name_txt = null;

    this.target = null;
  }
}
