/*
 * Binds the lender row holder's image, name and container views by resource id when it is built,
 * and clears them on unbind. The constructor fails if a required view is missing or has the wrong
 * type. unbind nulls those fields and the holder reference, so calling it twice throws.
 */
package com.lordevik.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class LenderAdapter$BaseViewHolder_ViewBinding<T extends LenderAdapter.BaseViewHolder> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks bindings as already cleared.
     */
    protected T target;

    @UiThread
    public LenderAdapter$BaseViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.lender_img = Utils.findRequiredViewAsType(source, R.id.lender_img, "field 'lender_img'", ImageView.class);
        target.lender_name = Utils.findRequiredViewAsType(source, R.id.lender_name, "field 'lender_name'", TextView.class);
        target.item_mian = Utils.findRequiredViewAsType(source, R.id.item_mian, "field 'item_mian'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lender_img = null;
        target.lender_name = null;
        target.item_mian = null;

        this.target = null;
    }
}
