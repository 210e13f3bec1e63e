/*
 * Captures a photo in a new loan matter and uploads it, then opens the matter again from the same
 * intent, so the evidence list there is loaded afresh rather than reused from the first screen.
 * Tapping the single row must start WebPreviewMul. That screen must show one page titled "1 / 1"
 * and hold one file, under the picPath directory, whose bytes equal PICTURE.
 */
package com.lordevik.capture;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.business.activity.evidence.ParticularsActivity;
import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.modleactivity.WebPreviewMul;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Previews: an evidence uploaded in a matter, tapped when the matter is opened again, is fetched and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureSupport.PictureCamera.class)
public class PreviewTest extends CaptureSupport {

    @Test
    public void anUploadedPhotoOfAMatterIsFetchedAndShown() throws Exception {
        ParticularsActivity matter = newLoanMatter();
        matter.findViewById(R.id.addevidences).performClick();
        pick("合同照片");
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, nextStarted()).setup().get();
        shot.findViewById(com.business.R.id.take_photo_shutter).performClick();
        // The returned record is ignored; the call only ensures the evidence is registered before
        // the matter is reopened.
        uploadedFromItsRow(matter);

        // the matter opened again lists the evidence from the backend; tapping it downloads it and opens the preview
        ParticularsActivity again = Robolectric.buildActivity(ParticularsActivity.class, matter.getIntent()).setup().get();
        ListView list = again.findViewById(R.id.listevidence);
        // The adapter may still be null until the list has loaded, so both conditions are checked.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Without a layout pass the list has no child views and getChildAt(0) would be null.
        layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent preview = nextStarted();
        assertEquals(WebPreviewMul.class.getName(), preview.getComponent().getClassName());

        WebPreviewMul shown = Robolectric.buildActivity(WebPreviewMul.class, preview).setup().get();
        ViewPager pager = shown.findViewById(R.id.vp_pager);
        layout(pager);
        assertEquals(1, pager.getAdapter().getCount());
        // "1 / 1" reads as page one of a pager whose count is one.
        assertEquals("1 / 1", ((TextView) shown.findViewById(R.id.titlebar_title)).getText().toString());
        // picPath names a directory; if it were not one, listFiles would return null and the
        // length check would throw.
        File[] pictures = new File(preview.getStringExtra("picPath")).listFiles();
        assertEquals(1, pictures.length);
        assertArrayEquals(PICTURE, Files.readAllBytes(pictures[0].toPath()));
    }
}
