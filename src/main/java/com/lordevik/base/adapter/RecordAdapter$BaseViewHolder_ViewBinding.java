/*
 * Connects the name text and record button of a RecordAdapter row to the holder's fields. unbind
 * clears both fields and the target, and it throws if called a second time.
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

public class RecordAdapter$BaseViewHolder_ViewBinding<T extends RecordAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecordAdapter$BaseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_txt'", TextView.class);
    // The lookup fails at once if record_btn is missing from the row or is not a Button.
    target.record_btn = Utils.findRequiredViewAsType(source, R.id.record_btn, "field 'record_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name_txt = null;
    target.record_btn = null;

    this.target = null;
  }
}
