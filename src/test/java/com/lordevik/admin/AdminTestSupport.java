package com.lordevik.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lordevik.AppTestSupport;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.topca.lordevik.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The administrator's starting state: a company registered and certified through the backend's routes, then a login from the app's start. */
public abstract class AdminTestSupport extends AppTestSupport {
    protected static final String ADMIN_MOBILE = "13900000001";
    protected static final String ADMIN_PASSWORD = "abc12345";
    private static int companies;

    /** Registers an administrator (SMS code, register) and certifies the company (enroll); returns the admin's uid. */
    protected static int registerCertifiedCompany(String mobile, String password) throws Exception {
        int uid = registeredCompany(mobile, password);
        String n = String.valueOf(++companies) + mobile;
        enrolled(uid, "companyName", "示例科技有限公司" + n, "companyCode", "91110000MA0" + n);
        // the credit scope (XD), where the notary offers one matter template: the home takes its one-module path
        scope(uid, "XD", "信贷业务");
        return uid;
    }

    /** The company's one business scope (a back-office setting, through the backend's test route). */
    protected static void scope(int uid, String scode, String name) throws Exception {
        send("test/companyScopes", RequestBody.create(MediaType.parse("application/json"),
                "{\"uid\":" + uid + ",\"scopes\":[{\"scode\":\"" + scode + "\",\"scope\":\"" + name + "\"}]}"));
    }

    /** POST fields to a backend route; the JSON reply. */
    protected static JSONObject call(String route, String... kv) throws Exception {
        return post(route, (Object[]) kv);
    }

    /** From the app's start (behind the licence check), logs in as the certified company's administrator: the admin home. */
    protected static MainActivity startAsAdmin() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is in
        passLicenceCheck();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(ADMIN_MOBILE);
        ((EditText) login.findViewById(R.id.password)).setText(ADMIN_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        return follow(MainActivity.class);
    }

    /** Taps a tab of the administrator's home (the tab button with that id). */
    protected static void openTab(MainActivity home, int tabId) {
        home.findViewById(tabId).findViewById(R.id.menu_tab_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Adds a salesman as the administrator and opens a matter as that salesman, through the routes; the salesman's uid. */
    protected static int clerkWithMatter(int adminUid, String mobile, String matterName) throws Exception {
        call("company/addBusiMan", "uid", String.valueOf(adminUid), "name", "李业务", "mobile", mobile, "dept", "业务部");
        int clerk = 0;
        for (Object o : call("company/busiManList", "uid", String.valueOf(adminUid), "page", "1", "size", "100").getJSONArray("datas")) {
            if (mobile.equals(((JSONObject) o).getString("mobile"))) {
                clerk = ((JSONObject) o).getIntValue("bmid");
            }
        }
        call("clerk/customer/createMatters", "uid", String.valueOf(clerk), "customerModelId", "1", "name", matterName);
        return clerk;
    }

    /** Waits for the list's row and clicks the view with the id inside it (the row itself for View.NO_ID). */
    protected static void clickRow(RecyclerView list, int position, int viewId) throws Exception {
        final View[] target = new View[1];
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets a frame lay the list out
            if (list.getHeight() == 0 && list.getAdapter() != null && list.getAdapter().getItemCount() > position) {
                View root = list.getRootView(); // a pop-up's content, which no frame lays out here
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            RecyclerView.ViewHolder row = list.getAdapter() != null && list.getAdapter().getItemCount() > position
                    ? list.findViewHolderForAdapterPosition(position) : null;
            target[0] = row == null ? null : viewId == View.NO_ID || row.itemView.getId() == viewId ? row.itemView : row.itemView.findViewById(viewId);
            return target[0] != null;
        });
        target[0].performClick();
    }

    /**
     * Follows the scan the caller started (the ID-card screen), types what the card would read (name and number on
     * the front; nothing more is needed on the back), confirms, and hands the screen's result back to the caller.
     */
    protected static void scanCard(Activity caller, String name, String idNumber) throws Exception {
        Intent scan = nextStarted();
        Activity screen = Robolectric.buildActivity(
                Class.forName(scan.getComponent().getClassName()).asSubclass(Activity.class), scan).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, "姓名", name);
        type(root, "公民身份号码", idNumber);
        ArrayList<View> ok = new ArrayList<>();
        root.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        ShadowActivity shadow = shadowOf(screen);
        shadowOf(caller).receiveResult(scan, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Types into the EditText under the view whose hint is the given one. */
    protected static void type(View view, String hint, String text) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            ((EditText) view).setText(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                type(((ViewGroup) view).getChildAt(i), hint, text);
            }
        }
    }

    /** Starts the activity the app started last and returns it. */
    protected static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent next = nextStarted();
        while (next.getComponent() == null) {
            System.out.println("asks the system: " + next);
            next = nextStarted();
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
