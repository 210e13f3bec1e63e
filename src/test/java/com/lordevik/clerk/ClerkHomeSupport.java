package com.lordevik.clerk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.business.base.Init;
import com.business.utils.FileUtil;
import com.lordevik.AppTestSupport;
import com.lordevik.BaseApplication;
import com.lordevik.base.Constants;
import com.lordevik.base.responseBean.CompanyScope;
import com.lordevik.ikey.IkeytContract;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.lordevik.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The clerk's starting state, as a passed onboarding leaves it: a certified company (registered and enrolled
 * through the backend's routes), a clerk added by its administrator, activated and real-name audited, then the
 * preferences and statics the login stores, and the clerk's own and the company's certificates installed in the
 * key store by the app's own certificate code.
 */
public abstract class ClerkHomeSupport extends AppTestSupport {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int seq;

    protected Application app;
    protected int clerkUid;
    protected int adminUid;
    protected String clerkMobile;
    protected String clerkPassword = "clerk123";

    /** Makes the company and the clerk on the backend, then leaves the app as the clerk's login would. */
    protected void signedInClerk(boolean manager) throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new install's database: xUtils keeps it open across tests, with the module cache of the tests before.
        BaseApplication.dbManager.dropDb();
        passLicenceCheck();
        // The start reads the stored notary config and points the hosts at the backend, then shows the login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextStarted();

