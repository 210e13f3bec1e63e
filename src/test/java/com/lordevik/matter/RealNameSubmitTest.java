/*
 * Taps the "实名认证" (real-name verification) module on the clerk's home screen and adds a party to
 * be verified, using two ID-card scans and a phone number. It then submits the matter. The submit
 * opens the face-check MainActivity, which opens LivenessActivity. The test returns each result by
 * hand, innermost first, and checks that CertifiCationActivity starts and that the server's RNC
 * record holds the scanned name.
 */
package com.lordevik.matter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.business.R;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.certifiCation.CertifiCationActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.liveness.ui.MainActivity;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The real-name (SMRZ) matter's party added with the ID scan, then submitted through the party's face check. */
@RunWith(RobolectricTestRunner.class)
public class RealNameSubmitTest extends MatterTestSupport {

    @Test
    public void theSubmitChecksThePartysFaceThenFinishesTheMatter() throws Exception {
        tapModule(clerkHome(), "实名认证");
        Intent next = started();
        assertEquals(AddPersonActivity.class.getName(), next.getComponent().getClassName());
        AddPersonActivity add = Robolectric.buildActivity(AddPersonActivity.class, next).setup().get();
        add.findViewById(R.id.tv_role).performClick();
        // "被核验人" is the person being verified.
        pickFromPopup("被核验人");
        add.findViewById(R.id.tv_1).performClick();
        // Only the first scan passes a name and ID number; the final assert on the server's RNC
        // record checks that name.
        scanIdCard(add, "孙核验", "110101197707070055");
        add.findViewById(R.id.tv_2).performClick();
        scanIdCard(add, null, null);
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13600000005");
        add.findViewById(R.id.save).performClick();
        Intent apply = started();
        assertEquals(ContractApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The new matter's id comes as an int extra, with 0 when it is absent; it keys the RNC
        // query at the end.
        int forensicId = apply.getIntExtra("forensicId", 0);

        ContractApplyActivity matter = Robolectric.buildActivity(ContractApplyActivity.class, apply).setup().get();
        // the matter arrives from the server (a real-name matter's screen shows nothing of it to wait on)
        waitLong(() -> ReflectionHelpers.getField(matter, "mattersInfoResponse") != null);
        View submit = matter.findViewById(R.id.bn_submit);
        submit.performClick();
        Intent asked = started();
        assertEquals(MainActivity.class.getName(), asked.getComponent().getClassName());
        Activity face = Robolectric.buildActivity(MainActivity.class, asked).setup().get();
        // The face-check screen's button id lives in another package's R class.
        face.findViewById(com.topca.lordevik.R.id.test).performClick();
        Intent detect = started();
        Activity live = Robolectric.buildActivity(LivenessActivity.class, detect).setup().get();
        // The liveness screen is driven by finding and clicking the view with the text "完成检测"
        // (finish detection).
        clickText(live.getWindow().getDecorView(), "完成检测");
        // Results go innermost first: the liveness result goes to the face screen, and only after
        // that is the face screen's own result read and passed to the matter screen.
        shadowOf(face).receiveResult(detect, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        shadowOf(matter).receiveResult(asked, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());

        // The intent the matter screen starts once it has handled the face-check result.
        Intent result = started();
        assertEquals(CertifiCationActivity.class.getName(), result.getComponent().getClassName());
        JSONObject rnc = post("clerk/customer/getPartiesRNCInfo", "forensicId", forensicId);
        assertEquals("2", rnc.getString("frResult"));
        assertEquals("孙核验", rnc.getString("name"));
    }
}
