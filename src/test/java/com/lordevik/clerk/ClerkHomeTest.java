/*
 * Checks what a clerk's home offers, with an ordinary, non-manager clerk signed in before each
 * test. Each test opens the home and waits until the two module lists hold 5 and 3 rows. It then
 * taps a row found by its visible name through module and reads the started intent, building the
 * next screen from it when that screen's content matters. The audit test changes the stored audit
 * state before the home opens, so the same taps are refused. module is static, and ClerkMineTest
 * reuses it for other lists.
 */
package com.lordevik.clerk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.activity.evidence.CreateMatterActivitys;
import com.business.activity.modleactivity.CameraActivity;
import com.lordevik.common.NotaryConfig.NotaryActivity;
import com.lordevik.ui.acticity.GuidePageActivity;
import com.lordevik.ui.acticity.MessageListActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The clerk's home lists the notary's modules for the chosen scope, and a tapped module opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ClerkHomeTest extends ClerkHomeSupport {

    @Before
    public void clerk() throws Exception {
        // false makes the clerk an ordinary member; none of these tests use the department
        // entries.
        signedInClerk(false);
    }

    @Test
    public void tappedModulesOpenTheScreensTheirTemplatesName() throws Exception {
        RestructureMainActivity home = openHome().get();
        RecyclerView zj = home.findViewById(R.id.rv_business_zj);
        RecyclerView cd = home.findViewById(R.id.rv_business_cd);
        // The lists fill after the home opens, so the counts are awaited rather than asserted: 5
        // rows in rv_business_zj and 3 in rv_business_cd.
        waitUntil(() -> zj.getAdapter().getItemCount() == 5 && cd.getAdapter().getItemCount() == 3);

        module(zj, "拍照取证").performClick();
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());

        module(cd, "借款合同存证").performClick();
        Intent matter = nextStarted();
        assertEquals(CreateMatterActivitys.class.getName(), matter.getComponent().getClassName());
        // The tapped row's template code and the clerk's uid travel as extras to the matter
        // screen.
        assertEquals("JKHT", matter.getStringExtra("fmAppId"));
        assertEquals(String.valueOf(clerkUid), matter.getStringExtra("uid"));

        // The notary's details, from the notice entry.
        home.findViewById(R.id.notary_notice).performClick();
        Intent notary = nextStarted();
        assertEquals(NotaryActivity.class.getName(), notary.getComponent().getClassName());
        NotaryActivity details = Robolectric.buildActivity(NotaryActivity.class, notary).setup().get();
        // The notary screen loads its details after it opens, so the name is awaited.
        waitUntil(() -> "示例公证处".contentEquals(((TextView) details.findViewById(R.id.tv_company)).getText()));

        // 更多 opens the messages, 保全 the home's evidence tab.
        home.findViewById(R.id.more_txt).performClick();
        assertEquals(MessageListActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.tv_baoquan).performClick();
        Intent evidence = nextStarted();
        assertEquals(RestructureMainActivity.class.getName(), evidence.getComponent().getClassName());
        // The default 0 differs from the expected 1, so a missing index extra fails the check.
        assertEquals(1, evidence.getIntExtra("index", 0));
        // A second home built from that intent shows that the pager has moved to page 1.
        RestructureMainActivity evidenceTab = Robolectric.buildActivity(RestructureMainActivity.class, evidence).setup().get();
        assertEquals(1, ((ViewPager) evidenceTab.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void appEvidenceShowsItsGuideOnceThenAsksBeforeOpeningTheMatter() throws Exception {
        RestructureMainActivity home = openHome().get();
        RecyclerView zj = home.findViewById(R.id.rv_business_zj);
        waitUntil(() -> zj.getAdapter().getItemCount() == 5);
        module(zj, "应用取证").performClick();
        Intent next = nextStarted();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        guide.findViewById(R.id.close_guide).performClick();
        // Closing the guide stores isSkip as "1"; the default "0" makes an unwritten key fail the
        // check.
        assertEquals("1", pref("isSkip", "0"));
        // The confirmation dialog follows the guide, and yes starts the matter screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        next = nextStarted();
        assertEquals(CreateMatterActivitys.class.getName(), next.getComponent().getClassName());
        assertEquals("YYQZ", next.getStringExtra("fmAppId"));

        // Once passed, the guide is not shown again: the confirmation comes at once.
        module(zj, "应用取证").performClick();
        // With isSkip already "1", the latest dialog is the new confirmation rather than the
        // guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        assertEquals(CreateMatterActivitys.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aClerkUnderAuditCannotOpenModules() throws Exception {
        set("AuditCode", "1");
        RestructureMainActivity home = openHome().get();
        RecyclerView zj = home.findViewById(R.id.rv_business_zj);
        RecyclerView cd = home.findViewById(R.id.rv_business_cd);
        waitUntil(() -> zj.getAdapter().getItemCount() == 5 && cd.getAdapter().getItemCount() == 3);

        module(zj, "拍照取证").performClick();
        assertEquals("人员审核中,暂不能使用", ShadowToast.getTextOfLatestToast());
        module(cd, "借款合同存证").performClick();
        // Running the main looper's pending tasks first means that a start posted after the click
        // would be recorded before the null check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The module's tile or row, found by its name as the user sees it. */
    static View module(RecyclerView list, String name) {
        // The list is laid out so the RecyclerView creates its child rows; only laid-out children
        // are searched, so an item that does not fit is not found.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row itself is returned, not the matching text view, so the click reaches the
            // row's own listener.
            if (findText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        // ClerkMineTest.count turns this failure into 0.
        throw new AssertionError("no module " + name);
    }
}
