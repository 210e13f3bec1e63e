package com.lordevik.carloan;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.salesMan.bidManagement.widget.BidFragment;
import com.lordevik.salesMan.bidManagement.widget.RecordListActivity;
import com.lordevik.salesMan.bidManagement.widget.SureBidActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** J44: a clerk's car-loan proofs: the list, the recordings and the submission. */
@RunWith(RobolectricTestRunner.class)
public class CarLoanProofsTest extends AppTestSupport {
    private Accounts accounts;

    @Before
    public void loggedInClerk() throws Exception {
        passLicenceCheck();
        Accounts.appStarted();
        accounts = Accounts.company(server.baseUrl()).withClerk().withTrusteeAndLender();
        accounts.loggedInAsClerk();
    }

    private JSONObject proof(int ctpId) throws Exception {
        return JSONObject.parseObject(accounts.call("proof/carLoanProofDetail",
                RequestBody.create(MediaType.parse("application/json"), "{\"id\":" + ctpId + "}")));
    }

    @Test
    public void clerkSubmitsARecordedProofFromTheList() throws Exception {
        int ctpId = accounts.proofOfClerk("孙借款", true)[0];
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BidFragment()).commitNow();
        waitUntil(() -> host.findViewById(R.id.recycle_v) != null && ((RecyclerView) host.findViewById(R.id.recycle_v)).getChildCount() > 0
                && ((RecyclerView) host.findViewById(R.id.recycle_v)).getChildAt(0).findViewById(R.id.bid_do) != null);
        RecyclerView list = host.findViewById(R.id.recycle_v); // the first page: all proofs
        TextView action = list.getChildAt(0).findViewById(R.id.bid_do);
        assertEquals("去录制", action.getText().toString());
        action.performClick();

        Intent next = nextStarted();
        assertEquals(RecordListActivity.class.getName(), next.getComponent().getClassName());
        Accounts.started(next);
        next = nextStarted(); // every principal is recorded
        assertEquals(SureBidActivity.class.getName(), next.getComponent().getClassName());
        SureBidActivity sure = (SureBidActivity) Accounts.started(next);
        waitUntil(() -> "HT-2026-002".equals(((TextView) sure.findViewById(R.id.car_loan_contract_number)).getText().toString()));
        sure.findViewById(R.id.sure).performClick();
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", proof(ctpId).getString("resultCode"));
    }
}
