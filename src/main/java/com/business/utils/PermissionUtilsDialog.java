/*
 * Shows an alert the user cannot cancel, asking them to let the app draw over other apps, and on
 * confirm opens the matching system settings page for this package.
 */
package com.business.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限不可用时，提示用户去设置中打开
 */
public class PermissionUtilsDialog {

    public static void showDialogTipUserGoToAppSettting(final Context context) {
        // The dialog is not cancelable, so back and outside touches do nothing and the user must
        // press one of the two buttons.
        new AlertDialog.Builder(context)
                .setTitle("悬浮窗权限不可用")
                .setMessage("应用取证需要显示悬浮窗，请在设置中允许本应用显示在其他应用的上层")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // From API 23 (M) the overlay permission has its own settings screen;
                        // older versions fall back to the app details page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        }
                        // Both settings actions take a "package:" URI, which opens the page for
                        // this app rather than a list of all apps.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and opens nothing.
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
