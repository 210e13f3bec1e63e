/*
 * Copies five views out of an inflated layout into the matching fields of an EvidenceFragment, and
 * later clears them. The constructor looks up each view by resource id with
 * Utils.findRequiredViewAsType, which throws if the id is absent, so the layout must contain all
 * five. unbind nulls every field and the held target, and may run only once.
 */
package com.lordevik.ui.fragment;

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

public class EvidenceFragment_ViewBinding<T extends EvidenceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EvidenceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.back_img = Utils.findRequiredViewAsType(source, R.id.back, "field 'back_img'", ImageView.class);
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mian_content_vp, "field 'viewPager'", ViewPager.class);
    target.title_id = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'title_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_img = null;
    target.search_img = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.title_id = null;

    this.target = null;
  }
}
