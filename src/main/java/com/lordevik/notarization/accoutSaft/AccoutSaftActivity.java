/*
 * Shows an account-and-security screen. It reads the company name, mobile number and three status
 * codes from the launching intent, fills two text views, picks a verified or not-verified tag
 * image from the codes, and sends taps on three rows to the change-phone, company-authentication
 * and change-password screens. The status codes are kept in fields because the authentication row
 * passes them on to the next screen. The view fields are filled by the matching view-binding class
 * when onCreate binds, so they can be used only after that call.
 */
package com.lordevik.notarization.accoutSaft;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.notarization.accoutSaft.chagePhoneNumber.ChagePhoneActivity;
import com.lordevik.notarization.accoutSaft.companyAuth.CompanyAuthActivity;
import com.lordevik.notarization.password.ModifyPasswordActivity;
import com.topca.lordevik.R;

public class AccoutSaftActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.company_name_txt)
    TextView company_name_txt;

    @BindView(R.id.mobile)
    TextView mobile_txt;

    @BindView(R.id.company_details)
    LinearLayout company_details;

    @BindView(R.id.authentication_result_pic)
    ImageView authentication_result_pic;

    @BindView(R.id.authentication_details)
    LinearLayout authentication_details;

    @BindView(R.id.mobile_details)
    LinearLayout mobile_details;

    @BindView(R.id.mobile_details_ly)
    RelativeLayout mobile_details_ly;


    @BindView(R.id.modify_password_details)
    LinearLayout modify_password_details;

    @BindView(R.id.rel_modifypassword)
    RelativeLayout rel_modifypassword;

    /**
     * Reused for each navigation click. onCreate declares a local variable of the same name, so
     * this field stays null until a row is tapped.
     */
    Intent intent;
    private String companyname;
    private  String mobile;
    /**
     * Each of these status codes is null when its extra is absent from the intent. initData reads
     * them and the company-authentication click forwards them.
     */
    private String resultCode;
    private String authCode;
    private String authResult;
    @BindView(com.business.R.id.rel1)
    RelativeLayout rell_ly;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once the
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without this flag the status bar color set on the next line has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        setContentView(R.layout.accout_saft_layout);
        // Binding must follow setContentView because the views are looked up in the layout that
        // was just set. Without it, the listener calls below would hit null fields.
        ButterKnife.bind(this);

        company_details.setOnClickListener(this);
        authentication_details.setOnClickListener(this);
        mobile_details.setOnClickListener(this);
        modify_password_details.setOnClickListener(this);
        rell_ly.setOnClickListener(this);
        mobile_details_ly.setOnClickListener(this);
        rel_modifypassword.setOnClickListener(this);

        Intent intent =getIntent();
        companyname=intent.getStringExtra("companyname");
        mobile=intent.getStringExtra("mobile");
        resultCode=intent.getStringExtra("resultCode");
        authCode=intent.getStringExtra("authCode");
        authResult=intent.getStringExtra("authResult");
        company_name_txt.setText(companyname);
        mobile_txt.setText(mobile);

        // Runs after the codes are read from the intent, because it decides the tag from them.
        initData();


    }

    @Override
    public void onClick(View v) {
        // Only three of the seven registered views have a case here. Taps on the other four match
        // no case and do nothing.
        switch (v.getId()){
            case R.id.mobile_details_ly:
                intent = new Intent(this, ChagePhoneActivity.class);
                startActivity(intent);
                break;
            case com.business.R.id.rel1://企业认证
                intent = new Intent(this,CompanyAuthActivity.class);
                // Passes on the codes received at creation, so the next screen starts from the
                // same state.
                intent.putExtra("resultCode",resultCode);
                intent.putExtra("authCode",authCode);
                intent.putExtra("authResult",authResult);
                startActivity(intent);
                break;
            case R.id.rel_modifypassword://修改密码
                intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Chooses the tag from resultCode first and then from authCode. When resultCode is null, "0"
     * or "1", an authCode of "2" gives the verified tag, and "", "0", "1" or "3" give the
     * not-verified one. A resultCode of "2" gives not-verified and "3" gives verified. Any other
     * combination leaves the image set by the layout. For example, resultCode "1" with authCode
     * "2" shows the verified tag, while resultCode "5" changes nothing.
     */
    private void initData() {
        if("0".equals(resultCode)||"1".equals(resultCode)||resultCode==null){
            // An empty authCode is checked here, apart from the chain below. A null authCode
            // matches none of the checks and leaves the image unchanged.
            if("".equals(authCode)){
                authentication_result_pic.setImageResource(R.mipmap.tag_not_verified);//未认证
            }
            if("0".equals(authCode)){
                authentication_result_pic.setImageResource(R.mipmap.tag_not_verified);//未认证
            }else if("1".equals(authCode)){
                authentication_result_pic.setImageResource(R.mipmap.tag_not_verified);//未认证
            }else if("2".equals(authCode)){
                authentication_result_pic.setImageResource(R.mipmap.tag_verified);//已认证
            }else if("3".equals(authCode)){
                authentication_result_pic.setImageResource(R.mipmap.tag_not_verified);//未认证
            }
        }else if("2".equals(resultCode)){
            authentication_result_pic.setImageResource(R.mipmap.tag_not_verified);//未认证
        }else if("3".equals(resultCode)){
            authentication_result_pic.setImageResource(R.mipmap.tag_verified);//已认证
        }
    }
}
