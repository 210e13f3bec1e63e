/*
 * Binds BidFragment's view fields to widgets in an inflated layout and clears them again. The
 * constructor looks up four views by id and casts each to its expected type. unbind nulls those
 * same fields and then the target, so the fragment no longer holds the views.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class BidFragment_ViewBinding<T extends BidFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BidFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type, and the quoted field name appears in its message.
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back, "field 'back_img'", ImageView.class);
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mian_content_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_img = null;
    target.search_img = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
