/*
 * Runs the login screen and chains asynchronous presenter callbacks from a credential check to the
 * app's main screens. An online login stores the account in SharedPreferences, fetches user info,
 * then checks or installs the local certificate set through IkeyUtil, downloads an enterprise
 * certificate on a worker thread when the user info carries a cert path, lets the user pick a
 * business scope, loads matter configuration and finally opens DialogActivity. Progress lives in
 * shared fields such as mUserInfor, token, roleCode, uid_auth, isinstallComCert, doFix and count,
 * plus preference keys and BaseApplication statics, so each step relies on earlier callbacks
 * having filled them. An offline login skips the server and checks certificates already on disk.
 * At start the screen also requests the server clock offset and an access token.
 */
package com.lordevik.notarization.userLogin;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.ui.acticity.MainActivity;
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
import com.lordevik.ui.contractview.ComCertContract;
import com.lordevik.ui.presenter.ComCertPresenter;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.lordevik.common.serviceTime.ServiceTimeContract;
import com.lordevik.common.serviceTime.ServiceTimePresenter;
import com.lordevik.config.MatterConfigInfo.MatterConfigInfoContract;
import com.lordevik.config.MatterConfigInfo.MatterConfigInfoPresenter;
import com.business.ikey.IkeyUtil;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.notarization.password.ForgetPasswordActivity;
import com.lordevik.notarization.password.SetPassWordActivity;
import com.lordevik.notarization.userRegister.RegisterActivity;
import com.lordevik.ui.contractview.AcquireAuthContract;
import com.lordevik.ui.presenter.AcquireAuthPresenter;
import com.lordevik.ui.acticity.AuditResultActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.ui.acticity.AddIdentityInfoActivity;
import com.lordevik.utils.ErrorUtils;
import com.business.utils.FileUtil;
import com.lordevik.utils.NetWorkUtils;
import com.authentication.mypush.NimMain;
import com.authentication.mypush.util.userStatuslister;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.base.Init;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.topca.lordevik.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 登录页面
 */

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ServiceTimeContract.View, MatterConfigInfoContract.View,
        AcquireAuthContract.View, LoginContract.View, OnItemClickListener, UserInforContract.View, IkeyUtil.ReturnType,
        AccessTokenContract.View, ComCertContract.View {

    /**
     * ButterKnife fills these views in onCreate; they stay null before ButterKnife.bind and must
     * not be private for the generated binder to reach them.
     */
    @BindView(R.id.phone)
    EditText phone_et;      //手机号
    @BindView(R.id.password)
    EditText password_et;  //密码
    @BindView(R.id.btn_regist)
    TextView regist_tv;     //注册
    @BindView(R.id.btn_login)
    Button login_btn;       //登陆
    @BindView(R.id.btn_forgetpsd)
    TextView forgetpsd_btn; //忘记密码
    @BindView(R.id.eyes)
    ImageView eyes_img;     //闭眼
    @BindView(R.id.im_logo)
    ImageView im_logo;
    /**
     * Bound from the business module's R class rather than this app's, so the layout must include
     * that module's title view.
     */
    @BindView(com.business.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.login_form)
    ScrollView login_form;

    /**
     * Built in init with this activity as its item listener, so its single button arrives in
     * onItemClick as position 0.
     */
    AlertView alertView;    //弹出框
    /**
     * Company id from the login response; 0 means the user's company has not been certified, which
     * stops the chain at showDialog.
     */
    int companyId;
    /**
     * Network state captured once in onCreate and shared through BaseApplication and Init; the
     * login button checks the network again at click time.
     */
    private boolean isNetwork;  //判断网络情况
    private LoginPersenter persenter;
    private AcquireAuthPresenter acquireAuthPresenter;
    private Init init;
    private UserInforPresenter userInforPresenter;
    private IkeyUtil ikeyUtil;
    private SVProgressHUD mSVProgressHUD;
    private UserInfor mUserInfor;
    /**
     * 1 marks an administrator: online login sends it straight to MainActivity, and the offline
     * branch does nothing for it.
     */
    int roleCode;
    private String passWord;
    private String userName;
    /**
     * Uid saved before this login overwrites it; comparing it with the new uid tells the scope
     * step whether a different account signed in.
     */
    private int beforeUid;
    /**
     * Reused by the identity-certification dialog to launch AddIdentityInfoActivity with roleCode
     * and certPath extras.
     */
    Intent intent;
    private MatterConfigInfoPresenter matterConfigInfoPresenter;
    private ComCertPresenter comCertPresenter;
    private AccessTokenPersenter accessTokenPersenter;
    /**
     * Index chosen in the scope dialog; starts at 0 to match the item pre-checked by
     * setSingleChoiceItems, and keeps its value between dialogs.
     */
    private int selectIndex = 0;/*选择行业的索引*/
    private ServiceTimePresenter presenter;
    /**
     * Replaced only when user info returns a non-empty scope list; getCallback passes it to
     * selectScope after a personal install.
     */
    private ArrayList<CompanyScope> mCompanyScopes = new ArrayList<>();

    /**
     * Eye toggle state: true means the next tap on the eye shows the password as plain text, false
     * means it masks it again.
     */
    private boolean flag;

    /*下载证书*/
    private boolean isnext = false;
    /**
     * Marks a certificate install that is waiting for a token; getToken resumes it with getIkey,
     * and getErrorToken offers a retry dialog only while it is set.
     */
    private boolean doFix = false;
    /**
     * Access token from getToken; null until that callback runs, and set to an empty string by the
     * offline login branch.
     */
    private String token;

    int activateStatus;

    /*请求权限*/
    static final String[] PERMISSIONS = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS};

    /**
     * Install attempt counter. Starting at 1, failures raise it to 2, 3 and 4 with a retry each
     * time; the next failure sees 4 > 3, resets it to 1 and shows the failure dialog, giving four
     * attempts in all.
     */
    private int count = 1;
    /**
     * Relative path from preferences; it is appended to Constants.IMG_HOST for the download, and
     * the part after its last slash becomes the saved file name.
     */
    String certPath;
    /**
     * True once user info carries a cert path. The install step then expects three certificates,
     * meaning an enterprise one alongside the personal ones.
     */
    boolean isinstallComCert = false;
    /**
     * Set by a manual login tap; showMatterConfigSuccess opens DialogActivity only while it is
     * true and then clears it, so one login opens one dialog.
     */
    boolean morekOut = false;
    /**
     * Server id of the logged-in user, used for matter configuration and passed to DialogActivity;
     * stays 0 until an online login succeeds in this instance.
     */
    private long uid_auth;


    private static final String KICK_OUT = "KICK_OUT";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//只有 API 层级为 21 或更高才会运行以下代码
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);

        isNetwork = NetWorkUtils.isNetworkConnected(this);
        // Published as a static so other screens and Init see the same snapshot.
        BaseApplication.isNetwork = isNetwork;
        mSVProgressHUD = new SVProgressHUD(this);

        persenter = new LoginPersenter(this);
        userInforPresenter = new UserInforPresenter(this);
        comCertPresenter = new ComCertPresenter(this);
        matterConfigInfoPresenter = new MatterConfigInfoPresenter(this);
        acquireAuthPresenter = new AcquireAuthPresenter(this);
        ikeyUtil = new IkeyUtil();
        accessTokenPersenter = new AccessTokenPersenter(this);
        presenter=new ServiceTimePresenter(this);
        // Requested first so the clock offset is ready for later requests; both callbacks write
        // Constants.TimeDeviation.
        presenter.getServiceTime();
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Fetched early when online so getIkey usually finds token set and need not wait for
            // the doFix path.
            accessTokenPersenter.requestToken("client_credentials", "your_client_id", Constants.CLIENTSECRET);
        }

        // Intent extras are handled before init so the kick-out handling and the other-device
        // dialog come before the form is filled.
        onParseIntent();
        NimMain.logout();
        init();

        // An app status of "3" triggers a one-time automatic login; it is reset to "0" first so
        // returning to this screen does not repeat it.
        String appStatus = SharedPreferencesUtils.getParam(getApplicationContext(), "appSatus","0").toString();

        if ("3".equals(appStatus)){
            SharedPreferencesUtils.setParam(getApplicationContext(),"appSatus","0");

            String romPath = SharedPreferencesUtils.getParam(this,"romPath","").toString();
            String romStatus = SharedPreferencesUtils.getParam(getApplicationContext(),"romStatus","").toString();

            // Copies the saved path and status into BaseApplication statics before the login
            // starts.
            BaseApplication.IS_ROMCALLING_PATH = romPath;
            BaseApplication.IS_ROMCALLING = romStatus;

            // Simulates a tap on the login button, which works because init has already filled the
            // fields from saved credentials.
            login_btn.performClick();
        }
    }

    /*初始化*/
    private void init() {
        // Init is a shared singleton; every later certificate, scope and company setting in this
        // class is written to this instance.
        init = Init.getInstance();
        init.setNetWork(BaseApplication.isNetwork);
        //权限申请
        jurisdictionSet();
        //判断是否是联网
        if (isNetwork && !TextUtils.isEmpty((CharSequence) SharedPreferencesUtils.getParam(this, "userName", "")) &&
                !TextUtils.isEmpty((CharSequence) SharedPreferencesUtils.getParam(this, "passWord", ""))) {
            phone_et.setText((String) SharedPreferencesUtils.getParam(this, "userName", ""));
            password_et.setText((String) SharedPreferencesUtils.getParam(this, "passWord", ""));
            // Auto-login also needs morekOut and the saved autoLogin flag to be true at this point
            // in startup.
            if (morekOut && (boolean) SharedPreferencesUtils.getParam(this, "autoLogin", false)) {
                SharedPreferencesUtils.setParam(this, "autoLogin", true);
                mSVProgressHUD.showWithStatus("正在登录");
                LoginRequest request = new LoginRequest((String) SharedPreferencesUtils.getParam(this, "userName", ""), (String) SharedPreferencesUtils.getParam(this, "passWord", ""));
                persenter.login(request);
            }
        }
        phone_et.setHint("用户名");
        password_et.setHint("密码");


        /*提示框*/
        alertView = new AlertView("登录成功", "为了您的账号安全，请立即设置正式密码", null, new String[]{"立即设置"}, null, this, AlertView.Style.Alert, this);
        login_btn.setOnClickListener(this);
        regist_tv.setOnClickListener(this);
        eyes_img.setOnClickListener(this);
        forgetpsd_btn.setOnClickListener(this);

        // Typing any text switches the eye icon to open and sets flag, so the next eye tap reveals
        // the password.
        password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int Count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    eyes_img.setImageResource(R.mipmap.ic_eye_open);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    flag = true;
                    eyes_img.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });

    }

    /*权限请求*/
    private void jurisdictionSet() {
        // Runtime permission checks exist only from API 23; earlier versions grant manifest
        // permissions at install.
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            int writepermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int mount = ContextCompat.checkSelfPermission(this, "android.permission.MODIFY_AUDIO_SETTINGS");
            int audio = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
            int call = ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE");
            int record = ContextCompat.checkSelfPermission(this, "android.permission.SYSTEM_ALERT_WINDOW");
            int readStogre = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int moun = ContextCompat.checkSelfPermission(this, "android.permission.MOUNT_UNMOUNT_FILESYSTEMS");
            int setting = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_SETTINGS");
            int read_phone_state = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");

            // Only these six results decide whether to ask; if any of them is missing, the whole
            // PERMISSIONS array is requested at once.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED ||
                    writepermission != PackageManager.PERMISSION_GRANTED ||
                    audio != PackageManager.PERMISSION_GRANTED ||
                    call != PackageManager.PERMISSION_GRANTED ||
                    readStogre != PackageManager.PERMISSION_GRANTED ||
                    read_phone_state != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0x14);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forgetpsd:         //忘记密码
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            // Offline: a non-admin role stored from an earlier login goes to the on-disk
            // certificate check with an empty token. Online: the phone and password must be
            // non-empty after trimming before the login request is sent.
            case R.id.btn_login:
                /*判断网络情况*/
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    roleCode = (int) SharedPreferencesUtils.getParam(this, "roleCode", 0);
                    if (roleCode != 1) {
                        token = "";
                        checkIKey();
                    }
                } else if ("".equals(phone_et.getText().toString().trim())) {
                    Toast.makeText(this, "请输入11位手机号码", Toast.LENGTH_LONG).show();
                } else {
                    if ("".equals(password_et.getText().toString().trim())) {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
                    } else {
                        userName = phone_et.getText().toString().trim();
                        passWord = password_et.getText().toString().trim();

                        // Marks a manual login so the config callback later opens DialogActivity.
                        morekOut = true;
                        mSVProgressHUD.showWithStatus("正在登录");
                        LoginRequest request = new LoginRequest(phone_et.getText().toString().trim(), password_et.getText().toString().trim());
                        persenter.login(request);
                    }
                }
                break;
            case R.id.btn_regist:            //注册
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;

            case R.id.eyes:
                // Swaps between HideReturnsTransformationMethod for plain text and
                // PasswordTransformationMethod for dots, updating the icon and inverting flag.
                if (flag) {
                    password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes_img.setImageResource(R.mipmap.ic_eye_close);
                    flag = false;
                } else {
                    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes_img.setImageResource(R.mipmap.ic_eye_open);
                    flag = true;
                }

                break;
        }

    }

    /*登陆回调*/
    @Override
    public void getLogin(LoginResponse loginResponse) {
        // Read before the "uid" key is overwritten a few lines below. The "0" default means a
        // first login on the device compares 0 with the new uid.
        beforeUid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "0").toString());
        uid_auth = loginResponse.getId();
        BaseApplication.longUID = uid_auth;
        roleCode = loginResponse.getRoleCode();

        activateStatus=loginResponse.getActivateStatus();

        /*企业Id*/
        companyId = loginResponse.getCompanyId();

        SharedPreferencesUtils.setParam(this, "userName", phone_et.getText().toString());
        SharedPreferencesUtils.setParam(this, "passWord", password_et.getText().toString());
        // Stored as a string of the long id; getUserInfor and the certificate folder path read it
        // back from here.
        SharedPreferencesUtils.setParam(this, "uid", String.valueOf(uid_auth));
        SharedPreferencesUtils.setParam(this, "roleCode", roleCode);
        // The next automatic login is allowed only if the saved beforeLogout flag was set.
        SharedPreferencesUtils.setParam(this, "autoLogin", (boolean) SharedPreferencesUtils.getParam(this, "beforeLogout", false));

        //如果没有企业进行实名认证
        if (loginResponse.getCompanyId() == 0) {
            if (mSVProgressHUD.isShowing())
                mSVProgressHUD.dismiss();
            showDialog();

        } else {
            getUserInfor();
        }

    }

    /*获取用户信息*/
    private void getUserInfor() {
        mSVProgressHUD.setText("获取用户信息...");
        // The uid comes from preferences written by getLogin, so this call must follow that write.
        UserInforResquest resquest = new UserInforResquest(Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString()));
        userInforPresenter.getUserInfor(resquest);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the saved password back every time the screen resumes, for example after returning
        // from the set-password screen.
        if (!"".equals(SharedPreferencesUtils.getParam(this, "passWord", ""))) {
            password_et.setText((String) SharedPreferencesUtils.getParam(this, "passWord", ""));
        }
    }

    /**
     * 解析Intent消息
     */

    // 处理被踢和长时间未登录跳转到登录界面
    private void onParseIntent() {
        // The kickOut extra is handed to userStatuslister, which handles kick-out and long-idle
        // returns to this screen.
        boolean out = getIntent().getBooleanExtra("kickOut", false);
        userStatuslister.onParseIntent(this, out);

        // 已在其他设备登录
        boolean morekOut = getIntent().getBooleanExtra("morekOut", false);
        if (morekOut) {
            String strDeviceName = getIntent().getStringExtra("strDeviceName");
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请先注销该已登录用户后，再登录使用。\n已登录设备: " + strDeviceName)
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }


    }

    /*权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the 0x14 request; only the first result is checked, which is CAMERA because
            // it leads PERMISSIONS.
            case 20:
                {
                    if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        Toast.makeText(this, "Camera Denied", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /*企业未实名认证提示框*/
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您的企业未进行认证，请立即认证!");
        builder.setTitle("登录成功");
        builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores authmode 1 before opening license certification so that screen can read
                // which mode started it.
                SharedPreferencesUtils.setParam(LoginActivity.this, "authmode", 1);
                Intent intent = new Intent(LoginActivity.this, BusinessLicenseCertificationActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }


    /*对话框error回调*/
    @Override
    public void showError(Throwable throwable) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        // Exceptions get a message from ErrorUtils; other Throwables, such as Errors, get a
        // generic network hint.
        if (throwable instanceof Exception) {
            Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
        }
    }

    /*对话提示框事件回调*/
    @Override
    public void onItemClick(Object object, int position) {
        // Position 0 is the only button in alertView.
        if (position == 0) {
            Intent intent = new Intent(this, SetPassWordActivity.class);
            startActivity(intent);
        }

    }

    /*激活账号*/
    private void activateAccout() {
        // Hides the progress HUD so the activation dialog is not covered; the login chain stops
        // here until the user acts.
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("为了您的账号安全，请立即激活账户");
        builder.setTitle("登录成功");
        builder.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(LoginActivity.this, SetPassWordActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /*用户信息回调*/
    @Override
    public void showUserInfor(UserInfor infor) {
        mUserInfor = infor;
        SharedPreferencesUtils.setParam(this, "mobile", mUserInfor.getMobile());
        // AuditCode is written only when the check status is non-empty, so an older value survives
        // otherwise.
        if (infor.getCheckStatus() != null && !"".equals(infor.getCheckStatus())) {
            SharedPreferencesUtils.setParam(this, "AuditCode", infor.getCheckStatus());
        }


        // A manager flag of "1" with a null role type or DEPTADMIN saves isManager true with the
        // department id and name; every other combination saves false.
        if (mUserInfor.getIsManager() != null && mUserInfor.getIsManager().equals("1")) {//是否是经理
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
        /*认证地址*/
        if (mUserInfor.getCertPath() != null) {
            isinstallComCert = true;
            /*拆分网络地址*/
            String[] nets = mUserInfor.getCertNet().split(",");
            String net_accredit = nets[0];
            String net_service = nets[1];

            BaseApplication applicationContext = (BaseApplication) getApplicationContext();
            applicationContext.net_accredit = net_accredit;
            applicationContext.net_service = net_service;

            init.setAccredit(net_accredit);
            init.setService(net_service);
            Log.i("TAG", "证书分割结果：" + net_accredit + " " + net_service);
            SharedPreferencesUtils.setParam(this, "net_accredit", net_accredit);
            SharedPreferencesUtils.setParam(this, "net_service", net_service);
            SharedPreferencesUtils.setParam(this, "certPath", mUserInfor.getCertPath());
            SharedPreferencesUtils.setParam(this, "certEncCertSN", mUserInfor.getCertEncCertSN());
            SharedPreferencesUtils.setParam(this, "certAlias", mUserInfor.getCertAlias());

        } else {
            // Without an enterprise certificate, Init encryption is switched off.
            init.setEncryDecry(false);
        }


        /*判断是否激活  */

        if (infor.getActivateStatus() == 0) {
            /*激活账号*/
            activateAccout();
        } else {
            // The scope list is replaced only when non-empty, so an empty reply keeps the previous
            // scopes.
            if (infor.getCompanyScope() != null && infor.getCompanyScope().size() > 0) {
                BaseApplication.companyScopes = infor.getCompanyScope();
                mCompanyScopes = infor.getCompanyScope();
            }

            init.setMobile(getApplicationContext(), mUserInfor.getMobile());
            init.setAppstyle(infor.getAppstyle());


            if ("1".equals(mUserInfor.getNotarystore_flg())) {//是公证处
                SharedPreferencesUtils.setParam(this, "isNotarystore", true);
            } else { //非公证处
                SharedPreferencesUtils.setParam(this, "isNotarystore", false);
            }
            if ("1".equals(mUserInfor.getNotary_flg())) {//是公证员
                SharedPreferencesUtils.setParam(this, "isNotary", true);
            } else { //非公证员
                SharedPreferencesUtils.setParam(this, "isNotary", false);
            }
            if (mUserInfor.getAppstyle() != null && !"".equals(mUserInfor.getAppstyle())) {
                SharedPreferencesUtils.setParam(this, "Appstyle", mUserInfor.getAppstyle());
            }


            if (mUserInfor.getCertNo() != null) {
                init.setCertNo(getApplicationContext(), mUserInfor.getCertNo());
                SharedPreferencesUtils.setParam(this, "certno", mUserInfor.getCertNo());
            }
            // Administrators skip identity and certificate steps and go straight to MainActivity.
            if (roleCode == 1) {
                SharedPreferencesUtils.setParam(this, "isAdmin", true);
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
            } else {
                SharedPreferencesUtils.setParam(this, "isAdmin", false);
                // Non-admins restore the user's saved encryption choice, defaulting to off.
                init.setEncryDecry((Boolean) SharedPreferencesUtils.getParam(this, "selectEncrydecryp", false));
                if (mUserInfor.getRealName() != null && !"".equals(mUserInfor.getRealName()))
                    SharedPreferencesUtils.setParam(this, "uname", mUserInfor.getRealName());
                if (mUserInfor.getCertNo() != null)
                    SharedPreferencesUtils.setParam(this, "certNo", mUserInfor.getCertNo());
                init.setName(mUserInfor.getRealName());
                // Without a person DID, certificates cannot be bound to the user, so the
                // identity-certification dialog ends the chain.
                if (infor.getPersonDID() == null) {
                    if (mSVProgressHUD.isShowing())
                        mSVProgressHUD.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("工作人员尚未进行实名认证，为了证据安全起见，请立即实名认证！");
                    builder.setTitle("工作人员实名认证");
                    builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent = new Intent(LoginActivity.this, AddIdentityInfoActivity.class);
                            intent.putExtra("roleCode", roleCode);
                            intent.putExtra("certPath", mUserInfor.getCertPath());
                            startActivity(intent);
                        }
                    });
                    builder.create().show();
                } else {
                    // Certificates for each account live in a folder under internal files named by
                    // the uid, so switching accounts checks a different folder.
                    String path = getFilesDir().getAbsolutePath() + File.separator + SharedPreferencesUtils.getParam(this, "uid", "").toString();
                    File file = new File(path);
                    SharedPreferencesUtils.setParam(this, "PersonDID", infor.getPersonDID());
                    BaseApplication.PersonDID=infor.getPersonDID();
                    if (infor.getCheckStatus() != null) {
                        // Check statuses "0", "1" and "3" send the user to the audit result
                        // screen; any other status, or none, continues to certificate
                        // installation.
                        if ("0".equals(infor.getCheckStatus()) || "1".equals(infor.getCheckStatus()) || "3".equals(infor.getCheckStatus())) {
                            if (mSVProgressHUD.isShowing())
                                mSVProgressHUD.dismiss();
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

    /*安装证书*/
    private void install(File file) {
        // An existing folder is opened with the first argument true and its certificates are
        // counted with filterCert; a missing folder goes straight to a fresh install.
        mSVProgressHUD.setText("检查证书安装...");
        if (file.exists()) {
            //生成intance
            BaseApplication.clientForAndroid = ikeyUtil.getIntance(true, token, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(),
                    mUserInfor.getCertNo(), this, "test", "test@qq.com", "test", "test", 256,
                    "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
            String[] certs = BaseApplication.clientForAndroid.filterCert("", "", "", 0, 0);


            //判断是否有企业证书
            if (isinstallComCert) {//请求地址有企业证书接口

                // Three certificates with an enterprise path means the set is complete; two means
                // only the enterprise one is missing and is downloaded; any other count deletes
                // the folder and reinstalls.
                if (certs.length == 3) {   //3 证书
                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);

                    // A stored scope code skips the chooser. Otherwise the chooser is forced when
                    // the uid changed since the last login.
                    if (!"".equals(SharedPreferencesUtils.getParam(this, "scode", ""))) {
                        init.setCompanyScope(SharedPreferencesUtils.getParam(this, "scode", "").toString());
                        mSVProgressHUD.setText("获取配置信息...");
                        getConfig();
                    } else {

                        if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString())) {
                            selectScope(mUserInfor.getCompanyScope(), true);
                        } else {
                            selectScope(mUserInfor.getCompanyScope(), false);
                        }
                    }

                } else if (certs.length == 2) {   //下载证书
                    //下载企业证书
                    mSVProgressHUD.setText("下载企业证书...");
                    certPath = SharedPreferencesUtils.getParam(this, "certPath", "").toString();
                    comCertPresenter.downLoad(Constants.IMG_HOST + certPath);

                } else {
                    FileUtil.deleteFolder(file);


                    // A fresh install needs the access token; without one, doFix is set and
                    // getToken resumes the install when the token arrives.
                    if (token != null) {
                        getIkey();
                    } else {
                        doFix = true;
                        accessTokenPersenter.requestToken("client_credentials", "your_client_id", Constants.CLIENTSECRET);
                    }

                }
            } else {  //没有下载企业证书的证书地址

                // Without an enterprise path, exactly two personal certificates count as complete;
                // any other count deletes the folder and reinstalls.
                if (certs.length == 2) {//个人的两个证书
                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);
                    if (!"".equals(SharedPreferencesUtils.getParam(this, "scode", ""))) {
                        mSVProgressHUD.setText("获取配置信息...");
                        getConfig();
                    } else {

                        if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString())) {
                            selectScope(mUserInfor.getCompanyScope(), true);
                        } else {
                            selectScope(mUserInfor.getCompanyScope(), false);
                        }
                    }

                } else {
                    FileUtil.deleteFolder(file);
                    if (token != null) {
                        getIkey();
                    } else {
                        doFix = true;
                        accessTokenPersenter.requestToken("client_credentials", "your_client_id", Constants.CLIENTSECRET);
                    }

                }
            }

        } else {
            if (token != null) {
                getIkey();
            } else {
                doFix = true;
                accessTokenPersenter.requestToken("client_credentials", "your_client_id", Constants.CLIENTSECRET);
            }

        }
    }

    /*选择领域*/
    private void selectScope(ArrayList<CompanyScope> scopes, boolean upuser) {
        // With upuser true the stored scope code is ignored, so a new account must choose its own
        // scope.
        String scode = "";
        if (!upuser) {
            scode = (String) SharedPreferencesUtils.getParam(this, "scode", "");
        }
        if ("".equals(scode)) {
            // A single scope is saved and applied without asking; more than one opens a
            // single-choice dialog.
            if (scopes.size() == 1) {
                SharedPreferencesUtils.setParam(this, "scode", scopes.get(0).getScode());
                init.setCompanyScope(scopes.get(0).getScode());
                mSVProgressHUD.setText("获取配置信息...");
                getConfig();
            } else {
                if (mSVProgressHUD.isShowing())
                    mSVProgressHUD.dismiss();
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择领域");
                // Parallel arrays indexed by selectIndex: strings holds display names for the
                // list, scodes holds the codes that are saved.
                String[] strings = new String[scopes.size()];
                final String[] scodes = new String[scopes.size()];
                for (int i = 0; i < scopes.size(); i++) {
                    strings[i] = scopes.get(i).getScope();
                    scodes[i] = scopes.get(i).getScode();
                }

                builder.setSingleChoiceItems(strings, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectIndex = i;
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(LoginActivity.this, "已选择了" + strings[selectIndex] + "领域", Toast.LENGTH_SHORT).show();
                        // The choice is saved under both scode and beforeScode, then applied to
                        // Init before loading configuration.
                        SharedPreferencesUtils.setParam(LoginActivity.this, "scode", scodes[selectIndex]);
                        SharedPreferencesUtils.setParam(LoginActivity.this, "beforeScode", scodes[selectIndex]);
                        init.setCompanyScope(scodes[selectIndex]);
                        mSVProgressHUD.showWithStatus("获取配置信息...");
                        getConfig();

                        dialogInterface.dismiss();
                    }
                });

                builder.create().show();
            }

        } else {

            mSVProgressHUD.setText("获取配置信息...");
            getConfig();
        }
    }


    /*检查证书安装*/
    private void checkIKey() {
        // Offline path: rebuilds the certificate client from preferences saved by the last online
        // login instead of server data.
        mSVProgressHUD.setText("检查证书安装...");
        String path = getFilesDir().getAbsolutePath() + File.separator + SharedPreferencesUtils.getParam(this, "uid", "").toString();
        File file = new File(path);
        BaseApplication.PersonDID = (String) SharedPreferencesUtils.getParam(this, "PersonDID", "");
        if (file.exists()) {
            //生成intance
            BaseApplication.clientForAndroid = ikeyUtil.getIntance(true, token, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", SharedPreferencesUtils.getParam(this, "mobile", "").toString(),
                    SharedPreferencesUtils.getParam(this, "certNo", "").toString(), this, "test", "test@qq.com", "test", "test", 256,
                    "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
            String[] certs = BaseApplication.clientForAndroid.filterCert("", "", "", 0, 0);
            // Two or more certificates allow offline entry; exactly two turns encryption off.
            // DialogActivity receives uid_auth, which is 0 unless an online login succeeded in
            // this instance.
            if (certs.length >= 2) {

                if (mSVProgressHUD.isShowing())
                    mSVProgressHUD.dismiss();

                if (certs.length == 2) {
                    //只有两个证书
                    init.setEncryDecry(false);
                }
                init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);

                Intent intent = new Intent(this, DialogActivity.class);
                intent.putExtra("uid_auth", uid_auth);
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "证书没有安装", Toast.LENGTH_SHORT).show();
        }
    }

    /*安装证书 */
    private void getIkey() {
        // After the failure dialog the HUD was dismissed and must be shown again; in every other
        // case it is still visible and only its text changes.
        if (isnext) {
            mSVProgressHUD.showWithStatus("安装证书中...");
        } else {
            mSVProgressHUD.setText("安装证书中...");
        }


        // The first argument false requests a new install rather than opening an existing store;
        // this activity is passed as the IkeyUtil.ReturnType receiver, and getCallback branches on
        // the result.
        BaseApplication.clientForAndroid = ikeyUtil.getIntance(false, token, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", mUserInfor.getMobile(),
                mUserInfor.getCertNo(), this, mUserInfor.getMobile(), "test@qq.com", "test", "test", 256,
                "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);
    }


    /*证书安装失败提示框*/
    private void showDialog(String status) {
        String title = "安装失败";
        String message;
        // "false" maps to a network message and "throwable" to an install-failure message; any
        // other string is shown as given.
        if (status.equals("false")) {
            message = "网络异常，请重试！";
        } else if (status.equals("throwable")) {
            message = "证书安装失败，请重新安装！";
        } else {
            message = status;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("重新安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry marks isnext so getIkey shows the HUD again.
                isnext = true;
                getIkey();
            }
        });
        builder.create().show();
    }


    /*失败回调*/
    @Override
    public void getFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    /*证书安装回调*/
    @Override
    public void getCallback(String result) {
        // On success, an enterprise path leads to the enterprise download; otherwise the personal
        // certificates are registered with Init and the scope step follows.
        if ("true".equals(result)) {
            if (mSVProgressHUD.isShowing())
                mSVProgressHUD.dismiss();
            if (isinstallComCert) {
                mSVProgressHUD.setText("下载企业证书...");
                certPath = SharedPreferencesUtils.getParam(this, "certPath", "").toString();
                comCertPresenter.downLoad(Constants.IMG_HOST + certPath);
            } else {
                Toast.makeText(this, "安装证书成功！", Toast.LENGTH_SHORT).show();
                init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, mUserInfor.getPersonDID());

                if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString())) {
                    selectScope(mCompanyScopes, true);
                } else {
                    selectScope(mCompanyScopes, false);
                }
            }
        } else {
            // Failed installs retry until count passes 3, then the dialog lets the user retry by
            // hand.
            if (count > 3) {
                count = 1;
                if (mSVProgressHUD.isShowing())
                    mSVProgressHUD.dismiss();
                showDialog(result);
            } else {
                count++;
                getIkey();
            }
        }

    }

    /**
     * 获取token接口请求成功
     */
    @Override
    public void getToken(AccessToken accessToken) {
        // A reply with no access token is ignored; a pending install resumes only when doFix is
        // set.
        if (accessToken.getAccess_token() != null) {
            token = accessToken.getAccess_token();
            if (doFix) {
                getIkey();
            }
        }
    }

    /**
     * 获取token接口请求失败
     */
    @Override
    public void getErrorToken(Throwable throwable) {
        String errorBody = "";
        // Only HTTP errors carry a body to show; any other failure shows an empty toast.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                errorBody = httpException.response().errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, errorBody, Toast.LENGTH_SHORT).show();

        if (doFix) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Token获取失败");
            builder.setTitle("是否继续获取Token");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mSVProgressHUD.showWithStatus("获取Token");
                    // Clearing isnext means the resumed getIkey updates the HUD shown here instead
                    // of opening a new one.
                    isnext = false;
                    accessTokenPersenter.requestToken("client_credentials", "your_client_id", Constants.CLIENTSECRET);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.create().show();

        }
    }

    /**
     * Handed from downSuccess to the worker thread, which writes it to disk.
     */
    private ResponseBody downBody;

    /*证书下载回调*/
    @Override
    public void downSuccess(ResponseBody body) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        downBody = body;
        // The body is written on a new thread so disk I/O stays off the main thread.
        new Thread(networkTask).start();

    }


    /**
     * Created on the main thread with the activity, so its messages update the HUD on the UI
     * thread. Code 0 shows install progress; code 1 registers the certificates and goes on to the
     * scope or config step.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //保存文件
                case 0:
                    mSVProgressHUD.showWithStatus("安装企业证书...");
                    break;
                case 1:
                    mSVProgressHUD.showWithStatus("安装企业证书成功...");
                    mSVProgressHUD.dismiss();
                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);
                    if (!"".equals(SharedPreferencesUtils.getParam(LoginActivity.this, "scode", ""))) {
                        mSVProgressHUD.setText("获取配置信息...");
                        getConfig();
                    } else {

                        if (beforeUid != Integer.parseInt(SharedPreferencesUtils.getParam(LoginActivity.this, "uid", "").toString())) {
                            selectScope(mUserInfor.getCompanyScope(), true);
                        } else {
                            selectScope(mUserInfor.getCompanyScope(), false);
                        }
                    }
                    break;
            }

        }
    };

    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            // The worker posts 0 itself, then passes this handler to
            // FileUtil.writeResponseBodyToDisk along with the certificate client.
            handler.sendMessage(message);
            // The file name is the text after the last slash: for "a/b/c" it is "c"; with no
            // slash, lastIndexOf returns -1 and the whole path is used.
            FileUtil.writeResponseBodyToDisk(LoginActivity.this, downBody, certPath.substring(certPath.lastIndexOf("/") + 1, certPath.length()), BaseApplication.clientForAndroid, handler);
        }
    };


    /**
     * 下载证书失败
     */
    @Override
    public void downFailure(Throwable throwable) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }


    /*********************************授权查询**********************************************/
    /**
     * 获取授权信息
     */
    private void getAuth() {
        AcquireAuthResquest resquest = new AcquireAuthResquest(uid_auth, "COMPANY");
        acquireAuthPresenter.getAuthInfo(resquest);
    }

    @Override
    public void showAuthInfo(AcquireAuthResponse response) {

    }


    @Override
    public void AcquireAuthFail(Throwable throwable) {

        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();

    }

    /**
     * 获取配置信息
     */
    private void getConfig() {
        // The long uid is turned into a string and parsed as an int, for example 123L to "123" to
        // 123; ids beyond the int range would throw NumberFormatException.
        MatterConfingInfoRequest request = new MatterConfingInfoRequest(Integer.parseInt(String.valueOf(uid_auth)));
        matterConfigInfoPresenter.getMatterConfig(request);
    }


    /*********************************************返回键回到桌面***************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press starts the resolved home launcher and returns true, so this screen
        // stays open under home instead of finishing; repeated key events fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            PackageManager pm = getPackageManager();
            ResolveInfo homeInfo =
                    pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
            ActivityInfo ai = homeInfo.activityInfo;
            Intent startIntent = new Intent(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_HOME);
            startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivitySafely(startIntent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void startActivitySafely(Intent intent) {
        // A home launch from an activity context needs its own task, hence FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取matterConfig列表回调
     */
    @Override
    public void showMatterConfigSuccess( MatterConfingInfoRespose respose) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        if (respose != null) {
            // A video ask value of 0 turns video asking off in Init; any other value turns it on.
            if (respose.getData().getVideoAsk() == 0) {
                init.setVedioAsk(false);
            } else {
                init.setVedioAsk(true);
            }
            // Only a manual or automatic login that set morekOut opens DialogActivity, and the
            // flag is cleared first so a later config reply does not open it again.
            if (morekOut) {
                morekOut = false;

                Intent intent = new Intent(this, DialogActivity.class);
                intent.putExtra("uid_auth", uid_auth);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showMatterConfigFailure(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showServiceTimeSuccess( ServiceTime serviceTime) {
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(serviceTime!=null){
            //获取服务器时间成功
            //计算两数的时间差
            Long timeDeviation=serviceTime.getTime()-System.currentTimeMillis();
            Constants.TimeDeviation=timeDeviation;
            Log.d("servicetime",sf.format(serviceTime.getTime()));
            Log.d("servicetime1",sf.format(System.currentTimeMillis()));
            Log.d("servicetime2",sf.format(System.currentTimeMillis()+timeDeviation));
            // A new Init instance is created here rather than the singleton from init(), and the
            // offset is given to it.
            Init init=new Init();
            init.setServiceTimeDeviation(timeDeviation);

        }else {
            //请求成功获取失败当做本地时间
            Constants.TimeDeviation=0l;
            Init init=new Init();
            init.setServiceTimeDeviation(0l);
        }
    }

    @Override
    public void showServiceTimeFailure(Throwable t) {
        //网络问题请求失败当做本地时间
        Constants.TimeDeviation=0l;
        Init init=new Init();
        init.setServiceTimeDeviation(0l);
    }
}
