/*
 * Collects the case number, party and origin for a new matter, sends them through
 * CreateMatterPresenter and, on success, opens ParticularsActivity for the created record. Model
 * name, app id and model id come from the starting intent, and the user id comes from shared
 * preferences. The clerk name and scode are read from Contacts. The progress HUD is shown before
 * each request and dismissed in both the success and the failure callback, so every request ends
 * with the HUD hidden.
 */
package com.business.activity.evidence;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.createBusiness.contract.CreateMatterContract;
import com.business.activity.createBusiness.presenter.CreateMatterPresenter;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.request.CreateMattersRequest;
import com.business.base.response.MattersResponse;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;

public class CreateMatterActivitys extends BaseActivity implements View.OnClickListener,CreateMatterContract.View{
    private FrameLayout title;
    private TextView titlename;
    private ImageView back;
    private Button btn_save,btn_skaip;
    private String modelName;
    private String fmAppId;
    private int modelId;
    private EditText editNumber,editparty,editorigin;
    private TextView tvpeople;
    private String no;//案件编号
    private String name;//当事人
    private String address;
    private int uid;
    private CreateMatterPresenter createMatterPresenter;
    private SVProgressHUD mSvProgressHUD;

    @Override
    public int getLayoutId() {
        return R.layout.creatematter_layout;
    }

    @Override
    public void initVariables() {
        modelName=getIntent().getStringExtra("modelName");
        fmAppId=getIntent().getStringExtra("fmAppId");
        modelId=getIntent().getIntExtra("modelId",0);
        // The stored uid is read with an empty default and then parsed. A missing or non-numeric
        // value makes parseInt throw NumberFormatException here.
        uid= Integer.parseInt(SharedPreferencesUtils.getParam(CreateMatterActivitys.this,"uid","").toString());

    }

    @Override
    public void initViews() {
        title=(FrameLayout)findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename=(TextView)findViewById(R.id.title_id);
        titlename.setText(modelName);
        titlename.setTextColor(getResources().getColor(R.color.white));
        back=(ImageView)findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        editNumber=(EditText)findViewById(R.id.editNumber);
        editparty=(EditText)findViewById(R.id.editparty);
        editorigin=(EditText)findViewById(R.id.editorigin);
        tvpeople=(TextView) findViewById(R.id.tvpeople);
        btn_save=(Button)findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_skaip=(Button) findViewById(R.id.btn_skaip);
        btn_skaip.setOnClickListener(this);
        tvpeople.setText("保全人："+ Contacts.userName);

    }

    @Override
    public void initData() {
        // Both objects must exist before any click reaches creatematter, which uses them.
        mSvProgressHUD=new SVProgressHUD(CreateMatterActivitys.this);
        createMatterPresenter=new CreateMatterPresenter(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The fields are read on every click, including back. creatematter reads them again
        // itself, so these assignments do not change the request.
        no=editNumber.getText().toString();
        name=editparty.getText().toString();
        address=editorigin.getText().toString();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_save) {
            creatematter();//创建新的案件
        } else if (id == R.id.btn_skaip) {
            // Save and skip take the same path, and both create the matter.
            creatematter();
        }
    }

    /**
     * 申办案件
     */
    private void creatematter() {
        // Each empty field is replaced by the placeholder 暂缺, so the request never carries an
        // empty number, party or origin. For example, a blank party field sends 暂缺 as name.
        if(editNumber.getText().toString().isEmpty()){
            no="暂缺";
        }else{
            no=editNumber.getText().toString();
        }
        if(editparty.getText().toString().isEmpty()){
            name="暂缺";
        }else{
            name=editparty.getText().toString();
        }
        if(editorigin.getText().toString().isEmpty()){
            address="暂缺";
        }else{
            address=editorigin.getText().toString();
        }
        mSvProgressHUD.showWithStatus("请求中");
        CreateMattersRequest request = new CreateMattersRequest(
                address,"",
                modelId,modelName,name,no,"",fmAppId,uid,
                null, Contacts.scode);
        createMatterPresenter.createMatter(request);
    }

    @Override
    public void createMatterSuccess(MattersResponse response) {
        mSvProgressHUD.dismiss();
        Intent it = new Intent(CreateMatterActivitys.this, ParticularsActivity.class);
        it.putExtra("modelName", modelName);
        // These extras carry the raw field text, not the placeholders, so a blank field arrives as
        // an empty string. Ids are turned into strings by concatenation; for example, modelId 7
        // becomes "7".
        it.putExtra("no", editNumber.getText().toString());
        it.putExtra("address", editorigin.getText().toString());
        it.putExtra("clerkUserName", Contacts.userName);
        it.putExtra("name", editparty.getText().toString());
        it.putExtra("customerModelId", modelId + "");
        it.putExtra("uid", uid + "");
        it.putExtra("forensicId", response.getForensicId() + "");
        it.putExtra("isLocal", true);
        startActivity(it);
        finish();
    }

    @Override
    public void createMatterFailure(Throwable throwable) {
        mSvProgressHUD.dismiss();
        // Only the HUD is dismissed, so the entered fields stay and another click sends the
        // request again.
        UIUtils.showErrorToast(CreateMatterActivitys.this,throwable);
    }
}
