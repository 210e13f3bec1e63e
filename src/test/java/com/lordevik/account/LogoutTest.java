package com.lordevik.account;

import android.content.Intent;
import android.widget.ListView;

import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.acticity.SettingActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The log-out: from the settings screen back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends Accounts {

    /** Logs in as the administrator and opens 设置 from the enterprise centre tab. */
    private static SettingActivity settingsOfAdministrator(String mobile) throws Exception {
        admin(mobile, "abc12345");
        logIn(loginScreen(), mobile, "abc12345");
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), started(home));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.menu_enterprise_center).findViewById(R.id.menu_tab_button).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.setting_details).performClick();
        Intent settings = nextStarted();
        assertEquals(SettingActivity.class.getName(), started(settings));
        return Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
    }

    @Test
    public void administratorLogsOutToTheLoginScreen() throws Exception {
        String mobile = newMobile();
        SettingActivity settings = settingsOfAdministrator(mobile);
        assertEquals(true, pref("autoLogin"));
        settings.findViewById(R.id.next_btn).performClick();
        answerDialog("确定退出应用?", true);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), started(next));
        assertTrue(settings.isFinishing());
        assertEquals(false, pref("autoLogin"));
        assertEquals(true, pref("beforeLogout"));
        // The login screen offers the last account again, as the app keeps it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(mobile, text(login, R.id.phone));
        assertEquals("abc12345", text(login, R.id.password));
    }

    @Test
    public void staffPicksTheScopeAndLogsOutFromSettings() throws Exception {
        String mobile = newMobile();
        realName(activatedStaff(mobile, "new12345"));
        logIn(loginScreen(), mobile, "new12345");
        Intent home = nextStarted();
        assertEquals(RestructureMainActivity.class.getName(), started(home));
        // The staff home's 我的 tab is covered by clerk/ClerkSettingsTest; here 设置 is opened as MineFragment opens it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("金融业务", text(settings, R.id.tv_scope_name));

        settings.findViewById(R.id.tv_scope).performClick();
        ListView scopes = (ListView) ShadowDialog.getLatestDialog().findViewById(com.business.R.id.item_dialog_list);
        shadowOf(scopes).performItemClick(0);
        assertEquals("已选择了金融业务领域", ShadowToast.getTextOfLatestToast());
        assertEquals("JR", pref("beforeScode"));

        settings.findViewById(R.id.next_btn).performClick();
        answerDialog("确定退出应用?", true);
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));
        assertEquals(false, pref("autoLogin"));
    }

    @Test
    public void cancelKeepsTheUserLoggedIn() throws Exception {
        SettingActivity settings = settingsOfAdministrator(newMobile());
        settings.findViewById(R.id.next_btn).performClick();
        answerDialog("确定退出应用?", false);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(false, settings.isFinishing());
        assertEquals(true, pref("autoLogin"));
    }
}
