/*
 * Runs the login screen. It restores saved credentials and measures the clock offset to the server
 * on each resume, which also requests a client token. A login then walks through asynchronous
 * presenter callbacks on this activity: login, user info, certificate store install or check,
 * scope choice, matter config, and auth info, before opening the main screen. Each callback starts
 * the next request, so fields such as uid, roleCode, strToken, mUserInfor, certPath and scodes
 * must be set by an earlier step before a later one reads them. Results are spread over
 * SharedPreferences, BaseApplication statics and the Init singleton for later screens.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevik.BaseApplication;
import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.AcquireAuthResquest;
import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.requestBean.MatterConfingInfoRequest;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.AccessToken;
import com.lordevik.base.responseBean.AcquireAuthResponse;
import com.lordevik.base.responseBean.CompanyScope;
import com.lordevik.base.responseBean.LoginResponse;
import com.lordevik.base.responseBean.MatterConfingInfoRespose;
import com.lordevik.base.responseBean.ServiceTime;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.lordevik.common.serviceTime.ServiceTimeContract;
import com.lordevik.common.serviceTime.ServiceTimePresenter;
import com.lordevik.config.MatterConfigInfo.MatterConfigInfoContract;
import com.lordevik.config.MatterConfigInfo.MatterConfigInfoPresenter;
import com.lordevik.ikey.IkeytContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.password.ForgetPasswordActivity;
import com.lordevik.notarization.password.SetPassWordActivity;
import com.lordevik.notarization.userLogin.LoginContract;
import com.lordevik.notarization.userLogin.LoginPersenter;
import com.lordevik.notarization.userRegister.RegisterActivity;
import com.lordevik.ui.contractview.AcquireAuthContract;
import com.lordevik.ui.contractview.ComCertContract;
import com.lordevik.ui.presenter.AcquireAuthPresenter;
import com.lordevik.ui.presenter.ComCertPresenter;
import com.business.utils.FileUtil;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.business.base.Init;
import com.business.utils.StringUtil;
import com.business.view.ItemDialog;
import com.business.view.LoadProgressDialog;
import com.business.view.SelfDialog;
import com.topca.lordevik.R;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * description: 登录页
 */
