/*
 * Shows a feedback screen after registration, whose next button opens business licence
 * certification.
 */
package com.lordevik.notarization.userRegister;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.notarization.enterpriseCertification.widget.BusinessLicenseCertificationActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class RegisterFeedbackActivity extends SwipeBackActivity {
    @BindView(R.id.next_btn)
    Button next_btn ;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.radio_one)
    RadioButton radio_one;

    int authmode ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_feedback_layout);
        ButterKnife.bind(this);
        // authmode is fixed at 1 and saved to shared preferences as soon as the screen is created,
        // so it is already stored when the next button opens BusinessLicenseCertificationActivity.
        // RegisterActivity writes the same value before opening that screen.
        authmode = 1 ;
        SharedPreferencesUtils.setParam(this, "authmode", authmode) ;

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens a new certification screen on top of this one.
                Intent intent = new Intent(RegisterFeedbackActivity.this, BusinessLicenseCertificationActivity.class);
                startActivity(intent);
            }
        });
    }

}
