/*
 * Binds the back and search images, the tab layout and the view pager of a BidingManagemenActivity
 * from the source view into the activity's fields, and nulls them on unbind so the activity no
 * longer holds them. Each lookup is required, so a missing id or a wrong view class stops
 * construction with an exception.
 */
package com.lordevik.notarization.biddingManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class BidingManagemenActivity_ViewBinding<T extends BidingManagemenActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BidingManagemenActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back, "field 'back_img'", ImageView.class);
        target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mian_content_vp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back_img = null;
        target.search_img = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Clearing target last makes any later unbind hit the already-cleared check above.
        this.target = null;
    }
}
