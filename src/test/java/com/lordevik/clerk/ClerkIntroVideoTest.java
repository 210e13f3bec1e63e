/*
 * Exercises the clerk's introduction video from the mine tab against the backend. The video field
 * is the local file the screens share. The recording test writes that file while the recorder
 * runs, uploads it and deletes it, checking the backend's copy through users/getIntroduceVideo at
 * each stage. The download test first puts a different video on the backend with uploadVideo, then
 * opens the intro screen and accepts the download offer, so the local file ends up holding the
 * uploaded bytes. openIntro walks from the home to the intro screen and returns it, built from the
 * started intent.
 */
package com.lordevik.clerk;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.ui.acticity.IdentityShowActivity;
import com.lordevik.ui.acticity.IdentityShowRecordActivity;
import com.lordevik.ui.acticity.PlayIdentityShowActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The clerk's introduction video, from the "mine" tab: record, upload, delete; download a cloud copy. */
@RunWith(RobolectricTestRunner.class)
public class ClerkIntroVideoTest extends ClerkHomeSupport {
    /**
     * The path under external storage that the recorder, the player and the download use; the
     * tests check its content and whether it exists.
     */
    private final File video = new File(Environment.getExternalStorageDirectory(), "identityshow/identity.mp4");

    @Before
    public void clerk() throws Exception {
        signedInClerk(false);
    }

    @Test
    public void clerkRecordsUploadsAndDeletesTheVideo() throws Exception {
        // The phone has a back and a front camera.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            // Registered under ids 0 and 1, the values of the back and front facing constants, so
            // the recorder finds both cameras.
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
        IdentityShowActivity intro = openIntro();
        // The intro screen asks the backend for a cloud video after opening; the pause and the
        // looper run let that answer arrive before the test asserts that no offer appeared.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull("no cloud video, no download offer", ShadowDialog.getLatestDialog());

        intro.findViewById(R.id.btn_transcribe).performClick();
        Intent next = nextStarted();
        assertEquals(IdentityShowRecordActivity.class.getName(), next.getComponent().getClassName());
        IdentityShowRecordActivity recorder = Robolectric.buildActivity(IdentityShowRecordActivity.class, next).setup().get();
        // The first tap starts recording; the second tap below stops it and opens the player.
        recorder.findViewById(R.id.record_button).performClick();
        // The camera and microphone fill the recorder's output file while it records.
        Files.write(video.toPath(), "a short introduction video".getBytes("UTF-8"));
        ShadowLooper.idleMainLooper();
        recorder.findViewById(R.id.record_button).performClick();
        next = nextStarted();
        assertEquals(PlayIdentityShowActivity.class.getName(), next.getComponent().getClassName());

        PlayIdentityShowActivity play = Robolectric.buildActivity(PlayIdentityShowActivity.class, next).setup().get();
        play.findViewById(R.id.tv_upload).performClick();
        // The upload ends with a toast, which is awaited; after it the upload button is hidden.
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.GONE, play.findViewById(R.id.tv_upload).getVisibility());
        // The backend's stored path is downloaded and compared byte for byte with what was written
        // into the recording.
        JSONObject cloud = post("users/getIntroduceVideo", o("uid", clerkUid));
        assertEquals("a short introduction video", new String(download(cloud.getString("introduceVideo")), "UTF-8"));

        play.findViewById(R.id.identitydeltet).performClick();
        // Uploaded on this screen, the cloud copy is deleted with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        // Confirming the dialog removes the local file and the cloud copy, and returns to the
        // intro screen.
        next = nextStarted();
        assertEquals(IdentityShowActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(video.exists());
        // After deletion, the backend reports no introduceVideo for the clerk.
        assertNull(post("users/getIntroduceVideo", o("uid", clerkUid)).getString("introduceVideo"));
    }

    @Test
    public void aCloudVideoIsDownloadedAndPlayed() throws Exception {
        // The file lies outside the video path, so the bytes can only reach that path through the
        // download.
        File other = new File(app.getCacheDir(), "recorded.mp4");
        Files.write(other.toPath(), "recorded on another phone".getBytes("UTF-8"));
        uploadVideo(other);

        IdentityShowActivity intro = openIntro();
        // The offer is awaited because it appears only after the intro screen's cloud check
        // answers.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("检测到您云端有视频，是否下载云端视频？", ((TextView) offer.findViewById(R.id.self_dialog_message)).getText().toString());
        offer.findViewById(R.id.self_dialog_yes).performClick();
        Intent next = nextStarted();
        assertEquals(PlayIdentityShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("recorded on another phone", new String(Files.readAllBytes(video.toPath()), "UTF-8"));
        // Accepting the download also finishes the intro screen.
        assertTrue(intro.isFinishing());

        // The downloaded copy is the cloud's, so it is not offered for upload again.
        PlayIdentityShowActivity play = Robolectric.buildActivity(PlayIdentityShowActivity.class, next).setup().get();
        waitUntil(() -> play.findViewById(R.id.tv_upload).getVisibility() == android.view.View.GONE);
    }

    /** A video the clerk uploaded from another phone, with its SM3 digest as the app sends it. */
    private void uploadVideo(File file) throws Exception {
        // A multipart form with the uid, the file's SM3 digest computed by the app's key client,
        // and the file itself as video/mp4.
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("uid", String.valueOf(clerkUid))
                .addFormDataPart("digest", com.business.base.Contacts.clientForAndroid.sm3hash(file.getPath()))
                .addFormDataPart("uploadFile", file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("video/mp4"), file))
                .build();
        send("users/addIntroduceVideo", body);
    }

    /**
     * A plain GET on the image host; the status is not checked, so a failed fetch shows up as a
     * content mismatch in the caller's assertion.
     */
    private static byte[] download(String path) throws Exception {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(com.lordevik.base.Constants.IMG_HOST + path).build()).execute()) {
            return r.body().bytes();
        }
    }

    private IdentityShowActivity openIntro() throws Exception {
        // After the home opens, child 3 of the bottom bar (the fourth tab) is tapped to reach the
        // mine tab and its intro entry.
        RestructureMainActivity home = openHome().get();
        ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        home.findViewById(R.id.tvIdentity).performClick();
        Intent next = nextStarted();
        assertEquals(IdentityShowActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(IdentityShowActivity.class, next).setup().get();
    }
}
