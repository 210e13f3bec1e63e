/*
 * Follows the same stored-text pattern as SelfDialog: setters save strings and call initData,
 * which fills the views only after onCreate has found them. The close view and the confirm button
 * are wired through YesNoDialog.listenButtons, and their listeners are set by the two setter
 * methods at the end.
 */
package com.business.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.business.R;

/**
 * 版本更新对话框：新版本提示、版本号、更新说明，右上角关闭，底部确定按钮。
 * 监听用 SelfDialog 的两个接口，按钮见 YesNoDialog。
 */
public class UpdateAppDialog extends YesNoDialog {

    private TextView tv_newversion;
    private TextView tv_versionname;
    private TextView tv_message;
    private TextView tv_no;
    private Button btn_yes;
    /**
     * Shown with a "V" prefix; null shows empty text.
     */
    private String newversionStr;
    private String versionnameStr;
    private String messageStr;
    private String yesStr;
    private String noStr;

    public UpdateAppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_app_dialog_layout);
        // Touching outside does not close the dialog; only the two buttons, or the back key, do.
        setCanceledOnTouchOutside(false);
        tv_newversion = (TextView) findViewById(R.id.update_dialog_newversion);
        tv_versionname = (TextView) findViewById(R.id.update_dialog_versionname);
        tv_message = (TextView) findViewById(R.id.update_dialog_message);
        tv_no = (TextView) findViewById(R.id.update_dialog_no);
        btn_yes = (Button) findViewById(R.id.update_dialog_yes);
        // Applies any texts that were set before the first show.
        initData();
        // The close control is a TextView; listenButtons takes any View, so it works as a button.
        listenButtons(btn_yes, tv_no);
    }

    /**
     * 把保存的文字放到控件上；show 之前控件还没创建，onCreate 里会再调用
     */
    private void initData() {
        if (tv_newversion == null) {
            return;
        }
        tv_newversion.setText(newversionStr);
        // For example, "2.1" is shown as "V2.1".
        tv_versionname.setText(versionnameStr == null ? "" : "V" + versionnameStr);
        tv_message.setText(messageStr);
        // A null or empty confirm text falls back to the default confirm label.
        btn_yes.setText(yesStr == null || "".equals(yesStr) ? "确定" : yesStr);
        //关闭按钮没给文字时显示“×”
        tv_no.setText(noStr == null || "".equals(noStr) ? "×" : noStr);
    }

    /**
     * 新版本提示语
     */
    public void setNewversion(String newversion) {
        newversionStr = newversion;
        initData();
    }

    /**
     * 版本名称
     */
    public void setVersioncodename(String versioncodename) {
        versionnameStr = versioncodename;
        initData();
    }

    /**
     * 更新说明
     */
    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    public void setYesOnclickListener(String str, SelfDialog.onYesOnclickListener onYesOnclickListener) {
        // Unlike SelfDialog, str is stored as given, so null or "" switches back to the default
        // label instead of keeping the previous text.
        yesStr = str;
        yesOnclickListener = onYesOnclickListener;
        initData();
    }

    public void setNoOnclickListener(String str, SelfDialog.onNoOnclickListener onNoOnclickListener) {
        // A null or empty str shows the default close label; a null listener brings back dismiss
        // on click.
        noStr = str;
        noOnclickListener = onNoOnclickListener;
        initData();
    }
}
