/*
 * Offers two rows that each open an add form, one for a salesman and one for a trustee. The
 * activity listens to both rows and starts the matching activity without finishing itself, so back
 * returns here.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.view.swipeback.SwipeBackActivity;
import com.lordevik.view.TitleBar;
import com.topca.lordevik.R;

/**
 * 添加人员: 选择添加工作人员 (AddSalesManActivity) 或受托人 (AddTrusteeActivity).
 */
public class AddPersonnelActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.arrow_right_salesman)
    RelativeLayout salesman_ly;
    @BindView(R.id.arrow_right_trustee)
    RelativeLayout trustee_ly;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_personnel_layout);
        // Must come after setContentView, or the two row fields stay null and the listener calls
        // below fail.
        ButterKnife.bind(this);
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("添加人员");
        salesman_ly.setOnClickListener(this);
        trustee_ly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.arrow_right_salesman:
                startActivity(new Intent(this, AddSalesManActivity.class));
                break;
            case R.id.arrow_right_trustee:
                startActivity(new Intent(this, AddTrusteeActivity.class));
                break;
        }
    }
}
