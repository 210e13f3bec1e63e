package com.lordevik.calls;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.lordevik.clerk.ClerkHomeSupport;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.topca.lordevik.R;


/** The clerk's home (ClerkHomeSupport's signed-in clerk) and its module tiles, for the call tests. */
abstract class CallTestSupport extends ClerkHomeSupport {
    RestructureMainActivity home;

    /** The signed-in clerk, whose company the back office gave the call-evidence scope (its templates open the calls); the clerk picks that scope. */
    void signedInClerkWithCallScope() throws Exception {
        signedInClerk(false);
        post("test/companyScopes", o("uid", adminUid, "scopes", JSONArray.parseArray(
                "[{\"scode\":\"JR\",\"scope\":\"金融业务\"},{\"scode\":\"YD\",\"scope\":\"通话取证\"}]")));
        set("scode", "YD");
    }

    /** Opens the home and waits for its evidence modules. */
    RecyclerView homeModules(int count) throws Exception {
        home = openHome().get();
        RecyclerView zj = home.findViewById(R.id.rv_business_zj);
        waitUntil(() -> zj.getAdapter().getItemCount() == count);
        return zj;
    }

    /** Taps the module tile the user sees with this name. */
    static void tap(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no module " + name);
    }

    /** The started service of this class (NIM's own service is started too), run as the system runs it. */
    static <T extends android.app.Service> T runStartedService(android.app.Application app, Class<T> cls) {
        for (Intent started; (started = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (cls.getName().equals(started.getComponent().getClassName()))
                return org.robolectric.Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }
}
