package com.lordevik.matter;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.business.R;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J13: a party added to a new contract matter, with the ID scan. */
@RunWith(RobolectricTestRunner.class)
public class AddPartyTest extends MatterTestSupport {

    @Before
    public void clerkSignedIn() throws Exception {
        passLicenceCheck();
        certifiedCompanyWithAuditedClerk();
        signedInAsClerk();
    }

    @Test
    public void personPartyWithTheIdScan() throws Exception {
        Intent apply = newContractMatterWithParty();
        assertEquals(ContractApplyActivity.class.getName(), apply.getComponent().getClassName());
        CreateMatterDB row = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        JSONArray parties = post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", row.getId()).getJSONArray("roleListViews");
        assertEquals(2, parties.size());
        assertEquals("赵乙方", parties.getJSONObject(1).getString("name"));
        assertEquals("110101198505050044", parties.getJSONObject(1).getString("certNo"));
    }
}
