/*
 * Drives a clerk's first login through the real-name check with Robolectric. realNameScreen logs
 * in, accepts the prompt and opens the identity screen. scanFront, scanBack and passLiveness then
 * run in that order, each sending its scan or liveness result back to that same screen. The
 * success path ends in the certificate-install dialog and the staff home, while the failure path
 * leaves out the back of the card. ScopeTest calls the same static helpers to reach its scope
 * dialog.
 */
package com.lordevik.clerk;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A clerk's real-name check at the first login, then the certificate and the staff home. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends ClerkTestSupport {

    @Test
    public void clerkScansTheCardPassesLivenessAndReachesTheStaffHome() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        AddIdentityInfoActivity screen = realNameScreen(clerk);
        scanFront(screen);
        scanBack(screen);
        passLiveness(screen);

        // The install dialog has to be showing once the liveness result is handled; its positive
        // button is what leads on to the home checked below.
        AlertDialog install = (AlertDialog) dialogWith("实名认证成功，为了证据的安全起见，请立即安装证书！");
        // The person DID the backend recorded for the user must equal the copy the app saved in
        // its preferences under PersonDID.
        assertEquals(user(clerk).getString("personDID"), SharedPreferencesUtils.getParam(screen, "PersonDID", ""));
        assertEquals("王办事", user(clerk).getString("realName"));
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, certificatesOnTheDevice());
        // No scope dialog comes between install and home for this company, and JR is stored as the
        // scope; with the two-scope company in ScopeTest a choice is asked for instead.
        assertEquals("JR", SharedPreferencesUtils.getParam(screen, "scode", ""));
    }

    @Test
    public void withoutTheCardsBackTheCheckFailsAndNoPersonDidIsGiven() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        AddIdentityInfoActivity screen = realNameScreen(clerk);
        scanFront(screen);
        // The back scan is left out on purpose, so the result after liveness must be a refusal
        // rather than the install dialog.
        passLiveness(screen);

        waitUntil(() -> "实名认证未通过：缺少身份证国徽面".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user(clerk).getString("personDID"));
        // PersonDID falls back to the empty default, showing nothing was saved, and no activity at
        // all has been started after the refusal.
        assertEquals("", SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "PersonDID", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Logs in, accepts the dialog that asks for the real-name check and opens its screen. */
    static AddIdentityInfoActivity realNameScreen(Clerk clerk) throws Exception {
        logIn(clerk);
        tap(dialogWith("工作人员尚未进行实名认证，为了证据安全起见，请立即实名认证！"), "立即设置");
        Intent started = nextStarted();
        assertEquals(AddIdentityInfoActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the captured intent rather than a new one, so whatever the
        // login screen put into it reaches the identity screen.
        AddIdentityInfoActivity screen = Robolectric.buildActivity(AddIdentityInfoActivity.class, started).setup().get();
        assertNotNull(find(screen.findViewById(R.id.tb_title), "工作人员实名认证"));
        tokenArrived(screen);
        return screen;
    }

    static void scanFront(AddIdentityInfoActivity screen) throws Exception {
        screen.findViewById(R.id.rl_identity_card_front).performClick();
        // The scan screen is started for a result; the lambda fills its two fields and presses the
        // confirm button so the result returns to the identity screen.
        forResult(screen, MyIDCardActivity.class, scan -> {
            type(scan, "姓名", "王办事");
            type(scan, "公民身份号码", "110101199203030033");
            press(scan, "确定");
        });
        // Each scan is followed by a confirmation dialog, and only after it is accepted does the
        // screen show the name row and the ID number checked next.
        tap(dialogWith("确认使用"), "确认使用");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_name).getVisibility());
        assertEquals("110101199203030033", ((EditText) screen.findViewById(R.id.ed_Id_no)).getText().toString());
    }

    static void scanBack(AddIdentityInfoActivity screen) throws Exception {
        screen.findViewById(R.id.rl_identity_card_back).performClick();
        forResult(screen, MyBackIDCardActivity.class, scan -> {
            type(scan, "签发机关", "示例市公安局");
            type(scan, "有效期限", "2020.01.01-2040.01.01");
            press(scan, "确定");
        });
        tap(dialogWith("确认使用"), "确认使用");
    }

    /** "保存" opens the liveness screen; the face it hands back starts the upload. */
    static void passLiveness(AddIdentityInfoActivity screen) throws Exception {
        screen.findViewById(R.id.save).performClick();
        // The liveness chain is two screens deep: the detection screen answers MainActivity, whose
        // own result then reaches the identity screen.
        forResult(screen, MainActivity.class, liveness -> {
            liveness.findViewById(R.id.test).performClick();
            forResult(liveness, LivenessActivity.class, detect -> press(detect, "完成检测"));
        });
    }
}
