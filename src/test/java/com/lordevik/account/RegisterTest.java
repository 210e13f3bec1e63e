/*
 * Covers registering a company account from the login screen under Robolectric, against the
 * backend reached through the Accounts helpers. registerScreen follows the register button to
 * RegisterActivity, and fill types a fresh mobile, the SMS code reported for it and a matching
 * pair of passwords. Each test then taps register and judges the outcome by toasts, stored
 * preferences, the next started activity or a later login attempt. Form checks are asserted right
 * after the click, while backend answers are awaited with waitUntil.
 */
package com.lordevik.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.userRegister.RegisterActivity;
import com.lordevik.notarization.userRegister.RegisterStatementActivity;
import com.lordevik.ui.acticity.LicenseCodeAcitvity;
import com.lordevik.ui.acticity.LoginActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Register a company account from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends Accounts {

    /**
     * Building RegisterActivity from the intent the login screen started keeps any extras that
     * intent carries.
     */
    private static RegisterActivity registerScreen() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.btn_regist).performClick();
        Intent next = nextStarted();
        assertEquals(RegisterActivity.class.getName(), started(next));
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    /** Types the phone, asks for the code and fills the form with the code the phone received. */
    private static void fill(RegisterActivity screen, String mobile, String password) throws Exception {
        type(screen, R.id.phone, mobile);
        // The code button is pressed only after the phone is typed, because codeSentBy must look
        // for the same mobile the screen sends the code to.
        type(screen, R.id.registe_number, codeSentBy(screen.findViewById(R.id.btn_yanzhengma), mobile));
        type(screen, R.id.password, password);
        type(screen, R.id.rev_password, password);
    }

    @Test
    public void registeredAccountGoesOnToEnterpriseCertificationAndCanLogIn() throws Exception {
        RegisterActivity screen = registerScreen();
        String mobile = newMobile();
        fill(screen, mobile, "abc12345");
        screen.findViewById(R.id.btn_regist).performClick();
        waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the mobile is saved as userName and autoLogin is switched on in the
        // preferences.
        assertEquals(mobile, pref("userName"));
        assertEquals(true, pref("autoLogin"));
        // A dialog follows the success toast; its positive button leads to business-licence
        // certification, with authmode stored as 1.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BusinessLicenseCertificationActivity.class.getName(), started(nextStarted()));
        assertEquals(1, pref("authmode"));
        // The new account can log in directly through the backend route, and the reply's companyId
        // is expected to be 0 before certification.
        assertEquals(0, call("users/companyLogin", null, new com.alibaba.fastjson.JSONObject()
                .fluentPut("username", mobile).fluentPut("password", "abc12345")).getIntValue("companyId"));
    }

    @Test
    public void wrongCodeRegistersNothing() throws Exception {
        RegisterActivity screen = registerScreen();
        String mobile = newMobile();
        fill(screen, mobile, "abc12345");
        String code = text(screen, R.id.registe_number);
        // This is always a code other than the one received: 000000, or 111111 when 000000 was the
        // real code.
        type(screen, R.id.registe_number, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btn_regist).performClick();
        // No toast is awaited here; the fixed second gives any registration reply time to land,
        // and a refused login afterwards shows that no account was made.
        Thread.sleep(1000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, mobile, "abc12345");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRegisteredMobileIsRefusedWithTheBackendsMessage() throws Exception {
        String mobile = newMobile();
        // The mobile is registered beforehand through the backend, so the form's request gets the
        // backend's already-registered message.
        registeredCompany(mobile, "abc12345");
        RegisterActivity screen = registerScreen();
        fill(screen, mobile, "abc12345");
        screen.findViewById(R.id.btn_regist).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() throws Exception {
        RegisterActivity screen = registerScreen();
        // Each check below is asserted straight after its click, without waiting, because the form
        // refuses before any request is sent.
        type(screen, R.id.phone, "12345");
        screen.findViewById(R.id.btn_yanzhengma).performClick();
        // A five-digit phone fails the phone check as soon as the code button is pressed.
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.registe_number, "123456");
        type(screen, R.id.password, "abc12345");
        // Passwords that differ only in the last character trip the mismatch check first.
        type(screen, R.id.rev_password, "abc12346");
        screen.findViewById(R.id.btn_regist).performClick();
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A matching but digits-only pair fails the 8-16 letters-and-digits rule.
        type(screen, R.id.password, "12345678");
        type(screen, R.id.rev_password, "12345678");
        screen.findViewById(R.id.btn_regist).performClick();
        assertEquals("请输入8-16位数字和字母组合密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.password, "abc12345");
        type(screen, R.id.rev_password, "abc12345");
        // The form is now valid, but no code was ever requested, so the screen reports that no SMS
        // code exists.
        screen.findViewById(R.id.btn_regist).performClick();
        assertEquals("手机验证码不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsLinkAndLicenceChangeOpenTheirScreens() throws Exception {
        RegisterActivity screen = registerScreen();
        // The terms link starts RegisterStatementActivity, which must also build from that intent.
        screen.findViewById(R.id.tv_herf).performClick();
        Intent terms = nextStarted();
        assertEquals(RegisterStatementActivity.class.getName(), started(terms));
        assertNotNull(Robolectric.buildActivity(RegisterStatementActivity.class, terms).setup().get());
        screen.findViewById(R.id.tv_changeCode).performClick();
        Intent licence = nextStarted();
        assertEquals(LicenseCodeAcitvity.class.getName(), started(licence));
        // The licence-change intent carries status 2; the default of 0 makes the check fail if the
        // extra is absent.
        assertEquals(2, licence.getIntExtra("status", 0));
    }
}
