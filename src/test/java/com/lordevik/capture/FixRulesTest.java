/*
 * Checks that the fixing screen treats a time stamp refused for a missing file as retryable. A
 * helper drives the home's photo module through the camera screen to obtain the intent for the
 * fixing screen. The test moves the photo aside before that screen starts, so its stamp request
 * fails and a dialog asks for a retry. It restores the file before pressing retry, and the second
 * request succeeds.
 */
package com.lordevik.capture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.skipBusinessModule.ActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules ActionActivity's fixing rests on: a time stamp refused and asked for again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureSupport.PictureCamera.class)
public class FixRulesTest extends CaptureSupport {

    /** A photo from the home's photo module: the fixing screen's intent. */
    private Intent photo() throws Exception {
        tapHomeModule("拍照取证");
        Intent camera = nextStarted();
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shot.findViewById(com.business.R.id.take_photo_shutter).performClick();
        // Running the main looper lets the camera screen finish its posted work and start the
        // fixing screen, whose intent is returned next.
        ShadowLooper.idleMainLooper();
        return nextStarted();
    }

    @Test
    public void aStampRefusedForAMissingFileIsAskedForAgain() throws Exception {
        Intent action = photo();
        File file = new File(action.getStringExtra("path"));
        File aside = new File(file.getPath() + ".aside");
        // Renaming keeps the bytes, so putting the file back restores the exact photo the stamp
        // was asked for.
        assertTrue(file.renameTo(aside));
        Robolectric.buildActivity(ActionActivity.class, action).setup();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("时间戳获取失败，请重试", shadowOf(refused).getMessage().toString());

        // The file must be back before the positive button asks again, or the retry would be
        // refused the same way.
        assertTrue(aside.renameTo(file));
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "时间戳获取成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
