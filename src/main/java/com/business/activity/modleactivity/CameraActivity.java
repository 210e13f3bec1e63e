package com.business.activity.modleactivity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.business.R;
import com.business.inter_face.BRInteraction;
import com.business.utils.video.CheckPermissionsUtil;
import com.lordevik.view.CameraHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 拍照取证: shows the back camera (the front one if there is no back camera), takes one photo,
 * saves the JPEG packed in a zip at CameraHelper's path and passes the zip's path on to the
 * static BRInteraction listener, tagged with the eType it was opened with (the same hand-off as
 * LiveingRecording and CamearVideoActivity). Leaving without a photo reports nothing.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = "CameraActivity";

    private static BRInteraction brInteraction1;

    private SurfaceView preview;
    private Button shutter;
    private Button back;

    private Camera mCamera;
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private boolean surfaceReady = false;
    //拍照进行中，防止重复点击
    private boolean taking = false;

    private String eType;

    public static void setBRInteractionListener(BRInteraction brInteraction) {
        brInteraction1 = brInteraction;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.business_take_photo_layout);
        //全屏显示
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        //权限的获取与判断
        CheckPermissionsUtil checkPermissionsUtil = new CheckPermissionsUtil(this);
        checkPermissionsUtil.requestAllPermission(this);

        //上一个页面回传过来的标识
        eType = getIntent().getExtras().getString("eType");

        preview = (SurfaceView) findViewById(R.id.take_photo_preview);
        shutter = (Button) findViewById(R.id.take_photo_shutter);
        back = (Button) findViewById(R.id.take_photo_back);
        shutter.setOnClickListener(this);
        back.setOnClickListener(this);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened here rather than in onCreate, so the camera comes back after the permission
        // dialog or after another app had it.
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.take_photo_shutter) {
            takePhoto();
        } else if (id == R.id.take_photo_back) {
            finish();
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            // CameraHelper opens the first camera of the facing, so the info of that same
            // camera is looked up for the orientation.
            mCamera = CameraHelper.getDefaultBackFacingCameraInstance();
            if (mCamera != null) {
                readCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK);
            } else {
                mCamera = CameraHelper.getDefaultFrontFacingCameraInstance();
                if (mCamera != null) {
                    readCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            }
        } catch (RuntimeException e) {
            // Camera.open throws when the permission is missing or another app holds the camera.
            Log.e(TAG, "open camera: " + e.toString());
            mCamera = null;
        }
        if (mCamera == null) {
            Toast.makeText(this, "相机打开失败，请检查相机权限", Toast.LENGTH_SHORT).show();
            return;
        }
        setCameraParameters();
        if (surfaceReady) {
            startPreview();
        }
    }

    private void readCameraInfo(int facing) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return;
            }
        }
    }

    /**
     * Turns preview and JPEG to the screen orientation and picks continuous focus when the
     * camera has it.
     */
    private void setCameraParameters() {
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int displayOrientation;
        int jpegRotation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (360 - (cameraInfo.orientation + degrees) % 360) % 360; // 前置摄像头镜像
            jpegRotation = (cameraInfo.orientation + degrees) % 360;
        } else {
            displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
            jpegRotation = displayOrientation;
        }
        try {
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(jpegRotation);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            // Some devices refuse a parameter set; the camera's defaults are kept then.
            Log.e(TAG, "camera parameters: " + e.toString());
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(preview.getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview: " + e.toString());
        }
    }

    private void takePhoto() {
        if (mCamera == null) {
            Toast.makeText(this, "相机打开失败，请检查相机权限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (taking) {
            return;
        }
        taking = true;
        try {
            mCamera.takePicture(null, null, pictureCallback);
        } catch (RuntimeException e) {
            // takePicture throws when the preview has not started yet.
            taking = false;
            Log.e(TAG, "take picture: " + e.toString());
            Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // 1: image file
            File pictureFile = CameraHelper.getOutputMediaFile(CameraHelper.MEDIA_TYPE_IMAGE);
            if (pictureFile == null) {
                taking = false;
                Toast.makeText(CameraActivity.this, "存储不可用，照片未保存", Toast.LENGTH_SHORT).show();
                restartPreview();
                return;
            }
            // The module keeps a photo evidence as a zip of its pictures (previews unzip it:
            // FileUtil.checkPhoto, ParticularsActivity, BlendEvidenceAdapter), so the JPEG is
            // packed into one beside it and the zip is handed on.
            File zipFile = new File(pictureFile.getPath().replaceAll("\\.jpg$", ".zip"));
            ZipOutputStream zos = null;
            try {
                zos = new ZipOutputStream(new FileOutputStream(zipFile));
                zos.putNextEntry(new ZipEntry(pictureFile.getName()));
                zos.write(data);
                zos.closeEntry();
                zos.close();
            } catch (IOException e) {
                if (zos != null) {
                    try {
                        zos.close();
                    } catch (IOException ignored) {
                    }
                }
                zipFile.delete();
                taking = false;
                Log.e(TAG, "save picture: " + e.toString());
                Toast.makeText(CameraActivity.this, "照片保存失败", Toast.LENGTH_SHORT).show();
                restartPreview();
                return;
            }
            Log.i("FileName", "照片文件路径: " + zipFile.getPath());
            finish();
            if (brInteraction1 != null) {
                brInteraction1.setFilename(zipFile.getPath(), eType);
            }
        }
    };

    private void restartPreview() {
        // The preview stops after takePicture and must be started again for the next shot.
        if (mCamera != null && surfaceReady) {
            try {
                mCamera.startPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "restart preview: " + e.toString());
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
