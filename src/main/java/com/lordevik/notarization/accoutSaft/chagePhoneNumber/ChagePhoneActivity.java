/*
 * Changes the account's mobile number after an SMS code check. Tapping the code button validates
 * the typed number, starts a 60-second countdown that disables the button, remembers the number as
 * codePhone and asks RegisterPersenter for a code. showVerificationCode then stores the returned
 * code. Save sends a ChagePhoneRequest through ChagePhonePresenter only when the typed code and
 * number still equal the stored ones. showResult closes the screen on retCode 0 and shows a toast
 * otherwise.
 */
package com.lordevik.notarization.accoutSaft.chagePhoneNumber;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.ChagePhoneRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;
import com.lordevik.notarization.userRegister.RegisterContract;
import com.lordevik.notarization.userRegister.RegisterPersenter;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChagePhoneActivity extends SwipeBackActivity implements RegisterContract.View,View.OnClickListener,ChagePhoneContract.View{
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.btn_yanzhengma)
    TextView yanzhengma_btn;
    @BindView(R.id.save)
    Button save;
    RegisterPersenter persenter;
    private TimeCount time;
    @BindView(R.id.tv_verifyCode)
    TextView tv_verifyCode;
    /**
     * verifyCode is the code from the last SMS response. codePhone is the number that code was
     * requested for, so editing the number after requesting makes save fail.
     */
    String verifyCode;
    String codePhone;
    long uid;
    ChagePhonePresenter phonePresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replace_phone_layout);
        ButterKnife.bind(this);
        uid = Long.parseLong(SharedPreferencesUtils.getParam(ChagePhoneActivity.this, "uid", "").toString());
        // 60000 ms in total with 1000 ms ticks, so the button counts down from about 60s to 1s
        // before onFinish restores it.
        time = new TimeCount(60000, 1000);
        persenter = new RegisterPersenter(this);
        phonePresenter=new ChagePhonePresenter(this);
        yanzhengma_btn.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void showVerificationCode(SmsResponse smsResponse) {
        // Keeps the previous code when the response's code is the empty string. A null code still
        // passes, because "".equals(null) is false.
        if (!"".equals(smsResponse.getCode())) {
            verifyCode = smsResponse.getVerifyCode();
        }
    }

    @Override
    public void showVerificationCodeError(Throwable e) {
        // cancel does not call onFinish, so onFinish is called directly to restore the label and
        // re-enable the button at once.
        time.cancel();
        time.onFinish();
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRegisterResult(RegisterResponse registerResponse) {

    }

    @Override
    public void showRegisterError(Throwable e) {

    }

    private boolean isPhoneValid(String phone) {
        // Requires exactly 11 digits: a leading 1, then a second digit of 3, 4, 5, 7 or 8 with the
        // third digit limited per branch, then 8 more digits. "13912345678" matches; "14612345678"
        // fails because 4 allows only 5, 7 or 9 next.
        String check = "^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(phone);
        return matcher.matches();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_yanzhengma:
                if (phone_number.getText().toString() == null || "".equals(phone_number.getText().toString())) {
                    Toast.makeText(ChagePhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!isPhoneValid(phone_number.getText().toString())) {
                    Toast.makeText(ChagePhoneActivity.this, "请输入有效手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The timer starts before the request, so the button stays disabled while the
                    // code is on its way; showVerificationCodeError undoes this.
                    time.start();
                    // The number is trimmed here, but isPhoneValid saw the raw text, so a number
                    // typed with a leading space has already been rejected.
                    codePhone = phone_number.getText().toString().trim();
                    persenter.getVerificationCode(codePhone);
                }
                break;
            case R.id.save:
                //验证码验证正确后，提交修改手机号
                if(verifyCode != null && verifyCode.equals(yanzhengma.getText().toString())
                        && codePhone != null && codePhone.equals(phone_number.getText().toString().trim())){
                    // The request carries the number the code was sent to, with uid narrowed to
                    // int as the request requires.
                    ChagePhoneRequest chagePhoneRequest=new ChagePhoneRequest(codePhone, (int) uid);
                    phonePresenter.chagePhone(chagePhoneRequest);
                }else{
                    // Shown when no code has arrived yet, the typed code differs, or the number
                    // changed after the code was requested.
                    Toast.makeText(this, "验证码不正确", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void showResult(BaseResponse baseResponse) {
        // Only retCode 0 counts as success and closes the screen; the user then goes back to the
        // previous screen.
        if(baseResponse.getRetCode()==0){
            finish();
        }else{
            Toast.makeText(this, "修改失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void chageFailure(Throwable throwable) {
        Toast.makeText(this, "修改失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick from touching the button after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner, not static, so its callbacks can reach yanzhengma_btn.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            yanzhengma_btn.setText("获取验证码");
            yanzhengma_btn.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            yanzhengma_btn.setClickable(false);
            // Integer division drops the fraction: 45300 ms left shows "45s".
            yanzhengma_btn.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
