/*
 * Finds which of the camera, microphone and storage-write permissions are not yet granted and asks
 * for only those in one runtime request with a fixed request code. The answer arrives in the
 * activity's onRequestPermissionsResult.
 */
package com.business.utils.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频录制需要的权限（相机、录音、存储），未授予的一次性申请
 */
public class CheckPermissionsUtil {

    /**
     * The activity matches this code in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Missing permissions are requested in this array's order.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Context context;

    public CheckPermissionsUtil(Context context) {
        this.context = context;
    }

    public void requestAllPermission(Activity activity) {
        List<String> needed = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // Grant state is read through the constructor's context, while the request goes
            // through the activity argument.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When everything is already granted, no system dialog appears and no result callback
        // follows.
        if (!needed.isEmpty()) {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), REQUEST_CODE);
        }
    }
}
