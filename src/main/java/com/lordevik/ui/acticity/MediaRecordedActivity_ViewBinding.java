package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class MediaRecordedActivity_ViewBinding<T extends MediaRecordedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MediaRecordedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_infor, "field 'recyclerView'", RecyclerView.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message, "field 'message_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.message_txt = null;

    this.target = null;
  }
}
