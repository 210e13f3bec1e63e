/*
 * Tests the mine tab for two kinds of clerk; each test calls signedInClerk itself because the
 * manager flag differs. The manager test has the administrator add two more staff in different
 * departments, then follows the members entry and checks who is listed and what a tap opens. The
 * other test checks that an ordinary clerk has no members entry, sees the real name and mobile
 * from the sign-in, and reaches messages and feedback. Rows are found through
 * ClerkHomeTest.module, and count turns its failure into 0.
 */
package com.lordevik.clerk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lordevik.notarization.editorialStaff.EditorialStaffActivity;
import com.lordevik.notarization.personnelManagement.widget.AddSalesManActivity;
import com.lordevik.ui.acticity.DepPersonListActivity;
import com.lordevik.ui.acticity.FeedBackActivity;
import com.lordevik.ui.acticity.MessageListActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The "mine" tab: department members for a clerk who manages a department, messages and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ClerkMineTest extends ClerkHomeSupport {

    @Test
    public void departmentManagerSeesTheMembersAndOpensThem() throws Exception {
        signedInClerk(true);
        // Both mobiles reuse the clerk's four-digit sequence; for example, clerk 13900000001 gives
        // 13700000001 and 13600000001, so they are new for each sign-in.
        String colleague = "1370000" + clerkMobile.substring(7), accountant = "1360000" + clerkMobile.substring(7);
        // Added under the administrator's uid; the two departments differ so the list can be
        // checked both for who is in it and who is left out.
        post("company/addBusiMan", o("uid", adminUid, "name", "赵同事", "mobile", colleague, "dept", "业务部", "isManager", "2"));
        post("company/addBusiMan", o("uid", adminUid, "name", "钱财务", "mobile", accountant, "dept", "财务部", "isManager", "2"));
        RestructureMainActivity home = mineTab();
        View members = home.findViewById(R.id.tv_departmenlist);
        assertEquals(View.VISIBLE, members.getVisibility());
        members.performClick();
        Intent next = nextStarted();
        assertEquals(DepPersonListActivity.class.getName(), next.getComponent().getClassName());

        DepPersonListActivity list = Robolectric.buildActivity(DepPersonListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // At least the clerk and the colleague are expected; the rows load after the screen opens,
        // so the count is awaited.
        waitUntil(() -> rows.getAdapter().getItemCount() >= 2);
        ClerkHomeTest.module(rows, colleague).performClick();
        next = nextStarted();
        assertEquals(EditorialStaffActivity.class.getName(), next.getComponent().getClassName());
        // module throws when the row is absent, so this asserts that the clerk's own row is
        // listed.
        ClerkHomeTest.module(rows, clerkMobile);
        // The member added to the other department must not appear.
        assertEquals(0, count(rows, accountant));

        list.findViewById(com.business.R.id.add).performClick();
        assertEquals(AddSalesManActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clerkWithoutADepartmentSeesNoMembersEntryAndReachesMessagesAndFeedback() throws Exception {
        signedInClerk(false);
        RestructureMainActivity home = mineTab();
        assertEquals(View.GONE, home.findViewById(R.id.tv_departmenlist).getVisibility());
        // The name is awaited because the tab fills it in after opening; it is the name realNamed
        // recorded.
        waitUntil(() -> "王办事".contentEquals(((android.widget.TextView) home.findViewById(R.id.user_name)).getText()));
        assertEquals(clerkMobile, ((android.widget.TextView) home.findViewById(R.id.user_phone)).getText().toString());

        home.findViewById(R.id.message).performClick();
        Intent next = nextStarted();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv);
        // count only reports whether some laid-out row matches, so this checks that the audit
        // message is present.
        waitUntil(() -> count(rows, "审核通过") == 1);

        home.findViewById(R.id.feedback_details).performClick();
        next = nextStarted();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(FeedBackActivity.class, next).setup();
    }

    private RestructureMainActivity mineTab() throws Exception {
        RestructureMainActivity home = openHome().get();
        ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        return home;
    }

    /**
     * Returns 1 if any laid-out row shows the text and 0 otherwise; it never counts past 1.
     */
    private static int count(RecyclerView list, String text) {
        try {
            ClerkHomeTest.module(list, text);
            return 1;
        } catch (AssertionError e) {
            return 0;
        }
    }
}
