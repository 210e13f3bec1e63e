/*
 * Binds the eight view fields of CompanyAnthResultActivity to views found by id in a given layout,
 * and releases them on unbind. Each lookup checks both that the view is present and that it has
 * the right type, raising an error that names the field if either check fails. So when
 * ButterKnife.bind runs in onCreate, a layout missing one of these ids fails there instead of
 * leaving a null field for init.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class CompanyAnthResultActivity_ViewBinding<T extends CompanyAnthResultActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public CompanyAnthResultActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The field name in each message only identifies which lookup failed.
        target.audit_layout = Utils.findRequiredViewAsType(source, R.id.Audit, "field 'audit_layout'",
                LinearLayout.class);
        target.message_audit_tv = Utils
                .findRequiredViewAsType(source, R.id.message_audit, "field 'message_audit_tv'",
                TextView.class);
        target.audit_first_success_ly = Utils
                .findRequiredViewAsType(source, R.id.Audit_first_success, "field 'audit_first_success_ly'",
                LinearLayout.class);
        target.message_audit_success_tv = Utils
                .findRequiredViewAsType(source, R.id.message_audit_success, "field 'message_audit_success_tv'",
                TextView.class);
        target.anthentication_failure = Utils
                .findRequiredViewAsType(source, R.id.anthentication_failure, "field 'anthentication_failure'",
                LinearLayout.class);
        target.failure_reason_tv = Utils
                .findRequiredViewAsType(source, R.id.failure_reason, "field 'failure_reason_tv'",
                TextView.class);
        target.re_upload_btn = Utils.findRequiredViewAsType(source, R.id.re_upload, "field 're_upload_btn'",
                Button.class);
        target.go_home = Utils.findRequiredViewAsType(source, R.id.go_home, "field 'go_home'",
                Button.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: target is nulled at the end, so a repeated call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling every bound field releases the activity's references to its views.
        target.audit_layout = null;
        target.message_audit_tv = null;
        target.audit_first_success_ly = null;
        target.message_audit_success_tv = null;
        target.anthentication_failure = null;
        target.failure_reason_tv = null;
        target.re_upload_btn = null;
        target.go_home = null;
        this.target = null;
    }
}
