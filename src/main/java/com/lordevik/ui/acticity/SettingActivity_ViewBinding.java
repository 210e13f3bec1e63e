/*
 * Finds the eight settings views by id under the given root and assigns them to the activity's
 * fields, so onCreate can set listeners on them right after binding. Each lookup throws if the id
 * is missing or the view has another type.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", TextView.class);
    target.cache_txt = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache_txt'", TextView.class);
    target.clear_cache_ly = Utils.findRequiredViewAsType(source, R.id.clear_cache_ly, "field 'clear_cache_ly'", RelativeLayout.class);
    target.rl_version_number = Utils.findRequiredViewAsType(source, R.id.rl_version_number, "field 'rl_version_number'", RelativeLayout.class);
    target.version_number = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'version_number'", TextView.class);
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.tv_scope_name = Utils.findRequiredViewAsType(source, R.id.tv_scope_name, "field 'tv_scope_name'", TextView.class);
    target.rl_scode = Utils.findRequiredViewAsType(source, R.id.rl_scode, "field 'rl_scode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field releases the views with the activity, and the target is dropped last.
    target.next_btn = null;
    target.cache_txt = null;
    target.clear_cache_ly = null;
    target.rl_version_number = null;
    target.version_number = null;
    target.tv_scope = null;
    target.tv_scope_name = null;
    target.rl_scode = null;

    this.target = null;
  }
}
