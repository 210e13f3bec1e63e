package com.lordevik.evidence;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordevik.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import replacement.backend.BackendServer;

/**
 * The state the evidence jobs start from, made through the backend's own routes (a registered and certified
 * company, its clerk, matters and evidence) and the preferences a clerk's login leaves in the app.
 */
class EvidenceState {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    final BackendServer server;
    int adminUid;
    int clerkUid;

    EvidenceState(BackendServer server) {
        this.server = server;
    }

    /** A company admin (registered after an SMS check, company certified) and one clerk added by the admin. */
    EvidenceState company() throws IOException {
        int n = SEQ.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10;
        String adminMobile = String.format("139%08d", n), clerkMobile = String.format("138%08d", n);
        JSONObject sms = post("users/smsverify", JSON.parseObject("{}").fluentPut("mobile", adminMobile));
        post("users/smscheck", new JSONObject().fluentPut("smsId", sms.get("smsId")).fluentPut("verifyCode", sms.get("verifyCode")));
        adminUid = post("users/companyRegister", new JSONObject().fluentPut("mobile", adminMobile).fluentPut("password", "pass1234")).getIntValue("id");
        String code = "91110000" + String.format("%010d", n);
        multipart("company/enroll?uid=" + adminUid + "&companyName=测试企业" + n + "&companyCode=" + code
                + "&corpName=张三&corpCertNo=110101199001011234&corpCertType=1", "uploadFileCorp1", "uploadFileBusiLic", "uploadFileCorpBiom");
        post("company/addBusiMan", new JSONObject().fluentPut("uid", adminUid).fluentPut("name", "李四")
                .fluentPut("mobile", clerkMobile).fluentPut("dept", "业务部"));
        clerkUid = post("users/companyLogin", new JSONObject().fluentPut("username", clerkMobile)
                .fluentPut("password", clerkMobile.substring(5))).getIntValue("id");
        return this;
    }

    /** A matter of the clerk's from the given template; returns its id. */
    int matter(int modelId, String name) throws IOException {
        return matter(modelId, null, name);
    }

    /** A matter with the type the app's evidence screens put there (the template's fmAppId); returns its id. */
    int matter(int modelId, String type, String name) throws IOException {
        return post("clerk/customer/createMatters", new JSONObject().fluentPut("uid", clerkUid).fluentPut("customerModelId", modelId)
                .fluentPut("name", name).fluentPut("type", type).fluentPut("address", "北京").fluentPut("scode", "JR").fluentPut("appType", "APP"))
                .getIntValue("forensicId");
    }

    /** A plain (efFlag 1) matter evidence with a file; returns its id. */
    int evidence(int forensicId, String type, String status, byte[] data) throws IOException {
        RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), data);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile", "ev." + type.toLowerCase(), file).build();
        String q = "clerk/customer/uploadMattersEvidence?uid=" + clerkUid + "&forensicId=" + forensicId + "&type=" + type
                + "&evname=证据&status=" + status + "&efFlag=1&createTime=2026-01-01 10:00:00&fixtime=2026-01-01 10:00:00";
        return send(new Request.Builder().url(server.baseUrl() + "api/" + q).post(body)).getIntValue("id");
    }

    /** Submits a matter for storage (stage 2 or 3 by its template). */
    void finish(int forensicId) throws IOException {
        post("clerk/customer/finishMatters", new JSONObject().fluentPut("id", forensicId).fluentPut("uid", clerkUid));
    }

    /** What a clerk's login leaves in the preferences (LoginActivity.showUserInfor and the staff gates). */
    void loggedInAsClerk(String appstyle) {
        loggedIn(clerkUid, false, appstyle);
    }

    void loggedInAsAdmin(String appstyle) {
        loggedIn(adminUid, true, appstyle);
    }

    private static void loggedIn(int uid, boolean admin, String appstyle) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(c, "uid", String.valueOf(uid));
        SharedPreferencesUtils.setParam(c, "isAdmin", admin);
        SharedPreferencesUtils.setParam(c, "Appstyle", appstyle);
        SharedPreferencesUtils.setParam(c, "scode", "JR");
        SharedPreferencesUtils.setParam(c, "index", "1");
    }

    JSONObject post(String path, JSONObject body) throws IOException {
        return send(new Request.Builder().url(server.baseUrl() + "api/" + path).post(RequestBody.create(JSON_TYPE, body.toJSONString())));
    }

    private JSONObject multipart(String pathAndQuery, String... files) throws IOException {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String f : files) b.addFormDataPart(f, f + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        return send(new Request.Builder().url(server.baseUrl() + "api/" + pathAndQuery).post(b.build()));
    }

    private static JSONObject send(Request.Builder request) throws IOException {
        try (Response r = HTTP.newCall(request.build()).execute()) {
            String text = r.body().string();
            if (!r.isSuccessful()) throw new IOException(r.code() + " " + text);
            return JSON.parseObject(text);
        }
    }
}
