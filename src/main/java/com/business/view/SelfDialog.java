/*
 * Keeps the title, message and button texts in fields and copies them onto the views through
 * initData, which every setter calls and which does nothing until onCreate has found the views.
 * onCreate inflates the layout, finds the views, applies the stored texts and passes the buttons
 * to YesNoDialog.listenButtons. Those click handlers read the listener fields this class sets, so
 * a listener can be changed at any time.
 */
package com.business.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.business.R;

/**
 * 自定义提示对话框：标题、提示内容、取消/确定两个按钮。
 * 文字和监听可在 show 之前或之后设置；同一个对话框可以换内容后再次 show。
 */
public class SelfDialog extends YesNoDialog {

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView titleTv;//标题
    private TextView messageTv;//提示内容
    /**
     * A null or empty title hides the title view.
     */
    private String titleStr;
    private String messageStr;
    /**
     * While null, the button keeps the text from its layout.
     */
    private String yesStr;
    private String noStr;

    public SelfDialog(Context context) {
        super(context);
    }

    /**
     * 设置取消按钮的文字和监听，str 为 null 或空时保留原文字
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // Null or "" keeps the previous text, so a button cannot be set to blank through this
        // method.
        if (str != null && !"".equals(str)) {
            noStr = str;
        }
        // The listener is replaced even when str is ignored; passing null brings back the default
        // dismiss on click.
        this.noOnclickListener = onNoOnclickListener;
        // If the dialog was already created, the new text shows at once; otherwise onCreate
        // applies it.
        initData();
    }

    /**
     * 设置确定按钮的文字和监听，str 为 null 或空时保留原文字
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null && !"".equals(str)) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_dialog_layout);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        // Listeners are attached once here, and because they read fields at click time, later
        // setter calls still take effect.
        listenButtons(yes, no);
    }

    /**
     * 把保存的文字放到控件上；控件还没创建时（show 之前）什么都不做，onCreate 里会再调用
     */
    private void initData() {
        // initView sets all four views together, so checking titleTv shows whether onCreate has
        // run.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(titleStr);
        // GONE rather than INVISIBLE, so an empty title takes no space.
        titleTv.setVisibility(titleStr == null || "".equals(titleStr) ? View.GONE : View.VISIBLE);
        // A null message shows as empty text.
        messageTv.setText(messageStr);
        // Unlike the title, a missing button text leaves the layout's text in place.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = (Button) findViewById(R.id.self_dialog_yes);
        no = (Button) findViewById(R.id.self_dialog_no);
        titleTv = (TextView) findViewById(R.id.self_dialog_title);
        messageTv = (TextView) findViewById(R.id.self_dialog_message);
    }

    /**
     * 从外界设置标题
     */
    public void setTitle(String title) {
        // Overloads Dialog.setTitle(CharSequence) rather than overriding it; a CharSequence that
        // is not a String goes to the window title, not to this view.
        titleStr = title;
        initData();
    }

    /**
     * 从外界设置提示内容
     */
    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    /**
     * 确定按钮被点击
     */
    public interface onYesOnclickListener {
        /**
         * Called on a confirm click; the dialog stays open unless the listener dismisses it.
         */
        void onYesClick();
    }

    /**
     * 取消按钮被点击
     */
    public interface onNoOnclickListener {
        /**
         * Called on a cancel click; the dialog stays open unless the listener dismisses it.
         */
        void onNoClick();
    }
}
