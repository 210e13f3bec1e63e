/*
 * Robolectric tests of what a clerk's login leaves on the device once certificates are installed.
 * They check the count from certificatesOnTheDevice, the certAlias and scode preferences, and
 * BaseApplication.Accout. The key store sits at files/<uid>/ikey.properties. Two tests damage it
 * by making that path a directory with mkdirs, once before login and once during the real-name
 * flow, and then check that it is removed and the install is done again.
 */
package com.lordevik.clerk;

import android.support.v7.app.AlertDialog;

import com.lordevik.BaseApplication;
import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The certificate install (iTrus key store, the CA's enrolment, the company certificate) on the way to the staff home. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest extends ClerkTestSupport {

    @Test
    public void approvedClerkInstallsTheCertificatesAndReachesTheStaffHome() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        realNamed(clerk);
        logIn(clerk);
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(3, certificatesOnTheDevice());
        // The alias is "company" followed by the companyId from the user info, so company 7 gives
        // company7.
        assertEquals("company" + user(clerk).getIntValue("companyId"), SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "certAlias", ""));
        assertEquals("JR", SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "scode", ""));
        // Accout holds the uid after a "u", so uid 42 gives u42.
        assertEquals("u" + clerk.uid, BaseApplication.Accout);
    }

    @Test
    public void secondLoginOnTheSameDeviceKeepsTheInstalledCertificates() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        realNamed(clerk);
        LoginActivity first = logIn(clerk);
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Finishing the first login screen lets the second logIn start fresh while the installed
        // store stays on disk.
        first.finish();

        logIn(clerk);
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(3, certificatesOnTheDevice());
    }

    @Test
    public void damagedKeyStoreFoundAtLoginIsDeletedAndInstalledAfresh() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        realNamed(clerk);
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), clerk.uid + "/ikey.properties");
        // mkdirs makes the store path a directory, which the login must find, remove and replace
        // with a file.
        assertTrue(store.mkdirs());
        logIn(clerk);
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(store.isFile());
        assertEquals(3, certificatesOnTheDevice());
    }

    @Test
    public void keyStoreThatCannotBeWrittenFailsTheInstallAndTheRetryInstalls() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        AddIdentityInfoActivity screen = RealNameTest.realNameScreen(clerk);
        // the device's key store under files/<uid> is damaged: its store file cannot be written
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), clerk.uid + "/ikey.properties");
        assertTrue(store.mkdirs());
        RealNameTest.scanFront(screen);
        RealNameTest.scanBack(screen);
        RealNameTest.passLiveness(screen);
        ((AlertDialog) dialogWith("实名认证成功，为了证据的安全起见，请立即安装证书！")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AlertDialog failed = (AlertDialog) dialogWith("安装失败");
        // After the failed install the damaged store is gone and no certificate is on the device.
        assertFalse(store.exists());
        assertEquals(0, certificatesOnTheDevice());
        // Confirming the failure dialog retries the install; this path ends with 2 certificates on
        // the device, not the 3 a login install leaves.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, certificatesOnTheDevice());
    }
}
