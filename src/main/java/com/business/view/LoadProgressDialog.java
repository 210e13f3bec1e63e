/*
 * A dialog whose content is a fixed layout and whose theme resource is chosen by the caller.
 */
package com.business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.business.R;

/**
 * 加载中对话框：转圈加“加载中...”，请求开始时 show，回调里 dismiss。
 */
public class LoadProgressDialog extends Dialog {

    /**
     * theme is a style resource id that is passed straight to Dialog.
     */
    public LoadProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so it is inflated on the first show.
        setContentView(R.layout.load_progress_dialog_layout);
        //按空白处不能取消，返回键可以
        setCanceledOnTouchOutside(false);
    }
}
