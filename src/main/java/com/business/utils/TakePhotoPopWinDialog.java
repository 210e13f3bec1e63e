/*
 * Inflates a layout with a title, an option list and a cancel view into a full-width focusable
 * PopupWindow, and wires all clicks in the constructor. Picking an option dismisses the popup and
 * then reports the position and text to the ReturnType callback; cancel only dismisses. The popup
 * appears only after showAtLocation is called.
 */
package com.business.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.business.R;

import java.util.List;

/**
 * 选项弹窗（PopupWindow）：显示标题和选项列表，点击选项后关闭弹窗并通过 ReturnType 回调（位置，选项文字）
 * 内部持有 PopupWindow 而不继承它：调用方传入 findViewById(...) 的结果，新版 SDK 中该方法是泛型的，
 * 继承时 showAtLocation(View, ...) 与 showAtLocation(IBinder, ...) 会产生歧义
 */
public class TakePhotoPopWinDialog {

    /**
     * May be null; in that case an item click only closes the popup.
     */
    private ReturnType returnType;
    private PopupWindow popupWindow;

    /**
     * @param context    上下文
     * @param items      选项
     * @param title      标题
     * @param returnType 选中回调
     */
    public TakePhotoPopWinDialog(Context context, final List<String> items, String title, ReturnType returnType) {
        this.returnType = returnType;
        // Inflated without a parent, because the PopupWindow becomes the root of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.utils_take_photo_pop_win, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.take_photo_pop_title);
        tvTitle.setText(title);
        ListView listView = (ListView) view.findViewById(R.id.take_photo_pop_list);
        // The adapter and the click handler both read the same items list, so a clicked position
        // indexes the text that was shown.
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.utils_take_photo_pop_win_item, R.id.take_photo_pop_item, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // popupWindow is assigned later in this constructor, but before any click can
                // arrive, so it is set by the time this runs.
                popupWindow.dismiss();
                if (TakePhotoPopWinDialog.this.returnType != null) {
                    TakePhotoPopWinDialog.this.returnType.getCallback(position, items.get(position));
                }
            }
        });
        view.findViewById(R.id.take_photo_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Focusable set to true lets the popup receive key events, so the back key closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 点击弹窗外部关闭
        popupWindow.setOutsideTouchable(true);
        // Outside-touch dismissal works only when a background is set on older Android versions,
        // so a fully transparent drawable is given.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 在 parent 所在窗口中显示
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // parent supplies only the window token; gravity, x and y set the position within that
        // window.
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Receives the 0-based position and text of the chosen option.
     */
    public interface ReturnType {
        void getCallback(int position, String item);
    }
}
