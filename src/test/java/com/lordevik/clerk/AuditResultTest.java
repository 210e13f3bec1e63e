/*
 * Robolectric tests of the audit result screen that a clerk reaches after the real-name check, for
 * the check status set with audit. Status "1" shows a submitted state with a button into
 * RestructureMainActivity, and "3" shows a rejection with that button hidden. Status "0" is
 * reached through the real-name steps from RealNameTest instead of at login. Each screen is built
 * from the intent the app started, so it gets that intent's extras.
 */
package com.lordevik.clerk;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.ui.acticity.AuditResultActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The audit result of a clerk's real-name check, and the way on from it. */
@RunWith(RobolectricTestRunner.class)
public class AuditResultTest extends ClerkTestSupport {

    @Test
    public void waitingClerkSeesTheSubmissionAndEntersTheHome() throws Exception {
        AuditResultActivity screen = auditScreenAfterLogin("1");
        assertEquals("提交成功", text(screen, R.id.tv_audit_result));
        assertEquals("进入首页", text(screen, R.id.tv_install));
        screen.findViewById(R.id.tv_install).performClick();
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rejectedClerkHasNoWayOn() throws Exception {
        AuditResultActivity screen = auditScreenAfterLogin("3");
        assertEquals("审核未通过", text(screen, R.id.tv_audit_result));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_install).getVisibility());
    }

    @Test
    public void clerkAwaitingAuditGoesFromTheRealNameCheckToTheAuditResult() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        // The audit status is set before the real-name steps, so passing liveness leads straight
        // to the audit result.
        audit(clerk, "0");
        AddIdentityInfoActivity realName = RealNameTest.realNameScreen(clerk);
        RealNameTest.scanFront(realName);
        RealNameTest.scanBack(realName);
        RealNameTest.passLiveness(realName);
        Intent next = nextStarted();
        assertEquals(AuditResultActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started intents itself, so the screen is built from the
        // captured intent.
        AuditResultActivity screen = Robolectric.buildActivity(AuditResultActivity.class, next).setup().get();
        assertEquals("提交成功", text(screen, R.id.tv_audit_result));
        screen.findViewById(R.id.tv_install).performClick();
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A real-named clerk whose audit the back office has set logs in and lands on the audit result. */
    private static AuditResultActivity auditScreenAfterLogin(String checkStatus) throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        realNamed(clerk);
        audit(clerk, checkStatus);
        logIn(clerk);
        Intent next = nextStarted();
        assertEquals(AuditResultActivity.class.getName(), next.getComponent().getClassName());
        AuditResultActivity screen = Robolectric.buildActivity(AuditResultActivity.class, next).setup().get();
        // No activity may start after the audit result screen, which shows that the screen stays
        // put on its own.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return screen;
    }

    private static String text(AuditResultActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
