/*
 * Tests what a clerk does with car-loan proofs that already exist, under Robolectric: starting a
 * recording from the proof list, submitting, editing a proof, an admin's read-only view, and
 * correcting a principal's phone. Each test creates proofs on the test server through Accounts and
 * then drives the screens. A screen is opened either from the intent the previous one started,
 * through Accounts.started, or built as a controller when it must later be paused, resumed or
 * restarted to reload. Outcomes are checked on screen and on the server, by reading the proof back
 * with the proof helper or principal data with Accounts.call.
 */
package com.lordevik.carloan;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.notarization.carLoan.CarLoanHomeActivity;
import com.lordevik.salesMan.bidManagement.widget.BidFragment;
import com.lordevik.salesMan.bidManagement.widget.CarLoanProofDetailActivity;
import com.lordevik.salesMan.bidManagement.widget.EditDetailActivity;
import com.lordevik.salesMan.bidManagement.widget.PrincipalInfoActivity;
import com.lordevik.salesMan.bidManagement.widget.RecordListActivity;
import com.lordevik.salesMan.bidManagement.widget.SureBidActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.acticity.SelectLenderActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clerk's car-loan proofs: the list, the recordings and the submission. */
@RunWith(RobolectricTestRunner.class)
public class CarLoanProofsTest extends AppTestSupport {
    /**
     * Holds the company, clerk and lender made in setup; each test uses it to create proofs and
     * call the server.
     */
    private Accounts accounts;

    @Before
    public void loggedInClerk() throws Exception {
        Accounts.freshInstall();
        passLicenceCheck();
        Accounts.appStarted();
        accounts = Accounts.company(server.baseUrl()).withClerk().withTrusteeAndLender();
        accounts.loggedInAsClerk();
    }

    /**
     * Reads a proof back from the server: the id goes in a JSON body, so ctpId 7 gives {"id":7},
     * and the reply is parsed with fastjson so tests can check resultCode, contractNo, amount and
     * lender.
     */
    private JSONObject proof(int ctpId) throws Exception {
        return JSONObject.parseObject(accounts.call("proof/carLoanProofDetail",
                RequestBody.create(MediaType.parse("application/json"), "{\"id\":" + ctpId + "}")));
    }

