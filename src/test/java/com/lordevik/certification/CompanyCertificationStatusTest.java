/*
 * Robolectric tests of how the account and security screen shows a company's certification state,
 * and of redoing a rejected certification. Each test registers a company and sets its outcome with
 * enrol. It then reaches the screen through accountAndSecurity, which logs in, opens the 企业中心 tab
 * and waits for the user info. The ID number given to enrol decides the state: the one ending in
 * 002X gives a verified company, and the one ending in 0021 gives a rejection about the legal
 * representative's ID. drawableOf compares images by the resource id they were created from.
 */
package com.lordevik.certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.notarization.accoutSaft.ManagerAccoutSaftActivity;
import com.lordevik.notarization.accoutSaft.companyAuth.CompanyAuthActivity;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.enterpriseCertification.widget.CompanyAnthResultActivity;
import com.lordevik.notarization.userRegister.RegisterFeedbackActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The administrator sees the company's certification status (from users/getUserInfo) and re-certifies. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCertificationStatusTest extends CertificationSupport {

    @Test
    public void administratorSeesTheCompanyCertified() throws Exception {
        int uid = registerCompany("13900000001", "pass1234");
        // enrol sets up the certification without going through the licence screens.
        enrol(uid, "91330100MA27XXXX01", "11010519491231002X");
        ManagerAccoutSaftActivity account = accountAndSecurity("13900000001", "pass1234");
        assertEquals("杭州某某贸易有限公司", text(account, R.id.company_name_txt));
        // The tag image is how the screen tells a verified company from one that is not verified.
        assertEquals(R.mipmap.tag_verified, drawableOf(account, R.id.authentication_result_pic));
        account.findViewById(R.id.rel1).performClick();
        CompanyAuthActivity auth = open(CompanyAuthActivity.class, nextStarted());
        assertEquals(R.mipmap.ic_successd, drawableOf(auth, R.id.result_img));
        // On success the re_upload button reads 开始使用, and clicking it only finishes the screen.
        Button start = auth.findViewById(R.id.re_upload);
        assertEquals("开始使用", start.getText().toString());
        start.performClick();
        assertTrue(auth.isFinishing());
    }

    @Test
    public void rejectedCertificationIsRedoneFromAccountAndSecurity() throws Exception {
        int uid = registerCompany("13900000002", "pass1234");
        // This ID number fails the check, which gives the rejected state asserted below.
        enrol(uid, "91330100MA27XXXX02", "110105194912310021");
        ManagerAccoutSaftActivity account = accountAndSecurity("13900000002", "pass1234");
        assertEquals(R.mipmap.tag_not_verified, drawableOf(account, R.id.authentication_result_pic));
        account.findViewById(R.id.rel1).performClick();
        CompanyAuthActivity auth = open(CompanyAuthActivity.class, nextStarted());
        assertEquals("企业认证未通过：法定代表人身份证号码校验不通过", text(auth, R.id.failure_reason));
        Button again = auth.findViewById(R.id.re_upload);
        // On rejection the same button reads 重新上传 and leads through RegisterFeedbackActivity to
        // the licence screen.
        assertEquals("重新上传", again.getText().toString());
        again.performClick();
        RegisterFeedbackActivity feedback = open(RegisterFeedbackActivity.class, nextStarted());
        feedback.findViewById(R.id.next_btn).performClick();
        BusinessLicenseCertificationActivity licence = open(BusinessLicenseCertificationActivity.class, nextStarted());
        type(licence, R.id.company_name_edt, "杭州某某贸易有限公司");
        type(licence, R.id.number_edt, "91330100MA27XXXX02");
        licence.findViewById(R.id.click_img).performClick();
        popupRow(R.id.camera_txt);
        takePhoto(licence);
        // Certifying again with the ID number that passes gives the same codes 2 and 3 as a first
        // success.
        CompanyAnthResultActivity result = certify(licence, "11010519491231002X");
        assertEquals(View.VISIBLE, result.findViewById(R.id.Audit_first_success).getVisibility());
        JSONObject info = userInfo(uid);
        assertEquals("2", info.getString("companyAuthCode"));
        assertEquals("3", info.getString("companyResultCode"));

        // Logging in again and reopening the screen checks that the new state reaches the tag.
        account = accountAndSecurity("13900000002", "pass1234");
        assertEquals(R.mipmap.tag_verified, drawableOf(account, R.id.authentication_result_pic));
    }

    /** From the app's start: log in as the administrator, open the 企业中心 tab, wait for the user info, 账户和安全. */
    private static ManagerAccoutSaftActivity accountAndSecurity(String mobile, String password) throws Exception {
        logIn(mobile, password);
        MainActivity main = open(MainActivity.class, nextStarted());
        // The tab click loads the user info, so the wait below keeps the details click from
        // running before the page is filled.
        main.findViewById(R.id.menu_enterprise_center).findViewById(R.id.menu_tab_button).performClick();
        // user_phone may not exist until the tab's view is in place, hence the null check before
        // its text is read.
        waitUntil(() -> main.findViewById(R.id.user_phone) != null && text(main, R.id.user_phone).length() > 0);
        main.findViewById(R.id.accout_details_ly).performClick();
        return open(ManagerAccoutSaftActivity.class, nextStarted());
    }

    private static int drawableOf(android.app.Activity a, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the tests
        // compare ids such as R.mipmap.tag_verified.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
