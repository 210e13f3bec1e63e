/*
 * Binds the two views of a RecorderAdapter row holder by id, and clears them again. The
 * constructor fills the holder's fields from the row view. unbind nulls those fields and drops the
 * holder, so calling unbind a second time throws.
 */
package com.lordevik.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class RecorderAdapter$BaseViewHolder_ViewBinding<T extends RecorderAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecorderAdapter$BaseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_txt'", TextView.class);
    target.record_btn = Utils.findRequiredViewAsType(source, R.id.record_btn, "field 'record_btn'", Button.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name_txt = null;
    target.record_btn = null;

    this.target = null;
  }
}
