package com.lordevik.capture;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.skipBusinessModule.ActionActivity;
import com.lordevik.clerk.ClerkHomeSupport;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: one-step evidence from the clerk's home, fixed with a time stamp and the clerk's signature, and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class HomeEvidenceTest extends ClerkHomeSupport {

    static final byte[] PICTURE = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xff, (byte) 0xd9};

    @Before
    public void clerk() throws Exception {
        signedInClerk(false);
        // the permissions the user granted on the device, and its back camera
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aPhotoFromTheHomeIsStampedSignedAndUploaded() throws Exception {
        RestructureMainActivity home = openHome().get();
        RecyclerView zj = home.findViewById(R.id.rv_business_zj);
        waitUntil(() -> zj.getAdapter().getItemCount() == 5);
        module(zj, "拍照取证").performClick();
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shot.findViewById(com.business.R.id.take_photo_shutter).performClick();
        ShadowLooper.idleMainLooper();

        Intent action = nextStarted();
        assertEquals(ActionActivity.class.getName(), action.getComponent().getClassName());
        assertEquals("PZ", action.getStringExtra("type"));
        // Robolectric's camera hands over an empty JPEG: the picture a real camera would have written
        java.nio.file.Files.write(new java.io.File(action.getStringExtra("path")).toPath(), PICTURE);
        ActionActivity fix = Robolectric.buildActivity(ActionActivity.class, action).setup().get();
        waitUntil(() -> "时间戳获取成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        ((EditText) fix.findViewById(R.id.description)).setText("现场照片");
        ((EditText) fix.findViewById(R.id.person)).setText("取证");
        fix.findViewById(R.id.btn_fix).performClick();
        assertEquals(View.VISIBLE, fix.findViewById(R.id.lin_fixsucess).getVisibility());
        fix.findViewById(R.id.upload).performClick();
        try { waitUntil(() -> fix.isFinishing()); } catch (AssertionError e) { throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast()); }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** The module's tile, found by its name as the user sees it. */
    static View module(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), name)) return list.getChildAt(i);
        }
        throw new AssertionError("no module " + name);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
