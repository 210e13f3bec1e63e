/*
 * Checks that newContractMatter, the clerk's path from the home module through the form and the
 * candidate pick, leaves both a local CreateMatterDB row and a backend matter. That backend
 * matter's first role must be the bound candidate added in the shared setup.
 */
package com.lordevik.matter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.business.R;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.createBusiness.CreateBusinessActivity;
import com.business.activity.createBusiness.ModelRoleListActivity;
import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.CreateMatterDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import android.support.v4.app.DialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A matter created from the clerk's home module tap. */
@RunWith(RobolectricTestRunner.class)
public class CreateMatterTest extends MatterTestSupport {

    @Test
    public void contractMatterFromTheHomeModuleWithABoundCandidate() throws Exception {
        Intent addPerson = newContractMatter();
        // After saving, the app moves straight on to adding the remaining party.
        assertEquals(AddPersonActivity.class.getName(), addPerson.getComponent().getClassName());
        CreateMatterDB row = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        // A positive id shows the saved row was given the matter's id.
        assertTrue(row.getId() > 0);
        assertEquals("房屋租赁合同", row.getName());
        // Role 0 is the bound role, filled from the candidate that was picked in
        // ModelRoleListActivity.
        assertEquals("甲方张三", post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", row.getId())
                .getJSONArray("roleListViews").getJSONObject(0).getString("name"));
    }
}
