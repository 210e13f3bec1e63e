/*
 * Adds a company party to a new contract matter through AddPersonActivity, with a representative's
 * ID scan and a licence photo from the camera. It then reopens the matter from the evidence tab
 * twice to edit that party. After each save, party() reads the backend's copy: the licence URI
 * must stay when only the company name changes, and must change when a new photo is taken.
 * editParty and takePhoto each rely on started() returning the intent that the previous click
 * launched.
 */
package com.lordevik.matter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.business.R;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A company party added with its licence photo, then edited without and with a new licence photo. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPartyTest extends MatterTestSupport {

    @Test
    public void companyPartyAddedThenModifiedWithAndWithoutAFile() throws Exception {
        // newContractMatter returns the AddPersonActivity intent after the bound role is already
        // filled, so the party added here becomes the matter's second role.
        AddPersonActivity add = Robolectric.buildActivity(AddPersonActivity.class, newContractMatter()).setup().get();
        add.findViewById(R.id.tv_organization).performClick();
        // Each pick needs its own click first, because pickFromPopup reads whichever pop-up window
        // the screen showed last.
        pickFromPopup("企业");
        add.findViewById(R.id.tv_role).performClick();
        pickFromPopup("乙方");
        add.findViewById(R.id.tv_Document_type).performClick();
        pickFromPopup("身份证");
        ((EditText) add.findViewById(R.id.ed_company_name)).setText("乙方贸易有限公司");
        add.findViewById(R.id.tv_1).performClick();
        // The front scan supplies a name and an ID number; the back scan, called with nulls, types
        // issuing authority and validity instead.
        scanIdCard(add, "钱法人", "110101197707070055");
        add.findViewById(R.id.tv_2).performClick();
        // scanIdCard also confirms the dialog shown after the result returns, so the form is ready
        // for the next field.
        scanIdCard(add, null, null);
        add.findViewById(R.id.tv_3).performClick();
        // tv_3 starts the camera; takePhoto answers that intent with a thumbnail bitmap.
        takePhoto(add);
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13600000005");
        add.findViewById(R.id.save).performClick();
        // Saving opens ContractApplyActivity; this intent becomes the base each edit reopens the
        // matter from.
        Intent apply = started();
        assertEquals(ContractApplyActivity.class.getName(), apply.getComponent().getClassName());

        // The locally stored matter row carries the id that the backend queries below take.
        int id = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getId();
        JSONObject party = party(id);
        assertEquals("乙方贸易有限公司", party.getString("companyName"));
        assertEquals("钱法人", party.getString("name"));
        // Kept so that both edits can be compared against the first upload's URI.
        String licence = party.getString("busiLicUri");
        assertNotNull(licence);

        // edited without a new photo: only the fields change
        AddPersonActivity edit = editParty(apply, id);
        ((EditText) edit.findViewById(R.id.ed_company_name)).setText("乙方商贸有限公司");
        edit.findViewById(R.id.save).performClick();
        // The screen finishes only after its save request returns, so the backend is read after
        // that.
        waitLong(edit::isFinishing);
        assertEquals("乙方商贸有限公司", party(id).getString("companyName"));
        // An unchanged URI shows that saving without a photo leaves the stored licence in place.
        assertEquals(licence, party(id).getString("busiLicUri"));

        // edited with a new licence photo
        edit = editParty(apply, id);
        edit.findViewById(R.id.tv_3).performClick();
        takePhoto(edit);
        edit.findViewById(R.id.save).performClick();
        waitLong(edit::isFinishing);
        // A different URI proves the second photo replaced the licence, while the earlier name
        // edit is kept.
        assertNotEquals(licence, party(id).getString("busiLicUri"));
        assertEquals("乙方商贸有限公司", party(id).getString("companyName"));
    }

    /** The camera the screen opened: the user takes the photo; its thumbnail goes back as the camera app returns it. */
    private static void takePhoto(android.app.Activity screen) throws Exception {
        // The camera intent is the next started activity after the click; checking its action
        // prevents consuming some other screen's intent.
        Intent camera = started();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // A small bitmap under "data" has the shape of the thumbnail a camera app returns.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, result);
        // Runs the work the result handler posted before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static AddPersonActivity editParty(Intent apply, int id) throws Exception {
        // Template 7 is the contract template that the shared setup gave a bound-role candidate.
        ContractApplyActivity work = Robolectric.buildActivity(ContractApplyActivity.class, fromEvidenceTab(apply, id, 7)).setup().get();
        RecyclerView people = work.findViewById(R.id.rv_person_info);
        // Two rows means the bound role and the added party have both loaded; row 1 is the party.
        waitLong(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        clickRow(people, 1, R.id.tv_modify_personinfo);
        // The modify click starts AddPersonActivity for that party, and the edit screen is built
        // from that intent.
        return Robolectric.buildActivity(AddPersonActivity.class, started()).setup().get();
    }

    private static JSONObject party(int id) throws Exception {
        // Index 1 of roleListViews matches row 1 of the list, the party after the bound role.
        return post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id).getJSONArray("roleListViews").getJSONObject(1);
    }
}
