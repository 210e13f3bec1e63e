package com.lordevik.account;

import com.lordevik.BaseApplication;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.password.SetPassWordActivity;
import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.ui.acticity.LicenseCodeAcitvity;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;

import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the app's start, and the branches the login takes. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Accounts {

    @Test
    public void administratorLogsInToTheAdministratorHome() throws Exception {
        String mobile = newMobile();
        int uid = admin(mobile, "abc12345");
        LoginActivity login = loginScreen();
        logIn(login, mobile, "abc12345");
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
        assertEquals(String.valueOf(uid), pref("uid"));
        assertEquals(1, pref("roleCode"));
        assertEquals(true, pref("isAdmin"));
        assertEquals(mobile, pref("userName"));
        assertEquals("abc12345", pref("userpassword"));
        assertEquals(mobile, pref("mobile"));
        assertEquals((long) uid, BaseApplication.longUID);
    }

    @Test
    public void uncertifiedCompanyIsOfferedEnterpriseCertification() throws Exception {
        String mobile = newMobile();
        registeredCompany(mobile, "abc12345");
        LoginActivity login = loginScreen();
        logIn(login, mobile, "abc12345");
        answerDialog("您的企业未进行认证，请立即认证!", true);
        assertEquals(BusinessLicenseCertificationActivity.class.getName(), started(nextStarted()));
        assertEquals(1, pref("authmode"));
    }

    @Test
    public void staffNotYetActivatedIsSentToSetThePassword() throws Exception {
        String mobile = newMobile();
        staff(admin(newMobile(), "abc12345"), mobile);
        LoginActivity login = loginScreen();
        logIn(login, mobile, mobile.substring(5));
        answerDialog("为了您的账号安全，请立即激活账户", true);
        assertEquals(SetPassWordActivity.class.getName(), started(nextStarted()));
        assertEquals(2, pref("roleCode"));
    }

    @Test
    public void activatedStaffGoesToTheRealNameGate() throws Exception {
        String mobile = newMobile();
        activatedStaff(mobile, "new12345");
        LoginActivity login = loginScreen();
        logIn(login, mobile, "new12345");
        answerDialog("工作人员尚未进行实名认证，为了证据安全起见，请立即实名认证！", true);
        assertEquals(AddIdentityInfoActivity.class.getName(), started(nextStarted()));
        assertEquals(false, pref("isAdmin"));
    }

    @Test
    public void certifiedStaffInstallsTheCertificateAndReachesTheStaffHome() throws Exception {
        String mobile = newMobile();
        int uid = activatedStaff(mobile, "new12345");
        realName(uid);
        LoginActivity login = loginScreen();
        logIn(login, mobile, "new12345");
        assertEquals(RestructureMainActivity.class.getName(), started(nextStarted()));
        assertEquals("JR", pref("scode"));
        assertEquals("u" + uid, BaseApplication.Accout);
        assertEquals(3, BaseApplication.clientForAndroid.filterCert("", "", "", 0, 0).length);
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        String mobile = newMobile();
        admin(mobile, "abc12345");
        LoginActivity login = loginScreen();
        logIn(login, mobile, "abc99999");
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void licenceChangeOpensTheLicenceScreenInChangeMode() throws Exception {
        loginScreen().findViewById(R.id.tv_changeCode).performClick();
        android.content.Intent next = nextStarted();
        assertEquals(LicenseCodeAcitvity.class.getName(), started(next));
        assertEquals(2, next.getIntExtra("status", 0));
    }

    @Test
    public void emptyFieldsAreRefusedWithoutAsking() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "13900000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(login, "", "abc12345");
        assertEquals("请请输入用户名", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
