/*
 * ButterKnife binding that assigns each @BindView field of CompanyAuthActivity from the inflated
 * view tree and clears them again on unbind. The constructor must run after the layout is set. The
 * fields it writes must not be private, because they are assigned directly from this class.
 */
package com.lordevik.notarization.accoutSaft.companyAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class CompanyAuthActivity_ViewBinding<T extends CompanyAuthActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CompanyAuthActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.result_img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'result_img'", ImageView.class);
        target.failure_reason = Utils.findRequiredViewAsType(source, R.id.failure_reason, "field 'failure_reason'", TextView.class);
        // The button is looked up by R.id.re_upload even though the field is named auth_btn;
        // renaming either the id or the field means editing this line.
        target.auth_btn = Utils.findRequiredViewAsType(source, R.id.re_upload, "field 'auth_btn'", Button.class);
        target.Audit_first_success_ly = Utils.findRequiredViewAsType(source, R.id.Audit_first_success, "field 'Audit_first_success_ly'", LinearLayout.class);
        target.other_lly = Utils.findRequiredViewAsType(source, R.id.other_lly, "field 'other_lly'", LinearLayout.class);
        target.message_audit_success_tv = Utils.findRequiredViewAsType(source, R.id.message_audit_success, "field 'message_audit_success_tv'", TextView.class);
        target.go_home = Utils.findRequiredViewAsType(source, R.id.go_home, "field 'go_home'", Button.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.result_img = null;
        target.failure_reason = null;
        target.auth_btn = null;
        target.Audit_first_success_ly = null;
        target.other_lly = null;
        target.message_audit_success_tv = null;
        target.go_home = null;
        this.target = null;
    }
}
