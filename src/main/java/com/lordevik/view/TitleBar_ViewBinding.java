/*
 * Binds five title-bar views from a source view to fields of a TitleBar and clears them again. The
 * constructor looks up each view by resource id and casts it to its expected type. unbind() sets
 * those fields to null and can run only once.
 */
package com.lordevik.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class TitleBar_ViewBinding<T extends TitleBar> implements Unbinder {
  protected T target;

  @UiThread
  public TitleBar_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the text names the field in that error.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'title_txt'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'tv_title_left'", TextView.class);
    target.im_right = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'im_right'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_txt = null;
    target.back = null;
    target.tv_title_left = null;
    target.im_right = null;
    target.tv_save = null;

    // Clearing target here is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
