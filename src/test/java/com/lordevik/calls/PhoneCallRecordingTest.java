/*
 * Tests the clerk's phone-recording module, from dialing through the home's number popup to what
 * happens when the call ends. The call state is driven by hand through the shadow
 * TelephonyManager. A recording file that the test writes into the phone recorder's folder must be
 * picked up and handed to the evidence screen. When only an older file is there, a failure toast
 * appears and no activity starts, and without a SIM an alert shows instead of the number popup.
 * State changes go to the TelephonyManager of the running TelService, which dial puts into the
 * phone field.
 */
package com.lordevik.calls;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.business.activity.skipBusinessModule.ActionActivity;
import com.lordevik.BaseApplication;
import com.lordevik.salesMan.telrecording.TelService;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A phone call placed from the clerk's home, recorded, and handed to the evidence screen (DHLY). */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallRecordingTest extends CallTestSupport {
    /**
     * Used for the SIM state before dial, and afterwards replaced by the TelService's manager,
     * whose call state the service reacts to.
     */
    private TelephonyManager phone;

    @Before
    public void clerk() throws Exception {
        signedInClerk(false);
        // Both flags are static and outlive a test, so they are reset before each one, and the
        // first test checks that the flag is back to 0 after its call.
        BaseApplication.IS_ROMCALLING = "0";
        BaseApplication.IS_ROMCALLING_PATH = "";
        // Recording and writing the file both need these permissions, and without them no
        // recording is made.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM lets the module ask for a number, and the no-SIM test overrides this.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    @Test
    public void aRecordedCallGoesToTheEvidenceScreenWithTheNumber() throws Exception {
        dial("13512345678");
        // The phone's own call recorder keeps the call in its folder (Robolectric's MediaRecorder writes no file).
        File rom = new File(Environment.getExternalStorageDirectory(), "MIUI/sound_recorder/call_rec");
        rom.mkdirs();
        File recording = new File(rom, "通话_13512345678_20260101_100000.amr");
        // Starts with the AMR file header followed by a few bytes, which is enough for a file that
        // only has to be found.
        Files.write(recording.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        hangUp();

        // Ending the call shows a confirmation dialog whose yes view sends the recording on.
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        Intent evidence = nextStarted();
        assertEquals(ActionActivity.class.getName(), evidence.getComponent().getClassName());
        assertEquals("DHLY", evidence.getStringExtra("type"));
        assertEquals(recording.getAbsolutePath(), evidence.getStringExtra("path"));
        assertEquals("13512345678", evidence.getStringExtra("address"));
        assertEquals("通话录音", evidence.getStringExtra("evname"));
        // After the call the ROM-calling flag is still 0.
        assertEquals("0", BaseApplication.IS_ROMCALLING);
    }

    @Test
    public void aCallLeavingNoRecordingIsReported() throws Exception {
        File rom = new File(Environment.getExternalStorageDirectory(), "MIUI/sound_recorder/call_rec");
        rom.mkdirs();
        File earlier = new File(rom, "通话_13600000000_20251201_090000.amr"); // the phone's recording of an earlier call
        Files.write(earlier.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1});
        // Dated back an hour so it is older than the call, and it must not be taken as this call's
        // recording even though the number in its name matches.
        earlier.setLastModified(earlier.lastModified() - 3600_000);
        dial("13600000000");
        hangUp();
        assertEquals("电话录音录制失败", ShadowToast.getTextOfLatestToast());
        // No evidence screen is started when no recording is found.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutASimNoNumberIsAskedFor() throws Exception {
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        RecyclerView zj = homeModules(5);
        tap(zj, "电话录音");
        ShadowLooper.idleMainLooper();
        // The alert shows and no popup asks for a number.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    /** Taps the phone-recording module, types the number and calls; the call is answered. */
    private void dial(String number) throws Exception {
        RecyclerView zj = homeModules(5);
        // The device's telephony as the recording service sees it.
        phone = (TelephonyManager) runStartedService(app, TelService.class).getSystemService(Context.TELEPHONY_SERVICE);
        tap(zj, "电话录音");
        PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
        ((EditText) dialog.getContentView().findViewById(R.id.et_tel_number)).setText(number);
        dialog.getContentView().findViewById(R.id.btn_tel_call).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
        // Off-hook marks the call as answered, and hangUp later sets the state to idle to end it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
    }

    private void hangUp() {
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Idling the main looper lets the reaction to the idle state post its dialog or toast
        // before the test reads it.
        ShadowLooper.idleMainLooper();
    }
}
