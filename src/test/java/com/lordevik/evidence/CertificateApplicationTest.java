/*
 * Walks a clerk from the evidence list through the detail screen and the three application screens
 * (purpose, copies and payment, success), then checks what the backend stored for the matter. The
 * pick and confirm helpers drive the option popup and the confirmation dialog through
 * Robolectric's latest-popup and latest-dialog shadows, so each is called right after the click
 * that opens it. Two further tests start the copies screen directly: one for a matter whose
 * evidence was never stored, which must be refused with no proof saved, and one showing that only
 * encrypted evidence hands its wrapped key into the application.
 */
package com.lordevik.evidence;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.business.activity.evidence.ChuZhenFrist;
import com.business.activity.evidence.ChuZhenSecond;
import com.business.activity.evidence.ChuZhenSuccess;
import com.business.activity.evidence.EvidenceDetailActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A certificate application for a stored evidence, from its detail through the three application screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CertificateApplicationTest extends EvidenceTestSupport {
    /** Picks the item with the given text in the open option popup. */
    static void pick(String item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.take_photo_pop_list);
        // Every entry whose text equals item is clicked with a newly built row view; an item that
        // is not in the list leads to no click at all.
        for (int i = 0; i < list.getCount(); i++)
            if (item.equals(list.getItemAtPosition(i))) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Confirms the open SelfDialog. */
    static void confirm() {
        // Only the most recent dialog is looked at, so the click has to come right after the
        // action that opened the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
    }

    private JSONObject detailOf(int id) throws Exception {
        // Asks the test backend for the matter as the clerk sees it; the tests read stage, orderno
        // and the proof object from the answer.
        return post("clerk/customer/getMattersInfo", new JSONObject().fluentPut("id", id).fluentPut("uid", clerkUid));
    }

    @Test
    public void clerkAppliesForACertificateOfAStoredCallRecording() throws Exception {
        int call = matter(5, "DHLY", "客户来电");
        evidence(call, "DHLY", "4", new byte[]{5, 6});
        loggedInAsClerk("ZJ");

        RestructureMainActivity home = startAtHome();
        RecyclerView all = evidenceList(home, 0);
        rows(all, 1);
        all.getChildAt(0).findViewById(R.id.lin_item).performClick();
        EvidenceDetailActivity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, nextStarted()).setup().get();
        // The detail arrives asynchronously; a filled fix-time text shows it has loaded before the
        // apply button is pressed.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.fixtime)).getText().length() > 0);
        detail.findViewById(R.id.btn_outbid).performClick();
        pick("诉讼");

        Intent next = nextStarted();
        assertEquals(ChuZhenFrist.class.getName(), next.getComponent().getClassName());
        ChuZhenFrist first = Robolectric.buildActivity(ChuZhenFrist.class, next).setup().get();
        assertEquals("公证用途：诉讼", ((TextView) first.findViewById(R.id.envidence_type)).getText().toString());
        first.findViewById(R.id.btn_sure).performClick();

        next = nextStarted();
        assertEquals(ChuZhenSecond.class.getName(), next.getComponent().getClassName());
        ChuZhenSecond second = Robolectric.buildActivity(ChuZhenSecond.class, next).setup().get();
        second.findViewById(R.id.img_add).performClick();
        second.findViewById(R.id.img_add).performClick();
        // Two additions give 1040 and one removal gives 1020, so the assertions imply 1000 plus 20
        // for each copy; the third addition brings the count back to two.
        assertEquals("1040", ((TextView) second.findViewById(R.id.pay_accoutn)).getText().toString());
        second.findViewById(R.id.img_jian).performClick(); // two copies less one is one
        assertEquals("1020", ((TextView) second.findViewById(R.id.pay_accoutn)).getText().toString());
        second.findViewById(R.id.img_add).performClick();
        second.findViewById(R.id.btn_sure).performClick();
        confirm();

        next = nextStarted();
        assertEquals(ChuZhenSuccess.class.getName(), next.getComponent().getClassName());
        JSONObject applied = detailOf(call);
        // The order number handed to the success screen must be the one the backend stored, and
        // stage 3 is what an applied matter reports.
        assertEquals(applied.getString("orderno"), next.getStringExtra("orderno"));
        assertEquals("3", applied.getString("stage"));
        assertEquals("诉讼", applied.getJSONObject("proof").getString("purpose"));
        assertEquals(2, applied.getJSONObject("proof").getIntValue("copyNum"));
        // Two copies at the price traced above make 1040, which the backend must keep as totalCost
        // next to copyNum 2.
        assertEquals(1040, applied.getJSONObject("proof").getIntValue("totalCost"));

        ChuZhenSuccess success = Robolectric.buildActivity(ChuZhenSuccess.class, next).setup().get();
        success.findViewById(R.id.btn_sure).performClick();
        next = nextStarted();
        assertEquals(RestructureMainActivity.class.getName(), next.getComponent().getClassName());
        // The success screen goes back to the home with index 2, which must select page 2 of the
        // content pager.
        assertEquals(2, next.getIntExtra("index", 0));
        RestructureMainActivity applications = Robolectric.buildActivity(RestructureMainActivity.class, next).setup().get();
        assertEquals(2, ((ViewPager) applications.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void anApplicationForEvidenceNotYetStoredIsRefused() throws Exception {
        int open = matter(2, "PZQZ", "仓库照片");
        evidence(open, "PZ", "2", new byte[]{1});
        loggedInAsClerk("ZJ");
        startAtHome();

        // The copies screen is started directly with forensicId, purpose and matter extras for a
        // matter whose evidence was never submitted for storage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChuZhenSecond.class)
                .putExtra("forensicId", String.valueOf(open)).putExtra("purpose", "仲裁").putExtra("matter", "保全证据公证");
        Activity second = Robolectric.buildActivity(ChuZhenSecond.class, intent).setup().get();
        second.findViewById(R.id.btn_sure).performClick();
        confirm();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(true, ShadowToast.getTextOfLatestToast().contains("事项尚未提交存证"));
        // Besides the refusal toast, the backend must keep no proof object for the matter.
        assertEquals(null, detailOf(open).get("proof"));
    }

    @Test
    public void theApplicationHandsOnTheKeysOfEncryptedEvidenceOnly() throws Exception {
        int stored = matter(5, "DHLY", "客户来电");
        evidence(stored, "DHLY", "4", new byte[]{1});
        // The same matter gets a second, encrypted evidence carrying a wrapped key; its id is kept
        // to compare with what the application hands over.
        int encrypted = encryptedEvidence(stored, "DHLY", "4", new byte[]{2}, "BASE64SM2WRAPPEDKEY");
        loggedInAsClerk("ZJ");
        startAtHome();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChuZhenSecond.class)
                .putExtra("forensicId", String.valueOf(stored)).putExtra("purpose", "谈判").putExtra("matter", "保全证据公证");
        ChuZhenSecond second = Robolectric.buildActivity(ChuZhenSecond.class, intent).setup().get();
        waitUntil(() -> !shows(second, "请求中"));
        // One addition on a fully loaded screen gives one copy before the application is
        // confirmed.
        second.findViewById(R.id.img_add).performClick();
        second.findViewById(R.id.btn_sure).performClick();
        confirm();
        assertEquals(ChuZhenSuccess.class.getName(), nextStarted().getComponent().getClassName());
        com.alibaba.fastjson.JSONArray handed = detailOf(stored).getJSONObject("proof").getJSONArray("evidences");
        // Of the two evidences only the encrypted one is listed, and its key string arrives
        // unchanged as secKey.
        assertEquals(1, handed.size());
        assertEquals(encrypted, handed.getJSONObject(0).getIntValue("evidenceId"));
        assertEquals("BASE64SM2WRAPPEDKEY", handed.getJSONObject(0).getString("secKey"));
    }
}
