package com.lordevik.evidence;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.business.activity.phoneverify.PhoneVerifyActivity;
import com.business.activity.verify.IdentityActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27, its identity check: with SMS stored as the way to check (modifyType, as the account-safety screen
 * leaves it), the check that the matter screen starts before a download or decryption asks for a code sent to
 * the clerk's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest extends EvidenceTestSupport {
    private IdentityActivity identity;
    private PhoneVerifyActivity phone;

    @Before
    public void smsCheckStarted() throws Exception {
        loggedInAsClerk("CD");
        startAtHome();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "modifyType", "sms");
        identity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(PhoneVerifyActivity.class.getName(), asked.intent.getComponent().getClassName());
        phone = Robolectric.buildActivity(PhoneVerifyActivity.class, asked.intent).setup().get();
        phone.findViewById(R.id.btn_yanzhengma).performClick();
        waitUntil(() -> sentCode() != null);
        Thread.sleep(300); // the reply carrying the code's smsId reaches the screen
        waitUntil(() -> true);
    }

    private String sentCode() {
        try {
            return post("test/smsCode?phone=" + clerkMobile, new com.alibaba.fastjson.JSONObject()).getString("verifyCode");
        } catch (java.io.IOException none) {
            return null;
        }
    }

    private void enter(String code) {
        ((EditText) phone.findViewById(R.id.number)).setText(code);
        phone.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void theRightCodePassesTheCheck() throws Exception {
        enter(sentCode());
        waitUntil(phone::isFinishing);
        assertEquals(12, shadowOf(phone).getResultCode());

        shadowOf(identity).receiveResult(new Intent(identity, PhoneVerifyActivity.class), 12, null);
        assertEquals(true, identity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(identity).getResultCode());
        assertEquals("sms", SharedPreferencesUtils.getParam(identity, "modifyType", ""));
    }

    @Test
    public void aWrongCodeFailsTheCheck() throws Exception {
        String code = sentCode();
        enter(code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> shows(phone, "验证码错误"));
        assertEquals(false, phone.isFinishing());
        assertEquals(false, identity.isFinishing());
    }
}
