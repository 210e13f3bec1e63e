/*
 * Runs the add-party screen and the contract-apply screen under Robolectric with the active
 * network set to none. It checks that adding, editing and deleting a party changes only the
 * roleListViews array in the matter JSON of the local CreateMatterDB row. Throughout, the server's
 * getMattersInfo keeps listing one party. Each step builds its screen from the intent the previous
 * screen started, so the steps must run in this order. localParties rereads the row, editParty
 * reopens the apply screen and taps a row's modify control, and takePhoto answers a camera
 * request.
 */
package com.lordevik.matter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.business.R;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline, a party added, edited and deleted with no network, kept only in the matter's CreateMatterDB row. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePartyTest extends MatterTestSupport {

    @Test
    public void partyAddedEditedAndDeletedOffline() throws Exception {
        Intent next = newContractMatter();
        // The row id is read before the network goes down and names the same matter for the later
        // getMattersInfo queries to the server.
        int id = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getId();
        // the network drops
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // setup() runs create, start and resume, so the views exist and respond to clicks.
        AddPersonActivity add = Robolectric.buildActivity(AddPersonActivity.class, next).setup().get();
        add.findViewById(R.id.tv_organization).performClick();
        // The popup choices are "个人" (individual) for the organization type and "乙方" (party B) for
        // the role.
        pickFromPopup("个人");
        add.findViewById(R.id.tv_role).performClick();
        pickFromPopup("乙方");
        // no ID scan without the network: the name and number typed, the card photographed
        ((EditText) add.findViewById(R.id.ed_name)).setText("孙乙方");
        ((EditText) add.findViewById(R.id.ed_Id_no)).setText("110101198808080066");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13600000006");
        // Each photo slot starts a camera request that takePhoto answers, so the second slot is
        // clicked only after the first photo has been returned.
        add.findViewById(R.id.tv_1).performClick();
        takePhoto(add);
        add.findViewById(R.id.tv_2).performClick();
        takePhoto(add);
        add.findViewById(R.id.save).performClick();
        Intent apply = started();
        assertEquals(ContractApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The save happened offline, so the apply screen is started with isLocal set and works
        // from the local row.
        assertTrue(apply.getBooleanExtra("isLocal", false));
        JSONArray local = localParties();
        // the row keeps the parties added on this device; the bound one is on the server
        assertEquals(1, local.size());
        assertEquals("孙乙方", local.getJSONObject(0).getString("name"));
        // A personInfoId of 0 means the party has no server id, which fits with it never being
        // sent.
        assertEquals(0, local.getJSONObject(0).getIntValue("personInfoId"));
        // A count of 1 here and again after the delete shows that the server's party list never
        // changed while offline.
        assertEquals(1, post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id).getJSONArray("roleListViews").size());

        // edited offline: only the local row changes
        AddPersonActivity edit = editParty(apply);
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("13600000007");
        edit.findViewById(R.id.save).performClick();
        // apply is replaced each round because editParty builds its screens from the newest
        // intent.
        apply = started();
        assertEquals(ContractApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("13600000007", localParties().getJSONObject(0).getString("mobile"));

        // deleted offline
        edit = editParty(apply);
        edit.findViewById(R.id.detele_btn).performClick();
        // The delete waits on a confirmation dialog; only once it is confirmed does the edit
        // screen finish and the row lose the party.
        confirmDialog();
        assertTrue(edit.isFinishing());
        assertEquals(0, localParties().size());
        assertEquals(1, post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id).getJSONArray("roleListViews").size());
    }

    /**
     * Reads and parses the first row on every call, so each assert sees what the last screen wrote
     * and not an earlier snapshot.
     */
    private static JSONArray localParties() throws Exception {
        return JSON.parseObject(BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getMatterJson()).getJSONArray("roleListViews");
    }

    private static AddPersonActivity editParty(Intent apply) throws Exception {
        ContractApplyActivity work = Robolectric.buildActivity(ContractApplyActivity.class, apply).setup().get();
        RecyclerView people = work.findViewById(R.id.rv_person_info);
        // The person list fills after setup, so the test polls for rows before clicking one;
        // clicking earlier would find no row to tap.
        waitLong(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        clickRow(people, people.getAdapter().getItemCount() - 1, R.id.tv_modify_personinfo);
        return Robolectric.buildActivity(AddPersonActivity.class, started()).setup().get();
    }

    /** The camera the screen opened: the user takes the photo; its thumbnail goes back as the camera app returns it. */
    private static void takePhoto(android.app.Activity screen) throws Exception {
        Intent camera = started();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // No camera runs under Robolectric, so the result is handed over directly: RESULT_OK and a
        // 40 by 30 ARGB_8888 bitmap under the "data" extra.
        shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // Runs the work the result posted to the main looper, so the photo is in place before the
        // test clicks on.
        ShadowLooper.idleMainLooper();
    }
}
