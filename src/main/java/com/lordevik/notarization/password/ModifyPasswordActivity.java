/*
 * Runs a screen that resets an account password by username, using a code sent by SMS. Tapping the
 * code button starts a 60-second lockout on that button and asks the SMS presenter to send a code.
 * The success callback stores the returned smsId. Tapping confirm checks the inputs, shows a
 * progress overlay and sends a reset request that carries that smsId. When the reset succeeds with
 * return code 0, the new password is saved locally and the screen closes. The two eye icons switch
 * each password field between masked and plain text.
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

import com.lordevik.base.requestBean.ResetPWByUsernameRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.SmsByUserNameResponse;
import com.lordevik.notarization.password.resetPassByUserName.ResetPWByUsernameContract;
import com.lordevik.notarization.password.resetPassByUserName.ResetPWByUsernamePresenter;
import com.lordevik.notarization.password.sms.SmsByUserNameContract;
import com.lordevik.notarization.password.sms.SmsByUserNamePresenter;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

/**
 * Implements both presenters' view contracts, so the presenters built in onCreate report their
 * results through the callback methods at the end of this class.
 */
public class ModifyPasswordActivity extends SwipeBackActivity implements View.OnClickListener,SmsByUserNameContract.View,ResetPWByUsernameContract.View{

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
     * True means the password field is masked and the next eye tap will reveal it. The text
     * watcher sets it to true, and each eye tap flips it.
     */
    private boolean flag=false;
    /**
     * Works the same way as flag, but for the repeat-password field and its icon.
     */
    private boolean flag_rev=false;
    /**
     * Set only by a successful SMS callback that returns a non-empty code, and passed into the
     * reset request.
     */
    Long smsId;
    /**
     * Holds the code from the same SMS response that supplied smsId.
     */
    String verifyCode;
    private SVProgressHUD mSVProgressHUD;
    private TimeCount time;
    private SmsByUserNamePresenter smsByUserNamePresenter;
    private ResetPWByUsernamePresenter resetPWByUsernamePresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_layout);
        ButterKnife.bind(this);

        mSVProgressHUD=new SVProgressHUD(this);
        // 60000 ms in total with a tick every 1000 ms gives a 60-second countdown. One instance is
        // created here and restarted by each accepted tap on the code button.
        time=new TimeCount(60000, 1000);
        yanzhengma_btn.setOnClickListener(this);
        eyes.setOnClickListener(this);
        rev_eyes.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        // Each presenter receives this activity as its view, which is how results come back
        // through the contract callbacks.
        smsByUserNamePresenter=new SmsByUserNamePresenter(this);
        resetPWByUsernamePresenter=new ResetPWByUsernamePresenter(this);
        password_et.addTextChangedListener(
                new TextWatcher(){
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                                // Any non-empty edit marks the field as masked and shows the
                                // open-eye icon, so the next tap reveals the text. Clearing the
                                // field leaves the flag and icon unchanged.
                                if (editable.length()!= 0) {
                                        flag=true;
                                        eyes.setImageResource(R.mipmap.ic_eye_open);
                                }

                        }
                });
        rev_password_et.addTextChangedListener(
                new TextWatcher(){
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                                // Applies the same rule as the password watcher to the repeat
                                // field.
                                if (editable.length()!= 0) {
                                        flag_rev=true;
                                        rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                                }

                        }
                });
    }

    @Override
    public void onClick(View view) {
        // All four fields are read on every click, including taps on the eye icons.
        String strID_number = ID_number_et.getText().toString();//取得用户名字符串
        String strRegiste_number = registe_et.getText().toString();//取得验证码字符串
        String strpassword = password_et.getText().toString();//取得密码字符串
        String strRev_password_et=rev_password_et.getText().toString();
        switch (view.getId()){
                case R.id.btn_yanzhengma:
                        if (TextUtils.isEmpty(strID_number)) {
                                Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                        }else {
                                // The countdown starts before the request is sent. The button
                                // therefore stays locked for 60 s whether or not the SMS request
                                // succeeds, because the failure callback does not cancel the
                                // timer.
                                time.start();
                                smsByUserNamePresenter.getSmsByUserName(strID_number);

                        }
                        break;
                case R.id.eyes:
                        // When true, the field switches to HideReturnsTransformationMethod, which
                        // shows plain text, and the icon changes to a closed eye. Otherwise the
                        // field is masked again.
                        if (flag){
                                password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                eyes.setImageResource(R.mipmap.ic_eye_close);
                                flag=false;
                        }else{
                                password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                eyes.setImageResource(R.mipmap.ic_eye_open);
                                flag=true;
                        }
                        break;
                case R.id.rev_eyes:
                        if (flag_rev){
                                rev_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                rev_eyes.setImageResource(R.mipmap.ic_eye_close);
                                flag_rev=false;
                        }else{
                                rev_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                rev_eyes.setImageResource(R.mipmap.ic_eye_open);
                                flag_rev=true;
                        }
                        break;
                case R.id.sure:
                        // The checks run in this order, and the first one that fails shows a toast
                        // and stops. For example, with username and code filled in, the password
                        // "abcdefgh" stops at the format check.
                        if (TextUtils.isEmpty(strID_number)) {
                                Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.isEmpty(strRegiste_number)) {
                                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        }else if(!ispassword(strpassword)){
                                Toast.makeText(this,"密码必须为8~16位数字和字母组合",Toast.LENGTH_SHORT).show();
                        }else if(TextUtils.isEmpty(strRev_password_et)){
                                Toast.makeText(this,"请输入重复密码验证码",Toast.LENGTH_SHORT).show();
                        }else if(!strRev_password_et.equals(strpassword)){
                                Toast.makeText(this,"密码与重复密码不一致",Toast.LENGTH_SHORT).show();
                        }else {
                                mSVProgressHUD.showWithStatus("提交...");
                                //发起重置密码请求
                                ResetPWByUsernameRequest request=new ResetPWByUsernameRequest(password_et.getText().toString().trim(),smsId,ID_number_et.getText().toString().trim(),registe_et.getText().toString().trim());
                                resetPWByUsernamePresenter.reSetPWByUserName(request);
                        }
                        break;
                        default:
                                break;
        }

    }
    /**
     * 验证密码格式：8~16位，且同时包含字母和数字
     */
    private boolean ispassword(String s) {
        // The first lookahead rejects a string with no letters, and the second rejects one with no
        // digits. The length must be 8 to 16 characters of any kind. For example, "abc12345"
        // passes, "12345678" fails the first lookahead, and "a1b2" is too short.
        return s.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$");
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from changing the button after the screen
        // is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
    /**
     * A non-static inner class, so its callbacks can reach yanzhengma_btn on the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程
        @Override
        public void onTick(long l) {
            //防止计时过程中重复点击
            yanzhengma_btn.setClickable(false);
            // Integer division drops the remainder, so 59999 ms left shows "59s".
            yanzhengma_btn.setText(l/1000+"s");
        }

        //计时完毕的方法
        @Override
        public void onFinish() {
            //重新给Button设置文字
            yanzhengma_btn.setText("获取验证码");
            //设置可点击
            yanzhengma_btn.setClickable(true);
        }
    }


    @Override
    public void SmsByUserNameSuccess(SmsByUserNameResponse response) {
                // An empty code leaves the earlier verifyCode and smsId in place. Any other value,
                // including null, replaces both.
                if (!"".equals(response.getVerifyCode())) {//判断是否返回验证码
                        verifyCode=response.getVerifyCode();
                        smsId=response.getSmsId();
                }
    }

    @Override
    public void SmsByUserNameFaile(Throwable throwable) {
        // The overlay is dismissed only if it is showing. It is not shown while an SMS request is
        // in flight.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetPWByUsernameSuccess(BaseResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // Only return code 0 saves the trimmed new password under the "passWord" preference and
        // closes the screen. Any other code dismisses the overlay, and the user stays on the form.
        if (response.getRetCode() == 0) {
                SharedPreferencesUtils.setParam(this,"passWord",password_et.getText().toString().trim());//在本地把密码更新了
                Toast.makeText(this, "密码设置成功", Toast.LENGTH_LONG).show();
                finish();
        }
    }

    @Override
    public void resetPWByUsernameFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
    }
        }
