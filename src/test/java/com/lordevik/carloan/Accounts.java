package com.lordevik.carloan;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A company with its administrator and a clerk, made through the backend's own routes (SMS check, register,
 * enrolment, add staff), and the stored preferences a login leaves behind for one of them.
 */
final class Accounts {
    private static final AtomicInteger SEQ = new AtomicInteger();

    final String baseUrl;
    final String companyName;
    final int adminUid;
    int clerkUid;

    private Accounts(String baseUrl, String companyName, int adminUid) {
        this.baseUrl = baseUrl;
        this.companyName = companyName;
        this.adminUid = adminUid;
    }

    /**
     * A fresh install's notary config: the xUtils database outlives one test class's application (x.getDb keeps
     * it), so a row saved against an earlier class's backend would be the first one the start reads.
     */
    static void freshInstall() throws Exception {
        com.lordevik.BaseApplication.dbManager.delete(com.lordevik.base.requestBean.ServiceConfig.class);
    }

    /** The app's start behind a passed licence check (it sets the hosts from the stored config), up to the login screen. */
    static void appStarted() throws Exception {
        org.robolectric.Robolectric.buildActivity(com.lordevik.ui.acticity.SplashActivity.class).setup();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) return;
        }
        throw new AssertionError("the start did not reach the login screen");
    }

    /** Registers an administrator by SMS and has the company certified. */
    static Accounts company(String baseUrl) throws Exception {
        int n = SEQ.incrementAndGet() + (int) (System.nanoTime() % 100000);
        String mobile = String.format("139%08d", n);
        String companyName = "车贷测试企业" + n;
        int uid = AppTestSupport.registeredCompany(mobile, "Abc12345");
        AppTestSupport.enrolled(uid, "companyName", companyName, "companyCode", "91110000" + String.format("%010d", n));
        return new Accounts(baseUrl, companyName, uid);
    }

    /** The administrator adds a clerk (staff) of department 车贷部. */
    Accounts withClerk() throws Exception {
        String mobile = String.format("138%08d", adminUid * 100 + SEQ.incrementAndGet());
        post("company/addBusiMan", "uid", String.valueOf(adminUid), "name", "李办理", "dept", "车贷部", "mobile", mobile,
                "userName", mobile, "isManager", "2");
        JSONObject list = AppTestSupport.post("company/busiManList", "uid", adminUid, "page", 1, "size", 10);
        clerkUid = list.getJSONArray("datas").getJSONObject(0).getIntValue("bmid");
        return this;
    }

    /** The administrator has added a trustee (王受托) and a lender (农业银行). */
    Accounts withTrusteeAndLender() throws Exception {
        AppTestSupport.upload("company/addTrustee", "uid", adminUid, "name", "王受托", "mobile", "13912345678",
                "certNo", "110101199001011237", "@uploadFile1", 0, "@uploadFile2", 0);
        post("company/addLender", "uid", String.valueOf(adminUid), "bankName", "农业银行");
        return this;
    }

    /** The clerk has applied for a proof with one principal (a borrower); returns {ctpId, principalId}. */
    int[] proofOfClerk(String principalName, boolean recorded) throws Exception {
        JSONObject p = AppTestSupport.upload("company/addPrincipal", "uid", clerkUid, "name", principalName,
                "certNo", "110101198506071234", "mobile", "13611112222", "identity", "借款人", "@uploadFile1", 0, "@uploadFile2", 0);
        JSONObject apply = new JSONObject();
        apply.put("amount", "150000");
        apply.put("contractNo", "HT-2026-002");
        apply.put("lender", "农业银行");
        apply.put("trustee", "王受托");
        apply.put("trusteeId", 1);
        apply.put("uid", clerkUid);
        apply.put("principals", new com.alibaba.fastjson.JSONArray().fluentAdd(p));
        JSONObject ctp = AppTestSupport.post("crtCarLoanProof", apply);
        int pid = p.getIntValue("principalId");
        if (recorded) videoRecorded(pid);
        return new int[]{ctp.getIntValue("id"), pid};
    }

    /** The principal's video, uploaded as the recording screen does it. */
    void videoRecorded(int principalId) throws Exception {
        MultipartBody video = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile1", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24})).build();
        call("company/uploadPclVedio", video, "principalId", String.valueOf(principalId), "createTime", "1", "duration", "1000", "filesize", "4");
    }

    /** What the login leaves in the preferences for the administrator (roleCode 1). */
    void loggedInAsAdmin() {
        store(adminUid, 1);
    }

    /** What the login leaves in the preferences for the clerk (roleCode 2). */
    void loggedInAsClerk() {
        store(clerkUid, 2);
    }

    private void store(int uid, int roleCode) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.lordevik.BaseApplication.longUID = uid;
        SharedPreferencesUtils.setParam(c, "uid", String.valueOf(uid));
        SharedPreferencesUtils.setParam(c, "roleCode", roleCode);
        SharedPreferencesUtils.setParam(c, "com_name", companyName);
        SharedPreferencesUtils.setParam(c, "isAdmin", roleCode == 1);
        SharedPreferencesUtils.setParam(c, "isManager", roleCode == 1);
    }

    /**
     * The user answers the card-scan screen that {@code caller} started for a result: types what the scan reads
     * (front: name and ID number; back: nothing) and confirms; the result goes back to the caller.
     */
    static void scanCard(android.app.Activity caller, String name, String certNo) {
        Intent asked = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.app.Activity scan = started(asked);
        type(scan, "姓名", name);
        type(scan, "公民身份号码", certNo);
        type(scan, "签发机关", "某市公安局");
        click(scan, "确定");
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(scan);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(asked, done.getResultCode(), done.getResultIntent());
    }

    /** The user passes the liveness screen that {@code caller} started for a result. */
    static void passLiveness(android.app.Activity caller) {
        Intent asked = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.app.Activity live = started(asked);
        click(live, "完成检测");
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(live);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(asked, done.getResultCode(), done.getResultIntent());
    }

    /**
     * The user passes the app's face-capture screen (liveness.ui.MainActivity) that {@code caller} started for a
     * result: it starts the liveness check, which the user completes, and hands the face back to the caller.
     */
    static void passFaceCheck(android.app.Activity caller) {
        Intent asked = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.app.Activity face = started(asked);
        face.findViewById(com.topca.lordevik.R.id.test).performClick();
        passLiveness(face);
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(face);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(asked, done.getResultCode(), done.getResultIntent());
    }

    /** The phone's cameras (back 0, front 1) and its 480p recording profile, as the device reports them. */
    static void cameras() {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_480P,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(30, android.media.CamcorderProfile.QUALITY_480P,
                        2, 2, 2000000, 30, 640, 480, 3, 96000, 44100, 1));
    }

    /**
     * The user records the statement on the recording screen: starts, reads for a while (the device writes the
     * video where the app told the recorder to), and stops.
     */
    static void recordStatement(android.app.Activity screen) throws Exception {
        recordStatement(screen, null);
    }

    /** Records as above; a given token stands for the screen's access token once it has come, as when it expires. */
    static void recordStatement(android.app.Activity screen, String token) throws Exception {
        android.widget.Button capture = screen.findViewById(com.topca.lordevik.R.id.button_capture);
        capture.performClick();
        for (long end = System.currentTimeMillis() + 10000; !Boolean.TRUE.equals(
                org.robolectric.util.ReflectionHelpers.getField(screen, "isRecording")); Thread.sleep(20)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) throw new AssertionError("the recording did not start");
        }
        com.lordevik.AppTestSupport.tokenArrived(screen); // a spoken statement lasts seconds
        if (token != null) org.robolectric.util.ReflectionHelpers.setField(screen, "token", token);
        android.media.MediaRecorder recorder = org.robolectric.util.ReflectionHelpers.getField(screen, "mMediaRecorder");
        String path = org.robolectric.Shadows.shadowOf(recorder).getOutputPath();
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path,
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        capture.performClick();
    }

    /** Builds and shows the activity that an intent names. */
    @SuppressWarnings("unchecked")
    static android.app.Activity started(Intent intent) {
        try {
            Class<? extends android.app.Activity> cls = (Class<? extends android.app.Activity>)
                    Class.forName(intent.getComponent().getClassName());
            return org.robolectric.Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the field whose hint is {@code hint}, if the screen has one. */
    static void type(android.app.Activity screen, String hint, String text) {
        android.view.View v = find(screen.getWindow().getDecorView(), hint, android.widget.EditText.class);
        if (v != null) ((android.widget.EditText) v).setText(text);
    }

    /** Clicks the button whose text is {@code text}. */
    static void click(android.app.Activity screen, String text) {
        find(screen.getWindow().getDecorView(), text, android.widget.Button.class).performClick();
    }

    private static android.view.View find(android.view.View v, String text, Class<?> kind) {
        if (kind.isInstance(v) && v instanceof android.widget.TextView) {
            android.widget.TextView tv = (android.widget.TextView) v;
            if (text.contentEquals(tv instanceof android.widget.EditText ? String.valueOf(tv.getHint()) : tv.getText())) return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = find(g.getChildAt(i), text, kind);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A backend route called directly, with query parameters and an empty body. */
    JSONObject post(String route, String... query) throws Exception {
        return JSON.parseObject(call(route, RequestBody.create(null, new byte[0]), query));
    }

    String call(String route, RequestBody body, String... query) throws Exception {
        HttpUrl.Builder url = HttpUrl.parse(baseUrl + route).newBuilder();
        for (int i = 0; i < query.length; i += 2) url.addQueryParameter(query[i], query[i + 1]);
        HttpUrl u = url.build();
        return AppTestSupport.send(u.encodedPath().substring(1) + (u.encodedQuery() == null ? "" : "?" + u.encodedQuery()), body).toJSONString();
    }
}
