/*
 * Owns one Camera whose preview draws into this SurfaceView, plus a MediaRecorder that records
 * from the same camera. surfaceCreated opens the camera and starts the preview. Each preview frame
 * replaces the stored frame, so capture can save it as a JPEG during recording. startRecord
 * unlocks the camera for the recorder, and stopRecord and closeCamera release it through
 * releaseRecorder, which locks the camera again. Results go to a static BRInteraction listener
 * that every instance shares; if it is not set before stopRecord, nothing is reported.
 */
package com.business.utils.video;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.business.inter_face.BRInteraction;
import com.business.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频取证的相机预览与录制
 * startRecord 开始录像；capture 把当前预览画面存为截图；stopRecord 结束录像并回调文件：
 * 有截图时回调 setFilename(截图压缩包, 视频, flag)，没有截图时回调 setFilename(视频, flag)
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CameraSurfaceView";
    /**
     * Static, so one listener is shared by every instance and outlives any single view.
     */
    private static BRInteraction brInteraction;

    private SurfaceHolder holder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private String videoPath;
    // 最近一帧预览数据（NV21），截图用
    private byte[] lastFrame;
    /**
     * Read from the preview parameters after startPreview; a value of 0 means unknown, and capture
     * refuses to run.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Absolute paths of JPEGs taken since the last startRecord; cleared at start and again after
     * they are packed in stopRecord.
     */
    private final List<String> captures = new ArrayList<>();

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        // Registers for surface callbacks; the camera opens only in surfaceCreated.
        holder.addCallback(this);
    }

    public static void setBRInteractionListener(BRInteraction interaction) {
        brInteraction = interaction;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (camera == null) {
                // Camera.open returns null when there is no back-facing camera; the next line then
                // throws, and the catch reports it.
                camera = Camera.open();
            }
            // A 90 degree rotation suits a portrait screen; the recorder gets the same hint at
            // setOrientationHint.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            // No callback buffers are supplied, so each frame arrives as its own array, and
            // keeping a reference to the last one is enough.
            camera.setPreviewCallback(this);
            camera.startPreview();
            // The default preview format is NV21, which capture assumes when it builds its
            // YuvImage.
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                previewWidth = size.width;
                previewHeight = size.height;
            }
        } catch (Exception e) {
            // After any failure the camera field may be non-null without a running preview.
            Log.e(TAG, "open camera failed", e);
            Toast.makeText(getContext(), "相机打开失败，请检查相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only the newest frame is kept; older ones are dropped.
        lastFrame = data;
    }

    /**
     * 开始录像
     */
    public void startRecord() {
        // Recording needs a camera opened in surfaceCreated.
        if (camera == null) {
            Toast.makeText(getContext(), "相机未打开", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing here ties each screenshot to the recording that follows.
        captures.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "Video");
        dir.mkdirs();
        // The name has one-second resolution, so two starts in the same second produce the same
        // path.
        videoPath = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before MediaRecorder.setCamera; releaseRecorder locks it
            // again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder requires this order: sources, then output format, then encoders and
            // sizes, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The 480P size and bit rate are applied only when the device has that profile;
            // otherwise the recorder defaults are used.
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
                mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
                mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            }
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoPath);
            // Keeps the preview drawing on this surface during recording.
            mediaRecorder.setPreviewDisplay(holder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start record failed", e);
            // Releasing also locks the camera again, so the preview stays usable after a failed
            // start.
            releaseRecorder();
            Toast.makeText(getContext(), "录像启动失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 录像中截图：把最近一帧预览画面存为 JPEG
     */
    public void capture() {
        // Requires at least one preview frame and a known preview size.
        if (lastFrame == null || previewWidth == 0 || previewHeight == 0) {
            Toast.makeText(getContext(), "截图失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Video" + File.separator + "capture");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // Treats lastFrame as an NV21 frame of previewWidth by previewHeight pixels.
            YuvImage image = new YuvImage(lastFrame, ImageFormat.NV21, previewWidth, previewHeight, null);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Compresses the whole frame at JPEG quality 90 out of 100.
                image.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 90, fos);
                fos.flush();
            } finally {
                // Closed in finally so the file handle is freed even when compression throws.
                fos.close();
            }
            // Only files that were written successfully are added.
            captures.add(file.getAbsolutePath());
            Toast.makeText(getContext(), "截图成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "capture failed", e);
            Toast.makeText(getContext(), "截图失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 结束录像并回调文件
     *
     * @param flag 回调给界面的标识（如 "outOfMemory"）
     */
    public void stopRecord(String flag) {
        // Does nothing when no recording is active, whether it never started or its start failed.
        if (mediaRecorder == null) {
            return;
        }
        boolean ok = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example when stop follows start almost at once.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop record failed", e);
            ok = false;
        }
        // Runs on both paths so the camera is locked again before any return.
        releaseRecorder();
        if (!ok) {
            Toast.makeText(getContext(), "录像失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a listener, the files stay on disk and captures is not cleared.
        if (brInteraction == null) {
            return;
        }
        if (captures.size() > 0) {
            // 截图打包成压缩包（原截图删除）
            String zipPath = FileUtil.readFile(new ArrayList<>(captures));
            captures.clear();
            brInteraction.setFilename(zipPath, videoPath, flag);
        } else {
            brInteraction.setFilename(videoPath, flag);
        }
    }

    /**
     * 关闭相机
     */
    public void closeCamera() {
        // The recorder is released first because it is holding the camera.
        releaseRecorder();
        if (camera != null) {
            // Clearing the callback before stopPreview stops further frames from reaching
            // onPreviewFrame.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset before release returns the recorder to its idle state before its resources are
            // freed.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) {
                try {
                    // lock can throw when the camera is in an unexpected state; the error is
                    // printed and release carries on.
                    camera.lock();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
