/*
 * Binds MainActivity's five tab buttons and its content container to the views with the matching
 * ids in source, writing straight into the activity's package-visible fields. unbind nulls those
 * fields and drops the target, and a second call fails.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordevik.view.MenuTabButton;
import com.topca.lordevik.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has another type;
        // the quoted field name appears only in that error message.
        target.home = Utils.findRequiredViewAsType(source, R.id.menu_home, "field 'home'", MenuTabButton.class);
        target.evidence = Utils.findRequiredViewAsType(source, R.id.menu_evidence, "field 'evidence'", MenuTabButton.class);
        target.bid = Utils.findRequiredViewAsType(source, R.id.menu_bid, "field 'bid'", MenuTabButton.class);
        target.personnel_management = Utils.findRequiredViewAsType(source, R.id.menu_personnel_management, "field 'personnel_management'", MenuTabButton.class);
        target.enterprise_center = Utils.findRequiredViewAsType(source, R.id.menu_enterprise_center, "field 'enterprise_center'", MenuTabButton.class);
        target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a repeated call ends here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.home = null;
        target.evidence = null;
        target.bid = null;
        target.personnel_management = null;
        target.enterprise_center = null;
        target.content_main = null;

        // Dropping the reference lets the activity be collected and marks the binding as used.
        this.target = null;
    }
}
