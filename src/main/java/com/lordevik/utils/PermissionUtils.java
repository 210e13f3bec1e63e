/*
 * Shows a non-cancelable dialog that names a denied permission and offers to open this app's
 * system settings page.
 */
package com.lordevik.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Description: 权限被拒绝时，提示用户去应用设置中打开
 */
public class PermissionUtils {

    /**
     * @param context
     * @param permissionName 权限名称，如 "录音"、"存储"
     */
    public static void showDialogTipUserGoToAppSettting(final Context context, String permissionName) {
        // The title and message are built from permissionName. Example: "存储" gives the title
        // "存储权限不可用".
        new AlertDialog.Builder(context)
                .setTitle(permissionName + "权限不可用")
                .setMessage("请在-应用设置-权限-中，允许使用" + permissionName + "权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI with this app's package name makes the settings screen
                        // open on this app's details page instead of the list of all apps.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        // The context must be one that can show the dialog above, and it is also
                        // used to start the settings activity.
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel is the only way to close the dialog without leaving, because it is
                    // not cancelable.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
