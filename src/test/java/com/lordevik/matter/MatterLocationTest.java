package com.lordevik.matter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.business.R;
import com.business.activity.LocationDetailActivity;
import com.business.activity.PoiKeywordSearchActivity;
import com.business.activity.evidence.ParticularsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The place of an evidence of a non-contract matter. While the matter is open its place is searched on the map
 * (PoiKeywordSearchActivity: AMap search reaches no map server here, so its search ends in its error callback and
 * the list stays empty); once the matter is finished the place is shown on the map page (LocationDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MatterLocationTest extends MatterTestSupport {

    @Test
    public void evidencePlaceSearchedThenShownOnceFinished() throws Exception {
        tapModule(clerkHome(), "借款合同存证");
        Intent next = started();
        android.app.Activity create = Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        ((EditText) create.findViewById(R.id.editNumber)).setText("13512345678");
        ((EditText) create.findViewById(R.id.editparty)).setText("钱借款");
        ((EditText) create.findViewById(R.id.editorigin)).setText("杭州");
        create.findViewById(R.id.btn_save).performClick();
        Intent particulars = started();
        int id = Integer.parseInt(particulars.getStringExtra("forensicId"));
        // a photo captured with a location fix, as the capture screen uploads it and then sets its place (setMattersLocation)
        long evidenceId = upload("clerk/customer/uploadMattersEvidence", "uid", clerkUid, "forensicId", id, "type", "PZ", "evname", "现场照片",
                "status", "2", "createTime", System.currentTimeMillis(), "@uploadFile", 0).getLongValue("id");
        post("clerk/customer/setMattersLocation", "evidenceId", evidenceId, "longitude", "120.15", "latitude", "30.28", "detailAddress", "杭州市西湖区");

        ParticularsActivity screen = Robolectric.buildActivity(ParticularsActivity.class, particulars).setup().get();
        ListView evidences = screen.findViewById(R.id.listevidence);
        waitLong(() -> evidences.getAdapter() != null && evidences.getAdapter().getCount() == 1);
        evidences.getAdapter().getView(0, null, evidences).findViewById(R.id.tv_localtion).performClick();
        Intent search = started();
        assertEquals(PoiKeywordSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("杭州市西湖区", search.getStringExtra("key"));
        PoiKeywordSearchActivity map = Robolectric.buildActivity(PoiKeywordSearchActivity.class, search).setup().get();
        ProgressDialog searching = (ProgressDialog) ShadowDialog.getLatestDialog();
        long t0 = System.currentTimeMillis();
        while (searching.isShowing() && System.currentTimeMillis() - t0 < 120000) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(!searching.isShowing());
        assertNull(((ListView) map.findViewById(R.id.listMap)).getAdapter());
        assertTrue(!map.isFinishing());

        // the clerk finishes the matter; the place now opens on the map page
        screen.findViewById(R.id.btn_submit).performClick();
        waitLong(() -> "出证".contentEquals(((android.widget.Button) screen.findViewById(R.id.btn_submit)).getText()));
        JSONObject done = post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", id);
        assertTrue(done.getString("status"), "4".equals(done.getString("status")) || "5".equals(done.getString("status")));
        evidences.getAdapter().getView(0, null, evidences).findViewById(R.id.tv_localtion).performClick();
        Intent detail = started();
        assertEquals(LocationDetailActivity.class.getName(), detail.getComponent().getClassName());
        LocationDetailActivity page = Robolectric.buildActivity(LocationDetailActivity.class, detail).setup().get();
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.location_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://m.amap.com/?q=30.28,120.15&name=杭州市西湖区"));
    }
}
