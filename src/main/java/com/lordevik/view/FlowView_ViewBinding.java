/*
 * ButterKnife binding that assigns FlowView's ten annotated fields by looking up required child
 * views in the source view, and nulls them again on unbind. The constructor fails if any id is
 * missing or has the wrong view type. Unbind works only once, because the stored target is cleared
 * at its end.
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

public class FlowView_ViewBinding<T extends FlowView> implements Unbinder {
  protected T target;

  @UiThread
  public FlowView_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has the wrong class; the quoted string
    // names the field in that error.
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.process_1 = Utils.findRequiredViewAsType(source, R.id.process_1, "field 'process_1'", TextView.class);
    target.process_2 = Utils.findRequiredViewAsType(source, R.id.process_2, "field 'process_2'", TextView.class);
    target.img_btn1 = Utils.findRequiredViewAsType(source, R.id.img_btn1, "field 'img_btn1'", ImageView.class);
    target.img_btn2 = Utils.findRequiredViewAsType(source, R.id.img_btn2, "field 'img_btn2'", ImageView.class);
    target.img_btn3 = Utils.findRequiredViewAsType(source, R.id.img_btn3, "field 'img_btn3'", ImageView.class);
    // The connector views are bound as plain View, so no type check or cast applies.
    target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.view_02 = Utils.findRequiredView(source, R.id.view_02, "field 'view_02'");
    target.view_11 = Utils.findRequiredView(source, R.id.view_11, "field 'view_11'");
    target.view_12 = Utils.findRequiredView(source, R.id.view_12, "field 'view_12'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.process = null;
    target.process_1 = null;
    target.process_2 = null;
    target.img_btn1 = null;
    target.img_btn2 = null;
    target.img_btn3 = null;
    target.view_01 = null;
    target.view_02 = null;
    target.view_11 = null;
    target.view_12 = null;

    this.target = null;
  }
}
