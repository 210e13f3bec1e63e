/*
 * Takes a license code from the user, asks the presenter for the matching notary configuration,
 * and switches the app to that notary once the user confirms the name shown. Confirming clears the
 * saved login data in shared preferences and saves the configuration to the local database. It
 * also updates the global hosts in Constants and Init, then opens the login screen. The presenter
 * reports back through getNotarialSuccess or getNotarialFailure; both close the progress dialog
 * and re-enable the confirm button. Pressing back sends the user to the home screen.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.Constants;
import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ServiceConfig;
import com.lordevik.base.responseBean.NotarialInfo;
import com.lordevik.base.responseBean.NotarialResponse;
import com.lordevik.config.NotarialInfo.NotarialConfigContract;
import com.lordevik.config.NotarialInfo.NotarialConfigPresenter;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.base.Init;
import com.business.view.LoadProgressDialog;
import com.business.view.SelfDialog;
import com.topca.lordevik.R;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class LicenseCodeAcitvity extends CheckPermissionsActivity implements View.OnClickListener, NotarialConfigContract.View {
    @BindView(com.business.R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.ed_license_code)
    EditText ed_license_code;
    private NotarialConfigPresenter presenter;
    private SelfDialog selfDialog;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Taken from the launching intent, 0 if absent; only the value 2 makes confirming drop the
     * saved ServiceConfig table first.
     */
    private int status;
    DbManager db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_code_layout);
        ButterKnife.bind(this);
        db = BaseApplication.dbManager;
        tv_sure.setOnClickListener(this);
        presenter = new NotarialConfigPresenter(this);
        status = getIntent().getIntExtra("status", 0);
        selfDialog = new SelfDialog(LicenseCodeAcitvity.this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.business.R.id.tv_sure:
                // The code is trimmed and upper-cased for the request but saved only trimmed, so
                // input " ab12 " is sent as AB12 and stored as ab12.
                if (!TextUtils.isEmpty(ed_license_code.getText().toString().trim())) {
                    // Stays disabled until a presenter callback re-enables it, so repeated taps
                    // send only one request at a time.
                    tv_sure.setClickable(false);
                    loadProgressDialog.show();
                    presenter.getNotarilConfig(ed_license_code.getText().toString().trim().toUpperCase());
                } else {
                    tv_sure.setClickable(true);
                    Toast.makeText(this, "授权码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private void showDialog(final NotarialResponse info) {
        String s = "您当前选择的是“%1$s”";
        // %1$s takes the first argument, so notary name N shows as 您当前选择的是“N”.
        String text = String.format(s, info.getData().getNotary_name());
        selfDialog.setTitle("提示");
        selfDialog.setMessage(text);
        selfDialog.setYesOnclickListener("确认", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                if (status == 2) {
                    try {
                        // Removes earlier saved configurations before the new one is saved; a
                        // database error is only printed and the rest of the steps continue.
                        db.dropTable(ServiceConfig.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "webURL", info.getData().getWeb_url());
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "licenseCode", ed_license_code.getText().toString().trim());
                // Login data from the previous notary is cleared; uid "0" keeps
                // IdentityShowActivity's Long.parseLong from failing.
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "userName", "");
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "userpassword", "");
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "uid", "0");
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "beforeScode", "");
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "scode", "");
                SharedPreferencesUtils.setParam(LicenseCodeAcitvity.this, "notryName", info.getData().getNotary_name());
                NotarialInfo notarialInfo = info.getData();
                // Only the id, phone, code, name and the two URLs from the response are copied
                // into the database row.
                ServiceConfig service = new ServiceConfig();
                service.setId(notarialInfo.getId());
                service.setPhone(notarialInfo.getPhone());
                service.setNotary_code(notarialInfo.getNotary_code());
                service.setNotary_name(notarialInfo.getNotary_name());
                service.setSafe_support_url(notarialInfo.getSafe_support_url());
                service.setServer_url(notarialInfo.getServer_url());
                try {
                    db.save(service);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                RetrofitInstance.reSetRetrofit();
                Constants.APP_HOST = service.getServer_url();
                Constants.DIGEST_HOST = service.getSafe_support_url();
                Constants.Notary_name = service.getNotary_name();
                // Built from the new APP_HOST, so server URL H gives
                // H/dataFile/downLoadPath?path=, the prefix IdentityShowActivity puts before a
                // video path.
                Constants.IMG_HOST = Constants.APP_HOST + "/dataFile/downLoadPath?path=";
                Init init = new Init();
                // Init gets the same server, support, image host and notary name values, keeping
                // the business module in step with Constants.
                init.setNotary(service.getServer_url(), service.getSafe_support_url(), Constants.IMG_HOST, Constants.Notary_name);
                startActivity(new Intent(LicenseCodeAcitvity.this, LoginActivity.class));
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
    }

    @Override
    public void getNotarialSuccess(NotarialResponse notarialResponse) {
        loadProgressDialog.dismiss();
        tv_sure.setClickable(true);
        // A null response ends here with the dialog closed and no message; an unsuccessful one
        // shows the server's msg.
        if (notarialResponse != null && notarialResponse.isSuccess() == true) {
            showDialog(notarialResponse);
        } else if (notarialResponse != null) {
            Toast.makeText(LicenseCodeAcitvity.this, notarialResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getNotarialFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        tv_sure.setClickable(true);
        // ErrorUtils.showError turns the exception into the toast text.
        Toast.makeText(LicenseCodeAcitvity.this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen instead of an earlier screen; the event is still passed to
        // the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.addCategory(Intent.CATEGORY_MONKEY);
            startActivity(i);
        }
        return super.onKeyDown(keyCode, event);
    }
}
