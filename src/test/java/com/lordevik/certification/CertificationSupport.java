package com.lordevik.certification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.enterpriseCertification.widget.CompanyAnthResultActivity;
import com.lordevik.notarization.enterpriseCertification.widget.CorporateInformationActivity;
import com.lordevik.notarization.enterpriseCertification.widget.HandlingInformationActivity;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise certification screens driven as a user and the device (camera, gallery, ID-card scan) would. */
public abstract class CertificationSupport extends AppTestSupport {

    /** The device: an SD card mounted, and the permissions the login screen asks for already granted. */
    @Before
    public void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * From a filled-in licence step on: 下一步, the legal representative's ID card scanned (front with the given number, back),
     * 下一步, the agent's ID card scanned, 提交认证; returns the result screen it opens.
     */
    protected static CompanyAnthResultActivity certify(BusinessLicenseCertificationActivity licence, String legalRepresentativeId) throws Exception {
        HandlingInformationActivity handling = toAgentStep(licence, legalRepresentativeId);
        handling.findViewById(R.id.click_front_img).performClick();
        scanCard(handling, "李四", "330106198001011235");
        handling.findViewById(R.id.click_back_img).performClick();
        scanBack(handling);
        String ownFolder = handling.getFilesDir().getPath(); // the ID cards' photos stay in the app's own folder
        assertEquals(true, ReflectionHelpers.<String>getField(handling, "corpor_front_path").startsWith(ownFolder));
        assertEquals(true, ReflectionHelpers.<String>getField(handling, "handing_front_path").startsWith(ownFolder));
        handling.findViewById(R.id.next_btn).performClick();
        return open(CompanyAnthResultActivity.class, nextStarted());
    }

    /** From a filled-in licence step to the agent step, the legal representative's ID card scanned on the way. */
    protected static HandlingInformationActivity toAgentStep(BusinessLicenseCertificationActivity licence, String legalRepresentativeId) throws Exception {
        licence.findViewById(R.id.next_btn).performClick();
        CorporateInformationActivity corporate = open(CorporateInformationActivity.class, nextStarted());
        corporate.findViewById(R.id.click_img).performClick();
        scanCard(corporate, "张三", legalRepresentativeId);
        corporate.findViewById(R.id.click_back_img).performClick();
        scanBack(corporate);
        corporate.findViewById(R.id.next_btn).performClick();
        return open(HandlingInformationActivity.class, nextStarted());
    }

    /** The code the backend last sent to the phone (GET test/smsCode). */
    protected static JSONObject smsCode(String phone) throws Exception {
        return lastSms(phone);
    }

    /** Calls a backend route with a JSON body, as the app's JSON calls do; returns the reply. */
    protected static JSONObject call(String route, Object... keyValues) throws Exception {
        return post(route, keyValues);
    }

    /** A company account registered through the backend's routes as RegisterActivity does (SMS code, check, register). */
    protected static int registerCompany(String mobile, String password) throws Exception {
        return registeredCompany(mobile, password);
    }

    /**
     * An enrolment sent as HandlingInformationActivity sends it (company/enroll: the files as parts, the values in the query);
     * the legal representative's ID number decides whether the back office passes it.
     */
    protected static int enrol(int uid, String companyCode, String corpCertNo) throws Exception {
        return enrol(uid, companyCode, corpCertNo, "uploadFileCorp1", "uploadFileCorp2", "uploadFileOper1", "uploadFileOper2", "uploadFileBusiLic");
    }

    /** The same with only the given file parts; returns the HTTP status. */
    protected static int enrol(int uid, String companyCode, String corpCertNo, String... parts) throws Exception {
        String query = "uid=" + uid + "&corpName=" + enc("王五") + "&corpCertType=1&corpCertNo=" + corpCertNo + "&operName=" + enc("赵六")
                + "&operCertNo=330106198505054562&companyName=" + enc("杭州某某贸易有限公司") + "&companyCode=" + companyCode;
        JSONObject files = new JSONObject(true);
        for (String part : parts) files.put("@" + part, jpeg());
        try {
            upload("company/enroll?" + query, files);
            return 200;
        } catch (AssertionError refused) { // "status text (route)"
            return Integer.parseInt(refused.getMessage().substring(0, 3));
        }
    }

