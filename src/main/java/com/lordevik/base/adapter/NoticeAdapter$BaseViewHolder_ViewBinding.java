/*
 * Connects the five views of a notice row to the fields of a NoticeAdapter.BaseViewHolder, and
 * later releases them. The constructor looks up each id in the row's view and fails if any is
 * missing or of the wrong type. unbind nulls the same fields and the target, in that order.
 */
package com.lordevik.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class NoticeAdapter$BaseViewHolder_ViewBinding<T extends NoticeAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeAdapter$BaseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.notice_img = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice_img'", ImageView.class);
    target.point_img = Utils.findRequiredViewAsType(source, R.id.point, "field 'point_img'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Only this id comes from com.business.R; the other four come from the app's own R class.
    target.time = Utils.findRequiredViewAsType(source, com.business.R.id.time, "field 'time'", TextView.class);
    target.item_mian = Utils.findRequiredViewAsType(source, R.id.item_mian, "field 'item_mian'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step nulls target, a second unbind call is rejected here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notice_img = null;
    target.point_img = null;
    target.content = null;
    target.time = null;
    target.item_mian = null;

    this.target = null;
  }
}
