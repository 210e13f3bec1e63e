/*
 * Records outgoing calls placed by TelRecoderingDialog and reports where the audio ended up. A
 * PhoneStateListener drives it: off-hook with a pending callNumber starts MediaRecorder, and the
 * next idle stops it and sends one broadcast. The service's own file is preferred, then a ROM
 * recording newer than the one seen at call start; otherwise it sends an error flag with an empty
 * path. callNumber is static and shared with the dialog, while offHook, filePath, recorder and
 * romBefore carry state from start to stop.
 */
package com.lordevik.salesMan.telrecording;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 电话录音服务: 首页每次 onResume 启动. 监听通话状态, 对 TelRecoderingDialog 拨出的号码,
 * 摘机时用 MediaRecorder 录音, 挂断后停止, 通过广播把文件交给 PhoneBroadcastReceiver
 * (本机录音) 或 RomReceiver (本机录不到时取系统 ROM 自带的通话录音).
 */
public class TelService extends Service {
    private static final String TAG = "TelService";

    /** 由拨号弹窗设置的待录号码, 录完后清空 */
    private static String callNumber;

    private TelephonyManager telephonyManager;
    private PhoneStateListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private boolean offHook;
    /** 通话开始前 ROM 目录里该号码最新录音的修改时间: 挂断时没有更新的录音, 就不是这次通话的 */
    private long romBefore;

    public static void setCallNumber(String number) {
        callNumber = number;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 重复启动时只注册一次监听
        if (listener == null) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    TelService.this.onCallStateChanged(state);
                }
            };
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // START_STICKY lets the system restart the service after it is killed; the intent is not
        // read, so a null intent on restart does not matter.
        return START_STICKY;
    }

    private void onCallStateChanged(int state) {
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // offHook stops a second off-hook event from starting another recorder, and calls with
            // no pending number are ignored, as are ringing events.
            if (callNumber != null && !offHook) {
                offHook = true;
                startRecord(callNumber);
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (offHook) {
                offHook = false;
                // The number is taken and cleared before stopping, so the next call is recorded
                // only if the dialog sets a new number. offHook stays true even when recording
                // failed to start, so the ROM fallback still runs.
                String number = callNumber;
                callNumber = null;
                stopRecord(number);
            }
        }
    }

    /**
     * 文件名 DHLY_号码_日期_时间.amr: 首页从文件名里取回号码 (第一个与倒数第二个下划线之间).
     */
    private void startRecord(String number) {
        String before = RomReceiver.findRomRecord(number);
        // Baseline for the ROM fallback: it is 0 when no matching file exists yet, so any match
        // found after the call counts.
        romBefore = before == null ? 0 : new File(before).lastModified();
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHLY");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        filePath = dir.getAbsolutePath() + "/DHLY_" + number + "_" + time + ".amr";
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start; calling these out of order throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // 麦克风被系统通话录音占用等情况: 挂断后改找 ROM 的录音文件
            Log.e(TAG, "录音启动失败", e);
            releaseRecorder();
            filePath = null;
        }
    }

    private void stopRecord(String number) {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "录音停止失败", e);
                // stop throws if nothing usable was recorded; the file is then treated as missing,
                // and the ROM lookup below takes over.
                filePath = null;
            }
            releaseRecorder();
        }
        if (filePath != null && new File(filePath).exists()) {
            sendResult(PhoneBroadcastReceiver.ACTION, filePath, "DHLY");
        } else {
            String romPath = RomReceiver.findRomRecord(number);
            // Example: if the newest matching ROM file had time 500 at call start and still has
            // 500 after hang-up, 500 > 500 fails and the error result is sent.
            if (romPath != null && new File(romPath).lastModified() > romBefore) {
                sendResult(RomReceiver.ACTION, romPath, "DHLY");
            } else {
                sendResult(PhoneBroadcastReceiver.ACTION, "", "DHLYError");
            }
        }
        filePath = null;
    }

    private void sendResult(String action, String path, String flag) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra(PhoneBroadcastReceiver.EXTRA_PATH, path);
        intent.putExtra(PhoneBroadcastReceiver.EXTRA_FLAG, flag);
        sendBroadcast(intent);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (telephonyManager != null && listener != null) {
            // LISTEN_NONE unregisters the listener, so no state changes reach a destroyed service.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        releaseRecorder();
        super.onDestroy();
    }
}
