/*
 * ButterKnife binding that fills MenuTabButton's container, icon and label fields from required
 * child views, and nulls them on unbind. A missing or mistyped id throws during lookup, and a
 * second unbind throws IllegalStateException.
 */
package com.lordevik.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class MenuTabButton_ViewBinding<T extends MenuTabButton> implements Unbinder {
  protected T target;

  @UiThread
  public MenuTabButton_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if this lookup fails.
    target.linearLayoutButton = Utils.findRequiredViewAsType(source, R.id.menu_tab_button, "field 'linearLayoutButton'", LinearLayout.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.menu_tab_button_icon, "field 'imageViewIcon'", ImageView.class);
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.menu_tab_button_text, "field 'textViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayoutButton = null;
    target.imageViewIcon = null;
    target.textViewText = null;

    // Clearing target makes this binding single-use.
    this.target = null;
  }
}