        int n = ++seq;
        String adminMobile = "1380000" + String.format("%04d", n);
        clerkMobile = "1390000" + String.format("%04d", n);
        adminUid = post("users/companyRegister", o("mobile", adminMobile, "password", "admin123",
                "smsId", verifiedSms(adminMobile))).getIntValue("id");
        multipart("company/enroll", o("uid", adminUid, "companyName", "测试企业" + n, "companyCode", "91110000TEST" + String.format("%06d", n),
                "corpName", "张法人", "corpCertNo", "110101198001010011", "operName", "李经办", "operCertNo", "330106198505054562"),
                "uploadFileBusiLic", "uploadFileCorp1", "uploadFileOper1", "uploadFileOper2");
        post("company/addBusiMan", o("uid", adminUid, "name", "王办事", "mobile", clerkMobile, "dept", "业务部",
                "isManager", manager ? "1" : "2"));
        clerkUid = post("users/companyLogin", o("username", clerkMobile,
                "password", clerkMobile.substring(clerkMobile.length() - 6))).getIntValue("id");
        JSONObject code = post("users/smsverify", o("mobile", clerkMobile));
        post("users/activateAccount", o("uid", clerkUid, "certNo", "110101199001010033", "password", clerkPassword,
                "smsId", code.get("smsId"), "verifyCode", code.get("verifyCode")));
        multipart("users/addIdentityInfo", o("uid", clerkUid, "name", "王办事", "certNo", "110101199001010033"),
                "uploadFile1", "uploadFile2", "uploadBiometric");
        storeLogin(post("users/getUserInfo", o("uid", clerkUid)));
    }

    /** What LoginActivity stores for a clerk whose audit passed (getLogin, showUserInfor, install, scope, acquireAuth). */
    private void storeLogin(JSONObject info) throws Exception {
        Init init = Init.getInstance();
        set("uid", String.valueOf(clerkUid));
        set("roleCode", info.getIntValue("roleCode"));
        set("userName", clerkMobile);
        set("mobile", info.getString("mobile"));
        set("AuditCode", info.getString("checkStatus"));
        boolean manager = "1".equals(info.getString("isManager"));
        set("isManager", manager);
        if (manager) {
            set("deptId", info.getLongValue("deptId"));
            set("deptName", info.getString("deptName"));
        }
        set("com_name", info.getString("companyName"));
        String[] nets = info.getString("certNet").split(",");
        BaseApplication.net_accredit = nets[0];
        BaseApplication.net_service = nets[1];
        set("net_accredit", nets[0]);
        set("net_service", nets[1]);
        set("certPath", info.getString("certPath"));
        set("certEncCertSN", info.getString("certEncCertSN"));
        set("certAlias", info.getString("certAlias"));
        BaseApplication.companyScopes = new ArrayList<>(JSON.parseArray(info.getString("companyScope"), CompanyScope.class));
        init.setCompanyName(info.getString("companyName"));
        init.setMobile(app, info.getString("mobile"));
        init.setAppstyle(info.getString("appstyle"));
        set("Appstyle", info.getString("appstyle"));
        set("isNotary", "1".equals(info.getString("notary_flg")));
        set("isNotarystore", "1".equals(info.getString("notarystore_flg")));
        set("certno", info.getString("certNo"));
        set("certNo", info.getString("certNo"));
        set("isAdmin", false);
        set("uname", info.getString("realName"));
        init.setName(info.getString("realName"));
        set("PersonDID", info.getString("personDID"));
        BaseApplication.PersonDID = info.getString("personDID");
        installCertificates(info);
        set("scode", BaseApplication.companyScopes.get(0).getScode());
        init.setCompanyScope(BaseApplication.companyScopes.get(0).getScode());
        JSONObject auth = post("inquiryTask/user/acquireAuth", o("creatorId", clerkUid, "type", "COMPANY"));
        BaseApplication.Accout = auth.getString("accid");
        BaseApplication.acctoken = auth.getString("token");
        init.setNetWorkAccout(BaseApplication.Accout);
        BaseApplication.isNeedRefresh = true;
    }

    /** The clerk's key pair and certificate, then the company's certificate, by the app's iKey code as at login. */
    private void installCertificates(JSONObject info) throws Exception {
        String token = postTo(Constants.DIGEST_HOST + "openapi/oauth/token",
                o("grant_type", "client_credentials", "client_id", "test", "client_secret", "test")).getString("access_token");
        AtomicReference<String> result = new AtomicReference<>();
        BaseApplication.clientForAndroid = new IkeytContract().getIntance(false, token, info.getString("personDID"), "PC",
                info.getString("mobile"), info.getString("certNo"), app, info.getString("mobile"), "test@mail.example",
                "test", "test", 256, "SM2", String.valueOf(clerkUid), result::set, false);
        waitUntil(() -> result.get() != null);
        if (!"true".equals(result.get())) throw new AssertionError("certificate install: " + result.get());
        String certPath = info.getString("certPath");
        Response cert = HTTP.newCall(new Request.Builder().url(Constants.IMG_HOST + certPath).build()).execute();
        AtomicReference<Boolean> imported = new AtomicReference<>(false);
        FileUtil.writeResponseBodyToDisk(app, cert.body(), certPath.substring(certPath.lastIndexOf("/") + 1),
                BaseApplication.clientForAndroid, new Handler(Looper.getMainLooper(), m -> {
                    imported.set(m.what == 1);
                    return true;
                }));
        waitUntil(imported::get);
        Init.getInstance().setIkey(app, BaseApplication.clientForAndroid, BaseApplication.PersonDID);
    }

    /** The clerk's home, opened as the login opens it. */
    protected ActivityController<RestructureMainActivity> openHome() throws Exception {
        ActivityController<RestructureMainActivity> home = Robolectric.buildActivity(RestructureMainActivity.class).setup();
        waitUntil(() -> true);
        return home;
    }

    protected void set(String key, Object value) {
        SharedPreferencesUtils.setParam(app, key, value);
    }

    protected Object pref(String key, Object dflt) {
        return SharedPreferencesUtils.getParam(app, key, dflt);
    }

    // ---------- calls to the backend's own routes ----------

    protected static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The last SMS code the backend sent to the phone (its test route), with its smsId. */
    protected static JSONObject lastSms(String phone) throws Exception {
        return call(new Request.Builder().url(server.baseUrl() + "api/test/smsCode?phone=" + phone).build());
    }

    private static Object verifiedSms(String mobile) throws Exception {
        JSONObject code = post("users/smsverify", o("mobile", mobile));
        post("users/smscheck", o("smsId", code.get("smsId"), "verifyCode", code.get("verifyCode")));
        return code.get("smsId");
    }

    protected static JSONObject post(String route, JSONObject body) throws Exception {
        return postTo(server.baseUrl() + "api/" + route, body);
    }

    private static JSONObject postTo(String url, JSONObject body) throws Exception {
        return call(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build());
    }

    private static JSONObject multipart(String route, JSONObject fields, String... files) throws Exception {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String k : fields.keySet()) b.addFormDataPart(k, String.valueOf(fields.get(k)));
        for (String f : files)
            b.addFormDataPart(f, f + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3}));
        return call(new Request.Builder().url(server.baseUrl() + "api/" + route).post(b.build()).build());
    }

    private static JSONObject call(Request request) throws Exception {
        try (Response r = HTTP.newCall(request).execute()) {
            String text = r.body().string();
            if (!r.isSuccessful()) throw new AssertionError(request.url() + " -> " + r.code() + " " + text);
            return text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        }
    }
}
