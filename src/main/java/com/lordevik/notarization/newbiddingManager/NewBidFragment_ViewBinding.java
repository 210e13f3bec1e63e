/*
 * Binds the bidding fragment's back icon, title, search icon, tab bar and view pager from the
 * fragment's inflated view. unbind sets those five fields and the target to null. A lookup throws
 * if its id is absent or its view has another type, and a second unbind throws because the target
 * is already cleared.
 */
package com.lordevik.notarization.newbiddingManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class NewBidFragment_ViewBinding<T extends NewBidFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewBidFragment_ViewBinding(T target, View source) {
    this.target = target;

    // back_img is filled from the id named back. The quoted name appears only in the lookup's
    // error message.
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back, "field 'back_img'", ImageView.class);
    target.title_id = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'title_id'", TextView.class);
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mian_content_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back_img = null;
    target.title_id = null;
    target.search_img = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
