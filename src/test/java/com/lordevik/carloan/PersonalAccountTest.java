/*
 * Robolectric tests of personal accounts against the test backend, covering registration with an
 * SMS code, identity and profession checks, and login. Activities are built from intents and
 * followed through nextStarted, while dialogs and toasts are read through Robolectric's shadows.
 * registerForm fills the phone number and both passwords, then waits until the screen holds the
 * SMS id. smsCode reads the code that was last sent to that number, so it only works after the
 * form has requested one. Some setup and checks skip the screens and post to backend routes
 * directly.
 */
package com.lordevik.carloan;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.notarization.persionRegister.PersionRegisterActivity;
import com.lordevik.notarization.persionautnentication.InformationFinishActivity;
import com.lordevik.notarization.persionautnentication.ProfessionalinformationActivity;
import com.lordevik.notarization.persionautnentication.TakingPictureActivity;
import com.lordevik.notarization.persionlogin.PersionLoginActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A personal account registers, verifies its identity and profession, and logs in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccountTest extends AppTestSupport {
    /**
     * Backend client built before each test; nothing logs in here, so each test registers or logs
     * in itself.
     */
    private Accounts backend;

    /**
     * Runs before each test in this order: fresh install, licence check, app start, then the
     * backend client from the server's base URL.
     */
    @Before
    public void started() throws Exception {
        Accounts.freshInstall();
        passLicenceCheck();
        Accounts.appStarted();
        backend = Accounts.company(server.baseUrl());
    }

    /**
     * Returns the register screen with everything but the SMS code filled in; callers type the
     * code and press register.
     */
    private PersionRegisterActivity registerForm(String mobile) throws Exception {
        PersionRegisterActivity reg = Robolectric.buildActivity(PersionRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersionRegisterActivity.class)).setup().get();
        ((EditText) reg.findViewById(R.id.phone)).setText(mobile);
        reg.findViewById(R.id.btn_yanzhengma).performClick();
        // the SMS reaches the phone and the reply (its id) reaches the screen
        waitUntil(() -> (int) org.robolectric.util.ReflectionHelpers.getField(reg, "smsId") != 0);
        ((EditText) reg.findViewById(R.id.password)).setText("abc12345");
        ((EditText) reg.findViewById(R.id.rev_password)).setText("abc12345");
        return reg;
    }

    /**
     * Reads verifyCode from the last SMS record for the number, so it must run after the code was
     * requested.
     */
    private String smsCode(String mobile) throws Exception {
        return lastSms(mobile).getString("verifyCode");
    }

    @Test
    public void personRegistersAndVerifiesIdentityAndProfession() throws Exception {
        String mobile = "13700001111";
        PersionRegisterActivity reg = registerForm(mobile);
        ((EditText) reg.findViewById(R.id.registe_number)).setText(smsCode(mobile));
        // Registering with the right code shows the success toast and then an AlertDialog, whose
        // positive button starts the photo step.
        reg.findViewById(R.id.btn_regist).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The cast fails if the started screen is not the photo step; both sides of the card are
        // scanned, and the back scan passes no name or number.
        TakingPictureActivity pictures = (TakingPictureActivity) Accounts.started(nextStarted());
        pictures.findViewById(R.id.ID_front).performClick();
        // The name typed on the scan screen is the realName the backend reports at the end.
        Accounts.scanCard(pictures, "赵个人", "110101199203041234");
        pictures.findViewById(R.id.ID_back).performClick();
        Accounts.scanCard(pictures, null, null);
        pictures.findViewById(R.id.next_btn).performClick();
        // The face check is answered after next is pressed, and only then does the profession
        // screen start.
        Accounts.passFaceCheck(pictures);

        ProfessionalinformationActivity profession = (ProfessionalinformationActivity) Accounts.started(nextStarted());
        // Tapping the profession field opens a pop-up list, and the item at position 2 is picked
        // from it.
        profession.findViewById(R.id.ed_name).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = picker.getContentView().findViewById(R.id.take_photo_pop_list);
        shadowOf(items).performItemClick(2); // 律师
        ((EditText) profession.findViewById(R.id.ed_no)).setText("11101201810012345");
        // The camera intent started by the front-photo tap is answered with a 60 by 40 bitmap in
        // the data extra.
        profession.findViewById(R.id.ID_front).performClick();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        shadowOf(profession).receiveResult(camera, Activity.RESULT_OK, photo);
        profession.findViewById(R.id.next_btn).performClick();
        assertEquals(InformationFinishActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The backend is asked directly for the user by the uid the photo step was started with;
        // the default 0 would be sent if that extra were missing.
        JSONObject info = JSONObject.parseObject(backend.call("users/getUserInfo",
                RequestBody.create(MediaType.parse("application/json"), "{\"uid\":" + pictures.getIntent().getLongExtra("uid", 0) + "}")));
        assertEquals("赵个人", info.getString("realName"));
        // rncResultCode must be 2 once the whole flow has run.
        assertEquals("2", info.getString("rncResultCode"));
    }

    @Test
    public void registrationNeedsTheCodeSentByText() throws Exception {
        // The confirm password differs by its last digit, so the mismatch toast comes before any
        // code check.
        PersionRegisterActivity reg = registerForm("13700002222");
        ((EditText) reg.findViewById(R.id.rev_password)).setText("abc12346");
        ((EditText) reg.findViewById(R.id.registe_number)).setText(smsCode("13700002222"));
        reg.findViewById(R.id.btn_regist).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.rev_password)).setText("abc12345");
        ((EditText) reg.findViewById(R.id.registe_number)).setText("000000".equals(smsCode("13700002222")) ? "111111" : "000000");
        reg.findViewById(R.id.btn_regist).performClick();
        // The error toast arrives asynchronously, and no dialog may follow it.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // The account must not exist: post throws AssertionError on a refusal, whose message must
        // carry the wrong-credentials text, and the IllegalStateException is reached only if the
        // login succeeds.
        try {
            backend.post("users/login", "username", "13700002222", "password", "abc12345");
            throw new IllegalStateException("registered without the code");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().contains("用户名或密码错误"));
        }
    }

    @Test
    public void personWithoutRealNameIsSentToVerifyAfterLogin() throws Exception {
        String mobile = "13700003333";
        // The account is made through the backend alone: request an SMS, check its code by smsId,
        // then register; no real name is ever set.
        backend.post("users/smscheck", "smsId", backend.post("users/smsverify", "mobile", mobile).getString("smsId"),
                "verifyCode", smsCode(mobile));
        backend.post("users/register", "mobile", mobile, "password", "abc12345");
        PersionLoginActivity login = Robolectric.buildActivity(PersionLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersionLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText("abc1234");
        // A password one character short is refused first with the wrong-credentials toast.
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.password)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        // With the right password an AlertDialog shows; its positive button starts the photo step
        // with the mobile number and a positive uid as extras.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted();
        assertEquals(TakingPictureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertTrue(next.getLongExtra("uid", 0) > 0);
    }
}
