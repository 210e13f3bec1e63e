/*
 * Connects the notary profile screen's logo image and six text views to fields of a
 * NotaryActivity, looking each one up by id in the given root view, and nulls them again on
 * unbind. The constructor runs once with the inflated layout. unbind may run once; a second call
 * throws because target is already null.
 */
package com.lordevik.common.NotaryConfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class NotaryActivity_ViewBinding<T extends NotaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so the layout must hold all seven views with these types.
    target.image_icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'image_icon'", ImageView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_worktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tv_worktime'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity drop its view references after teardown. Each bound
    // field must be cleared here too.
    target.image_icon = null;
    target.tv_company = null;
    target.tv_address = null;
    target.tv_worktime = null;
    target.tv_call = null;
    target.tv_scope = null;
    target.tv_description = null;

    this.target = null;
  }
}
