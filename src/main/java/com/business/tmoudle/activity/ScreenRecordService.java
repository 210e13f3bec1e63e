/*
 * Records the screen into a video file through MediaProjection and MediaRecorder, while a floating
 * overlay offers a screenshot button, a microphone toggle and a blinking record icon. A client
 * binds, gets this instance from RecordBinder and must hand over the projection with
 * setMediaProject (and may call setConfig) before onStartCommand runs startRecord; without a
 * projection startRecord returns false. While recording, two virtual displays mirror the screen,
 * one into the recorder's surface and one into an ImageReader that startCapture reads frames from.
 * A one-second runnable counts elapsed seconds, and a click on the float only ends recording once
 * two have passed. setFinish then stops everything, opens ScreenRecordActivity and passes the
 * video path and any screenshot paths to the static BRInteraction listener.
 */
package com.business.tmoudle.activity;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.business.R;
import com.business.activity.modleactivity.ScreenRecordActivity;
import com.business.tmoudle.utils.BRInteraction;
import com.business.utils.DateUtils;
import com.business.utils.FileUtil;
import com.business.utils.LogFileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecordService extends Service implements ScreenFloatView.FloatClickListener {
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    /**
     * virtualDisplay feeds the recorder's surface and pVirtualDisplay feeds imageReader; both
     * exist only between startRecord and stopRecord.
     */
    private VirtualDisplay virtualDisplay, pVirtualDisplay;
    /**
     * Size of the virtual displays and of imageReader, taken from the default display in onCreate;
     * setConfig can replace it, and dpi stays 0 unless setConfig is called.
     */
    private int width;
    private int height;
    private int dpi;
    private boolean isAudio;
    private ScreenFloatView mFloatView;
    /**
     * Guards startRecord and stopRecord so neither runs twice in a row.
     */
    private boolean running;
    private ImageReader imageReader;
    private ImageView iv_record, iv_mic, screenrecord;
    private TimeCount timer;
    private String currentVideoFilePath = "";
    private String voiceType = "0";//0无声，1有声
    /**
     * Size of the encoded video, read from the start intent with defaults 720 x 1280; it can
     * differ from the virtual display size.
     */
    private int mScreenWidth;//录屏宽
    private int mScreenHeight;//录屏高
    private Handler mHandler = new Handler();
    /**
     * Seconds since startRecord, advanced by mTimestampRunnable; onFloatClick needs it to reach 2.
     */
    private int second;
    /**
     * Static, so it is shared by every instance; it must be set before setFinish runs, which calls
     * it directly.
     */
    private static BRInteraction brInteraction1;
    /**
     * Absolute paths of the screenshots saved by startCapture during this service's life.
     */
    private List<String> list_path;
    private HandlerThread serviceThread;

    public static void setBRInteractionListener(BRInteraction brInteraction) {
        brInteraction1 = brInteraction;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, through which the caller reaches this instance to call
        // setMediaProject and setConfig.
        return new RecordBinder();
    }

    public class RecordBinder extends Binder {
        public ScreenRecordService getRecordService() {
            return ScreenRecordService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mFloatView != null && !mFloatView.isShow()) {
            mFloatView.show();
        }
        // The extras set the encoded size and whether the microphone stays unmuted;
        // START_NOT_STICKY means the system does not restart the service after killing it.
        mScreenWidth = intent.getIntExtra("width", 720);
        mScreenHeight = intent.getIntExtra("height", 1280);
        isAudio = intent.getBooleanExtra("audio", false);
        // The mute state is applied before startRecord, so the recorder starts with the chosen
        // microphone setting.
        setmic();
        startRecord();
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        serviceThread = new HandlerThread("service_thread",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        running = false;
        list_path = new ArrayList<>();
        // A two-second cooldown: onTick keeps the screenshot button disabled and onFinish enables
        // it again.
        timer = new TimeCount(2000, 1000);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        if (mFloatView == null) {
            mFloatView = new ScreenFloatView(getApplicationContext());
            mFloatView.setLayout(R.layout.float_record);
        }
        mFloatView.setOnFloatListener(this);
        screenrecord = (ImageView) mFloatView.mContentView.findViewById(R.id.screenrecord);
        // Two buffers in RGBA_8888; startCapture takes the newest with acquireLatestImage.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        iv_record = (ImageView) mFloatView.mContentView.findViewById(R.id.iv_record);
        iv_record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The cooldown starts first, so taps within the next two seconds do not save
                // another screenshot.
                timer.start();
                startCapture();

            }
        });
        iv_mic = (ImageView) mFloatView.mContentView.findViewById(R.id.voice);
        iv_mic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // voiceType and isAudio change together; during a recording only the microphone
                // mute changes, since the recorder always uses the MIC source.
                if ("0".equals(voiceType)) {
                    voiceType = "1";
                    isAudio = true;
                    iv_mic.setImageDrawable(getResources().getDrawable(R.mipmap.screenshot_microphone_on));
                    setmic();
                } else if ("1".equals(voiceType)) {
                    voiceType = "0";
                    isAudio = false;
                    iv_mic.setImageDrawable(getResources().getDrawable(R.mipmap.screenshot_microphone_mute));
                    setmic();
                }
            }
        });
        // Starts the blinking of the record icon.
        addimg();
    }

    @Override
    public void onDestroy() {
        serviceThread.quit();
        super.onDestroy();
    }

    /**
     * Builds a path such as VID_20240101_120000.mp4 in the FileUtil video folder; two recordings
     * in the same second share a name, and the older file is deleted first.
     */
    private MediaRecorder createMediaRecorder() {
        String vid_name = "VID_" + getModifyTime() + ".mp4";
        String vedio_path = FileUtil.getYYQZVideoSDPath() + vid_name;
        File file = new File(vedio_path);
        if (file.exists()) {
            file.delete();
        }
        currentVideoFilePath = FileUtil.getYYQZVideoSDPath() + vid_name;
        // MediaRecorder needs this order: sources, then output format, then file and encoders,
        // then prepare; a wrong order throws IllegalStateException. The bit rate is 5 * 1024 *
        // 1024 = 5,242,880 bps at 30 fps.
        MediaRecorder mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(currentVideoFilePath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mediaRecorder.setVideoSize(mScreenWidth, mScreenHeight);
        mediaRecorder.setVideoFrameRate(30);
        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            // On failure the recorder is logged and released and null is returned, which makes
            // startRecord clear running.
            LogFileUtils.saveInfo2File(e, true, "  视频录制异常  ");
            e.printStackTrace();
            mediaRecorder.release();
            return null;
        }
        return mediaRecorder;
    }

    private void setmic() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silence comes from muting the microphone here rather than from dropping the audio
        // source.
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        try {
            if (isAudio) {
                audioManager.setMicrophoneMute(false);
            } else {
                audioManager.setMicrophoneMute(true);
            }
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void setMediaProject(MediaProjection project) {
        mediaProjection = project;
    }

    /**
     * Takes effect at the next createVirtualDisplay; imageReader keeps the size it got in
     * onCreate.
     */
    public void setConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public boolean startRecord() {
        // running is set before the recorder is built and cleared again if prepare fails. The
        // recorder must be prepared before createVirtualDisplay, since its surface is only valid
        // after prepare, and start follows once the display is attached.
        if (mediaProjection == null || running) {
            return false;
        }
        running = true;
        mediaRecorder = createMediaRecorder();
        if (mediaRecorder == null) {
            running = false;
            return false;
        }
        createVirtualDisplay();
        mediaRecorder.start();
        mHandler.postDelayed(mTimestampRunnable, 1000);
        return true;
    }

    /**
     * The counter stops first, then both displays are released before the recorder is stopped and
     * released. The projection is stopped and dropped, so a new one is needed for the next
     * recording, and the service stops itself.
     */
    private boolean stopRecord() {
        if (!running) {
            return false;
        }
        mHandler.removeCallbacks(mTimestampRunnable);
        running = false;
        if (null != pVirtualDisplay) {
            pVirtualDisplay.release();
            pVirtualDisplay = null;
        }

        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        stopSelf();
        return true;
    }

    private void createVirtualDisplay() {

        // Both displays mirror the screen at width x height; the recorder scales to mScreenWidth x
        // mScreenHeight.
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", width, height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);

        pVirtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror", width, height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
    }

    @Override
    public void onFloatClick(View v) {
        // Clicks before the second tick, about two seconds after startRecord, are ignored.
        if (second >= 2) {
            setFinish();
        }
    }

    /**
     * Disables both buttons, cancels the blink timer and leaves the microphone unmuted before
     * stopping. The activity needs FLAG_ACTIVITY_NEW_TASK because it is started from a service;
     * any exception is logged and swallowed.
     */
    private void setFinish() {
        try {
            iv_record.setEnabled(false);
            screenrecord.setEnabled(false);
            timers.cancel();
            isAudio = true;
            setmic();
            stopRecord();

            if (mFloatView != null && mFloatView.isShow()) {
                mFloatView.close();
            }
            Intent intent = new Intent(this, ScreenRecordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("eType", "应用取证1");
            startActivity(intent);
            // With screenshots, the result of FileUtil.readFile over their paths goes along with
            // the video path; otherwise only the video path is sent, both under the tag "screen".
            if (list_path.size() > 0) {
                brInteraction1.setFilename(FileUtil.readFile(list_path), currentVideoFilePath, "screen");
            } else {
                brInteraction1.setFilename(currentVideoFilePath, "screen");
            }
            Toast.makeText(this, "录制结束", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.d(DateUtils.getCurrentTime() + "结束录制异常：" + e.toString());
            LogFileUtils.saveInfo2File(e, true, "  结束录制异常  ");
            e.printStackTrace();
        }

    }

    /**
     * Saves the newest mirrored frame as a JPEG named by the current milliseconds under the
     * /filedown/ folder of external storage.
     */
    private void startCapture() {

        String mImageName = System.currentTimeMillis() + ".jpg";
        String mImagePath = Environment.getExternalStorageDirectory().getPath() + "/filedown/";
        Log.e("ContentValues", "image name is : " + mImageName);
        Bitmap bitmap = null;
        // 获取截屏
        Image image = imageReader.acquireLatestImage();
        // 尚无可用帧时不截图
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();

        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();

        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows may be padded: width 1080, pixelStride 4 and rowStride 4352 give rowPadding 32
        // bytes, so the bitmap is 1080 + 8 = 1088 pixels wide to match the buffer, then cropped
        // back to 1080.
        int rowPadding = rowStride - pixelStride * width;

        bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        // Closing returns the buffer to the reader; with only two buffers, holding frames would
        // stop new ones from arriving.
        image.close();
        if (bitmap != null) {
            try {
                File fileFolder = new File(mImagePath);
                if (!fileFolder.exists()) {
                    fileFolder.mkdirs();
                }
                File file = new File(mImagePath, mImageName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                // These paths are reported in setFinish.
                list_path.add(mImagePath + mImageName);
                FileUtil.playRing(ScreenRecordService.this);// 播放提示音
                Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reposts itself before counting, so it ticks every second until stopRecord removes it.
     */
    private Runnable mTimestampRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, 1000);
            second++;
        }
    };

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            iv_record.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            iv_record.setEnabled(false);
        }
    }

    /**
     * The two icons alternate; SIGN marks the blink message and num indexes images.
     */
    int[] images = {R.mipmap.screenshot_recording_normal, R.mipmap.screenshot_recording_gary};
    int SIGN = 17;
    int num = 0;
    /**
     * java.util.Timer runs its task on its own thread, so the task only posts a message and the
     * handler changes the view.
     */
    final Timer timers = new Timer();

    // 闪烁
    private void addimg() {
        // Created in onCreate, so this handler runs on the main thread, where views may be
        // changed.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SIGN) {
                    // num cycles 0, 1, 0, 1 between the two icons.
                    screenrecord.setImageResource(images[num++]);
                    if (num >= images.length) {
                        num = 0;
                    }
                }
            }
        };
        // First blink after one second, then one every second.
        timers.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SIGN;
                handler.sendMessage(msg);
            }
        }, 1000, 1000);
    }

    private String getModifyTime() {
        long t = System.currentTimeMillis();
        // Names resolve to the second, for example 20240101_120000.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date sdate = new Date(t);
        String seaDate = dataFormat.format(sdate);
        return seaDate;
    }
}
