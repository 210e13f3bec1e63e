/*
 * Robolectric tests of lender management for a logged-in administrator. Each test builds the app's
 * activities and follows the started intents from screen to screen. Lenders are added either
 * through the add screen or by posting to the backend's company/addLender route. Row counts on the
 * list's RecyclerView are polled with waitUntil because the replies arrive asynchronously. Every
 * count includes one footer row after the lenders.
 */
package com.lordevik.carloan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lordevik.AppTestSupport;
import com.lordevik.notarization.carLoan.AddLenderActivity;
import com.lordevik.notarization.carLoan.AddLenderSuccessActivity;
import com.lordevik.notarization.carLoan.CarLoanHomeActivity;
import com.lordevik.notarization.lenderManagement.LenderManagementActivity;
import com.topca.lordevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The administrator's lenders, from the car-loan home started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class LenderTest extends AppTestSupport {
    /**
     * Backend client for the company account, set before each test and used to post lenders
     * straight to the backend with adminUid.
     */
    private Accounts accounts;

    /**
     * Runs before every test in a fixed order: fresh install, licence check, app start, the client
     * built from the server's base URL, and the admin login last.
     */
    @Before
    public void loggedInAdmin() throws Exception {
        Accounts.freshInstall();
        passLicenceCheck();
        Accounts.appStarted();
        accounts = Accounts.company(server.baseUrl());
        accounts.loggedInAsAdmin();
    }

    @Test
    public void adminAddsALenderAndFindsItInTheList() throws Exception {
        // The home screen is built from an explicit intent, so the list screen's intent can be
        // read from nextStarted after the click.
        CarLoanHomeActivity home = Robolectric.buildActivity(CarLoanHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarLoanHomeActivity.class)).setup().get();
        home.findViewById(R.id.loan_person_management_ly).performClick();
        Intent next = nextStarted();
        assertEquals(LenderManagementActivity.class.getName(), next.getComponent().getClassName());
        LenderManagementActivity list = Robolectric.buildActivity(LenderManagementActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.load_rv);
        // An empty list still has one row, the footer, so a count of 1 shows that the first load
        // has returned before anything is added.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1); // only the "no more" row

        list.findViewById(R.id.add).performClick();
        next = nextStarted();
        AddLenderActivity add = Robolectric.buildActivity(AddLenderActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.bank_name)).setText("招商银行");
        // Submitting a bank name must lead to the success screen, which is then built so its
        // lifecycle runs as it would on a device.
        add.findViewById(R.id.next_btn).performClick();
        next = nextStarted();
        assertEquals(AddLenderSuccessActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AddLenderSuccessActivity.class, next).setup();

        // The list is not told about the new lender, so onRefresh reloads it and the count becomes
        // 2: the lender plus the footer.
        list.onRefresh();
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        EditText search = list.findViewById(R.id.index_et);
        // A query that matches nothing drops the count back to 1, the footer alone.
        search.setText("工商");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        search.setText("招"); // typed quickly: both queries are sent before a reply arrives
        search.setText("招商");
        // A count of 2 could come from either reply, so the check is repeated after the late
        // replies below.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Sleeping and then draining the main looper lets any late reply to the earlier query
        // arrive; the count must still be 2, so that reply neither duplicates the lender nor
        // replaces the list.
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2, rows.getAdapter().getItemCount()); // the lender once, and the footer
    }

    @Test
    public void aFullPageOfLendersShowsItsLastLenderAboveTheFooter() throws Exception {
        // Ten lenders, named 银行1 to 银行10, are posted straight to the backend before the list
        // screen opens.
        for (int i = 1; i <= 10; i++)
            accounts.post("company/addLender", "uid", String.valueOf(accounts.adminUid), "bankName", "银行" + i);
        LenderManagementActivity list = Robolectric.buildActivity(LenderManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.load_rv);
        // The wait times out if any lender is missing or if the footer takes the last lender's
        // place.
        waitUntil(() -> rows.getAdapter().getItemCount() == 11); // ten lenders and the footer
    }

    @Test
    public void aLenderNeedsANameAndIsAddedOnce() throws Exception {
        AddLenderActivity add = Robolectric.buildActivity(AddLenderActivity.class).setup().get();
        // With the name field empty, pressing next only shows the toast asking for a bank name.
        add.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入银行名字", ShadowToast.getTextOfLatestToast());

        // The same bank name is posted through the backend first, so the screen's submission is a
        // duplicate.
        accounts.post("company/addLender", "uid", String.valueOf(accounts.adminUid), "bankName", "建设银行");
        ((EditText) add.findViewById(R.id.bank_name)).setText("建设银行");
        add.findViewById(R.id.next_btn).performClick();
        // After the reply has had time to arrive and the looper has run, no activity may have
        // started: a duplicate name never reaches the success screen.
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
