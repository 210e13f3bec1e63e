/*
 * Shows a splash image picked by BaseApplication.appStyle, then routes the user on a worker thread
 * after about one second. For the "XHGZ" style it opens LoginActivity directly. Otherwise
 * isHistory reads the stored userName and the first ServiceConfig row, copies that config's server
 * URL, support URL and name into the static Constants fields and into Init.setNotary, rebuilds
 * Retrofit, and lets checkLogin settle the digest host before opening LoginActivity. With no
 * stored user and no config, it drops the ServiceConfig table and opens LicenseCodeAcitvity
 * instead. onCreate fills the fields that run and isHistory later read, so it must finish before
 * the thread starts.
 */
package com.lordevik.ui.acticity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lordevik.BaseApplication;
import com.lordevik.base.Constants;
import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ServiceConfig;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.base.Init;
import com.topca.lordevik.R;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * Description: SplashActivity
 * <p>
 * 启动类
 * 功能：根据本地的服务配置初始化服务地址，无配置则进入授权码界面，有配置则进入登录界面
 */
public class SplashActivity extends Activity implements Runnable {
    ImageView splashImage;
    /**
     * Both flags are read from preferences in onCreate, each defaulting to false when nothing is
     * stored.
     */
    boolean isAdmin, isautoLogin;
    DbManager db;
    /**
     * licenseCode is an empty string when no code was stored, and checkLogin treats that as
     * missing; appstyle chooses both the splash image and the branch taken in run.
     */
    String licenseCode, appstyle;
    /**
     * First ServiceConfig row found by isHistory; it stays null when the table is empty or the
     * query throws.
     */
    ServiceConfig bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        splashImage = (ImageView) findViewById(R.id.splashImage);
        // 读取本地存储的：是否管理员、自动登录、授权码
        isAdmin = (boolean) SharedPreferencesUtils.getParam(SplashActivity.this, "isAdmin", false);
        isautoLogin = (boolean) SharedPreferencesUtils.getParam(SplashActivity.this, "autoLogin", false);
        // toString turns the stored value into a String, so the "" default comes back as an empty
        // string rather than null.
        licenseCode = SharedPreferencesUtils.getParam(SplashActivity.this, "licenseCode", "").toString();

        appstyle = BaseApplication.appStyle;
        // Only "YGZ" and "XHGZ" replace the image; any other style keeps the drawable set by the
        // layout.
        if ("YGZ".equals(appstyle)) {
            splashImage.setImageDrawable(getResources().getDrawable(R.drawable.welcom_ygz));
        } else if ("XHGZ".equals(appstyle)) {
            splashImage.setImageDrawable(getResources().getDrawable(R.drawable.welcom_xh));
        }
        // db has to be assigned before the thread starts, because isHistory queries it.
        db = BaseApplication.dbManager;
        // run executes on this new thread, so the one-second wait does not block the UI thread.
        new Thread(this).start();
    }

    /**
     * 跳转处理
     */

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // This style skips config loading, so the Constants hosts keep whatever values they
            // already hold.
            if ("XHGZ".equals(appstyle)) {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                isHistory();
            }
        }
    }

    /**
     * 根据本地服务配置初始化服务地址，无配置时进入授权码界面
     */

    private void isHistory() {
        String userName = (String) SharedPreferencesUtils.getParam(SplashActivity.this, "userName", "");
        try {
            // A DbException is only printed, and routing then continues with bean unchanged.
            bean = db.selector(ServiceConfig.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(userName)) {
            if (bean != null) {
                Constants.APP_HOST = bean.getServer_url();
                Constants.DIGEST_HOST = bean.getSafe_support_url();
                Constants.Notary_name = bean.getNotary_name();
                // IMG_HOST is built from APP_HOST, so APP_HOST must be set first; a server_url of
                // X/api/ gives X/api//dataFile/downLoadPath?path=.
                Constants.IMG_HOST = Constants.APP_HOST + "/dataFile/downLoadPath?path=";
                Init init = new Init();
                init.setNotary(bean.getServer_url(), bean.getSafe_support_url(), Constants.IMG_HOST, bean.getNotary_name());
            } else {
                // A user exists but no config is stored, so a default ServiceConfig with id 2 is
                // saved and applied; the next start then finds it as bean. If the save fails, the
                // values are still applied for this run.
                ServiceConfig serviceConfig = new ServiceConfig();
                serviceConfig.setId(2L);
                serviceConfig.setPhone("0000-12345678");
                serviceConfig.setNotary_code("JXYTGZ");
                serviceConfig.setNotary_name("示例公证处");
                serviceConfig.setSafe_support_url("https://203.0.113.10:23100/support/");
                serviceConfig.setServer_url("https://203.0.113.10:23100/api/");
                try {
                    db.saveOrUpdate(serviceConfig);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Constants.APP_HOST = serviceConfig.getServer_url();
                Constants.DIGEST_HOST = serviceConfig.getSafe_support_url();
                Constants.Notary_name = serviceConfig.getNotary_name();
                Constants.IMG_HOST = Constants.APP_HOST + "/dataFile/downLoadPath?path=";
                Init init = new Init();
                init.setNotary(serviceConfig.getServer_url(), serviceConfig.getSafe_support_url(), Constants.IMG_HOST, serviceConfig.getNotary_name());
            }
            // Retrofit is rebuilt only after the hosts change, then checkLogin finishes the
            // routing.
            RetrofitInstance.reSetRetrofit();
            checkLogin();
        } else {
            // With no stored user but a saved config, the config is applied the same way as above
            // before going to login.
            if (bean != null) {
                Constants.APP_HOST = bean.getServer_url();
                Constants.DIGEST_HOST = bean.getSafe_support_url();
                Constants.Notary_name = bean.getNotary_name();
                Constants.IMG_HOST = Constants.APP_HOST + "/dataFile/downLoadPath?path=";
                Init init = new Init();
                init.setNotary(bean.getServer_url(), bean.getSafe_support_url(), Constants.IMG_HOST, bean.getNotary_name());
                RetrofitInstance.reSetRetrofit();
                checkLogin();
            } else {
                // With neither a user nor a config, the table is dropped and the license-code
                // screen opens with status 1; a failed drop is only printed, and the navigation
                // still happens.
                try {
                    db.dropTable(ServiceConfig.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(SplashActivity.this, LicenseCodeAcitvity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 无授权码时使用默认的摘要服务地址，然后进入登录界面
     */
    private void checkLogin() {
        // An empty license code replaces the digest host taken from the config with a fixed one
        // and pushes it to Init; both branches end in startIntent.
        if (TextUtils.isEmpty(licenseCode)) {
            Constants.DIGEST_HOST = "http://security.digest.example:7071/";
            Init init = new Init();
            init.setServiceDIGESTHOST(Constants.DIGEST_HOST);
            startIntent();
        } else {
            startIntent();
        }
    }

    /**
     * 登录界面
     */
    private void startIntent() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
