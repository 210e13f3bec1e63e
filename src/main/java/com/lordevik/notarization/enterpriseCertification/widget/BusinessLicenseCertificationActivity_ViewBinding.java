/*
 * Connects the view fields of BusinessLicenseCertificationActivity to their views in a layout and
 * later clears them. The constructor looks up each of the seven views by id and casts it to the
 * field's type, failing with an error that names the field when a view is absent. unbind nulls the
 * same fields and then the target, so it can run only once.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class BusinessLicenseCertificationActivity_ViewBinding<T extends BusinessLicenseCertificationActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public BusinessLicenseCertificationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names are used only in the error message, to say which binding failed.
        target.company_name = Utils
                .findRequiredViewAsType(source, R.id.company_name_edt, "field 'company_name'",
                EditText.class);
        target.company_number = Utils
                .findRequiredViewAsType(source, R.id.number_edt, "field 'company_number'",
                EditText.class);
        target.click_img = Utils.findRequiredViewAsType(source, R.id.click_img, "field 'click_img'",
                ImageView.class);
        target.company_license_img = Utils
                .findRequiredViewAsType(source, R.id.ID_Photo_img, "field 'company_license_img'",
                ImageView.class);
        target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'",
                Button.class);
        target.content_main = Utils
                .findRequiredViewAsType(source, R.id.content_main, "field 'content_main'",
                LinearLayout.class);
        target.show_front_context = Utils
                .findRequiredViewAsType(source, R.id.show_front_context, "field 'show_front_context'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling each field drops the activity's references to its views once the binding is
        // released.
        target.company_name = null;
        target.company_number = null;
        target.click_img = null;
        target.company_license_img = null;
        target.next_btn = null;
        target.content_main = null;
        target.show_front_context = null;

        this.target = null;
    }
}
