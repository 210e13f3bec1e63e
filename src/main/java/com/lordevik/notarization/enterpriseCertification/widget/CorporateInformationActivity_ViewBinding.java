/*
 * Binds fourteen view fields of CorporateInformationActivity to views found by id in a layout, and
 * clears them on unbind. The constructor resolves each id in the source view; twelve lookups also
 * check the widget type, and each failure is reported with the field's name. unbind nulls the same
 * fields in the same order and then drops the target, so it may run only once.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class CorporateInformationActivity_ViewBinding<T extends CorporateInformationActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public CorporateInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.content_main = Utils
                .findRequiredViewAsType(source, R.id.content_main, "field 'content_main'",
                LinearLayout.class);
        // Each typed lookup casts to the declared widget class, so a layout that puts a different
        // widget under one of these ids fails here rather than at first use.
        target.corporate_name = Utils
                .findRequiredViewAsType(source, R.id.name_edt, "field 'corporate_name'", EditText.class);
        target.corporate_ID = Utils
                .findRequiredViewAsType(source, R.id.ID_edt, "field 'corporate_ID'", EditText.class);
        target.click_img = Utils.findRequiredViewAsType(source, R.id.click_img,
                "field 'click_img'", ImageView.class);
        target.corporate_ID_img = Utils
                .findRequiredViewAsType(source, R.id.ID_show_img, "field 'corporate_ID_img'",
                ImageView.class);
        target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'",
                Button.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'",
                Spinner.class);
        target.show_front_context = Utils
                .findRequiredViewAsType(source, R.id.show_front_context, "field 'show_front_context'",
                TextView.class);
        target.ID_back_show = Utils
                .findRequiredViewAsType(source, R.id.ID_back_show_img, "field 'ID_back_show'",
                ImageView.class);
        target.click_back_img = Utils
                .findRequiredViewAsType(source, R.id.click_back_img, "field 'click_back_img'",
                ImageView.class);
        target.show_back_context = Utils
                .findRequiredViewAsType(source, R.id.show_back_context, "field 'show_back_context'",
                TextView.class);
        target.type_other = Utils
                .findRequiredViewAsType(source, R.id.type_other, "field 'type_other'", LinearLayout.class);
        // view_0 and view_1 are fetched as plain Views, with only their presence checked.
        target.view_0 = Utils.findRequiredView(source, R.id.view_0, "field 'view_0'");
        // This id comes from the com.business resource class rather than this app's R, so the
        // inflated layout must contain a view carrying that id.
        target.view_1 = Utils.findRequiredView(source, com.business.R.id.view_1, "field 'view_1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears all fourteen fields, matching the constructor, so no view references outlive the
        // binding.
        target.content_main = null;
        target.corporate_name = null;
        target.corporate_ID = null;
        target.click_img = null;
        target.corporate_ID_img = null;
        target.next_btn = null;
        target.spinner = null;
        target.show_front_context = null;
        target.ID_back_show = null;
        target.click_back_img = null;
        target.show_back_context = null;
        target.type_other = null;
        target.view_0 = null;
        target.view_1 = null;

        this.target = null;
    }
}
