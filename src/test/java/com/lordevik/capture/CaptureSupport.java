package com.lordevik.capture;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.business.activity.evidence.ParticularsActivity;
import com.business.activity.modleactivity.LiveingRecording;
import com.business.activity.skipBusinessModule.ActionActivity;
import com.lordevik.clerk.ClerkHomeSupport;
import com.lordevik.matter.MatterTestSupport;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The capture tests' starting state: the signed-in clerk of ClerkHomeSupport (certificates installed) on a
 * device with its permissions granted, a back camera and a mounted SD card; then the steps of ActionActivity.
 */
abstract class CaptureSupport extends ClerkHomeSupport {
    /** The picture the device's camera takes, a small JPEG (Robolectric's own camera hands over an empty one). */
    static final byte[] PICTURE = picture(4, 3);

    /** What the camera takes next: PICTURE, unless a test hands it another. */
    static byte[] taken;

    /** A JPEG of that size, its pixels noise (so that it hardly compresses). */
    static byte[] picture(int width, int height) {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.util.Random noise = new java.util.Random(width * 31L + height);
            for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, noise.nextInt());
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Robolectric's camera, handing over the picture taken as the JPEG it took; test classes name it in their @Config. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @RealObject
        private Camera real;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(taken.clone(), real);
        }
    }

    @Before
    public void device() throws Exception {
        taken = PICTURE;
        signedInClerk(false);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps the one-step module of that name on the clerk's home; the home. */
    RestructureMainActivity tapHomeModule(String name) throws Exception {
        RestructureMainActivity home = openHome().get();
        RecyclerView zj = home.findViewById(R.id.rv_business_zj);
        waitUntil(() -> zj.getAdapter().getItemCount() == 5);
        MatterTestSupport.tapModule(home, name);
        return home;
    }

    /** Opens the fixing screen the app started, and waits for its time stamp. */
    static ActionActivity stamped(Intent action) throws Exception {
        assertEquals(ActionActivity.class.getName(), action.getComponent().getClassName());
        ActionActivity fix = Robolectric.buildActivity(ActionActivity.class, action).setup().get();
        waitUntil(() -> "时间戳获取成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        return fix;
    }

    /** Names the evidence, fixes it and uploads it. */
    static void fixAndUpload(ActionActivity fix, String name) throws Exception {
        fix(fix, name);
        fix.findViewById(R.id.upload).performClick();
    }

    static void fix(ActionActivity fix, String name) {
        ((EditText) fix.findViewById(R.id.description)).setText(name);
        ((EditText) fix.findViewById(R.id.person)).setText("现场取证");
        fix.findViewById(R.id.btn_fix).performClick();
        assertEquals(View.VISIBLE, fix.findViewById(R.id.lin_fixsucess).getVisibility());
    }

    static void waitForFinish(ActionActivity fix) throws Exception {
        try {
            waitUntil(fix::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("not finished; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The clerk's matters, newest first, as the backend lists them. */
    JSONArray matters() throws Exception {
        return post("clerk/customer/getMattersApplyList", o("uid", clerkUid)).getJSONArray("data");
    }

    /** The evidence the backend keeps for the matter. */
    JSONArray evidenceOf(int forensicId) throws Exception {
        return post("clerk/customer/getMattersInfo", o("uid", clerkUid, "id", forensicId)).getJSONArray("mattersEvidence");
    }

    /** Uploads the matter's one fixed evidence from its row once the row shows; what the backend keeps of it. */
    JSONObject uploadedFromItsRow(ParticularsActivity matter) throws Exception {
        ListView rows = matter.findViewById(R.id.listevidence);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.tv_upload).performClick();
        int forensicId = Integer.parseInt(matter.getIntent().getStringExtra("forensicId"));
        waitUntil(() -> evidenceOf(forensicId).size() == 1);
        return evidenceOf(forensicId).getJSONObject(0);
    }

    static String sm3(File f) throws Exception {
        byte[] data = Files.readAllBytes(f.toPath());
        SM3Digest d = new SM3Digest();
        d.update(data, 0, data.length);
        byte[] out = new byte[d.getDigestSize()];
        d.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    /** The home's loan-contract module, its form saved: the matter's screen. */
    ParticularsActivity newLoanMatter() throws Exception {
        RestructureMainActivity home = openHome().get();
        RecyclerView cd = home.findViewById(R.id.rv_business_cd);
        waitUntil(() -> cd.getAdapter().getItemCount() >= 2);
        Intent particulars = MatterTestSupport.loanMatterSaved(home);
        ParticularsActivity screen = Robolectric.buildActivity(ParticularsActivity.class, particulars).setup().get();
        // the template's evidence kinds, then the matter's evidence list, come from the backend
        ListView rows = screen.findViewById(R.id.listevidence);
        waitUntil(() -> rows.getAdapter() != null);
        return screen;
    }

    /** The recording screen the app started: a stop before two seconds is refused, then three seconds are recorded; the file's path. */
    static String recordedForThreeSeconds(Intent rec) throws Exception {
        assertEquals(LiveingRecording.class.getName(), rec.getComponent().getClassName());
        ActivityController<LiveingRecording> recording = Robolectric.buildActivity(LiveingRecording.class, rec).setup();
        recording.get().findViewById(R.id.btn_begin).performClick();
        // The microphone's recording, three seconds long, as the device's media framework reads it.
        String path = shadowOf(recording.get().mp3Recorder).getOutputPath();
        Files.write(new File(path).toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        recording.get().findViewById(R.id.btn_end).performClick();
        assertEquals("录制时间过短", ShadowToast.getTextOfLatestToast());
        Thread.sleep(3000);
        recording.get().findViewById(R.id.btn_end).performClick();
        recording.pause().stop().destroy();
        return path;
    }

    static void pick(String item) {
        ShadowLooper.idleMainLooper();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_photo_pop_list);
        layout(list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }


}
