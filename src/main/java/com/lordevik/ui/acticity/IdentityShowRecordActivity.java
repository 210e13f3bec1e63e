package com.lordevik.ui.acticity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;
import java.util.List;

/**
 * 身份秀录制: 摄像头预览, 闪光灯/前后摄像头切换, 点录制开始, 再点停止.
 * 视频存为 identityshow/identity.mp4 (与 MineFragment、PlayIdentityShowActivity 读的路径相同),
 * 录完进入 PlayIdentityShowActivity 播放和上传.
 */
public class IdentityShowRecordActivity extends SwipeBackActivity implements SurfaceHolder.Callback {
    private static final String TAG = "IdentityShowRecord";

    @BindView(R.id.camera_show_view)
    SurfaceView cameraShowView;
    @BindView(R.id.video_flash_light)
    ImageView videoFlashLight;
    @BindView(R.id.video_time)
    Chronometer videoTime;
    @BindView(R.id.swicth_camera)
    ImageView swicthCamera;
    @BindView(R.id.record_button)
    ImageView recordButton;

    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private SurfaceHolder mHolder;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean isRecording = false;
    private boolean flashOn = false;
    private String videoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_show_record_layout);
        ButterKnife.bind(this);
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/identityshow/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        videoPath = dirPath + "identity.mp4";
        if (Camera.getNumberOfCameras() < 2) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        mHolder = cameraShowView.getHolder();
        mHolder.addCallback(this);
    }

    @OnClick({R.id.video_flash_light, R.id.swicth_camera, R.id.record_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_flash_light:
                toggleFlash();
                break;
            case R.id.swicth_camera:
                // 录制中不切换
                if (!isRecording && Camera.getNumberOfCameras() > 1) {
                    cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                            ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                    releaseCamera();
                    openCamera();
                }
                break;
            case R.id.record_button:
                if (isRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
        }
    }

    private void openCamera() {
        try {
            mCamera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            flashOn = false;
        } catch (Exception e) {
            Log.e(TAG, "打开摄像头失败", e);
            releaseCamera();
            Toast.makeText(this, "无法打开摄像头，请检查相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggleFlash() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            Toast.makeText(this, "当前摄像头不支持闪光灯", Toast.LENGTH_SHORT).show();
            return;
        }
        flashOn = !flashOn;
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    private void startRecord() {
        if (mCamera == null) {
            openCamera();
            if (mCamera == null) {
                return;
            }
        }
        try {
            mMediaRecorder = new MediaRecorder();
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoSize(640, 480);
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            mMediaRecorder.setOrientationHint(info.orientation);
            mMediaRecorder.setPreviewDisplay(mHolder.getSurface());
            mMediaRecorder.setOutputFile(videoPath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
            swicthCamera.setEnabled(false);
            recordButton.setImageResource(android.R.drawable.ic_media_pause);
            videoTime.setBase(SystemClock.elapsedRealtime());
            videoTime.start();
        } catch (Exception e) {
            Log.e(TAG, "录制启动失败", e);
            releaseMediaRecorder();
            Toast.makeText(this, "录制失败，请检查相机和录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecord() {
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录制时间过短时 stop 会抛出, 文件不可用
            ok = false;
            new File(videoPath).delete();
        }
        releaseMediaRecorder();
        isRecording = false;
        videoTime.stop();
        swicthCamera.setEnabled(true);
        recordButton.setImageResource(android.R.drawable.ic_media_play);
        if (ok) {
            Intent intent = new Intent(this, PlayIdentityShowActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "录制时间太短，请重新录制", Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                mCamera.lock();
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
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (isRecording) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            isRecording = false;
            videoTime.stop();
        }
        releaseMediaRecorder();
        releaseCamera();
    }
}
