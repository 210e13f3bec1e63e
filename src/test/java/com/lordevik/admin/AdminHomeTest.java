package com.lordevik.admin;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.business.activity.contractApply.ContractApplyActivity;
import com.lordevik.admin.activity.moduleRole.ModuleRoleManageActivity;
import com.lordevik.notarization.home.ItemBusinessActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.topca.lordevik.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J30, J39: the administrator's home tab. */
@RunWith(RobolectricTestRunner.class)
public class AdminHomeTest extends AdminTestSupport {
    private static int admin;

    @BeforeClass
    public static void company() throws Exception {
        admin = registerCertifiedCompany(ADMIN_MOBILE, ADMIN_PASSWORD);
        clerkWithMatter(admin, "13900000002", "张三借款");
    }

    @Test
    public void adminOpensAMatterOfTheModuleReadOnly() throws Exception {
        MainActivity home = startAsAdmin();
        RecyclerView cards = home.findViewById(R.id.rv_business_zj);
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        clickRow(cards, 0, R.id.item_business_grid);
        ItemBusinessActivity module = follow(ItemBusinessActivity.class);
        RecyclerView matters = module.findViewById(R.id.recycle_v);
        clickRow(matters, 0, R.id.item_evidence);
        Intent open = nextStarted();
        assertEquals(ContractApplyActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isAdmin", false));
    }
}