    @Test
    public void clerkRecordsAProofFromTheListAndSubmitsIt() throws Exception {
        int ctpId = accounts.proofOfClerk("孙借款", false)[0];
        // A bare FragmentActivity hosts the proof list fragment; commitNow attaches it at once, so
        // its views can be looked up right after.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BidFragment()).commitNow();
        // Waits for the list, its first row and that row's action view, since rows appear only
        // once the list has loaded.
        waitUntil(() -> host.findViewById(R.id.recycle_v) != null && ((RecyclerView) host.findViewById(R.id.recycle_v)).getChildCount() > 0
                && ((RecyclerView) host.findViewById(R.id.recycle_v)).getChildAt(0).findViewById(R.id.bid_do) != null);
        RecyclerView list = host.findViewById(R.id.recycle_v); // the first page: all proofs
        TextView action = list.getChildAt(0).findViewById(R.id.bid_do);
        // The single unrecorded proof offers the record action.
        assertEquals("去录制", action.getText().toString());
        action.performClick();

        Intent next = nextStarted();
        assertEquals(RecordListActivity.class.getName(), next.getComponent().getClassName());
        // Built as a controller rather than through Accounts.started so it can be paused and
        // resumed later.
        ActivityController<RecordListActivity> records = Robolectric.buildActivity(RecordListActivity.class, next).setup();
        RecyclerView principals = records.get().findViewById(R.id.rv_record);
        // The proof has one principal, so one row.
        waitUntil(() -> principals.getChildCount() == 1);
        principals.getChildAt(0).findViewById(R.id.record_btn).performClick();
        // Passing the face check on the list screen leads to the recorder intent taken next.
        Accounts.passFaceCheck(records.get());
        Accounts.cameras();
        // External storage is reported as mounted before the recorder starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Accounts.recordStatement(Accounts.started(nextStarted()));
        waitUntil(() -> "视频录制成功".equals(ShadowToast.getTextOfLatestToast()));
        records.pause().resume(); // back on the list, which reloads
        next = nextStarted(); // every principal is recorded
        assertEquals(SureBidActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(records.get().isFinishing()); // back from the submission leads out, not here again
        SureBidActivity sure = (SureBidActivity) Accounts.started(next);
        // The submission screen shows the contract number of the proof made by proofOfClerk.
        waitUntil(() -> "HT-2026-002".equals(((TextView) sure.findViewById(R.id.car_loan_contract_number)).getText().toString()));
        sure.findViewById(R.id.sure).performClick();
        // Submitting returns to the main screen with the success toast.
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
        // On the server the proof's resultCode is now 3, whereas the refused submission in the
        // next test leaves it at 1.
        assertEquals("3", proof(ctpId).getString("resultCode"));
    }

    /** A view of the screen's own layout, not of a list row that shares its id. */
    private static android.view.View screenView(android.app.Activity screen, int id) {
        // The root is the first child of the content frame, the screen's own layout; only its
        // direct children are checked, so a view with the same id inside a list row further down
        // is never returned.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == id) return root.getChildAt(i);
        // No match fails the test and names the missing id.
        throw new AssertionError("no view " + id);
    }

    @Test
    public void clerkEditsAProofAndCanSubmitItOnlyAfterTheRecording() throws Exception {
        // proofOfClerk returns the proof id first and the id of its principal second.
        int[] ids = accounts.proofOfClerk("周借款", false);
        int ctpId = ids[0];
        // Built as a controller so it can later go through a stop and restart.
        ActivityController<SureBidActivity> sureScreen = Robolectric.buildActivity(SureBidActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SureBidActivity.class).putExtra("ctpId", ctpId)).setup();
        SureBidActivity sure = sureScreen.get();
        waitUntil(() -> "HT-2026-002".equals(((TextView) sure.findViewById(R.id.car_loan_contract_number)).getText().toString()));
        sure.findViewById(R.id.sure).performClick();
        // Asserted right after the click with no wait: while the principal is unrecorded, the
        // submission screen refuses with the not-recorded toast.
        assertEquals("委托人视频没有录制，不能提交", ShadowToast.getTextOfLatestToast());

        CarLoanProofDetailActivity detail = (CarLoanProofDetailActivity) Accounts.started(
                new Intent(RuntimeEnvironment.getApplication(), CarLoanProofDetailActivity.class).putExtra("id", ctpId).putExtra("type", "1"));
        waitUntil(() -> "HT-2026-002".equals(((TextView) detail.findViewById(R.id.car_loan_contract_number)).getText().toString()));
        detail.findViewById(R.id.sure).performClick(); // the detail screen asks the backend, which refuses
        waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submission leaves the proof's resultCode at 1.
        assertEquals("1", proof(ctpId).getString("resultCode"));

        screenView(detail, R.id.edit).performClick(); // not the principal's edit in the list
        EditDetailActivity edit = (EditDetailActivity) Accounts.started(nextStarted());
        // This lender is added after the edit screen opened, so the picker must load it from the
        // server.
        accounts.post("company/addLender", "uid", String.valueOf(accounts.adminUid), "bankName", "建设银行");
        edit.findViewById(R.id.select_lender).performClick();
        Intent asked = nextStarted();
        SelectLenderActivity select = (SelectLenderActivity) Accounts.started(asked);
        RecyclerView lenders = select.findViewById(R.id.load_rv);
        // Waits for more than two laid-out rows before searching them.
        waitUntil(() -> lenders.getChildCount() > 2);
        for (int i = 0; i < lenders.getChildCount(); i++)
            if (findText(lenders.getChildAt(i), "建设银行") != null) lenders.getChildAt(i).performClick();
        // The picker's result is handed back to the edit screen by hand, as Robolectric does not
        // deliver it.
        shadowOf(edit).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("建设银行", ((TextView) edit.findViewById(R.id.lender_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.number)).setText("HT-2026-009");
        ((EditText) edit.findViewById(R.id.amount)).setText("");
        edit.findViewById(R.id.save).performClick();
        // An empty amount is refused with the amount toast.
        assertEquals("请输入合同金额", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.amount)).setText("120000");
        edit.findViewById(R.id.save).performClick();
        // Saving opens the detail screen again for the same proof id, and the server then holds
        // the new contract number, amount and lender.
        Intent next = nextStarted();
        assertEquals(CarLoanProofDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ctpId, next.getIntExtra("id", 0));
        assertEquals("HT-2026-009", proof(ctpId).getString("contractNo"));
        assertEquals("120000", proof(ctpId).getString("amount"));
        assertEquals("建设银行", proof(ctpId).getString("lender"));

        accounts.videoRecorded(ids[1]); // the principal is recorded; the clerk comes back to the submission
        // Stopping and restarting the same activity makes it load the proof again; the new
        // contract number shows that it re-read the server.
        sureScreen.pause().stop().restart().start().resume();
        waitUntil(() -> "HT-2026-009".equals(((TextView) sure.findViewById(R.id.car_loan_contract_number)).getText().toString()));
        sure.findViewById(R.id.sure).performClick();
        // With the principal recorded, the same submission now succeeds and returns to the main
        // screen.
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminFollowsTheClerksProofsFromTheCarLoanHomeButRecordsNone() throws Exception {
        int waiting = accounts.proofOfClerk("吴借款", false)[0];
        int submitted = accounts.proofOfClerk("郑借款", true)[0];
        // The second proof is finished on the server side, without going through the screens.
        accounts.call("proof/finishCarLoanProof", RequestBody.create(MediaType.parse("application/json"), "{\"ctpId\":" + submitted + "}"));
        // From here on the admin is logged in instead of the clerk.
        accounts.loggedInAsAdmin();
        CarLoanHomeActivity home = (CarLoanHomeActivity) Accounts.started(new Intent(RuntimeEnvironment.getApplication(), CarLoanHomeActivity.class));
        home.findViewById(R.id.business_management_ly).performClick();
        FragmentActivity business = (FragmentActivity) Accounts.started(nextStarted());
        // Waits until both proofs are listed as two rows.
        waitUntil(() -> business.findViewById(R.id.recycle_v) != null && ((RecyclerView) business.findViewById(R.id.recycle_v)).getChildCount() == 2);
        RecyclerView list = business.findViewById(R.id.recycle_v); // newest first
        // The finished proof is newer and sits in the top row, offering its details.
        assertEquals("查看详情", ((TextView) list.getChildAt(0).findViewById(R.id.bid_do)).getText().toString());
        TextView first = list.getChildAt(1).findViewById(R.id.bid_do);
        assertEquals("待录制", first.getText().toString());
        first.performClick();
        // For the admin the waiting proof shows a label rather than a record action; clicking it
        // starts nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        list.getChildAt(0).findViewById(R.id.bid_do).performClick();
        Intent next = nextStarted();
        assertEquals(CarLoanProofDetailActivity.class.getName(), next.getComponent().getClassName());
        // The details open for the finished proof's id.
        assertEquals(submitted, next.getIntExtra("id", 0));
        // The ids are consecutive, confirming that the finished proof was created second and so is
        // listed first.
        assertEquals(waiting + 1, submitted);
    }

    @Test
    public void clerkCorrectsAPrincipalsPhoneFromTheProofDetail() throws Exception {
        // ids[0] is the proof and ids[1] its only principal.
        int[] ids = accounts.proofOfClerk("冯借款", false);
        CarLoanProofDetailActivity detail = (CarLoanProofDetailActivity) Accounts.started(
                new Intent(RuntimeEnvironment.getApplication(), CarLoanProofDetailActivity.class).putExtra("id", ids[0]).putExtra("type", "1"));
        RecyclerView principals = detail.findViewById(R.id.client_rv);
        waitUntil(() -> principals.getChildCount() == 1);
        // The edit button inside the principal's row, not the one on the proof.
        principals.getChildAt(0).findViewById(R.id.edit).performClick();
        PrincipalInfoActivity info = (PrincipalInfoActivity) Accounts.started(nextStarted());
        // The info screen loads the phone number the principal was created with.
        waitUntil(() -> "13611112222".equals(((TextView) info.findViewById(R.id.person_phone_txt)).getText().toString()));
        EditText phone = info.findViewById(R.id.person_phone_et);
        phone.setText("1361111222");
        info.findViewById(R.id.save_btn).performClick();
        // Ten digits, one short of the eleven saved before, is refused with the wrong-number
        // toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13622223333");
        info.findViewById(R.id.save_btn).performClick();
        waitUntil(() -> "修改委托人成功".equals(ShadowToast.getTextOfLatestToast()));
        // The principal is read back on the server: the phone has changed and the name has not.
        JSONObject p = JSONObject.parseObject(accounts.call("company/getPrincipalInfo",
                RequestBody.create(MediaType.parse("application/json"), "{\"principalId\":" + ids[1] + "}")));
        assertEquals("13622223333", p.getString("mobile"));
        assertEquals("冯借款", p.getString("name"));

        // Once the principal is deleted on the server, reopening the info screen with its own
        // intent fails to load and shows the failure toast.
        accounts.call("company/delPrincipal", RequestBody.create(MediaType.parse("application/json"), "{\"principalId\":" + ids[1] + "}"));
        Accounts.started(info.getIntent()); // the principal was removed elsewhere
        waitUntil(() -> "获取委托人信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
