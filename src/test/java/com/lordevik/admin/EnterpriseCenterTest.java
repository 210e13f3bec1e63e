/*
 * Exercises the enterprise-centre tab of the administrator's home under Robolectric against the
 * backend: changing the mobile, changing the password, the company logo, feedback and logout. The
 * company is registered only on the first run of @Before, and its uid is kept in a static field.
 * Each test still gets a fresh login and opens the tab. All tests share one account, so the mobile
 * and password tests set their changes back through backend routes at the end, which the next
 * startAsAdmin login relies on. smsCode reads SMS codes from the backend, and user returns the
 * account as the backend stores it.
 */
package com.lordevik.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.notarization.accoutSaft.ManagerAccoutSaftActivity;
import com.lordevik.notarization.accoutSaft.chagePhoneNumber.ChagePhoneActivity;
import com.lordevik.notarization.password.ModifyPasswordActivity;
import com.lordevik.ui.acticity.FeedBackActivity;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.ui.acticity.SettingActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise-centre tab of the administrator's home. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCenterTest extends AdminTestSupport {
    private static int admin;
    /**
     * A new home is logged in for each test.
     */
    private MainActivity home;

    @Before
    public void company() throws Exception {
        if (admin == 0) {
            admin = registerCertifiedCompany(ADMIN_MOBILE, ADMIN_PASSWORD);
        }
        home = startAsAdmin();
        openTab(home, R.id.menu_enterprise_center);
    }

    @Test
    public void adminChangesHisMobileWithAnSmsCodeAndAWrongCodeIsRefused() throws Exception {
        home.findViewById(R.id.accout_details_ly).performClick();
        ManagerAccoutSaftActivity account = follow(ManagerAccoutSaftActivity.class);
        account.findViewById(R.id.mobile_details_ly).performClick();
        ChagePhoneActivity change = follow(ChagePhoneActivity.class);
        ((EditText) change.findViewById(R.id.phone_number)).setText("13900000077");
        change.findViewById(R.id.btn_yanzhengma).performClick();
        // No earlier code exists for this new number, so any code found counts.
        String code = smsCode("13900000077", null);
        settle(); // the code's reply reaches the screen
        ((EditText) change.findViewById(R.id.yanzhengma)).setText(code.equals("000000") ? "111111" : "000000");
        change.findViewById(R.id.save).performClick();
        // The toast is asserted without waiting, and the backend still holds the old mobile.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(ADMIN_MOBILE, user().getString("mobile"));
        // the right code, typed after the number was changed to one it was not sent to
        ((EditText) change.findViewById(R.id.phone_number)).setText("13900000078");
        ((EditText) change.findViewById(R.id.yanzhengma)).setText(code);
        // The same toast again: the code belongs to the number it was sent to, so 13900000078 is
        // refused with it.
        change.findViewById(R.id.save).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(ADMIN_MOBILE, user().getString("mobile"));

        ((EditText) change.findViewById(R.id.phone_number)).setText("13900000077");
        ((EditText) change.findViewById(R.id.yanzhengma)).setText(code);
        // The right code with the number it was sent to finishes the screen and changes the stored
        // mobile.
        change.findViewById(R.id.save).performClick();
        waitUntil(change::isFinishing);
        assertEquals("13900000077", user().getString("mobile"));
        call("users/chgUserMobile", "uid", String.valueOf(admin), "mobile", ADMIN_MOBILE); // back, for the other tests
    }

    @Test
    public void adminChangesHisPasswordWithAnSmsCodeAndAWrongCodeIsRefused() throws Exception {
        home.findViewById(R.id.accout_details_ly).performClick();
        ManagerAccoutSaftActivity account = follow(ManagerAccoutSaftActivity.class);
        account.findViewById(R.id.rel_modifypassword).performClick();
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.ID_number)).setText(ADMIN_MOBILE);
        String before = smsCode(ADMIN_MOBILE, null); // the code of the registration
        modify.findViewById(R.id.btn_yanzhengma).performClick();
        // Waits until the backend holds a code other than the registration's, which is the one
        // this tap requested.
        String code = smsCode(ADMIN_MOBILE, before);
        ((EditText) modify.findViewById(R.id.password)).setText("newpass123");
        ((EditText) modify.findViewById(R.id.rev_password)).setText("newpass123");
        ((EditText) modify.findViewById(R.id.registe_number)).setText(code.equals("000000") ? "111111" : "000000");
        modify.findViewById(R.id.sure).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open.
        assertFalse(modify.isFinishing());

        ((EditText) modify.findViewById(R.id.registe_number)).setText(code);
        modify.findViewById(R.id.sure).performClick();
        waitUntil(modify::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // A login through the route with the new password checks that the change took effect.
        call("users/companyLogin", "username", ADMIN_MOBILE, "password", "newpass123");
        // The code just used is sent again with the old password to restore it.
        call("users/resetPasswordByUsername", "username", ADMIN_MOBILE, "password", ADMIN_PASSWORD, "verifyCode", code); // back, for the other tests
    }

    @Test
    public void adminTakesAPhotoForTheCompanyLogo() throws Exception {
        home.findViewById(R.id.head_pic).performClick();
        // The logo tap shows a pop-up window, and its camera entry starts an image-capture intent.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.camera_txt).performClick();
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The result hands back a 16x16 bitmap under the data extra, and the test waits until the
        // backend's account has a companyLogoUri.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, photo);
        waitUntil(() -> user().getString("companyLogoUri") != null);
    }

    @Test
    public void adminSendsFeedbackAndAnEmptyOneIsNotSent() throws Exception {
        home.findViewById(R.id.feedback_details).performClick();
        FeedBackActivity feedback = follow(FeedBackActivity.class);
        // An empty submit is refused on the spot with the empty-content toast.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content_et)).setText("登录页的字太小了");
        feedback.findViewById(R.id.submit).performClick();
        // Filled feedback finishes the screen once the backend replies, and the thanks toast
        // follows.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminLogsOutFromTheSettings() throws Exception {
        home.findViewById(R.id.setting_details).performClick();
        SettingActivity settings = follow(SettingActivity.class);
        settings.findViewById(R.id.next_btn).performClick();
        // The logout confirmation is a dialog whose yes button comes from the com.business
        // resources.
        ShadowDialog.getLatestDialog().findViewById(com.business.R.id.self_dialog_yes).performClick();
        follow(LoginActivity.class);
        // Logout leads to the login screen and stores autoLogin as false; the default of true
        // makes a missing key fail the check.
        assertEquals(false, com.lordevik.utils.SharedPreferencesUtils.getParam(settings, "autoLogin", true));
    }

    /**
     * Sleeps half a second so a background reply can arrive, then runs whatever it posted to the
     * main looper; this is a fixed wait, not a condition.
     */
    private static void settle() throws Exception {
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    /** The last code the backend sent to the phone, once it is another than the one before. */
    private static String smsCode(String phone, String before) throws Exception {
        // A one-element array lets the lambda store the code it reads.
        String[] code = new String[1];
        // Polls the last SMS for the phone until it has a verifyCode that differs from before;
        // when before is null, the first non-null code ends the wait.
        waitUntil(() -> (code[0] = lastSms(phone).getString("verifyCode")) != null && !code[0].equals(before));
        return code[0];
    }

    /**
     * The admin's account as the backend holds it, used to check the mobile and logo changes.
     */
    private static JSONObject user() throws Exception {
        return call("users/getUserInfo", "uid", String.valueOf(admin));
    }
}
