package com.lordevik.capture;

import android.app.Activity;
import android.app.AlertDialog;
import android.compat.Compatibility;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.business.activity.evidence.ParticularsActivity;
import com.business.activity.modleactivity.ScreenRecordActivity;
import com.business.activity.modleactivity.ScreenRecordService;
import com.lordevik.ui.acticity.GuidePageActivity;
import com.lordevik.matter.MatterTestSupport;
import com.topca.lordevik.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen recorded while the clerk uses another app, then fixed and uploaded into the matter. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest extends CaptureSupport {
    static final ComponentName LAUNCHER = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
    static final ComponentName STORE = new ComponentName("com.huawei.appmarket", "com.huawei.appmarket.MainActivity");

    private ServiceController<ScreenRecordService> service;

    /**
     * The device: a launcher and an app store installed, the overlay permission given, and the recording service
     * ready for the screen to bind, as the system binds it. Android 14 wants a MediaProjection.Callback before
     * createVirtualDisplay only from apps targeting 34 and up (change 269849258); this app targets 28, but
     * Robolectric turns every change on whatever the target, so the device turns that one off as a phone would.
     */
    @Before
    public void recordingDevice() {
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.<Long>emptySet(), Collections.singleton(269849258L)));
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(LAUNCHER);
        pm.addIntentFilterForActivity(LAUNCHER, filter(Intent.CATEGORY_HOME));
        pm.addActivityIfNotPresent(STORE);
        pm.addIntentFilterForActivity(STORE, filter(Intent.CATEGORY_LAUNCHER));
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(ScreenRecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenRecordService.class),
                service.get().onBind(new Intent(app, ScreenRecordService.class)));
    }

    /** The device's end of the run: the service's icon timer (a thread of its own) goes with its process. */
    @After
    public void endRecordingDevice() {
        ReflectionHelpers.<java.util.Timer>getField(service.get(), "timers").cancel();
        Compatibility.clearOverrides();
    }

    @Test
    public void anAppRecordedFromAMatterIsFixedAndUploaded() throws Exception {
        ParticularsActivity matter = appEvidenceMatter();
        ActivityController<ScreenRecordActivity> screen = recorder(matter);
        choose(screen.get(), "华为应用商店");
        Intent consent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(consent, Activity.RESULT_OK, projectionGranted());
        screen.pause().stop();

        // the service records, under its floating control; the launcher, then the chosen store come up (newest first)
        service.withIntent(recordingStarted()).startCommand(0, 1);
        assertEquals(STORE, nextStarted().getComponent());
        assertEquals(LAUNCHER, nextStarted().getComponent());
        String path = shadowOf(ReflectionHelpers.<MediaRecorder>getField(service.get(), "mediaRecorder")).getOutputPath();
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // the clerk stops it; the recording screen closes, and the one it reopens closes at once
        floatingControl().findViewById(com.business.R.id.iv_finish).performClick();
        assertNull(floatingControl());
        assertTrue(screen.get().isFinishing());
        Intent reopened = nextStarted();
        assertEquals("应用取证1", reopened.getStringExtra("eType"));
        assertTrue(Robolectric.buildActivity(ScreenRecordActivity.class, reopened).setup().get().isFinishing());

        // the file comes back to the matter, fixed, and is uploaded
        JSONObject kept = uploadedFromItsRow(matter);
        assertEquals("YYQZ", kept.getString("type"));
        assertEquals("3", kept.getString("duration"));
        assertEquals(sm3(new File(path)), kept.getString("digest"));
    }

    /** The screen's guards: the overlay permission, the user's consent, and a recording of two seconds at least. */
    @Test
    public void theOverlayPermissionTheConsentAndTwoSecondsGuardTheRecording() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<ScreenRecordActivity> screen = recorder(appEvidenceMatter());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, ((ListView) screen.get().findViewById(com.business.R.id.list_screen)).getCount());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        // back from the settings with the permission given
        ShadowSettings.setCanDrawOverlays(true);
        screen.pause().resume();

        choose(screen.get(), "华为应用商店");
        Intent consent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertNull(recordingStarted());
        assertFalse(screen.get().isFinishing());

        choose(screen.get(), "华为应用商店");
        consent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(consent, Activity.RESULT_OK, projectionGranted());
        service.withIntent(recordingStarted()).startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        floatingControl().findViewById(com.business.R.id.iv_finish).performClick();
        MediaRecorder recorder = ReflectionHelpers.getField(service.get(), "mediaRecorder");
        assertEquals(org.robolectric.shadows.ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertNotNull(floatingControl());
    }

    /** The home's app-evidence module, through its guide page and notice, then the matter's form saved: the matter's screen. */
    ParticularsActivity appEvidenceMatter() throws Exception {
        tapHomeModule("应用取证");
        Intent guide = nextStarted();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get().findViewById(R.id.close_guide).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        Intent particulars = MatterTestSupport.matterFormSaved(nextStarted(), "应用商店页面");
        ParticularsActivity matter = Robolectric.buildActivity(ParticularsActivity.class, particulars).setup().get();
        ListView rows = matter.findViewById(R.id.listevidence);
        waitUntil(() -> rows.getAdapter() != null);
        return matter;
    }

    /** The matter's add-evidence menu, its app-recording item: the recording screen. */
    static ActivityController<ScreenRecordActivity> recorder(ParticularsActivity matter) throws Exception {
        matter.findViewById(R.id.addevidences).performClick();
        MatterEvidenceTest.pick("应用录屏");
        Intent rec = nextStarted();
        assertEquals(ScreenRecordActivity.class.getName(), rec.getComponent().getClassName());
        return Robolectric.buildActivity(ScreenRecordActivity.class, rec).setup();
    }

    /** Taps the app of that name in the recording screen's list. */
    static void choose(ScreenRecordActivity screen, String name) {
        ListView apps = screen.findViewById(com.business.R.id.list_screen);
        layout(apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (name.contentEquals(((TextView) apps.getChildAt(i).findViewById(com.business.R.id.name)).getText())) {
                apps.performItemClick(apps.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no app " + name);
    }

    /** The recording control floating over the other apps, or null when none is shown. */
    View floatingControl() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        for (View v : views) if (v.findViewById(com.business.R.id.iv_finish) != null) return v;
        return null;
    }

    /** The start the screen gave the recording service with the user's consent, if any (bindings and other services pass). */
    Intent recordingStarted() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (ScreenRecordService.class.getName().equals(i.getComponent().getClassName()) && i.hasExtra("data")) return i;
        return null;
    }

    static IntentFilter filter(String category) {
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(category);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        return f;
    }

    /** What the system's consent screen hands back when the user agrees: a media projection the user granted. */
    static Intent projectionGranted() throws Exception {
        Class<?> type = Class.forName("android.media.projection.IMediaProjection");
        Binder token = new Binder();
        Object projection = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            switch (m.getName()) {
                case "asBinder": return token;
                case "canProjectVideo": case "isValid": return true;
                case "canProjectAudio": case "canProjectSecureVideo": return false;
                case "applyVirtualDisplayFlags": return args[0];
                case "getTaskId": return -1;
                default: return null;
            }
        });
        token.attachInterface((IInterface) projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }
}
