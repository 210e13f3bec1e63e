package com.lordevik.evidence;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.activity.evidence.EvidenceDetailActivity;
import com.business.activity.evidence.ParticularsActivity;
import com.lordevik.AppTestSupport;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.lordevik.ui.fragment.EvidenceFragment;
import com.lordevik.ui.fragment.EvidenceManagerFragment;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** J25: the evidence-management tab of the staff and administrator homes, its four filtered lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class EvidenceListTest extends AppTestSupport {
    private EvidenceState state;

    @Before
    public void setUp() throws Exception {
        passLicenceCheck();
        state = new EvidenceState(server).company();
    }

    /** The home's evidence tab (bottom tab 1), then the list under the given top tab, as the user picks them. */
    static RecyclerView evidenceList(RestructureMainActivity home, int tab) {
        ((ViewPager) home.findViewById(R.id.vp_content)).setCurrentItem(1);
        EvidenceFragment evidence = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof EvidenceFragment) evidence = (EvidenceFragment) f;
        ((TabLayout) evidence.getView().findViewById(R.id.tab_ly)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        ViewPager pages = evidence.getView().findViewById(R.id.mian_content_vp);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    /** The app's start (hosts from the stored notary config; it opens the login), then the staff home a login opens. */
    static RestructureMainActivity startAtHome() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        return Robolectric.buildActivity(RestructureMainActivity.class).setup().get();
    }

    /** The titles of a list's rows once it holds the given number. */
    static List<String> rows(RecyclerView list, int count) throws Exception {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets a frame lay the list out
            return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.lmi_title)).getText().toString());
        return out;
    }

    @Test
    public void clerkBrowsesTheZjListsAndOpensAMatter() throws Exception {
        int open = state.matter(2, "仓库照片");
        state.evidence(open, "PZ", "2", new byte[]{1, 2});
        int done = state.matter(2, "门店照片");
        state.evidence(done, "PZ", "2", new byte[]{3, 4});
        state.finish(done);
        state.loggedInAsClerk("ZJ");

        RestructureMainActivity home = startAtHome();
        assertEquals("[门店照片 - 北京, 仓库照片 - 北京]", rows(evidenceList(home, 0), 2).toString());
        assertEquals("[仓库照片 - 北京]", rows(evidenceList(home, 1), 1).toString());
        assertEquals("[]", rows(evidenceList(home, 2), 0).toString());
        assertEquals("[门店照片 - 北京]", rows(evidenceList(home, 3), 1).toString());

        RecyclerView unfinished = evidenceList(home, 1);
        unfinished.getChildAt(0).findViewById(R.id.lin_item).performClick();
        Intent next = nextStarted();
        assertEquals(ParticularsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(open), next.getStringExtra("forensicId"));
    }
}
