/*
 * Shows the company-authentication status screen from three Intent string extras and sets up its
 * action buttons to match. resultCode picks the outcome first; when it is null, "0" or "1", the
 * decision falls to authCode instead. Views come from ButterKnife, so setContentView must run
 * before ButterKnife.bind, and both must run before any view is touched. Extra values that no
 * branch matches leave the layout as inflated.
 */
package com.lordevik.notarization.accoutSaft.companyAuth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.notarization.userRegister.RegisterFeedbackActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class CompanyAuthActivity extends SwipeBackActivity {

    @BindView(R.id.result_img)
    ImageView result_img;
    @BindView(R.id.failure_reason)
    TextView failure_reason;
    @BindView(R.id.re_upload)
    Button auth_btn;
    /**
     * Panel shown only for a first submission; it and other_lly are swapped so that only one of
     * them is visible.
     */
    @BindView(R.id.Audit_first_success)
    LinearLayout Audit_first_success_ly;  //首次认证通过布局
    @BindView(R.id.other_lly)
    LinearLayout other_lly;
    @BindView(R.id.message_audit_success)
    TextView message_audit_success_tv;   //提示语
    @BindView(R.id.go_home)
    Button go_home;


    private String authCode;
    private String resultCode;
    String result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_company_auth_layout);
        ButterKnife.bind(this);

        // Any extra may be absent, and then getStringExtra returns null; the comparisons below put
        // the constant first so a null value never throws.
        resultCode = getIntent().getStringExtra("resultCode");
        authCode = getIntent().getStringExtra("authCode");
        result = getIntent().getStringExtra("authResult");
        // A null resultCode is treated like "0" or "1". For example, an Intent carrying only
        // authCode "2" reaches the approved branch.
        if ("0".equals(resultCode) || "1".equals(resultCode) || resultCode == null) {
            // resultCode为空、0或1时，按authCode显示认证状态
            if ("".equals(authCode) || authCode == null || "0".equals(authCode)) {
                //首次提交认证
                String str = "您的企业认证申请已经提交成功，请携带企业营业执照复印件、企业法人身份证件复印件、经办人身份证复印件、授权委托书前往浙江省杭州市西湖公证处。";
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_item_color));
                // Colours indices 18 to 54 of str, because the end index is exclusive. In the text
                // as written, that starts at the first listed document and stops after the last
                // one. If str changes, both offsets must be recounted, or setSpan throws for
                // indices past the text length.
                builder.setSpan(foregroundColorSpan, 18, 55, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                Audit_first_success_ly.setVisibility(View.VISIBLE);
                other_lly.setVisibility(View.GONE);
                message_audit_success_tv.setText(builder);
                go_home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the main screen with "index" 0 and then finishes this one, so
                        // pressing back does not return here.
                        Intent intent = new Intent(CompanyAuthActivity.this, MainActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        finish();
                    }
                });
            } else if ("1".equals(authCode)) {
                //正在审核,不显示任何按钮
                auth_btn.setVisibility(View.GONE);
                result_img.setImageDrawable(ContextCompat.getDrawable(CompanyAuthActivity.this, R.mipmap.ic_audit));
                failure_reason.setText("您的企业认证申请已经提交成功，预计在3-5个工作日内反馈认证结果，请注意查看消息通知。");
            } else if ("2".equals(authCode) || "4".equals(authCode)) {
                //审核通过，显示认证
                result_img.setImageDrawable(ContextCompat.getDrawable(CompanyAuthActivity.this, R.mipmap.ic_successd));
                // authCode "2" and "4" are handled the same way, and the button only closes this
                // screen.
                auth_btn.setText("开始使用");
                auth_btn.setVisibility(View.VISIBLE);
                auth_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else if ("3".equals(authCode)) {
                //审核未通过
                auth_btn.setText("重新上传");
                // Shows the authResult extra as the rejection reason; that value is null if the
                // extra was not sent.
                failure_reason.setText(result);
                auth_btn.setVisibility(View.VISIBLE);
                auth_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the re-submission screen without finishing this one, so pressing
                        // back returns to this status page.
                        Intent intent = new Intent(CompanyAuthActivity.this, RegisterFeedbackActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } else if ("2".equals(resultCode)) {
            //审核未通过，显示重新认证按钮
            failure_reason.setText("审查不通过");
            // Unlike authCode "3", this rejection uses a fixed message and a different image, but
            // its button opens the same re-submission screen.
            result_img.setImageDrawable(ContextCompat.getDrawable(CompanyAuthActivity.this, R.mipmap.ic_idcard_not_certified));
            auth_btn.setVisibility(View.VISIBLE);
            auth_btn.setText("立即认证");
            auth_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CompanyAuthActivity.this, RegisterFeedbackActivity.class);
                    startActivity(intent);
                }
            });
        } else if ("3".equals(resultCode)) {
            //审核通过，点击开始使用
            result_img.setImageDrawable(ContextCompat.getDrawable(CompanyAuthActivity.this, R.mipmap.ic_successd));
            // resultCode "3" matches authCode "2" and "4": it shows the approved image, and its
            // button closes the screen.
            auth_btn.setText("开始使用");
            auth_btn.setVisibility(View.VISIBLE);
            auth_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

}
