/*
 * Screen that verifies identity by SMS code: tapping the code button starts a 60 second countdown
 * and requests a code for Contacts.Mobile, the returned sms id is kept, and the next button sends
 * that id with the typed code for checking. A result code of "0" sets result 12 and closes the
 * screen, while other outcomes show an error. Leaving by the title arrow, after confirmation, or
 * by the hardware back key finishes with other result codes.
 */
package com.business.activity.phoneverify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.base.Contacts;
import com.business.base.request.SmsCheckRequest;
import com.business.base.response.SmsCheckResponse;
import com.business.base.response.SmsResponse;
import com.lordevik.utils.UIUtils;
import com.business.view.swipeback.SwipeBackActivity;

/*
身份验证
 */
public class PhoneVerifyActivity extends SwipeBackActivity  implements  GetSmsContract.View,CheckSmsContract.View{
    private  TextView text,btn_yanzhengma;
    private Button btn_next;
    private SVProgressHUD svProgressHUD;
    private EditText number;
    private FrameLayout  titie;
    private  TextView titlename;
    private ImageView back;
    /**
     * Null until a get-sms request succeeds; the next button refuses to check a code while it is
     * null or empty.
     */
    private String smsId;
    GetSmsPresenter getSmsPresenter;
    CheckSmsPresenter checkSmsPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_verification);
        getSmsPresenter=new GetSmsPresenter(this);
        checkSmsPresenter=new CheckSmsPresenter(this);
        svProgressHUD=new SVProgressHUD(this);
        // 60 s countdown with 1 s ticks; each tick shows whole seconds left, e.g. 45300 ms left
        // becomes 45s.
        times=new TimeCount(60000,1000);
        titie=(FrameLayout) findViewById(R.id.title);
        titie.setBackgroundColor(getResources().getColor(R.color.blue_text_color));
        titlename=(TextView) findViewById(R.id.title_id);
        titlename.setText("身份验证");
        titlename.setTextColor(getResources().getColor(R.color.white_title));
        back=(ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back arrow asks for confirmation before leaving; confirming sets
                // result 102800 and finishes, while cancelling just dismisses the dialog.
                new AlertDialog.Builder(PhoneVerifyActivity.this).setTitle("提示").setMessage("退出后该证据将无法上传，确定退出？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(102800);
                        finish();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();
            }
        });
        init();
    }
    private void init() {
        number=(EditText) findViewById(R.id.number);
        btn_yanzhengma=(TextView) findViewById(R.id.btn_yanzhengma);
        btn_yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The countdown starts at once, whether or not the request later succeeds; onTick
                // disables the button until it ends.
                times.start();
                getSmsPresenter.getsms(Contacts.Mobile);
            }
        });
        btn_next=(Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty input shows an error, a missing sms id shows a toast,
                // and otherwise the id is parsed to long and sent with the typed code.
                if (TextUtils.isEmpty(number.getText().toString())) {
                    svProgressHUD.showErrorWithStatus("因您的身份验证失败，证据尚未提交存证,\n请重新验证。");
                }else if("".equals(smsId)||smsId==null){
                    Toast.makeText(PhoneVerifyActivity.this,"请获取有效验证码",Toast.LENGTH_SHORT).show();
                }else{
                    checkSmsPresenter.checkSms(new SmsCheckRequest(Long.parseLong(smsId),number.getText().toString()));
                }
            }
        });

        text=(TextView) findViewById(R.id.text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getsmsSuccess(SmsResponse smsResponse) {
        Log.i("TAG","验证码已获取");
        // Stores the id that must accompany the code in the check request.
        smsId= smsResponse.getSmsId();
    }

    @Override
    public void getsmsFailure(Throwable e) {
        Log.i("TAG",e.toString());
        svProgressHUD.dismiss();
        // Hides any progress HUD and shows the error as a toast.
        UIUtils.showErrorToast(this,e);
    }

    @Override
    public void checkSmsSuccess(SmsCheckResponse checkResponse) {

        // Only a result code of "0" counts as verified; any other code shows the server's message
        // and keeps the screen open.
        if(checkResponse.getResultCode().equals("0")){
            setResult(12);
            finish();
        }else{
            svProgressHUD.showErrorWithStatus(checkResponse.getResultMsg());
        }

    }

    @Override
    public void checkSmsFailure(Throwable e) {
      svProgressHUD.showErrorWithStatus("因您的身份验证失败，证据尚未提交存证，请重新验证。");
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick and onFinish do not run after the activity is destroyed.
        if (times != null) {
            times.cancel();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, setting result 1 and finishing; repeats and
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            setResult(1);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }

    /* 定义一个倒计时的内部类 */
    private TimeCount times;
    /**
     * Drives the code button's text and clickability during the countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button label and makes it tappable again when time runs out.
            btn_yanzhengma.setText("获取验证码");
            btn_yanzhengma.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_yanzhengma.setClickable(false);
            btn_yanzhengma.setText(millisUntilFinished /1000 + "s");
        }
    }
}
