/*
 * Drives person sign-up: the user enters a phone number, requests an SMS code, types the code and
 * a password twice, then taps register. The SMS presenter first checks the typed code against the
 * smsId saved from the code response. Only a zero result code from that check leads to the
 * register request. A successful registration stores the credentials in shared preferences and
 * offers to open the photo-taking screen. A one-minute countdown disables the code button while it
 * runs, and two eye icons switch each password field between masked and plain text.
 */
package com.lordevik.notarization.persionRegister;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.PersionRegisterRequest;
import com.lordevik.base.responseBean.PersionRegisterResponse;
import com.lordevik.base.requestBean.SmsCheckRequest;
import com.lordevik.base.responseBean.SmsCheckResponse;
import com.lordevik.base.responseBean.SmsResponse;
import com.lordevik.notarization.persionautnentication.TakingPictureActivity;
import com.lordevik.notarization.persionlogin.PersionLoginActivity;
import com.lordevik.notarization.userRegister.RegisterStatementActivity;
import com.lordevik.ui.contractview.SmsContract;
import com.lordevik.ui.presenter.SmsPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.utils.ErrorUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.topca.lordevik.R;

public class PersionRegisterActivity extends AppCompatActivity implements View.OnClickListener, PersionRegisterContract.View, SmsContract.View {

    @BindView(R.id.btn_regist)
    Button register_btn;

    @BindView(R.id.btn_yanzhengma)
    TextView yanzhengma_btn;

    @BindView(R.id.persion_login)
    TextView persion_login;