public class LoginActivity extends CheckPermissionsActivity implements View.OnClickListener, ServiceTimeContract.View, LoginContract.View, AccessTokenContract.View,
        UserInforContract.View, IkeytContract.ReturnType, MatterConfigInfoContract.View, ComCertContract.View, AcquireAuthContract.View,
        ItemDialog.OnDialogItemClickListener {

    private ServiceTimePresenter getServiceTimepresenter;
    private LoginPersenter loginpersenter;
    private AccessTokenPersenter accessTokenPersenter;
    private EditText phone, password;
    private UserInforPresenter userInforPresenter;
    private IkeytContract ikeytContract;
    /**
     * strToken stays null until getToken receives a non-null token, and each install path checks
     * it before building a fresh client. certPath is reloaded from preferences before each
     * download, and downloadTask derives the file name from it.
     */
    private String strToken, certPath;
    /**
     * count numbers the current certificate install attempt in getCallback. It starts at 1 and
     * goes back to 1 when the retry limit is hit.
     */
    private int count = 1, selectIndex = 0;
    private Init init;
    private LoadProgressDialog loadProgressDialog;
    private TextView tv_title;
    private ImageView im_logo, checkeyes;
    /**
     * beforeUid is the uid stored before this login overwrote it. Comparing it with the new uid
     * decides whether a previously saved scope may be reused.
     */
    private int uid, roleCode, beforeUid;
    private TextView tv_changeCode;
    private Button btn_login;
    private TextView btn_regist, btn_forgetpsd;
    private SelfDialog selfDialog;
    private MatterConfigInfoPresenter matterConfigInfoPresenter;
    private AcquireAuthResquest authResquest;
    private ComCertPresenter comCertPresenter;
    private AcquireAuthPresenter acquireAuthPresenter;
    private ArrayList<CompanyScope> mCompanyScopes;
    /**
     * Holds the downloaded certificate body from downSuccess until downloadTask writes it on its
     * worker thread.
     */
    private ResponseBody downBody;
    /**
     * Set when user info carries a certificate path. A complete store then holds three
     * certificates instead of two, and a successful install goes on to download the company
     * certificate.
     */
    boolean isinstallComCert = false;
    /**
     * Built in selectScope in the same order as the dialog labels, so onDialogItemClick can map
     * the clicked position to its scope code.
     */
    private String[] scodes;
    private String strPassword, strUserName;
    private UserInfor mUserInfor;
    /**
     * True while the password is masked. The eye toggle flips it.
     */
    private boolean checkPasswordFlag = true;
    /**
     * Set when install needs a token but none is held yet. getToken or getErrorToken clears it
     * once and resumes or aborts the install.
     */
    private boolean awaitingTokenForInstall = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData writes saved values into the views
        // it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        initView();
        initData();
    }

    private void initView() {
        // Each clickable view is routed to onClick, which dispatches on the view id.
        phone = (EditText) findViewById(R.id.phone);
        password = (EditText) findViewById(R.id.password);
        checkeyes = (ImageView) findViewById(R.id.eyes);
        checkeyes.setOnClickListener(this);
        // The title view comes from the business library's resource ids, not the app's own R.
        tv_title = (TextView) findViewById(com.business.R.id.tv_title);
        im_logo = (ImageView) findViewById(R.id.im_logo);
        tv_changeCode = (TextView) findViewById(R.id.tv_changeCode);
        tv_changeCode.setOnClickListener(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        btn_regist = (TextView) findViewById(R.id.btn_regist);
        btn_regist.setOnClickListener(this);
        btn_forgetpsd = (TextView) findViewById(R.id.btn_forgetpsd);
        btn_forgetpsd.setOnClickListener(this);
    }

    private void initData() {
        // Every presenter receives this activity as its view, so all network results return
        // through the callbacks below.
        init = Init.getInstance();
        selfDialog = new SelfDialog(this);
        ikeytContract = new IkeytContract();
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        acquireAuthPresenter = new AcquireAuthPresenter(this);
        loginpersenter = new LoginPersenter(this);
        accessTokenPersenter = new AccessTokenPersenter(this);
        comCertPresenter = new ComCertPresenter(this);
        userInforPresenter = new UserInforPresenter(this);
        getServiceTimepresenter = new ServiceTimePresenter(this);
        matterConfigInfoPresenter = new MatterConfigInfoPresenter(this);
        mCompanyScopes = new ArrayList<>();
        // Pre-fills the fields with the credentials saved on the last login attempt. The default
        // "" leaves them blank on first use.
        phone.setText(SharedPreferencesUtils.getParam(this, "userName", "").toString());
        password.setText(SharedPreferencesUtils.getParam(this, "userpassword", "").toString());

        String notryName = SharedPreferencesUtils.getParam(this, "notryName", "").toString();
        tv_title.setText(notryName);
        String appStyle = BaseApplication.appStyle;
        // Only these two style values swap the logo. Any other value keeps the layout's default,
        // and only XHGZ hides the licence-code link.
        if ("YGZ".equals(appStyle)) {
            im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_logo));
        } else if ("XHGZ".equals(appStyle)) {
            im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_logo_xh));
            tv_changeCode.setVisibility(View.GONE);
        }
        //监听密码输入 有值时显示明文开关图标
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!(charSequence.length() > 0)) {
                } else {
                    checkeyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {

                } else {
                    checkeyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service time request is issued off the UI thread on every resume. Its success
        // callback then chains to a token request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getServiceTimepresenter.getServiceTime();
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed before the switch, so the eye toggle also sees the
        // current password.
        strPassword = password.getText().toString().trim();
        strUserName = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_login:
                // The password is checked before the user name, so with both empty only the
                // password prompt appears.
                if (StringUtil.isNullOrEmpty(strPassword)) {
                    UIUtils.showToast("请输入密码");
                    return;
                }
                if (StringUtil.isNullOrEmpty(strUserName)) {
                    UIUtils.showToast("请请输入用户名");
                    return;
                }
                // The credentials are saved before the request is sent, so they are stored even
                // when login fails.
                loadProgressDialog.show();
                SharedPreferencesUtils.setParam(this, "userName", strUserName);
                SharedPreferencesUtils.setParam(this, "userpassword", strPassword);
                LoginRequest request = new LoginRequest(strUserName, strPassword);
                loginpersenter.login(request);
                break;
            case R.id.btn_regist:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_forgetpsd:
                Intent intent_forgetpsd = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent_forgetpsd);
                break;
            case R.id.tv_changeCode:
                Intent intentCode = new Intent(this, LicenseCodeAcitvity.class);
                // Status 2 is passed to LicenseCodeAcitvity as its entry mode.
                intentCode.putExtra("status", 2);
                startActivity(intentCode);
                break;
            //监听密码明文开关
            case R.id.eyes:
                // The toggle does nothing on an empty password, so the flag and icon only change
                // when there is something to reveal.
                if (StringUtil.isNullOrEmpty(strPassword)) {
                    UIUtils.showToast("请输入密码");
                    return;
                }
                // When the flag is true the field is masked, so this branch shows plain text and
                // switches to the closed-eye icon. The else branch restores masking.
                if (checkPasswordFlag) {
                    checkPasswordFlag = false;
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    checkeyes.setImageResource(R.mipmap.ic_eye_close);
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    checkeyes.setImageResource(R.mipmap.ic_eye_open);
                    checkPasswordFlag = true;
                }
                break;
        }
    }

    @Override
    public void showServiceTimeSuccess(ServiceTime serviceTime) {
        if (serviceTime != null) {
            // The offset is server time minus local time. For example, a server time of 1000500
            // against a local 1000000 gives +500 ms, which Init and Constants keep for later
            // requests.
            Long timeDeviation = serviceTime.getTime() - System.currentTimeMillis();
            Constants.TimeDeviation = timeDeviation;
            init.setServiceTimeDeviation(timeDeviation);
        } else {
            Constants.TimeDeviation = 0L;
            init.setServiceTimeDeviation(0L);
        }

        // The token is requested only after a successful time sync, so a token may already be held
        // when install runs. If not, install asks for one itself.
        accessTokenPersenter.requestToken("client_credentials", "exampleClientId", Constants.CLIENTSECRET);
    }

    @Override
    public void showServiceTimeFailure(Throwable t) {
        // On failure the offset is reset to zero and no token is requested, leaving strToken null
        // until install requests it.
        Constants.TimeDeviation = 0L;
        init.setServiceTimeDeviation(0L);
    }

    @Override
    public void getLogin(LoginResponse loginResponse) {
        // The previous uid must be read before the new one is written below. The stored value must
        // parse as an int, and "0" is used when none was saved.
        beforeUid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "0").toString());
        uid = loginResponse.getId();
        BaseApplication.longUID = uid;
        roleCode = loginResponse.getRoleCode();
        SharedPreferencesUtils.setParam(this, "uid", String.valueOf(uid));
        SharedPreferencesUtils.setParam(this, "roleCode", roleCode);
        // autoLogin copies whatever the beforeLogout flag currently holds.
        SharedPreferencesUtils.setParam(this, "autoLogin", (boolean) SharedPreferencesUtils.getParam(this, "beforeLogout", false));
        // A company id of 0 stops the chain. It offers business licence certification with
        // authmode 1 and never requests user info.
        if (loginResponse.getCompanyId() == 0) {
            loadProgressDialog.dismiss();
            selfDialog.setTitle("登录成功");
            selfDialog.setMessage("您的企业未进行认证，请立即认证!");
            selfDialog.setYesOnclickListener("立即认证", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    SharedPreferencesUtils.setParam(LoginActivity.this, "authmode", 1);
                    Intent intent = new Intent(LoginActivity.this, BusinessLicenseCertificationActivity.class);
                    startActivity(intent);
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {
            // Otherwise the chain continues in showUserInfor.
            UserInforResquest resquest = new UserInforResquest(uid);
            userInforPresenter.getUserInfor(resquest);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Shared error path for the login request and for a failed token request during install.
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(throwable);
    }

    @Override
    public void getToken(AccessToken accessToken) {
        // A response without a token keeps any token already held.
        if (accessToken.getAccess_token() != null) {
            strToken = accessToken.getAccess_token();
        }
        // Resumes an install that was waiting for a token, using getIkey. If still no token is
        // held, the loader is closed and the chain stops.
        if (awaitingTokenForInstall) {
            awaitingTokenForInstall = false;
            if (strToken != null) {
                getIkey();
            } else {
                loadProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void getErrorToken(Throwable throwable) {
        // Token failures are ignored unless an install is waiting, for example a failure of the
        // resume-time request.
        if (awaitingTokenForInstall) {
            awaitingTokenForInstall = false;
            showError(throwable);
        }
    }

    @Override
    public void showUserInfor(UserInfor infor) {
        mUserInfor = infor;
        // A null record number is replaced by a fixed default string.
        if (mUserInfor.getCompanyRecordTelNo() == null) {
            SharedPreferencesUtils.setParam(this, "ytxNotryCallNumber", "000000000000");
        } else {
            SharedPreferencesUtils.setParam(this, "ytxNotryCallNumber", mUserInfor.getCompanyRecordTelNo());
        }
        SharedPreferencesUtils.setParam(this, "mobile", mUserInfor.getMobile());
        if (infor.getCheckStatus() != null && !"".equals(infor.getCheckStatus())) {
            SharedPreferencesUtils.setParam(this, "AuditCode", infor.getCheckStatus());
        }
        // Manager rights need isManager "1" plus a role that is DEPTADMIN or null. For example,
        // "1" with role "STAFF" stores isManager false and no department.
        if (mUserInfor.getIsManager() != null && mUserInfor.getIsManager().equals("1")) {
            if (mUserInfor.getRoleType() != null) {
                if (mUserInfor.getRoleType().equals("DEPTADMIN")) {
                    SharedPreferencesUtils.setParam(this, "isManager", true);
                    SharedPreferencesUtils.setParam(this, "deptId", mUserInfor.getDeptId());
                    SharedPreferencesUtils.setParam(this, "deptName", mUserInfor.getDeptName());
                } else {
                    SharedPreferencesUtils.setParam(this, "isManager", false);
                }
            } else {
                SharedPreferencesUtils.setParam(this, "isManager", true);
                SharedPreferencesUtils.setParam(this, "deptId", mUserInfor.getDeptId());
                SharedPreferencesUtils.setParam(this, "deptName", mUserInfor.getDeptName());
            }
        } else {
            SharedPreferencesUtils.setParam(this, "isManager", false);
        }
        init.setCompanyName(mUserInfor.getCompanyName());
        SharedPreferencesUtils.setParam(this, "com_name", infor.getCompanyName());
        // A certificate path means a company certificate is expected. certNet must hold at least
        // two comma-separated parts: the first becomes the accredit address, the second the
        // service address.
        if (mUserInfor.getCertPath() != null) {
            isinstallComCert = true;
            String[] nets = mUserInfor.getCertNet().split(",");
            String net_accredit = nets[0];
            String net_service = nets[1];
            BaseApplication baseApplication = (BaseApplication) getApplicationContext();
            BaseApplication.net_accredit = net_accredit;
            BaseApplication.net_service = net_service;
            init.setAccredit(net_accredit);
            init.setService(net_service);
            SharedPreferencesUtils.setParam(this, "net_accredit", net_accredit);
            SharedPreferencesUtils.setParam(this, "net_service", net_service);
            SharedPreferencesUtils.setParam(this, "certPath", mUserInfor.getCertPath());
            SharedPreferencesUtils.setParam(this, "certEncCertSN", mUserInfor.getCertEncCertSN());
            SharedPreferencesUtils.setParam(this, "certAlias", mUserInfor.getCertAlias());
        } else {
            // Without a company certificate, encryption is switched off. Non-admins may turn it
            // back on from their saved choice further down.
            init.setEncryDecry(false);
        }
        // An activation status of 0 stops the chain and offers the password screen instead.
        if (infor.getActivateStatus() == 0) {
            loadProgressDialog.dismiss();
            selfDialog.setTitle("登录成功");
            selfDialog.setMessage("为了您的账号安全，请立即激活账户");
            selfDialog.setYesOnclickListener("立即设置", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    Intent intent = new Intent(LoginActivity.this, SetPassWordActivity.class);
                    startActivity(intent);
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {
            // Scopes are replaced only when non-empty. Otherwise mCompanyScopes keeps its earlier
            // list.
            if (infor.getCompanyScope() != null && infor.getCompanyScope().size() > 0) {
                BaseApplication.companyScopes = infor.getCompanyScope();
                mCompanyScopes = infor.getCompanyScope();
            }
            init.setMobile(getApplicationContext(), mUserInfor.getMobile());
            init.setAppstyle(infor.getAppstyle());
            if ("1".equals(mUserInfor.getNotarystore_flg())) {
                SharedPreferencesUtils.setParam(this, "isNotarystore", true);
            } else {
                SharedPreferencesUtils.setParam(this, "isNotarystore", false);
            }
            if ("1".equals(mUserInfor.getNotary_flg())) {
                SharedPreferencesUtils.setParam(this, "isNotary", true);
            } else {
                SharedPreferencesUtils.setParam(this, "isNotary", false);
            }
            if (mUserInfor.getAppstyle() != null && !"".equals(mUserInfor.getAppstyle())) {
                SharedPreferencesUtils.setParam(this, "Appstyle", mUserInfor.getAppstyle());
            }
            if (mUserInfor.getCertNo() != null) {
                init.setCertNo(getApplicationContext(), mUserInfor.getCertNo());
                SharedPreferencesUtils.setParam(this, "certno", mUserInfor.getCertNo());
            }
            // Role code 1 goes straight to MainActivity with no certificate install or scope
            // choice, and this screen is left open.
            if (roleCode == 1) {
                loadProgressDialog.dismiss();
                SharedPreferencesUtils.setParam(this, "isAdmin", true);
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
            } else {
                SharedPreferencesUtils.setParam(this, "isAdmin", false);
                // Restores the user's saved encryption choice, overriding the false set above when
                // there was no certificate path.
                init.setEncryDecry((Boolean) SharedPreferencesUtils.getParam(this, "selectEncrydecryp", false));
                if (mUserInfor.getRealName() != null && !"".equals(mUserInfor.getRealName())) {
                    SharedPreferencesUtils.setParam(this, "uname", mUserInfor.getRealName());
                }
                if (mUserInfor.getCertNo() != null) {
                    SharedPreferencesUtils.setParam(this, "certNo", mUserInfor.getCertNo());
                }
                init.setName(mUserInfor.getRealName());
                // A missing PersonDID stops the chain and offers real-name registration, passing
                // roleCode and the certificate path.
                if (infor.getPersonDID() == null) {
                    loadProgressDialog.dismiss();
                    selfDialog.setTitle("工作人员实名认证");
                    selfDialog.setMessage("工作人员尚未进行实名认证，为了证据安全起见，请立即实名认证！");
                    selfDialog.setYesOnclickListener("立即设置", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, AddIdentityInfoActivity.class);
                            intent.putExtra("roleCode", roleCode);
                            intent.putExtra("certPath", mUserInfor.getCertPath());
                            startActivity(intent);
                        }
                    });
                    selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.show();
                } else {
                    // The certificate store directory is the app files directory plus the uid
                    // stored in getLogin. Whether it exists decides the install path.
                    String path = getFilesDir().getAbsolutePath() + File.separator + SharedPreferencesUtils.getParam(this, "uid", "").toString();
                    File file = new File(path);
                    SharedPreferencesUtils.setParam(this, "PersonDID", infor.getPersonDID());
                    BaseApplication.PersonDID = infor.getPersonDID();
                    if (infor.getCheckStatus() != null) {
                        // Check status 0, 1 or 3 leads to the audit result screen. Any other
                        // value, or none, continues to the certificate install.
                        if ("0".equals(infor.getCheckStatus()) || "1".equals(infor.getCheckStatus()) || "3".equals(infor.getCheckStatus())) {
                            loadProgressDialog.dismiss();
                            Intent intent = new Intent(this, AuditResultActivity.class);
                            startActivity(intent);
                        } else {
                            install(file);
                        }
                    } else {
                        install(file);
                    }
                }
            }
        }
    }

    @Override
    public void getFail(Throwable throwable) {
        loadProgressDialog.dismiss();
    }

    /**
     * 安装证书
     */
    private void install(File file) {
        // An existing store is opened and its certificates are counted with empty filters. With a
        // company certificate expected, 3 means complete and 2 means only the company certificate
        // is missing. Without one, 2 means complete. Any other count deletes the store and
        // reinstalls. A fresh install passes this activity as its IkeytContract.ReturnType, and
        // getCallback handles the result.
        if (file.exists()) {
            // true is passed only here, where the store directory already exists. The fresh
            // install calls below all pass false.
            BaseApplication.clientForAndroid = ikeytContract.getIntance(true, strToken, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(), mUserInfor.getCertNo(), this, "test", "test@mail.example", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
            String[] certs = BaseApplication.clientForAndroid.filterCert("", "", "", 0, 0);
            if (isinstallComCert) {
                if (certs.length == 3) {
                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);
                    // A saved scope code is reused directly. Otherwise selectScope runs, forcing a
                    // new choice when the uid differs from the one stored before this login.
                    if (!"".equals(SharedPreferencesUtils.getParam(this, "scode", ""))) {
                        init.setCompanyScope(SharedPreferencesUtils.getParam(this, "scode", "").toString());
                        getConfig();
                    } else {
                        // For example, beforeUid 12 with a stored uid of 15 passes true and
                        // ignores any saved scope. With equal ids, false lets a saved scope be
                        // reused.
                        if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(LoginActivity.this, "uid", "").toString())) {
                            selectScope(mUserInfor.getCompanyScope(), true);
                        } else {
                            selectScope(mUserInfor.getCompanyScope(), false);
                        }
                    }
                } else if (certs.length == 2) {
                    // Only the company certificate is missing, so it is downloaded and added in
                    // downloadTask.
                    certPath = SharedPreferencesUtils.getParam(this, "certPath", "").toString();
                    comCertPresenter.downLoad(Constants.IMG_HOST + certPath);
                } else {
                    // A store with an unexpected number of certificates is wiped before the fresh
                    // install.
                    FileUtil.deleteFolder(file);
                    if (strToken != null) {
                        BaseApplication.clientForAndroid = ikeytContract.getIntance(false, strToken, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(), mUserInfor.getCertNo(), this, mUserInfor.getMobile(), "test@mail.example", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
                    } else {
                        // With no token yet, the install is deferred: getToken resumes it through
                        // getIkey once a token arrives.
                        awaitingTokenForInstall = true;
                        accessTokenPersenter.requestToken("client_credentials", "exampleClientId", Constants.CLIENTSECRET);
                    }
                }
            } else {
                // Without a company certificate, a complete store holds exactly two certificates.
                if (certs.length == 2) {
                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);
                    if (!"".equals(SharedPreferencesUtils.getParam(this, "scode", ""))) {
                        init.setCompanyScope(SharedPreferencesUtils.getParam(this, "scode", "").toString());
                        getConfig();
                    } else {
                        if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(LoginActivity.this, "uid", "").toString())) {
                            selectScope(mUserInfor.getCompanyScope(), true);
                        } else {
                            selectScope(mUserInfor.getCompanyScope(), false);
                        }
                    }
                } else {
                    FileUtil.deleteFolder(file);
                    if (strToken != null) {
                        BaseApplication.clientForAndroid = ikeytContract.getIntance(false, strToken, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(), mUserInfor.getCertNo(), this, mUserInfor.getMobile(), "test@mail.example", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
                    } else {
                        awaitingTokenForInstall = true;
                        accessTokenPersenter.requestToken("client_credentials", "exampleClientId", Constants.CLIENTSECRET);
                    }
                }
            }
        } else {
            // No store directory yet, so the install starts from scratch, or waits for a token
            // first.
            if (strToken != null) {
                BaseApplication.clientForAndroid = ikeytContract.getIntance(false, strToken, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(), mUserInfor.getCertNo(), this, mUserInfor.getMobile(), "test@mail.example", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
            } else {
                awaitingTokenForInstall = true;
                accessTokenPersenter.requestToken("client_credentials", "exampleClientId", Constants.CLIENTSECRET);
            }
        }
    }

    /**
     * 获取事项配置信息
     */
    private void getConfig() {
        // Uses the uid from getLogin. Success continues in showMatterConfigSuccess.
        MatterConfingInfoRequest request = new MatterConfingInfoRequest(uid);
        matterConfigInfoPresenter.getMatterConfig(request);
    }

    /**
     * 选择领域
     */
    private void selectScope(ArrayList<CompanyScope> scopes, boolean upuser) {
        String scode = "";
        // upuser true skips the saved code, so a different user always chooses again.
        if (!upuser) {
            scode = (String) SharedPreferencesUtils.getParam(LoginActivity.this, "scode", "");
        }
        if ("".equals(scode)) {
            // A single scope is picked and saved without asking. Zero scopes fall through to the
            // dialog with an empty list.
            if (scopes.size() == 1) {
                SharedPreferencesUtils.setParam(this, "scode", scopes.get(0).getScode());
                init.setCompanyScope(scopes.get(0).getScode());
                getConfig();
            } else {
                // The loader is closed before the choice dialog. onDialogItemClick resumes the
                // chain with the chosen code.
                loadProgressDialog.dismiss();
                String[] strings = new String[scopes.size()];
                scodes = new String[scopes.size()];
                for (int i = 0; i < scopes.size(); i++) {
                    strings[i] = scopes.get(i).getScope();
                    scodes[i] = scopes.get(i).getScode();
                }
                new ItemDialog(LoginActivity.this, strings, "请选择领域", 1, LoginActivity.this).show();
            }
        } else {
            // A saved code exists, so it is applied without asking.
            init.setCompanyScope((String) SharedPreferencesUtils.getParam(LoginActivity.this, "scode", ""));
            getConfig();
        }
    }

    @Override
    public void getCallback(String result) {
        // On success, an expected company certificate is downloaded next. Otherwise the personal
        // store is registered and the scope step follows.
        if ("true".equals(result)) {
            if (isinstallComCert) {
                certPath = SharedPreferencesUtils.getParam(this, "certPath", "").toString();
                comCertPresenter.downLoad(Constants.IMG_HOST + certPath);
            } else {
                // This path reads mCompanyScopes, while the other scope paths read the list
                // straight from mUserInfor.
                init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, mUserInfor.getPersonDID());
                if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(LoginActivity.this, "uid", "").toString())) {
                    selectScope(mCompanyScopes, true);
                } else {
                    selectScope(mCompanyScopes, false);
                }
            }
        } else {
            // Failures retry with a fresh install while count is 3 or less. Count goes 1 to 2 to 3
            // to 4 over three retries, and the fourth failure resets it to 1 and shows the error
            // dialog.
            if (count > 3) {
                count = 1;
                showDialog(result);
            } else {
                count = count + 1;
                BaseApplication.clientForAndroid = ikeytContract.getIntance(false, strToken, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(), mUserInfor.getCertNo(), this, mUserInfor.getMobile(), "test@mail.example", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
            }
        }
    }

    private void showDialog(String reason) {
        loadProgressDialog.dismiss();
        SharedPreferencesUtils.getParam(this, "uid", "").toString();
        String title = "安装失败";
        String message;
        // "false" and "throwable" map to fixed messages. Any other result text is shown as it is.
        if (reason.equals("false")) {
            message = "网络异常，请重试！";
        } else if (reason.equals("throwable")) {
            message = "证书安装失败，请重新安装！";
        } else {
            message = reason;
        }
        selfDialog.setTitle(title);
        selfDialog.setMessage(message);
        selfDialog.setYesOnclickListener("重新安装", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                // Retry starts a fresh install. count was already reset, so three more automatic
                // retries follow a failure.
                getIkey();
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

    private void getIkey() {
        // Fresh install with the current token. The result returns through getCallback.
        BaseApplication.clientForAndroid = ikeytContract.getIntance(false, strToken, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(), mUserInfor.getCertNo(), this, mUserInfor.getMobile(), "test@mail.example", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
    }

    @Override
    public void showMatterConfigSuccess(MatterConfingInfoRespose respose) {
        if (respose != null) {
            // Video ask is off only for 0. Any other value turns it on.
            if (respose.getData().getVideoAsk() == 0) {
                init.setVedioAsk(false);
            } else {
                init.setVedioAsk(true);
            }
            // Config is followed by the auth request for this uid under "COMPANY", which ends in
            // showAuthInfo.
            authResquest = new AcquireAuthResquest(uid, "COMPANY");
            acquireAuthPresenter.getAuthInfo(authResquest);
        }
    }

    @Override
    public void showMatterConfigFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(throwable);
    }

    @Override
    public void downSuccess(ResponseBody body) {
        // The body is kept in a field and written on a worker thread rather than the UI thread.
        loadProgressDialog.dismiss();
        downBody = body;
        new Thread(downloadTask).start();
    }

    @Override
    public void downFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
    }

    //下载企业证书
    Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Message 0 is sent first and falls through the handler's default case.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            // The file name is the part of certPath after the last "/", for example "certs/a/key"
            // gives "key". The handler is handed to FileUtil, and the handler's case 1 continues
            // the chain.
            FileUtil.writeResponseBodyToDisk(LoginActivity.this, downBody, certPath.substring(certPath.lastIndexOf("/") + 1, certPath.length()), BaseApplication.clientForAndroid, handler);
        }
    };

    @Override
    public void showAuthInfo(AcquireAuthResponse response) {
        // Final step: the account and token are stored globally and the main screen opens.
        // finish() removes this screen so back does not return to it.
        BaseApplication.isNeedRefresh = true;
        String account = response.getAccid();
        String acctoken = response.getToken();
        BaseApplication.Accout = account;
        BaseApplication.acctoken = acctoken;
        init.setNetWorkAccout(account);
        loadProgressDialog.dismiss();
        Intent intent = new Intent(LoginActivity.this, RestructureMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void AcquireAuthFail(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(throwable);
    }

    /**
     * Created during construction on the main thread, so messages are handled on the UI thread,
     * where dialogs and presenters can be used.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // Same steps as the complete-store branch of install: register the store, then
                    // reuse a saved scope or choose one.
                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);
                    if (!"".equals(SharedPreferencesUtils.getParam(LoginActivity.this, "scode", ""))) {
                        init.setCompanyScope((String) SharedPreferencesUtils.getParam(LoginActivity.this, "scode", ""));
                        getConfig();
                    } else {
                        if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(LoginActivity.this, "uid", "").toString())) {
                            selectScope(mUserInfor.getCompanyScope(), true);
                        } else {
                            selectScope(mUserInfor.getCompanyScope(), false);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen, which moves the app to the background. super is still
        // called, so default back handling is not suppressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_MONKEY);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogItemClick(int requestCode, int position, String item) {
        Toast.makeText(LoginActivity.this, "已选择了" + item + "领域", Toast.LENGTH_SHORT).show();
        // position indexes the scodes array built alongside the dialog labels. The code is saved
        // as both the current and the previous scope before config is requested.
        SharedPreferencesUtils.setParam(this, "scode", scodes[position]);
        SharedPreferencesUtils.setParam(this, "beforeScode", scodes[position]);
        init.setCompanyScope(scodes[position]);
        getConfig();
    }
}
