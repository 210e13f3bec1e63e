/*
 * Drives the car-loan application screens end to end under Robolectric against the test server
 * from AppTestSupport. Each test starts from a fresh install with a clerk logged in whose company
 * has one trustee and one lender. Screens are opened either by building them directly or by taking
 * the intent the previous screen started and passing it to Accounts.started, so a test follows the
 * chain a user walks: application, lender picker, client entry, saved list, face check, recorder
 * and submission. Card scans, face checks, cameras and recordings go through Accounts helpers.
 * Activity results are handed back by hand with receiveResult.
 */
package com.lordevik.carloan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.salesMan.bidManagement.widget.CarLoanProofDetailActivity;
import com.lordevik.salesMan.bidManagement.widget.SureBidActivity;
import com.lordevik.ui.acticity.AddClientActivity;
import com.lordevik.ui.acticity.CarLoanApplyActivity;
import com.lordevik.ui.acticity.MediaRecordedActivity;
import com.lordevik.ui.acticity.MediaRecorderActivity;
import com.lordevik.ui.acticity.SaveInforActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clerk applies for a car-loan proof, from the application screen started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class CarLoanApplyTest extends AppTestSupport {
    /**
     * Set by the setup method and used by the tests that create proofs or lenders on the server.
     */
    private Accounts accounts;

    @Before
    public void loggedInClerkWithTrusteeAndLender() throws Exception {
        Accounts.freshInstall();
        passLicenceCheck();
        Accounts.appStarted();
        // Builds the company on the test server's base URL and adds the clerk; the trustee and
        // lender added next are what the trustee spinner and the lender picker load.
        accounts = Accounts.company(server.baseUrl()).withClerk();
        accounts.withTrusteeAndLender();
        accounts.loggedInAsClerk();
        // Robolectric reports external storage as mounted for the rest of the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        com.lordevik.BaseApplication.principalsList.clear(); // a static list, which the application screen clears
    }

    @Test
    public void clerkAppliesWithOnePrincipalWhoPassesTheFaceCheck() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist when
        // they are looked up below.
        CarLoanApplyActivity apply = Robolectric.buildActivity(CarLoanApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarLoanApplyActivity.class)).setup().get();
        Spinner trustees = apply.findViewById(R.id.trustee_name);
        // Waits until the spinner has an adapter holding exactly one entry, the single trustee
        // added in setup.
        waitUntil(() -> trustees.getAdapter() != null && trustees.getAdapter().getCount() == 1);
        ((EditText) apply.findViewById(R.id.car_loan_NO)).setText("HT-2026-001");
        ((EditText) apply.findViewById(R.id.money)).setText("150000");
        apply.findViewById(R.id.lender_name).performClick();
        // The picker's intent is kept, since the result below must be delivered against that same
        // request.
        Intent asked = nextStarted();
        SelectLenderActivity select = (SelectLenderActivity) Accounts.started(asked);
        RecyclerView lenders = select.findViewById(R.id.load_rv);
        // Both counts are checked: rows in the adapter do not mean the RecyclerView has laid them
        // out, and getChildAt needs a laid-out child.
        waitUntil(() -> lenders.getAdapter().getItemCount() > 1 && lenders.getChildCount() > 1);
        lenders.getChildAt(0).performClick();
        // Robolectric does not carry a finished activity's result back on its own, so the picker's
        // result code and intent are fed to the apply screen here.
        shadowOf(apply).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The lender chosen in the picker now shows on the apply screen.
        assertEquals("农业银行", ((TextView) apply.findViewById(R.id.lender_name_txt)).getText().toString());
        apply.findViewById(R.id.next_btn).performClick();

        AddClientActivity client = (AddClientActivity) Accounts.started(nextStarted());
        client.findViewById(R.id.company_click_front_img).performClick();
        // The front of the ID card supplies the name and ID number that fill the form.
        Accounts.scanCard(client, "钱借款", "110101198506071234");
        client.findViewById(R.id.company_click_back_img).performClick();
        // The back of the card carries no name or number, so both are null.
        Accounts.scanCard(client, null, null);
        assertEquals("钱借款", ((EditText) client.findViewById(R.id.name)).getText().toString());
        ((EditText) client.findViewById(R.id.phone_number)).setText("13611112222");
        // save_btn ends principal entry and moves on to the saved list, whereas continue_add_btn
        // opens another entry screen.
        client.findViewById(R.id.save_btn).performClick();

        SaveInforActivity saved = (SaveInforActivity) Accounts.started(nextStarted());
        RecyclerView principals = saved.findViewById(R.id.rv_infor);
        // The new proof has exactly one principal, so one row.
        waitUntil(() -> principals.getAdapter().getItemCount() == 1 && principals.getChildCount() == 1);
        assertTrue(((TextView) saved.findViewById(R.id.message)).getText().toString().contains("CD"));
        // Record on the only row opens the face check; once passFaceCheck completes it on the
        // saved screen, the recorder intent is the next one started.
        principals.getChildAt(0).findViewById(R.id.record_btn).performClick();
        Accounts.passFaceCheck(saved);
        Intent record = nextStarted();
        assertEquals(MediaRecorderActivity.class.getName(), record.getComponent().getClassName());
        // The recorder is told by name which principal it records.
        assertEquals("钱借款", record.getStringExtra("principalName"));

        Accounts.cameras();
        MediaRecorderActivity recorder = (MediaRecorderActivity) Accounts.started(record);
        assertTrue(((TextView) recorder.findViewById(R.id.infor)).getText().toString().contains("钱借款"));
        Accounts.recordStatement(recorder);
        Intent next = nextStarted(); // the only principal: on to the submission
        assertEquals(SureBidActivity.class.getName(), next.getComponent().getClassName());
        // The toast confirms the video check after the recording.
        assertEquals("视频校验成功", ShadowToast.getTextOfLatestToast());

        saved.findViewById(R.id.new_client).performClick(); // another application from the saved proof
        CarLoanApplyActivity again = (CarLoanApplyActivity) Accounts.started(nextStarted());
        // The new application loads its trustees again, shown by the spinner getting an adapter.
        waitUntil(() -> ((Spinner) again.findViewById(R.id.trustee_name)).getAdapter() != null);
    }

    @Test
    public void aPrincipalLeftOnTheRecordedListIsRecordedFromIt() throws Exception {
        // With a null token the recording goes through, which the success toast below confirms.
        recordFromTheList("李借款", null);
        waitUntil(() -> "视频校验成功".equals(ShadowToast.getTextOfLatestToast()));
        // After recording, the recorded list is started again; with every principal recorded it
        // finishes itself and starts the submission.
        MediaRecordedActivity again = (MediaRecordedActivity) Accounts.started(nextStarted()); // the list, all recorded
        waitUntil(again::isFinishing); // back from the submission leads out, not here again
        assertEquals(SureBidActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStampRefusedForAnExpiredTokenIsReported() throws Exception {
        // The "expired" token makes the time stamp request fail, which is reported by the failure
        // toast.
        recordFromTheList("赵借款", "expired");
        waitUntil(() -> "时间戳获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A proof's only principal, recorded from the recorded list after the face check; a given token as in Accounts.recordStatement. */
    private void recordFromTheList(String borrower, String token) throws Exception {
        // proofOfClerk returns ids; the first, the proof id, is what the recorded list takes as
        // its ctpId extra.
        int ctpId = accounts.proofOfClerk(borrower, false)[0];
        // Kept as a controller so the activity can be recreated partway through the flow.
        ActivityController<MediaRecordedActivity> recorded = Robolectric.buildActivity(MediaRecordedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaRecordedActivity.class).putExtra("ctpId", ctpId)).setup();
        RecyclerView principals = recorded.get().findViewById(R.id.rv_infor);
        // The proof has a single principal, hence one row.
        waitUntil(() -> principals.getChildCount() == 1);
        principals.getChildAt(0).findViewById(R.id.record_btn).performClick();
        recorded.recreate(); // the phone turned while the face check is open
        // After recreate, get() returns the new activity, so the face check result reaches the
        // instance that exists after the rotation.
        Accounts.passFaceCheck(recorded.get());
        Accounts.cameras();
        // The recorder is opened from the intent started after the face check and records with the
        // given token.
        Accounts.recordStatement(Accounts.started(nextStarted()), token);
    }

    @Test
    public void aProofHasOneBorrowerAndPrincipalsNeedNamePhoneAndCard() throws Exception {
        // No ctpId extra is given; contract number, amount, lender and trustee all come with the
        // intent.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), AddClientActivity.class).putExtra("contractNo", "HT-2026-003")
                .putExtra("amount", "90000").putExtra("lender", "农业银行").putExtra("trustee", "王受托").putExtra("trusteeId", 1);
        AddClientActivity client = (AddClientActivity) Accounts.started(first);
        // An empty form is refused first on the missing name.
        client.findViewById(R.id.continue_add_btn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        client.findViewById(R.id.company_click_front_img).performClick();
        Accounts.scanCard(client, "钱借款", "110101198506071234");
        ((EditText) client.findViewById(R.id.phone_number)).setText("13611112222");
        // Name, number and phone are set but the back image is not, so the picture toast shows.
        client.findViewById(R.id.continue_add_btn).performClick();
        assertEquals("请上传对应的图片", ShadowToast.getTextOfLatestToast());
        client.findViewById(R.id.company_click_back_img).performClick();
        Accounts.scanCard(client, null, null);
        client.findViewById(R.id.continue_add_btn).performClick(); // the borrower, then another principal

        Intent second = nextStarted();
        // The follow-up screen receives sethas as true once a borrower has been entered.
        assertTrue(second.getBooleanExtra("sethas", false));
        AddClientActivity next = (AddClientActivity) Accounts.started(second);
        next.findViewById(R.id.company_click_front_img).performClick();
        Accounts.scanCard(next, "李担保", "110101197703041234");
        next.findViewById(R.id.company_click_back_img).performClick();
        Accounts.scanCard(next, null, null);
        ((EditText) next.findViewById(R.id.phone_number)).setText("13633334444");
        // The second principal's client type is left unchanged, and saving it is refused with the
        // one-borrower toast.
        next.findViewById(R.id.save_btn).performClick();
        assertEquals("借款人只能有一个", ShadowToast.getTextOfLatestToast());
        assertEquals(1, com.lordevik.BaseApplication.principalsList.size()); // only the first one was added
    }

    /** The user picks the second entry (of two) of a spinner, as the platform selects it (see CertificationStepsTest). */
    private static void pickSecond(AddClientActivity screen, int spinnerId) {
        // The property is set only around this selection and cleared in finally, so later spinners
        // in the same JVM are not affected even if the selection throws.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ((Spinner) screen.findViewById(spinnerId)).setSelection(1);
            // Runs pending main-looper work so the selection listener has fired before the caller
            // reads the screen.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void principalsAddedOneAfterAnotherFromAProofJoinThatProof() throws Exception {
        // A proof with one principal already on the server.
        int ctpId = accounts.proofOfClerk("孙借款", false)[0];
        // Built as a controller so it can later be paused and resumed to reload its list.
        ActivityController<CarLoanProofDetailActivity> detail = Robolectric.buildActivity(CarLoanProofDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarLoanProofDetailActivity.class).putExtra("id", ctpId).putExtra("type", "1")).setup();
        RecyclerView principals = detail.get().findViewById(R.id.client_rv);
        waitUntil(() -> principals.getAdapter().getItemCount() == 1);
        // new_client on the detail screen opens an entry screen for this proof.
        detail.get().findViewById(R.id.new_client).performClick();
        AddClientActivity client = (AddClientActivity) Accounts.started(nextStarted());
        pickSecond(client, R.id.spinner_client_type); // 担保人
        client.findViewById(R.id.company_click_front_img).performClick();
        Accounts.scanCard(client, "李担保", "110101197703041234");
        client.findViewById(R.id.company_click_back_img).performClick();
        Accounts.scanCard(client, null, null);
        ((EditText) client.findViewById(R.id.phone_number)).setText("13633334444");
        // continue_add_btn opens a further entry screen rather than ending the entry.
        client.findViewById(R.id.continue_add_btn).performClick();

        AddClientActivity next = (AddClientActivity) Accounts.started(nextStarted());
        pickSecond(next, R.id.spinner_client_type);
        next.findViewById(R.id.company_click_front_img).performClick();
        Accounts.scanCard(next, "赵担保", "110101197805061234");
        next.findViewById(R.id.company_click_back_img).performClick();
        Accounts.scanCard(next, null, null);
        ((EditText) next.findViewById(R.id.phone_number)).setText("13655556666");
        next.findViewById(R.id.save_btn).performClick();
        waitUntil(next::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // back on the proof, no new application
        // Pausing and resuming the detail screen reloads its principals: the one from the server
        // plus the two guarantors, 1 + 2 = 3.
        detail.pause().resume();
        waitUntil(() -> principals.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aCompanyPrincipalAddedToAProofPassesTheFaceCheckAndRecords() throws Exception {
        int ctpId = accounts.proofOfClerk("吴借款", false)[0];
        // The proof id is passed as a long, the same type the recorder intent is read with below.
        AddClientActivity client = (AddClientActivity) Accounts.started(new Intent(RuntimeEnvironment.getApplication(), AddClientActivity.class)
                .putExtra("ctpId", (long) ctpId).putExtra("contractNo", "HT-2026-002").putExtra("amount", "150000")
                .putExtra("lender", "农业银行").putExtra("trustee", "王受托").putExtra("trusteeId", 1));
        pickSecond(client, R.id.spinner_ID_type); // 企业
        pickSecond(client, R.id.spinner_client_type); // 担保人
        ((EditText) client.findViewById(R.id.company_name)).setText("某某汽车销售有限公司");
        ((EditText) client.findViewById(R.id.lender_phone_number)).setText("13677778888");
        // The business licence image comes from the camera, not a card scan; its result is
        // returned as a 40 by 30 bitmap in the data extra.
        client.findViewById(R.id.Business_license_click_front_img).performClick();
        Intent camera = nextStarted();
        shadowOf(client).receiveResult(camera, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // After the licence, the ID card front and back of the company's person are scanned.
        client.findViewById(R.id.company_click_front_img).performClick();
        Accounts.scanCard(client, "周法人", "110101198001011234");
        client.findViewById(R.id.company_click_back_img).performClick();
        Accounts.scanCard(client, null, null);
        client.findViewById(R.id.save_btn).performClick();
        // The principal is added to the existing proof; the success toast comes before the face
        // check starts.
        waitUntil(() -> "添加委托人成功".equals(ShadowToast.getTextOfLatestToast()));
        // The face check is passed on the entry screen itself, which then starts the recorder for
        // this principal and proof.
        Accounts.passFaceCheck(client);
        Intent record = nextStarted();
        assertEquals(MediaRecorderActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("周法人", record.getStringExtra("principalName"));
        // ctpId ties the recording to the proof created at the start of the test.
        assertEquals(ctpId, record.getLongExtra("ctpId", 0));
    }

    /** The user drags the list up, holds still, and lets go. */
    private static void dragUp(RecyclerView list) {
        // All four events share the down time t, as MotionEvent.obtain expects for one gesture.
        long t = SystemClock.uptimeMillis();
        // Down at y 400, then a move to y 300 50 ms later: a 100 pixel drag upward.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        // A second move at the same point a second later holds the finger still, so the release
        // carries next to no velocity and the list does not fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void theLenderPickerLoadsItsSecondPageAtTheEndOfTheList() throws Exception {
        // Eleven lenders join the one from setup: twelve in all, more than fit on the first page.
        for (int i = 1; i <= 11; i++)
            accounts.post("company/addLender", "uid", String.valueOf(accounts.adminUid), "bankName", "银行" + i);
        SelectLenderActivity select = (SelectLenderActivity) Accounts.started(new Intent(RuntimeEnvironment.getApplication(), SelectLenderActivity.class));
        RecyclerView lenders = select.findViewById(R.id.load_rv);
        // The first page shows ten lenders and its footer row.
        waitUntil(() -> lenders.getAdapter().getItemCount() == 11); // ten lenders and the footer
        // Position 10 is the footer, so the drag below starts at the end of the list.
        lenders.scrollToPosition(10);
        // Lets the scroll settle on the main looper before the touch events arrive.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        dragUp(lenders); // at the end of the list
        waitUntil(() -> lenders.getAdapter().getItemCount() == 13); // all twelve once, and the no-more row
    }
}
