/*
 * Builds the signed-in clerk that the clerk screen tests start from. signedInClerk runs the app's
 * start screen and creates an administrator, a company and a clerk on the backend, with mobiles
 * taken from a running counter. storeLogin then copies the clerk's user info into shared
 * preferences, Init and BaseApplication statics, installing the certificates partway through.
 * Subclasses must call signedInClerk before set, pref or openHome, because those use the app field
 * it assigns. postTo and the certificate download reach fixed hosts through one shared OkHttp
 * client.
 */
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
    /**
     * One client shared by postTo and the certificate download in installCertificates; being
     * static, it is not rebuilt for each test.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Counter behind the mobiles and the company code; signedInClerk increments it before use, so
     * the first call gets n = 1.
     */
    private static int seq;

    /**
     * Assigned first in signedInClerk; set and pref pass it to SharedPreferencesUtils, so they
     * only work after that call.
     */
    protected Application app;
    protected int clerkUid;
    protected int adminUid;
    protected String clerkMobile;
    /**
     * Login password handed to activatedClerk; a subclass can change it before calling
     * signedInClerk.
     */
    protected String clerkPassword = "clerk123";

    /** Makes the company and the clerk on the backend, then leaves the app as the clerk's login would. */
    protected void signedInClerk(boolean manager) throws Exception {
        // Taken before anything else, because storeLogin and installCertificates write through it.
        app = RuntimeEnvironment.getApplication();
        passLicenceCheck();
        // The start reads the stored notary config and points the hosts at the backend, then shows the login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The intent the start screen launched is read and its value dropped, so that the next
        // nextStarted call concerns what the test itself opens.
        nextStarted();

        int n = ++seq;
        // With n = 1 the administrator's mobile is 13800000001 and the clerk's is 13900000001;
        // %04d keeps both at eleven digits up to n = 9999.
        String adminMobile = "1380000" + String.format("%04d", n);
        clerkMobile = "1390000" + String.format("%04d", n);
        adminUid = registeredCompany(adminMobile, "admin123");
        // Field names alternate with their values; the company name and code carry n too, e.g.
        // 91110000TEST000001 for n = 1, so each call's company differs.
        enrolled(adminUid, "companyName", "测试企业" + n, "companyCode", "91110000TEST" + String.format("%06d", n),
                "corpCertType", null, "corpCertNo", "110101198001010011", "operName", "李经办", "operCertNo", "330106198505054562",
                "@uploadFileOper1", 0, "@uploadFileOper2", 0);
        // isManager goes to the backend as "1" for a department manager and "2" otherwise;
        // storeLogin reads it back, and only "1" counts as manager.
        clerkUid = activatedClerk(adminUid, clerkMobile, clerkPassword, "110101199001010033", "isManager", manager ? "1" : "2");
        realNamed(clerkUid, "name", "王办事", "certNo", "110101199001010033");
        // storeLogin is given the backend's own user info for the clerk, so the stored values are
        // the server's rather than the ones passed above.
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
        // Department id and name are stored only for a manager; for other clerks these keys keep
        // whatever they held.
        if (manager) {
            set("deptId", info.getLongValue("deptId"));
            set("deptName", info.getString("deptName"));
        }
        set("com_name", info.getString("companyName"));
        // certNet must hold at least two comma-separated values: the first becomes the accredit
        // host and the second the service host. Without a comma, reading nets[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] nets = info.getString("certNet").split(",");
        BaseApplication.net_accredit = nets[0];
        BaseApplication.net_service = nets[1];
        set("net_accredit", nets[0]);
        set("net_service", nets[1]);
        set("certPath", info.getString("certPath"));
        set("certEncCertSN", info.getString("certEncCertSN"));
        set("certAlias", info.getString("certAlias"));
        // companyScope arrives as a JSON array string; its first entry later becomes the stored
        // scode, so an empty array makes get(0) throw IndexOutOfBoundsException.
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
        // Must be assigned before installCertificates, whose last step hands
        // BaseApplication.PersonDID to Init.setIkey.
        BaseApplication.PersonDID = info.getString("personDID");
        installCertificates(info);
        set("scode", BaseApplication.companyScopes.get(0).getScode());
        init.setCompanyScope(BaseApplication.companyScopes.get(0).getScode());
        // The messaging account comes from acquireAuth, with the clerk's uid as creatorId; Accout
        // is assigned before setNetWorkAccout reads it.
        JSONObject auth = post("inquiryTask/user/acquireAuth", o("creatorId", clerkUid, "type", "COMPANY"));
        BaseApplication.Accout = auth.getString("accid");
        BaseApplication.acctoken = auth.getString("token");
        init.setNetWorkAccout(BaseApplication.Accout);
        BaseApplication.isNeedRefresh = true;
    }

    /** The clerk's key pair and certificate, then the company's certificate, by the app's iKey code as at login. */
    private void installCertificates(JSONObject info) throws Exception {
        // A client-credentials token from the digest host, which the key pair install below needs.
        String token = postTo(Constants.DIGEST_HOST + "openapi/oauth/token",
                o("grant_type", "client_credentials", "client_id", "test", "client_secret", "test")).getString("access_token");
        AtomicReference<String> result = new AtomicReference<>();
        BaseApplication.clientForAndroid = new IkeytContract().getIntance(false, token, info.getString("personDID"), "PC",
                info.getString("mobile"), info.getString("certNo"), app, info.getString("mobile"), "test@mail.example",
                "test", "test", 256, "SM2", String.valueOf(clerkUid), result::set, false);
        // The iKey code reports through the result::set callback, so a non-null value means the
        // install has answered; any answer other than "true" fails the setup on the next line.
        waitUntil(() -> result.get() != null);
        if (!"true".equals(result.get())) throw new AssertionError("certificate install: " + result.get());
        String certPath = info.getString("certPath");
        // The company certificate is fetched from the image host at the certPath given in the user
        // info.
        Response cert = HTTP.newCall(new Request.Builder().url(Constants.IMG_HOST + certPath).build()).execute();
        AtomicReference<Boolean> imported = new AtomicReference<>(false);
        // The file name is the part after the last slash, e.g. certs/company.cer gives
        // company.cer; a path with no slash is used whole, since lastIndexOf returns -1 and -1 + 1
        // is 0.
        FileUtil.writeResponseBodyToDisk(app, cert.body(), certPath.substring(certPath.lastIndexOf("/") + 1),
                BaseApplication.clientForAndroid, new Handler(Looper.getMainLooper(), m -> {
                    // Only a message with what == 1 marks the import as done; the handler consumes
                    // every message by returning true.
                    imported.set(m.what == 1);
                    return true;
                }));
        // imported starts as false, so this waits for the success message; a message with any
        // other what value leaves it false.
        waitUntil(imported::get);
        Init.getInstance().setIkey(app, BaseApplication.clientForAndroid, BaseApplication.PersonDID);
    }

    /** The clerk's home, opened as the login opens it. */
    protected ActivityController<RestructureMainActivity> openHome() throws Exception {
        // setup drives the activity through create, start, resume and visible, as a real launch
        // would.
        ActivityController<RestructureMainActivity> home = Robolectric.buildActivity(RestructureMainActivity.class).setup();
        waitUntil(() -> true);
        return home;
    }

    /**
     * Values written here are what the screens read; for example, a test sets AuditCode before
     * openHome to change what the home allows.
     */
    protected void set(String key, Object value) {
        SharedPreferencesUtils.setParam(app, key, value);
    }

    /**
     * Returns dflt when the key is absent, so tests pick a default that differs from the value
     * they expect.
     */
    protected Object pref(String key, Object dflt) {
        return SharedPreferencesUtils.getParam(app, key, dflt);
    }

    /**
     * POSTs the body as JSON to an absolute URL and parses the reply; it is used for hosts other
     * than the backend routes, here the digest host's token endpoint.
     */
    private static JSONObject postTo(String url, JSONObject body) throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build()).execute()) {
            // The body is read before the status check so that a failing reply's text ends up in
            // the AssertionError; try-with-resources closes the response either way.
            String text = r.body().string();
            if (!r.isSuccessful()) throw new AssertionError(url + " -> " + r.code() + " " + text);
            return JSON.parseObject(text);
        }
    }
}
