/*
 * Offers a new app version in a dialog and, once the user confirms, downloads the APK and starts
 * the system installer. The download runs on a worker thread and saves the file under apkName in
 * the external storage root. It posts percent progress to a horizontal ProgressDialog through
 * activity.runOnUiThread. When it finishes, it returns to the UI thread, where the dialog is
 * closed and either update() starts the install or a failure toast is shown. ShowDialog starts the
 * flow, but update() can also be called on its own once the file exists.
 */
package com.lordevik.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.business.view.SelfDialog;
import com.business.view.UpdateAppDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 新版本 APK 的下载（带进度框）与安装
 */
public class DownloadApk {

    /**
     * Used for the FileProvider URI, for starting the installer activity and for the failure
     * toast.
     */
    private Context context;
    /**
     * Owns the dialogs and is the target of every runOnUiThread call, so it must still be alive
     * when the download ends.
     */
    private Activity activity;
    // 保存在外部存储根目录下的文件名
    private String apkName;
    /**
     * Created in download() before the worker thread starts, so every setProgress post and the
     * final dismiss find it non-null.
     */
    private ProgressDialog progressDialog;

    public DownloadApk(Context context, String apkName, Activity activity) {
        this.context = context;
        this.apkName = apkName;
        this.activity = activity;
    }

    /**
     * 提示有新版本，确认后开始下载
     *
     * @param message     更新说明
     * @param url         APK 下载地址
     * @param versionName 新版本名称
     */
    public void ShowDialog(String message, final String url, String versionName) {
        final UpdateAppDialog updateAppDialog = new UpdateAppDialog(activity);
        updateAppDialog.setNewversion("发现新版本");
        updateAppDialog.setVersioncodename(versionName);
        updateAppDialog.setMessage(message);
        updateAppDialog.setYesOnclickListener("立即更新", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The update dialog is dismissed before the download starts, so only the progress
                // dialog stays on screen.
                updateAppDialog.dismiss();
                download(url);
            }
        });
        updateAppDialog.setNoOnclickListener("以后再说", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                updateAppDialog.dismiss();
            }
        });
        updateAppDialog.show();
    }

    /**
     * 安装已下载的 APK
     */
    public void update() {
        // Must name the same file that download() writes, because both build it from the external
        // storage root and apkName.
        File apkFile = new File(Environment.getExternalStorageDirectory(), apkName);
        // A missing file ends the call silently, with no toast and no installer.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 从 Android 7 起安装程序经 FileProvider 读取 APK，此前的安装程序只认文件地址
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
                : Uri.fromFile(apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the installer, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI on Android 7 and
        // later.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void download(final String url) {
        // Runs on the thread that called download() (the dialog click), before the worker exists.
        // Cancelable false keeps the dialog up until the worker dismisses it, and max 100 matches
        // the percent values sent to setProgress.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                File apkFile = new File(Environment.getExternalStorageDirectory(), apkName);
                boolean success = false;
                try {
                    // execute() is a blocking call, which is why it runs on this worker thread
                    // rather than the UI thread.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        ResponseBody body = response.body();
                        // A non-2xx status or a missing body skips the copy and leaves success
                        // false, which ends in the failure toast.
                        if (response.isSuccessful() && body != null) {
                            // contentLength() is -1 when the server sends no length; the check at
                            // the progress update then skips every update and the bar stays at 0.
                            long total = body.contentLength();
                            InputStream is = body.byteStream();
                            // Opening the stream overwrites any earlier file with the same name.
                            FileOutputStream fos = new FileOutputStream(apkFile);
                            try {
                                byte[] buf = new byte[4096];
                                long sum = 0;
                                int len;
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;
                                    if (total > 0) {
                                        // Example: with total = 8192, after two 4096-byte reads
                                        // sum = 8192, and 8192 * 100 / 8192 = 100. After the first
                                        // read the value is 50.
                                        setProgress((int) (sum * 100 / total));
                                    }
                                }
                                fos.flush();
                                fos.close();
                                is.close();
                                // Set only after the whole body has been copied without an
                                // exception.
                                success = true;
                            } finally {
                                fos.close();
                                is.close();
                            }
                        }
                    } finally {
                        // Closes the response on every path, including a failed status and an
                        // exception during the copy.
                        response.close();
                    }
                } catch (Exception e) {
                    // Any network, file or stream error lands here and is reported only as a
                    // failed download.
                    e.printStackTrace();
                }
                // The result is copied into a final local so that the UI-thread Runnable can read
                // it.
                final boolean ok = success;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Always dismissed, whether the download succeeded or failed.
                        progressDialog.dismiss();
                        if (ok) {
                            update();
                        } else {
                            Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Each 4096-byte chunk posts one Runnable, because ProgressDialog must only be updated on the
     * UI thread.
     */
    private void setProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress(progress);
            }
        });
    }
}
