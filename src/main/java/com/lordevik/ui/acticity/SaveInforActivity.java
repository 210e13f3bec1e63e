/*
 * Submits a car loan application as soon as the screen is created, then lists the principals that
 * come back and starts identity checks for them. The request is built from intent extras, the uid
 * kept in preferences and the principal list held on BaseApplication. Tapping a principal with
 * certType 1 opens a liveness screen first, and its face image is uploaded through FacePresenter;
 * a passing result, or any other certType, opens MediaRecorderActivity. The order id and principal
 * count saved by contractApply are passed on as extras, so a principal should only be tapped after
 * that response has arrived.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.adapter.RecordAdapter;
import com.lordevik.base.requestBean.CarLoanApplyRequest;
import com.lordevik.base.responseBean.CarLoanApplyResponse;
import com.lordevik.base.responseBean.Principal;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.ui.contractview.CarLoanApplyContract;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.presenter.CarLoanApplyPresenter;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SaveInforActivity extends SwipeBackActivity implements View.OnClickListener, CarLoanApplyContract.View,
        RecordAdapter.OnItemClickListener,FaceContract.View {

    @BindView(R.id.new_client)
    RelativeLayout new_client_rl;
    @BindView(R.id.rv_infor)
    RecyclerView recyclerView;
    @BindView(R.id.message)
    TextView message_txt;
    private RecordAdapter adapter;
    private LinearLayoutManager manager;

    CarLoanApplyPresenter presenter;

    String contractNo;
    String trustee;
    String lender;
    String amount;
    private int trustee_id;
    long uid;
    List<Principal> principals = new ArrayList<>();
    private FacePresenter facePresenter;
    /**
     * Principal last tapped; onActivityResult and faceAuth read it, so onItemClick must set it
     * before a liveness result comes back.
     */
    private Principal mdata;
    /**
     * Order id from the apply response, sent as the ctpId extra; it stays 0 if contractApply never
     * runs.
     */
    private int id;
    /**
     * Number of principals in the apply response; when it is 1 the recorder intent carries
     * last=true, otherwise flag=true.
     */
    private int counts;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_infor);
        // Binding has to come before init(), which uses the bound RecyclerView and layout.
        ButterKnife.bind(this);
        init();
        mSVProgressHUD=new SVProgressHUD(this);
        // An empty stored uid makes Long.parseLong throw NumberFormatException, because the
        // default is an empty string.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        contractNo = getIntent().getStringExtra("contractNo");
        trustee = getIntent().getStringExtra("trustee");
        lender = getIntent().getStringExtra("lender");
        amount=getIntent().getStringExtra("amount");
        trustee_id = getIntent().getIntExtra("trusteeId",0);
        facePresenter = new FacePresenter(this);
        presenter = new CarLoanApplyPresenter(this);
        // The request holds the shared list object; contractApply later puts a new empty list into
        // the shared field rather than clearing this one.
        principals =BaseApplication.principalsList;
        CarLoanApplyRequest request = new CarLoanApplyRequest(amount, contractNo, lender, principals, trustee,
                trustee_id,uid);
        // The application is sent once per onCreate, and the answer arrives in contractApply or
        // applyFail.
        presenter.apply(request);
    }

    private void init() {
        recyclerView.setHasFixedSize(true);
        adapter = new RecordAdapter(SaveInforActivity.this);
        adapter.setOnItemClickListener(this);
        manager = new LinearLayoutManager(SaveInforActivity.this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        new_client_rl.setOnClickListener(this);
    }



    /**
     * Opens CarLoanApplyActivity without finishing this screen, so the back button returns here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_client:
                Intent intent = new Intent(SaveInforActivity.this, CarLoanApplyActivity.class);

                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * On failure the list stays empty and id and counts keep their defaults.
     */
    @Override
    public void applyFail(Throwable throwable) {
        Toast.makeText(this,"订单提交失败，请重试",Toast.LENGTH_LONG).show();
    }

    /**
     * Resets the shared principal list, records the order id and principal count, and fills the
     * bidno_save template with the order number.
     */
    @Override
    public void contractApply(CarLoanApplyResponse response) {
        id = response.getId();
        BaseApplication.principalsList=new ArrayList<>();
        counts = response.getPrincipals().size();
        message_txt.setText(String.format(getResources().getString(R.string.bidno_save), response.getOrderno()));
        // When no principals come back, the adapter is left as it was.
        if (response.getPrincipals().size() > 0) {
            adapter.setData(response.getPrincipals());
        }
    }

    @Override
    public void onItemClick(View view, Principal data) {
        mdata = data;
        // For certType 1 the liveness screen starts with request code 50, which onActivityResult
        // checks.
        if (data.getCertType() == 1) {
            Intent intent = new Intent(this, com.lordevik.liveness.ui.MainActivity.class);
            intent.putExtra("type","1");
            startActivityForResult(intent, 50);

        } else {
            Intent intent = new Intent(SaveInforActivity.this, MediaRecorderActivity.class);
            // For example, a response with 1 principal sends last=true, and one with 3 sends
            // flag=true.
            if (counts == 1) {
                intent.putExtra("last", true);
            } else {
                intent.putExtra("flag", true);
            }
            intent.putExtra("principalId", mdata.getPrincipalId());
            intent.putExtra("principalName", mdata.getName());
            intent.putExtra("ctpId", id);
            startActivity(intent);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 50 with result code 20 and non-null data is handled; any other result is
        // ignored and no progress HUD appears.
        if (requestCode == 50 && resultCode == 20 && data !=null) {
            mSVProgressHUD.showWithStatus("实名认证中...");
            String facepath = data.getExtras().getString("facePath");
            File file = new File(facepath);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file);
            // The image goes out in the multipart field biometricFile, under the file's own name.
            MultipartBody.Part biometricFile = MultipartBody.Part.createFormData("biometricFile", file.getName(), requestFile);
            facePresenter.faceAuth(biometricFile, mdata.getPrincipalId());
        }
    }

    /**
     * Closes the progress HUD whichever way the check goes.
     */
    @Override
    public void faceAuth(PrincipalRna principalRna) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // Only result codes "2" and "4" count as a pass; comparing against the literal means a
        // null code counts as a failure.
        if ("2".equals(principalRna.getRncResultCode()) || "4".equals(principalRna.getRncResultCode())){
            Toast.makeText(this,"个人实名认证成功",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(SaveInforActivity.this, MediaRecorderActivity.class);
            if (counts == 1) {
                intent.putExtra("last", true);
            } else {
                intent.putExtra("flag", true);
            }
            intent.putExtra("principalId", mdata.getPrincipalId());
            intent.putExtra("principalName", mdata.getName());
            intent.putExtra("ctpId", id);
            startActivity(intent);

        }else{
            Toast.makeText(this,"个人实名认证未通过",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A network or server error shows the same "not passed" message as a failed check.
     */
    @Override
    public void faceFailure(Throwable throwable) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this,"个人实名认证未通过",Toast.LENGTH_LONG).show();
    }
}
