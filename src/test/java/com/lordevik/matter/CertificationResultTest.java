/*
 * Creates two finished real-name matters through the backend routes, one with a face-check file
 * and one without. It then opens each matter in CertifiCationActivity by its forensicId and reads
 * the result label the screen fills in. realNameMatter returns the new matter's id, which
 * resultShown passes as the intent extra. Every request uses clerkUid, so the shared setup must
 * already have signed the clerk in.
 */
package com.lordevik.matter;

import android.content.Intent;
import android.widget.TextView;

import com.business.R;
import com.business.activity.certifiCation.CertifiCationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The real-name result of a finished real-name matter, as its evidence-tab item opens it. */
@RunWith(RobolectricTestRunner.class)
public class CertificationResultTest extends MatterTestSupport {

    @Test
    public void passedAndFailedFaceChecks() throws Exception {
        // Each call creates its own matter, so each assertion reads the label for a different
        // forensicId on the same backend.
        assertEquals("认证成功", resultShown(realNameMatter(true)));
        assertEquals("认证失败", resultShown(realNameMatter(false)));
    }

    /** A real-name matter (template 6) as the clerk's earlier work left it on the backend: the party, its face check, finished. */
    private static int realNameMatter(boolean withFace) throws Exception {
        // The forensicId returned here is the key that the participant, face-check and finish
        // requests, and later the screen, all use.
        int id = post("clerk/customer/createMatters", "uid", clerkUid, "customerModelId", 6, "name", "实名认证", "type", "SMRZ").getIntValue("forensicId");
        int pid = upload("clerk/customer/addMattersPersonalParticipator", "uid", clerkUid, "forensicId", id, "role", "被核验人",
                "name", "孙核验", "certNo", "110101197707070055", "@uploadFile1", 0, "@uploadFile2", 0).getIntValue("personInfoId");
        // Only the biometric file differs between the branches; the test expects 认证失败 when none
        // was sent.
        if (withFace) {
            upload("clerk/customer/participatorRna", "uid", clerkUid, "forensicId", id, "personInfoId", pid, "@biometricFile", 0);
        } else {
            upload("clerk/customer/participatorRna", "uid", clerkUid, "forensicId", id, "personInfoId", pid);
        }
        // Finishing runs after the face check, so the screen opens a finished matter whose check
        // is already recorded.
        post("clerk/customer/finishMatters", "uid", clerkUid, "id", id);
        return id;
    }

    private static String resultShown(int forensicId) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CertifiCationActivity.class).putExtra("forensicId", forensicId);
        CertifiCationActivity screen = Robolectric.buildActivity(CertifiCationActivity.class, open).setup().get();
        TextView info = screen.findViewById(R.id.tv_info);
        // The info text appears only after the screen's own backend call returns, so both views
        // are read only once it is non-empty.
        waitLong(() -> info.getText().length() > 0);
        // Confirms the screen loaded this matter's party before its result label is trusted.
        assertTrue(info.getText().toString().contains("姓名:孙核验"));
        return ((TextView) screen.findViewById(R.id.tv_anth_result)).getText().toString();
    }
}
