/*
 * Lets the user replace a salesman's phone number after proving it with an SMS code. The name and
 * certNo come from the launching intent. The code button checks the number, starts a 60-second
 * countdown and asks RegisterPersenter for a code, which arrives in showVerificationCode. Save
 * compares the typed code and number with the stored ones and, if both match, sends a
 * ChangeSaleManPhoneRequest through ChangeSaleManPhonePresenter while a progress HUD shows. The
 * result callbacks close the HUD, then either finish the screen on retCode 0 or show a toast.
 */
package com.lordevik.notarization.editorialStaff;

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

import com.lordevik.base.requestBean.ChangeSaleManPhoneRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;
import com.lordevik.notarization.userRegister.RegisterContract;
import com.lordevik.notarization.userRegister.RegisterPersenter;
import com.lordevik.utils.ErrorUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class ChangeSaleManPhoneActivity extends SwipeBackActivity implements RegisterContract.View,View.OnClickListener,ChangeSaleManPhoneContract.View {

    /**
     * Name and certNo identify the staff record; both are read from intent extras and passed
     * unchanged into the change request.
     */
    String name;
    String certNo;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.btn_yanzhengma)
    TextView yanzhengma_btn;
    @BindView(R.id.tv_verifyCode)
    TextView tv_verifyCode;
    private TimeCount time;
    RegisterPersenter persenter;
    ChangeSaleManPhonePresenter phonePresenter;
    @BindView(R.id.save)
    Button save;
    private SVProgressHUD mSVProgressHUD;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replace_phone_saleman_layout);
        ButterKnife.bind(this);
        name=getIntent().getStringExtra("name");
        certNo=getIntent().getStringExtra("certNo");
        // 60000 ms in total with 1000 ms ticks keeps the code button locked for one minute.
        time=new TimeCount(60000,1000);
        // The registration presenter is used here only to request a code; this class leaves the
        // register callbacks empty.
        persenter=new RegisterPersenter(this);
        phonePresenter=new ChangeSaleManPhonePresenter(this);
        yanzhengma_btn.setOnClickListener(this);
        save.setOnClickListener(this);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    /**
     * verifyCode holds the code from the latest request and verifyPhone the number it was sent to;
     * save needs both to match the screen.
     */
    String verifyCode;
    String verifyPhone;
    @Override
    public void showVerificationCode(SmsResponse smsResponse) {
        if (!"".equals(smsResponse.getCode())){
            verifyCode=smsResponse.getVerifyCode();
        }
    }

    @Override
    public void showVerificationCodeError(Throwable e) {
        // cancel does not call onFinish, so it is called directly to reset the button label and
        // make it clickable again at once.
        time.cancel();
        time.onFinish();
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRegisterResult(RegisterResponse response) {

    }

    @Override
    public void showRegisterError(Throwable e) {

    }
    /**
     * 验证手机号码
     */
    private boolean isPhoneValid(String mobiles) {
        // Matches 11 digits: a 1, then a second and third digit from the listed ranges, then eight
        // more digits. For example 13912345678 passes through 3[0-9], while 12012345678 and the
        // ten-digit 1391234567 fail.
        String telRegex = "^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$";
        return mobiles.matches(telRegex);
    }
    /**
     * Counts down on the code button, showing the seconds left and blocking taps until it ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            yanzhengma_btn.setClickable(false);
            // Integer division gives whole seconds; 45999 ms left shows "45s".
            yanzhengma_btn.setText(millisUntilFinished / 1000 + "s");
        }
        @Override
        public void onFinish() {
            yanzhengma_btn.setText("获取验证码");
            // Restores the label and lets the user ask for another code.
            yanzhengma_btn.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_yanzhengma:
                    if((phone_number.getText().toString() == null) || ("".equals(phone_number.getText().toString()))){
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }else {
                        if(!isPhoneValid(phone_number.getText().toString())){
                            Toast.makeText(this, "请输入有效手机号", Toast.LENGTH_SHORT).show();
                        }else {
                            // The countdown starts before the request, so the button is locked
                            // during the call; an error ends it early through
                            // showVerificationCodeError.
                            time.start();
                            // Clearing the old code makes save refuse until the code for this
                            // request has arrived.
                            verifyCode=null;
                            // Stored trimmed, so save can reject a number that was changed after
                            // the code was sent.
                            verifyPhone=phone_number.getText().toString().trim();
                            persenter.getVerificationCode(phone_number.getText().toString().trim());
                        }
                    }
                    break;
                case R.id.save:
                    // With no code yet, either because none was requested or because it has not
                    // arrived, save shows a toast saying no code was received.
                    if (verifyCode!=null){
                        // The typed code is compared as entered, while the number is trimmed so
                        // that it matches the trimmed verifyPhone.
                        if (verifyCode.equals(yanzhengma.getText().toString()) && phone_number.getText().toString().trim().equals(verifyPhone)){
                            mSVProgressHUD.showWithStatus("修改中...");
                            ChangeSaleManPhoneRequest phoneRequest=new ChangeSaleManPhoneRequest(certNo,phone_number.getText().toString(),name);
                            phonePresenter.changePhone(phoneRequest);
                        }else {
                            Toast.makeText(ChangeSaleManPhoneActivity.this, "验证码不正确", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(ChangeSaleManPhoneActivity.this, "没有获取到验证码", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
    }

    @Override
    public void showChangeResult(BaseResponse baseResponse) {
        // The HUD is shown before the request is sent, so both result paths dismiss it first.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // retCode 0 closes the screen; any other code leaves it open so the user can retry.
        if (baseResponse.getRetCode()==0){
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showChangeFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity is gone.
        time.cancel();
        super.onDestroy();
    }
}
