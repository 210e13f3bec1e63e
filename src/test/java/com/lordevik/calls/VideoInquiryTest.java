/*
 * Follows a video inquiry from the clerk's home. A video-inquiry matter is created from its tile,
 * the matter's add-evidence popup opens the inquirer list, and choosing the second inquirer starts
 * the AVChat screen with the callee account, sponsor name, evidence type and the matter's
 * forensicId. NIM's AVChatManager events are then delivered by hand: the callee agrees, the
 * recording's duration is given to Robolectric's metadata retriever, and the peer hangs up. The
 * matter screen must then list one evidence row for the recording. The second test starts the
 * AVChat screen directly and checks that a timeout ends it with a toast.
 */
package com.lordevik.calls;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.authentication.mypush.main.AVChatActivity;
import com.business.activity.evidence.ParticularsActivity;
import com.business.activity.vedioAsk.VedioAskListActivity;
import com.business.base.response.MattersEvidence;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.lordevik.matter.MatterTestSupport;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a video-inquiry matter, the clerk picks a free inquirer (ten a page) and a NIM video call to them starts. */
@RunWith(RobolectricTestRunner.class)
public class VideoInquiryTest extends CallTestSupport {

    @Before
    public void clerkWithCallScope() throws Exception {
        signedInClerkWithCallScope();
    }

    @Test
    public void theClerkCallsAFreeInquirerFromTheMatter() throws Exception {
        home = openHome().get();
        RecyclerView cd = home.findViewById(R.id.rv_business_cd);
        // The call scope gives the matter row a single tile, the remote video inquiry.
        waitUntil(() -> cd.getAdapter().getItemCount() == 1);
        tap(cd, "远程视频询问");
        // matterFormSaved returns the Intent of the matter's particulars screen, whose forensicId
        // must match the one the call carries.
        Intent particulars = MatterTestSupport.matterFormSaved(nextStarted(), "周当事人");
        String forensicId = particulars.getStringExtra("forensicId");

        // The matter's "add evidence" list offers its video inquiry.
        ParticularsActivity matter = Robolectric.buildActivity(ParticularsActivity.class, particulars).setup().get();
        ListView rows = matter.findViewById(R.id.listevidence);
        waitUntil(() -> rows.getAdapter() != null); // the template's evidence kinds have come
        matter.findViewById(R.id.addevidences).performClick();
        PopupWindow choices = shadowOf(app).getLatestPopupWindow();
        ListView items = choices.getContentView().findViewById(R.id.take_photo_pop_list);
        waitUntil(() -> items.getAdapter().getCount() > 0);
        // performItemClick needs a row view, so one is built from the adapter for the first
        // offered evidence kind.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent ask = nextStarted();
        assertEquals(VedioAskListActivity.class.getName(), ask.getComponent().getClassName());

        VedioAskListActivity inquirers = Robolectric.buildActivity(VedioAskListActivity.class, ask).setup().get();
        RecyclerView list = inquirers.findViewById(R.id.recycle_v);
        // Needs at least two inquirers so that row 1 exists.
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        // Lays out the list so its rows exist as child views before a row is tapped.
        layout(list);
        list.getChildAt(1).findViewById(R.id.tv_vedioAsker_name).performClick();

        Intent call = nextStarted();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("notary_inquirer_02", call.getStringExtra("KEY_ACCOUNT"));
        assertEquals("林公证员", call.getStringExtra("KEY_SPONSOR_NAME"));
        assertEquals("视频询问", call.getStringExtra("KEY_EVIDENCE_TYPE"));
        assertEquals(forensicId, JSON.parseObject(call.getStringExtra("KEY_ASKER_JSON")).getString("forensicId"));

        // The call on NIM's stand-in: the inquirer answers, the call is recorded, the inquirer hangs up.
        AVChatActivity screen = Robolectric.buildActivity(AVChatActivity.class, call).setup().get();
        AVChatManager nim = AVChatManager.getInstance();
        // The call's extend message carries the same forensicId, which ties the NIM call to the
        // matter.
        assertEquals(forensicId, JSON.parseObject(nim.deliveredExtendMessage()).getString("forensicId"));
        // Once the callee agrees, the status shows the call as in progress.
        nim.deliverCalleeAck(AVChatEventType.CALLEE_ACK_AGREE);
        assertEquals("通话中", ((TextView) screen.findViewById(R.id.avchat_call_status)).getText().toString());
        // The device reads the recording's length from its file (Robolectric's retriever is told it).
        File[] recording = new File(Environment.getExternalStorageDirectory(), "avchat").listFiles();
        // Exactly one file is in the avchat folder: the recording this call made.
        assertEquals(1, recording.length);
        // A duration of 65000 ms shows up below as the row's duration of 65 seconds.
        ShadowMediaMetadataRetriever.addMetadata(recording[0].getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        nim.deliverPeerHangUp();
        waitUntil(screen::isFinishing);
        // The hang-up also finishes the inquirer list, so the flow returns to the matter screen.
        assertTrue(inquirers.isFinishing());

        // The recording comes back to the matter's screen, which time-stamps and signs it and lists it as the matter's evidence.
        ListView evidence = matter.findViewById(R.id.listevidence);
        waitUntil(() -> evidence.getAdapter() != null && evidence.getAdapter().getCount() == 1);
        MattersEvidence row = (MattersEvidence) evidence.getAdapter().getItem(0);
        // The evidence row is stored with its own matter type code, different from the type extra
        // the call screen was given.
        assertEquals("SPJDQZ", row.getMattersType());
        assertEquals("视频询问", row.getEvname());
        assertEquals("65", row.getDuration());
    }

    @Test
    public void anInquirerWhoDoesNotAnswerEndsTheCall() throws Exception {
        // Only the account, sponsor and evidence-type extras are set.
        Intent call = new Intent(app, AVChatActivity.class).putExtra("KEY_ACCOUNT", "notary_inquirer_01")
                .putExtra("KEY_SPONSOR_NAME", "陈公证员").putExtra("KEY_EVIDENCE_TYPE", "视频询问");
        AVChatActivity screen = Robolectric.buildActivity(AVChatActivity.class, call).setup().get();
        // A timeout means the callee never answered, so the screen shows the no-answer toast and
        // finishes.
        AVChatManager.getInstance().deliverTimeout();
        assertEquals("对方无应答", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
