/*
 * Fills ItemBusinessActivity's @BindView fields from its layout and clears them again on unbind.
 * ButterKnife.bind(this) in the activity's onCreate constructs this class, with the activity as
 * the target and its window's decor view as the source.
 */
package com.lordevik.notarization.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordevik.view.TitleBar;
import com.topca.lordevik.R;

public class ItemBusinessActivity_ViewBinding<T extends ItemBusinessActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ItemBusinessActivity_ViewBinding(T target, View source) {
        this.target = target;


        // Each lookup throws IllegalStateException if the id is absent from the layout or the view
        // has another type. A layout change that drops one of these views therefore fails at bind
        // time.
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mian_content_vp, "field 'viewPager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_title = null;

        target.tabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
