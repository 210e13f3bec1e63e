package com.lordevik.evidence;

import com.alibaba.fastjson.JSONObject;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.business.base.Init;
import com.lordevik.AppTestSupport;
import com.lordevik.BaseApplication;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.lordevik.ui.fragment.EvidenceFragment;
import com.lordevik.ui.fragment.NewBidFragment;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The state the evidence tests start from (behind the licence check), made through the backend's own routes (a registered and certified
 * company, its clerk, matters and evidence) and the preferences a clerk's login leaves in the app.
 */
abstract class EvidenceTestSupport extends AppTestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();

    int adminUid;
    int clerkUid;
    String clerkMobile;

    /** Behind the licence check, a company admin (registered after an SMS check, company certified) and one clerk added by the admin. */
    @Before
    public void company() throws Exception {
        passLicenceCheck();
        int n = SEQ.incrementAndGet();
        String adminMobile = String.format("139%08d", n);
        clerkMobile = String.format("138%08d", n);
        adminUid = registeredCompany(adminMobile, "pass1234");
        enrolled(adminUid, "companyName", "测试企业" + n, "companyCode", "91110000" + String.format("%010d", n), "corpName", "张三");
        post("company/addBusiMan", new JSONObject().fluentPut("uid", adminUid).fluentPut("name", "李四")
                .fluentPut("mobile", clerkMobile).fluentPut("dept", "业务部"));
        clerkUid = post("users/companyLogin", new JSONObject().fluentPut("username", clerkMobile)
                .fluentPut("password", clerkMobile.substring(5))).getIntValue("id");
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
    int evidence(int forensicId, String type, String status, byte[] data) throws Exception {
        return evidence(forensicId, type, status, data, "&efFlag=1");
    }

    /** An encrypted (efFlag 2) matter evidence, its SM4 key wrapped as secKey; returns its id. */
    int encryptedEvidence(int forensicId, String type, String status, byte[] data, String secKey) throws Exception {
        return evidence(forensicId, type, status, data, "&efFlag=2&efSymmetricKey=" + secKey);
    }

    /** An encrypted matter evidence as the app uploads it: the SM4 key, SM2-wrapped for the company's certificate, as efKeyEnc. */
    int encryptedEvidence(int forensicId, String type, byte[] data, String keyEnc) throws Exception {
        return evidence(forensicId, type, "2", data, "&efFlag=2&efKeyEnc=" + java.net.URLEncoder.encode(keyEnc, "UTF-8"));
    }

    private int evidence(int forensicId, String type, String status, byte[] data, String flags) throws Exception {
        RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), data);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile", "ev." + type.toLowerCase(), file).build();
        String q = "clerk/customer/uploadMattersEvidence?uid=" + clerkUid + "&forensicId=" + forensicId + "&type=" + type
                + "&evname=证据&status=" + status + flags + "&createTime=2026-01-01 10:00:00&fixtime=2026-01-01 10:00:00";
        return send(q, body).getIntValue("id");
    }

    /** Submits a matter for storage (stage 2 or 3 by its template). */
    void finish(int forensicId) throws IOException {
        post("clerk/customer/finishMatters", new JSONObject().fluentPut("id", forensicId).fluentPut("uid", clerkUid));
    }

    /** The clerk's real-name check (ID card both sides and face), as the staff gate sends it; returns the person DID. */
    String realName() throws Exception {
        return realNamed(clerkUid, "name", "李四", "certNo", "110101199202022345").getString("personDID");
    }

    /** A certificate application for a stored matter, as ChuZhenSecond sends it. */
    void apply(int forensicId, String purpose) throws IOException {
        post("clerk/customer/successProof", new JSONObject().fluentPut("forensicId", forensicId).fluentPut("proposerId", clerkUid)
                .fluentPut("purpose", purpose).fluentPut("copyNum", 1).fluentPut("copyCost", 20).fluentPut("notarialCost", 1000)
                .fluentPut("totalCost", 1020).fluentPut("matter", "保全证据公证").fluentPut("language", "中文").fluentPut("useState", "中国"));
    }

    /** What a clerk's login leaves in the preferences (LoginActivity.showUserInfor and the staff gates). */
    void loggedInAsClerk(String appstyle) {
        loggedIn(clerkUid, false, appstyle);
    }

    void loggedInAsAdmin(String appstyle) {
        loggedIn(adminUid, true, appstyle);
    }

    private void loggedIn(int uid, boolean admin, String appstyle) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        if (!admin) new Init().setMobile(c, clerkMobile);
        SharedPreferencesUtils.setParam(c, "uid", String.valueOf(uid));
        SharedPreferencesUtils.setParam(c, "isAdmin", admin);
        SharedPreferencesUtils.setParam(c, "Appstyle", appstyle);
        SharedPreferencesUtils.setParam(c, "scode", "JR");
        if (!admin) BaseApplication.isNeedRefresh = true; // LoginActivity sets it on a clerk's way to the home
    }

    /** The home's evidence tab (bottom tab 1), then the list under the given top tab, as the user picks them. */
    static RecyclerView evidenceList(RestructureMainActivity home, int tab) {
        return list(home, 1, EvidenceFragment.class, tab);
    }

    /** The home's applications tab (bottom tab 2), then the list under the given top tab. */
    static RecyclerView applicationList(RestructureMainActivity home, int tab) {
        return list(home, 2, NewBidFragment.class, tab);
    }

    private static RecyclerView list(RestructureMainActivity home, int bottomTab, Class<?> host, int tab) {
        ((ViewPager) home.findViewById(R.id.vp_content)).setCurrentItem(bottomTab);
        Fragment hosting = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (host.isInstance(f)) hosting = f;
        ((TabLayout) hosting.getView().findViewById(R.id.tab_ly)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        ViewPager pages = hosting.getView().findViewById(R.id.mian_content_vp);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    /** The app's start (hosts from the stored notary config; it opens the login), then the staff home a login opens. */
    static RestructureMainActivity startAtHome() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        return Robolectric.buildActivity(RestructureMainActivity.class).setup().get();
    }

    /** The titles of a list's rows once it holds the given number. */
    static List<String> rows(RecyclerView list, int count) throws Exception {
        return rows(list, count, R.id.lmi_title);
    }

    static List<String> rows(RecyclerView list, int count, int textId) throws Exception {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets a frame lay the list out
            return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return out;
    }

    /** Whether the screen shows a view with this text (a progress overlay, a label). */
    static boolean shows(android.app.Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A device with a fingerprint sensor, a screen lock and an enrolled finger. */
    static ShadowFingerprintManager fingerprintDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** A backend route with a JSON body; an IOException "status text" when it refuses. */
    JSONObject post(String path, JSONObject body) throws IOException {
        try {
            return AppTestSupport.post(path, body);
        } catch (Exception | AssertionError e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