    private static String enc(String s) throws Exception {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    /** users/getUserInfo, as the screens ask for it. */
    protected static JSONObject userInfo(int uid) throws Exception {
        return call("users/getUserInfo", "uid", uid);
    }

    /** The app's start behind the licence check: the login screen. */
    protected static LoginActivity start() throws Exception {
        passLicenceCheck();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(LoginActivity.class, nextStarted());
    }

    /** From the app's start (behind the licence check): the login screen, with the account typed in and 登录 pressed. */
    protected static LoginActivity logIn(String mobile, String password) throws Exception {
        LoginActivity login = start();
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** The app's yes/no dialog (SelfDialog) once it shows. */
    protected static Dialog selfDialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.business.R.id.self_dialog_yes) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the started screen the way the system would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName() + " " + intent, type.getName(), String.valueOf(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity started for a result, taken off both of Robolectric's started-activity lists. */
    protected static ShadowActivity.IntentForResult nextForResult(Activity from) throws Exception {
        Intent started = nextStarted();
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(forResult);
        assertEquals(started.toUri(0), forResult.intent.toUri(0));
        return forResult;
    }

    /** Picks a row of the camera / album pop-up. */
    protected static void popupRow(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up", popup);
        popup.getContentView().findViewById(id).performClick();
    }

    /** The camera app: takes a picture and returns it as the small bitmap in "data" (no EXTRA_OUTPUT given). */
    protected static void takePhoto(Activity from) throws Exception {
        ShadowActivity.IntentForResult camera = nextForResult(from);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        shadowOf(from).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ShadowLooper.idleMainLooper();
    }

    /** The user backs out of the camera or the gallery: no picture comes back. */
    protected static void cancelPicture(Activity from) throws Exception {
        shadowOf(from).receiveResult(nextForResult(from).intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The gallery: a picture stored in the device's media store (Robolectric's media provider, the file written where it says),
     * which the user picks; its bytes are served to the app through the resolver's shadow.
     */
    protected static void pickFromGallery(Activity from) throws Exception {
        ShadowActivity.IntentForResult pick = nextForResult(from);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ContentResolver resolver = from.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "licence.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(pick.intent.getData(), values);
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(jpeg());
            }
        }
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(jpeg()));
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowLooper.idleMainLooper();
    }

    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The ID-card scan screen, front: the user types the name and number the scan reads and confirms. */
    protected static void scanCard(Activity from, String name, String idNumber) throws Exception {
        scan(from, "确定", "姓名", name, "公民身份号码", idNumber);
    }

    /** The ID-card scan screen, back: issuing authority and validity, confirmed. */
    protected static void scanBack(Activity from) throws Exception {
        scan(from, "确定", "签发机关", "某市公安局", "有效期限", "2015.01.01-2035.01.01");
    }

    /** The ID-card scan screen, cancelled. */
    protected static void cancelScan(Activity from) throws Exception {
        scan(from, "取消");
    }

    /** Opens the scan screen the caller started, fills the fields named by their hints, presses the button; the result goes back. */
    private static void scan(Activity from, String press, String... hintsAndValues) throws Exception {
        ShadowActivity.IntentForResult scan = nextForResult(from);
        Activity screen = Robolectric.buildActivity(Class.forName(scan.intent.getComponent().getClassName()).asSubclass(Activity.class), scan.intent)
                .setup().get();
        for (int i = 0; i < hintsAndValues.length; i += 2) field(screen, hintsAndValues[i]).setText(hintsAndValues[i + 1]);
        button(screen.getWindow().getDecorView(), press).performClick();
        shadowOf(from).receiveResult(scan.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static EditText field(Activity screen, String hint) {
        View v = find(screen.getWindow().getDecorView(), hint, EditText.class);
        assertNotNull("no field " + hint, v);
        return (EditText) v;
    }

    protected static Button button(View root, String text) {
        View v = find(root, text, Button.class);
        assertNotNull("no button " + text, v);
        return (Button) v;
    }

    private static View find(View v, String text, Class<? extends TextView> type) {
        if (type.isInstance(v)) {
            TextView t = (TextView) v;
            if (text.equals(String.valueOf(type == EditText.class ? t.getHint() : t.getText()))) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }
}
