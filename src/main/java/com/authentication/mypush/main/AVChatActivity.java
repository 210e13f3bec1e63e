/*
 * Runs one outgoing audio or video call from start to finish. outgoingCall packs its arguments
 * into Intent extras. onCreate reads them back, sets up the screen, registers the SDK observers
 * and places the call. From then on, SDK events drive the call: callee acks, establishment (which
 * starts local recording), hang-ups, timeouts and disconnects. Every end path funnels into
 * endCall. endCall waits for the recording file, or for RECORD_END_WAIT, and then closeCall hangs
 * up, reports to the static listener and finishes. Call setCallStatusInteraction before
 * outgoingCall, because the listener is read at connect and close time.
 */
package com.authentication.mypush.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.authentication.mypush.imp.setCallStatus;
import com.business.R;
import com.business.utils.FileUtil;
import com.business.utils.video.CheckPermissionsUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.constant.AVChatVideoScalingType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频询问通话: calls the inquirer through NetEase AVChat, records the call locally while it is
 * connected (toolConfig videoRecode) and lets the user take screenshots of the inquirer
 * (screenShots) and switch cameras (switchCamera). When the call ends the recording, with a zip of
 * the screenshots if there are any, goes to the setCallStatus listener, then the end status.
 */
public class AVChatActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "AVChatActivity";

    // 通话状态, reported through setCallStatus.setcallStatus
    public static final int CALL_STATUS_CONNECTED = 200;   // 已接通
    public static final int CALL_STATUS_HANGUP = 2;        // 接通后挂断（任一方）
    public static final int CALL_STATUS_CANCEL = 6;        // 接通前本方取消
    public static final int CALL_STATUS_REJECT = 19;       // 对方拒接、忙线或接通前挂断
    public static final int CALL_STATUS_NO_ANSWER = 20;    // 无应答或呼叫失败

    /**
     * Extra keys written by outgoingCall and read back in onCreate; both sides must use the same
     * constants or the values arrive as null or default.
     */
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_ASKER_JSON = "KEY_ASKER_JSON";
    private static final String KEY_SPONSOR_NAME = "KEY_SPONSOR_NAME";
    private static final String KEY_TOOL_CONFIG = "KEY_TOOL_CONFIG";
    private static final String KEY_MY_ACCOUNT = "KEY_MY_ACCOUNT";
    private static final String KEY_EVIDENCE_TYPE = "KEY_EVIDENCE_TYPE";

    // 本地录制结束回调的最长等待时间
    private static final long RECORD_END_WAIT = 5000;

    /**
     * Set when a call is hung up, from either side; the listener clears it when it takes the
     * recording.
     */
    public static boolean isHangUp = false;

    /**
     * Static, so one listener is shared by every instance and the last setter wins. When it is
     * null the call still runs, but nothing is reported.
     */
    private static setCallStatus callStatusInteraction;

    /**
     * Holds the reference beyond the caller's lifetime, until it is replaced.
     */
    public static void setCallStatusInteraction(setCallStatus interaction) {
        callStatusInteraction = interaction;
    }

    /**
     * 发起呼叫
     */
    public static void outgoingCall(Context context, AVChatType type, String account, String askerJson,
                                    String sponsorName, String toolConfig, String myAccount, String evidenceType) {
        Intent intent = new Intent(context, AVChatActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The type is carried as its int value and turned back with AVChatType.typeOfValue in
        // onCreate.
        intent.putExtra(KEY_CALL_TYPE, type.getValue());
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_ASKER_JSON, askerJson);
        intent.putExtra(KEY_SPONSOR_NAME, sponsorName);
        intent.putExtra(KEY_TOOL_CONFIG, toolConfig);
        intent.putExtra(KEY_MY_ACCOUNT, myAccount);
        intent.putExtra(KEY_EVIDENCE_TYPE, evidenceType);
        context.startActivity(intent);
    }

    /**
     * Filled once in onCreate from the Intent extras.
     */
    private AVChatType callType;
    private String account;
    private String askerJson;
    private String sponsorName;
    private String myAccount;
    private String evidenceType;
    // 工具开关, "on" when missing
    private boolean switchCameraOn = true;
    /**
     * Only videoRecodeOn affects behaviour after setup, in onCallEstablished; the other two flags
     * only hide buttons in onCreate.
     */
    private boolean videoRecodeOn = true;
    private boolean screenShotsOn = true;

    private FrameLayout largePreview;
    private FrameLayout smallPreview;
    private TextView peerName;
    private TextView callStatus;
    private Chronometer callTime;
    private TextView recordingView;
    private Button switchCamera;
    private Button screenshot;
    private Button hangup;

    /**
     * Created lazily, the first time video is set up, then reused so each preview holds at most
     * one renderer.
     */
    private AVChatVideoRender localRender;
    private AVChatVideoRender remoteRender;

    /**
     * Null until the call request succeeds; hangUpObserver uses its chat id to ignore other calls.
     */
    private AVChatData avChatData;
    /**
     * Becomes true in onCallEstablished and never goes back; it decides between HANGUP and the
     * before-connection statuses.
     */
    private boolean established = false;
    /**
     * True only while startLocalRecord has succeeded and onLocalRecordEnd has not yet arrived.
     */
    private boolean recording = false;
    /**
     * Set by onLocalRecordEnd; closeCall hands it on only if it is non-empty and
     * FileUtil.fileisDownload accepts it.
     */
    private String recordFile;
    /**
     * Snapshot files in the order their success callbacks arrived.
     */
    private List<String> screenshots = new ArrayList<>();
    // 通话已进入结束流程
    private boolean callEnded = false;
    // 已挂断并回传
    private boolean callClosed = false;
    /**
     * Kept here because closeCall may run up to RECORD_END_WAIT later and must still report the
     * status endCall chose.
     */
    private int endStatus;
    /**
     * Created while the activity is constructed on the main thread, so closeRunnable runs there
     * too.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.avchat_video_call_layout);

        //权限的获取与判断
        CheckPermissionsUtil checkPermissionsUtil = new CheckPermissionsUtil(this);
        // The permission request does not block; the call is placed right away, whatever the user
        // answers.
        checkPermissionsUtil.requestAllPermission(this);

        Intent intent = getIntent();
        // A missing extra falls back to VIDEO.
        callType = AVChatType.typeOfValue(intent.getIntExtra(KEY_CALL_TYPE, AVChatType.VIDEO.getValue()));
        account = intent.getStringExtra(KEY_ACCOUNT);
        askerJson = intent.getStringExtra(KEY_ASKER_JSON);
        sponsorName = intent.getStringExtra(KEY_SPONSOR_NAME);
        myAccount = intent.getStringExtra(KEY_MY_ACCOUNT);
        evidenceType = intent.getStringExtra(KEY_EVIDENCE_TYPE);
        // Must run before the view setup below, which reads the tool flags.
        readToolConfig(intent.getStringExtra(KEY_TOOL_CONFIG));
        // Clears the shared flag so it reflects only this call.
        isHangUp = false;

        largePreview = (FrameLayout) findViewById(R.id.avchat_large_preview);
        smallPreview = (FrameLayout) findViewById(R.id.avchat_small_preview);
        peerName = (TextView) findViewById(R.id.avchat_peer_name);
        callStatus = (TextView) findViewById(R.id.avchat_call_status);
        callTime = (Chronometer) findViewById(R.id.avchat_call_time);
        recordingView = (TextView) findViewById(R.id.avchat_recording);
        switchCamera = (Button) findViewById(R.id.avchat_switch_camera);
        screenshot = (Button) findViewById(R.id.avchat_screenshot);
        hangup = (Button) findViewById(R.id.avchat_hangup);
        switchCamera.setOnClickListener(this);
        screenshot.setOnClickListener(this);
        hangup.setOnClickListener(this);

        // Example: an audio call with all tools on hides both buttons; a video call with
        // screenShots "off" shows only the switch-camera button.
        boolean video = callType == AVChatType.VIDEO;
        switchCamera.setVisibility(video && switchCameraOn ? View.VISIBLE : View.GONE);
        screenshot.setVisibility(video && screenShotsOn ? View.VISIBLE : View.GONE);
        // Falls back to the IM account when no name was passed.
        peerName.setText(TextUtils.isEmpty(sponsorName) ? account : sponsorName);
        callStatus.setText("正在呼叫，等待对方接听...");

        // Observers go in before the call is placed so an early ack or timeout is not missed;
        // onDestroy removes them with the same objects.
        registerObservers(true);
        startCall();
    }

    /**
     * Each flag turns off only on the exact value "off". A missing key or any other value leaves
     * it on. Example: {"videoRecode":"off"} disables recording, while camera switching and
     * screenshots stay on. A parse error is logged and the flags keep their defaults.
     */
    private void readToolConfig(String toolConfig) {
        if (TextUtils.isEmpty(toolConfig)) {
            return;
        }
        try {
            JSONObject config = JSON.parseObject(toolConfig);
            switchCameraOn = !"off".equals(config.getString("switchCamera"));
            videoRecodeOn = !"off".equals(config.getString("videoRecode"));
            screenShotsOn = !"off".equals(config.getString("screenShots"));
        } catch (Exception e) {
            Log.e(TAG, "toolConfig: " + e.toString());
        }
    }

    private void startCall() {
        AVChatOptionalConfig config = new AVChatOptionalConfig();
        // 询问的案件和询问人信息随呼叫发给对方
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        // The asker JSON travels to the callee inside the call notification.
        notifyOption.extendMessage = askerJson;
        AVChatManager.getInstance().call(account, callType, config, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // Local video is set up only after the call request is accepted, not while
                // dialing.
                avChatData = data;
                if (callType == AVChatType.VIDEO) {
                    setupLocalVideo();
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "call failed: " + code);
                Toast.makeText(AVChatActivity.this, "呼叫失败[" + code + "]", Toast.LENGTH_SHORT).show();
                // A failed call request is reported as no answer; endCall then closes and finishes
                // the screen.
                endCall(CALL_STATUS_NO_ANSWER);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "call exception: " + exception);
                Toast.makeText(AVChatActivity.this, "呼叫失败", Toast.LENGTH_SHORT).show();
                endCall(CALL_STATUS_NO_ANSWER);
            }
        });
    }

    /**
     * Shows this user's camera in the small preview; repeated calls only rebind the existing
     * renderer.
     */
    private void setupLocalVideo() {
        if (localRender == null) {
            localRender = new AVChatVideoRender(this);
            smallPreview.addView(localRender);
        }
        AVChatManager.getInstance().setupVideoRender(myAccount, localRender, false,
                AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
    }

    /**
     * Shows the peer's video in the large preview, bound to the account that joined.
     */
    private void setupRemoteVideo(String peer) {
        if (remoteRender == null) {
            remoteRender = new AVChatVideoRender(this);
            largePreview.addView(remoteRender);
        }
        AVChatManager.getInstance().setupVideoRender(peer, remoteRender, false,
                AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avchat_hangup) {
            // Before the call connects, the user's hang-up counts as a cancel; after it connects,
            // it counts as a hang-up.
            endCall(established ? CALL_STATUS_HANGUP : CALL_STATUS_CANCEL);
        } else if (id == R.id.avchat_switch_camera) {
            AVChatManager.getInstance().switchCamera();
        } else if (id == R.id.avchat_screenshot) {
            // A snapshot is taken of the peer's stream. A false return fails at once, while a
            // success only arrives later in onTakeSnapshotResult.
            if (!established) {
                Toast.makeText(this, "通话未接通", Toast.LENGTH_SHORT).show();
            } else if (!AVChatManager.getInstance().takeSnapshot(account)) {
                Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键等同挂断
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The back key is consumed so the default back handling does not close the screen;
            // endCall finishes it itself after reporting.
            endCall(established ? CALL_STATUS_HANGUP : CALL_STATUS_CANCEL);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts ending the call once. A running recording is stopped first and the call is closed
     * when its file arrives (or after RECORD_END_WAIT without it).
     */
    private void endCall(int status) {
        // Button, back key and several observers can all end the call; only the first status is
        // kept. Example: the user taps hang-up, then the peer's hang-up notice arrives and is
        // ignored.
        if (callEnded) {
            return;
        }
        callEnded = true;
        // Stays true after this screen is gone, until the listener clears it.
        isHangUp = true;
        endStatus = status;
        callTime.stop();
        callStatus.setText("通话结束");
        // While a recording runs and stopLocalRecord accepts the stop, closing waits for
        // onLocalRecordEnd, with the timer as a fallback after 5000 ms. Otherwise the call closes
        // at once.
        if (recording && AVChatManager.getInstance().stopLocalRecord()) {
            handler.postDelayed(closeRunnable, RECORD_END_WAIT);
        } else {
            // A stop that was refused means no file will come, so later record-end handling does
            // not wait for one.
            recording = false;
            closeCall();
        }
    }

    /**
     * Fallback close for when the record-end callback never arrives.
     */
    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            closeCall();
        }
    };

    /**
     * Hangs up, hands the recording on and reports the end status.
     */
    private void closeCall() {
        // Both onLocalRecordEnd and the timer can reach here; the first one closes, and
        // removeCallbacks cancels the pending timer.
        if (callClosed) {
            return;
        }
        callClosed = true;
        handler.removeCallbacks(closeRunnable);
        // The hang-up result only reaches hangUpCallback, which just logs it.
        AVChatManager.getInstance().hangUp(hangUpCallback);
        if (callStatusInteraction != null) {
            // Files go out before the status, so the listener already holds the recording when it
            // learns the call ended.
            if (!TextUtils.isEmpty(recordFile) && FileUtil.fileisDownload(recordFile)) {
                if (screenshots.size() > 0) {
                    // 截图打包成zip，与录像一起回传
                    callStatusInteraction.setCallBackFilename(recordFile, FileUtil.readFile(screenshots), evidenceType);
                } else {
                    callStatusInteraction.setCallBackFilename(recordFile, evidenceType);
                }
            }
            // The end status is reported even when no recording was handed on.
            callStatusInteraction.setcallStatus(endStatus);
        }
        // Finishing leads to onDestroy, which sees callClosed set and does not hang up again.
        finish();
    }

    /**
     * Hang-up outcomes are only logged; the screen closes either way.
     */
    private AVChatCallback<Void> hangUpCallback = new AVChatCallback<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
        }

        @Override
        public void onFailed(int code) {
            Log.e(TAG, "hangUp failed: " + code);
        }

        @Override
        public void onException(Throwable exception) {
            Log.e(TAG, "hangUp exception: " + exception);
        }
    };

    /**
     * Passing true adds and false removes the same four observer objects, so these fields must not
     * be replaced while registered.
     */
    private void registerObservers(boolean register) {
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop events and closeRunnable from touching this
        // screen after destruction.
        registerObservers(false);
        handler.removeCallbacks(closeRunnable);
        // Reached when the screen is destroyed without going through closeCall. The call is hung
        // up, but no files or status are reported.
        if (!callClosed) {
            // 界面被系统关闭时也挂断
            callClosed = true;
            AVChatManager.getInstance().hangUp(hangUpCallback);
        }
    }

    /**
     * 对方应答
     */
    private Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackEvent) {
            // Busy and reject both end the call with CALL_STATUS_REJECT.
            if (ackEvent.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                Toast.makeText(AVChatActivity.this, "对方正忙", Toast.LENGTH_SHORT).show();
                endCall(CALL_STATUS_REJECT);
            } else if (ackEvent.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                Toast.makeText(AVChatActivity.this, "对方拒绝接听", Toast.LENGTH_SHORT).show();
                endCall(CALL_STATUS_REJECT);
            } else if (ackEvent.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                // An agree with the peer's device not ready ends as no answer; otherwise the
                // screen waits for onCallEstablished.
                if (!ackEvent.isDeviceReady()) {
                    Toast.makeText(AVChatActivity.this, "对方设备异常，无法通话", Toast.LENGTH_SHORT).show();
                    endCall(CALL_STATUS_NO_ANSWER);
                } else {
                    callStatus.setText("连接中...");
                }
            }
        }
    };

    /**
     * 对方挂断
     */
    private Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            // Hang-ups for a different chat are ignored. Before the call request has succeeded
            // there is no id, so any hang-up is accepted.
            if (avChatData != null && avChatData.getChatId() != event.getChatId()) {
                return;
            }
            Toast.makeText(AVChatActivity.this, "对方已挂断", Toast.LENGTH_SHORT).show();
            // A peer hang-up before the connection counts as a rejection.
            endCall(established ? CALL_STATUS_HANGUP : CALL_STATUS_REJECT);
        }
    };

    /**
     * 超时
     */
    private Observer<AVChatTimeOutEvent> timeoutObserver = new Observer<AVChatTimeOutEvent>() {
        @Override
        public void onEvent(AVChatTimeOutEvent event) {
            // Only the toast differs by timeout kind; the status depends on whether the call had
            // connected.
            if (event == AVChatTimeOutEvent.NET_BROKEN_TIMEOUT) {
                Toast.makeText(AVChatActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AVChatActivity.this, "对方无应答", Toast.LENGTH_SHORT).show();
            }
            endCall(established ? CALL_STATUS_HANGUP : CALL_STATUS_NO_ANSWER);
        }
    };

    private AVChatStateObserver stateObserver = new AVChatStateObserver() {
        @Override
        public void onCallEstablished() {
            // From here on, every end path reports CALL_STATUS_HANGUP.
            established = true;
            callStatus.setText("通话中");
            // Resetting the base to now makes the timer count from zero at connection.
            callTime.setBase(SystemClock.elapsedRealtime());
            callTime.setVisibility(View.VISIBLE);
            callTime.start();
            // Recording starts only on connection. A failed start leaves recording false, so
            // endCall will not wait for a file.
            if (videoRecodeOn) {
                recording = AVChatManager.getInstance().startLocalRecord();
                recordingView.setVisibility(recording ? View.VISIBLE : View.GONE);
                if (!recording) {
                    Toast.makeText(AVChatActivity.this, "录制启动失败", Toast.LENGTH_SHORT).show();
                }
            }
            // The connected report is sent while the call continues; the end status follows from
            // closeCall.
            if (callStatusInteraction != null) {
                callStatusInteraction.setcallStatus(CALL_STATUS_CONNECTED);
            }
        }

        @Override
        public void onUserJoined(String peer) {
            // Audio calls get no remote renderer.
            if (callType == AVChatType.VIDEO) {
                setupRemoteVideo(peer);
            }
        }

        @Override
        public void onUserLeave(String peer, int event) {
            // The peer leaving is treated like a peer hang-up.
            endCall(established ? CALL_STATUS_HANGUP : CALL_STATUS_REJECT);
        }

        @Override
        public void onLocalRecordEnd(String[] files, int event) {
            // Can arrive after endCall stopped the recording, or on its own while the call still
            // runs.
            recording = false;
            recordingView.setVisibility(View.GONE);
            if (files != null) {
                // 取录像文件（mp4），没有时取第一个
                for (String file : files) {
                    // The first .mp4 is preferred, otherwise the first file. Example:
                    // ["a.aac","b.mp4"] gives b.mp4, and ["a.aac"] gives a.aac.
                    if (file != null && file.endsWith(".mp4")) {
                        recordFile = file;
                        break;
                    }
                }
                if (recordFile == null && files.length > 0) {
                    recordFile = files[0];
                }
            }
            Log.i(TAG, "record end: " + recordFile + " event " + event);
            // Closes only when ending was already under way; otherwise the file is kept until
            // endCall, which then closes at once because recording is false.
            if (callEnded) {
                closeCall();
            }
        }

        @Override
        public void onTakeSnapshotResult(String peer, boolean success, String file) {
            // Kept screenshot files are zipped and handed on in closeCall.
            if (success && file != null) {
                screenshots.add(file);
                Toast.makeText(AVChatActivity.this, "截图成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AVChatActivity.this, "截图失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDisconnectServer() {
            Toast.makeText(AVChatActivity.this, "与服务器断开连接", Toast.LENGTH_SHORT).show();
            // Losing the server ends the call; before the connection this counts as no answer.
            endCall(established ? CALL_STATUS_HANGUP : CALL_STATUS_NO_ANSWER);
        }

        // Callbacks below are required by AVChatStateObserver and do nothing here, except the
        // device-event log.
        @Override
        public void onConnectionTypeChanged(int netType) {
        }

        @Override
        public void onFirstVideoFrameAvailable(String peer) {
        }

        @Override
        public void onVideoFpsReported(String peer, int fps) {
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile) {
        }

        @Override
        public void onLeaveChannel() {
        }

        @Override
        public void onProtocolIncompatible(int status) {
        }

        @Override
        public void onNetworkQuality(String peer, int value) {
        }

        @Override
        public void onDeviceEvent(int code, String desc) {
            Log.i(TAG, "device event " + code + ": " + desc);
        }

        @Override
        public void onFirstVideoFrameRendered(String peer) {
        }

        @Override
        public void onVideoFrameResolutionChanged(String peer, int width, int height, int rotate) {
        }

        @Override
        public int onVideoFrameFilter(AVChatVideoFrame frame) {
            return 0;
        }

        @Override
        public int onAudioFrameFilter(AVChatAudioFrame frame) {
            return 0;
        }

        @Override
        public void onAudioOutputDeviceChanged(int device) {
        }

        @Override
        public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
        }

        @Override
        public void onStartLiveResult(int code) {
        }

        @Override
        public void onStopLiveResult(int code) {
        }
    };
}
