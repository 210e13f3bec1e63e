package com.lordevik.matter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.business.activity.createBusiness.CreateBusinessActivity;
import com.business.activity.createBusiness.ModelRoleListActivity;
import com.business.activity.evidence.CreateMatterActivitys;
import com.business.activity.evidence.ParticularsActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import static org.robolectric.Shadows.shadowOf;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.business.base.Init;
import com.lordevik.AppTestSupport;
import com.lordevik.BaseApplication;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.acticity.SplashActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;

/**
 * The state the matter tests start from, made through the backend's own routes (a company registered and
 * certified by its administrator, a clerk added, activated and audited) and the app's stored state as the
 * clerk's login leaves it; then the clerk's home and its module tap.
 */
public abstract class MatterTestSupport extends AppTestSupport {

    /** Every matter test starts with a clerk signed in on the home, behind the licence check. */
    @Before
    public void clerkSignedIn() throws Exception {
        passLicenceCheck();
        certifiedCompanyWithAuditedClerk();
        signedInAsClerk();
    }

    static final String ADMIN_MOBILE = "13800000001";
    static final String CLERK_MOBILE = "13900000002";
    static final String CLERK_PASSWORD = "clerk123";
    static int adminUid;
    static int clerkUid;
    private static Object setUpOn;

