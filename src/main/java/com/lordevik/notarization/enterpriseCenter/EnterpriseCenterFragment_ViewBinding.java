/*
 * Binds the fragment's @BindView fields to views in the inflated layout and later clears them.
 * ButterKnife.bind finds this class by the fragment's class name and calls the constructor, which
 * looks up each id under source and casts the view to the field's type. unbind nulls the same
 * eleven fields and then drops the target, so a second call to unbind throws
 * IllegalStateException.
 */
package com.lordevik.notarization.enterpriseCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EnterpriseCenterFragment_ViewBinding<T extends EnterpriseCenterFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind, and its null value afterwards marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public EnterpriseCenterFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing under
        // source or the view has another type, so a mismatched layout fails at bind time.
        target.message_img = Utils.findRequiredViewAsType(source, R.id.message, "field 'message_img'", ImageView.class);
        target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
        target.head_pic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'head_pic'", CircleImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
        target.accout_details = Utils.findRequiredViewAsType(source, R.id.accout_details, "field 'accout_details'", LinearLayout.class);
        target.feedback_details = Utils.findRequiredViewAsType(source, R.id.feedback_details, "field 'feedback_details'", RelativeLayout.class);
        target.setting_details = Utils.findRequiredViewAsType(source, R.id.setting_details, "field 'setting_details'", RelativeLayout.class);
        target.problem_details = Utils.findRequiredViewAsType(source, R.id.problem_details, "field 'problem_details'", RelativeLayout.class);
        target.service_phone_details = Utils.findRequiredViewAsType(source, R.id.service_phone_details, "field 'service_phone_details'", RelativeLayout.class);
        target.accout_details_ly = Utils.findRequiredViewAsType(source, R.id.accout_details_ly, "field 'accout_details_ly'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind is rejected here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.message_img = null;
        target.content_main = null;
        target.head_pic = null;
        target.user_name = null;
        target.user_phone = null;
        target.accout_details = null;
        target.feedback_details = null;
        target.setting_details = null;
        target.problem_details = null;
        target.service_phone_details = null;
        target.accout_details_ly = null;


        this.target = null;
    }
}
