/*
 * Saves a loan matter from the clerk's home screen, then opens its particulars screen and renames
 * the party in the modify screen. It checks on the server that the name changed and that the
 * number stayed as it was. The modify screen's result is passed back to the particulars screen by
 * hand.
 */
package com.lordevik.matter;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.business.R;
import com.business.activity.evidence.ModifyInformationActivity;
import com.business.activity.evidence.ParticularsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A matter made with CreateMatterActivitys, then its basic information edited. */
@RunWith(RobolectricTestRunner.class)
public class ParticularsTest extends MatterTestSupport {

    @Test
    public void otherTemplateMatterThenEditItsInformation() throws Exception {
        Intent particulars = loanMatterSaved(clerkHome());
        // forensicId arrives here as a String extra, hence parseInt; the real-name test reads the
        // same key as an int.
        int id = Integer.parseInt(particulars.getStringExtra("forensicId"));
        assertEquals("钱借款", matter(id).getString("name"));

        ParticularsActivity screen = Robolectric.buildActivity(ParticularsActivity.class, particulars).setup().get();
        screen.findViewById(R.id.img_edit).performClick();
        Intent edit = started();
        assertEquals(ModifyInformationActivity.class.getName(), edit.getComponent().getClassName());
        ModifyInformationActivity modify = Robolectric.buildActivity(ModifyInformationActivity.class, edit).setup().get();
        ((EditText) modify.findViewById(R.id.editparty)).setText("钱大借款");
        modify.findViewById(R.id.btn_save).performClick();
        // The save finishes the screen only after its request completes, so isFinishing is polled.
        waitLong(modify::isFinishing);
        ShadowActivity done = shadowOf(modify);
        // Robolectric does not deliver one activity's result to another, so the result code and
        // intent are copied across.
        shadowOf(screen).receiveResult(edit, done.getResultCode(), done.getResultIntent());
        assertEquals("钱大借款", matter(id).getString("name"));
        assertEquals("13512345678", matter(id).getString("no"));
    }

    /**
     * Queries the server on each call, so the asserts see its current state.
     */
    private static JSONObject matter(int id) throws Exception {
        return post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id);
    }
}
