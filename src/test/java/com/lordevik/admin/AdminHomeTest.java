/*
 * Exercises the administrator's home screen under Robolectric against the backend: messages, the
 * notary office, the applications and evidence tabs, module cards and screen rotation. The
 * company, its administrator and one salesman with one matter are created once for the class. The
 * admin uid sits in a static field that every test shares. Each test logs in from the app's start
 * through startAsAdmin, follows started intents with follow and clickRow, and polls with waitUntil
 * until backend replies reach the views. The test that changes the company's business scope puts
 * the credit scope back in finally, because the other tests rely on the one-module home.
 */
package com.lordevik.admin;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.admin.activity.moduleRole.ModuleRoleManageActivity;
import com.lordevik.admin.activity.BusinessManagementActivity;
import com.lordevik.notarization.home.ItemBusinessActivity;
import com.lordevik.common.NotaryConfig.NotaryActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.ui.acticity.MessageDetialActivity;
import com.lordevik.ui.acticity.MessageListActivity;
import com.lordevik.ui.fragment.NewBidFragment;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The administrator's home tab. */
@RunWith(RobolectricTestRunner.class)
public class AdminHomeTest extends AdminTestSupport {
    private static int admin;

    @BeforeClass
    public static void company() throws Exception {
        admin = registerCertifiedCompany(ADMIN_MOBILE, ADMIN_PASSWORD);
        // The salesman and the matter give the home a salesman-added message and a matter for the
        // module screens to list.
        clerkWithMatter(admin, "13900000002", "张三借款");
    }

    @Test
    public void adminReadsTheCertificationMessageAndItIsMarkedRead() throws Exception {
        MainActivity home = startAsAdmin();
        // Polls the home's preferences until resultCode reads 3, and only then opens the message
        // list.
        waitUntil(() -> "3".equals(SharedPreferencesUtils.getParam(home, "resultCode", "")));
        home.findViewById(R.id.more_txt).performClick();
        MessageListActivity messages = follow(MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv);
        clickRow(list, 1, R.id.item_mian); // newest first: the salesman added, then the certification
        MessageDetialActivity detail = follow(MessageDetialActivity.class);
        assertEquals("企业认证通过", ((TextView) detail.findViewById(R.id.message_title)).getText().toString());
        // Reading the detail should mark the message read: the message list queried with status 1
        // must hold exactly one entry for the admin.
        waitUntil(() -> call("msg/getMsgList", "uid", String.valueOf(admin), "status", "1", "page", "1", "size", "10")
                .getJSONArray("data").size() == 1);
    }

    @Test
    public void adminSeesTheNotaryOfficeAndCallsIt() throws Exception {
        MainActivity home = startAsAdmin();
        home.findViewById(R.id.notary_notice).performClick();
        NotaryActivity notary = follow(NotaryActivity.class);
        TextView phone = notary.findViewById(R.id.tv_call);
        // The phone number is filled in from a reply, so the test waits for it before checking the
        // office's name.
        waitUntil(() -> "0000-12345678".equals(phone.getText().toString()));
        assertEquals("示例公证处", ((TextView) notary.findViewById(R.id.tv_company)).getText().toString());
        // CALL_PHONE is granted first, so the tap starts an ACTION_CALL intent for the number
        // shown.
        shadowOf(notary.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0000-12345678", dial.getDataString());

        // A second NotaryActivity is created and destroyed at once, and the main looper then runs
        // for a second so its pending reply arrives after destruction; the test passes as long as
        // nothing throws.
        Robolectric.buildActivity(NotaryActivity.class, notary.getIntent()).create().destroy(); // left before the reply
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(); // the reply comes to the screen that is gone
        }
    }

    @Test
    public void theApplicationsTabOpens() throws Exception {
        MainActivity home = startAsAdmin();
        openTab(home, R.id.menu_bid);
        NewBidFragment tab = null;
        // getFragments lists every tab fragment added so far, so only the visible NewBidFragment
        // is picked.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewBidFragment && f.isVisible()) {
                tab = (NewBidFragment) f;
            }
        }
        assertEquals("申办管理", tab.title_id.getText().toString());
    }

    @Test
    public void turningTheScreenKeepsOneCopyOfEachTab() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, startAsAdmin().getIntent()).setup();
        openTab(home.get(), R.id.menu_bid);
        // The fragment count after one tab is opened is the baseline that the recreated home must
        // match.
        int tabs = home.get().getSupportFragmentManager().getFragments().size();
        home.pause().resume(); // the home asks for the account again, and the screen turns before the reply
        home.recreate();
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(); // the reply comes to the home that is gone
        }
        // After recreation exactly one fragment may be visible, and none may have been added
        // twice.
        int visible = 0;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) visible++;
        }
        assertEquals(tabs, home.get().getSupportFragmentManager().getFragments().size());
        assertEquals(1, visible);
    }

    @Test
    public void adminOpensAMatterOfTheModuleReadOnly() throws Exception {
        MainActivity home = startAsAdmin();
        RecyclerView cards = home.findViewById(R.id.rv_business_zj);
        // Two module cards must be present before the first one is tapped.
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        clickRow(cards, 0, R.id.item_business_grid);
        ItemBusinessActivity module = follow(ItemBusinessActivity.class);
        RecyclerView matters = module.findViewById(R.id.recycle_v);
        clickRow(matters, 0, R.id.item_evidence);
        Intent open = nextStarted();
        assertEquals(ContractApplyActivity.class.getName(), open.getComponent().getClassName());
        // The matter opens in ContractApplyActivity, flagged with isAdmin true.
        assertTrue(open.getBooleanExtra("isAdmin", false));
    }

    @Test
    public void withSeveralMatterTemplatesEachModuleOpensItsManagement() throws Exception {
        // Switching the company to the JR scope changes the home's module path; because the
        // company is shared, finally restores XD.
        scope(admin, "JR", "金融业务");
        try {
            MainActivity home = startAsAdmin();
            RecyclerView cards = home.findViewById(R.id.rv_business_zj);
            waitUntil(() -> cards.getAdapter().getItemCount() == 2);
            clickRow(cards, 0, R.id.item_business_grid);
            BusinessManagementActivity module = follow(BusinessManagementActivity.class);
            // The defaults -1 and -2 differ, so the equality holds only if both extras are present
            // and equal.
            assertEquals(module.getIntent().getIntExtra("customerModelId", -1), module.getIntent().getIntExtra("modelId", -2));
            assertTrue(module.findViewById(R.id.recycle_v) != null);
        } finally {
            scope(admin, "XD", "信贷业务");
        }
    }

    @Test
    public void theJumpToTheEvidenceListOpensItsThirdTabAlsoWhenTheListWasOpenedBefore() throws Exception {
        MainActivity home = startAsAdmin();
        // The evidence tab is opened first, so the jump lands on a list that already exists.
        openTab(home, R.id.menu_evidence);
        // onArticleSelected(0) asks the home to jump to the evidence list; after idling, its pager
        // must show index 2, the third tab.
        home.onArticleSelected(0);
        ShadowLooper.idleMainLooper();
        ViewPager tabs = home.getSupportFragmentManager().findFragmentByTag("evidence").getView().findViewById(R.id.mian_content_vp);
        assertEquals(2, tabs.getCurrentItem());
    }
}
