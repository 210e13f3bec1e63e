/*
 * Drives a new loan matter through its add-evidence menu to each capture screen (photo, video,
 * audio) and checks the record that the upload of that evidence's row keeps. Each test picks a
 * menu entry by its label and asserts which activity the matter started. It builds that activity
 * from the matter's own intent and captures, then reads the kept record through
 * uploadedFromItsRow. The record's type code, duration and digest must match the captured local
 * file, with the digest equal to sm3 of that file.
 */
package com.lordevik.capture;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.business.activity.evidence.ParticularsActivity;
import com.business.activity.modleactivity.CamearVideoActivity;
import com.business.activity.modleactivity.CameraActivity;
import com.business.utils.video.CameraSurfaceView;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import java.util.concurrent.TimeUnit;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Evidence (photo, video, audio) captured inside a matter, fixed on the device, then uploaded in chunks and registered with the matter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureSupport.PictureCamera.class)
public class MatterEvidenceTest extends CaptureSupport {

    @Test
    public void aPhotoInAMatterIsFixedThenUploadedInChunks() throws Exception {
        ParticularsActivity matter = newLoanMatter();
        // The id arrives as a string extra and is parsed for evidenceOf; a missing or non-numeric
        // extra makes parseInt throw, failing the test here.
        int forensicId = Integer.parseInt(matter.getIntent().getStringExtra("forensicId"));
        matter.findViewById(R.id.addevidences).performClick();
        pick("合同照片");
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Built from the intent the matter started, so the camera gets the extras the matter set.
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shot.findViewById(com.business.R.id.take_photo_shutter).performClick();
        ListView rows = matter.findViewById(R.id.listevidence);
        // The row appears asynchronously after the shutter, so a check right after the click could
        // still see zero rows.
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        File photo = new File(((com.business.base.response.MattersEvidence) rows.getAdapter().getItem(0)).getLocalFile());
        // The photo is in the matter's list, but the backend holds no evidence for this forensicId
        // until the row is uploaded.
        assertEquals(0, evidenceOf(forensicId).size());

        JSONObject kept = uploadedFromItsRow(matter);
        assertEquals("PZ", kept.getString("type"));
        // Comparing against sm3 of the same local file shows the uploaded file is byte-identical
        // to the captured one.
        assertEquals(sm3(photo), kept.getString("digest"));
    }

    @Test
    public void aVideoInAMatterIsFixedThenUploaded() throws Exception {
        ParticularsActivity matter = newLoanMatter();
        matter.findViewById(R.id.addevidences).performClick();
        pick("签约视频");
        Intent video = nextStarted();
        assertEquals(CamearVideoActivity.class.getName(), video.getComponent().getClassName());
        CamearVideoActivity camera = Robolectric.buildActivity(CamearVideoActivity.class, video).setup().get();
        // the device makes the preview's surface, then the clerk records for three seconds
        CameraSurfaceView preview = camera.findViewById(R.id.cameraSurfaceView);
        // Called by hand so the preview's surface setup has run before the record button is
        // pressed.
        preview.surfaceCreated(preview.getHolder());
        camera.findViewById(R.id.record).performClick();
        // Read after recording has started, from the recorder held in the preview's private
        // mediaRecorder field.
        String path = shadowOf(ReflectionHelpers.<MediaRecorder>getField(preview, "mediaRecorder")).getOutputPath();
        // Gives the output file twelve bytes of content so the file exists and has a digest to
        // compare.
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // A duration of 3000 ms is registered for that path; 3000 / 1000 gives the "3" expected
        // below.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Thread.sleep(3000);
        // Both wall time (the sleep) and the main looper's clock advance three seconds before the
        // second click stops recording.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        camera.findViewById(R.id.record).performClick();

        JSONObject kept = uploadedFromItsRow(matter);
        assertEquals("LX", kept.getString("type"));
        assertEquals("3", kept.getString("duration"));
        assertEquals(sm3(new File(path)), kept.getString("digest"));
    }

    @Test
    public void anAudioRecordingInAMatterIsFixedThenUploaded() throws Exception {
        ParticularsActivity matter = newLoanMatter();
        matter.findViewById(R.id.addevidences).performClick();
        pick("签约录音");
        // The helper records from the started screen and returns the output path, used below for
        // the digest.
        String path = recordedForThreeSeconds(nextStarted());

        JSONObject kept = uploadedFromItsRow(matter);
        assertEquals("LY", kept.getString("type"));
        assertEquals("3", kept.getString("duration"));
        assertEquals(sm3(new File(path)), kept.getString("digest"));
    }
}
