/*
 * Drives a contract matter through ContractApplyActivity's submit button, whose label moves from
 * 提交审核 to 提交存证. After each step it checks the backend's checkStatus, stage and status. In the
 * administrator test, the admin identity is set through stored preferences and intent extras, and
 * the add-party and modify-contract controls must start nothing. Both tests begin from
 * newContractMatterWithParty, so the matter already holds its bound role and a second party.
 */
package com.lordevik.matter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;


import com.alibaba.fastjson.JSONObject;
import com.business.R;
import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.BaseApplication;
import com.lordevik.utils.SharedPreferencesUtils;
import android.support.v7.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import com.lordevik.base.requestBean.CreateMatterDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The clerk works on the contract matter (submits it for review, then for storage); the administrator only views it. */
@RunWith(RobolectricTestRunner.class)
public class ContractApplyTest extends MatterTestSupport {

    @Test
    public void submitForReviewThenSubmit() throws Exception {
        Intent apply = newContractMatterWithParty();
        // The matter's id comes from the local row the app saved when it was created.
        int id = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getId();
        // the contract photo the clerk captured, as its upload reaches the backend
        upload("clerk/customer/uploadMattersEvidence", "uid", clerkUid, "forensicId", id, "type", "PZ", "evname", "合同照片",
                "status", "2", "@uploadFile", 0);

        // reopened from the server's copy, as the evidence tab's item opens it (EvidenceManagerFragment:278)
        apply = fromEvidenceTab(apply, id, 7);
        // Opened from the server's copy so that the matter and its uploaded photo come from the
        // backend.
        ContractApplyActivity work = Robolectric.buildActivity(ContractApplyActivity.class, apply).setup().get();
        Button submit = work.findViewById(R.id.bn_submit);
        // The button is shown and labelled only after the screen loads the matter, so visibility
        // and label are awaited together.
        waitLong(() -> submit.getVisibility() == View.VISIBLE && "提交审核".contentEquals(submit.getText()));
        submit.performClick();
        // The click's request completes asynchronously; checkStatus "2" on the backend marks the
        // review submit as done.
        waitLong(() -> "2".equals(matter(id).getString("checkStatus")));

        // A fresh activity from the same intent reloads the matter, so its button now reflects the
        // reviewed state.
        work = Robolectric.buildActivity(ContractApplyActivity.class, apply).setup().get();
        Button submit2 = work.findViewById(R.id.bn_submit);
        waitLong(() -> submit2.getVisibility() == View.VISIBLE && "提交存证".contentEquals(submit2.getText()));
        submit2.performClick();
        // the clerk proves it is them with an SMS code before the matter is stored
        proveWithSms(work, CLERK_MOBILE);
        // The button hides once storage succeeds, and only then are stage and status read.
        waitLong(() -> submit2.getVisibility() == View.GONE);
        JSONObject done = matter(id);
        // After storage, the backend reports stage "2" and status "4", and bn_outbid becomes
        // visible on the same screen.
        assertEquals("2", done.getString("stage"));
        assertEquals("4", done.getString("status"));
        assertEquals(View.VISIBLE, work.findViewById(R.id.bn_outbid).getVisibility());
    }

    @Test
    public void administratorSeesTheMatterReadOnly() throws Exception {
        Intent apply = newContractMatterWithParty();
        int id = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst().getId();
        // the administrator's login leaves its own uid and the admin flag
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uid", String.valueOf(adminUid));
        // The identity is placed in both the stored preferences and the intent extras, so
        // whichever the screen reads, it sees the administrator.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isAdmin", true);
        Intent asAdmin = fromEvidenceTab(apply, id, 7).putExtra("uid", adminUid).putExtra("isAdmin", true);
        ContractApplyActivity view = Robolectric.buildActivity(ContractApplyActivity.class, asAdmin).setup().get();
        RecyclerView people = view.findViewById(R.id.rv_person_info);
        waitLong(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        // Drains pending UI work, so the visibility checked is the one settled after loading.
        ShadowLooper.idleMainLooper();
        assertNotEquals(View.VISIBLE, view.findViewById(R.id.tv_add_person).getVisibility());
        // The hidden controls are clicked anyway; the null next-started activity shows that
        // neither click opened a screen.
        view.findViewById(R.id.tv_add_person).performClick();
        view.findViewById(R.id.tv_modify_contract).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static JSONObject matter(int id) throws Exception {
        // The matter is always read with the clerk's uid, including in the administrator test.
        return post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id);
    }
}
