package com.lordevik.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Accounts made on the backend the way the app and the back office make them, and the login screen driven as a user. */
public abstract class Accounts extends AppTestSupport {
    private static final AtomicInteger NEXT = new AtomicInteger(10000000);
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    /** A fresh mobile number that the app's phone check accepts. */
    protected static String newMobile() {
        return "139" + NEXT.incrementAndGet();
    }

    /** One backend call (query parameters, optional JSON body); the reply, or an AssertionError for a non-2xx. */
    protected static JSONObject call(String path, String query, Object body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + "api/" + path + (query == null ? "" : "?" + query));
        b.post(RequestBody.create(MediaType.parse("application/json"), body == null ? "" : JSON.toJSONString(body)));
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String text = r.body().string();
            assertEquals(text, 200, r.code());
            return JSON.parseObject(text);
        }
    }

    /** Taps the view that asks for an SMS code and returns the code that reaches the phone. */
    protected static String codeSentBy(View button, String mobile) throws Exception {
        String before = lastSms(mobile);
        button.performClick();
        final String[] now = new String[1];
        waitUntil(() -> (now[0] = lastSms(mobile)) != null && !now[0].equals(before));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return now[0].substring(now[0].indexOf(':') + 1);
    }

    /** "smsId:code" of the last code the backend issued for a phone, or null. */
    private static String lastSms(String mobile) throws Exception {
        Request req = new Request.Builder().url(server.baseUrl() + "api/test/smsCode?phone=" + mobile).build();
        try (Response r = HTTP.newCall(req).execute()) {
            if (r.code() == 404) return null;
            JSONObject o = JSON.parseObject(r.body().string());
            return o.getString("smsId") + ":" + o.getString("verifyCode");
        }
    }

    /** A company account as RegisterActivity makes it (not yet certified); its uid. */
    protected static int registeredCompany(String mobile, String password) throws Exception {
        JSONObject sms = call("users/smsverify", "mobile=" + mobile, null);
        call("users/smscheck", null, new JSONObject().fluentPut("smsId", sms.get("smsId")).fluentPut("verifyCode", sms.get("verifyCode")));
        return call("users/companyRegister", null, new JSONObject().fluentPut("mobile", mobile).fluentPut("password", password)).getIntValue("id");
    }

    /** The company certified through company/enroll with an agent, as HandlingInformationActivity submits it. */
    protected static void certified(int uid) throws Exception {
        int n = NEXT.incrementAndGet();
        RequestBody img = RequestBody.create(JPEG, new byte[]{1, 2, 3});
        MultipartBody parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFileBusiLic", "lic.jpg", img)
                .addFormDataPart("uploadFileCorp1", "c1.jpg", img)
                .addFormDataPart("uploadFileOper1", "o1.jpg", img)
                .addFormDataPart("uploadFileOper2", "o2.jpg", img).build();
        String q = "uid=" + uid + "&companyName=Co" + n + "&companyCode=91" + n + "&corpName=Corp&corpCertNo=11010519491231002X"
                + "&operName=Oper&operCertNo=330106198505054562";
        Request req = new Request.Builder().url(server.baseUrl() + "api/company/enroll?" + q).post(parts).build();
        try (Response r = HTTP.newCall(req).execute()) {
            assertEquals(r.body().string(), 200, r.code());
        }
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
        staff(admin(newMobile(), "abc12345"), mobile);
        String code = call("users/smsverify", "mobile=" + mobile, null).getString("verifyCode");
        int uid = call("users/companyLogin", null, new JSONObject().fluentPut("username", mobile)
                .fluentPut("password", mobile.substring(5))).getIntValue("id");
        call("users/activateAccount", null, new JSONObject().fluentPut("uid", uid).fluentPut("certNo", "110105194912310021")
                .fluentPut("password", password).fluentPut("verifyCode", code));
        return uid;
    }

    /** The staff member's real-name record, as AddIdentityInfoActivity submits it (the audit passes at once). */
    protected static void realName(int uid) throws Exception {
        RequestBody img = RequestBody.create(JPEG, new byte[]{1, 2, 3});
        MultipartBody parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile1", "f.jpg", img).addFormDataPart("uploadFile2", "b.jpg", img)
                .addFormDataPart("uploadBiometric", "face.jpg", img).build();
        Request req = new Request.Builder().url(server.baseUrl() + "api/users/addIdentityInfo?uid=" + uid
                + "&name=%E5%BC%A0%E4%B8%89&certNo=110105194912310021&certType=1").post(parts).build();
        try (Response r = HTTP.newCall(req).execute()) {
            assertEquals(r.body().string(), 200, r.code());
        }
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
        return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesUtils.FILE_NAME, 0).getAll().get(key);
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
