/*
 * Checks which matters the home's evidence tab lists under each of its four top tabs, for a clerk
 * on the ZJ side and an admin on the CD side, and which screen and extras a tapped row opens. Rows
 * are titled "name - address" for photo matters and "编号 - number" for contract matters. The last
 * test mixes rows saved in the local CreateMatterDB table with the server's list.
 */
package com.lordevik.evidence;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.business.activity.evidence.ParticularsActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;

/** The evidence-management tab of the staff and administrator homes, its four filtered lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class EvidenceListTest extends EvidenceTestSupport {
    @Test
    public void clerkBrowsesTheZjListsAndOpensAMatter() throws Exception {
        int open = matter(2, "仓库照片");
        evidence(open, "PZ", "2", new byte[]{1, 2});
        int done = matter(2, "门店照片");
        evidence(done, "PZ", "2", new byte[]{3, 4});
        // Only the finished matter leaves the unfinished list 1 and shows in list 3.
        finish(done);
        loggedInAsClerk("ZJ");

        RestructureMainActivity home = startAtHome();
        // Both matters appear in list 0, with the later one first; the 北京 half is the address that
        // matter() always sends.
        assertEquals("[门店照片 - 北京, 仓库照片 - 北京]", rows(evidenceList(home, 0), 2).toString());
        assertEquals("[仓库照片 - 北京]", rows(evidenceList(home, 1), 1).toString());
        // List 2 stays empty whatever the matters' state here.
        assertEquals("[]", rows(evidenceList(home, 2), 0).toString());
        assertEquals("[门店照片 - 北京]", rows(evidenceList(home, 3), 1).toString());

        RecyclerView unfinished = evidenceList(home, 1);
        rows(unfinished, 1);
        unfinished.getChildAt(0).findViewById(R.id.lin_item).performClick();
        Intent next = nextStarted();
        assertEquals(ParticularsActivity.class.getName(), next.getComponent().getClassName());
        // For a photo matter the id travels as a string extra named forensicId, unlike the int
        // extra a contract row passes below.
        assertEquals(String.valueOf(open), next.getStringExtra("forensicId"));
    }

    @Test
    public void administratorSeesEveryClerksMattersInTheCdLists() throws Exception {
        int contract = matter(1, "CDHTGZ", "借款合同");
        evidence(contract, "LX", "2", new byte[]{1});
        int photos = matter(2, "PZQZ", "门店照片");
        evidence(photos, "PZ", "2", new byte[]{2});
        finish(photos);
        // The admin did not create these matters, yet still sees both in the lists that follow.
        loggedInAsAdmin("CD");

        RestructureMainActivity home = startAtHome();
        // a contract (CDHTGZ) row is titled by its number, missing here
        assertEquals("[门店照片 - 北京, 编号 - 暂缺]", rows(evidenceList(home, 0), 2).toString());
        RecyclerView unfinished = evidenceList(home, 1);
        assertEquals("[编号 - 暂缺]", rows(unfinished, 1).toString());
        // The description joins a prefix with the template name, the same name that
        // storedOnTheDevice writes as modelName.
        assertEquals("业务类型:借款合同存证", ((TextView) unfinished.getChildAt(0).findViewById(R.id.lmi_describe)).getText().toString());
        assertEquals("[]", rows(evidenceList(home, 2), 0).toString());
        assertEquals("[门店照片 - 北京]", rows(evidenceList(home, 3), 1).toString());

        // a contract opens the matter screen once its template has been fetched
        unfinished = evidenceList(home, 1);
        rows(unfinished, 1);
        unfinished.getChildAt(0).findViewById(R.id.lin_item).performClick();
        Intent next = nextStarted();
        assertEquals(ContractApplyActivity.class.getName(), next.getComponent().getClassName());
        // A contract row passes forensicId as an int and flags the admin session with isAdmin.
        assertEquals(contract, next.getIntExtra("forensicId", 0));
        assertEquals(true, next.getBooleanExtra("isAdmin", false));
    }

    /** A matter as the matter screens keep it on the device (CreateMatterDB). */
    private void storedOnTheDevice(int id, String no) throws Exception {
        // Fills every column that a device-kept contract row is written with; only id and no vary
        // between calls.
        CreateMatterDB row = new CreateMatterDB();
        row.setId(id);
        row.setUserId(String.valueOf(clerkUid));
        row.setNo(no);
        row.setName("合同");
        row.setType("CDHTGZ");
        row.setModelId(1);
        row.setModelName("借款合同存证");
        row.setAppstyle("CD");
        row.setScode("JR");
        row.setStatus("1");
        row.setStage("0");
        row.setCreatetime("2026-01-01 09:00:00");
        row.setMatterJson("{}");
        // Saved through the app's own database manager, so the evidence list can pick the row up
        // alongside the server's matters.
        BaseApplication.dbManager.save(row);
    }

    @Test
    public void matterKeptOnTheDeviceComeFirstAndWinOverTheServersCopy() throws Exception {
        int contract = matter(1, "CDHTGZ", "借款合同");
        evidence(contract, "LX", "2", new byte[]{1});
        loggedInAsClerk("CD");
        // Id 0 matches no server matter, so this row can only come from the device.
        storedOnTheDevice(0, "HT-草稿");
        storedOnTheDevice(contract, "HT-本机");

        RestructureMainActivity home = startAtHome();
        // Three entries exist but only two rows show. The device row carrying the server matter's
        // id replaces that matter and is titled with its stored number HT-本机 instead of 暂缺. Device
        // rows lead the list.
        assertEquals("[编号 - HT-草稿, 编号 - HT-本机]", rows(evidenceList(home, 1), 2).toString());
        // No matter was finished, so list 3 stays empty.
        assertEquals("[]", rows(evidenceList(home, 3), 0).toString());
    }
}
