/*
 * Entry screen for car-loan work with two rows, each made of a row layout and an arrow layout.
 * Tapping either view of the first row opens BidingManagemenActivity, and either view of the
 * second opens LenderManagementActivity. The activity is the only click listener for all four
 * views and picks the target by view id.
 */
package com.lordevik.notarization.carLoan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.notarization.biddingManagement.widget.BidingManagemenActivity;
import com.lordevik.notarization.lenderManagement.LenderManagementActivity;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class CarLoanHomeActivity extends SwipeBackActivity implements View.OnClickListener{
    @BindView(R.id.arrow_right_business)
    LinearLayout arrow_right_business;
    @BindView(R.id.arrow_right_loan_person)
    LinearLayout arrow_right_loan_person;
    @BindView(R.id.business_management_ly)
    RelativeLayout business_management_ly;
    @BindView(R.id.loan_person_management_ly)
    RelativeLayout loan_person_management_ly;
    /**
     * Holds the most recent intent; only onClick uses it, and each tap replaces it.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_loan_layout);
        ButterKnife.bind(this);
        arrow_right_business.setOnClickListener(this);
        arrow_right_loan_person.setOnClickListener(this);
        business_management_ly.setOnClickListener(this);
        loan_person_management_ly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Case labels come in pairs that fall through, so a row's arrow and its surrounding layout
        // act as one target; any other id does nothing.
        switch (v.getId()){
            case R.id.arrow_right_business:
            case R.id.business_management_ly:
                intent=new Intent(CarLoanHomeActivity.this, BidingManagemenActivity.class);
                startActivity(intent);
                break;
            case R.id.arrow_right_loan_person:
            case R.id.loan_person_management_ly:
                intent=new Intent(CarLoanHomeActivity.this, LenderManagementActivity.class);
                startActivity(intent);
                break;
        }
    }
}
