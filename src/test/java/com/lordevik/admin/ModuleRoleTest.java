/*
 * Drives the administrator's role card through Robolectric for a company that is registered once
 * for the class. One test adds a role candidate by scanning both sides of an ID card, edits the
 * candidate's phone, and deletes it through a long-press dialog. The other sets the module's
 * intention text after first checking that an empty one only raises a toast. Each test opens the
 * card from the home's business grid and follows every started screen by hand. The list is read
 * only after the screen that changed it has finished.
 */
package com.lordevik.admin;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordevik.admin.activity.addRoleCandidate.AddRoleCandidateActivity;
import com.lordevik.admin.activity.moduleRole.ModuleRoleManageActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.topca.lordevik.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The role candidates of a module, from the role card on the administrator's home. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRoleTest extends AdminTestSupport {
    /**
     * Uid of the registered admin, used for direct server calls that check what the UI stored.
     */
    private static int admin;

    /**
     * Runs once for the class, so both tests share one company and one admin login.
     */
    @BeforeClass
    public static void company() throws Exception {
        admin = registerCertifiedCompany(ADMIN_MOBILE, ADMIN_PASSWORD);
    }

    @Test
    public void adminAddsEditsAndDeletesARoleCandidate() throws Exception {
        MainActivity home = startAsAdmin();
        // The role card is row 1 of the home's business grid, and the tap lands on the row's grid
        // item view.
        clickRow(home.findViewById(R.id.rv_business_zj), 1, R.id.item_business_grid);
        // Built from the Intent the home started, with setup running create, start and resume so
        // the controller can later pause and resume the screen.
        ActivityController<ModuleRoleManageActivity> roles = Robolectric.buildActivity(ModuleRoleManageActivity.class, nextStarted()).setup();
        RecyclerView list = roles.get().findViewById(R.id.rv_role_candidate);

        roles.get().findViewById(R.id.btn_add_candidate).performClick();
        AddRoleCandidateActivity add = follow(AddRoleCandidateActivity.class);
        add.findViewById(R.id.rl_identity_card_front).performClick();
        // The front scan supplies the name and the ID number.
        scanCard(add, "王出借", "110101198001011111");
        add.findViewById(R.id.rl_identity_card_back).performClick();
        // The back of the card gives no name or number.
        scanCard(add, null, null);
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13800000009");
        add.findViewById(R.id.tv_save).performClick();
        // The add screen finishes only after saving, so the list is not read before the save is
        // done.
        waitUntil(add::isFinishing);
        // Pausing and resuming brings the list screen back to the foreground, as it would be after
        // the add screen closes, so it shows the new candidate.
        roles.pause().resume();
        // Tapping the first row opens the candidate again in the add screen, which is followed
        // below as the edit screen.
        clickRow(list, 0, View.NO_ID);
        // The first row's primary text is the scanned name.
        assertEquals("王出借", text(list, android.R.id.text1));

        AddRoleCandidateActivity edit = follow(AddRoleCandidateActivity.class);
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("13800000010");
        // The edit screen saves through its second button rather than through the save view used
        // when adding.
        edit.findViewById(R.id.save_continu).performClick();
        waitUntil(edit::isFinishing);
        roles.pause().resume();
        // Polled rather than asserted because the row's phone changes only after the reload
        // following the resume.
        waitUntil(() -> "13800000010".equals(text(list, android.R.id.text2)));

        // A long press on the only row asks for confirmation, and the dialog's positive button
        // deletes the candidate.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // The toast is read only after the list has emptied, so it is the delete reply's toast.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminSetsTheRolesIntentionAndAnEmptyOneIsNotSent() throws Exception {
        MainActivity home = startAsAdmin();
        clickRow(home.findViewById(R.id.rv_business_zj), 1, R.id.item_business_grid);
        ModuleRoleManageActivity roles = follow(ModuleRoleManageActivity.class);
        // An empty intention is refused before anything is sent: idling the main looper is enough
        // for the toast, with no wait on the server.
        roles.findViewById(R.id.btn_set_intention).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入意愿内容", ShadowToast.getTextOfLatestToast());

        roles.findViewById(R.id.btn_set_intention).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        type(ask.getWindow().getDecorView(), "意愿内容", "我自愿出借该笔款项。");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads customer model 1 straight from the server to prove the text was stored and not
        // only announced by the toast.
        String model = call("clerk/customer/getModelInfo", "uid", String.valueOf(admin), "customerModelId", "1").getString("predefineModel");
        assertTrue(model.contains("我自愿出借该笔款项。"));
    }

    /**
     * Returns null while position 0 has no bound view holder, so waitUntil keeps polling instead
     * of throwing.
     */
    private static String text(RecyclerView list, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
