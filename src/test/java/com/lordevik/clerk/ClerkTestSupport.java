package com.lordevik.clerk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.itrus.raapi.implement.ClientForAndroid;
import com.lordevik.AppTestSupport;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.topca.lordevik.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A certified company and its clerks, made through the backend's own routes (as the administrator's
 * screens would), and the steps a clerk takes on the screens of the first login.
 */
public abstract class ClerkTestSupport extends AppTestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** One clerk of a certified company: its uid, login name (the mobile) and password. */
    protected static class Clerk {
        int uid;
        String mobile, password;
    }

    protected static JSONObject user(Clerk clerk) throws Exception {
        return post("users/getUserInfo", new JSONObject().fluentPut("uid", clerk.uid));
    }

    /** How many certificates the device's key store holds. */
    protected static int certificatesOnTheDevice() {
        return ClientForAndroid.getInstance(RuntimeEnvironment.getApplication()).filterCert("", "", "", 0, 0).length;
    }

    private static String mobile() {
        return String.format("139%08d", SEQ.incrementAndGet());
    }

    /** Registers a company account (SMS code checked) and certifies the company through an agent. */
    protected static int certifiedCompany() throws Exception {
        String mobile = mobile();
        int uid = registeredCompany(mobile, "admin123");
        enrolled(uid, "companyName", "示例贸易有限公司" + mobile, "companyCode", "91110000" + mobile, "operName", "李经办",
                "operCertNo", "330106198505054562", "@uploadFileOper1", 0, "@uploadFileOper2", 0);
        return uid;
    }

    /** A clerk added by the administrator and activated with an SMS code, as the clerk's first steps do. */
    protected static Clerk activatedClerk(int adminUid) throws Exception {
        Clerk clerk = new Clerk();
        clerk.mobile = mobile();
        clerk.password = "clerk123";
        clerk.uid = activatedClerk(adminUid, clerk.mobile, clerk.password, "110101199203030033");
        return clerk;
    }

    /** The clerk's real-name check done earlier (on another device): card images and face through users/addIdentityInfo. */
    protected static void realNamed(Clerk clerk) throws Exception {
        realNamed(clerk.uid, "name", "王办事", "certType", "1", "certNo", "110101199203030033");
    }

    /** The notary's back office sets the clerk's audit state. */
    protected static void audit(Clerk clerk, String checkStatus) throws Exception {
        post("test/auditStaff", new JSONObject().fluentPut("uid", clerk.uid).fluentPut("checkStatus", checkStatus));
    }

    /** From the start (behind the licence check) to the login screen, then logs the clerk in. */
    protected static LoginActivity logIn(Clerk clerk) throws Exception {
        passLicenceCheck();
        // the user allows what the app asks for (camera, storage, microphone, phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(clerk.mobile);
        ((EditText) login.findViewById(R.id.password)).setText(clerk.password);
        // the user types while the screen fetches the server time and the security service's token
        waitUntil(() -> ReflectionHelpers.getField(login, "strToken") != null);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Waits for a dialog showing the text, and returns it. */
    protected static Dialog dialogWith(String text) throws Exception {
        final Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the view showing the text (a button, a list item) inside the dialog. */
    protected static void tap(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView))
            v = (View) v.getParent();
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first view whose text or hint is exactly the text. */
    protected static View find(View root, String text) {
        return find(root, text, TextView.class);
    }

    private static View find(View root, String text, Class<? extends TextView> kind) {
        if (kind.isInstance(root)) {
            TextView tv = (TextView) root;
            if (text.contentEquals(tv.getText()) || (tv.getHint() != null && text.contentEquals(tv.getHint()))) return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text, kind);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Follows a screen started for a result: builds it, lets the user act on it, and hands its result
     * back to the caller.
     */
    protected static <T extends Activity> T forResult(Activity caller, Class<T> screen, UserAction<T> action) throws Exception {
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        action.on(activity);
        waitUntil(activity::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    protected interface UserAction<T> {
        void on(T activity) throws Exception;
    }

    /** Types into the field with the hint (the scan stand-in's fields). */
    protected static void type(Activity a, String hint, String value) {
        ((EditText) find(a.getWindow().getDecorView(), hint, EditText.class)).setText(value);
    }

    protected static void press(Activity a, String text) {
        Button b = (Button) find(a.getWindow().getDecorView(), text);
        assertNotNull(text, b);
        b.performClick();
    }

}
