/*
 * Runs the registration screen, where the user requests an SMS code for a phone number and enters
 * it with a password typed twice; the code is checked before the account is created.
 * RegisterPersenter sends the code request and the registration, SmsPresenter checks the code, and
 * both report back through this activity's view callbacks. The smsId stored when the code arrives
 * is what lets the register button proceed, and a passed check chains into persenter.register. A
 * 60 second countdown blocks repeat code requests.
 */
package com.lordevik.notarization.userRegister;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.RegisterRequest;
import com.lordevik.base.requestBean.SmsCheckRequest;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.SmsCheckResponse;
import com.lordevik.base.responseBean.SmsResponse;
import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.ui.acticity.LicenseCodeAcitvity;
import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.contractview.SmsContract;
import com.lordevik.ui.presenter.SmsPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.topca.lordevik.R;

public class RegisterActivity extends SwipeBackActivity implements View.OnClickListener, RegisterContract.View, SmsContract.View {

    @BindView(R.id.login)
    TextView login;

    @BindView(R.id.eyes)
    ImageView eyes ;

    @BindView(R.id.rev_eyes)
    ImageView rev_eyes ;

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.registe_number)
    EditText registe_number;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.rev_password)
    EditText rev_password ;

    @BindView(R.id.btn_regist)
    Button register_btn ;

    @BindView(R.id.btn_yanzhengma)
    TextView yanzhengma_btn;
    @BindView(R.id.tv_changeCode)
    TextView tv_changeCode;

    @BindView(com.business.R.id.image)
    ImageView imageView;

    @BindView(R.id.tv_herf)
    TextView tv_herf;
    @BindView(R.id.tv_verifyCode)
    TextView tv_verifyCode;

    @BindView(R.id.icon_logo)
    ImageView icon_logo ;
    /**
     * Progress overlay that stays up from the start of the code check until the check fails or
     * registration finishes, because a passed check keeps it showing while registering.
     */
    private SVProgressHUD mSVProgressHUD;
    private TimeCount time;
    RegisterPersenter persenter;

    SmsPresenter smsPresenter;

    private String verifyCode;
    /**
     * Id of the SMS sent for the current phone. It stays 0 until showVerificationCode stores one,
     * and the register button refuses to proceed while it is 0.
     */
    private  int smsId ;

    /**
     * When true, the next tap on the eye icon reveals the password; flag_rev does the same for the
     * repeated password.
     */
    private boolean flag ;
    private boolean flag_rev ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_layout);
        // Views must be bound before init, which attaches listeners to them, and before the logo
        // is set.
        ButterKnife.bind(this);
        init();
        String appStyle = BaseApplication.appStyle ;
        // appStyle picks the branding: "YGZ" sets the standard logo, "XHGZ" hides the change-code
        // link and sets its own logo, and any other value keeps the layout's defaults.
        if("YGZ".equals(appStyle)){
            icon_logo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_logo));
        }else if("XHGZ".equals(appStyle)){
            tv_changeCode.setVisibility(View.GONE);
            icon_logo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_logo_xh));
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not keep updating the button after the screen is
        // gone.
        time.cancel();
        super.onDestroy();
    }

    private void init() {
        mSVProgressHUD = new SVProgressHUD(this);
        // 60000 ms in 1000 ms steps gives about sixty ticks, each showing the whole seconds left.
        time =  new TimeCount(60000,1000);
        persenter = new RegisterPersenter(this) ;

        smsPresenter = new SmsPresenter(this) ;

        yanzhengma_btn.setOnClickListener(this);

        eyes.setOnClickListener(this);
        rev_eyes.setOnClickListener(this);
        register_btn.setOnClickListener(this);

        tv_herf.setOnClickListener(this);

        login.setOnClickListener(this);

        tv_changeCode.setOnClickListener(this);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty edit sets flag and shows the open-eye icon, so the next tap on
                // eyes reveals the text.
                if(editable.length() != 0){
                    flag = true ;
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });

        rev_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the repeated password and rev_eyes.
                if(editable.length() != 0){
                    flag_rev = true ;
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and makes the button clickable again, so another code can be
            // requested.
            yanzhengma_btn.setText("获取验证码");
            yanzhengma_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            yanzhengma_btn.setClickable(false);
            // Integer division drops the fraction: with 59400 ms left the button shows "59s". It
            // stays unclickable until onFinish.
            yanzhengma_btn.setText(millisUntilFinished / 1000 + "s");
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch ( view.getId() ){

            case R.id.login:
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            break;

            case R.id.eyes:
                // When flag is true, the password is shown as plain text and the icon switches to
                // closed; otherwise it is masked again. Each tap flips flag.
                if(flag){
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag = false ;
                }else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag = true ;
                }
            break;

            case R.id.rev_eyes:
                if(flag_rev){
                    rev_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag_rev = false ;
                }else {
                    rev_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag_rev = true ;
                }
                break;

            case R.id.tv_herf:
                intent = new Intent(this, RegisterStatementActivity.class);
                startActivity(intent);
            break;

            case R.id.btn_regist:
                // The checks run in order, and the first failure shows its toast and stops: code
                // present, repeated password present, both passwords equal, then the strength rule
                // in ispassword.
                if(TextUtils.isEmpty(registe_number.getText().toString())){
                    UIUtils.showToast("请输入手机验证码");
                    break;
                }else if(TextUtils.isEmpty(rev_password.getText().toString())){
                    UIUtils.showToast("请输入重复密码验证码");
                    break;
                }else if(!password.getText().toString().equals(rev_password.getText().toString())){
                    UIUtils.showToast("两次输入密码不一致，请重新输入");
                    break;
                }

                if(!ispassword(password.getText().toString())){
                    UIUtils.showToast("请输入8-16位数字和字母组合密码");
                    break;
                }

                // An smsId of 0 means no code response has been stored, so there is nothing to
                // check against.
                if("".equals(registe_number.getText().toString()) || smsId == 0){
                    UIUtils.showToast("手机验证码不存在");
                }else {
                    // Only the SMS check is sent here; registration itself starts in
                    // smsCheckSuccess once the server accepts the code.
                    mSVProgressHUD.showWithStatus("提交...");
                    SmsCheckRequest smsCheckRequest = new SmsCheckRequest(smsId, registe_number.getText().toString());
                    smsPresenter.smsCheck(smsCheckRequest);
                }
            break;

            case R.id.btn_yanzhengma:
                // The trimmed text must be non-empty, but the format check uses the untrimmed
                // text, so surrounding spaces make it fail.
                if(phone != null && !"".equals(phone.getText().toString().trim()) ){
                    if(isPhoneValid(phone.getText().toString())){
                        // The countdown starts before the request and runs whatever the response,
                        // so a new code can be requested only after it finishes.
                        time.start();
                        persenter.getVerificationCode(phone.getText().toString().trim());
                    }else {
                        UIUtils.showToast("请输入有效手机号");
                    }
                }else {
                    UIUtils.showToast("请输入11位手机号码");
                }
            break;

            case R.id.tv_changeCode:
                intent = new Intent(this, LicenseCodeAcitvity.class);
                intent.putExtra("status",2);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    private boolean ispassword(String pwdNumb){
        // The two lookaheads reject strings with no letter and strings with no digit, and then any
        // 8 to 16 characters are accepted. "abc12345" passes, "abcdefgh" fails for lacking a
        // digit, and "abc1" fails on length.
        String regex = "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$";
        return pwdNumb.matches(regex);
    }

    private boolean isPhoneValid(String phone){
        // Accepts 11 digits beginning with 1, where the second and third digits must be one of the
        // listed pairs. "13812345678" matches through 3[0-9] plus eight digits, while
        // "12012345678" fails at the second digit and "1381234567" is one digit short.
        String regex ="^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$";
        return phone.matches(regex);

    }

    @Override
    public void showVerificationCode(SmsResponse smsResponse) {
        // The code and id are kept unless getCode returns an empty string; a null code still
        // passes, because the test compares against the literal.
        if( !"".equals(smsResponse.getCode()) ){
            verifyCode = smsResponse.getVerifyCode() ;
            smsId = smsResponse.getSmsId();
        }
    }

    @Override
    public void showVerificationCodeError(Throwable e) {
        UIUtils.showErrorToast(e);
    }

    @Override
    public void showRegisterResult(RegisterResponse registerResponse) {
        // The overlay is still up from the code check, because a passed check goes straight to
        // registering.
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        UIUtils.showToast("注册成功");
        // Saves the phone, password, auto-login flag and returned id to shared preferences, with
        // the uid stored as a string.
        SharedPreferencesUtils.setParam(this,"userName",phone.getText().toString().trim());
        SharedPreferencesUtils.setParam(this,"passWord",password.getText().toString().trim());
        SharedPreferencesUtils.setParam(this,"autoLogin",true);
        SharedPreferencesUtils.setParam(this,"uid",String.valueOf(registerResponse.getId()));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("账号注册成功。为方便您办理业务，需要对您的企业进行认证。");
        builder.setTitle("注册成功");
        // Only a positive button is set; choosing it stores authmode 1 and opens business licence
        // certification.
        builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtils.setParam(RegisterActivity.this,"authmode",1);
                Intent intent = new Intent(RegisterActivity.this, BusinessLicenseCertificationActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public void showRegisterError(Throwable e) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // An HttpException means the server answered with an error status, which showErrorToast
        // reports. Any other throwable is treated as a connection problem.
        if (e instanceof HttpException) {

            UIUtils.showErrorToast(e);

        } else {

            UIUtils.showToast("请检查网络是否连接");

        }
    }

    @Override
    public void smsCheckSuccess(SmsCheckResponse response) {

        // A resultCode of 0 means the code was accepted. The overlay is left showing, because
        // registration now runs and its callbacks dismiss it.
        if(response.getResultCode() == 0){
            //短信验证成功
            RegisterRequest registerRequest = new RegisterRequest(password.getText().toString().trim(), phone.getText().toString().trim());
            persenter.register(registerRequest);
        }else {
            // Any other result dismisses the overlay and shows the server's message.
            if(mSVProgressHUD.isShowing()){
                mSVProgressHUD.dismiss();
            }
            UIUtils.showToast(response.getResultMsg());
        }
    }

    @Override
    public void smsCheckFail(Throwable throwable) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }

        // Same error split as showRegisterError.
        if (throwable instanceof HttpException) {

            UIUtils.showErrorToast(throwable);

        } else {

            UIUtils.showToast("请检查网络是否连接");

        }
    }
}
