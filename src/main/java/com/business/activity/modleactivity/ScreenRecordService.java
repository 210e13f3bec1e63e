/*
 * Records the device screen to an MP4 file while a floating control panel offers finish,
 * screenshot and microphone buttons. A bound client gets the service through RecordBinder and
 * supplies a MediaProjection with setMediaProject, and can also set the display size with
 * setConfig. Each start command then reads the video size and audio flag from the intent and calls
 * startRecord. startRecord prepares a MediaRecorder, mirrors the projection into both the recorder
 * surface and an ImageReader, and starts a one-second counter. Once at least two seconds are
 * counted, the panel's finish button tears everything down through stopRecord and hands the video
 * and screenshot paths to the static BRInteraction listener.
 */
package com.business.activity.modleactivity;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.CamcorderProfile;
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
import com.business.inter_face.BRInteraction;
import com.business.tmoudle.activity.ScreenFloatView;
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
public class ScreenRecordService extends Service {
    private MediaRecorder mediaRecorder;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    /**
     * Second mirror of the projection, feeding imageReader so startCapture can grab frames while
     * recording continues.
     */
    private VirtualDisplay pVirtualDisplay;
    private boolean running;
    /**
     * Size and density of both virtual displays; onCreate defaults the size to the window's
     * display, and setConfig may replace it.
     */
    private int width;
    private int height;
    private int dpi;
    private String currentVideoFilePath = "";
    private ScreenFloatView mFloatView;
    /**
     * Static, so a listener set before the service is created is still there in setFinish; it must
     * be set before finishing.
     */
    private static BRInteraction brInteraction;
    /**
     * Absolute paths of screenshots saved by startCapture during this recording, handed on in
     * setFinish.
     */
    private List<String> list_path;
    private ImageView iv_record;
    private ImageReader imageReader;
    private TimeCount timer;
    private ImageView iv_mic;
    /**
     * Mic toggle state, "0" muted and "1" live, flipped by the panel's mic button together with
     * isAudio.
     */
    private String voiceType = "0";
    private boolean isAudio;
    private Handler mHandler = new Handler();
    private HandlerThread mServiceThread;
    /**
     * Whole seconds since recording started, advanced by mTimestampRunnable and checked by
     * onFloatClick1.
     */
    private int second;
    private ImageView screenrecord;
    /**
     * Size of the encoded video, taken from the start intent; width and height size the virtual
     * displays instead.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * The two record-button icons that addimg alternates between every second.
     */
    int[] images = {R.mipmap.screenshot_recording_normal, R.mipmap.screenshot_recording_gary};

    public static void setBRInteractionListener(BRInteraction br) {
        brInteraction = br;
    }

