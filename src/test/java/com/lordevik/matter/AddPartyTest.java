/*
 * Creates a contract matter with a second party added through the ID scan, then reads the parties
 * back from the server. It then reopens the matter screen from the evidence tab to edit that
 * party's phone and finally delete the party. Each change is checked on the server rather than on
 * the screen. The matter's server id comes from the first row of the local CreateMatterDB table.
 */
package com.lordevik.matter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;

/** A party added to a new contract matter with the ID scan, then edited and deleted from the screen of the matter. */
@RunWith(RobolectricTestRunner.class)
public class AddPartyTest extends MatterTestSupport {

    @Test
    public void partyAddedWithTheIdScanThenDeleted() throws Exception {
        Intent apply = newContractMatterWithParty();
        assertEquals(ContractApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The first device row holds the server id used for every server check below.
        CreateMatterDB row = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        JSONArray parties = post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", row.getId()).getJSONArray("roleListViews");
        // Two parties come back, and the scanned one is second, at index 1.
        assertEquals(2, parties.size());
        assertEquals("赵乙方", parties.getJSONObject(1).getString("name"));
        assertEquals("110101198505050044", parties.getJSONObject(1).getString("certNo"));

        ContractApplyActivity work = Robolectric.buildActivity(ContractApplyActivity.class, fromEvidenceTab(apply, row.getId(), 7)).setup().get();
        RecyclerView people = work.findViewById(R.id.rv_person_info);
        // The person list loads asynchronously, so row 1 is clicked only once both rows exist.
        waitLong(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        clickRow(people, 1, R.id.tv_modify_personinfo);
        Intent edit = started();
        assertEquals(AddPersonActivity.class.getName(), edit.getComponent().getClassName());
        AddPersonActivity party = Robolectric.buildActivity(AddPersonActivity.class, edit).setup().get();
        // a person party is edited as a person: its new phone is saved
        ((EditText) party.findViewById(R.id.ed_phone)).setText("13600000005");
        party.findViewById(R.id.save).performClick();
        waitLong(party::isFinishing);
        // Re-read from the server: the phone saved on the screen is stored as the party's mobile.
        assertEquals("13600000005", post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", row.getId())
                .getJSONArray("roleListViews").getJSONObject(1).getString("mobile"));

        // The same row is opened again, this time to delete the party.
        clickRow(people, 1, R.id.tv_modify_personinfo);
        AddPersonActivity again = Robolectric.buildActivity(AddPersonActivity.class, started()).setup().get();
        again.findViewById(R.id.detele_btn).performClick();
        confirmDialog();
        waitLong(again::isFinishing);
        // Only one party remains after the confirmed delete.
        assertEquals(1, post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", row.getId()).getJSONArray("roleListViews").size());
    }
}
