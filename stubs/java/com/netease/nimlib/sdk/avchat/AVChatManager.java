/*
 * 替身：网易云信 NIM 3.2.0 的 com.netease.nimlib.sdk.avchat.AVChatManager（构建时先于所带的 jar 中的同名类），只有本应用调用到的成员。
 * Stand-in for NetEase NIM 3.2.0's AVChatManager, with only the members this app calls; it comes before the served
 * jar's class on the class path. The real call path cannot run here: it needs NIM's servers (none can be reached)
 * and the nrtc engine's Android native libraries (libnrtc_engine.so, ARM only). A call reaches no server:
 * call() hands back the call's data and waits; what NIM's server would deliver (the callee's answer, the call
 * set up, the peer's hang-up) is delivered by whoever plays the other side, through the deliver* members.
 * Local recording has no camera or engine: it makes the call's file in <external storage>/avchat when the recording
 * starts and writes it (a short placeholder) when the recording stops.
 */
package com.netease.nimlib.sdk.avchat;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private static long nextChatId = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> ackObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<Observer<AVChatTimeOutEvent>> timeoutObservers = new ArrayList<>();
    private AVChatData current;
    private String extendMessage;
    private File recordFile;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** 发起呼叫：没有服务器，呼叫记下后即回 onSuccess，等对方的应答 */
    public void call(final String account, final AVChatType type, AVChatOptionalConfig config, AVChatNotifyOption notifyOption,
                     AVChatCallback<AVChatData> callback) {
        final long chatId = nextChatId++;
        final long time = System.currentTimeMillis();
        extendMessage = notifyOption == null ? null : notifyOption.extendMessage;
        current = new AVChatData() {
            public long getChatId() { return chatId; }
            public String getAccount() { return account; }
            public AVChatType getChatType() { return type; }
            public long getTimeTag() { return time; }
            public String getExtra() { return extendMessage; }
            public String getPushSound() { return null; }
        };
        callback.onSuccess(current);
    }

    public void hangUp(AVChatCallback<Void> callback) {
        current = null;
        if (callback != null) callback.onSuccess(null);
    }

    public boolean setupVideoRender(String account, AVChatVideoRender render, boolean mirror, int scalingType) {
        return render != null;
    }

    public void switchCamera() {
    }

    /** 截图：没有视频帧，截不到 */
    public boolean takeSnapshot(String account) {
        return false;
    }

    /** 本地录制：通话接通时才可录，录制文件在外部存储的 avchat 目录 */
    public boolean startLocalRecord() {
        if (current == null) return false;
        File dir = new File(Environment.getExternalStorageDirectory(), "avchat");
        dir.mkdirs();
        recordFile = new File(dir, "avchat_" + current.getChatId() + "_" + System.currentTimeMillis() + ".mp4");
        try {
            return recordFile.createNewFile() || recordFile.isFile();
        } catch (IOException e) {
            recordFile = null;
            return false;
        }
    }

    /** 停止录制：写下这次通话的录制文件，之后（像 SDK 一样异步）回报 onLocalRecordEnd */
    public boolean stopLocalRecord() {
        if (recordFile == null) return false;
        final File file = recordFile;
        recordFile = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("stand-in recording of call with " + (current == null ? "" : current.getAccount()) + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            return false;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AVChatStateObserver o : new ArrayList<>(stateObservers)) o.onLocalRecordEnd(new String[]{file.getAbsolutePath()}, 0);
            }
        });
        return true;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) stateObservers.add(observer); else stateObservers.remove(observer);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        if (register) ackObservers.add(observer); else ackObservers.remove(observer);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        if (register) hangUpObservers.add(observer); else hangUpObservers.remove(observer);
    }

    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        if (register) timeoutObservers.add(observer); else timeoutObservers.remove(observer);
    }

    // ---------- what NIM's server would deliver, delivered by whoever plays the other side ----------

    /** The extension message the last call carried to the callee. */
    public String deliveredExtendMessage() {
        return extendMessage;
    }

    /** The callee answers (agree, reject or busy); an agreed call is then set up and the callee joins it. */
    public void deliverCalleeAck(AVChatEventType ack) {
        AVChatCalleeAckEvent event = new AVChatCalleeAckEvent(ack, current);
        event.setDeviceIsReady(true);
        for (Observer<AVChatCalleeAckEvent> o : new ArrayList<>(ackObservers)) o.onEvent(event);
        if (ack == AVChatEventType.CALLEE_ACK_AGREE && current != null) {
            String peer = current.getAccount();
            for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
                o.onCallEstablished();
                o.onUserJoined(peer);
            }
        }
    }

    /** The peer hangs up. */
    public void deliverPeerHangUp() {
        AVChatCommonEvent event = new AVChatCommonEvent(AVChatEventType.PEER_HANG_UP, current);
        for (Observer<AVChatCommonEvent> o : new ArrayList<>(hangUpObservers)) o.onEvent(event);
    }

    /** No answer within the time NIM's server allows. */
    public void deliverTimeout() {
        for (Observer<AVChatTimeOutEvent> o : new ArrayList<>(timeoutObservers)) o.onEvent(AVChatTimeOutEvent.OUTGOING_TIMEOUT);
    }
}
