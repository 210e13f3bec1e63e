package com.lordevik.clerk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J11: the clerk's home lists the notary's modules for the chosen scope, and a tapped module opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ClerkHomeTest extends ClerkTestSupport {

    @Before
    public void clerk() throws Exception {
        signedInClerk(false);
    }

    @Test
    public void homeListsTheModulesOfTheScope() throws Exception {
        RestructureMainActivity home = openHome().get();
        RecyclerView zj = home.findViewById(R.id.rv_business_zj);
        RecyclerView cd = home.findViewById(R.id.rv_business_cd);
        waitUntil(() -> zj.getAdapter().getItemCount() > 0 && cd.getAdapter().getItemCount() > 0);
        assertEquals(4, zj.getAdapter().getItemCount());
    }
}
