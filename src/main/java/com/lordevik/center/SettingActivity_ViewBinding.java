/*
 * Binds the ten views of a SettingActivity into its fields and clears them on unbind. The
 * constructor finds each view in the source hierarchy by id and casts it to the field's type, with
 * ButterKnife throwing if any required view is absent. unbind sets every bound field to null and
 * then drops the target, so the activity holds no view references after it.
 */
package com.lordevik.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.auto_login = Utils.findRequiredViewAsType(source, R.id.auto_login, "field 'auto_login'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    // The cache label field is filled from the view with id cache, not an id named after the
    // field.
    target.cache_txt = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache_txt'", TextView.class);
    target.clear_cache_ly = Utils.findRequiredViewAsType(source, R.id.clear_cache_ly, "field 'clear_cache_ly'", RelativeLayout.class);
    target.about_us_img = Utils.findRequiredViewAsType(source, R.id.about_us_img, "field 'about_us_img'", RelativeLayout.class);
    target.rl_version_number = Utils.findRequiredViewAsType(source, R.id.rl_version_number, "field 'rl_version_number'", RelativeLayout.class);
    target.version_number = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'version_number'", TextView.class);
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.tv_scope_name = Utils.findRequiredViewAsType(source, R.id.tv_scope_name, "field 'tv_scope_name'", TextView.class);
    // This row is the one SettingActivity hides for admin users.
    target.rl_scode = Utils.findRequiredViewAsType(source, R.id.rl_scode, "field 'rl_scode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.auto_login = null;
    target.next_btn = null;
    target.cache_txt = null;
    target.clear_cache_ly = null;
    target.about_us_img = null;
    target.rl_version_number = null;
    target.version_number = null;
    target.tv_scope = null;
    target.tv_scope_name = null;
    target.rl_scode = null;

    // Cleared last, after the fields, so the guard above can detect a repeated unbind.
    this.target = null;
  }
}
