/*
 * Settings screen that shows and toggles auto-login, shows and clears the cache size, shows the
 * app version and logs out. For non-admin users it also lets the user pick a company scope. Shared
 * state lives in preferences under the keys "autoLogin", "beforeLogout", "isAdmin", "scode" and
 * "beforeScode". onCreate binds the views and, for non-admins, fills the scope arrays from
 * BaseApplication.companyScopes through getScode; onClick then dispatches on the view id.
 * Confirming the scope dialog saves the chosen code and passes it to Init.setCompanyScope.
 */
package com.lordevik.center;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.notarization.userLogin.LoginActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.tools.SystemTools;
import com.lordevik.utils.DataCleanManager;
import com.authentication.mypush.NimMain;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.base.Init;
import com.topca.lordevik.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.auto_login)
    ImageView auto_login;
    @BindView(R.id.cache)
    TextView cache_txt;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.clear_cache_ly)
    RelativeLayout clear_cache_ly;
    @BindView(R.id.about_us_img)
    RelativeLayout about_us_img;
    @BindView(R.id.rl_version_number)
    RelativeLayout rl_version_number;
    @BindView(R.id.version_number)
    TextView version_number;
    /**
     * autoLogin caches the "autoLogin" preference, but the toggle re-reads the preference on each
     * click; isAdmin is read once in onCreate.
     */
    boolean autoLogin,isAdmin;
    private String cache_size;
    private SVProgressHUD mSVProgressHUD;
    @BindView(R.id.tv_scope)
    TextView tv_scope;
    @BindView(R.id.tv_scope_name)
    TextView tv_scope_name;
    @BindView(R.id.rl_scode)
    RelativeLayout rl_scode;
    /**
     * Index into both scopes and scodes; it stays 0 when the stored scode matches no entry, and
     * each tap in the scope dialog moves it.
     */
    private int selectIndex = 0;
    /**
     * Both arrays are sized when the activity object is created and filled in parallel by
     * getScode, so scopes[i] and scodes[i] belong to the same company scope; for admins getScode
     * is not called and the entries stay null.
     */
    String[] scopes = new String[BaseApplication.companyScopes.size()];
    String[] scodes = new String[BaseApplication.companyScopes.size()];
    /**
     * scope stays null when the stored scode matches no entry.
     */
    String scope,scode;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        setContentView(R.layout.setting_layout);
        // The @BindView fields are null until this bind, which needs the layout set on the line
        // before.
        ButterKnife.bind(this);

        // Admins get the scope row hidden, and only non-admins load the scope lists.
        isAdmin = (boolean) SharedPreferencesUtils.getParam(this, "isAdmin", false);
        if (isAdmin) {
            rl_scode.setVisibility(View.GONE);
        } else {
            rl_scode.setVisibility(View.VISIBLE);
            getScode();
            tv_scope_name.setText(scope);
        }
        mSVProgressHUD = new SVProgressHUD(this);
        auto_login.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        clear_cache_ly.setOnClickListener(this);
        about_us_img.setOnClickListener(this);
        tv_scope.setOnClickListener(this);

        // If measuring fails, cache_size stays null and the isEmpty check below leaves the cache
        // text unchanged.
        try {
            cache_size = DataCleanManager.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        autoLogin= (boolean) SharedPreferencesUtils.getParam(this,"autoLogin",false);
        if (autoLogin){
            auto_login.setImageResource(R.mipmap.swich_on);
        }else {
            auto_login.setImageResource(R.mipmap.swich_off);
        }
        if (!TextUtils.isEmpty(cache_size)){
            cache_txt.setText(cache_size);
        }
        version_number.setText(SystemTools.getAppVersionName(this));
    }

    private void getScode() {
        // Empty default; the loop does not stop at a match, so with scodes A, B, B and a stored B,
        // selectIndex ends at 2.
        scode = (String)SharedPreferencesUtils.getParam(this,"scode","");
        for (int i = 0; i < BaseApplication.companyScopes.size(); i++) {
            if (scode.equals(BaseApplication.companyScopes.get(i).getScode())) {
                this.scope = BaseApplication.companyScopes.get(i).getScope();
                selectIndex = i;
            }
            this.scodes[i] = BaseApplication.companyScopes.get(i).getScode();
            this.scopes[i] = BaseApplication.companyScopes.get(i).getScope();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.auto_login:
                // Flips the stored value; beforeLogout is always written with the same new value
                // as autoLogin.
                autoLogin= (boolean) SharedPreferencesUtils.getParam(this,"autoLogin",false);
                if (autoLogin){
                    auto_login.setImageResource(R.mipmap.swich_off);
                    SharedPreferencesUtils.setParam(this,"autoLogin",false);
                    SharedPreferencesUtils.setParam(this,"beforeLogout",false);
                }else {
                    auto_login.setImageResource(R.mipmap.swich_on);
                    SharedPreferencesUtils.setParam(this,"autoLogin",true);
                    SharedPreferencesUtils.setParam(this,"beforeLogout",true);
                }
                break;
            case R.id.clear_cache_ly:
                try {
                    // The toast reports the size measured before clearing; the size is then
                    // measured again for the label.
                    Toast.makeText(this,"已清除"+cache_size+"的缓存",Toast.LENGTH_SHORT).show();
                    DataCleanManager.clearAllCache(getApplicationContext());
                    cache_size=DataCleanManager.getTotalCacheSize(getApplicationContext());
                    cache_txt.setText(cache_size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.next_btn:
                // Both counters are reset before the messaging logout.
                BaseApplication.nimManageCoutn = 0;
                BaseApplication.onLineCoutn = 0;
                NimMain.logout();
                // beforeLogout keeps the auto-login value as it was at logout; then autoLogin is
                // cleared and this screen finishes, leaving the login screen.
                SharedPreferencesUtils.setParam(this,"beforeLogout",(boolean) SharedPreferencesUtils.getParam(this,"autoLogin",false));
                SharedPreferencesUtils.setParam(this,"autoLogin",false);
                Intent intent=new Intent(this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_scope:
                selectScope();
                break;
            case R.id.about_us_img:
                // About only shows a status message.
                mSVProgressHUD.showSuccessWithStatus("正在研发...！");
                break;
        }
    }

    private void selectScope() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择领域");
        // A tap only moves selectIndex; nothing is saved until the positive button is pressed.
        builder.setSingleChoiceItems(scopes, selectIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectIndex = which;
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With an empty scope list, scopes has length 0 while selectIndex is 0, so
                // confirming just closes the dialog.
                if (selectIndex >= scopes.length) {
                    dialog.dismiss();
                    return;
                }
                tv_scope_name.setText(scopes[selectIndex]);
                Toast.makeText(SettingActivity.this, "已选择了" + scopes[selectIndex] + "领域", Toast.LENGTH_SHORT).show();
                // The current scode is kept as beforeScode before it is overwritten by the new
                // choice.
                SharedPreferencesUtils.setParam(SettingActivity.this,"beforeScode",SharedPreferencesUtils.getParam(SettingActivity.this,"scode",""));
                SharedPreferencesUtils.setParam(SettingActivity.this,"scode",scodes[selectIndex]);
                Init init =new Init();
                init.setCompanyScope(scodes[selectIndex]);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
