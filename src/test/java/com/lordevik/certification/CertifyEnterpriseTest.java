/*
 * Robolectric tests that drive a company through enterprise certification screen by screen. They
 * use helpers inherited from CertificationSupport to log in, fill in fields and open each activity
 * from the intent the previous click started. One test starts from an account made with
 * registerCompany, then checks the result screen, the user info returned by userInfo and the next
 * login. The other goes through the registration screen and picks the licence from the gallery
 * instead of the camera. Each nextStarted call follows the click that started that activity, so
 * the order of steps matters.
 */
package com.lordevik.certification;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.enterpriseCertification.widget.CompanyAnthResultActivity;
import com.lordevik.notarization.userRegister.RegisterActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Certify the enterprise (business licence, legal representative, agent) from where the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class CertifyEnterpriseTest extends CertificationSupport {

    @Test
    public void uncertifiedCompanyCertifiesAfterLoginAndTheNextLoginOpensTheHome() throws Exception {
        int uid = registerCompany("13800000001", "pass1234");
        logIn("13800000001", "pass1234");
        // After logging in, the yes button of the dialog from selfDialog is what leads to the
        // licence screen.
        selfDialog().findViewById(com.business.R.id.self_dialog_yes).performClick();
        BusinessLicenseCertificationActivity licence = open(BusinessLicenseCertificationActivity.class, nextStarted());
        type(licence, R.id.company_name_edt, "杭州某某科技有限公司");
        type(licence, R.id.number_edt, "91330106MA2AXXXX1X");
        // Tapping the image opens a popup, and its camera row together with takePhoto supplies the
        // licence picture.
        licence.findViewById(R.id.click_img).performClick();
        popupRow(R.id.camera_txt);
        takePhoto(licence);
        // The ID number passed to certify decides the outcome: in the status tests this one
        // passes, while one ending in 0021 fails the legal representative's ID check.
        CompanyAnthResultActivity result = certify(licence, "11010519491231002X");
        assertEquals(View.VISIBLE, result.findViewById(R.id.Audit_first_success).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.anthentication_failure).getVisibility());

        // A positive companyId, the typed name and the codes "2" and "3" together show that the
        // certification was stored.
        JSONObject info = userInfo(uid);
        assertTrue(info.getIntValue("companyId") > 0);
        assertEquals("杭州某某科技有限公司", info.getString("companyName"));
        assertEquals("2", info.getString("companyAuthCode"));
        assertEquals("3", info.getString("companyResultCode"));

        // Going home must start MainActivity with index 0 and finish the result screen.
        result.findViewById(R.id.go_home).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("index", -1));
        assertTrue(result.isFinishing());

        // The second login of the same account goes straight to MainActivity, with no
        // certification dialog in between.
        logIn("13800000001", "pass1234");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registeredAccountCertifiesWithTheLicenceFromTheGallery() throws Exception {
        // start() gives the first screen, and its register button opens RegisterActivity.
        start().findViewById(R.id.btn_regist).performClick();
        RegisterActivity register = open(RegisterActivity.class, nextStarted());
        type(register, R.id.phone, "13800000002");
        register.findViewById(R.id.btn_yanzhengma).performClick();
        // the code arrives by SMS once the screen has its reply
        waitUntil(() -> (int) ReflectionHelpers.getField(register, "smsId") != 0);
        // The code typed is the verifyCode that smsCode returns for this number.
        type(register, R.id.registe_number, smsCode("13800000002").getString("verifyCode"));
        type(register, R.id.password, "pass1234");
        type(register, R.id.rev_password, "pass1234");
        register.findViewById(R.id.btn_regist).performClick();
        // Registering shows an AlertDialog only once its reply is in, and its positive button
        // leads on to the licence screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BusinessLicenseCertificationActivity licence = open(BusinessLicenseCertificationActivity.class, nextStarted());
        type(licence, R.id.company_name_edt, "宁波某某物流有限公司");
        type(licence, R.id.number_edt, "330200000012345");
        licence.findViewById(R.id.click_img).performClick();
        popupRow(R.id.album_txt);
        pickFromGallery(licence);
        certify(licence, "11010519491231002X");
        // This test has no uid from registerCompany, so it reads the uid from the stored "uid"
        // preference.
        int uid = Integer.parseInt(SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "uid", "").toString());
        assertEquals("宁波某某物流有限公司", userInfo(uid).getString("companyName"));
    }
}
