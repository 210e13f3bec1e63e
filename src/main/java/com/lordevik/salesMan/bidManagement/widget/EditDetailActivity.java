/*
 * Edits a car-loan proof's contract number, lender and amount. The screen opens prefilled from the
 * extras CarLoanProofDetailActivity sends, and the lender can be changed only by choosing one in
 * SelectLenderActivity. Save checks both text fields and sends UpDateCarLoanProofRequest through
 * the presenter. On a non-null response it opens a fresh detail screen for the returned id and
 * finishes itself.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.UpDateCarLoanProofRequest;
import com.lordevik.base.responseBean.UpDateCarLoanProofResponse;
import com.lordevik.salesMan.bidManagement.contract.UpDateCarLoanProofContract;
import com.lordevik.salesMan.bidManagement.presenter.UpDateCarLoanProofPresenter;
import com.lordevik.ui.acticity.SelectLenderActivity;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class EditDetailActivity extends SwipeBackActivity implements UpDateCarLoanProofContract.View{


    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.lender_name)
    TextView lender_name;
    @BindView(R.id.amount)
    EditText amount_txt;
    @BindView(R.id.select_lender)
    ImageView select_lender;
    @BindView(R.id.save)
    Button save_btn;
    /**
     * lender can't be typed; it changes only through onActivityResult.
     */
    String contractNo,lender,amount;
    int ctpId;
    UpDateCarLoanProofPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_detail_layout);
        ButterKnife.bind(this);
        contractNo = getIntent().getStringExtra("contractNo");
        lender = getIntent().getStringExtra("lender");
        amount = getIntent().getStringExtra("amount");
        // Default 0 if the caller gave no "ctpId" extra.
        ctpId = getIntent().getIntExtra("ctpId",0);
        number.setText(contractNo);
        lender_name.setText(lender);
        amount_txt.setText(amount);
        presenter = new UpDateCarLoanProofPresenter(this);
        select_lender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(EditDetailActivity.this,SelectLenderActivity.class);
                startActivityForResult(intent,10);
            }
        });


        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Amount is checked before number, and whitespace-only input counts as empty; for
                // example, amount "  " with any number shows only the amount prompt.
                if(!TextUtils.isEmpty(amount_txt.getText().toString().trim())){
                    if(!TextUtils.isEmpty(number.getText().toString().trim())){
                        // Sends the trimmed amount and number with ctpId and the current lender,
                        // either the original one or the last one selected.
                        UpDateCarLoanProofRequest request = new UpDateCarLoanProofRequest(amount_txt.getText().toString().trim(),number.getText().toString().trim(),ctpId,lender);
                        presenter.upDateCarLoanProof(request);
                    }else {
                        Toast.makeText(EditDetailActivity.this,"请输入合同编号",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(EditDetailActivity.this,"请输入合同金额",Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 with result 10 and data is used; the chosen name comes in the "bankName"
        // extra.
        if(requestCode == 10 && resultCode ==  10) {
            if(data != null) {
                lender = data.getStringExtra("bankName");
                lender_name.setText(lender);
            }
        }
    }

    @Override
    public void showUpDate(UpDateCarLoanProofResponse response) {
        // A null response leaves the user on this screen with no message.
        if(response != null){
            Intent intent = new Intent(EditDetailActivity.this,CarLoanProofDetailActivity.class);
            // The new detail screen gets no "type" extra, so its submit button stays hidden.
            intent.putExtra("id",response.getId());
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void upFail(Throwable throwable) {
        // On failure the entered values stay in place, so the user can save again.
        Toast.makeText(EditDetailActivity.this,"保存失败",Toast.LENGTH_LONG).show();
    }
}
