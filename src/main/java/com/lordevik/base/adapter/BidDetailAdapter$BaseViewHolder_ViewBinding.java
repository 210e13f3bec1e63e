/*
 * Attaches the eight TextView fields of a BidDetailAdapter.BaseViewHolder to views looked up by
 * resource id in its item view, and detaches them again. The constructor stores the holder and
 * fills each field from the source view. unbind nulls every field and then the stored holder, so
 * the object can be unbound only once.
 */
package com.lordevik.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class BidDetailAdapter$BaseViewHolder_ViewBinding<T extends BidDetailAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BidDetailAdapter$BaseViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    
    // ButterKnife's required lookup throws if the id is absent from the source view, and the
    // quoted field name goes into that error message.
    target.identity_txt = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity_txt'", TextView.class);
    target.client_identity_txt = Utils.findRequiredViewAsType(source, R.id.client_identity, "field 'client_identity_txt'", TextView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_txt'", TextView.class);
    target.ID_number_txt = Utils.findRequiredViewAsType(source, R.id.ID_number, "field 'ID_number_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile_txt'", TextView.class);
    target.vedio_number_txt = Utils.findRequiredViewAsType(source, R.id.vedio_number, "field 'vedio_number_txt'", TextView.class);
    target.vedio_type_txt = Utils.findRequiredViewAsType(source, R.id.vedio_type, "field 'vedio_type_txt'", TextView.class);
    target.edit_txt = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.identity_txt = null;
    target.client_identity_txt = null;
    target.name_txt = null;
    target.ID_number_txt = null;
    target.mobile_txt = null;
    target.vedio_number_txt = null;
    target.vedio_type_txt = null;
    target.edit_txt = null;

    // Clearing the holder reference is what makes a later unbind call hit the check above.
    this.target = null;
  }
}
