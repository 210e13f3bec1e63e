/*
 * Fills the backend with matters in different states and checks which tab of the applications
 * pager lists each one, for a clerk and for an administrator of the same company code. The tests
 * create a call recording that is applied for, a photo matter that is finished and a photo matter
 * left open. Only the first two appear, one each in tabs 1 and 2, and tab 3 stays empty.
 */
package com.lordevik.evidence;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.business.activity.evidence.EvidenceDetailActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The applications tab of the staff and administrator homes, its lists by application state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ApplicationsTabTest extends EvidenceTestSupport {

    @Test
    public void clerkFollowsApplicationsByStateAndOpensOne() throws Exception {
        int call = matter(5, "DHLY", "客户来电");
        evidence(call, "DHLY", "4", new byte[]{5, 6});
        apply(call, "仲裁");
        int photos = matter(2, "PZQZ", "门店照片");
        evidence(photos, "PZ", "2", new byte[]{1});
        finish(photos);
        int open = matter(2, "PZQZ", "仓库照片");
        evidence(open, "PZ", "2", new byte[]{1});
        loggedInAsClerk("ZJ");

        RestructureMainActivity home = startAtHome();
        // Tab 0 lists both the finished and the applied matter, two rows; the open matter, which
        // has evidence but was neither finished nor applied for, is in none of the tabs.
        assertEquals(2, rows(applicationList(home, 0), 2, R.id.lmi_status).size());
        assertEquals("[待受理]", rows(applicationList(home, 1), 1, R.id.lmi_status).toString());
        assertEquals("[已受理]", rows(applicationList(home, 2), 1, R.id.lmi_status).toString());
        assertEquals("[]", rows(applicationList(home, 3), 0, R.id.lmi_status).toString());

        RecyclerView accepted = applicationList(home, 2);
        rows(accepted, 1, R.id.lmi_status);
        accepted.getChildAt(0).findViewById(R.id.lin_item).performClick();
        Intent next = nextStarted();
        assertEquals(EvidenceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the matter id as a string together with stage 3, the same stage an
        // applied matter reports in CertificateApplicationTest.
        assertEquals(String.valueOf(call), next.getStringExtra("forensicId"));
        assertEquals("3", next.getStringExtra("stage"));
    }

    @Test
    public void administratorFindsTheApplicationsOnFirstOpening() throws Exception {
        int call = matter(5, "DHLY", "客户来电");
        evidence(call, "DHLY", "4", new byte[]{5, 6});
        apply(call, "仲裁");
        loggedInAsAdmin("ZJ");
        // Only the applied matter exists here, and the administrator must already find it as an
        // accepted row on the first load of the home.
        assertEquals("[已受理]", rows(applicationList(startAtHome(), 2), 1, R.id.lmi_status).toString());
    }
}
