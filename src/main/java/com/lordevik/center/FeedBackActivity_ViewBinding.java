/*
 * Binds the views of a FeedBackActivity into its fields and later clears them again. The
 * constructor looks up each of the four views in the given source hierarchy by resource id and
 * casts it to the field's type; ButterKnife's required lookup throws if a view is missing.
 */
package com.lordevik.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    // The button field is filled from the view with id submit, so the id and field name differ
    // here.
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit_btn'", Button.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, so a second unbind call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_main = null;
    target.content_et = null;
    target.submit_btn = null;
    target.gridView = null;

    this.target = null;
  }
}
