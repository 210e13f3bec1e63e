/*
 * Binds each view field of a BidViewHolder to the matching child of its item layout, and clears
 * those fields again on unbind. The constructor looks up every id in the given source view and
 * unbind nulls the same nine fields, so both must name the same set. A second unbind throws
 * because target is already null by then.
 */
package com.lordevik.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class BidAdapter$BidViewHolder_ViewBinding<T extends BidAdapter.BidViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public BidAdapter$BidViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of the wrong type. The
    // quoted field name is what appears in that error.
    target.bid_type_txt = Utils.findRequiredViewAsType(source, R.id.bid_type, "field 'bid_type_txt'", TextView.class);
    target.bid_project_txt = Utils.findRequiredViewAsType(source, R.id.bid_project, "field 'bid_project_txt'", TextView.class);
    target.client_name_txt = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'client_name_txt'", TextView.class);
    target.trustee_name_txt = Utils.findRequiredViewAsType(source, R.id.trustee_name, "field 'trustee_name_txt'", TextView.class);
    target.bid_time_txt = Utils.findRequiredViewAsType(source, R.id.bid_time, "field 'bid_time_txt'", TextView.class);
    target.bid_number_txt = Utils.findRequiredViewAsType(source, R.id.bid_number, "field 'bid_number_txt'", TextView.class);
    target.bid_detail_txt = Utils.findRequiredViewAsType(source, R.id.bid_detail, "field 'bid_detail_txt'", TextView.class);
    target.bid_do_txt = Utils.findRequiredViewAsType(source, R.id.bid_do, "field 'bid_do_txt'", TextView.class);
    target.item_contact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'item_contact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bid_type_txt = null;
    target.bid_project_txt = null;
    target.client_name_txt = null;
    target.trustee_name_txt = null;
    target.bid_time_txt = null;
    target.bid_number_txt = null;
    target.bid_detail_txt = null;
    target.bid_do_txt = null;
    target.item_contact = null;

    // Clearing the reference lets the holder be collected and marks the bindings as released.
    this.target = null;
  }
}
