package com.lordevik.clerk;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.topca.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J8: a clerk's real-name check at the first login, then the certificate and the staff home. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends ClerkTestSupport {

    @Test
    public void clerkScansTheCardPassesLivenessAndReachesTheStaffHome() throws Exception {
        Clerk clerk = activatedClerk(certifiedCompany());
        logIn(clerk);
        tap(dialogWith("工作人员尚未进行实名认证，为了证据安全起见，请立即实名认证！"), "立即设置");
        Intent started = nextStarted();
        assertEquals(AddIdentityInfoActivity.class.getName(), started.getComponent().getClassName());
        AddIdentityInfoActivity screen = Robolectric.buildActivity(AddIdentityInfoActivity.class, started).setup().get();

        screen.findViewById(R.id.rl_identity_card_front).performClick();
        forResult(screen, MyIDCardActivity.class, scan -> {
            type(scan, "姓名", "王办事");
            type(scan, "公民身份号码", "110101199203030033");
            press(scan, "确定");
        });
        tap(dialogWith("确认使用"), "确认使用");
        screen.findViewById(R.id.rl_identity_card_back).performClick();
        forResult(screen, MyBackIDCardActivity.class, scan -> {
            type(scan, "签发机关", "北京市公安局东城分局");
            type(scan, "有效期限", "2020.01.01-2040.01.01");
            press(scan, "确定");
        });
        tap(dialogWith("确认使用"), "确认使用");

        screen.findViewById(R.id.save).performClick();
        forResult(screen, MainActivity.class, liveness -> {
            liveness.findViewById(R.id.test).performClick();
            forResult(liveness, LivenessActivity.class, detect -> press(detect, "完成检测"));
        });

        Dialog install = dialogWith("实名认证成功，为了证据的安全起见，请立即安装证书！");
        ((AlertDialog) install).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(RestructureMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
