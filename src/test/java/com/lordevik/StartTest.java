package com.lordevik;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordevik.ui.acticity.LicenseCodeAcitvity;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start from the launcher, and the licence screen in front of everything else. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void newInstallLandsOnTheLicenceScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(LicenseCodeAcitvity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("status", 0));
    }

    @Test
    public void licenceScreenRefusesAnEmptyCodeWithoutAsking() throws Exception {
        LicenseCodeAcitvity screen = Robolectric.buildActivity(LicenseCodeAcitvity.class).setup().get();
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("授权码不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void typedLicenceCodeIsRefusedByTheBackend() throws Exception {
        LicenseCodeAcitvity screen = Robolectric.buildActivity(LicenseCodeAcitvity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_license_code)).setText("abc123");
        screen.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("授权码无效，请联系公证处获取正确的授权码", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.tv_sure).isClickable());
    }

    @Test
    public void afterAPassedCheckTheStartOpensTheLoginScreen() throws Exception {
        passLicenceCheck();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
        assertEquals("测试公证处", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
    }
}
