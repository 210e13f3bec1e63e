/*
 * Runs one fingerprint scan through FingerprintManagerCompat after checking, in order, for a
 * sensor, a secure lock screen and enrolled fingers. It stops at the first check that fails, and
 * each check has its own callback. When all pass, onAuthenticationStart fires before the scan
 * begins, and the scan's results are then forwarded one to one. The CancellationSignal is kept in
 * a static field so that cancel can stop the scan later.
 */
package com.business.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * 指纹识别：检查设备是否支持、是否设置了锁屏、是否录入了指纹，然后开始识别，结果通过 OnCallBackListenr 回调
 */
public class FingerprintUtil {

    private static CancellationSignal cancellationSignal;

    public static void callFingerPrint(Context context, final OnCallBackListenr listener) {
        FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(context);
        // 设备不支持指纹
        if (!managerCompat.isHardwareDetected()) {
            if (listener != null) {
                listener.onSupportFailed();
            }
            return;
        }
        // 没有设置锁屏密码
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A null KeyguardManager counts as having no secure lock screen, so the caller gets
        // onInsecurity.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            if (listener != null) {
                listener.onInsecurity();
            }
            return;
        }
        // 没有录入指纹
        if (!managerCompat.hasEnrolledFingerprints()) {
            if (listener != null) {
                listener.onEnrollFailed();
            }
            return;
        }
        if (listener != null) {
            listener.onAuthenticationStart();
        }
        // Each call makes a new signal and overwrites the static one, so cancel stops only the
        // most recent scan.
        cancellationSignal = new CancellationSignal();
        // No crypto object is passed and flags are 0, so the success result carries no
        // CryptoObject.
        managerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (listener != null) {
                    listener.onAuthenticationError(errMsgId, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (listener != null) {
                    listener.onAuthenticationHelp(helpMsgId, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (listener != null) {
                    listener.onAuthenticationSucceeded(result);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (listener != null) {
                    listener.onAuthenticationFailed();
                }
            }
        }, null);
    }

    /**
     * 取消指纹识别
     */
    public static void cancel() {
        // Nulling the field after cancel makes a second cancel do nothing.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public interface OnCallBackListenr {
        void onSupportFailed();

        void onInsecurity();

        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        void onAuthenticationFailed();
    }
}
