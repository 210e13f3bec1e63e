/*
 * First step of a car-loan application: the user enters a contract number and an amount, picks a
 * lender on SelectLenderActivity and picks a trustee from a spinner. onCreate asks
 * TrusteeListPresenter for the trustee list, and showTrusteeList fills the spinner from the
 * response. The lender comes back through onActivityResult. The next button checks the inputs in a
 * fixed order and forwards them to AddClientActivity, then closes this screen.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.responseBean.CarLoanApplyResponse;
import com.lordevik.base.responseBean.TrusteeListResponse;
import com.lordevik.ui.contractview.CarLoanApplyContract;
import com.lordevik.ui.contractview.TrusteeListContract;
import com.lordevik.ui.presenter.TrusteeListPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class CarLoanApplyActivity extends SwipeBackActivity implements TrusteeListContract.View, CarLoanApplyContract.View{

    @BindView(R.id.lender_name)
            ImageView lender_name_img;
    @BindView(R.id.lender_name_txt)
    TextView lender_name_txt;
    @BindView(R.id.trustee_name)
    Spinner trustee_name_sp;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.car_loan_NO)
    EditText car_loan_NO_et;
    @BindView(R.id.money)
    EditText money_et;

    TrusteeListPresenter presenter;
    long uid;
    String name;
    String bankName;
    int companyId;
    int id;
    ArrayAdapter<String> adapter;
    /**
     * Used both as the request code for SelectLenderActivity and as the result code it is expected
     * to return.
     */
    private final int CODE = 10;
    List<TrusteeListResponse.Data> datas = new ArrayList<>();
    String[] items = new String[]{};
    private int[] ids;
    /**
     * Set only by the spinner's selection listener, so it stays null and trustee_id stays 0 when
     * the trustee list never loads or is empty.
     */
    String trustee_name;
    int trustee_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_loan_apply_layout);
        ButterKnife.bind(this);
        presenter = new TrusteeListPresenter(this);
        // The stored "uid" must be a decimal number; the default "" makes Long.parseLong throw.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        // The shared principals list is emptied each time this screen is created, before the
        // trustee request goes out.
        BaseApplication.principalsList.clear();
        presenter.getTrusteeList(uid,"",1,10);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: contract number, then amount, then lender, and only the
                // first missing one is reported. Blank input counts as missing after trimming.
                if(!TextUtils.isEmpty(car_loan_NO_et.getText().toString().trim())){
                    if(!TextUtils.isEmpty(money_et.getText().toString().trim())){
                        // bankName is filled only by onActivityResult, so a lender must have been
                        // picked on SelectLenderActivity.
                        if(bankName!=null) {
                            Intent intent = new Intent(CarLoanApplyActivity.this, AddClientActivity.class);
                            intent.putExtra("contractNo",car_loan_NO_et.getText().toString().trim());
                            intent.putExtra("amount",money_et.getText().toString().trim());
                            intent.putExtra("lender",bankName);
                            intent.putExtra("trustee",trustee_name);
                            intent.putExtra("trusteeId",trustee_id);
                            startActivity(intent);
                            // Closing this screen means going back from AddClientActivity does not
                            // return to this form.
                            finish();
                        }else{
                            Toast.makeText(CarLoanApplyActivity.this,"请选择贷款人",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(CarLoanApplyActivity.this,"请填写合同借款金额",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(CarLoanApplyActivity.this,"请填写车贷合同编号",Toast.LENGTH_LONG).show();
                }
            }
        });
        lender_name_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarLoanApplyActivity.this,SelectLenderActivity.class);
                startActivityForResult(intent,CODE);
            }
        });
    }

    @Override
    public void getTrusteeListFail(Throwable error) {
        Toast.makeText(CarLoanApplyActivity.this,"获取受托人列表失败",Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTrusteeList(TrusteeListResponse response) {
        // An empty response leaves the previous items, ids and adapter as they were.
        if(response.getData().size()!= 0) {
            if(datas != null) {
                datas.clear();
            }
            datas.addAll(response.getData());
            // items and ids are parallel arrays indexed by spinner position: position i shows
            // items[i], and its id is ids[i].
            items = new String[datas.size()];
            ids = new int[datas.size()];
            for(int i=0;i<datas.size();i++){
                items[i] = datas.get(i).getName();
                ids[i] = datas.get(i).getId();
            }
            adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, items);
            //为适配器设置下拉列表下拉时的菜单样式。
            adapter.setDropDownViewResource(android.R.layout .simple_spinner_dropdown_item);
            //将适配器添加到下拉列表上
            trustee_name_sp.setAdapter(adapter);
            trustee_name_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Android also reports the spinner's initial selection, so the first trustee
                    // is chosen without user action. The cast holds because simple_spinner_item is
                    // a TextView.
                    trustee_name = items[i];
                    trustee_id = ids[i];
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(CarLoanApplyActivity.this, R.color.blue_text_color1));
                    tv.setText(trustee_name);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal CODE, so a lender picker that returns RESULT_OK or is cancelled
        // leaves the current lender unchanged.
        if(requestCode == CODE && resultCode == CODE){
            if(data != null) {
                // The extras are read without a null check, so the result Intent is expected to
                // carry at least these keys.
                Bundle bundle = data.getExtras();
                name = bundle.getString("name");
                bankName = bundle.getString("bankName");
                companyId = bundle.getInt("companyId");
                id = bundle.getInt("id");
                lender_name_txt.setText(bankName);
            }
        }
    }

    @Override
    public void applyFail(Throwable throwable) {

    }

    @Override
    public void contractApply(CarLoanApplyResponse carLoanApplyResponse) {

    }
}