    /** waitUntil with room for a busy machine (the backend calls behind a screen can take more than its 10 s). */
    static void waitLong(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; ; i++) {
            try {
                waitUntil(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    /** The next activity the app started, waiting for it as waitLong does. */
    static Intent started() throws Exception {
        final Intent[] next = new Intent[1];
        waitLong(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A certified company with a candidate for the contract template's bound role, and an audited clerk. */
    static void certifiedCompanyWithAuditedClerk() throws Exception {
        if (setUpOn == server) {
            return; // the backend of this test class already holds them
        }
        setUpOn = server;
        adminUid = registeredCompany(ADMIN_MOBILE, "admin123");
        enrolled(adminUid, "companyName", "测试科技有限公司", "companyCode", "91110000MA00000001", "corpName", "王法人", "corpCertNo", "11010519491231002X");
        upload("admin/forensic/addRoleCandidate", "uid", adminUid, "customerModelId", 7, "role", "ROLE0004",
                "name", "甲方张三", "certNo", "110101199001010022", "phone", "13700000003", "@uploadFile1", 0, "@uploadFile2", 0);
        clerkUid = activatedClerk(adminUid, CLERK_MOBILE, CLERK_PASSWORD, "110101199202020033", "name", "李业务");
        realNamed(clerkUid, "name", "李业务", "certNo", "110101199202020033");
    }

    /** The app's start (its hosts from the stored notary config), then what the clerk's login leaves in the app's stored state (LoginActivity.getLogin and showUserInfor). */
    static void signedInAsClerk() throws Exception {
        // the permissions the user granted on the device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        JSONObject u = post("users/getUserInfo", "uid", clerkUid);
        Context c = RuntimeEnvironment.getApplication();
        Init init = Init.getInstance();
        BaseApplication.longUID = clerkUid;
        SharedPreferencesUtils.setParam(c, "uid", String.valueOf(clerkUid));
        SharedPreferencesUtils.setParam(c, "roleCode", u.getIntValue("roleCode"));
        SharedPreferencesUtils.setParam(c, "mobile", u.getString("mobile"));
        SharedPreferencesUtils.setParam(c, "AuditCode", u.getString("checkStatus"));
        SharedPreferencesUtils.setParam(c, "isManager", false);
        SharedPreferencesUtils.setParam(c, "com_name", u.getString("companyName"));
        init.setCompanyName(u.getString("companyName"));
        init.setMobile(c, u.getString("mobile"));
        init.setAppstyle(u.getString("appstyle"));
        SharedPreferencesUtils.setParam(c, "isNotarystore", "1".equals(u.getString("notarystore_flg")));
        SharedPreferencesUtils.setParam(c, "isNotary", "1".equals(u.getString("notary_flg")));
        SharedPreferencesUtils.setParam(c, "Appstyle", u.getString("appstyle"));
        init.setCertNo(c, u.getString("certNo"));
        SharedPreferencesUtils.setParam(c, "certno", u.getString("certNo"));
        SharedPreferencesUtils.setParam(c, "isAdmin", false);
        SharedPreferencesUtils.setParam(c, "uname", u.getString("realName"));
        SharedPreferencesUtils.setParam(c, "certNo", u.getString("certNo"));
        init.setName(u.getString("realName"));
        SharedPreferencesUtils.setParam(c, "PersonDID", u.getString("personDID"));
        BaseApplication.PersonDID = u.getString("personDID");
    }

    /** The clerk's home, with the modules loaded from the backend. */
    static RestructureMainActivity clerkHome() throws Exception {
        RestructureMainActivity home = Robolectric.buildActivity(RestructureMainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_business_cd);
        try {
            waitLong(() -> list.getAdapter().getItemCount() > 0);
        } catch (AssertionError e) {
            throw new AssertionError("no modules on the home: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return home;
    }

    /** Lays a list out as a screen would and clicks the view of that id (or the row itself) in row i. */
    static void clickRow(RecyclerView list, int i, int viewId) {
        layout(list);
        list.scrollToPosition(i);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** Clicks the first view under root that shows that text. */
    public static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        v.performClick();
    }

    /** Types into the field that shows that hint. */
    static void typeInto(View root, String hint, String text) {
        EditText field = findField(root, hint);
        if (field == null) throw new AssertionError("no field " + hint);
        field.setText(text);
    }

    static EditText findField(View v, String hint) {
        if (v instanceof EditText && ((EditText) v).getHint() != null && hint.contentEquals(((EditText) v).getHint())) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = findField(g.getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the item of that text in the pop-up list the screen shows last. */
    public static void pickFromPopup(String item) {
        ShadowLooper.idleMainLooper();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.list_item);
        layout(list);
        clickText(list, item);
        ShadowLooper.idleMainLooper();
    }

    /** The ID-card scan (the SenseTime screen): the user types what the scan reads and confirms; its result goes back. */
    static void scanIdCard(Activity screen, String name, String idNumber) throws Exception {
        Intent scan = started();
        Activity scanner = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(scan.getComponent().getClassName()), scan).setup().get();
        View root = scanner.getWindow().getDecorView();
        if (name != null) {
            typeInto(root, "姓名", name);
            typeInto(root, "公民身份号码", idNumber);
        } else {
            typeInto(root, "签发机关", "北京市公安局");
            typeInto(root, "有效期限", "2020.01.01-2040.01.01");
        }
        clickText(root, "确定");
        ShadowActivity s = shadowOf(scanner);
        shadowOf(screen).receiveResult(scan, s.getResultCode(), s.getResultIntent());
        ShadowLooper.idleMainLooper();
        confirmDialog();
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirmDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A matter created as the clerk does it: the home's contract module, the form, the bound role's candidate picked in
     * ModelRoleListActivity, saved; returns the screen it opens next.
     */
    static Intent newContractMatter() throws Exception {
        tapModule(clerkHome(), "合同公证");
        Intent next = started();
        assertEquals(CreateBusinessActivity.class.getName(), next.getComponent().getClassName());
        CreateBusinessActivity create = Robolectric.buildActivity(CreateBusinessActivity.class, next).setup().get();
        ((EditText) create.findViewById(R.id.ed_name)).setText("房屋租赁合同");
        ((EditText) create.findViewById(R.id.ed_no)).setText("HT-001");
        ((EditText) create.findViewById(R.id.ed_address)).setText("上海市黄浦区");
        ((EditText) create.findViewById(R.id.ed_amount)).setText("10000");
        create.findViewById(R.id.tv_occurTime_select).performClick();
        ShadowLooper.idleMainLooper();
        clickText(((DialogFragment) create.getSupportFragmentManager().findFragmentByTag("all")).getView(), "确定");

        RecyclerView roles = create.findViewById(R.id.rv_databind);
        clickRow(roles, 0, R.id.tv_role_select);
        TextView bound = roles.getChildAt(0).findViewById(R.id.tv_role_select);
        Intent pick = started();
        assertEquals(ModelRoleListActivity.class.getName(), pick.getComponent().getClassName());
        ModelRoleListActivity list = Robolectric.buildActivity(ModelRoleListActivity.class, pick).setup().get();
        RecyclerView candidates = list.findViewById(R.id.recycle_v);
        waitLong(() -> candidates.getAdapter().getItemCount() > 1);
        clickRow(candidates, 0, R.id.ly_item_select_role);
        ShadowActivity picked = shadowOf(list);
        assertEquals(2, picked.getResultCode());
        shadowOf(create).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("甲方张三", bound.getText().toString());

        create.findViewById(R.id.save).performClick();
        return started();
    }

    /** A matter created and its party added as the clerk does them: the unbound role's party added with the ID scan; returns the screen it opens next. */
    public static Intent newContractMatterWithParty() throws Exception {
        Intent next = newContractMatter();
        com.business.activity.addPerson.widget.AddPersonActivity add = Robolectric.buildActivity(com.business.activity.addPerson.widget.AddPersonActivity.class, next).setup().get();
        add.findViewById(R.id.tv_organization).performClick();
        pickFromPopup("个人");
        add.findViewById(R.id.tv_role).performClick();
        pickFromPopup("乙方");
        add.findViewById(R.id.tv_1).performClick();
        scanIdCard(add, "赵乙方", "110101198505050044");
        add.findViewById(R.id.tv_2).performClick();
        scanIdCard(add, null, null);
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13600000004");
        add.findViewById(R.id.save).performClick();
        return started();
    }

    /** The matter's screen from the server's copy, as the evidence tab's item opens it (EvidenceManagerFragment:278). */
    static Intent fromEvidenceTab(Intent apply, int forensicId, int modelId) throws Exception {
        return new Intent(apply).putExtra("forensicId", forensicId).putExtra("isLocal", false).putExtra("uid", clerkUid)
                .putExtra("json", post("clerk/customer/getModelInfo", "uid", clerkUid, "customerModelId", modelId).getString("predefineModel"));
    }

    /** The identity check the screen opened (IdentityActivity): the SMS code sent to that phone typed in; its result goes back to the screen. */
    static void proveWithSms(Activity screen, String mobile) throws Exception {
        Intent identity = started();
        assertEquals(com.business.activity.verify.IdentityActivity.class.getName(), identity.getComponent().getClassName());
        Activity verify = Robolectric.buildActivity(com.business.activity.verify.IdentityActivity.class, identity).setup().get();
        verify.findViewById(com.business.R.id.btn_sms).performClick();
        Intent sms = started();
        Activity phone = Robolectric.buildActivity(com.business.activity.phoneverify.PhoneVerifyActivity.class, sms).setup().get();
        Object before = lastSms(mobile).get("smsId");
        phone.findViewById(com.business.R.id.btn_yanzhengma).performClick();
        waitLong(() -> !java.util.Objects.equals(before, lastSms(mobile).get("smsId")));
        ((EditText) phone.findViewById(com.business.R.id.number)).setText(lastSms(mobile).getString("verifyCode"));
        // 下一步 again until the code the screen asked for has come back to it
        waitLong(() -> {
            if (!phone.isFinishing()) phone.findViewById(com.business.R.id.btn_next).performClick();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            return phone.isFinishing();
        });
        shadowOf(verify).receiveResult(sms, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        shadowOf(screen).receiveResult(identity, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
    }

    /** The home's loan-contract module tapped and its form saved: the matter screen's intent. */
    public static Intent loanMatterSaved(Activity home) throws Exception {
        tapModule(home, "借款合同存证");
        return matterFormSaved(started(), "钱借款");
    }

    /** The matter's form (CreateMatterActivitys) filled in for that party and saved: the matter screen's intent. */
    public static Intent matterFormSaved(Intent form, String party) throws Exception {
        assertEquals(CreateMatterActivitys.class.getName(), form.getComponent().getClassName());
        CreateMatterActivitys create = Robolectric.buildActivity(CreateMatterActivitys.class, form).setup().get();
        ((EditText) create.findViewById(R.id.editNumber)).setText("13512345678");
        ((EditText) create.findViewById(R.id.editparty)).setText(party);
        ((EditText) create.findViewById(R.id.editorigin)).setText("杭州");
        create.findViewById(R.id.btn_save).performClick();
        Intent particulars = started();
        assertEquals(ParticularsActivity.class.getName(), particulars.getComponent().getClassName());
        return particulars;
    }

    /** Taps the home module of that name. */
    public static void tapModule(Activity home, String name) throws Exception {
        for (int id : new int[]{R.id.rv_business_cd, R.id.rv_business_zj}) {
            RecyclerView list = home.findViewById(id);
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                TextView label = item.findViewById(id == R.id.rv_business_cd ? R.id.tv_business_list_name : R.id.tv_business_name);
                if (label != null && name.contentEquals(label.getText())) {
                    (id == R.id.rv_business_cd ? item.findViewById(R.id.item_business_list) : item).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no module " + name);
    }
}
