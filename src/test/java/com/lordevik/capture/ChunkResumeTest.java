/*
 * Checks that a chunked upload cut off part-way resumes after the part the backend already holds.
 * The test builds a contract matter, photographs a picture spanning two chunks and keeps it on the
 * device without uploading. It then sends the first chunk itself and writes the backend's returned
 * path into the evidence saved in the device's database row, as a stopped earlier run would have
 * left it. Next it wraps the backend's chunk route to record chunk numbers, reopens the matter and
 * taps upload. The assertions require that only chunk 2 arrives and that the joined file matches
 * the photo's bytes and SM3 digest.
 */
package com.lordevik.capture;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.modleactivity.CameraActivity;
import com.business.base.response.MattersEvidence;
import com.business.base.response.MattersInfoResponse;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.lordevik.matter.MatterTestSupport;
import com.topca.lordevik.R;
import com.uploadlibrary.upload.UploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import replacement.backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chunked upload's rule: an upload that an earlier run left half done resumes where the backend's part ends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureSupport.PictureCamera.class)
public class ChunkResumeTest extends CaptureSupport {

    @Test
    public void anInterruptedUploadSendsOnlyTheRestAndTheJoinedFileIsWhole() throws Exception {
        // a contract matter with its parties, its photo fixed on the device and left for later; the photo spans two chunks
        MatterTestSupport.upload("admin/forensic/addRoleCandidate", "uid", adminUid, "customerModelId", 7, "role", "ROLE0004",
                "name", "甲方张三", "certNo", "110101199001010022", "phone", "13700000003", "@uploadFile1", 0, "@uploadFile2", 0);
        // A noise-filled JPEG hardly compresses, so this size yields a file above one chunk; the
        // assertion below bounds it.
        taken = picture(1200, 960);
        // device() grants the camera, audio, storage and location permissions; the contract screen
        // also needs these two.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
        Intent apply = MatterTestSupport.newContractMatterWithParty();
        assertEquals(ContractApplyActivity.class.getName(), apply.getComponent().getClassName());
        ContractApplyActivity work = Robolectric.buildActivity(ContractApplyActivity.class, apply).setup().get();
        waitUntil(() -> work.findViewById(R.id.tv_contract_add_other_evidence).isShown());
        tokenArrived(work);
        work.findViewById(R.id.tv_contract_add_other_evidence).performClick();
        MatterTestSupport.pickFromPopup("合同照片");
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, nextStarted()).setup().get();
        shot.findViewById(com.business.R.id.take_photo_shutter).performClick();
        // The dialog offering to upload the fixed photo appears only once fixing has finished, so
        // the test waits for it before answering.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 稍后上传
        // The database holds this test's one saved matter, so its first row and first evidence are
        // the photo just fixed.
        MattersEvidence fixed = savedEvidence();
        File photo = new File(fixed.getLocalFile());
        // A length in (CHUNK_SIZE, 2 × CHUNK_SIZE] means exactly two chunks: chunk 1 holds
        // CHUNK_SIZE bytes and chunk 2 holds the rest.
        assertTrue(photo.length() > UploadManager.CHUNK_SIZE && photo.length() <= 2 * UploadManager.CHUNK_SIZE);

        // an earlier run sent the first chunk and recorded its remote path on the device, then was stopped
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // Arrays.copyOf cut to CHUNK_SIZE gives chunk 1's bytes exactly, matching what the
        // uploader would send first.
        String remote = firstChunk(photo.getName(), Arrays.copyOf(bytes, UploadManager.CHUNK_SIZE));
        // Only the matterJson column is rewritten, with the backend's path set on the evidence, so
        // the rest of the saved row stays as fixing left it.
        CreateMatterDB row = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        MattersInfoResponse matter = JSON.parseObject(row.getMatterJson(), MattersInfoResponse.class);
        matter.getMattersEvidence().get(0).setFilepath(remote);
        row.setMatterJson(JSON.toJSONString(matter));
        BaseApplication.dbManager.update(row, "matterJson");

        // the chunks the backend receives from here on
        Map<String, BackendServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        // The original handler is kept so the wrapper can pass each request on unchanged. The
        // route is swapped only after firstChunk, so the manual chunk 1 is not recorded.
        BackendServer.Handler chunks = routes.get("dataFile/uploadChunk");
        // A thread-safe list, so the test thread can read the numbers the handler adds.
        List<Integer> received = new CopyOnWriteArrayList<>();
        routes.put("dataFile/uploadChunk", r -> {
            received.add(r.i("chunk"));
            return chunks.handle(r);
        });

        // the matter opened again; its photo uploaded
        ActivityController<ContractApplyActivity> reopened = Robolectric.buildActivity(ContractApplyActivity.class, apply).setup();
        // The same intent reopens the matter, so the screen loads the saved row that now carries
        // the remote path.
        ContractApplyActivity again = reopened.get();
        RecyclerView records = again.findViewById(R.id.rv_contract_records);
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        // Laying out the list creates its row views; without it,
        // findViewHolderForAdapterPosition(0) has no holder to return.
        layout(records);
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_upload).performClick();
        // A pause and resume here must not restart the transfer. Sending chunk 1 again would show
        // up in received and fail the assertion below.
        reopened.pause().resume(); // the clerk leaves and comes back before the first progress report
        // The saved row's id is the matter id that evidenceOf asks the backend about.
        int id = row.getId();
        waitUntil(() -> !evidenceOf(id).isEmpty());

        // Chunk 2 alone reached the backend, so chunk 1 came from the earlier run and was never
        // sent again.
        assertEquals(Arrays.asList(2), received);
        JSONObject kept = evidenceOf(id).getJSONObject(0);
        // The kept path is the one from the first chunk, so the rest was appended to that file.
        // Its digest and downloaded bytes prove the joined file is whole.
        assertEquals(remote, kept.getString("filepath"));
        assertEquals(sm3(photo), kept.getString("digest"));
        assertArrayEquals(bytes, download(remote));
    }

    /** The evidence the device keeps in the matter's saved row. */
    private static MattersEvidence savedEvidence() throws Exception {
        // The first row is read back fresh each time, so it reflects whatever the fixing screen
        // last saved.
        CreateMatterDB row = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        return JSON.parseObject(row.getMatterJson(), MattersInfoResponse.class).getMattersEvidence().get(0);
    }

    /** The first chunk as the uploader sends it; the backend's path for the file. */
    private static String firstChunk(String name, byte[] data) throws Exception {
        // The fields mirror the uploader's request. filePath is empty as for a file without a
        // backend path yet, chunk is "1", and the reply's filePath names the file.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("filePath", "").addFormDataPart("fileName", name).addFormDataPart("chunk", "1")
                .addFormDataPart("chunkSize", String.valueOf(UploadManager.CHUNK_SIZE))
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data)).build();
        return send("dataFile/uploadChunk", body).getString("filePath");
    }

    private static byte[] download(String path) throws Exception {
        // The joined file is fetched by its backend path; try-with-resources closes the response
        // after its body is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/dataFile/downLoadPath?path=" + path).build()).execute()) {
            return r.body().bytes();
        }
    }
}
