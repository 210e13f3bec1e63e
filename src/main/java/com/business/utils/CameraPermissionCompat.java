/*
 * Reports camera access once and synchronously through the listener. On Android 6.0 and later the
 * answer comes from the runtime permission; below that it comes from trying to open the camera.
 * The listener may be null, in which case the check still runs but the result is dropped.
 */
package com.business.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * 相机权限检查：6.0 及以上看运行时权限，6.0 以下尝试打开相机
 */
public class CameraPermissionCompat {

    public static void checkCameraPermission(Context context, OnCameraPermissionListener listener) {
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            granted = true;
            Camera camera = null;
            try {
                // Before 6.0 there is no runtime check, so an open that throws counts as denied. A
                // camera that does open is released right away.
                camera = Camera.open();
            } catch (Exception e) {
                granted = false;
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
        }
        if (listener != null) {
            listener.onGrantResult(granted);
        }
    }

    public interface OnCameraPermissionListener {
        void onGrantResult(boolean success);
    }
}
