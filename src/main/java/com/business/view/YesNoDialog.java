/*
 * Base class for the two-button dialogs. A subclass sets the listener fields and, after setting
 * its layout, passes its two button views to listenButtons. Each click checks the matching field
 * at that moment, so listeners can be set before or after show.
 */
package com.business.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.business.R;

/**
 * SelfDialog 与 UpdateAppDialog 的确定、取消按钮：设了监听时调监听，没设时关闭对话框。
 */
abstract class YesNoDialog extends Dialog {

    /**
     * Protected and typed with SelfDialog's interfaces, so both subclasses assign them directly.
     */
    protected SelfDialog.onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    protected SelfDialog.onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    YesNoDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Must be called after setContentView with views that are not null, or setOnClickListener
     * throws.
     */
    protected void listenButtons(View yes, View no) {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, the dialog stays open unless the listener dismisses it.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for cancel: a listener replaces the default dismiss.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
    }
}
