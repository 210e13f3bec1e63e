/*
 * Runs the identity screen under each value of the modifyType preference and checks both outcomes
 * of each way. The SMS way opens a phone-code screen whose code is read back from a backend test
 * route. The fingerprint way uses a Robolectric fingerprint sensor, and the face way runs the
 * liveness screens and matches the face against Contacts.PersonDID. Each test logs a clerk in,
 * reaches the home, builds the identity screen, and hands a sub-screen's result back by hand with
 * receiveResult. A pass shows as the identity screen finishing with RESULT_CANCELED; a failure
 * leaves it open.
 */
package com.lordevik.evidence;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.business.activity.phoneverify.PhoneVerifyActivity;
import com.business.activity.verify.IdentityActivity;
import com.business.base.Contacts;
import com.lordevik.liveness.ui.MainActivity;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The identity check that the matter screen starts before a download or decryption goes the way
 * stored in modifyType (as the account-safety screen leaves it): a code sent to the clerk's phone, a fingerprint, or
 * the face through the liveness check.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest extends EvidenceTestSupport {
    /**
     * The identity screen under test, set by checkStarted.
     */
    private IdentityActivity identity;
    /**
     * The phone-code screen, set only by smsCheckStarted, so enter needs that helper to have run
     * first.
     */
    private PhoneVerifyActivity phone;

    @After
    public void forgetThePerson() {
        Contacts.PersonDID = null; // a static the face tests set, as a login would
    }

    /** The check as the matter screen starts it, with the given way stored. */
    private void checkStarted(String modifyType) throws Exception {
        loggedInAsClerk("CD");
        startAtHome();
        // modifyType is written just before the screen is built, since the screen picks its way
        // while it is being set up.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "modifyType", modifyType);
        identity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
    }

    private void smsCheckStarted() throws Exception {
        checkStarted("sms");
        // Under "sms" the screen's first act is to start the phone screen for a result; that
        // intent is replayed to build the phone screen here.
        ShadowActivity.IntentForResult asked = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(PhoneVerifyActivity.class.getName(), asked.intent.getComponent().getClassName());
        phone = Robolectric.buildActivity(PhoneVerifyActivity.class, asked.intent).setup().get();
        // Asks the backend to send a code to the clerk's mobile.
        phone.findViewById(R.id.btn_yanzhengma).performClick();
        // Polls the test route until a code exists for that mobile.
        waitUntil(() -> sentCode() != null);
        Thread.sleep(300); // the reply carrying the code's smsId reaches the screen
        waitUntil(() -> true);
    }

    /**
     * Yields null while the route refuses, because post turns a refusal into an IOException.
     */
    private String sentCode() {
        try {
            return post("test/smsCode?phone=" + clerkMobile, new com.alibaba.fastjson.JSONObject()).getString("verifyCode");
        } catch (java.io.IOException none) {
            return null;
        }
    }

    private void enter(String code) {
        ((EditText) phone.findViewById(R.id.number)).setText(code);
        phone.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void theRightCodePassesTheCheck() throws Exception {
        smsCheckStarted();
        enter(sentCode());
        waitUntil(phone::isFinishing);
        // 12 is the phone screen's success result, which is then handed to the identity screen
        // just as a real return would deliver it.
        assertEquals(12, shadowOf(phone).getResultCode());

        shadowOf(identity).receiveResult(new Intent(identity, PhoneVerifyActivity.class), 12, null);
        assertEquals(true, identity.isFinishing());
        // A pass still finishes with RESULT_CANCELED, and the stored way is left unchanged.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(identity).getResultCode());
        assertEquals("sms", SharedPreferencesUtils.getParam(identity, "modifyType", ""));
    }

    @Test
    public void aWrongCodeFailsTheCheck() throws Exception {
        smsCheckStarted();
        String code = sentCode();
        // Enters any code unlike the sent one: "111111" if the sent code happens to be "000000",
        // otherwise "000000".
        enter(code.equals("000000") ? "111111" : "000000");
        // The error text on the phone screen, not a toast, signals the wrong code, and neither
        // screen finishes.
        waitUntil(() -> shows(phone, "验证码错误"));
        assertEquals(false, phone.isFinishing());
        assertEquals(false, identity.isFinishing());
    }

    @Test
    public void theEnrolledFingerPassesTheCheck() throws Exception {
        // The sensor is prepared before the screen exists, so the screen finds the hardware, a
        // secure lock and an enrolled finger.
        ShadowFingerprintManager sensor = fingerprintDevice();
        checkStarted("fingerprint");
        sensor.authenticationSucceeds();
        // Runs the queued main-thread work so the screen reacts to the sensor's success.
        ShadowLooper.idleMainLooper();
        assertEquals(true, identity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(identity).getResultCode());
        assertEquals("指纹识别成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownFingerFailsTheCheck() throws Exception {
        ShadowFingerprintManager sensor = fingerprintDevice();
        checkStarted("fingerprint");
        sensor.authenticationFails();
        ShadowLooper.idleMainLooper();
        assertEquals(false, identity.isFinishing());
        // A failed finger shows the failure text and keeps the screen open for another try.
        assertEquals(true, shows(identity, "指纹识别失败"));
    }

    /** The liveness check the identity screen starts, passed as the clerk would; returns what it hands back. */
    private Intent faceTaken() throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Storage permission is granted before the liveness screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity liveness = Robolectric.buildActivity(MainActivity.class, asked.intent).setup().get();
        // The test button starts the camera detection screen for a result.
        liveness.findViewById(R.id.test).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(liveness).getNextStartedActivityForResult();
        Activity detect = Robolectric.buildActivity(LivenessActivity.class, camera.intent).setup().get();
        ArrayList<View> done = new ArrayList<>();
        detect.getWindow().getDecorView().findViewsWithText(done, "完成检测", View.FIND_VIEWS_WITH_TEXT);
        // Clicking the first view that shows the finish-detection text ends the detection.
        done.get(0).performClick();
        shadowOf(liveness).receiveResult(camera.intent, shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
        // 20 is the result the face tests pass on to the identity screen, together with the
        // returned intent.
        assertEquals(20, shadowOf(liveness).getResultCode());
        return shadowOf(liveness).getResultIntent();
    }

    @Test
    public void theClerksFacePassesTheCheck() throws Exception {
        // A real-name check on the backend yields the clerk's person DID, which the face is
        // matched against.
        Contacts.PersonDID = realName();
        checkStarted("verifyface");
        Intent face = faceTaken();
        shadowOf(identity).receiveResult(new Intent(identity, MainActivity.class), 20, face);
        waitUntil(identity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(identity).getResultCode());
        assertEquals("verifyface", SharedPreferencesUtils.getParam(identity, "modifyType", ""));
    }

    @Test
    public void aFaceWithoutRealNameFailsTheCheck() throws Exception {
        // PersonDID is emptied here instead of coming from realName, and the face alone then meets
        // the no-real-name toast.
        Contacts.PersonDID = "";
        checkStarted("verifyface");
        shadowOf(identity).receiveResult(new Intent(identity, MainActivity.class), 20, faceTaken());
        waitUntil(() -> "未找到实名信息".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the refusal.
        assertEquals(false, identity.isFinishing());
    }
}
