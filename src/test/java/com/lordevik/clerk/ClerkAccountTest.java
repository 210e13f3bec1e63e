/*
 * Robolectric tests of the clerk's account page, opened from the fourth tab of
 * RestructureMainActivity's bottom bar. They check that each setting changed there is written to
 * the preferences and shown again when the page is rebuilt. They also check that a password change
 * through ModifyPasswordActivity works, by logging in with the new password at users/companyLogin.
 * The signed-in clerk's clerkMobile and clerkUid are used for the SMS lookups and that login
 * check.
 */
package com.lordevik.clerk;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordevik.notarization.accoutSaft.AccoutSaftSaleActivity;
import com.lordevik.notarization.password.ModifyPasswordActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clerk's account and safety page, reached from the "mine" tab, and the password change from there. */
@RunWith(RobolectricTestRunner.class)
public class ClerkAccountTest extends ClerkHomeSupport {

    @Before
    public void clerk() throws Exception {
        // signedInClerk(false) runs before every test, so each one starts with a signed-in clerk.
        signedInClerk(false);
    }

    @Test
    public void accountChoicesAreStoredAndShownAgain() throws Exception {
        AccoutSaftSaleActivity page = openAccountPage();
        // For this clerk lin_2 is shown and lin_1 hidden, and the certificate row reads 已安装.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lin_1).getVisibility());
        assertEquals("已安装", text(page, R.id.tv_shuzhi));
        // The phone number is filled in later, so the test waits for it instead of asserting it at
        // once.
        waitUntil(() -> text(page, R.id.phone_num).equals(clerkMobile));

        page.findViewById(R.id.img_switch).performClick();
        // The switch sets fingerprint to "1"; the default "0" passed to pref makes a missing value
        // fail the check.
        assertEquals("1", pref("fingerprint", "0"));

        page.findViewById(R.id.rel_modify_type).performClick();
        // Row 0 of the popup list is the SMS option, which is stored as "sms" and shown as 短信验证.
        pick((ListView) latestPopup().getContentView().findViewById(R.id.take_photo_pop_list), 0);
        assertEquals("sms", pref("modifyType", "0"));
        assertEquals("短信验证", text(page, R.id.modify_type));

        page.findViewById(R.id.tv_Encryp_decryption).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored value is only checked after the main looper has run the work posted by the
        // dialog click.
        ShadowLooper.idleMainLooper();
        assertEquals(true, pref("selectEncrydecryp", false));
        assertEquals("加密", text(page, R.id.tv_Encryp_decryption_result));

        page.findViewById(R.id.tv_scope).performClick();
        // Row 0 of the scope dialog stores "JR" and shows a toast naming that business area.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_list), 0);
        assertEquals("JR", pref("scode", ""));
        assertEquals("已选择了金融业务领域", ShadowToast.getTextOfLatestToast());

        // Opened again, the page shows what was stored.
        AccoutSaftSaleActivity again = Robolectric.buildActivity(AccoutSaftSaleActivity.class).setup().get();
        assertEquals("短信验证", text(again, R.id.modify_type));
        assertEquals("加密", text(again, R.id.tv_Encryp_decryption_result));
        assertEquals("金融业务", text(again, R.id.tv_scope_name));
        again.findViewById(R.id.img_switch).performClick();
        // Clicking the switch again turns fingerprint back to "0"; the default "1" makes a missing
        // value fail the check.
        assertEquals("0", pref("fingerprint", "1"));
    }

    @Test
    public void clerkChangesThePasswordFromTheAccountPage() throws Exception {
        AccoutSaftSaleActivity page = openAccountPage();
        page.findViewById(R.id.rel_modifypasswords).performClick();
        Intent next = nextStarted();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
        type(modify, R.id.ID_number, clerkMobile);
        // The old smsId is kept so that the wait below ends only when a new SMS record exists for
        // the number.
        Object before = lastSms(clerkMobile).get("smsId");
        modify.findViewById(R.id.btn_yanzhengma).performClick();
        waitUntil(() -> !before.equals(lastSms(clerkMobile).get("smsId")));
        // The pause and the looper run let the screen handle the reply before the code is typed.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        type(modify, R.id.registe_number, lastSms(clerkMobile).getString("verifyCode"));
        type(modify, R.id.password, "newpass88");
        type(modify, R.id.rev_password, "newpass88");
        modify.findViewById(R.id.sure).performClick();
        waitUntil(modify::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password must return this clerk's own id.
        assertEquals(clerkUid, post("users/companyLogin", o("username", clerkMobile, "password", "newpass88")).getIntValue("id"));
    }

    private AccoutSaftSaleActivity openAccountPage() throws Exception {
        RestructureMainActivity home = openHome().get();
        ((android.view.ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        home.findViewById(R.id.accout_details_ly).performClick();
        Intent next = nextStarted();
        assertEquals(AccoutSaftSaleActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccoutSaftSaleActivity.class, next).setup().get();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void pick(ListView list, int position) {
        // The list is measured and laid out before the click; the adapter's row view stands in as
        // the clicked view, with the position also used as the id.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // performItemClick returns true only when an item click listener handled it, so a missing
        // listener fails here.
        assertTrue(list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
        // Click handlers may post work, so the looper is idled before the caller checks any
        // results.
        ShadowLooper.idleMainLooper();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
