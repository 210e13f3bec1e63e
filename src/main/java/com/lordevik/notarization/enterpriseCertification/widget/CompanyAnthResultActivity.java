/*
 * Shows the outcome of a company certification submission, chosen by the integer extra "code".
 * Codes 0 and 1 show the success panel with part of its message tinted and a home button; a
 * missing extra defaults to 0 and so counts as success. Any other value shows the failure panel
 * instead. The re-upload button is wired in every case and opens the license step again. The back
 * key is intercepted to send the user to the login screen with automatic login switched on.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.ui.acticity.LoginActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

/**
 * 企业认证信息提交结果页面
 */
public class CompanyAnthResultActivity extends SwipeBackActivity{
    @BindView(R.id.Audit)
    LinearLayout audit_layout;
    @BindView(R.id.message_audit)
    TextView message_audit_tv;
    @BindView(R.id.Audit_first_success)
    LinearLayout audit_first_success_ly;
    @BindView(R.id.message_audit_success)
    TextView message_audit_success_tv;
    @BindView(R.id.anthentication_failure)
    LinearLayout anthentication_failure;
    @BindView(R.id.failure_reason)
    TextView failure_reason_tv;
    @BindView(R.id.re_upload)
    Button re_upload_btn;
    @BindView(R.id.go_home)
    Button go_home;

    /**
     * The result code is read once in init and only selects which panel is visible.
     */
    private int code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_anth_result_layout);
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        code = getIntent().getIntExtra("code",0);
        if(code == 0){
            String text = "您的企业认证申请已经提交成功，请携带企业营业执照复印件、企业法人身份证件复印件、经办人身份证复印件、授权委托书前往浙江省杭州市西湖公证处。";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue_item_color));
            // Tints the characters from index 18 up to index 55 with the blue item colour. The
            // indices are fixed numbers, so editing the text shifts which characters get coloured.
            builder.setSpan(red, 18, 55, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Shows the success panel and hides the other two, so exactly one panel is visible.
            audit_first_success_ly.setVisibility(View.VISIBLE);
            message_audit_success_tv.setText(builder);
            audit_layout.setVisibility(View.GONE);
            anthentication_failure.setVisibility(View.GONE);
            go_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to the main screen with index 0 and finishes this page, so back does
                    // not return here.
                    Intent intent = new Intent(CompanyAnthResultActivity.this,MainActivity.class);
                    intent.putExtra("index",0);
                    startActivity(intent);
                    finish();
                }
            });
        }else if(code == 1){
            // Same text, span, panels and home button as code 0.
            String text = "您的企业认证申请已经提交成功，请携带企业营业执照复印件、企业法人身份证件复印件、经办人身份证复印件、授权委托书前往浙江省杭州市西湖公证处。";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue_item_color));
            builder.setSpan(red, 18, 55, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            audit_first_success_ly.setVisibility(View.VISIBLE);
            message_audit_success_tv.setText(builder);
            audit_layout.setVisibility(View.GONE);
            anthentication_failure.setVisibility(View.GONE);
            go_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CompanyAnthResultActivity.this,MainActivity.class);
                    intent.putExtra("index",0);
                    startActivity(intent);
                    finish();
                }
            });
        }else{
            // Any other code shows only the failure panel; the home button gets no listener on
            // this path.
            audit_first_success_ly.setVisibility(View.GONE);
            audit_layout.setVisibility(View.GONE);
            anthentication_failure.setVisibility(View.VISIBLE);
        }
        // Set whatever the code. This page is not finished, so it stays on the back stack beneath
        // the license screen.
        re_upload_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyAnthResultActivity.this,BusinessLicenseCertificationActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stores autoLogin=true in shared preferences, opens the login screen and finishes
        // this page. Because true is returned for every key code, all key-down events are reported
        // as handled here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                SharedPreferencesUtils.setParam(CompanyAnthResultActivity.this,"autoLogin",true);
                Intent intent = new Intent(CompanyAnthResultActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        return true;
    }

}
