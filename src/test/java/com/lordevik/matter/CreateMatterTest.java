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

import org.junit.Before;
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

/** J12: a matter created from the clerk's home module tap. */
@RunWith(RobolectricTestRunner.class)
public class CreateMatterTest extends MatterTestSupport {

    @Before
    public void clerkSignedIn() throws Exception {
        passLicenceCheck();
        certifiedCompanyWithAuditedClerk();
        signedInAsClerk();
    }

    @Test
    public void contractMatterFromTheHomeModuleWithABoundCandidate() throws Exception {
        tapModule(clerkHome(), "合同公证");
        Intent next = nextStarted();
        assertEquals(CreateBusinessActivity.class.getName(), next.getComponent().getClassName());
        CreateBusinessActivity create = Robolectric.buildActivity(CreateBusinessActivity.class, next).setup().get();
        ((EditText) create.findViewById(R.id.ed_name)).setText("房屋租赁合同");
        ((EditText) create.findViewById(R.id.ed_no)).setText("HT-001");
        ((EditText) create.findViewById(R.id.ed_address)).setText("上海市黄浦区");
        ((EditText) create.findViewById(R.id.ed_amount)).setText("10000");
        create.findViewById(R.id.tv_occurTime_select).performClick();
        ShadowLooper.idleMainLooper();
        clickText(((DialogFragment) create.getSupportFragmentManager().findFragmentByTag("all")).getView(), "确定");

        RecyclerView roles = create.findViewById(R.id.rv_databind);
        clickRow(roles, 0, R.id.tv_role_select);
        TextView bound = roles.getChildAt(0).findViewById(R.id.tv_role_select);
        Intent pick = nextStarted();
        assertEquals(ModelRoleListActivity.class.getName(), pick.getComponent().getClassName());
        ModelRoleListActivity list = Robolectric.buildActivity(ModelRoleListActivity.class, pick).setup().get();
        RecyclerView candidates = list.findViewById(R.id.recycle_v);
        waitUntil(() -> candidates.getAdapter().getItemCount() > 1);
        clickRow(candidates, 0, R.id.ly_item_select_role);
        ShadowActivity picked = shadowOf(list);
        assertEquals(2, picked.getResultCode());
        shadowOf(create).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("甲方张三", bound.getText().toString());

        create.findViewById(R.id.save).performClick();
        Intent addPerson = nextStarted();
        assertEquals(AddPersonActivity.class.getName(), addPerson.getComponent().getClassName());
        CreateMatterDB row = BaseApplication.dbManager.selector(CreateMatterDB.class).findFirst();
        assertTrue(row.getId() > 0);
        assertEquals("房屋租赁合同", row.getName());
        assertEquals("甲方张三", post("clerk/customer/getMattersInfo", "uid", clerkUid, "id", row.getId())
                .getJSONArray("roleListViews").getJSONObject(0).getString("name"));
    }
}
