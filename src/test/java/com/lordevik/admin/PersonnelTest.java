/*
 * Covers the personnel tab of the admin home for a company registered once for the class. The
 * tests add a salesman with an ID scan and role picker and delete him from his detail page, page a
 * name search, and change a salesman's phone while refusing a number already in use. Staff are
 * also created, listed and deleted through direct server calls, both to seed the list and to check
 * what the UI did. The tests tap row 0 expecting the salesman they created, so each one removes
 * its own staff to leave the company's staff list empty for the others.
 */
package com.lordevik.admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.notarization.editorialStaff.EditorialStaffActivity;
import com.lordevik.notarization.personnelManagement.widget.AddSalesManActivity;
import com.lordevik.notarization.personnelManagement.widget.AddSalesManSuccessActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.topca.lordevik.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The staff of the company, on the administrator's personnel tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelTest extends AdminTestSupport {
    private static int admin;

    @BeforeClass
    public static void company() throws Exception {
        admin = registerCertifiedCompany(ADMIN_MOBILE, ADMIN_PASSWORD);
    }

    @Test
    public void adminAddsASalesmanWithAnIdScanThenOpensAndDeletesHim() throws Exception {
        MainActivity home = startAsAdmin();
        // Waits until the login has stored its result code as 3 in the app's shared preferences
        // before the personnel tab is used.
        waitUntil(() -> "3".equals(com.lordevik.utils.SharedPreferencesUtils.getParam(home, "resultCode", "")));
        openTab(home, R.id.menu_personnel_management);
        // The add button's id comes from the business module's R class, not the app's.
        home.findViewById(com.business.R.id.add).performClick();
        AddSalesManActivity add = follow(AddSalesManActivity.class);
        add.findViewById(R.id.use_ocr).performClick();
        scanCard(add, "赵业务", "110101199202022222");
        ((EditText) add.findViewById(R.id.salesman_departmen)).setText("业务一部");
        ((EditText) add.findViewById(R.id.salesman_phone)).setText("13700000003");
        ((EditText) add.findViewById(R.id.salesman_username)).setText("zhao");
        // Tapping the role field opens a popup list, and the role in row 1 must then show on the
        // field.
        add.findViewById(R.id.salesman_ismanger).performClick();
        PopupWindow roles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(roles.getContentView().findViewById(cc.solart.turbo.R.id.list_item), 1, R.id.item_text);
        assertEquals("业务员", ((TextView) add.findViewById(R.id.salesman_ismanger)).getText().toString());
        // Saving leads to a success screen whose back button starts the home again, so the home is
        // followed as a newly started activity.
        add.findViewById(R.id.save).performClick();
        AddSalesManSuccessActivity done = follow(AddSalesManSuccessActivity.class);
        done.findViewById(R.id.back_btn).performClick();

        MainActivity staffTab = follow(MainActivity.class);
        RecyclerView staff = staffTab.findViewById(R.id.rv_contacts);
        clickRow(staff, 0, R.id.item_personnel_row);
        EditorialStaffActivity page = follow(EditorialStaffActivity.class);
        waitUntil(() -> "赵业务".equals(((TextView) page.findViewById(R.id.name)).getText().toString()));
        assertEquals("业务一部", ((TextView) page.findViewById(R.id.department)).getText().toString());
        page.findViewById(R.id.del_staff).performClick();
        // The delete confirmation is the business module's own dialog, confirmed through its yes
        // view.
        ShadowDialog.getLatestDialog().findViewById(com.business.R.id.self_dialog_yes).performClick();
        Intent back = nextStarted();
        // A missing extra reads as the default 0 and fails the check, so the home must be started
        // with index 3.
        assertEquals(3, back.getIntExtra("index", 0));
        assertEquals("删除员工成功", ShadowToast.getTextOfLatestToast());
        // Checks the server as well: the salesman's mobile appears nowhere in the staff list JSON.
        assertFalse(call("company/busiManList", "uid", String.valueOf(admin)).toJSONString().contains("13700000003"));
    }

    @Test
    public void theNextPageOfASearchHoldsOnlyTheStaffFound() throws Exception {
        // The first eleven names carry the surname searched for below and the last two carry
        // another surname. Each mobile is built from the index, for example i = 7 gives
        // 13700100007.
        for (int i = 0; i < 13; i++) // eleven found by the name, then two more
            call("company/addBusiMan", "uid", String.valueOf(admin), "name", (i < 11 ? "孙业务" : "周业务") + i,
                    "mobile", String.format("1370010%04d", i), "dept", "业务三部");
        // The finally block deletes every seeded staff member even when an assertion fails,
        // because the other tests need an empty staff list.
        try {
            MainActivity home = startAsAdmin();
            openTab(home, R.id.menu_personnel_management);
            RecyclerView staff = home.findViewById(R.id.rv_contacts);
            // Thirteen staff are more than one page, so the count holds at eleven until more is
            // loaded.
            waitUntil(() -> staff.getAdapter().getItemCount() == 11); // a page of ten and the loading row
            ((EditText) home.findViewById(R.id.index_et)).setText("孙");
            // Filtering to the eleven matches again fills a first page plus the loading row, so
            // the expected count is still eleven.
            waitUntil(() -> staff.getAdapter().getItemCount() == 11);
            staff.smoothScrollToPosition(10); // to the loading row
            // Idles the looper in 20 ms steps so the scroll and the page load it triggers can run,
            // and stops polling as soon as the count leaves eleven.
            waitUntil(() -> {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return staff.getAdapter().getItemCount() != 11;
            });
            // The ten rows plus the one remaining match plus the end row give twelve, and adding
            // the two non-matching staff would have given fourteen.
            assertEquals(12, staff.getAdapter().getItemCount()); // eleven and the end row
        } finally {
            // A size of 100 brings back all the seeded staff in one page, and each one is deleted
            // by its bmid.
            for (Object o : call("company/busiManList", "uid", String.valueOf(admin), "size", "100").getJSONArray("datas"))
                call("company/delBusiMan", "uid", String.valueOf(admin), "bmid", ((JSONObject) o).getString("bmid"));
        }
    }

    @Test
    public void adminChangesASalesmansPhoneAndAPhoneInUseIsRefused() throws Exception {
        // Seeded straight on the server so this salesman is row 0 of the otherwise empty list.
        call("company/addBusiMan", "uid", String.valueOf(admin), "name", "钱业务", "mobile", "13700000004", "dept", "业务二部");
        MainActivity home = startAsAdmin();
        openTab(home, R.id.menu_personnel_management);
        clickRow(home.findViewById(R.id.rv_contacts), 0, R.id.item_personnel_row);
        EditorialStaffActivity page = follow(EditorialStaffActivity.class);
        TextView phone = page.findViewById(R.id.phone_number);
        waitUntil(() -> "13700000004".equals(phone.getText().toString()));

        page.findViewById(R.id.phone_ly).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // First tries the admin's own mobile, which is already registered, so the change is
        // expected to be refused.
        type(ask.getWindow().getDecorView(), "请输入要修改的手机号", ADMIN_MOBILE);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Any toast marks the arrival of the reply, after which the shown phone must still be the
        // old one.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("13700000004", phone.getText().toString());

        page.findViewById(R.id.phone_ly).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        type(ask.getWindow().getDecorView(), "请输入要修改的手机号", "13700000005");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "13700000005".equals(phone.getText().toString()));
        // Row 0 of the server's list is this salesman, since the list holds only him.
        JSONObject staff = call("company/busiManList", "uid", String.valueOf(admin)).getJSONArray("datas").getJSONObject(0);
        assertEquals("13700000005", staff.getString("mobile"));
        call("company/delBusiMan", "uid", String.valueOf(admin), "bmid", staff.getString("bmid")); // an empty staff list again
    }
}
