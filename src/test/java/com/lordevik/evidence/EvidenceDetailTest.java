package com.lordevik.evidence;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.business.activity.evidence.EvidenceDetailActivity;
import com.business.activity.evidence.PlayMusicActivity;
import com.business.base.SeverConfig;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** J26: one evidence (a call recording) opened from the list, downloaded and played. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class EvidenceDetailTest extends EvidenceTestSupport {
    @Test
    public void clerkOpensACallRecordingDownloadsAndPlaysIt() throws Exception {
        byte[] recording = "call recording".getBytes("UTF-8");
        int call = matter(5, "DHLY", "客户来电");
        evidence(call, "DHLY", "2", recording);
        loggedInAsClerk("ZJ");

        RestructureMainActivity home = startAtHome();
        RecyclerView all = evidenceList(home, 0);
        rows(all, 1);
        all.getChildAt(0).findViewById(R.id.lin_item).performClick();
        Intent next = nextStarted();
        assertEquals(EvidenceDetailActivity.class.getName(), next.getComponent().getClassName());

        EvidenceDetailActivity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, next).setup().get();
        waitUntil(() -> ((android.widget.TextView) detail.findViewById(R.id.fixtime)).getText().toString().contains("2026-01-01 10:00:00"));
        detail.findViewById(R.id.btn_download).performClick();
        Intent play = nextStarted();
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        String path = play.getStringExtra("path");
        assertEquals(true, path.startsWith(SeverConfig.FILE_DOWNLOAD));
        assertArrayEquals(recording, Files.readAllBytes(new File(path).toPath()));
    }
}
