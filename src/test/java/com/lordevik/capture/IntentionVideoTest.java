package com.lordevik.capture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.base.response.MattersInfoResponse;
import com.business.mediaRecord.mediacorder.MediaRecorderActivity;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.matter.MatterTestSupport;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The party of a contract matter passes the face check, records the intention video reading the text
 * shown, and the video is fixed, uploaded in chunks and its reading checked (participatorVoiceRecognize).
 */
@RunWith(RobolectricTestRunner.class)
public class IntentionVideoTest extends CaptureSupport {
    private static final int MODEL = 11; // 意愿合同公证: its signer reads an intention after a face check

    /** A company in the signing scope, and the phone's front camera with its 480p profile. */
    @Before
    public void signingScopeAndFrontCamera() throws Exception {
        post("test/companyScopes", o("uid", adminUid, "scopes", JSONArray.parseArray(
                "[{\"scode\":\"JR\",\"scope\":\"金融业务\"},{\"scode\":\"YS\",\"scope\":\"意愿签约\"}]")));
        set("scode", "YS");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 640, 480, 3, 96000, 44100, 1));
    }

    @Test
    public void thePartyPassesTheFaceCheckThenReadsTheIntentionOnVideo() throws Exception {
        post("admin/forensic/setRoleIntention", o("uid", adminUid, "customerModelId", MODEL, "role", "ROLE0006",
                "intentionText", "我%P自愿签署本合同，已知晓全部条款。"));
        int forensicId = matterWithSigner();
        MediaRecorderActivity recorder = faceCheckThenRecorder(forensicId);
        assertEquals("我赵签约自愿签署本合同，已知晓全部条款。", ((TextView) recorder.findViewById(R.id.infor)).getText().toString());

        File video = recordAndUpload(recorder);
        waitUntil(recorder::isFinishing);
        assertEquals("语音识别成功", ShadowToast.getTextOfLatestToast());
        JSONObject signer = signer(forensicId);
        assertEquals("3", signer.getString("intentionState"));
        assertEquals("2", signer.getString("rncResultCode"));
        JSONObject kept = signer.getJSONArray("roleEvidences").getJSONObject(0);
        assertEquals("ZGYY", kept.getString("partorType"));
        assertEquals(sm3(video), kept.getString("digest"));
    }

    /** A video left for later is uploaded from the signer's evidence row of the matter, and its reading checked there. */
    @Test
    public void aVideoLeftForLaterIsUploadedFromThePartysRow() throws Exception {
        post("admin/forensic/setRoleIntention", o("uid", adminUid, "customerModelId", MODEL, "role", "ROLE0006",
                "intentionText", "我%P自愿签署本合同。"));
        int forensicId = matterWithSigner();
        MediaRecorderActivity recorder = faceCheckThenRecorder(forensicId);
        File video = record(recorder, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(recorder.isFinishing());
        assertTrue(signer(forensicId).getJSONArray("roleEvidences").isEmpty());

        RecyclerView people = open(forensicId, true).findViewById(R.id.rv_person_info);
        waitUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        layout(people);
        RecyclerView evidence = people.getChildAt(0).findViewById(R.id.rv_person_evidence);
        layout(evidence);
        TextView upload = evidence.getChildAt(0).findViewById(R.id.tv_upload);
        assertEquals("上传", upload.getText().toString());
        upload.performClick();
        waitUntil(() -> "语音识别成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject signer = signer(forensicId);
        assertEquals("3", signer.getString("intentionState"));
        assertEquals(sm3(video), signer.getJSONArray("roleEvidences").getJSONObject(0).getString("digest"));
    }

    /** The administrator never set the text the party must read: the speech check has nothing to compare and refuses. */
    @Test
    public void aReadingWithNoTextIsRefusedAndTheVideoDropped() throws Exception {
        int forensicId = matterWithSigner();
        MediaRecorderActivity recorder = faceCheckThenRecorder(forensicId);
        recordAndUpload(recorder);
        waitUntil(() -> "语音验证不匹配，请重新录制！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recorder.isFinishing());
        Button capture = recorder.findViewById(R.id.button_capture);
        assertEquals("重新录制", capture.getText().toString());
        assertTrue(capture.isClickable());
        // gone on the server and from the matter kept on the device; the party may record again
        JSONObject signer = signer(forensicId);
        assertEquals("0", signer.getString("intentionState"));
        assertTrue(signer.getJSONArray("roleEvidences").isEmpty());
        MattersInfoResponse local = JSON.parseObject(BaseApplication.dbManager.selector(CreateMatterDB.class)
                .where("id", "=", forensicId).findFirst().getMatterJson(), MattersInfoResponse.class);
        assertTrue(local.getRoleListViews().get(0).getRoleEvidences().isEmpty());
        assertEquals("1", local.getStatus()); // no longer complete: the intention video is missing again
    }

    /** The clerk's contract matter (template 11) with its signer added, as the clerk's earlier work left it on the backend. */
    private int matterWithSigner() throws Exception {
        int id = post("clerk/customer/createMatters", o("uid", clerkUid, "customerModelId", MODEL, "name", "意愿借款合同", "no", "YS-001",
                "address", "杭州", "amount", "5000", "occurTime", "2026-12-17 08:00:00", "type", "CDHTGZ", "scode", "YS")).getIntValue("forensicId");
        upload("clerk/customer/addMattersPersonalParticipator", "uid", clerkUid, "forensicId", id, "role", "ROLE0006", "name", "赵签约",
                "certNo", "110101198505050044", "certType", "1", "personType", "1", "mobile", "13600000004",
                "@uploadFile1", PICTURE, "@uploadFile2", PICTURE);
        return id;
    }

    /** The matter opened as the evidence tab's item opens it, from the server or as kept on the device. */
    private ContractApplyActivity open(int forensicId, boolean kept) throws Exception {
        JSONObject model = post("clerk/customer/getModelInfo", o("uid", clerkUid, "customerModelId", MODEL));
        Intent open = new Intent(app, ContractApplyActivity.class).putExtra("uid", clerkUid).putExtra("forensicId", forensicId)
                .putExtra("json", model.getString("predefineModel")).putExtra("status", "1").putExtra("isLocal", kept)
                .putExtra("stage", "0").putExtra("customerName", model.getString("customerName")).putExtra("modelId", MODEL)
                .putExtra("isAdmin", false).putExtra("appstyle", "CD").putExtra("modelName", "意愿合同公证").putExtra("isPermission", true);
        if (kept) open.putExtra("createtime", BaseApplication.dbManager.selector(CreateMatterDB.class)
                .where("id", "=", forensicId).findFirst().getCreatetime());
        return Robolectric.buildActivity(ContractApplyActivity.class, open).setup().get();
    }

    /**
     * The matter opened; the signer's 意愿视频 asks for the face check, which the
     * party passes on the liveness screen; the recording screen opens.
     */
    private MediaRecorderActivity faceCheckThenRecorder(int forensicId) throws Exception {
        ContractApplyActivity matter = open(forensicId, false);
        RecyclerView people = matter.findViewById(R.id.rv_person_info);
        waitUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        layout(people);
        View intention = people.getChildAt(0).findViewById(R.id.tv_subjective_intention);
        assertEquals(View.VISIBLE, intention.getVisibility());
        intention.performClick();

        Intent asked = nextStarted();
        assertEquals(MainActivity.class.getName(), asked.getComponent().getClassName());
        Activity face = Robolectric.buildActivity(MainActivity.class, asked).setup().get();
        face.findViewById(R.id.test).performClick();
        Intent detect = nextStarted();
        Activity live = Robolectric.buildActivity(LivenessActivity.class, detect).setup().get();
        MatterTestSupport.clickText(live.getWindow().getDecorView(), "完成检测");
        shadowOf(face).receiveResult(detect, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        ShadowActivity passed = shadowOf(face);
        shadowOf(matter).receiveResult(asked, passed.getResultCode(), passed.getResultIntent());

        Intent record = nextStarted();
        assertEquals(MediaRecorderActivity.class.getName(), record.getComponent().getClassName());
        return Robolectric.buildActivity(MediaRecorderActivity.class, record).setup().get();
    }

    /**
     * The party records for five seconds (the device writes the video where the app told the recorder to), stops,
     * and uploads it at once when the fixed evidence is offered for upload; returns the recorded file.
     */
    private static File recordAndUpload(MediaRecorderActivity recorder) throws Exception {
        return record(recorder, DialogInterface.BUTTON_POSITIVE);
    }

    /** The party records for five seconds and answers the upload offer with the given button. */
    private static File record(MediaRecorderActivity recorder, int button) throws Exception {
        Button capture = recorder.findViewById(R.id.button_capture);
        capture.performClick();
        waitUntil(() -> Boolean.TRUE.equals(ReflectionHelpers.getField(recorder, "isRecording")));
        MediaRecorder device = ReflectionHelpers.getField(recorder, "mMediaRecorder");
        String path = shadowOf(device).getOutputPath();
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'i', 's', 'o', 'm'});
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        capture.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return new File(path);
    }

    /** The signer as the backend keeps it (getMattersInfo), with its evidence. */
    private JSONObject signer(int forensicId) throws Exception {
        return post("clerk/customer/getMattersInfo", o("uid", clerkUid, "id", forensicId)).getJSONArray("roleListViews").getJSONObject(0);
    }
}
