/*
 * Drives the evidence detail screen from the home's evidence list against a live backend. Each
 * test builds a matter and its evidence through the backend routes, logs a clerk in through
 * preferences, and then follows the started intents screen by screen, building each next activity
 * from the intent the previous one fired. The download test checks the played file byte for byte
 * against the upload. The two delete tests check what the server still returns afterwards. The
 * call test shows a call record entering the list with no matter or evidence upload at all.
 */
package com.lordevik.evidence;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.business.activity.evidence.ChuZhenFrist;
import com.business.activity.evidence.EvidenceDetailActivity;
import com.business.activity.evidence.PlayMusicActivity;
import com.business.base.SeverConfig;
import com.alibaba.fastjson.JSONObject;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** One evidence (a call recording) opened from the list, downloaded, played and its local copy deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class EvidenceDetailTest extends EvidenceTestSupport {
    @Test
    public void clerkOpensACallRecordingDownloadsAndPlaysIt() throws Exception {
        // These bytes are uploaded and later read back from the downloaded file, so any change in
        // transfer or storage shows up in the array comparison.
        byte[] recording = "call recording".getBytes("UTF-8");
        int call = matter(5, "DHLY", "客户来电");
        evidence(call, "DHLY", "2", recording);
        loggedInAsClerk("ZJ");

        RestructureMainActivity home = startAtHome();
        RecyclerView all = evidenceList(home, 0);
        // Blocks until the list holds exactly one row, the matter just created, before that row's
        // child view is clicked.
        rows(all, 1);
        all.getChildAt(0).findViewById(R.id.lin_item).performClick();
        Intent next = nextStarted();
        assertEquals(EvidenceDetailActivity.class.getName(), next.getComponent().getClassName());

        EvidenceDetailActivity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, next).setup().get();
        // The fixtime text only fills once the detail request returns, and it must contain the
        // fixtime that the upload sent.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.fixtime)).getText().toString().contains("2026-01-01 10:00:00"));
        detail.findViewById(R.id.btn_download).performClick();
        Intent play = nextStarted();
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        String path = play.getStringExtra("path");
        // The player is handed a file under the app's download directory, not a server address.
        assertEquals(true, path.startsWith(SeverConfig.FILE_DOWNLOAD));
        assertArrayEquals(recording, Files.readAllBytes(new File(path).toPath()));

        detail.findViewById(R.id.select).performClick();
        // Picks the local-only delete entry from the option sheet, which leaves the server copy in
        // place.
        CertificateApplicationTest.pick("仅删除本地文件");
        assertEquals(false, new File(path).exists());
        // A fresh screen built from the same intent reloads the evidence; with the local file
        // gone, its button offers the download again.
        EvidenceDetailActivity again = Robolectric.buildActivity(EvidenceDetailActivity.class, next).setup().get();
        waitUntil(() -> ((TextView) again.findViewById(R.id.fixtime)).getText().length() > 0);
        assertEquals("下载", ((TextView) again.findViewById(R.id.btn_download)).getText().toString());
    }

    /** Opens the detail of the clerk's only matter from the evidence tab. */
    private EvidenceDetailActivity openDetail() throws Exception {
        RecyclerView all = evidenceList(startAtHome(), 0);
        rows(all, 1);
        all.getChildAt(0).findViewById(R.id.lin_item).performClick();
        EvidenceDetailActivity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, nextStarted()).setup().get();
        // Returns only after fixtime has text, so callers always act on a loaded screen.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.fixtime)).getText().length() > 0);
        return detail;
    }

    @Test
    public void clerkDeletesACallRecordingFromTheCloud() throws Exception {
        int call = matter(5, "DHLY", "客户来电");
        evidence(call, "DHLY", "4", new byte[]{7});
        loggedInAsClerk("ZJ");

        EvidenceDetailActivity detail = openDetail();
        detail.findViewById(R.id.select).performClick();
        CertificateApplicationTest.pick("删除本地及云端文件");
        // The cloud delete closes the detail screen once the server accepts it.
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        try {
            // The matter itself is gone. The wrapping post turns a refused route into an
            // IOException whose message starts with the HTTP status, here 404.
            post("clerk/customer/getMattersInfo", new JSONObject().fluentPut("id", call).fluentPut("uid", clerkUid));
            fail("the matter is still there");
        } catch (java.io.IOException gone) {
            assertEquals(true, gone.getMessage().startsWith("404"));
        }
    }

    @Test
    public void aMatterUnderApplicationCannotBeDeleted() throws Exception {
        int call = matter(5, "DHLY", "客户来电");
        evidence(call, "DHLY", "4", new byte[]{7});
        loggedInAsClerk("ZJ");
        EvidenceDetailActivity detail = openDetail();
        // The application is filed after the screen has loaded, so the refusal must come from the
        // server's answer to the delete.
        apply(call, "其他");

        detail.findViewById(R.id.select).performClick();
        CertificateApplicationTest.pick("删除本地及云端文件");
        // Waits for any toast, because on a refusal the screen stays open rather than finishing.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(false, detail.isFinishing());
        // The server still returns the matter, and its status reads "7" after the application.
        assertEquals("7", post("clerk/customer/getMattersInfo", new JSONObject().fluentPut("id", call).fluentPut("uid", clerkUid)).getString("status"));
    }

    @Test
    public void aMobileCallIsPreviewedFromItsCallRecord() throws Exception {
        // The call record is posted straight to the call route. Its busDesc and calledPhone become
        // the row title, giving 催收通话 - 13700000000.
        post("forensic/call/items", new JSONObject().fluentPut("callSid", "CALL0001").fluentPut("userId", clerkUid)
                .fluentPut("callerPhone", "01000000000").fluentPut("calledPhone", "13700000000").fluentPut("busDesc", "催收通话")
                .fluentPut("preservation", "通话保全").fluentPut("evName", "通话录音").fluentPut("modelId", 5).fluentPut("scode", "JR"));
        loggedInAsClerk("ZJ");

        RecyclerView all = evidenceList(startAtHome(), 0);
        assertEquals("[催收通话 - 13700000000]", rows(all, 1).toString());
        all.getChildAt(0).findViewById(R.id.lin_item).performClick();
        EvidenceDetailActivity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, nextStarted()).setup().get();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the call record has come
        // Tapping the preview image asks for a confirmation before the player starts.
        detail.findViewById(R.id.imgage).performClick();
        CertificateApplicationTest.confirm();
        Intent play = nextStarted();
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        // The played file carries the callSid, which shows the preview was built from this call
        // record.
        assertEquals(true, new String(Files.readAllBytes(new File(play.getStringExtra("path")).toPath()), "UTF-8").contains("CALL0001"));

        detail.findViewById(R.id.btn_outbid).performClick(); // a purpose for the call record's certificate
        CertificateApplicationTest.pick("诉讼");
        // Choosing a purpose opens the first step of the certificate application.
        assertEquals(ChuZhenFrist.class.getName(), nextStarted().getComponent().getClassName());
    }
}
