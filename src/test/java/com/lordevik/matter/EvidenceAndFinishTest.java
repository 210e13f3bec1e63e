/*
 * Three tests, each on a fresh matter. The first deletes an uploaded evidence by long press in
 * ContractApplyActivity's record list. The second has the clerk submit a loan matter created
 * through CreateMatterActivitys on its ParticularsActivity page. The third has the administrator
 * complete storage after the clerk's review submit. Evidence is placed on the backend with upload
 * rather than through the capture screens, so each screen opens with exactly one record.
 */
package com.lordevik.matter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.business.base.Init;
import com.lordevik.utils.SharedPreferencesUtils;
import org.robolectric.RuntimeEnvironment;

import com.business.R;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.evidence.ParticularsActivity;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The clerk deletes an evidence of the matter, or submits a matter on its matter page; the administrator finishes it. */
@RunWith(RobolectricTestRunner.class)
public class EvidenceAndFinishTest extends MatterTestSupport {

    @Test
    public void evidenceDeletedWithALongPress() throws Exception {
        Intent apply = newContractMatterWithParty();
        int id = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getId();
        // the contract photo the clerk captured, as its upload reaches the backend (with the capture time it is matched by)
        upload("clerk/customer/uploadMattersEvidence", "uid", clerkUid, "forensicId", id, "type", "PZ", "evname", "合同照片",
                "status", "2", "createTime", System.currentTimeMillis(), "@uploadFile", 0);

        // Reopening from the server's copy makes the record list load the uploaded evidence from
        // the backend.
        ContractApplyActivity work = Robolectric.buildActivity(ContractApplyActivity.class, fromEvidenceTab(apply, id, 7)).setup().get();
        RecyclerView records = work.findViewById(R.id.rv_contract_records);
        // One record means the evidence has loaded.
        waitLong(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        // The list must be laid out before findViewHolderForAdapterPosition can return a holder
        // for row 0.
        layout(records);
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_evidence).performLongClick();
        // The long press asks for confirmation, and confirmDialog presses its positive button.
        confirmDialog();
        // Deletion is awaited on the backend first, then in the screen's list, since both update
        // asynchronously.
        waitLong(() -> post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id).getJSONArray("mattersEvidence").isEmpty());
        waitLong(() -> records.getAdapter().getItemCount() == 0);
    }

    @Test
    public void clerkSubmitsALoanMatterOnItsMatterPage() throws Exception {
        Intent particulars = loanMatterSaved(clerkHome());
        // The page's intent carries forensicId as a string extra, hence the parse.
        int id = Integer.parseInt(particulars.getStringExtra("forensicId"));
        // the contract photo as the matter page's row uploads it (its status is always "1")
        upload("clerk/customer/uploadMattersEvidence", "uid", clerkUid, "forensicId", id, "type", "PZ", "evname", "合同照片",
                "status", "1", "createTime", System.currentTimeMillis(), "@uploadFile", 0);
        ParticularsActivity page = Robolectric.buildActivity(ParticularsActivity.class, particulars).setup().get();
        android.widget.ListView rows = page.findViewById(R.id.listevidence);
        // Waits until the page shows the single uploaded record before submitting.
        waitLong(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        Button submit = page.findViewById(R.id.btn_submit);
        submit.performClick();
        // The label turning to 出证 is the signal that the submission has completed.
        waitLong(() -> "出证".contentEquals(submit.getText()));
        JSONObject done = post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id);
        // The loan path ends at the same stage "2" and status "4" as the contract path.
        assertEquals("2", done.getString("stage"));
        assertEquals("4", done.getString("status"));
    }

    @Test
    public void administratorFinishesTheMatter() throws Exception {
        Intent apply = newContractMatterWithParty();
        int id = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getId();
        upload("clerk/customer/uploadMattersEvidence", "uid", clerkUid, "forensicId", id, "type", "PZ", "evname", "合同照片",
                "status", "2", "createTime", System.currentTimeMillis(), "@uploadFile", 0);
        // The review submit goes straight to the backend route, so the administrator opens a
        // matter already waiting for storage.
        post("clerk/customer/commitForensicCheck", "uid", clerkUid, "id", id); // the clerk's submit for review (ContractApplyTest)
        // the administrator's login leaves its own uid, mobile and the admin flag
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uid", String.valueOf(adminUid));
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isAdmin", true);
        // The mobile is set as well, because the SMS proof below looks up the code sent to the
        // administrator's number.
        Init.getInstance().setMobile(RuntimeEnvironment.getApplication(), ADMIN_MOBILE);

        ContractApplyActivity view = Robolectric.buildActivity(ContractApplyActivity.class,
                fromEvidenceTab(apply, id, 7).putExtra("uid", adminUid).putExtra("isAdmin", true)).setup().get();
        Button submit = view.findViewById(R.id.bn_submit);
        // After review, the administrator's screen offers 提交存证 once the matter has loaded.
        waitLong(() -> submit.getVisibility() == View.VISIBLE && "提交存证".contentEquals(submit.getText()));
        submit.performClick();
        // Passing ADMIN_MOBILE makes proveWithSms read the code that was sent to the
        // administrator.
        proveWithSms(view, ADMIN_MOBILE);
        waitLong(() -> submit.getVisibility() == View.GONE);
        // Read with the clerk's uid, since the matter belongs to the clerk's company.
        JSONObject done = post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id);
        assertEquals("2", done.getString("stage"));
        assertEquals("4", done.getString("status"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.bn_outbid).getVisibility());
    }
}
