/*
 * Butter Knife view binding for AuditResultActivity. The constructor copies the two required text
 * views into the activity's fields and fails at once if either id is missing or of the wrong type.
 * unbind nulls them, and a second call throws.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class AuditResultActivity_ViewBinding<T extends AuditResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuditResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_audit_result = Utils.findRequiredViewAsType(source, R.id.tv_audit_result, "field 'tv_audit_result'", TextView.class);
    target.tv_install = Utils.findRequiredViewAsType(source, R.id.tv_install, "field 'tv_install'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_audit_result = null;
    target.tv_install = null;

    this.target = null;
  }
}
