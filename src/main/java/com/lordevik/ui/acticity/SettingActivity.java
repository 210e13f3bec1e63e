/*
 * Settings screen that shows and clears the cache size, logs out after a confirmation dialog,
 * checks for an app update, and lets non-admin users switch company scope. Scope names and codes
 * are copied from BaseApplication.companyScopes into two arrays with matching positions, so the
 * position picked in the dialog points straight at a code. Choosing a scope saves the old code
 * under beforeScode, stores the new one and raises two refresh flags on BaseApplication. Logging
 * out copies autoLogin into beforeLogout, turns autoLogin off and opens LoginActivity.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.responseBean.UpdateAPPResponse;
import com.lordevik.ui.contractview.UpdateAppContract;
import com.lordevik.ui.presenter.UpdateAppPresenter;
import com.lordevik.utils.DataCleanManager;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.tools.SystemTools;
import com.lordevik.utils.UIUtils;
import com.lordevik.utils.UUIDTool;
import com.lordevik.view.DetectionUpdate;
import com.authentication.mypush.NimMain;
import com.business.base.Init;
import com.business.view.ItemDialog;
import com.business.view.SelfDialog;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class SettingActivity extends SwipeBackActivity implements View.OnClickListener,
    ItemDialog.OnDialogItemClickListener,UpdateAppContract.View {

  @BindView(R.id.next_btn)
  TextView next_btn;
  @BindView(R.id.cache)
  TextView cache_txt;
  @BindView(R.id.clear_cache_ly)
  RelativeLayout clear_cache_ly;
  @BindView(R.id.rl_scode)
  RelativeLayout rl_scode;
  String scode;
  boolean isAdmin;
  @BindView(R.id.rl_version_number)
  RelativeLayout rl_version_number;
  @BindView(R.id.version_number)
  TextView version_number;
  @BindView(R.id.tv_scope)
  TextView tv_scope;
  @BindView(R.id.tv_scope_name)
  TextView tv_scope_name;
  private SelfDialog selfDialog;

  private String cache_size;
  /**
   * Both arrays get their size from companyScopes when the activity object is built, and index i
   * in each refers to the same scope.
   */
  String scopes[] = new String[BaseApplication.companyScopes.size()];
  String scodes[] = new String[BaseApplication.companyScopes.size()];
  String scope;
  private UpdateAppPresenter updateAppPresenter;

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_layout);

    ButterKnife.bind(this);
    next_btn.setOnClickListener(this);
    clear_cache_ly.setOnClickListener(this);
    tv_scope.setOnClickListener(this);
    rl_version_number.setOnClickListener(this);
    updateAppPresenter = new UpdateAppPresenter(this);


    // setOnClickListener has already made the row clickable, so this call has to come after it;
    // with appStyle "YGZ", tapping the row does not start an update check.
    if("YGZ".equals(BaseApplication.appStyle)){
      rl_version_number.setClickable(false);
    }


    isAdmin = (boolean) SharedPreferencesUtils.getParam(this, "isAdmin", false);
    // Admins get the scope row hidden and skip getScode, which leaves both arrays filled with
    // nulls.
    if (isAdmin) {
      rl_scode.setVisibility(View.GONE);
    } else {
      rl_scode.setVisibility(View.VISIBLE);
      getScode();
      // scope stays null when no entry matches the stored code.
      tv_scope_name.setText(scope);
    }
    // If measuring fails, cache_size stays null and the label keeps the text from the layout.
    try {
      cache_size = DataCleanManager.getTotalCacheSize(getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!TextUtils.isEmpty(cache_size)) {
      cache_txt.setText(cache_size);
    }
    version_number.setText(SystemTools.getAppVersionName(this));
  }

  /**
   * Reads the saved scope code and fills both arrays; if several entries share that code, the last
   * match sets scope.
   */
  private void getScode() {
    scode = (String) SharedPreferencesUtils.getParam(this, "scode", "");
    for(int i=0;i<BaseApplication.companyScopes.size();i++){
      if(scode.equals(BaseApplication.companyScopes.get(i).getScode())){
        scope = BaseApplication.companyScopes.get(i).getScope();
      }
      scodes[i] =BaseApplication.companyScopes.get(i).getScode();
      scopes[i] =BaseApplication.companyScopes.get(i).getScope();

    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.clear_cache_ly:
        try {
          // The toast shows the size measured before clearing, and the label is then refreshed
          // with a new measurement.
          UIUtils.showToast("已清除" + cache_size + "的缓存");
          DataCleanManager.clearAllCache(getApplicationContext());
          cache_size = DataCleanManager.getTotalCacheSize(getApplicationContext());
          cache_txt.setText(cache_size);
        } catch (Exception e) {
          e.printStackTrace();
        }

        break;
      case R.id.next_btn:
        selfDialog = new SelfDialog(this);
        selfDialog.setTitle("提示");
        selfDialog.setMessage("确定退出应用?");
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
          @Override
          public void onYesClick() {
            selfDialog.dismiss();
            NimMain.logout();
            // autoLogin is read before it is overwritten, so beforeLogout keeps the value the user
            // had.
            boolean b = (boolean) SharedPreferencesUtils.getParam(SettingActivity.this,"autoLogin",false);
            SharedPreferencesUtils.setParam(SettingActivity.this,"beforeLogout",b);
            SharedPreferencesUtils.setParam(SettingActivity.this,"autoLogin",false);
            Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
          }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
          @Override
          public void onNoClick() {
            selfDialog.dismiss();
          }
        });
        selfDialog.show();
        break;
      case R.id.rl_version_number:
        String versioncode = UUIDTool.getEclipseVersionInfo(this);
        // Sends the version info with the literal "0"; the reply goes to getUpdateAppSuccess or
        // getUpdateAppFailure.
        updateAppPresenter.getUpdateApp(versioncode,"0");
        break;
      case R.id.tv_scope:
        selectScope();
        break;
    }
  }

  private void selectScope() {
    new ItemDialog(this,  scopes,"请选择领域", 1, this).show();
  }

  /**
   * position indexes scodes, which matches the order of scopes shown in the dialog; the old code
   * is saved under beforeScode before being overwritten.
   */
  @Override public void onDialogItemClick(int requestCode, int position, String item) {
    BaseApplication.isNeedRefresh =true;
    BaseApplication.getMoudleIsRefresh =true;
      tv_scope_name.setText(item);
      UIUtils.showToast("已选择了" + item + "领域");
      SharedPreferencesUtils.setParam(this,"beforeScode",SharedPreferencesUtils.getParam(this,"scode",""));
      SharedPreferencesUtils.setParam(this,"scode",scodes[position]);
      // The chosen code is also passed to a new Init instance.
      Init init = new Init();
      init.setCompanyScope(scodes[position]);

  }

  @Override
  public void getUpdateAppSuccess(UpdateAPPResponse response) {
    // The reply is handed to DetectionUpdate with the settingActivity tag.
    DetectionUpdate.checkApp(response,this,"settingActivity");
  }

  /**
   * Update check failures are ignored without telling the user.
   */
  @Override public void getUpdateAppFailure(Throwable throwable) {

  }
}
