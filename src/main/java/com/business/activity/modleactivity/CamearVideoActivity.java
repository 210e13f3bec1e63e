/*
 * Records video through a CameraSurfaceView, with a capture button, an elapsed-time display and
 * guards that stop the recording on their own. Turning the record toggle on starts the ticker and
 * the recording. Three seconds later it also starts a one-off storage check on a worker thread,
 * whose result comes back through the main-thread handler. While recording, leaving the screen
 * arms a ten-second countdown that stops the recording unless the screen returns first.
 * CameraSurfaceView reports the finished file through setFilename, which closes the screen and
 * hands the name to the statically registered listener together with the eType extra.
 */
package com.business.activity.modleactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.business.R;
import com.business.inter_face.BRInteraction;
import com.business.utils.FileSizeUtil;
import com.business.utils.video.CameraSurfaceView;
import com.business.utils.video.CheckPermissionsUtil;

public class CamearVideoActivity extends Activity implements BRInteraction {


    /**
     * Static receiver of the finished file name; it must be set through setBRInteractionListener
     * before a recording ends, since setFilename calls it without a null check.
     */
    private static BRInteraction brInteraction1;
    private CameraSurfaceView cameraSurfaceView;
    private ToggleButton record;
    private Button capture;

    /**
     * Tag read from the launching intent and passed back to the listener in place of the flag that
     * CameraSurfaceView supplies.
     */
    private String eType;

    private TimeCount times;
    /**
     * Time recording began, set in begin(); the stop branch compares against it to refuse
     * recordings under three seconds.
     */
    private long startTime = 0;
    private TextView chronometer;
    private Runnable mTicker;
    private Handler stepTimeHandler;
    private String content;
    private PowerManager.WakeLock mWakeLock;
    public static void setBRInteractionListener(BRInteraction brInteraction) {
        brInteraction1 = brInteraction;
    }

    /**
     * Time of the last accepted capture; its starting value of zero lets the first press through.
     */
    private long screenHostTime = 0;
    /**
     * "1" once recording has started; onStop and onStart only arm or cancel the background
     * countdown in that state.
     */
    private String popDown = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕常亮设置


        setContentView(R.layout.activity_camearvideo);

