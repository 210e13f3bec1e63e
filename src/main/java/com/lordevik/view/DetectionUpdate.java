/*
 * Decides, from an update-check response, whether to offer a new app version and how. Only when
 * the response code is "0" and the update flag is "1" does it build a description and look for an
 * APK already downloaded to external storage. If that file's MD5 matches the server digest, an
 * install dialog is shown. Otherwise the stale file is deleted and DownloadApk.ShowDialog takes
 * over the download. When no update is flagged, a toast appears only for the "settingActivity"
 * caller.
 */
package com.lordevik.view;

import android.app.Activity;
import android.os.Environment;

import com.lordevik.base.responseBean.UpdateAPPResponse;
import com.lordevik.update.DownloadApk;
import com.business.utils.DigestUtil;
import com.lordevik.utils.UIUtils;
import com.business.utils.StringUtil;
import com.business.view.SelfDialog;
import com.business.view.UpdateAppDialog;

import java.io.File;

/**
 * 检测版本更新
 */

public class DetectionUpdate {

    /**
     * 检测版本更新
     * @param updateAPPResponse 服务器响应结果
     * @param activity 调用者
     * @param clickType 调用方标示
     */
    public static void  checkApp(UpdateAPPResponse updateAPPResponse, Activity activity, String clickType){

        // Any other response code is ignored silently, with no dialog and no toast.
        if ("0".equals(updateAPPResponse.getCode())){
            String update = updateAPPResponse.getData().getAppUpdateFlag();
            if ("1".equals(update)){
                String appDesc = updateAPPResponse.getData().getAppDesc();
                String appFileUrl = updateAPPResponse.getData().getAppFileUrl();
                String appVersionName = updateAPPResponse.getData().getAppVersionName();
                String appFileDigest = updateAPPResponse.getData().getAppFileDigest();
                // Each "/"-separated segment becomes its own paragraph, joined by blank lines. For
                // example, "Fix A/Add B" yields the segments "Fix A" and "Add B".
                String s[] = appDesc.split("/");
                String newDes = StringUtil.join("\n\n",0 ,s.length , s);
                // One DownloadApk instance serves both the install path and the download path. Its
                // file name must match the name checked below.
                final DownloadApk downloadApk = new DownloadApk(activity, "lordevik.apk", activity);

                // Same name as the one given to DownloadApk, so an earlier download is found here.
                File file = new File(Environment.getExternalStorageDirectory(),"lordevik.apk");
                if (file.exists()){
                    String fileMD5 = DigestUtil.getFileMD5(file, "MD5");
                    // The comparison ignores case, so upper- and lower-case hex digests still
                    // match.
                    if (fileMD5.equalsIgnoreCase(appFileDigest)){
                        final UpdateAppDialog updateAppDialog = new UpdateAppDialog(activity);
                        updateAppDialog.setNewversion("更新版本已下载，\r\n是否安装?");
                        updateAppDialog.setVersioncodename(appVersionName);
                        updateAppDialog.setMessage(newDes);
                        updateAppDialog.setYesOnclickListener("立即安装", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                updateAppDialog.dismiss();
                                downloadApk.update();
                            }
                        });
                        // The negative button only closes the dialog and keeps the verified file
                        // for the next check.
                        updateAppDialog.setNoOnclickListener("", new SelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                updateAppDialog.dismiss();
                            }
                        });
                        updateAppDialog.show();
                    }else {
                        // A file whose digest differs is removed before a fresh download is
                        // offered.
                        file.delete();
                        downloadApk.ShowDialog(newDes, appFileUrl, appVersionName);                    }
                }else {
                    downloadApk.ShowDialog(newDes,appFileUrl,appVersionName);
                }
            }else {
                // Other callers get no feedback when the app is already current.
                if ("settingActivity".equals(clickType)){
                    UIUtils.showToast("该版本已是最新版本");
                }
            }
        }
    }
}
