/*
 * Connects the five views of a bid row to the fields of a NewBidAdapter.BidViewHolder, and later
 * releases them. The constructor looks up each id inside the row's source view, and unbind clears
 * the same fields again.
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

public class NewBidAdapter$BidViewHolder_ViewBinding<T extends NewBidAdapter.BidViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewBidAdapter$BidViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails at once if an id is missing from the source view or is of
    // another view class, so a layout change that drops or retypes one of these views breaks
    // holder creation.
    target.ly_item = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'ly_item'", LinearLayout.class);
    target.tv_bid_number = Utils.findRequiredViewAsType(source, R.id.bid_number, "field 'tv_bid_number'", TextView.class);
    target.tv_bid_type = Utils.findRequiredViewAsType(source, R.id.bid_type, "field 'tv_bid_type'", TextView.class);
    // This id is resolved against com.business.R, while the other four use the app's own R class.
    target.tv_content = Utils.findRequiredViewAsType(source, com.business.R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind call throw here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ly_item = null;
    target.tv_bid_number = null;
    target.tv_bid_type = null;
    target.tv_content = null;
    target.tv_look = null;

    this.target = null;
  }
}
