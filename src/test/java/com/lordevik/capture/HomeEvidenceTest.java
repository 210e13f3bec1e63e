/*
 * Runs each one-step evidence module of the clerk's home from capture through fixing and upload,
 * checking what the backend keeps. The photo case shoots with the PictureCamera shadow. The
 * recording case uses the shared recorder helper. The video case answers the system camera's
 * result itself, writing a file into the media store's path. Each intent then goes through the
 * shared stamping, fixing and upload steps, and the backend's new matter and evidence are read
 * back and compared with the captured file's type, SM3 digest, size or duration.
 */
package com.lordevik.capture;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.media.MediaMetadataRetriever;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.skipBusinessModule.ActionActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-step evidence from the clerk's home (photo, audio, video), fixed with a time stamp and the clerk's signature, and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureSupport.PictureCamera.class)
public class HomeEvidenceTest extends CaptureSupport {

    @Test
    public void aPhotoFromTheHomeIsStampedSignedAndUploadedIntoANewMatter() throws Exception {
        tapHomeModule("拍照取证");
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shot.findViewById(com.business.R.id.take_photo_shutter).performClick();
        // The camera screen's posted work runs only when the main looper is idled, and only then
        // is the fixing screen's intent started.
        ShadowLooper.idleMainLooper();
        Intent action = nextStarted();
        assertEquals("PZ", action.getStringExtra("type"));
        File photo = new File(action.getStringExtra("path"));

        ActionActivity fix = stamped(action);
        // Stamping alone leaves the backend with no matter; the one asserted below is created by
        // the upload.
        assertTrue(matters().isEmpty());
        fixAndUpload(fix, "现场照片");
        waitForFinish(fix);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // A matter of the photo module was made for it, and the evidence kept with its digest, stamp and signature.
        JSONArray matters = matters();
        assertEquals(1, matters.size());
        // The photo module's matter carries modelId 2, against 4 for the video module below.
        assertEquals(2, matters.getJSONObject(0).getIntValue("modelId"));
        JSONObject kept = evidenceOf(matters.getJSONObject(0).getIntValue("id")).getJSONObject(0);
        assertEquals("PZ", kept.getString("type"));
        assertEquals(sm3(photo), kept.getString("digest"));
        assertFalse(kept.getString("timesign").isEmpty());
        assertFalse(kept.getString("usersign").isEmpty());
        // The kept filesize equals the photo's length on disk, so the whole file arrived.
        assertEquals(photo.length(), kept.getLongValue("filesize"));
    }

    @Test
    public void aRecordingFromTheHomeIsFixedAndUploaded() throws Exception {
        tapHomeModule("录音取证");
        // The helper records three seconds and returns the recorder's output path. That path must
        // reach the fixing screen unchanged.
        String path = recordedForThreeSeconds(nextStarted());

        Intent action = nextStarted();
        assertEquals("LY", action.getStringExtra("type"));
        assertEquals(path, action.getStringExtra("path"));
        ActionActivity fix = stamped(action);
        fixAndUpload(fix, "现场录音");
        waitForFinish(fix);
        JSONObject kept = evidenceOf(matters().getJSONObject(0).getIntValue("id")).getJSONObject(0);
        assertEquals("LY", kept.getString("type"));
        // The duration metadata set by the helper is 3000 ms, and the backend keeps it as whole
        // seconds, "3".
        assertEquals("3", kept.getString("duration"));
    }

    @Test
    public void aVideoFromTheHomeIsFixedAndUploaded() throws Exception {
        RestructureMainActivity home = tapHomeModule("录像取证");
        // Video goes through the system camera for a result, not a direct start, so the home waits
        // for its reply.
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // The system camera's video, three seconds long, kept in the device's media store where it says.
        Uri video = home.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Cursor row = home.getContentResolver().query(video, null, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(row.getColumnIndex(MediaStore.Video.Media.DATA)));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Delivering RESULT_OK with the inserted row's uri makes the home resolve it to the
        // written file and start the fixing screen.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(video));

        Intent action = nextStarted();
        assertEquals("LX", action.getStringExtra("type"));
        // The duration is registered for the path before the fixing screen is built, so any read
        // of it during setup gets 3000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(action.getStringExtra("path")), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ActionActivity fix = stamped(action);
        fixAndUpload(fix, "现场录像");
        waitForFinish(fix);
        JSONObject kept = evidenceOf(matters().getJSONObject(0).getIntValue("id")).getJSONObject(0);
        assertEquals("LX", kept.getString("type"));
        // The video module's matter carries modelId 4.
        assertEquals(4, matters().getJSONObject(0).getIntValue("modelId"));
    }
}
