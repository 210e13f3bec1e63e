/*
 * Robolectric tests of the enterprise certification steps: licence, legal representative and
 * agent, plus the backend's enroll route and the result screen. The steps are driven through the
 * support class's helpers, which answer the camera, scan and gallery intents as the device would.
 * refuses presses a step's next button and requires the expected toast with no new screen started.
 * Some tests build a step directly from an intent carrying the extras it needs. Others reach it by
 * registering a company, logging in and passing the licence step, and the backend test calls
 * company/enroll directly and reads the user info after each call.
 */
package com.lordevik.certification;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.enterpriseCertification.widget.CompanyAnthResultActivity;
import com.lordevik.notarization.enterpriseCertification.widget.CorporateInformationActivity;
import com.lordevik.notarization.enterpriseCertification.widget.HandlingInformationActivity;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules each certification step checks before going on, the backend's refusal, and the result screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class CertificationStepsTest extends CertificationSupport {

    /**
     * Missing items are refused in order: company name, then code, then photo.
     */
    @Test
    public void licenceStepRefusesAMissingNameCodeOrPhoto() throws Exception {
        BusinessLicenseCertificationActivity licence = Robolectric.buildActivity(BusinessLicenseCertificationActivity.class).setup().get();
        refuses(licence, "请输入公司名称");
        type(licence, R.id.company_name_edt, "杭州某某科技有限公司");
        // A 16-character number fails the length rule, which accepts 18 or 15 characters.
        refuses(licence, "请输入18位社会信用代码或15位营业执照注册号");
        type(licence, R.id.number_edt, "9133010612345678");
        refuses(licence, "请输入18位社会信用代码或15位营业执照注册号");
        // An 18-character code passes, so only the licence photo is missing.
        type(licence, R.id.number_edt, "91956223DA5KLQMO3Z");
        refuses(licence, "请上传营业执照照片");
        // Choosing the camera and then backing out gives the toast asking for a picture, and the
        // photo is still missing afterwards.
        licence.findViewById(R.id.click_img).performClick();
        popupRow(R.id.camera_txt);
        cancelPicture(licence);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        refuses(licence, "请上传营业执照照片");
    }

    @Test
    public void legalRepresentativeStepRefusesAMissingNameNumberOrSide() throws Exception {
        // Built from an intent carrying the licence step's company name, code and licence path,
        // under the extra names the screen reads.
        CorporateInformationActivity corporate = Robolectric.buildActivity(CorporateInformationActivity.class, new Intent()
                .putExtra("companyname", "杭州某某科技有限公司").putExtra("compantcode", "91956223DA5KLQMO3Z").putExtra("busilice_path", "/x.jpg"))
                .setup().get();
        // After the looper drains, the name field is hidden, and pressing next is still refused
        // for a missing legal representative's name.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, corporate.findViewById(R.id.name_edt).getVisibility());
        refuses(corporate, "请输入法定代表人姓名");
        // Cancelling the scan screen gives the no-picture toast.
        corporate.findViewById(R.id.click_img).performClick();
        cancelScan(corporate);
        assertEquals("没有选择图片", ShadowToast.getTextOfLatestToast());

        // Position 1 hides the other-side area and relabels the front as a passport; the name and
        // number are typed by hand, and the missing passport photo is then refused.
        select(corporate, 1);
        assertEquals(View.GONE, corporate.findViewById(R.id.type_other).getVisibility());
        assertEquals("护照正面", text(corporate, R.id.show_front_context));
        type(corporate, R.id.name_edt, "John Smith");
        type(corporate, R.id.ID_edt, "E12345678");
        refuses(corporate, "请上传护照照片/通行证照片");

        // Back at position 0 the other-side area shows again, and the card is scanned instead of
        // typed.
        select(corporate, 0);
        assertEquals(View.VISIBLE, corporate.findViewById(R.id.type_other).getVisibility());
        corporate.findViewById(R.id.click_img).performClick();
        // A 17-character number from the scan is refused for length; the 18-character one ending
        // in X passes, leaving the missing sides to be refused.
        scanCard(corporate, "张三", "11010519491231002");
        refuses(corporate, "请输入18位身份证号码");
        corporate.findViewById(R.id.click_img).performClick();
        scanCard(corporate, "张三", "11010519491231002X");
        refuses(corporate, "请上传身份证正面照/反面照");
    }

    @Test
    public void agentStepRefusesAMissingNameNumberOrSide() throws Exception {
        // Reaching the agent step takes a registered company, a login and both earlier steps; the
        // mobile number differs from the other tests' numbers.
        HandlingInformationActivity handling = toAgentStep(licenceAfterLogin("13700000003", "91956223DA5KLQMO3Z"), "11010519491231002X");
        // Refusals come in order: name, ID number, its 18-character length, front side, then back
        // side.
        refuses(handling, "请输入经办人姓名");
        type(handling, R.id.name_edt, "李四");
        refuses(handling, "请输入经办人身份证号码");
        type(handling, R.id.ID_edt, "33010619800101123");
        refuses(handling, "请输入18位身份证号码");
        type(handling, R.id.ID_edt, "330106198001011235");
        refuses(handling, "请上传身份证正面照");
        handling.findViewById(R.id.click_front_img).performClick();
        scanCard(handling, "李四", "330106198001011235");
        refuses(handling, "请上传身份证反面照");
    }

    @Test
    public void enrolmentTheBackendRefusesStaysOnTheAgentStep() throws Exception {
        // A first company enrols this code through the backend; a second account then submits the
        // same code through the screens.
        enrol(registerCompany("13700000001", "pass1234"), "91180077SW4JBQZK1M", "11010519491231002X");
        HandlingInformationActivity handling = toAgentStep(licenceAfterLogin("13700000002", "91180077SW4JBQZK1M"), "11010519491231002X");
        handling.findViewById(R.id.click_front_img).performClick();
        scanCard(handling, "李四", "330106198001011235");
        handling.findViewById(R.id.click_back_img).performClick();
        scanBack(handling);
        handling.findViewById(R.id.next_btn).performClick();
        // The backend's refusal appears as a toast, no screen starts, and the agent step stays
        // open.
        waitUntil(() -> "该统一社会信用代码已认证".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(handling.isFinishing());
    }

    @Test
    public void backendRefusesAnIncompleteOrRepeatedEnrolmentAndTakesAResubmissionAfterARejection() throws Exception {
        // enrol returns the HTTP status, read from the first three characters of the refusal
        // message.
        int uid = registerCompany("13700000004", "pass1234");
        // Without the uploadFileCorp2 and uploadFileBusiLic parts the request gets 400, and the
        // user keeps companyId 0.
        assertEquals(400, enrol(uid, "91330106MA2AZZZZ1Z", "11010519491231002X", "uploadFileCorp1", "uploadFileOper1", "uploadFileOper2"));
        assertEquals(0, userInfo(uid).getIntValue("companyId"));
        // Accepted with an ID number ending in 1, the enrolment leaves auth code 3 and no
        // certPath; resubmitting with the X number keeps the same companyId and gives code 2 with
        // a comma in certNet.
        assertEquals(200, enrol(uid, "91330106MA2AZZZZ1Z", "110105194912310021"));
        JSONObject rejected = userInfo(uid);
        assertEquals("3", rejected.getString("companyAuthCode"));
        assertNull(rejected.getString("certPath"));
        assertEquals(200, enrol(uid, "91330106MA2AZZZZ1Z", "11010519491231002X"));
        JSONObject passed = userInfo(uid);
        assertEquals(rejected.getIntValue("companyId"), passed.getIntValue("companyId"));
        assertEquals("2", passed.getString("companyAuthCode"));
        assertTrue(passed.getString("certNet").contains(","));
        // At code 2, enrolling the same code again is refused with 409.
        assertEquals(409, enrol(uid, "91330106MA2AZZZZ1Z", "11010519491231002X"));
    }

    @Test
    public void resultScreenGoesBackToLoginOrReUploadsAfterAFailure() throws Exception {
        // Here the code extra is the string 1, while the failure screen below gets the integer 2;
        // each must show its own section.
        CompanyAnthResultActivity result = Robolectric.buildActivity(CompanyAnthResultActivity.class, new Intent().putExtra("code", "1")).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.Audit_first_success).getVisibility());
        // Back on the first-success screen starts the login screen, stores autoLogin as true and
        // finishes the result screen.
        result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(true, SharedPreferencesUtils.getParam(result, "autoLogin", false));
        assertTrue(result.isFinishing());

        CompanyAnthResultActivity failed = Robolectric.buildActivity(CompanyAnthResultActivity.class, new Intent().putExtra("code", 2)).setup().get();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.anthentication_failure).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.Audit_first_success).getVisibility());
        // Re-upload starts the licence step again without finishing the result screen.
        failed.findViewById(R.id.re_upload).performClick();
        assertEquals(BusinessLicenseCertificationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(failed.isFinishing());
    }

    /** Picks the certificate type (身份证, 护照) in the step's spinner. */
    private static void select(CorporateInformationActivity corporate, int position) {
        // the platform's own selection (a laid-out item view reaches the listener), not Robolectric's shortcut
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is set only while setSelection runs and the looper drains; finally clears
        // it even if the call throws, so other tests keep Robolectric's default.
        try {
            ((Spinner) corporate.findViewById(R.id.spinner)).setSelection(position);
            ShadowLooper.idleMainLooper();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Presses the step's 下一步 / 提交认证 and expects the toast and no next screen. */
    private static void refuses(android.app.Activity step, String toast) {
        // Both the toast and the started-activity list are checked, and reading the list takes its
        // next entry off it.
        step.findViewById(R.id.next_btn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A new company account logs in and starts certifying: the licence step with a name, the given code and a camera photo. */
    private static BusinessLicenseCertificationActivity licenceAfterLogin(String mobile, String code) throws Exception {
        // Register, log in, accept the dialog that follows the login, then open and fill the
        // licence step; its photo comes from the camera as a small bitmap.
        registerCompany(mobile, "pass1234");
        logIn(mobile, "pass1234");
        // The yes button of the dialog shown after login is what starts the licence step.
        selfDialog().findViewById(com.business.R.id.self_dialog_yes).performClick();
        BusinessLicenseCertificationActivity licence = open(BusinessLicenseCertificationActivity.class, nextStarted());
        type(licence, R.id.company_name_edt, "杭州某某科技有限公司");
        type(licence, R.id.number_edt, code);
        licence.findViewById(R.id.click_img).performClick();
        popupRow(R.id.camera_txt);
        takePhoto(licence);
        return licence;
    }
}
