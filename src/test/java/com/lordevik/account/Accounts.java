package com.lordevik.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;


import static org.robolectric.Shadows.shadowOf;

/** Accounts made on the backend the way the app and the back office make them, and the login screen driven as a user. */
public abstract class Accounts extends AppTestSupport {
    private static final AtomicInteger NEXT = new AtomicInteger(10000000);

    /** A fresh mobile number that the app's phone check accepts. */
    protected static String newMobile() {
        return "139" + NEXT.incrementAndGet();
    }

    /** One backend call (query parameters, optional JSON body); the reply, or an AssertionError for a non-2xx. */
    protected static JSONObject call(String path, String query, Object body) throws Exception {
        return post(path + (query == null ? "" : "?" + query), body == null ? o() : body);
    }

    /** Taps the view that asks for an SMS code and returns the code that reaches the phone. */
    protected static String codeSentBy(View button, String mobile) throws Exception {
        String before = lastSms(mobile).toJSONString();
        button.performClick();
        final JSONObject[] now = new JSONObject[1];
        waitUntil(() -> !(now[0] = lastSms(mobile)).isEmpty() && !now[0].toJSONString().equals(before));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return now[0].getString("verifyCode");
    }

    /** The company certified through company/enroll with an agent, as HandlingInformationActivity submits it. */
    protected static void certified(int uid) throws Exception {
        int n = NEXT.incrementAndGet();
        enrolled(uid, "companyName", "Co" + n, "companyCode", "91" + n, "corpName", "Corp", "operName", "Oper",
                "operCertNo", "330106198505054562", "@uploadFileOper1", 0, "@uploadFileOper2", 0);
    }

    /** A certified company's administrator; its uid. */
    protected static int admin(String mobile, String password) throws Exception {
        int uid = registeredCompany(mobile, password);
        certified(uid);
        return uid;
    }

    /** A staff member added by the administrator (not activated; the first password is the mobile's last 6 digits). */
    protected static void staff(int adminUid, String mobile) throws Exception {
        call("company/addBusiMan", null, new JSONObject().fluentPut("uid", adminUid).fluentPut("name", "张三")
                .fluentPut("mobile", mobile).fluentPut("dept", "业务部").fluentPut("isManager", "2"));
    }

    /** A staff member who has activated the account with this password; the uid. */
    protected static int activatedStaff(String mobile, String password) throws Exception {
        return activatedClerk(admin(newMobile(), "abc12345"), mobile, password, "110105194912310021", "name", "张三", "isManager", "2");
    }

    /** The staff member's real-name record, as AddIdentityInfoActivity submits it (the audit passes at once). */
    protected static void realName(int uid) throws Exception {
        realNamed(uid, "name", "张三", "certNo", "110105194912310021", "certType", "1");
    }

    /** From the launcher, behind the licence check, to the login screen. */
    protected static LoginActivity loginScreen() throws Exception {
        passLicenceCheck();
        // The user has granted what the app asks for at its first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
    }

    /** Types the user name and password and taps 登录. */
    protected static void logIn(LoginActivity login, String user, String password) {
        type(login, R.id.phone, user);
        type(login, R.id.password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A stored preference, whatever its type. */
    protected static Object pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesUtils.FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog (SelfDialog) with this message and taps its button (yes or no). */
    protected static void answerDialog(String message, boolean yes) throws Exception {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && message.equals(text(d, com.business.R.id.self_dialog_message));
        });
        Dialog d = ShadowDialog.getLatestDialog();
        ((Button) d.findViewById(yes ? com.business.R.id.self_dialog_yes : com.business.R.id.self_dialog_no)).performClick();
    }

    private static String text(Dialog d, int id) {
        View v = d.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    protected static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
