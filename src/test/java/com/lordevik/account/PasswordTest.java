/*
 * Drives the forgotten-password and account-activation screens under Robolectric against the
 * backend, using helpers inherited from Accounts. Each test creates a fresh mobile, clicks through
 * from the login screen and types the SMS code that codeSentBy reports for that phone. Backend
 * replies arrive asynchronously, so each test waits on the latest toast. Success is checked by the
 * screen finishing and by logging in again, and a refusal by the screen staying open. forgetScreen
 * and activationScreen take each flow up to the point where the tests part ways.
 */
package com.lordevik.account;

import android.content.Intent;

import com.lordevik.notarization.password.ForgetPasswordActivity;
import com.lordevik.notarization.password.SetPassWordActivity;
import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.ui.acticity.LoginActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password; activate the account and set the first password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends Accounts {

    /**
     * Taps the forgot-password link, checks that the started intent targets
     * ForgetPasswordActivity, then builds that activity from the same intent so it gets whatever
     * extras the login screen put in.
     */
    private static ForgetPasswordActivity forgetScreen(LoginActivity login) throws Exception {
        login.findViewById(R.id.btn_forgetpsd).performClick();
        Intent next = nextStarted();
        assertEquals(ForgetPasswordActivity.class.getName(), started(next));
        return Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
    }

    /** Asks for a code by user name and types the code that reached the phone. */
    private static void askCode(ForgetPasswordActivity screen, String user, String mobile) throws Exception {
        type(screen, R.id.ID_number, user);
        // Order matters: the user name is in the field before the code button is pressed, and the
        // mobile tells codeSentBy which phone's code to return.
        type(screen, R.id.registe_number, codeSentBy(screen.findViewById(R.id.btn_yanzhengma), mobile));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        String mobile = newMobile();
        // The account starts with abc12345, so the test can later show that the old password
        // fails.
        admin(mobile, "abc12345");
        LoginActivity login = loginScreen();
        ForgetPasswordActivity screen = forgetScreen(login);
        askCode(screen, mobile, mobile);
        type(screen, R.id.password, "xyz98765");
        type(screen, R.id.rev_password, "xyz98765");
        screen.findViewById(R.id.sure).performClick();
        // The reply is asynchronous, so the test polls the latest toast instead of asserting right
        // after the click; the new password is also kept in the preferences under passWord.
        waitUntil(() -> "密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("xyz98765", pref("passWord"));

        // The same login screen is reused: the old password must get the wrong-credentials toast
        // before the new one starts MainActivity.
        logIn(login, mobile, "abc12345");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, mobile, "xyz98765");
        assertEquals(com.lordevik.ui.acticity.MainActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void wrongOrOldCodeIsRefused() throws Exception {
        String mobile = newMobile();
        admin(mobile, "abc12345");
        ForgetPasswordActivity screen = forgetScreen(loginScreen());
        askCode(screen, mobile, mobile);
        String code = text(screen, R.id.registe_number);
        // Picks a code that is certain to differ from the real one: a received 482913 becomes
        // 000000, and only a received 000000 becomes 111111.
        type(screen, R.id.registe_number, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.password, "xyz98765");
        type(screen, R.id.rev_password, "xyz98765");
        screen.findViewById(R.id.sure).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // A second code replaces the first: the first one no longer resets the password.
        codeSentBy(screen.findViewById(R.id.btn_yanzhengma), mobile);
        // The first code is typed again after the second request, and it must now be refused.
        type(screen, R.id.registe_number, code);
        // The latest toast already reads wrong-code from the first attempt, so waiting on its text
        // would pass at once; counting toasts instead waits for a new one before its text is
        // checked.
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(R.id.sure).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unknownUserGetsNoCode() throws Exception {
        ForgetPasswordActivity screen = forgetScreen(loginScreen());
        // No account has this name, so pressing the code button must end in the unknown-user toast
        // rather than a code.
        type(screen, R.id.ID_number, "nobody");
        screen.findViewById(R.id.btn_yanzhengma).performClick();
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in the staff account that is not yet activated and fills the whole activation form,
     * leaving only the confirm tap to the caller so that each test can change one field first.
     */
    private static SetPassWordActivity activationScreen(String mobile) throws Exception {
        LoginActivity login = loginScreen();
        // The password used is the mobile from index 5 on, which is six digits for an 11-digit
        // mobile (13912345678 gives 345678); the activation dialog that follows is accepted.
        logIn(login, mobile, mobile.substring(5));
        answerDialog("为了您的账号安全，请立即激活账户", true);
        Intent next = nextStarted();
        assertEquals(SetPassWordActivity.class.getName(), started(next));
        SetPassWordActivity screen = Robolectric.buildActivity(SetPassWordActivity.class, next).setup().get();
        type(screen, R.id.registe_number, codeSentBy(screen.findViewById(R.id.btn_yanzhengma), mobile));
        // An 18-character ID number; the refusal test swaps in a 14-character one.
        type(screen, R.id.ID_number, "110105194912310021");
        type(screen, R.id.password, "new12345");
        type(screen, R.id.rev_password, "new12345");
        return screen;
    }

    @Test
    public void staffActivatesTheAccountAndLogsInWithTheNewPassword() throws Exception {
        String mobile = newMobile();
        // A second fresh mobile becomes the administrator, and the result of admin is passed to
        // staff together with the staff member's mobile.
        staff(admin(newMobile(), "abc12345"), mobile);
        SetPassWordActivity screen = activationScreen(mobile);
        screen.findViewById(R.id.sure).performClick();
        waitUntil(() -> "设置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());

        // A new login screen is built directly; once the new password works, the real-name dialog
        // is accepted and AddIdentityInfoActivity must start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, mobile, "new12345");
        answerDialog("工作人员尚未进行实名认证，为了证据安全起见，请立即实名认证！", true);
        assertEquals(AddIdentityInfoActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void activationRefusesAWrongCodeAndABadIdNumber() throws Exception {
        String mobile = newMobile();
        staff(admin(newMobile(), "abc12345"), mobile);
        SetPassWordActivity screen = activationScreen(mobile);
        String code = text(screen, R.id.registe_number);
        // The same swap as in the reset test, so the typed code always differs from the one that
        // was sent.
        type(screen, R.id.registe_number, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.sure).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The real code goes back in, so the short ID number is the only fault left.
        type(screen, R.id.registe_number, code);
        type(screen, R.id.ID_number, "11010519491231");
        screen.findViewById(R.id.sure).performClick();
        // This is asserted without waiting: the ID check refuses the form on the click itself, and
        // the screen stays open.
        assertEquals("请输入有效的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
