/*
 * Connects MediaRecordedActivity's two @BindView fields to views found under a source view and
 * clears them on unbind. findRequiredViewAsType throws when an id is missing or its view has
 * another type, so a layout mismatch fails at binding time.
 */
package com.lordevik.salesMan.upVedio.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.R;

public class MediaRecordedActivity_ViewBinding<T extends MediaRecordedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MediaRecordedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message, "field 'message_txt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.topca.lordevik.R.id.rv_infor, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_txt = null;
    target.recyclerView = null;
  }
}
