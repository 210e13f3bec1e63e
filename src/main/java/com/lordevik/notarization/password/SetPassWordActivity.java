/*
 * Runs the set-password screen: the user enters an ID number, an SMS code and a password typed
 * twice, then the account is activated. The code button starts a 60-second countdown and asks
 * RegisterPersenter for a code for the mobile number saved in shared preferences. That response
 * stores the smsId. The confirm button checks the fields locally, then sends smsId and the typed
 * code to SmsPresenter. A zero result code from that check triggers the ActivateAccountPresenter
 * request. A zero retCode from activation saves the password and a setPassWord flag to preferences
 * and closes the screen. One SVProgressHUD is shared by every step: it shows progress, errors, or
 * is dismissed.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.ActivateAccountRequest;
import com.lordevik.base.requestBean.SmsCheckRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.SmsCheckResponse;
import com.lordevik.base.responseBean.SmsResponse;
import com.lordevik.notarization.activateAccount.ActivateAccountContract;
import com.lordevik.notarization.activateAccount.ActivateAccountPresenter;
import com.lordevik.notarization.userRegister.RegisterContract;
import com.lordevik.notarization.userRegister.RegisterPersenter;
import com.lordevik.ui.contractview.SmsContract;
import com.lordevik.ui.presenter.SmsPresenter;
import com.lordevik.utils.RED;
import com.lordevik.utils.SharedPreferencesUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.topca.lordevik.R;

import java.io.IOException;

public class SetPassWordActivity extends SwipeBackActivity implements View.OnClickListener, RegisterContract.View, SetPassWordContract.View, SmsContract.View ,ActivateAccountContract.View{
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
    @BindView(R.id.rev_eyes)
    ImageView rev_eyes;
    @BindView(R.id.btn_yanzhengma)
    TextView yanzhengma_btn;

    @BindView(R.id.tv_verifyCode)
    TextView tv_verifyCode;
    /**
     * True means the next eye click reveals the password. Any non-empty edit sets it true, and
     * each click flips it.
     */
    private boolean flag;
    /**
     * Same role as flag, for the repeated-password field and its rev_eyes icon.
     */
    private boolean flag_rev;
    private String mobile;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Countdown that keeps the code button disabled between requests. It is cancelled in
     * onDestroy.
     */
    private TimeCount time;
    private Long uid;
    String verifyCode;
    /**
     * Id from the last SMS response. It is paired with the typed code in the check request, and
     * stays 0 until a response arrives.
     */
    int smsId;

    RegisterPersenter persenter;
    SetPassWordPresenter wordPresenter;
    SmsPresenter smsPresenter;
    private ActivateAccountPresenter activateAccountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_layout);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        // Mobile number the SMS code is sent to. It defaults to an empty string when nothing is
        // stored.
        mobile = (String) SharedPreferencesUtils.getParam(this,"mobile","");
        // 60000 ms total with a tick every 1000 ms, so the button counts down from about 59s.
        time = new TimeCount(60000, 1000);
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this,"uid","").toString());
        persenter = new RegisterPersenter(this);
        activateAccountPresenter = new ActivateAccountPresenter(this);
        yanzhengma_btn.setOnClickListener(this);
        wordPresenter = new SetPassWordPresenter(this);
        smsPresenter = new SmsPresenter(this);
        eyes.setOnClickListener(this);
        rev_eyes.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text resets the state. Clearing the field leaves flag and the
                // icon as they were.
                if(editable.length()!= 0){
                    flag = true;
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
        rev_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()!= 0){
                    flag_rev = true;
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the button after the activity is
        // gone.
        time.cancel();
        super.onDestroy();
    }

    private boolean isPhoneValid(String phone) {
        // Accepts exactly 11 digits: a 1, a second and third digit from the listed sets, then 8
        // more digits. For example, 13812345678 matches, while 12812345678 fails at the second
        // digit.
        String p = "^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$";

        return phone.matches(p);
    }

    private boolean ispassword(String str) {


        // Accepts 8 to 16 characters with at least one ASCII letter and at least one digit. The
        // first lookahead rejects strings with no letter and the second rejects strings with no
        // digit. So abc12345 passes, abcdefgh fails, and abc1234 fails on length.
        String p = "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$";

        return str.matches(p);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_yanzhengma:
                // The countdown starts at once and runs whatever the outcome of the request that
                // follows.
                time.start();
                persenter.getVerificationCode(mobile);

                break;
            case R.id.eyes:
                // When flag is true, the text is shown plainly with the closed-eye icon. Otherwise
                // it is masked again with the open-eye icon.
                if(flag){
                    password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag = false;
                }else {
                    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag = true;
                }
                break;
            case R.id.rev_eyes:
                if(flag_rev){
                    rev_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_close);
                    flag_rev = false;
                }else {
                    rev_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                    flag_rev = true;
                }
                break;
            case R.id.sure:
                // Checks run in a fixed order and stop at the first failure, each showing one
                // toast. The order is: code present, repeat present, passwords equal, ID present,
                // ID format, password rule.
                if(TextUtils.isEmpty(registe_et.getText().toString())){
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();

                }else {
                    if(TextUtils.isEmpty(rev_password_et.getText().toString())){
                        Toast.makeText(this,"请输入重复密码验证码",Toast.LENGTH_SHORT).show();

                    }else {
                        // The comparison is exact and untrimmed, so a trailing space in only one
                        // field counts as a mismatch.
                        if(password_et.getText().toString().equals(rev_password_et.getText().toString())){
                            if(TextUtils.isEmpty(ID_number_et.getText().toString().trim())){
                                Toast.makeText(this,"请输入身份证号",Toast.LENGTH_SHORT).show();
                            }else {

                                // The ID number is trimmed before both the empty check and the
                                // RED.isIDCard check. The trimmed value is also what gets sent.
                                if(RED.isIDCard(ID_number_et.getText().toString().trim())){
                                    if(ispassword(password_et.getText().toString())){
                                        // The HUD stays up through the SMS check and account
                                        // activation. It is dismissed by their callbacks.
                                        mSVProgressHUD.showWithStatus("提交...");
                                        // Only the SMS code is sent here. The ID and password are
                                        // read again from the fields once the check succeeds.
                                        SmsCheckRequest request = new SmsCheckRequest(smsId,registe_et.getText().toString());
                                        smsPresenter.smsCheck(request);

                                    }else{
                                        Toast.makeText(this,"密码必须为8~16位数字和字母组合",Toast.LENGTH_SHORT).show();

                                    }
                                }else {
                                    Toast.makeText(this,"请输入有效的身份证号",Toast.LENGTH_SHORT).show();
                                }



                            }
                        }else {
                            Toast.makeText(this,"密码与重复密码不一致",Toast.LENGTH_SHORT).show();
                        }
                    }

                }



                break;
        }
    }

    /**
     * Each tick shows the remaining whole seconds and keeps the button unclickable. onFinish
     * restores the label and lets the user request a new code.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时的时长
         * @param countDownInterval 没走一步的时间间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            yanzhengma_btn.setClickable(false);
            // Integer division truncates: 59400 ms remaining shows as 59s.
            yanzhengma_btn.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            yanzhengma_btn.setText("获取验证码");
            yanzhengma_btn.setClickable(true);
        }
    }

    @Override
    public void showVerificationCode(SmsResponse smsResponse) {

        // A null code also passes this test, because "".equals(null) is false. Only an
        // empty-string code leaves the earlier smsId and verifyCode in place.
        if (!"".equals(smsResponse.getCode())) {
            verifyCode = smsResponse.getVerifyCode();
            smsId = smsResponse.getSmsId();

        }

    }

    @Override
    public void showVerificationCodeError(Throwable e) {
        /**获取异常信息*/
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            RegisterResponse error = null;
            try {
                // The server's error JSON is read into RegisterResponse for its message. If
                // reading or parsing throws, error stays null and the exception's own message is
                // shown.
                String errorBody = httpException.response().errorBody().string();

                error = JSON.parseObject(errorBody, RegisterResponse.class);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
            String str_error = error != null ? error.getMessage() : httpException.getMessage();
            mSVProgressHUD.showErrorWithStatus(str_error);
        } else {
            // Any failure that is not an HTTP error gets the network-check message.
            mSVProgressHUD.showErrorWithStatus("请检查网络是否连接");
        }
    }

    @Override
    public void showRegisterResult(RegisterResponse registerResponse) {

    }

    @Override
    public void showRegisterError(Throwable e) {

    }

    @Override
    public void setPassWordSuccess(BaseResponse response) {
        // Only retCode 0 counts as success. Other codes leave the screen open with no toast, and
        // the HUD is not dismissed here.
        if (response.getRetCode() == 0) {
            Toast.makeText(this, "设置密码成功", Toast.LENGTH_LONG).show();
            SharedPreferencesUtils.setParam(this, "passWord",password_et.getText().toString().trim());
            SharedPreferencesUtils.setParam(this, "setPassWord", true);
            if(mSVProgressHUD.isShowing()){
                mSVProgressHUD.dismiss();
            }

            finish();

        }
    }

    @Override
    public void setPassWordFailure(Throwable throwable) {
        // The toast appears first. The HUD then shows the detailed server or network message.
        Toast.makeText(this, "设置密码失败", Toast.LENGTH_LONG).show();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            RegisterResponse error = null;
            try {
                String errorBody = httpException.response().errorBody().string();

                error = JSON.parseObject(errorBody, RegisterResponse.class);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
            String str_error = error != null ? error.getMessage() : httpException.getMessage();
            mSVProgressHUD.showErrorWithStatus(str_error);
        } else {
            mSVProgressHUD.showErrorWithStatus("请检查网络是否连接");
        }
    }

    @Override
    public void smsCheckSuccess(SmsCheckResponse response) {
        // A zero result code means the code matched and activation runs next. Any other code shows
        // the server's message and ends the flow.
        if (response.getResultCode() == 0) {
            // The request carries the trimmed ID, the trimmed password, the constant 2, the uid
            // from preferences and the typed code.
            ActivateAccountRequest activateAccountRequest = new ActivateAccountRequest(ID_number_et.getText().toString().trim(), password_et.getText().toString().trim(), 2, uid, registe_et.getText().toString());
            activateAccountPresenter.activateAccount(activateAccountRequest);

        } else {
            Toast.makeText(SetPassWordActivity.this, response.getResultMsg(), Toast.LENGTH_SHORT).show();
            if(mSVProgressHUD.isShowing()){
                mSVProgressHUD.dismiss();
            }
        }
    }

    @Override
    public void smsCheckFail(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            RegisterResponse error = null;
            try {
                String errorBody = httpException.response().errorBody().string();

                error = JSON.parseObject(errorBody, RegisterResponse.class);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
            String str_error = error != null ? error.getMessage() : httpException.getMessage();
            mSVProgressHUD.showErrorWithStatus(str_error);
        } else {
            mSVProgressHUD.showErrorWithStatus("请检查网络是否连接");
        }
    }

    @Override
    public void activateAccountSuccess(BaseResponse response) {
        // A zero retCode saves the trimmed password and marks the password as set before
        // finishing. Any other code shows the server's message and keeps the screen open.
        if (response.getRetCode() == 0) {
            Toast.makeText(this, "设置密码成功", Toast.LENGTH_LONG).show();
            SharedPreferencesUtils.setParam(this, "passWord",password_et.getText().toString().trim());
            SharedPreferencesUtils.setParam(this, "setPassWord", true);
            if(mSVProgressHUD.isShowing()){
                mSVProgressHUD.dismiss();

            }
            finish();
        } else {
            Toast.makeText(SetPassWordActivity.this, response.getRetMsg(), Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the HUD is closed after any activation response.
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();

        }
    }

    @Override
    public void activateAccountFailure(Throwable throwable) {
        // The progress HUD is closed first. The error HUD then shows the extracted message.
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();

        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            RegisterResponse error = null;
            try {
                String errorBody = httpException.response().errorBody().string();

                error = JSON.parseObject(errorBody, RegisterResponse.class);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
            String str_error = error != null ? error.getMessage() : httpException.getMessage();
            mSVProgressHUD.showErrorWithStatus(str_error);
        } else {
            mSVProgressHUD.showErrorWithStatus("请检查网络是否连接");
        }
    }
}
