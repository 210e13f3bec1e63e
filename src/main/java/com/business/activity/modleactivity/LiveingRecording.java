/*
 * Records audio from the microphone to a file on external storage, with an elapsed-time display
 * and a looping five-frame animation. The begin button starts the ticker and animation, then sets
 * up and starts a MediaRecorder. The end button, after at least three seconds, stops the ticker
 * and timer and finishes the activity. The recorder itself is stopped and released in onDestroy,
 * which then hands the file path and the eType extra to the statically registered listener. The
 * back button and the back key stop the ticker and timer only when a recording was begun.
 */
package com.business.activity.modleactivity;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.business.R;
import com.business.inter_face.BRInteraction;
import com.business.utils.FileUtil;
import com.business.utils.LogFileUtils;
import com.business.view.swipeback.SwipeBackActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LiveingRecording extends SwipeBackActivity implements View.OnClickListener {

    private ImageView back;

    private Button btn_begin;
    private Button btn_end;
    private TextView time;

    private String eType;
    private FrameLayout titie;
    private TextView titlename;
    /**
     * "1" once beginReading has run; back handling calls endVoice only then, because endVoice
     * needs the handler created there.
     */
    private String flag;
    private ImageView img_recoding;

    /**
     * Full path of the output file, set in saveFile; it stays null until a recording is begun.
     */
    private String FileName = null;


    public MediaRecorder mp3Recorder;

    private Runnable mTicker;
    /**
     * Set when recording begins; btn_end refuses to stop within three seconds of it.
     */
    long startTime = 0;
    private Handler stepTimeHandler;

    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recori);
        init();
    }

    private void init() {
        img_recoding = (ImageView) findViewById(R.id.img_recoding);
        titie = (FrameLayout) findViewById(R.id.title);
        titie.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = (TextView) findViewById(R.id.title_id);
        titlename.setText("现场录音");
        titlename.setTextColor(getResources().getColor(R.color.white));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        eType = getIntent().getExtras().getString("eType");

        time = (TextView) findViewById(R.id.chronometer);

        btn_begin = (Button) findViewById(R.id.btn_begin);
        btn_begin.setOnClickListener(this);
        btn_end = (Button) findViewById(R.id.btn_end);
        btn_end.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            if ("1".equals(flag)) {
                endVoice();
            }
            finish();
        } else if (id == R.id.btn_begin) {
            beginReading();
        } else if (id == R.id.btn_end) {
            // Whole seconds since start by integer division, so 2 999 ms gives 2 and shows the
            // toast.
            if ((System.currentTimeMillis() - startTime) / 1000 < 3) {

                Toast.makeText(LiveingRecording.this, "录制时间过短", Toast.LENGTH_SHORT).show();
            } else {
                stopReading();
            }
        }
    }

    /**
     * Receives the file path in onDestroy; it must be set through setBRInteractionListener before
     * then.
     */
    private  static  BRInteraction brInteraction1;

    public static void setBRInteractionListener(BRInteraction brInteraction) {
        brInteraction1 = brInteraction;
    }
    private void stopReading() {

        btn_end.setClickable(false);
        // This only halts the display and animation; the recorder is stopped in onDestroy after
        // finish().
        endVoice();
        finish();

    }

    private void endVoice() {
        // Leaves the last formatted time on screen before the ticker is removed.
        time.setText(content);
        stepTimeHandler.removeCallbacks(mTicker);
        // Cancelling the shared Timer ends the frame animation.
        timers.cancel();
    }

    private void beginReading() {
        flag = "1";
        addimg();
        time.setText("00:00:00");

        stepTimeHandler = new Handler();

        startTime = System.currentTimeMillis();
        mTicker = new Runnable() {
            public void run() {
                content = showTimeCount(System.currentTimeMillis() - startTime);
                time.setText(content);
                long now = SystemClock.uptimeMillis();
                // Aligns each tick to the next whole second of uptime, e.g. 12 345 gives 13 000;
                // postAtTime is measured on the uptime clock.
                long next = now + (1000 - now % 1000);
                stepTimeHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();
        btn_begin.setVisibility(View.GONE);
        btn_end.setVisibility(View.VISIBLE);
        try {
            // The recorder starts after the ticker and animation, so a failed start in saveFile
            // undoes both through endVoice.
            saveFile();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * One Timer serves the whole activity; onDestroy and endVoice cancel it, and a cancelled
     * java.util.Timer rejects later schedule calls.
     */
    final Timer timers = new Timer();


    int[] images = {R.mipmap.record_btn_1,
            R.mipmap.record_btn_2,
            R.mipmap.record_btn_3,
            R.mipmap.record_btn_4,
            R.mipmap.record_btn_5
    };

    /**
     * Code carried by the animation messages; handleMessage ignores any other code.
     */
    int SIGN = 0x00011;
    int num = 0;



    private void addimg() {

        // The handler is created on the main thread when beginReading runs, so frame changes
        // happen there while the Timer thread only posts messages.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SIGN) {

                    // Shows the current frame, then advances; after index 4, num becomes 5 and is
                    // wrapped to 0, so the frames cycle from 0 to 4.
                    img_recoding.setImageResource(images[num++]);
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

        // The first frame comes after 1 000 ms, then one every 200 ms, so the five frames loop
        // once a second.
        timers.schedule(task, 1000, 200);

    }

    /**
     * Builds HH:MM:SS from whole hours, then minutes and seconds from the remainder, each padded
     * to two digits; e.g. 61 000 ms gives "00:01:01", and 100 hours or more gives "00:00:00".
     */
    public String showTimeCount(long time) {
        if (time >= 360000000) {
            return "00:00:00";
        }
        String hourc = time / 3600000 + "";
        hourc = "0" + hourc;
        hourc = hourc.substring(hourc.length() - 2, hourc.length());

        long minuec = (time - Long.valueOf(hourc) * 3600000) / (60000);

        String last_minue = minuec + "";
        last_minue = "0" + last_minue;
        last_minue = last_minue.substring(last_minue.length() - 2, last_minue.length());

        long secc = (time - Long.valueOf(hourc) * 3600000 - (minuec * 60000)) / 1000;

        String last_sec = secc + "";
        last_sec = "0" + last_sec;
        last_sec = last_sec.substring(last_sec.length() - 2, last_sec.length());
        return hourc + ":" + last_minue + ":" + last_sec;
    }


    /**
     * 按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down is handled, and returning true consumes it so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ("1".equals(flag)) {
                endVoice();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private void saveFile() {
        Date date = new java.util.Date();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMdd");
        // The file name is the day as yyyyMMdd, an underscore and five random decimal digits,
        // placed under a DHLY folder on external storage.
        String UserTime = sdformat.format(date);
        String strRand = "";
        for (int i = 0; i < 5; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }
        String FileName1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHLY";
        File file = new File(FileName1);
        if (!file.exists()) {
            // Creates the folder, with any missing parents, before the recorder is pointed at it.
            file.mkdirs();
        }

        FileName = FileName1 + "/" + UserTime + "_" + strRand + ".mp3";
        mp3Recorder = new MediaRecorder();
        // The setters run in the order MediaRecorder requires: source, output format, encoder and
        // output file, then prepare and start.
        mp3Recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mp3Recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mp3Recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mp3Recorder.setOutputFile(FileName);
        try {
            mp3Recorder.prepare();
            mp3Recorder.start();
        } catch (Exception e) {
            // A failed start is logged, the recorder is released, the half-made file is removed, the
            // timer display and animation stop, and the user is told.
            LogFileUtils.saveInfo2File(e, true, "  通话录音录制异常  ", "dhlyLog.txt");
            e.printStackTrace();
            mp3Recorder.release();
            mp3Recorder = null;
            new File(FileName).delete();
            endVoice();
            Toast.makeText(LiveingRecording.this, "录音启动失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown stops the animation and ticker first; the ticker removal is guarded because
        // stepTimeHandler exists only after a recording began.
        timers.cancel();
        if (stepTimeHandler != null) {
            stepTimeHandler.removeCallbacks(mTicker);
        }
        try {
            // Listeners are cleared before stop(). stop() throws if the recorder never started or
            // got no data; the recorder is still released, and the listener is not called.
            if (mp3Recorder != null) {
                mp3Recorder.setOnErrorListener(null);
                mp3Recorder.setOnInfoListener(null);
                mp3Recorder.setPreviewDisplay(null);
                try {
                    mp3Recorder.stop();
                } finally {
                    mp3Recorder.release();
                    mp3Recorder = null;
                }
            }
            Log.i("FileName", "录音文件路径: " + FileName);
            // The path goes to the listener only when FileUtil.fileisDownload accepts it; a
            // RuntimeException from stop or from the listener call is logged by the catch below.
            if (FileUtil.fileisDownload(FileName)) {
                brInteraction1.setFilename(FileName, eType);
            }
        } catch (RuntimeException e) {
            LogFileUtils.saveInfo2File(e, true, "  现场录音stop异常  ", "dhlyLog.txt");
            e.printStackTrace();
        }
    }
}