    @BindView(R.id.rev_password)
    EditText rev_password;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.registe_number)
    EditText registe_number;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.eyes)
    ImageView eyes;

    @BindView(R.id.rev_eyes)
    ImageView rev_eyes;

    @BindView(com.business.R.id.image)
    ImageView imageView;

    @BindView(R.id.tv_herf)
    TextView tv_herf;

    @BindView(R.id.tv_verifyCode)
    TextView tv_verifyCode;

    @BindView(R.id.tv_changeCode)
    TextView tv_changeCode;

    /**
     * Created in init with this activity as its view. Used for code requests and for registration.
     */
    PersionRegisterPersenter persenter;

    /**
     * Created in init, started on each valid code request, and cancelled in onDestroy.
     */
    private TimeCount time;

    /**
     * When true, the next tap on the eye icon reveals the password. It starts false, so the first
     * tap on a still-empty field masks it.
     */
    private boolean flag;
    /**
     * Plays the same role for the confirm-password field and its eye icon.
     */
    private boolean flag_rev;
    AlertView alertView;

    private SVProgressHUD mSVProgressHUD;

    SmsPresenter smsPresenter;

    private String verifyCode;

    /**
     * Id of the last SMS code sent, set by showVerificationCode. It stays 0 until a response with
     * a non-empty code arrives, and the register tap sends it along with the typed code.
     */
    private  int smsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        setContentView(R.layout.persion_register_layout);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update the button once the activity is
        // destroyed. time is set in init, which runs from onCreate.
        time.cancel();
        super.onDestroy();
    }

    private void init() {
        mSVProgressHUD=new SVProgressHUD(this);
        // Counts down in whole seconds for one minute, then the code button becomes clickable
        // again.
        time = new TimeCount(60000,1000);

        persenter=new PersionRegisterPersenter(this);
        smsPresenter = new SmsPresenter(this);
        yanzhengma_btn.setOnClickListener(this);
        eyes.setOnClickListener(this);
        rev_eyes.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        tv_herf.setOnClickListener(this);
        persion_login.setOnClickListener(this);
        tv_changeCode.setOnClickListener(this);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty edit sets flag, so the next eye tap reveals the text whatever
                // state it was in. Clearing the field leaves flag unchanged.
                if(s.length()!=0){
                    flag=true;
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
        rev_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()!=0){
                    flag_rev=true;
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_regist://注册按钮
                // The checks run in order and stop at the first failure: password format, then the
                // confirm match, and only then the SMS check. Registration itself starts in
                // smsCheckSuccess.
                if(!ispassword(password.getText().toString().trim())){
                    Toast.makeText(this,"密码需为8-15位，包含字母和数字",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both sides are trimmed, so trailing spaces in either field don't cause a
                // mismatch.
                if(!password.getText().toString().trim().equals(rev_password.getText().toString().trim())){
                    Toast.makeText(this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }
                // smsId is whatever the last code response set, or 0 if none arrived.
                smsPresenter.smsCheck(new SmsCheckRequest(smsId, registe_number.getText().toString().trim()));

                break;
            case R.id.btn_yanzhengma://验证码按钮
                // An empty field stops here with the prompt for an 11-digit number. Text that is
                // not empty but fails the pattern gets the other prompt below.
                if(phone==null||"".equals(phone.getText().toString())){
                    Toast.makeText(this,"请输入11位手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // Validation uses the text as typed, while the request below sends it trimmed.
                    if (!isPhoneValid(phone.getText().toString())){
                        Toast.makeText(this,"请输入有效手机号",Toast.LENGTH_SHORT).show();
                       return;
                    }
                    // The countdown starts before the request is sent, so the button stays locked
                    // for the minute even if the request then fails.
                    time.start();
                    persenter.getVerificationCode(phone.getText().toString().trim());
                }
                break;
            case R.id.eyes:
                // When flag is true, show plain text and switch to the closed-eye icon. When it is
                // false, mask the text again with the open-eye icon.
                if(flag){
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag=false;
                }else{
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag=true;
                }
                break;
            case R.id.rev_eyes:
                if(flag_rev){
                    rev_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag_rev=false;
                }else{
                    rev_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag_rev=true;
                }
                break;
            case R.id.tv_herf:
                Intent intent1 = new Intent(this,RegisterStatementActivity.class);
                startActivity(intent1);
                break;
            case R.id.persion_login://个人登陆
                Intent  intent = new Intent(this,PersionLoginActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from the login screen does not return
                // here.
                finish();
                break;
        }
    }
    /**
     * The lookaheads require at least one letter ((?![^a-zA-Z]+$) rejects text made only of
     * non-letters) and at least one digit ((?!\D+$) rejects text made only of non-digits), within
     * 8 to 15 characters of any kind. For example, "abc12345" passes, "abcdefgh" fails for lack of
     * a digit, and "ab1" is too short.
     */
    private boolean ispassword(String str){
        String regex= "^(?![^a-zA-Z]+$)(?!\\D+$).{8,15}$";
        return str.matches(regex);
    }

    /**
     * Accepts exactly 11 digits starting with 1, where the next two digits must fit one of the
     * listed groups. For example, "13812345678" passes (38, then eight digits). "12812345678"
     * fails because 2 is not a listed second digit, and a 10-digit number fails the \d{8} count.
     */
    private boolean isPhoneValid(String phone){
        String regex= "^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$";
        return  phone.matches(regex);
    }

    /**
     * An inner class, so its callbacks can reach yanzhengma_btn. onTick keeps the button
     * unclickable, and onFinish restores its label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            yanzhengma_btn.setText("获取验证码");
            yanzhengma_btn.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            yanzhengma_btn.setClickable(false);
            // Integer division truncates, so 42500 ms left shows "42s".
            yanzhengma_btn.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void showVerificationCode(SmsResponse smsResponse) {
        // A response whose code is not the empty string saves the SMS details. A null code also
        // passes this test.
        if(!"".equals(smsResponse.getCode())){
             verifyCode = smsResponse.getVerifyCode();
             smsId = smsResponse.getSmsId();
        }
    }

    @Override
    public void showVerificationCodeError(Throwable t) {
        // Any failure of the code request, network or otherwise, shows the invalid-number prompt.
        Toast.makeText(this,"请输入有效手机号",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRegisterResult(PersionRegisterResponse registerResponse) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this,"注册成功",Toast.LENGTH_SHORT).show();
        // The saved values are read from the fields when the response arrives. autoLogin is set to
        // true and the uid is stored as a string.
        SharedPreferencesUtils.setParam(this,"userName",phone.getText().toString().trim());
        SharedPreferencesUtils.setParam(this,"passWord",password.getText().toString().trim());
        SharedPreferencesUtils.setParam(this,"autoLogin",true);
        SharedPreferencesUtils.setParam(this,"uid",String.valueOf(registerResponse.getId()));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("账号注册成功。为方便您办理业务，需要对您进行认证。");
        builder.setTitle("注册成功");
        // Only a positive button is set, and this activity stays open after it starts the next
        // screen.
        builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(PersionRegisterActivity.this, TakingPictureActivity.class);
                intent.putExtra("uid",registerResponse.getId());
                intent.putExtra("mobile",phone.getText().toString());
                startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void showRegisterError(Throwable t) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // For an HttpException, the message shown comes from ErrorUtils. Any other throwable gets
        // the check-network prompt.
        if(t instanceof HttpException){
            Toast.makeText(this, ErrorUtils.showError(t),Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,"请检查网络是否连接",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the trimmed password and phone. It is called only from smsCheckSuccess, once the code
     * check returns 0.
     */
    private void persionRegister() {
        PersionRegisterRequest registerRequest = new PersionRegisterRequest(password.getText().toString().trim(),phone.getText().toString().trim());
        persenter.register(registerRequest);
    }

    @Override
    public void smsCheckSuccess(SmsCheckResponse smsCheckResponse) {
          // A zero result code means the code matched. Any other value shows the server's message
          // and stops without registering.
          if(smsCheckResponse.getResultCode() ==0){
              //验证成功
              persionRegister();
          }else{
              Toast.makeText(this,smsCheckResponse.getResultMsg(),Toast.LENGTH_SHORT).show();
          }
    }

    @Override
    public void smsCheckFail(Throwable t) {
        // Handles a failed check call the same way as a failed registration.
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        if(t instanceof HttpException){
            Toast.makeText(this, ErrorUtils.showError(t),Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,"请检查网络是否连接",Toast.LENGTH_SHORT).show();
        }
    }
}
