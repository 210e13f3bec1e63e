/*
 * Robolectric tests of adding a trustee as the logged-in administrator. The trustee's ID card is
 * scanned on both sides, and the scan fills in the name. The add screen checks the phone, then the
 * ID number, then the card sides before anything is sent. The first test follows the chooser
 * through to the success screen, then reads the backend's trustee list to find the record. The
 * second test triggers each refusal toast in turn.
 */
package com.lordevik.carloan;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.notarization.personnelManagement.widget.AddPersonnelActivity;
import com.lordevik.notarization.personnelManagement.widget.AddTrusteeActivity;
import com.lordevik.notarization.personnelManagement.widget.AddTrusteeSuccessActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** The administrator adds a trustee, from the add-personnel chooser started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class TrusteeTest extends AppTestSupport {
    /**
     * Backend client logged in as admin; its adminUid scopes the trustee-list query.
     */
    private Accounts accounts;

    @Before
    public void loggedInAdmin() throws Exception {
        Accounts.freshInstall();
        passLicenceCheck();
        Accounts.appStarted();
        accounts = Accounts.company(server.baseUrl());
        accounts.loggedInAsAdmin();
        // External storage is reported as mounted, yet the card photo is still expected under the
        // app's files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void adminAddsATrusteeFromTheScannedCard() throws Exception {
        AddPersonnelActivity chooser = Robolectric.buildActivity(AddPersonnelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPersonnelActivity.class)).setup().get();
        // The trustee arrow on the chooser starts the add screen, whose intent is taken from
        // nextStarted.
        chooser.findViewById(R.id.arrow_right_trustee).performClick();
        AddTrusteeActivity add = Robolectric.buildActivity(AddTrusteeActivity.class, nextStarted()).setup().get();
        add.findViewById(R.id.click_front_img).performClick();
        // The front scan supplies the name and ID number; the back scan supplies neither.
        Accounts.scanCard(add, "王受托", "110101199001011237");
        add.findViewById(R.id.click_back_img).performClick();
        Accounts.scanCard(add, null, null);
        assertEquals("王受托", ((EditText) add.findViewById(R.id.trustee_name)).getText().toString());
        assertEquals(true, ReflectionHelpers.<String>getField(add, "trustee_front_path").startsWith(add.getFilesDir().getPath())); // the card's photo stays in the app's own folder
        ((EditText) add.findViewById(R.id.trustee_phone)).setText("13912345678");
        // With a valid phone and both sides scanned, next leads to the success screen and the
        // success toast.
        add.findViewById(R.id.next_btn).performClick();
        Intent next = nextStarted();
        assertEquals(AddTrusteeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("添加受托人成功", ShadowToast.getTextOfLatestToast());

        // The list is queried with an empty name, page 1 and size 10 for the admin, and the new
        // trustee must be its first entry.
        JSONObject list = JSONObject.parseObject(accounts.call("company/trusteeList", RequestBody.create(
                MediaType.parse("application/json"), "{\"name\":\"\",\"page\":1,\"size\":10,\"uid\":" + accounts.adminUid + "}")));
        assertEquals("王受托", list.getJSONArray("data").getJSONObject(0).getString("name"));
    }

    @Test
    public void aTrusteeNeedsAValidPhoneAnIdNumberOf18AndBothSidesOfTheCard() throws Exception {
        AddTrusteeActivity add = Robolectric.buildActivity(AddTrusteeActivity.class).setup().get();
        add.findViewById(R.id.click_front_img).performClick();
        // A 17-digit number is scanned and only the front side is taken, so three checks can fail
        // one after another.
        Accounts.scanCard(add, "王受托", "11010119900101123");
        ((EditText) add.findViewById(R.id.trustee_phone)).setText("12345678901");
        // The phone is checked first: the toast concerns the phone even though the ID number is
        // also wrong.
        add.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.trustee_phone)).setText("13912345678");
        // With a valid phone, the 17-digit ID number is refused next.
        add.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.trustee_ID)).setText("110101199001011237");
        // Once an 18-digit number is typed, the missing back side is the last refusal.
        add.findViewById(R.id.next_btn).performClick();
        assertEquals("请上传正面或反面照", ShadowToast.getTextOfLatestToast());
    }
}
