/*
 * Shows and edits account-security settings for the user whose "uid" is stored in
 * SharedPreferences. onCreate binds views, asks UserInforPresenter for user details that come back
 * through showUserInfor, and fills labels from stored preferences: certificate file presence,
 * selected scope, verification method, fingerprint switch and encryption choice. Clicks go through
 * one onClick switch to dialogs or pop-ups, whose callbacks (getCallback, onDialogItemClick and
 * the dialog buttons) write the new choice back to SharedPreferences and update the matching
 * label. Admins and non-admins see different sections, and only the non-admin path loads the
 * verification and fingerprint state.
 */
package com.lordevik.notarization.accoutSaft;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.notarization.password.ModifyPasswordActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.base.Init;
import com.business.utils.TakePhotoPopWinDialog;
import com.lordevik.utils.UIUtils;
import com.business.view.ItemDialog;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccoutSaftSaleActivity extends SwipeBackActivity implements View.OnClickListener, UserInforContract.View, TakePhotoPopWinDialog.ReturnType, ItemDialog.OnDialogItemClickListener {

    @BindView(R.id.company_details)
    LinearLayout company_details;
    @BindView(R.id.mobile_details)
    LinearLayout mobile_details;
    @BindView(R.id.modify_password_details)
    LinearLayout modify_password_details;
    @BindView(R.id.company_name_txt)
    TextView company_name_txt;
    @BindView(R.id.mobile_txt)
    TextView mobile_txt;
    @BindView(R.id.mobile_details_ly)
    RelativeLayout mobile_details_ly;
    @BindView(R.id.rel_modifypassword)
    RelativeLayout rel_modifypassword;
    @BindView(R.id.lin_1)
    LinearLayout lin_1;
    @BindView(R.id.lin_2)
    LinearLayout lin_2;

    /**
     * Reused for each launch of the password screen and holds the most recent Intent.
     */
    Intent intent;

    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.rel_modifypasswords)
    RelativeLayout rel_modifypasswords;
    @BindView(R.id.shuzhizhengshu)
    RelativeLayout shuzhizhengshu;
    @BindView(R.id.tv_shuzhi)
    TextView tv_shuzhi;

    @BindView(R.id.rel_modify_type)
    RelativeLayout rel_modify_type;
    @BindView(R.id.modify_type)
    TextView modify_type;

    @BindView(R.id.img_switch)
    ImageView img_switch;
    @BindView(R.id.phone_num)
    TextView phone_num;
    UserInforPresenter presenter;
    long uid;
    @BindView(R.id.tv_scope)
    TextView tv_scope;
    @BindView(R.id.tv_scope_name)
    TextView tv_scope_name;
    @BindView(R.id.tv_Encryp_decryption)
    TextView tv_Encryp_decryption;
    @BindView(R.id.tv_Encryp_decryption_result)
    TextView tv_Encryp_decryption_result;

    /**
     * Mirrors the stored "fingerprint" preference as "0" or "1"; onClick reads it to decide which
     * way to toggle, so it must match what onCreate loaded.
     */
    String isingerprint = "0";
    String modifyType = "";
    private List<String> strItem = new ArrayList<>();
    /**
     * scode is the stored scope code; scope is the display name getScode finds for it, and stays
     * null when no entry matches.
     */
    String scode, scope;
    private int selectIndex = 0;
    /**
     * Both arrays are sized from BaseApplication.companyScopes when the activity object is
     * created, and getScode fills them index by index from the same list, so the list must not
     * grow between construction and onCreate or the loop writes past the end.
     */
    String[] scopes = new String[BaseApplication.companyScopes.size()];
    String[] scodes = new String[BaseApplication.companyScopes.size()];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accout_saft_saleman_layout);
        ButterKnife.bind(this);
        company_details.setOnClickListener(this);
        mobile_details.setOnClickListener(this);
        modify_password_details.setOnClickListener(this);
        mobile_details_ly.setOnClickListener(this);
        rel_modifypassword.setOnClickListener(this);

        // The stored "uid" must be a numeric string: with the default "" Long.parseLong throws
        // NumberFormatException and onCreate fails. The request is sent here, and its answer
        // arrives later in showUserInfor.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        presenter = new UserInforPresenter(this);
        UserInforResquest resquest = new UserInforResquest((int) uid);
        presenter.getUserInfor(resquest);
        img_switch.setOnClickListener(this);
        rel_modify_type.setOnClickListener(this);
        rel_modifypasswords.setOnClickListener(this);
        tv_scope.setOnClickListener(this);
        tv_Encryp_decryption.setOnClickListener(this);
        // The certificate is looked for as a file named after the uid directly under the app's
        // private files directory; only whether it exists decides the installed or not-installed
        // label, and the file is never opened.
        String certp12_pathroot = this.getFilesDir().getAbsolutePath();
        String certp12_path = certp12_pathroot + File.separator + SharedPreferencesUtils.getParam(this, "uid", "").toString();
        File file = new File(certp12_path);
        if (file.exists()) {
            tv_shuzhi.setText("已安装");
        } else {
            tv_shuzhi.setText("未安装");
        }
        // getScode must run before the next line, because it sets scope and fills the scopes and
        // scodes arrays that selectScope and onDialogItemClick use later.
        getScode();
        tv_scope_name.setText(scope);
        // Defaults to true, so a user with no stored flag gets the admin layout.
        boolean isAdmin = (boolean) SharedPreferencesUtils.getParam(this, "isAdmin", true);
        if (isAdmin) {
            lin_1.setVisibility(View.VISIBLE);
            lin_2.setVisibility(View.GONE);
        } else {
            lin_1.setVisibility(View.GONE);
            lin_2.setVisibility(View.VISIBLE);
            // The order of these three items sets the positions getCallback receives: 0 for SMS
            // verification, 1 for face recognition, 2 for none.
            strItem.add("短信验证");
            strItem.add("人脸识别");
            strItem.add("无");
            modifyType = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
            // Only the stored values "sms", "verifyface" and "3" (as getCallback stores them) set
            // the label. Anything else, including the default "0", leaves the label as laid out.
            if ("sms".equals(modifyType)) {
                modify_type.setText("短信验证");
                modifyType = "1";
            } else if ("verifyface".equals(modifyType)) {
                modify_type.setText("人脸识别");
                modifyType = "2";
            } else if ("3".equals(modifyType)) {
                modify_type.setText("无");
                modifyType = "3";
            }

            // Only the exact value "0", which is also the default, shows the switch off; any other
            // stored value is treated as on.
            String fingerprint = SharedPreferencesUtils.getParam(this, "fingerprint", "0").toString();
            if ("0".equals(fingerprint)) {
                img_switch.setImageResource(R.mipmap.swich_off);
                isingerprint = "0";
            } else {
                img_switch.setImageResource(R.mipmap.swich_on);
                isingerprint = "1";
            }
        }
        // Defaults to false, so until a choice is made in selectEncrypAnddecryption the label
        // reads not encrypted.
        boolean selectEncrydecryp = (boolean) SharedPreferencesUtils.getParam(this, "selectEncrydecryp", false);
        if (selectEncrydecryp) {
            tv_Encryp_decryption_result.setText("加密");
        } else {
            tv_Encryp_decryption_result.setText("未加密");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                // Each toggle keeps the image, the stored preference and isingerprint in step: "1"
                // turns the switch off, and any other value turns it on.
                if ("1".equals(isingerprint)) {
                    img_switch.setImageResource(R.mipmap.swich_off);
                    SharedPreferencesUtils.setParam(this, "fingerprint", "0");
                    isingerprint = "0";
                } else {
                    img_switch.setImageResource(R.mipmap.swich_on);
                    SharedPreferencesUtils.setParam(this, "fingerprint", "1");
                    isingerprint = "1";
                }
                break;
            case R.id.mobile_details_ly:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("请联系您企业管理员更换您的手机号");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming closes this activity, not just the dialog.
                        finish();
                    }
                });
                builder.create().show();
                break;

            case R.id.rel_modify_type:
                showPopFormBottom(v);
                break;
            case R.id.rel_modifypasswords:
                intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_scope:
                selectScope();
                break;
            case R.id.tv_Encryp_decryption:
                selectEncrypAnddecryption();
                break;
        }
    }

    /**
     * Scans every company scope, recording the display name and index of the entry whose code
     * equals the stored "scode", and copies all codes and names into the parallel arrays. If codes
     * repeat, the last match wins; if none matches, scope stays null and selectIndex stays 0.
     */
    private void getScode() {
        scode = (String) SharedPreferencesUtils.getParam(this, "scode", "");

        for (int i = 0; i < BaseApplication.companyScopes.size(); i++) {
            if (scode.equals(BaseApplication.companyScopes.get(i).getScode())) {
                scope = BaseApplication.companyScopes.get(i).getScope();
                selectIndex = i;
            }
            scodes[i] = BaseApplication.companyScopes.get(i).getScode();
            scopes[i] = BaseApplication.companyScopes.get(i).getScope();
        }
    }

    /**
     * Both buttons set "isEncrydecryp" to true to record that a choice was made, store the choice
     * itself in "selectEncrydecryp", update the label and pass the flag to a new Init. Closing the
     * dialog without pressing a button leaves the stored values unchanged.
     */
    private void selectEncrypAnddecryption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("为了证据安全起见，请选择是否加解密");
        builder.setTitle("请选择是否加解密");
        builder.setPositiveButton("加解密", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtils.setParam(AccoutSaftSaleActivity.this, "isEncrydecryp", true);
                SharedPreferencesUtils.setParam(AccoutSaftSaleActivity.this, "selectEncrydecryp", true);
                tv_Encryp_decryption_result.setText("加密");
                Init init = new Init();
                init.setEncryDecry(true);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("不加解密", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SharedPreferencesUtils.setParam(AccoutSaftSaleActivity.this, "isEncrydecryp", true);
                SharedPreferencesUtils.setParam(AccoutSaftSaleActivity.this, "selectEncrydecryp", false);
                tv_Encryp_decryption_result.setText("未加密");
                Init init = new Init();
                init.setEncryDecry(false);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Lists the names in scopes under request code 1; the tapped index comes back to
     * onDialogItemClick and is used to index scodes, which relies on both arrays sharing the same
     * order.
     */
    private void selectScope() {
        new ItemDialog(this, scopes, "请选择领域", 1, this).show();
    }

    @Override
    public void showUserInfor(UserInfor infor) {
        company_name_txt.setText(infor.getCompanyName());
        mobile_txt.setText(infor.getMobile());
        phone_num.setText(infor.getMobile());
    }

    @Override
    public void getFail(Throwable throwable) {

    }

    /**
     * Shows the three strItem options centred on the window that holds rel_modify_type, and the
     * pick returns through getCallback.
     */
    public void showPopFormBottom(View view) {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strItem, "选择方式", this);
        takePhotoPopWin.showAtLocation(this.findViewById(R.id.rel_modify_type), Gravity.CENTER, 0, 0);
    }

    @Override
    public void getCallback(int position, String str_item) {
        // Maps the position to the stored form onCreate reads: 0 to "sms", 1 to "verifyface", 2 to
        // "3". Any other position stores nothing but still replaces the label.
        if (position == 0) {
            SharedPreferencesUtils.setParam(this, "modifyType", "sms");
        } else if (position == 1) {
            SharedPreferencesUtils.setParam(this, "modifyType", "verifyface");
        } else if (position == 2) {
            SharedPreferencesUtils.setParam(this, "modifyType", "3");
        }
        modify_type.setText(str_item);
    }

    @Override
    public void onDialogItemClick(int requestCode, int position, String item) {
        BaseApplication.isNeedRefresh = true;
        tv_scope_name.setText(item);
        UIUtils.showToast(this, "已选择了" + item + "领域");
        // The old "scode" is copied to "beforeScode" before it is overwritten; swapping these two
        // lines would store the new code in both. For example, moving from the code at index 0 to
        // index 2 leaves beforeScode holding scodes[0] and scode holding scodes[2].
        SharedPreferencesUtils.setParam(this, "beforeScode", SharedPreferencesUtils.getParam(this, "scode", ""));
        SharedPreferencesUtils.setParam(this, "scode", scodes[position]);
        Init init = new Init();
        init.setCompanyScope(scodes[position]);
    }

}
