/*
 * Tests the mobile-recording module, which places a VoIP call on the clerk's sub-account and
 * passes the call to the evidence screen as YDLY evidence. The first test walks the UI path and
 * then reads the saved matter and its forensic record back from the server. The second checks that
 * the server refuses a sub-account once the company has lost the call scope.
 */
package com.lordevik.calls;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.business.activity.skipBusinessModule.ActionActivity;
import com.topca.lordevik.R;
import com.yuntongxun.ecdemo.common.CCPAppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A VoIP call on the clerk's Yuntongxun sub-account, its recording registered as a matter's evidence (YDLY). */
@RunWith(RobolectricTestRunner.class)
public class VoipCallRecordingTest extends CallTestSupport {

    @Before
    public void clerkWithCallScope() throws Exception {
        signedInClerkWithCallScope();
        // Recording and storing the call need these permissions.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aVoipCallBecomesAMatterWithItsRecording() throws Exception {
        RecyclerView zj = homeModules(1);
        // The home fetched the clerk's sub-account and logged in to VoIP with it.
        waitUntil(() -> CCPAppManager.getClientUser() != null
                && String.format("8000%08d", clerkUid).equals(CCPAppManager.getClientUser().getUserId()));
        tap(zj, "移动录音");
        PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
        ((EditText) dialog.getContentView().findViewById(R.id.et_tel_number)).setText("13712345678");
        dialog.getContentView().findViewById(R.id.btn_tel_call).performClick();

        // Placing the call goes straight to the evidence screen, and the callId it carries becomes
        // the matter's number.
        Intent next = nextStarted();
        assertEquals(ActionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YDLY", next.getStringExtra("type"));
        assertEquals("13712345678", next.getStringExtra("address"));
        String callId = next.getStringExtra("callId");
        ActionActivity evidence = Robolectric.buildActivity(ActionActivity.class, next).setup().get();
        ((EditText) evidence.findViewById(R.id.description)).setText("催收通话");
        ((EditText) evidence.findViewById(R.id.person)).setText("赵客户");
        // Submitting finishes the evidence screen only after the server accepts it, so waiting on
        // isFinishing orders the server reads after the save.
        evidence.findViewById(R.id.btn_fix).performClick();
        waitUntil(evidence::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Matter 0 of the clerk's list is the one just submitted.
        JSONObject matter = post("clerk/customer/getMattersApplyList", o("uid", clerkUid)).getJSONArray("data").getJSONObject(0);
        assertEquals("YDLY", matter.getString("type"));
        assertEquals(callId, matter.getString("no"));
        assertEquals("13712345678", matter.getString("address"));
        // The forensic record of the matter's id must hold a non-empty file path for the
        // recording.
        JSONObject record = post("forensic/call/forensic/info", o("forensicId", matter.getIntValue("id"), "userId", clerkUid));
        assertFalse(record.getString("filePath").isEmpty());
    }

    @Test
    public void withoutTheCallScopeTheClerkGetsNoSubAccount() throws Exception {
        // Replaces the company's scopes with the finance scope alone, dropping the call scope
        // given before the test.
        post("test/companyScopes", o("uid", adminUid, "scopes", JSONArray.parseArray("[{\"scode\":\"JR\",\"scope\":\"金融业务\"}]")));
        JSONObject reply = post("clerk/customer/getTietongSubAccountInfo", o("uid", clerkUid));
        // A retCode of 1 is the refusal, and its message says the service is not enabled.
        assertEquals(1, reply.getIntValue("retCode"));
        assertTrue(reply.getString("retMsg").contains("未开通"));
    }
}
