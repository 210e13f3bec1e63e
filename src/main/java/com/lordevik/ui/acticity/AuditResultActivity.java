/*
 * Screen that shows the stored review result of an identity submission and, when the review
 * passed, installs the user's certificate. onCreate binds the views and calls init, which maps the
 * saved "AuditCode" to an icon, a label and the button's action, then asks AccessTokenPersenter
 * for a token. Tapping the button either opens RestructureMainActivity or starts getIkey, and
 * getCallback receives "true" or a failure reason, retrying before it shows a dialog. After a
 * successful install, selectScope picks the company scope, stored under "scode", and then opens
 * RestructureMainActivity. The company-certificate path downloads a file through ComCertPresenter,
 * writes it on a worker thread and reports back through handler.
 */
package com.lordevik.ui.acticity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.Constants;
import com.lordevik.base.responseBean.AccessToken;
import com.lordevik.base.responseBean.CompanyScope;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.lordevik.ikey.IkeytContract;
import com.lordevik.ui.contractview.ComCertContract;
import com.lordevik.ui.presenter.ComCertPresenter;
import com.business.utils.FileUtil;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.base.Init;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class AuditResultActivity extends SwipeBackActivity implements View.OnClickListener, AccessTokenContract.View,IkeytContract.ReturnType,ComCertContract.View{

    @BindView(R.id.tv_audit_result)
    TextView tv_audit_result;
    @BindView(R.id.tv_install)
    TextView tv_install;
    /**
     * Button action chosen in init: 0 opens the home screen, 1 installs the certificate, 2 (review
     * rejected, button hidden) does nothing.
     */
    int code = 0;
    private AccessTokenPersenter accessTokenPersenter;
    private String token;
    String AuditCode;
    private IkeytContract ikeytContract;
    /**
     * Set when the button is tapped before a token has arrived, so that getToken starts the
     * install as soon as the token comes in.
     */
    private boolean doFix = false;
    /**
     * Attempt counter for getCallback. It starts at 1 and is reset to 1 once the failure dialog is
     * shown.
     */
    private int count =1;
    private String mobile;
    private String certno;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Handed from downSuccess to networkTask through this field, because the Runnable takes no
     * arguments.
     */
    private ResponseBody downBody;
    String certPath;
    private Init init;
    boolean isinstallComCert = false;
    private int selectIndex = 0;
    private ComCertPresenter comCertPresenter;
    /**
     * Set after a retry from the failure dialog. From then on getIkey only changes the HUD text
     * while it is showing, instead of calling showWithStatus.
     */
    private boolean isnext = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if(Build.VERSION.SDK_INT >= 21){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(com.chaychan.library.R.color.white));
        }
        setContentView(R.layout.audit_result_layout);
        ButterKnife.bind(this);
        tv_install.setOnClickListener(this);
        init();
    }

    private void init() {
        init = new Init();
        accessTokenPersenter = new AccessTokenPersenter(this);
        comCertPresenter = new ComCertPresenter(this);
        mSVProgressHUD = new SVProgressHUD(this);
        ikeytContract = new IkeytContract();
        AuditCode = (String) SharedPreferencesUtils.getParam(this,"AuditCode","");
        mobile = (String) SharedPreferencesUtils.getParam(this,"mobile","");
        certno = (String) SharedPreferencesUtils.getParam(this,"certno","");
        // With no stored code the result text and icon keep their layout defaults, and code stays
        // 0.
        if(AuditCode != null && !"".equals(AuditCode)) {
            Drawable auditState = null;
            String showResult ="";
            // parseInt throws if the stored value is not a decimal integer. A value outside 0 to 4
            // leaves a null icon and an empty label, and code stays 0.
            switch (Integer.parseInt(AuditCode)) {
                // Codes 0 and 1 both mean "submitted, waiting", and the button leads home.
                case 0:
                    code = 0;
                    tv_install.setText("进入首页");
                    auditState = getResources().getDrawable(R.mipmap.icon_submit_success); //等待审核
                    showResult = "提交成功";
                    break;
                case 1:
                    code = 0;
                    tv_install.setText("进入首页");
                    auditState = getResources().getDrawable(R.mipmap.icon_submit_success); //等待审核
                    showResult = "提交成功";
                    break;
                // Codes 2 and 4 both mean "passed", and the button installs the certificate.
                case 2:
                    code = 1;
                    tv_install.setText("安装证书");
                    auditState = getResources().getDrawable(R.mipmap.ic_success); //审核通过
                    showResult = "审核通过";
                    break;
                // Code 3 hides the button entirely, so onClick can never see code 2.
                case 3:
                    code = 2;
                    tv_install.setVisibility(View.GONE);
                    auditState = getResources().getDrawable(R.mipmap.ic_wrong); //审核未通过
                    showResult = "审核未通过";
                    break;
                case 4:
                    code = 1;
                    tv_install.setText("安装证书");
                    auditState = getResources().getDrawable(R.mipmap.ic_success);
                    showResult = "审核通过";
                    break;
            }
            tv_audit_result.setCompoundDrawablesWithIntrinsicBounds(null, auditState, null, null);  //只放上面
            tv_audit_result.setText(showResult);
        }
        // The token is requested up front so that a later tap can usually go straight to getIkey.
        // getToken only stores it unless doFix is set.
        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_install:
                // Only codes 0 and 1 have an action; code 2 cannot reach here because its button
                // is hidden.
                if(code == 0) {
                    Intent intent = new Intent(this,RestructureMainActivity.class);
                    startActivity(intent);
                }else if(code == 1) {
                    if (token != null) {
                        getIkey();
                    } else {
                        // No token yet: remember the intent and request one; getToken will then
                        // call getIkey.
                        doFix = true;
                        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);
                    }
                }
                break;
        }
    }

    private void getIkey() {

        // After a retry from the failure dialog the HUD may still be up, so only its text is
        // changed rather than showing it again.
        if(isnext && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.setText("安装证书中...");
        }else {
            mSVProgressHUD.showWithStatus("安装证书中...");
        }
        // The returned client is stored globally in BaseApplication.clientForAndroid, where
        // init.setIkey and the certificate writer later read it. Person id and uid come from
        // SharedPreferences, with "" when absent.
        BaseApplication.clientForAndroid = ikeytContract.getIntance(false, this.token, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mobile, certno, this, mobile,"test@mail.example","test","test",256,"SM2",SharedPreferencesUtils.getParam(this,"uid","").toString(),this,false);
    }

    @Override
    public void getToken(AccessToken token) {
        // A response without an access token is ignored, so token stays null and the next tap
        // requests again.
        if (token.getAccess_token() != null) {
            this.token = token.getAccess_token();
            if(doFix) {
                getIkey();
            }
        }
    }

    @Override
    public void getErrorToken(Throwable error) {
        UIUtils.showErrorToast(error);
    }

    @Override
    public void getCallback(String result) {
        // Any result other than the exact string "true" counts as a failure and goes to the retry
        // path.
        if("true".equals(result)) {
            if (mSVProgressHUD.isShowing()) {
                mSVProgressHUD.dismiss();
            }
            // When this flag is set the success path continues into the company-certificate
            // download instead of finishing here.
            if(isinstallComCert) {
                mSVProgressHUD.setText("下载企业证书...");
                certPath = SharedPreferencesUtils.getParam(this, "certPath", "").toString();//证书路径
                comCertPresenter.downLoad(Constants.IMG_HOST+certPath);
            }else {
                UIUtils.showToast("安装证书成功！");
                init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid,SharedPreferencesUtils.getParam(this, "PersonDID", "").toString());
                selectScope(BaseApplication.companyScopes,false);
            }
        }else  {
            // Worked trace: the first failure sees count 1 and retries with count 2, then 3, then
            // 4; the failure with count 4 resets it to 1 and shows the dialog. That is three
            // automatic retries after the first attempt.
            if(count > 3) { //重试3次以后
                count = 1;
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
                showDialog(result);
            }else {
                count ++;
                getIkey();
            }
        }
    }

    /**
     * With upuser false the stored "scode" is honoured and the picker is skipped; with true the
     * stored value is ignored and the user picks again.
     */
    private void selectScope(ArrayList<CompanyScope> companyScopes, boolean upuser) {
        String scode = "";
        if(!upuser) {
            scode = (String) SharedPreferencesUtils.getParam(this,"scode","");
        }
        if("".equals(scode)) {
            // A single scope is taken without asking. Its code is persisted and passed to init
            // before the home screen opens.
            if (companyScopes.size() == 1) {
                SharedPreferencesUtils.setParam(AuditResultActivity.this, "scode", companyScopes.get(0).getScode());
                init.setCompanyScope(companyScopes.get(0).getScode());
                Intent intent = new Intent(this, RestructureMainActivity.class);
                startActivity(intent);
            } else {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle("请选择领域");
                // strings and scodes are parallel arrays, so selectIndex picks the label and its
                // code from the same position.
                final String[] strings = new String[companyScopes.size()];
                final String[] scodes = new String[companyScopes.size()];
                for (int i = 0; i < companyScopes.size(); i++) {
                    strings[i] = companyScopes.get(i).getScope();
                    scodes[i] = companyScopes.get(i).getScode();
                }
                // Item 0 is preselected and selectIndex also starts at 0, so confirming without
                // touching the list chooses the first scope.
                builder.setSingleChoiceItems(strings, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectIndex = i;
                    }
                });

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        UIUtils.showToast("已选择了" + strings[selectIndex] + "领域");
                        SharedPreferencesUtils.setParam(AuditResultActivity.this, "scode", scodes[selectIndex]);
                        // The chosen code is saved both as the current "scode" and as
                        // "beforeScode".
                        SharedPreferencesUtils.setParam(AuditResultActivity.this, "beforeScode", scodes[selectIndex]);
                        init.setCompanyScope(scodes[selectIndex]);
                        Intent intent = new Intent(AuditResultActivity.this, RestructureMainActivity.class);
                        startActivity(intent);
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        }else {
            Intent intent = new Intent(this, RestructureMainActivity.class);
            startActivity(intent);
        }
    }

    private void showDialog(String reason) {
        String title ="安装失败";
        String message;
        // "false" and "throwable" are mapped to fixed messages; any other reason string is shown
        // to the user verbatim.
        if(reason.equals("false")) {
           message = "网络异常，请重试！";
        }else if( reason.equals("throwable")) {
            message = "证书安装失败，请重新安装！";
        }else {
            message = reason;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("重新安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retrying from the dialog sets isnext and starts a fresh attempt series, with
                // count already reset to 1 by getCallback.
                isnext = true;
                getIkey();
            }
        });
        builder.create().show();
    }


    @Override
    public void downSuccess(ResponseBody body) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        downBody = body;
        // The body is written on a new thread so the disk work stays off the UI thread; progress
        // comes back through handler.
        new Thread(networkTask).start();
    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that builds the
     * activity, the main thread, and its handleMessage can touch the HUD and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by networkTask just before the write begins.
                case 0:// update UI
                    mSVProgressHUD.showWithStatus("安装企业证书...");
                    break;
                // Finishes the company-certificate step: registers the client with init, then
                // opens home if a scope is already stored, otherwise asks via selectScope.
                case 1:
                    mSVProgressHUD.showWithStatus("安装企业证书成功...");
                    mSVProgressHUD.dismiss();
                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid,BaseApplication.PersonDID);
                    if(!"".equals(SharedPreferencesUtils.getParam(AuditResultActivity.this,"scode",""))){
                        Intent intent = new Intent(AuditResultActivity.this,RestructureMainActivity.class);
                        startActivity(intent);
                    }else {
                        selectScope(BaseApplication.companyScopes, false);
                    }
                    break;
            }
        }
    };

    /**
     * The file name is the part of certPath after its last "/": "certs/a/b.cer" gives "b.cer".
     * With no slash, lastIndexOf returns -1, the substring starts at 0, and the whole path is
     * used.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            // The handler is passed along so the writer can post its own messages back to the UI
            // thread.
            FileUtil.writeResponseBodyToDisk(AuditResultActivity.this, downBody,certPath.substring(certPath.lastIndexOf("/")+1,certPath.length()), BaseApplication.clientForAndroid,handler);
        }
    };

    @Override
    public void downFailure(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }
}
