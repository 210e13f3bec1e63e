/*
 * Checks how a real-named clerk of a company with two business scopes picks the scope that is
 * saved before the staff home opens. The company gets its scopes from the test backend in the
 * order JR then FC, and the list position used in the third test relies on that order. A choice
 * must land in three places at once: the scode and beforeScode preferences and the static
 * Contacts.scode. Closing the dialog instead leaves scode empty and starts nothing.
 */
package com.lordevik.clerk;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.business.base.Contacts;
import com.business.view.ItemDialog;
import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business scope a clerk works in, chosen from the company's scopes before the staff home. */
@RunWith(RobolectricTestRunner.class)
public class ScopeTest extends ClerkTestSupport {

    @Test
    public void clerkChoosesOneOfTheCompanysScopesAtLogin() throws Exception {
        logIn(realNamedClerkOfATwoScopeCompany());
        Dialog dialog = dialogWith("请选择领域");
        // At login the chooser is the app's own ItemDialog, tapped by item text; after the
        // real-name check it is a plain AlertDialog list, driven by position below.
        assertTrue(dialog instanceof ItemDialog);
        tap(dialog, "房产业务");
        assertEquals("已选择了房产业务领域", ShadowToast.getTextOfLatestToast());
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("FC", pref("scode"));
        assertEquals("FC", pref("beforeScode"));
        assertEquals("FC", Contacts.scode);
    }

    @Test
    public void closingTheScopeDialogLeavesTheClerkOutsideTheHome() throws Exception {
        logIn(realNamedClerkOfATwoScopeCompany());
        Dialog dialog = dialogWith("请选择领域");
        // Back dismisses the dialog; the main looper is idled so the dismissal has run before
        // isShowing is read.
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", pref("scode"));
    }

    @Test
    public void afterTheRealNameCheckTheClerkPicksAScopeFromTheList() throws Exception {
        Clerk clerk = activatedClerk(twoScopeCompany());
        AddIdentityInfoActivity screen = RealNameTest.realNameScreen(clerk);
        RealNameTest.scanFront(screen);
        RealNameTest.scanBack(screen);
        RealNameTest.passLiveness(screen);
        ((AlertDialog) dialogWith("实名认证成功，为了证据的安全起见，请立即安装证书！")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AlertDialog scopes = (AlertDialog) dialogWith("请选择领域");
        // Position 1 is the second scope posted, FC, so the toast and scode below must name FC and
        // not the first entry JR.
        scopes.getListView().performItemClick(null, 1, 1);
        // The choice is confirmed with the positive button and the looper idled so the toast and
        // the home's start are in place before they are read.
        scopes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已选择了房产业务领域", ShadowToast.getTextOfLatestToast());
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("FC", pref("scode"));
    }

    /** A certified company to which the notary's back office has given two business scopes. */
    private static int twoScopeCompany() throws Exception {
        int admin = certifiedCompany();
        // The scopes are a JSON array of scode and scope pairs given to the company admin's uid;
        // the order of the pairs fixes the list positions.
        post("test/companyScopes", new JSONObject().fluentPut("uid", admin).fluentPut("scopes",
                JSON.parseArray("[{\"scode\":\"JR\",\"scope\":\"金融业务\"},{\"scode\":\"FC\",\"scope\":\"房产业务\"}]")));
        return admin;
    }

    private static Clerk realNamedClerkOfATwoScopeCompany() throws Exception {
        Clerk clerk = activatedClerk(twoScopeCompany());
        // Without this the login would first ask for the real-name check, as RealNameTest shows,
        // instead of going to the scope dialog.
        realNamed(clerk);
        return clerk;
    }

    private static Object pref(String key) {
        // Reads a string preference with an empty default, so an unset key compares equal to the
        // empty string in the assertions.
        return SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, "");
    }
}
