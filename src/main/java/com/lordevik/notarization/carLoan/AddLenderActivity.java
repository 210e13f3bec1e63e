/*
 * Collects a bank name and submits it, with the uid stored in shared preferences, as a new lender
 * through AddLenderPresenter. The presenter reports back through addLoanSuccess or addFailure. A
 * retCode of 0 opens AddLenderSuccessActivity and closes this form; any other result shows a
 * failure toast.
 */
package com.lordevik.notarization.carLoan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.base.response.BaseResponse;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class AddLenderActivity extends SwipeBackActivity implements AddLenderContract.View{
    @BindView(R.id.bank_name)
    EditText bank_name;
    @BindView(R.id.next_btn)
    Button next_btn;
    /**
     * Created in onCreate with this activity as its view; it passes the request to the module and
     * calls back into this class on the main thread.
     */
    AddLenderPresenter presenter;
    String bankname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_loan_person_layout);
        ButterKnife.bind(this);
        presenter=new AddLenderPresenter(this);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text decides, so input of only spaces counts as empty and shows the
                // prompt toast instead of sending.
                if (!TextUtils.isEmpty(bank_name.getText().toString().trim())){
                    bankname=bank_name.getText().toString().trim();
                    // The uid is read from shared preferences with an empty-string default and
                    // parsed through its string form into the long the request needs.
                    long uid= Long.parseLong(SharedPreferencesUtils.getParam(AddLenderActivity.this,"uid","").toString());
                    presenter.addRequest(uid,bankname);

                }else {
                    Toast.makeText(AddLenderActivity.this, "请输入银行名字", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void addLoanSuccess(BaseResponse baseResponse) {
        // Only retCode 0 counts as success; any other code gets the same toast as a network error.
        if (baseResponse.getRetCode()==0){
            Intent intent=new Intent(this,AddLenderSuccessActivity.class);
            startActivity(intent);
            // Finishing after starting the success screen takes this form off the back stack, so
            // Back from that screen does not return here.
            finish();
        }else {
            Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void addFailure(Throwable throwable) {
        Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
    }
}
