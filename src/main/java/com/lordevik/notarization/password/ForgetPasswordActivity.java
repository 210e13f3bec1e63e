/*
 * Runs the forgot-password screen: the user enters a user name, requests an SMS code, types a new
 * password twice and submits the reset. The SMS presenter fills smsId from its response, and the
 * reset request later carries that smsId together with the user name, the password and the second
 * text field. Button taps arrive through one onClick switch, the two eye icons toggle password
 * masking, and a 60-second countdown blocks repeated code requests. A successful reset stores the
 * new password in shared preferences and closes the screen.
 */
package com.lordevik.notarization.password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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

import com.lordevik.base.requestBean.ResetPWByUsernameRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.SmsByUserNameResponse;
import com.lordevik.notarization.password.resetPassByUserName.ResetPWByUsernameContract;
import com.lordevik.notarization.password.resetPassByUserName.ResetPWByUsernamePresenter;
import com.lordevik.notarization.password.sms.SmsByUserNameContract;
import com.lordevik.notarization.password.sms.SmsByUserNamePresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class ForgetPasswordActivity extends SwipeBackActivity implements View.OnClickListener, SmsByUserNameContract.View, ResetPWByUsernameContract.View {


    @BindView(R.id.ID_number)
    EditText ID_number_et;

    @BindView(R.id.registe_number)
    EditText registe_et;

    @BindView(R.id.password)
    EditText password_et;

    @BindView(R.id.rev_password)
    EditText rev_password_et;

    @BindView(R.id.sure)
    Button sure_btn;

    @BindView(R.id.eyes)
    ImageView eyes;

    /**
     * True when the next tap on the eye icon will reveal the password, and false when it will mask
     * it.
     */
    private boolean flag = false;
    @BindView(R.id.rev_eyes)
    ImageView rev_eyes;
    /**
     * Same meaning as flag, for the second password field and its eye icon.
     */
    private boolean flag_rev = false;

    @BindView(R.id.btn_yanzhengma)
    TextView yanzhengma_btn;

    @BindView(R.id.tv_verifyCode)
    TextView tv_verifyCode;

    private TimeCount time;

    private SmsByUserNamePresenter smsByUserNamePresenter;
    private ResetPWByUsernamePresenter resetPWByUsernamePresenter;
    private SVProgressHUD mSVProgressHUD;

    /**
     * Null until an SMS response with a non-empty code arrives, and passed unchanged into the
     * reset request.
     */
    Long smsId;
    String verifyCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //-----去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forget_password_layout);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        // 60,000 ms in total with a tick every 1,000 ms, so the button counts down in seconds for
        // one minute.
        time = new TimeCount(60000, 1000);/*构造CountDownTimer对象*/
        smsByUserNamePresenter = new SmsByUserNamePresenter(this);
        resetPWByUsernamePresenter = new ResetPWByUsernamePresenter(this);
        yanzhengma_btn.setOnClickListener(this);
        eyes.setOnClickListener(this);
        rev_eyes.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing sets the eye icon to open and flag to true, so the next tap shows the
                // plain text. Clearing the field leaves both unchanged.
                if(editable.length()!=0){
                    flag = true;
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
        rev_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()!=0){
                    flag_rev = true;
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All fields are read on every click, including eye taps that do not use them.
        String strID_number = ID_number_et.getText().toString();
        registe_et.getText().toString();
        String strpassword = password_et.getText().toString();
        String strRev_password_et = rev_password_et.getText().toString();
        switch (v.getId()) {
            case R.id.btn_yanzhengma:
                if (TextUtils.isEmpty(strID_number)) {
                    UIUtils.showToast("请输入用户名");
                } else {
                    // The countdown starts before the request is sent and runs whether or not the
                    // SMS call succeeds.
                    time.start();
                    //进行验证码的获取
                    smsByUserNamePresenter.getSmsByUserName(ID_number_et.getText().toString().trim());
                }
                break;
            case R.id.eyes:{
                // HideReturnsTransformationMethod shows the text unmasked and
                // PasswordTransformationMethod masks it. Each tap flips flag, so the two states
                // alternate.
                if(flag){
                    password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag=false;
                }else{
                    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag=true;
                }
                break;
            }

            case R.id.rev_eyes:{
                if(flag_rev){
                    rev_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag_rev = false;
                }else{
                    rev_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag_rev=true;
                }
                break;
            }

            // The checks run in order and stop at the first failure: user name present, password
            // format, second entry present, then both entries equal.
            case R.id.sure:
                //点击立即找回
                if(TextUtils.isEmpty(strID_number)){
                    UIUtils.showToast("请输入用户名");
                }
                else if(!ispassword(strpassword)){
                    UIUtils.showToast("请输入8-16位数字和字母组合密码");
                }
                else if(TextUtils.isEmpty(strRev_password_et)){
                    UIUtils.showToast("请再次输入密码");
                }
                else if(!strpassword.equals(strRev_password_et)){
                    UIUtils.showToast("两次输入密码不一致，请重新输入");
                }
                else {
                    //进行设置密码
                    mSVProgressHUD.showWithStatus("提交...");
                    // The arguments are the trimmed password, smsId, the trimmed user name and the
                    // trimmed second field, in that order. The progress HUD stays up until a reset
                    // callback dismisses it.
                    ResetPWByUsernameRequest resetPWByUsernameRequest = new ResetPWByUsernameRequest(password_et.getText().toString().trim(),
                            smsId, ID_number_et.getText().toString().trim(), registe_et.getText().toString().trim());
                    resetPWByUsernamePresenter.reSetPWByUserName(resetPWByUsernameRequest);
                }
                break;
            default:
                break;
        }
    }

    private boolean ispassword(String s){
        // The first lookahead rejects strings with no letter, the second rejects strings with no
        // digit, and .{8,16} fixes the length. For example, "abcd1234" passes, "abcdefgh" fails
        // because it has no digit, and "abc123" fails because it has only six characters. Other
        // characters are allowed as long as at least one letter and one digit are present.
        String reg = "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$";
        return s.matches(reg);
    }

    /**
     * Keeps the code button unclickable while the countdown runs, then restores its label and
     * makes it clickable again when the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);/*参数依次为总时长,和计时的时间间隔*/
        }

        @Override
        public void onFinish() {
            yanzhengma_btn.setText("获取验证码");
            yanzhengma_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            yanzhengma_btn.setClickable(false);
            // Integer division truncates, so 59,400 ms left shows as 59s.
            yanzhengma_btn.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the button after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void SmsByUserNameSuccess(SmsByUserNameResponse response) {
        // Only a non-empty verify code updates verifyCode and smsId; an empty one keeps the
        // previous values.
        if(!"".equals(response.getVerifyCode())){
            verifyCode = response.getVerifyCode();
            smsId = response.getSmsId();
        }
    }

    @Override
    public void SmsByUserNameFaile(Throwable throwable) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        UIUtils.showErrorToast(throwable);
    }

    @Override
    public void resetPWByUsernameSuccess(BaseResponse response) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // A retCode of 0 counts as success. Any other code leaves the screen open and shows a
        // failure toast.
        if(response.getRetCode() == 0){
            SharedPreferencesUtils.setParam(this,"passWord",password_et.getText().toString().trim());
            UIUtils.showToast("密码设置成功");
            ForgetPasswordActivity.this.finish();
        } else {
            UIUtils.showToast("密码设置失败");
        }
    }

    @Override
    public void resetPWByUsernameFail(Throwable throwable) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        UIUtils.showErrorToast(throwable);
    }
}
