/*
 * Presses save on an empty contract form and fills one rule at a time. Each toast names the first
 * rule that still fails, in this order: name, signing time, non-negative amount, then the 甲方 bound
 * role. The test ends by asserting that no screen was started and that the backend lists no
 * applied matters for the clerk.
 */
package com.lordevik.matter;

import android.content.Intent;
import android.widget.EditText;

import com.business.R;
import com.business.activity.createBusiness.CreateBusinessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The contract form's rules: required fields and bound roles are checked before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class MatterRulesTest extends MatterTestSupport {

    private CreateBusinessActivity create;

    @Before
    public void contractFormFromTheHome() throws Exception {
        tapModule(clerkHome(), "合同公证");
        Intent next = started();
        // The form opens from the intent the module tap started.
        create = Robolectric.buildActivity(CreateBusinessActivity.class, next).setup().get();
    }

    @Test
    public void requiredFieldsAndBoundRolesComeFirst() throws Exception {
        // On the empty form the name is checked first, so its toast comes before any other.
        create.findViewById(R.id.save).performClick();
        assertEquals("合同名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ed_name)).setText("买卖合同");
        ((EditText) create.findViewById(R.id.ed_no)).setText("HT-9");
        ((EditText) create.findViewById(R.id.ed_address)).setText("南京");
        ((EditText) create.findViewById(R.id.ed_amount)).setText("-5");
        // The amount is set to -5 early, so that once the time is filled, the amount rule is the
        // one that fails next.
        create.findViewById(R.id.save).performClick();
        assertEquals("签约时间不能为空", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.tv_occurTime_select).performClick();
        ShadowLooper.idleMainLooper();
        // The date picker is the dialog fragment tagged "all"; confirming its default date fills
        // the signing time.
        clickText(((android.support.v4.app.DialogFragment) create.getSupportFragmentManager().findFragmentByTag("all")).getView(), "确定");
        create.findViewById(R.id.save).performClick();
        // The negative amount is rejected before any role is checked.
        assertEquals("金额不能小于0元!", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ed_amount)).setText("500");
        create.findViewById(R.id.save).performClick();
        // With every field valid, only the unbound 甲方 role remains to fail.
        assertEquals("请选择甲方", ShadowToast.getTextOfLatestToast());
        // The pause and idle give any delayed screen start or request time to appear before its
        // absence is asserted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An empty data array shows the backend created no matter.
        assertEquals(0, post("clerk/customer/getMattersApplyList", "uid", clerkUid).getJSONArray("data").size());
    }
}