    /**
     * Reposts itself every 1000 ms until stopRecord removes it, so second counts elapsed seconds;
     * for example, three runs after startRecord leave second at 3.
     */
    private Runnable mTimestampRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this,1000);
            second++;
        }
    };

    /**
     * Returned from onBind so a bound client can reach this instance and call setMediaProject and
     * setConfig before recording starts.
     */
    public class RecordBinder extends Binder {
        public ScreenRecordService getRecordService() {
            return ScreenRecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The panel is built in onCreate; a later start command shows it again if it is hidden.
        if(mFloatView != null && !mFloatView.isShow()) {
            mFloatView.show();
        }
        // Defaults of 720 by 1280 apply when the intent has no size extras; these set only the
        // encoded video size.
        mScreenWidth = intent.getIntExtra("width", 720);
        mScreenHeight = intent.getIntExtra("height", 1280);
        isAudio = intent.getBooleanExtra("audio", false);
        // Apply the requested mute state before the recorder opens the microphone.
        setmic();
        startRecord();
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Background looper thread, stopped again in onDestroy.
        mServiceThread = new HandlerThread("service_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mServiceThread.start();

        running = false;
        list_path = new ArrayList<>();
        // Two-second countdown with one-second ticks that keeps the screenshot button disabled
        // between captures.
        timer = new TimeCount(2000, 1000);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        if(mFloatView == null) {
            mFloatView = new ScreenFloatView(getApplicationContext());
            mFloatView.setLayout(R.layout.float_record);

        }
        screenrecord = (ImageView) mFloatView.mContentView.findViewById(R.id.iv_finish);
        screenrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFloatClick1();
            }
        });
        // RGBA_8888 matches the single-plane layout that startCapture reads; up to two frames are
        // buffered, and acquireLatestImage takes the newest.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);

        iv_record = (ImageView) mFloatView.mContentView.findViewById(R.id.iv_record);
        iv_record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Start the cooldown before capturing so repeated taps are blocked for two
                // seconds.
                timer.start();
                startCapture();
            }
        });

        iv_mic = (ImageView) mFloatView.mContentView.findViewById(R.id.voice);
        iv_mic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Switch between muted ("0") and live ("1"), update the icon, and apply the new
                // state through setmic.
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
        addimg();
    }

    @Override
    public void onDestroy() {
        // Stops the background looper started in onCreate.
        mServiceThread.quit();
        super.onDestroy();
    }




    private MediaRecorder createMediaRecorder() {
        // The name has one-second resolution, so an existing file with the same name is deleted
        // first.
        String vid_name = "VID_" + getModifyTime() + ".mp4";
        String vedio_path = FileUtil.getYYQZVideoSDPath() + vid_name;
        File file = new File(vedio_path);
        if (file.exists()) {
            file.delete();
        }
        currentVideoFilePath = FileUtil.getYYQZVideoSDPath() + vid_name;
        CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        MediaRecorder mediaRecorder = new MediaRecorder();
        // The setters follow MediaRecorder's required order: sources, then output format, then
        // file, encoders and sizes, and prepare last.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(currentVideoFilePath);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 5*1024*1024 gives 5,242,880 bits per second of video at 30 frames per second.
        mediaRecorder.setVideoEncodingBitRate(5*1024*1024);
        mediaRecorder.setVideoSize(mScreenWidth, mScreenHeight);
        mediaRecorder.setVideoFrameRate(30);

        // A failed prepare is logged, the recorder is released and null is returned.
        try {
            mediaRecorder.prepare();
            FileUtil.videoRecond(this);
        } catch (Exception e) {
            LogFileUtils.saveInfo2File(e, true, "  视频录制异常  ", "yyqzLog.txt");
            e.printStackTrace();
            mediaRecorder.release();
            return null;
        }
        return mediaRecorder;
    }
    /**
     * Sets the audio mode to ringtone and mutes the microphone unless isAudio is set; a failure is
     * shown as a toast rather than thrown.
     */
    private void setmic() {
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        try{
            if(ScreenRecordService.this.isAudio){
                audioManager.setMicrophoneMute(false);
            }else{
                audioManager.setMicrophoneMute(true);
            }
        } catch (Exception e) {
            Toast.makeText(this,e.toString(),Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * Must be called before startRecord, which returns false while no projection is set.
     */
    public void setMediaProject(MediaProjection project) {
        mediaProjection = project;
    }

    public void setConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    /**
     * Returns false without side effects when no projection is set or a recording is already
     * running. If the recorder fails, it also stops and drops the projection, closes the panel and
     * stops the service, so a new projection is needed to try again.
     */
    public boolean startRecord() {
        if (mediaProjection == null || running) {
            return false;
        }
        running = true;
        mediaRecorder = createMediaRecorder();
        if (mediaRecorder == null) {
            running = false;
            mediaProjection.stop();
            mediaProjection = null;
            if (mFloatView != null && mFloatView.isShow()) {
                mFloatView.close();
            }
            Toast.makeText(this, "录屏启动失败", Toast.LENGTH_SHORT).show();
            stopSelf();
            return false;
        }
        createVirtualDisplay();
        // The virtual displays are created before start so the recorder surface is already being
        // fed; that surface exists only after the prepare done in createMediaRecorder.
        mediaRecorder.start();
        mHandler.postDelayed(mTimestampRunnable, 1000);
        return true;
    }

    /**
     * Returns true only when a recording was running. running is cleared first, so a repeat call
     * does nothing. The displays are released before the recorder stops, so nothing keeps drawing
     * into its surface, and the projection is stopped last.
     */
    private boolean stopRecord() {
        boolean result = false;
        if (running) {
            mHandler.removeCallbacks(mTimestampRunnable);
            running = false;
            if (pVirtualDisplay != null) {
                pVirtualDisplay.release();
                pVirtualDisplay = null;
            }
            if(virtualDisplay != null) {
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
            result = true;
        }
        return result;
    }

    /**
     * Both displays mirror the same projection at width by height and dpi, one into the recorder
     * and one into imageReader for screenshots; this needs mediaProjection and a prepared
     * mediaRecorder.
     */
    private void createVirtualDisplay() {
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
        pVirtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
                width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
    }

    /**
     * Finishing is ignored until at least two seconds are counted; a tap while second is 1 does
     * nothing.
     */
    private void onFloatClick1() {
        if(second>=2){
            // stopSelf only requests the stop; onDestroy runs after this click handler returns, so
            // setFinish still completes first.
            stopSelf();
            setFinish();
        }
    }
    /**
     * Disables both panel buttons, stops the icon blinking, unmutes the microphone, ends the
     * recording and closes the panel, then opens ScreenRecordActivity and reports the results. Any
     * exception is logged, and the remaining steps are skipped.
     */
    private void setFinish() {
        try {
            iv_record.setEnabled(false);
            screenrecord.setEnabled(false);
            timers.cancel();
            isAudio = true;
            setmic();
            stopRecord();
            if(mFloatView != null && mFloatView.isShow()) {
                mFloatView.close();
            }
            Intent intent=new Intent(this,ScreenRecordActivity.class);
            // Needed to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("eType","应用取证1");
            startActivity(intent);
            // With screenshots, the listener gets FileUtil.readFile's result for the list plus the
            // video path; without any, it gets only the video path.
            if(list_path.size()>0){
                brInteraction.setFilename(FileUtil.readFile(list_path),currentVideoFilePath,"screen");
            }else{
                brInteraction.setFilename(currentVideoFilePath,"screen");
            }

            FileUtil.videoRecond(ScreenRecordService.this);
        } catch (Exception e) {
            Logger.d(DateUtils.getCurrentTime()+"结束录制异常："+e.toString());
            LogFileUtils.saveInfo2File(e, true, "  结束录制异常  ", "yyqzLog.txt");
            e.printStackTrace();
        }
    }

    /**
     * Saves the newest mirrored frame as a full-quality JPEG under /filedown on external storage,
     * named by the current milliseconds, and records its path. Before the screen-mirror display
     * delivers a frame, acquireLatestImage yields null and a failure toast is shown.
     */
    private void startCapture() {
        String mImageName = System.currentTimeMillis() + ".jpg";
        String mImagePath = Environment.getExternalStorageDirectory().getPath() + "/filedown/";
        Log.e(TAG, "image name is : " + mImageName);

        Image image = imageReader.acquireLatestImage();
        if(image == null){
            Toast.makeText(getApplicationContext(),"截图失败",Toast.LENGTH_SHORT).show();
        }else{
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows may be padded past the visible pixels. For example, width 720, pixelStride 4
            // and rowStride 2944 give rowPadding 64, so the bitmap is made 720+16=736 pixels wide
            // to match the buffer and then cropped back to 720.
            int rowPadding = rowStride - pixelStride * width;
            // create bitmap
            Bitmap bmp = Bitmap.createBitmap(width+rowPadding/pixelStride, height, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buffer);
            bmp = Bitmap.createBitmap(bmp, 0, 0, width, height);
            // Closing returns the buffer to the reader, which holds at most two; the bitmap copy
            // no longer needs it.
            image.close();
            if (bmp != null) {
                try{
                    File fileFolder = new File(mImagePath);
                    if(!fileFolder.exists()){
                        fileFolder.mkdirs();
                    }
                    File file = new File(mImagePath, mImageName);
                    if(!file.exists()){
                        file.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // The path is recorded only after the write succeeds; on an IOException it is
                    // printed and not kept.
                    list_path.add(mImagePath+mImageName);
                    FileUtil.playRing(this);
                    Toast.makeText(getApplicationContext(),"截图成功",Toast.LENGTH_SHORT).show();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }

        }

    }

    private final static String TAG = "ContentValues";


    /**
     * Drives the screenshot cooldown: each tick keeps the record button disabled, and finishing
     * enables it again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }


        @Override
        public void onTick(long millisUntilFinished) {  //计时过程中触发
            iv_record.setEnabled(false);
        }


        @Override
        public void onFinish() { //计时完毕时触发
            iv_record.setEnabled(true);

        }
    }

    /**
     * Runs addimg's blink task; cancelled in setFinish.
     */
    final Timer timers = new Timer();

    /**
     * Message code that marks blink messages for addimg's handler.
     */
    int SIGN = 17;
    int num = 0;

    /**
     * The handler is created on the thread running onCreate, so icon changes run there even though
     * the Timer fires on its own thread; num cycles 0, 1, 0, and so on over images.
     */
    private void addimg() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SIGN) {
                    screenrecord.setImageResource(images[num++]);
                    if (num >= images.length) {
                        num = 0;
                    }
                }
            }
        };
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = SIGN;
                handler.sendMessage(message);
            }
        };
        //每隔1000ms发送一个消息，切换录制按钮的图标
        timers.schedule(task, 1000, 1000);
    }
    /**
     * Formats the current time as yyyyMMdd_HHmmss for video file names.
     */
    private String getModifyTime() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date2 = new Date(currentTime);
        String modifyTime = formatter2.format(date2);
        return modifyTime;
    }
}
