/*
 * Binds the three views of an evidence row holder by resource id when it is built, and clears them
 * again on unbind. The constructor fills the holder's fields from the source view and fails if a
 * required view is missing or has the wrong type. unbind nulls those same fields and drops the
 * holder reference, so a second unbind call throws.
 */
package com.lordevik.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class EvidenceAdapter$EvidenceViewHolder_ViewBinding<T extends EvidenceAdapter.EvidenceViewHolder> implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public EvidenceAdapter$EvidenceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_evidence = Utils.findRequiredViewAsType(source, R.id.tv_evidence, "field 'tv_evidence'", TextView.class);
        target.item_evidence = Utils.findRequiredViewAsType(source, R.id.item_evidence, "field 'item_evidence'", RelativeLayout.class);
        target.tv_business_auditStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_auditStatus, "field 'tv_business_auditStatus'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Two unbind calls on one binding are an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_evidence = null;
        target.item_evidence = null;
        target.tv_business_auditStatus = null;

        this.target = null;
    }
}
