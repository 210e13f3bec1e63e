/*
 * Stores the items, title, request code and listener, and builds the view in onCreate, so the list
 * is laid out only when the dialog is first shown.
 */
package com.business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.business.R;

/**
 * 列表选择对话框：标题加一列选项，点中一项后关闭并回调
 * onDialogItemClick(requestCode, 位置, 该项文字)。
 */
public class ItemDialog extends Dialog {

    private String[] items;
    private String title;
    /**
     * Returned unchanged in the callback, so one listener can tell several dialogs apart.
     */
    private int requestCode;
    private OnDialogItemClickListener listener;

    public ItemDialog(Context context, String[] items, String title, int requestCode, OnDialogItemClickListener listener) {
        super(context, R.style.MyDialog);
        this.items = items;
        this.title = title;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_layout);
        TextView tv_title = (TextView) findViewById(R.id.item_dialog_title);
        ListView lv_items = (ListView) findViewById(R.id.item_dialog_list);
        tv_title.setText(title);
        // Each row uses the item_dialog_text layout, and the string is placed in the TextView with
        // the same id.
        lv_items.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_text, R.id.item_dialog_text, items));
        lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, so the listener can show another
                // dialog without this one still on screen.
                dismiss();
                if (listener != null) {
                    // position comes from the adapter built over this same array, so it is a valid
                    // index.
                    listener.onDialogItemClick(requestCode, position, items[position]);
                }
            }
        });
    }

    /**
     * 选中某一项
     */
    public interface OnDialogItemClickListener {
        void onDialogItemClick(int requestCode, int position, String item);
    }
}
