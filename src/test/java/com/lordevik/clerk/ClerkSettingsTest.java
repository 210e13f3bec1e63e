/*
 * Tests the settings screen that an ordinary clerk reaches from the mine tab, with the backend
 * answering the scope, version and logout steps. The first test seeds the cache with a known file,
 * then clears it, switches scope, checks for updates and logs out, reading the results from
 * labels, toasts and stored preferences. The second lowers the installed version code to 0, so the
 * same version check offers an update instead. openSettings and text are the steps both tests
 * share.
 */
package com.lordevik.clerk;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.view.UpdateAppDialog;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.acticity.SettingActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clerk's settings and the switch of business scope, reached from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class ClerkSettingsTest extends ClerkHomeSupport {

    @Before
    public void clerk() throws Exception {
        signedInClerk(false);
    }

    @Test
    public void clerkClearsTheCacheSwitchesTheScopeChecksForUpdatesAndLogsOut() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.tmp"))) {
            // 2048 bytes, so the cache label starts with 2.0 before clearing.
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings();
        // Kept so the clear toast can be checked to quote the same size.
        String before = text(settings, R.id.cache);
        assertTrue(before, before.startsWith("2.0"));
        assertEquals("金融业务", text(settings, R.id.tv_scope_name));

        settings.findViewById(R.id.clear_cache_ly).performClick();
        assertEquals("已清除" + before + "的缓存", ShadowToast.getTextOfLatestToast());
        // Clearing empties the cache directory, and the label drops to 0K.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("0K", text(settings, R.id.cache));

        settings.findViewById(R.id.tv_scope).performClick();
        // Picking the first entry of the scope list stores its code under both scode and
        // beforeScode.
        ClerkAccountTest.pick(ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_list), 0);
        assertEquals("JR", pref("scode", ""));
        assertEquals("JR", pref("beforeScode", ""));

        settings.findViewById(R.id.rl_version_number).performClick();
        // With the installed version current, the check answers with a toast, which is awaited
        // because it comes from the backend.
        waitUntil(() -> "该版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.next_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The defaults are the opposite of the expected values, so unwritten keys fail these
        // checks.
        assertEquals(false, pref("autoLogin", true));
        assertEquals(true, pref("beforeLogout", false));
    }

    @Test
    public void anOlderInstallIsOfferedTheNewVersion() throws Exception {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A version code of 0 is lower than the version the backend reports here, so the check
        // shows the update dialog.
        installed.versionCode = 0;
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_version_number).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        UpdateAppDialog offer = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.update_dialog_newversion)).getText().toString());
        assertEquals("首个版本", ((TextView) offer.findViewById(R.id.update_dialog_message)).getText().toString());
        // Declining dismisses the dialog once the looper runs.
        offer.findViewById(R.id.update_dialog_no).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!offer.isShowing());
    }

    private SettingActivity openSettings() throws Exception {
        // After the home opens, child 3 of the bottom bar (the fourth tab) is tapped to reach the
        // mine tab, which holds the settings entry.
        RestructureMainActivity home = openHome().get();
        ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        home.findViewById(R.id.setting_details).performClick();
        Intent next = nextStarted();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        // Casts to TextView, so an id naming another kind of view throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
