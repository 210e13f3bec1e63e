package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class MessageDetialActivity_ViewBinding<T extends MessageDetialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", TextView.class);
    target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    target.message_place = Utils.findRequiredViewAsType(source, R.id.message_place, "field 'message_place'", TextView.class);
    target.message_content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message_title = null;
    target.message_time = null;
    target.message_place = null;
    target.message_content = null;

    this.target = null;
  }
}
