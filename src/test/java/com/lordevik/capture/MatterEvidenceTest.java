package com.lordevik.capture;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.business.activity.evidence.CreateMatterActivitys;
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

/** J15: evidence captured inside a matter, fixed on the device, then uploaded in chunks and registered with the matter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureSupport.PictureCamera.class)
public class MatterEvidenceTest extends CaptureSupport {

    @Test
    public void aPhotoInAMatterIsFixedThenUploadedInChunks() throws Exception {
        ParticularsActivity matter = newLoanMatter();
        int forensicId = Integer.parseInt(matter.getIntent().getStringExtra("forensicId"));
        matter.findViewById(R.id.addevidences).performClick();
        pick("合同照片");
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shot.findViewById(com.business.R.id.take_photo_shutter).performClick();
        ListView rows = matter.findViewById(R.id.listevidence);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        File photo = new File(((com.business.base.response.MattersEvidence) rows.getAdapter().getItem(0)).getLocalFile());
        assertEquals(0, evidenceOf(forensicId).size());

        layout(rows);
        rows.getChildAt(0).findViewById(R.id.tv_upload).performClick();
        waitUntil(() -> evidenceOf(forensicId).size() == 1);
        JSONObject kept = evidenceOf(forensicId).getJSONObject(0);
        assertEquals("PZ", kept.getString("type"));
        assertEquals(sm3(photo), kept.getString("digest"));
    }

    @Test
    public void aVideoInAMatterIsFixedThenUploaded() throws Exception {
        ParticularsActivity matter = newLoanMatter();
        int forensicId = Integer.parseInt(matter.getIntent().getStringExtra("forensicId"));
        matter.findViewById(R.id.addevidences).performClick();
        pick("签约视频");
        Intent video = nextStarted();
        assertEquals(CamearVideoActivity.class.getName(), video.getComponent().getClassName());
        CamearVideoActivity camera = Robolectric.buildActivity(CamearVideoActivity.class, video).setup().get();
        // the device makes the preview's surface, then the clerk records for three seconds
        CameraSurfaceView preview = camera.findViewById(R.id.cameraSurfaceView);
        preview.surfaceCreated(preview.getHolder());
        camera.findViewById(R.id.record).performClick();
        String path = shadowOf(ReflectionHelpers.<MediaRecorder>getField(preview, "mediaRecorder")).getOutputPath();
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Thread.sleep(3000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        camera.findViewById(R.id.record).performClick();

        ListView rows = matter.findViewById(R.id.listevidence);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.tv_upload).performClick();
        waitUntil(() -> evidenceOf(forensicId).size() == 1);
        JSONObject kept = evidenceOf(forensicId).getJSONObject(0);
        assertEquals("LX", kept.getString("type"));
        assertEquals("3", kept.getString("duration"));
        assertEquals(sm3(new File(path)), kept.getString("digest"));
    }

    /** The home's loan-contract module, its form saved: the matter's screen. */
    ParticularsActivity newLoanMatter() throws Exception {
        RecyclerView cd = openHome().get().findViewById(R.id.rv_business_cd);
        waitUntil(() -> cd.getAdapter().getItemCount() >= 2);
        layout(cd);
        for (int i = 0; i < cd.getChildCount(); i++) {
            View label = cd.getChildAt(i).findViewById(R.id.tv_business_list_name);
            if (label != null && "借款合同存证".contentEquals(((android.widget.TextView) label).getText()))
                cd.getChildAt(i).findViewById(R.id.item_business_list).performClick();
        }
        Intent next = nextStarted();
        assertEquals(CreateMatterActivitys.class.getName(), next.getComponent().getClassName());
        CreateMatterActivitys create = Robolectric.buildActivity(CreateMatterActivitys.class, next).setup().get();
        ((EditText) create.findViewById(R.id.editNumber)).setText("13512345678");
        ((EditText) create.findViewById(R.id.editparty)).setText("钱借款");
        ((EditText) create.findViewById(R.id.editorigin)).setText("杭州");
        create.findViewById(R.id.btn_save).performClick();
        Intent particulars = nextStarted();
        assertEquals(ParticularsActivity.class.getName(), particulars.getComponent().getClassName());
        ParticularsActivity screen = Robolectric.buildActivity(ParticularsActivity.class, particulars).setup().get();
        // the template's evidence kinds, then the matter's evidence list, come from the backend
        ListView rows = screen.findViewById(R.id.listevidence);
        waitUntil(() -> rows.getAdapter() != null);
        return screen;
    }

    static void pick(String item) {
        ShadowLooper.idleMainLooper();
        ListView list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_photo_pop_list);
        layout(list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
