/*
 * Runs the personal-account login screen. It checks that the user name and password are not blank
 * and sends them through PersionLoginPersenter. It then fetches user info and either asks for
 * real-name verification or makes sure a certificate is present through IkeyUtil. The callbacks
 * arrive one after another (getLogin, showUserInfor, getToken or getErrorToken, then getCallback)
 * and share puid, token, mUserInfor, doFix and the progress HUD. The back key sends the user to
 * the home launcher instead of closing the screen.
 */
package com.lordevik.notarization.persionlogin;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.AccessToken;
import com.lordevik.base.responseBean.LoginResponse;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.business.ikey.IkeyUtil;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.notarization.password.ForgetPasswordActivity;
import com.lordevik.notarization.password.SetPassWordActivity;
import com.lordevik.notarization.persionRegister.PersionLoginPersenter;
import com.lordevik.notarization.persionRegister.PersionRegisterActivity;
import com.lordevik.notarization.persionautnentication.TakingPictureActivity;
import com.lordevik.notarization.userLogin.LoginActivity;
import com.lordevik.notarization.userLogin.LoginContract;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.NetWorkUtils;
import com.authentication.mypush.util.userStatuslister;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.base.Init;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.topca.lordevik.R;

import java.io.File;
import java.io.IOException;

public class PersionLoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContract.View ,OnItemClickListener,UserInforContract.View, IkeyUtil.ReturnType, AccessTokenContract.View {
    private IkeyUtil ikeyUtil;
    /**
     * Read by getIkey. When true, it shows the HUD afresh, because the retry dialog dismissed it.
     * When false, it only retitles a HUD that is already showing.
     */
    private boolean isnext=false;
    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0 opens SetPassWordActivity; every other position is ignored.
        if (position == 0){
            Intent intent = new Intent(PersionLoginActivity.this,SetPassWordActivity.class);
            startActivity(intent);
        }
    }

    @BindView(R.id.phone)
    EditText phone_et;
    @BindView(R.id.password)
    EditText password_et;
    @BindView(R.id.eyes)
    ImageView eyes_img;
    @BindView(R.id.btn_login)
    Button login_btn;
    @BindView(R.id.btn_regist)
    TextView regist_tv;
    @BindView(R.id.btn_forgetpsd)
    TextView forgetpsd_btn;
    @BindView(R.id.login_form)
    ScrollView login_form;
    @BindView(R.id.im_logo)
    ImageView im_logo;
    @BindView(com.business.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_changeCode)
    TextView tv_changeCode;
    /**
     * Password visibility state read by onClick: true means the next tap on the eye reveals the
     * text. The text watcher sets it to true whenever the field is not empty.
     */
    private boolean flag;
    private String userName;
    private String token;
    private String passWord;
    /**
     * Account id from the login response. It is used for the user-info request and passed as "uid"
     * to TakingPictureActivity.
     */
    private long puid;
    private int beforeUid;
    private SVProgressHUD mSVProgressHUD;
    private PersionLoginPersenter persenter;
    private UserInforPresenter userInforPresenter;
    private UserInfor mUserInfor;
    private Init init;
    /**
     * Counts certificate install attempts for getCallback. It starts at 1 and goes back to 1 once
     * the retry limit is reached.
     */
    private int count=1;
    private AccessTokenPersenter accessTokenPersenter;
    private final static String KICK_OUT = "KICK_OUT";
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        setContentView(R.layout.persion_login_layout);
        // Binding must come after setContentView so the annotated fields find their views; init()
        // relies on them being non-null.
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        persenter = new PersionLoginPersenter(this);
        userInforPresenter = new UserInforPresenter(this);
        ikeyUtil = new IkeyUtil();
        accessTokenPersenter = new AccessTokenPersenter(this);
        // Reads the "kickOut" extra, which is false when absent, and hands it to userStatuslister.
        onParseIntent();
        init();
    }

    private void init() {
        init = Init.getInstance();
        init.setNetWork(BaseApplication.isNetwork);
        phone_et.setHint("用户名");
        password_et.setHint("密码");
        login_btn.setOnClickListener(this);
        regist_tv.setOnClickListener(this);
        eyes_img.setOnClickListener(this);
        forgetpsd_btn.setOnClickListener(this);
        tv_changeCode.setOnClickListener(this);
        tv_enterprise.setOnClickListener(this);

        password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any input switches the eye icon to "open"; this does not change how the text is
                // shown.
                if (charSequence.length() > 0) {
                    eyes_img.setImageResource(R.mipmap.ic_eye_open);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field leaves flag as it was, so the next eye tap follows the last
                // toggle.
                if (editable.length() == 0) {
                } else {
                    flag = true;
                    eyes_img.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.eyes:
                // If flag is true, show plain text, set the icon to closed and set flag to false;
                // if false, mask the text again. For example, after typing (flag true) one tap
                // reveals the text and a second tap hides it.
                if(flag){
                    password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes_img.setImageResource(R.mipmap.ic_eye_close);
                    flag=false;
                }else{
                    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes_img.setImageResource(R.mipmap.ic_eye_open);
                    flag=true;
                }
                break;
            case R.id.btn_regist:
                Intent intent = new Intent(PersionLoginActivity.this, PersionRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_forgetpsd:
                Intent intent1 = new Intent(PersionLoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_login:
                // With no connection, the tap returns before any request is sent.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    return;
                }
                // Both inputs are trimmed, so a value made only of spaces counts as empty.
                if ("".equals(phone_et.getText().toString().trim())) {
                    Toast.makeText(this, "请输入11位手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if ("".equals(password_et.getText().toString().trim())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // Keeps the trimmed values; userName is later passed to TakingPictureActivity as
                // "mobile".
                userName = phone_et.getText().toString().trim();
                passWord = password_et.getText().toString().trim();
                mSVProgressHUD.showWithStatus("正在登录");
                LoginRequest request = new LoginRequest(phone_et.getText().toString().trim(),password_et.getText().toString().trim());
                // The answer comes back through getLogin on success, or through one of the error
                // callbacks below, which dismiss the HUD shown above.
                persenter.login(request);
                break;
            case R.id.tv_enterprise:
                Intent intent2 = new Intent(PersionLoginActivity.this, LoginActivity.class);
                startActivity(intent2);
                // finish() takes this screen off the back stack, so the enterprise login replaces
                // it instead of opening on top of it.
                finish();
                break;
        }
    }

    @Override
    public void getLogin(LoginResponse loginResponse) {
        // The stored value is turned into a string and parsed with Integer.parseInt; a non-numeric
        // stored puid would throw NumberFormatException here.
        beforeUid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "puid", "0")+"");
        puid = loginResponse.getId();
        // Saves the raw, untrimmed field text under "puserName".
        SharedPreferencesUtils.setParam(this,"puserName",phone_et.getText().toString()+"");
        getUserInfor();
    }

    private void getUserInfor() {
        mSVProgressHUD.setText("获取用户信息...");
        // puid is a long that is passed through its decimal string into an int; an id above
        // Integer.MAX_VALUE would make parseInt throw.
        UserInforResquest resquest = new UserInforResquest( Integer.parseInt(puid+""));
        userInforPresenter.getUserInfor(resquest);
    }
    private void onParseIntent() {
        boolean isKickOut = getIntent().getBooleanExtra("kickOut", false);
        userStatuslister.onParseIntent(this,isKickOut);
    }

    @Override
    public void showError(Throwable throwable) {
        // The HUD is dismissed first so the screen can be used again.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // Any Exception is turned into text by ErrorUtils; any other Throwable gets the generic
        // "check network" message.
        if (throwable instanceof Exception) {
            String s = ErrorUtils.showError(throwable);
            Toast.makeText(this, s+"", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this,"请检查网络是否连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUserInfor(UserInfor infor) {
        mUserInfor = infor;
        String strPersionDID= infor.getPersonDID();
        // An empty person DID leads to the real-name verification dialog, and no certificate work
        // starts.
        if (strPersionDID.isEmpty()){
            if (mSVProgressHUD.isShowing()) {
                mSVProgressHUD.dismiss();
            }
            showDialog();
        }else{
            // Marks that certificate setup is in progress. This lets getToken go on to getIkey and
            // lets getErrorToken offer a retry.
            doFix = true;
            // Certificates are kept in a directory under the app's files dir, named by the stored
            // "puid" preference.
            String dirPath = getFilesDir().getAbsolutePath() + File.separator + SharedPreferencesUtils.getParam(PersionLoginActivity.this,"puid","").toString();
            File file = new File(dirPath);
            if (!file.exists()){//本地没有证书目录时，先获取Token
                // With no directory, a token is fetched first, and getToken then calls getIkey to
                // install the certificate.
                accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);
            }else {
                // With the directory present, a client is built from stored preferences so it can
                // check what is already installed. The token field is used as it stands, which is
                // null if no token has been fetched yet.
                BaseApplication.clientForAndroid =  ikeyUtil.getIntance(true, token, SharedPreferencesUtils.getParam(this, "pPersonDID", "").toString(), "PC", SharedPreferencesUtils.getParam(this,"mobile","").toString(), SharedPreferencesUtils.getParam(this, "certNo", "").toString(), this,"test","test@mail.example","test","test",256, "SM2", SharedPreferencesUtils.getParam(this, "puid", "").toString(), this, false);
                String[] certs = BaseApplication.clientForAndroid.filterCert("","","",0,0);
                // Exactly two certificates from the filter close the HUD and end the flow. Any
                // other count requests a token, which leads to a reinstall.
                if(certs.length==2){
                    if (mSVProgressHUD.isShowing()) {
                        mSVProgressHUD.dismiss();
                    }
                }else{
                    accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);
                }
            }
        }
    }

    /**
     * The dialog has only a positive button. It opens TakingPictureActivity without closing this
     * screen.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您未进行实名认证，请立即认证!");
        builder.setTitle("登录成功");
        builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(PersionLoginActivity.this,TakingPictureActivity.class);
                intent.putExtra("uid",puid);
                intent.putExtra("mobile", userName);
                startActivity(intent);
            }
        });
        builder.create().show();
    }


    @Override
    public void getFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        String s = ErrorUtils.showError(throwable);
        Toast.makeText(this,s+"", Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs mUserInfor and token to be set, so it runs only after showUserInfor and a token
     * response. This activity is passed as the IkeyUtil.ReturnType, and the result arrives in
     * getCallback.
     */
    private void getIkey() {
        if (isnext){
            mSVProgressHUD.showWithStatus("安装证书中...");
        }else {
            mSVProgressHUD.setText("安装证书中...");
        }
        // Unlike the check in showUserInfor, mobile and certNo here come from the fetched user
        // info, not from stored preferences.
        BaseApplication.clientForAndroid = ikeyUtil.getIntance(false, token, SharedPreferencesUtils.getParam(this, "pPersonDID", "").toString(), "PC", mUserInfor.getMobile(), mUserInfor.getCertNo(), this, mUserInfor.getMobile(), "test@mail.example", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "puid", "").toString(), this, true);
    }

    @Override
    public void getCallback(String str) {
        // "true" closes the HUD; any other result retries through getIkey. Trace: the first try
        // runs with count 1. Failures raise count to 2, 3 and 4, with a retry each time. The
        // fourth failure sees 4 > 3, resets count to 1 and shows the error dialog.
        if("true".equals(str)){
            if (mSVProgressHUD.isShowing()) {
                mSVProgressHUD.dismiss();
            }
        }else {
            if (count >3){
                count= 1;
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
                showDialog(str);
            }else{
                count ++;
                getIkey();
            }
        }
    }
    /**
     * "false" and "throwable" map to fixed messages, and any other string is shown as it is.
     * Choosing reinstall sets isnext, so getIkey reopens the HUD that was dismissed before this
     * dialog.
     */
    private void showDialog(String s) {
        String message=null,title=null;
        if (s.equals("false")){
            title ="安装失败";
            message ="网络异常，请重试！";
        }else if (s.equals("throwable")){
            title ="安装失败";
            message ="证书安装失败，请重新安装！";
        }else{
            title ="安装失败";
            message =s;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("重新安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isnext= true;
                getIkey();
            }
        });
        builder.create().show();
    }


    @Override
    public void getToken(AccessToken accessToken) {
        // A response without an access token is ignored, and no install starts.
        if (accessToken.getAccess_token()!=null){
            token = accessToken.getAccess_token();
            // Starts an install only when showUserInfor has begun certificate setup.
            if (doFix){
                getIkey();
            }
        }
    }

    @Override
    public void getErrorToken(Throwable e) {
        String responseString = "";
        // For an HTTP error, the server's error body is shown. If reading it throws IOException,
        // the toast shows an empty string.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                responseString = httpException.response().errorBody().string();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } else {
            responseString = ErrorUtils.showError(e);
        }
        Toast.makeText(this, responseString,Toast.LENGTH_SHORT).show();
        // The retry dialog appears only during certificate setup. "Yes" shows the HUD again and
        // requests a new token; "no" only closes the dialog.
        if (doFix){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Token获取失败");
            builder.setTitle("是否继续获取Token");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mSVProgressHUD.showWithStatus("获取Token");
                    // Reset so the next getIkey only retitles the HUD shown just above.
                    isnext = false;
                    accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);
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
     * Set once showUserInfor finds a person DID; nothing in this class resets it.
     */
    private boolean doFix=false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        //返回键回到桌面，而不是关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            final PackageManager packageManager = getPackageManager();
            // Looks up the current default home activity so the intent can name it explicitly.
            ResolveInfo resolveInfo = packageManager.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
            ActivityInfo currentHomeInfo = resolveInfo.activityInfo;

            Intent actionHomeintent = new Intent(Intent.ACTION_MAIN);
            actionHomeintent.addCategory(Intent.CATEGORY_HOME);
            actionHomeintent.setComponent(new ComponentName(currentHomeInfo.packageName, currentHomeInfo.name));
            startActivitySafely(actionHomeintent);
            // Returning true consumes the event, so the activity is not finished and stays in its
            // task.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void startActivitySafely(Intent intent) {
        // NEW_TASK starts the home activity in its own task, outside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        }
    }
}