        //全屏显示
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);


        //权限的获取与判断
        CheckPermissionsUtil checkPermissionsUtil = new CheckPermissionsUtil(this);
        checkPermissionsUtil.requestAllPermission(this);

        chronometer = (TextView) findViewById(R.id.chronometer);
        // Countdown of 10 000 ms with 1 000 ms ticks; onTick does nothing, so only onFinish, which
        // stops the recording, has an effect.
        times = new TimeCount(10000, 1000);
        //上一个页面回传过来的标识
        eType = getIntent().getExtras().getString("eType");

        // Registers this activity so CameraSurfaceView can report the saved file through
        // setFilename.
        CameraSurfaceView.setBRInteractionListener(this);
        cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        capture = (Button) findViewById(R.id.capture);
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer division means a press less than 2 000 ms after the last accepted one is
                // refused: 1 999 ms gives 1 and shows the toast, while 2 000 ms gives 2 and
                // captures.
                if ((System.currentTimeMillis() - screenHostTime) / 1000 < 2) {
                    Toast.makeText(CamearVideoActivity.this, "请勿频繁操作", Toast.LENGTH_SHORT).show();
                } else {
                    screenHostTime = System.currentTimeMillis();
                    cameraSurfaceView.capture();
                }

            }
        });
        record = (ToggleButton) findViewById(R.id.record);
        record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //先关闭按钮，延时3秒之后在重新开启
                    record.setClickable(false);
                    // Starts the on-screen clock and sets startTime, which the stop branch relies
                    // on.
                    begin();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            record.setClickable(true);
                        }
                    }, 3000);
                    startTimeFinish = System.currentTimeMillis();
                    cameraSurfaceView.startRecord();
                    capture.setVisibility(View.VISIBLE);

                    popDown = "1";

                    // The storage check runs once, three seconds after start, on a new thread; any
                    // stop it triggers is carried back to the main thread by handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(workTask).start();
                        }
                    }, 3000);
                } else {
                    // Stops only if at least three seconds have passed since begin() set
                    // startTime; otherwise only the toast is shown and stopRecord is not called.
                    if ((System.currentTimeMillis() - startTime) / 1000 < 3) {

                        Toast.makeText(CamearVideoActivity.this, "录制时间过短", Toast.LENGTH_SHORT).show();
                    } else {
                        record.setClickable(false);
                        // Releases the wake lock and removes the ticker before asking the view to
                        // stop with an empty reason, the same sequence used by the countdown and
                        // the low-storage handler.
                        releaseWakeLock();
                        endClose();
                        cameraSurfaceView.stopRecord("");
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On return while recording, the pending countdown is cancelled if fewer than 10 000 ms
        // have passed since onStop; after that the timer has already fired onFinish.
        if ("1".equals(popDown)) {
            long popDownTime = System.currentTimeMillis();
            if (popDownTime - stime < 10000) {
                times.cancel();
            }
        }
    }

    private long stime;

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen while recording starts the 10-second countdown and records when, so
        // onStart can cancel it.
        if ("1".equals(popDown)) {
            stime = System.currentTimeMillis();
            times.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取WakeLock
        acquireWakeLock();
    }
    /**
     * 获取设备电源锁
     */
    private void acquireWakeLock()
    {
        // Acquires only when no lock is held, so repeated onResume calls don't stack locks;
        // releaseWakeLock nulls the field so the next resume acquires again.
        if (null == mWakeLock)
        {
            PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is away; the class's
            // canonical name serves as the lock tag.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, this.getClass().getCanonicalName());
            mWakeLock.acquire();
        }
    }

    /**
     * 释放设备电源锁
     */
    private void releaseWakeLock()
    {
        if (null != mWakeLock)
        {
            mWakeLock.release();
            mWakeLock = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        // stepTimeHandler exists only after begin(), and endClose dereferences it, so the ticker
        // is removed only if a recording was started.
        if (stepTimeHandler != null) {
            endClose();
        }
        cameraSurfaceView.closeCamera();
    }

    @Override
    public void setFilename(String filename, String flag ) {
        // The flag argument is not forwarded; eType goes to the listener instead.
        finish();
        brInteraction1.setFilename(filename, eType);
    }

    @Override
    public void setFilename(String filename, String videoPath, String flag) {
        finish();
        brInteraction1.setFilename(filename, videoPath, eType);
    }

    private void begin() {
        chronometer.setText("00:00:00");

        stepTimeHandler = new Handler();

        startTime = System.currentTimeMillis();
        mTicker = new Runnable() {
            public void run() {
                content = showTimeCount(System.currentTimeMillis() - startTime);
                chronometer.setText(content);
                long now = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime, e.g. now 12 345 gives next 13 000,
                // so the display changes on second boundaries; uptime is used because postAtTime
                // is measured on that clock.
                long next = now + (1000 - now % 1000);
                stepTimeHandler.postAtTime(mTicker, next);
            }
        };
        // The first run happens at once on the caller's thread and schedules every later tick.
        mTicker.run();

    }

    /**
     * Formats elapsed milliseconds as HH:MM:SS. For 3 725 000 ms, the hours are 1, shown as "01";
     * the minutes are (3 725 000 − 3 600 000) / 60 000 = 2; the seconds are 5 000 / 1 000 = 5; the
     * result is "01:02:05".
     */
    public String showTimeCount(long time) {
        // 360 000 000 ms is 100 hours, the first value the two-digit hour field cannot hold, so
        // the display falls back to zeros.
        if (time >= 360000000) {
            return "00:00:00";
        }
        String hourc = time / 3600000 + "";

        // Prefixing "0" and keeping the last two characters pads to two digits, e.g. "7" becomes
        // "07" and "12" stays "12".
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

    private void endClose() {
        stepTimeHandler.removeCallbacks(mTicker);
    }


    long startTimeFinish = 0;

    /**
     * Started from onStop; when it runs out, the recording is stopped the same way as a manual
     * stop.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            times.cancel();
            releaseWakeLock();
            endClose();
            cameraSurfaceView.stopRecord("");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

        }
    }
    /**
     * Checks storage once; when FileSizeUtil.showMemoryLowe() reports low space, it posts message
     * 0 instead of touching views from this worker thread.
     */
    Runnable workTask = new Runnable() {
        public void run() {//子线程中检查存储空间，不足时停止录制
            if (FileSizeUtil.showMemoryLowe()) {
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper, and
     * message 0 stops the recording there with the "outOfMemory" reason.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    releaseWakeLock();
                    endClose();
                    cameraSurfaceView.stopRecord("outOfMemory");
                    break;
                default:
                    break;
            }
        }
    };

}
