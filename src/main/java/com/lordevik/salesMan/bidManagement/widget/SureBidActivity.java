/*
 * Shows one car-loan case: its contract number, lender, amount and trustee, plus its principals.
 * The user can record or review each principal's video and then submit the case. The detail is
 * requested in onCreate with the ctpId extra and again on every onRestart; showProofDetail fills
 * the texts, hands the principals to the adapter and recomputes finish. Tapping a principal whose
 * record status is "1" starts recording, after a face capture and check for cert type 1; any other
 * status plays the stored video. The submit button sends FinishCarLoanRequest only while finish is
 * true.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.Constants;
import com.lordevik.base.adapter.BidDetailAdapter;
import com.lordevik.base.requestBean.CarLoanProofDetailRequest;
import com.lordevik.base.requestBean.FinishCarLoanRequest;
import com.lordevik.base.responseBean.BidDetailResponse;
import com.lordevik.base.responseBean.FinishCarLoanResponse;
import com.lordevik.base.responseBean.Principal;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.salesMan.bidManagement.contract.CarLoanProofDetailContract;
import com.lordevik.salesMan.bidManagement.presenter.CarLoanProofDetailPresenter;
import com.lordevik.ui.acticity.MediaRecorderActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.contractview.FinishCarLoanContract;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.ui.presenter.FinishCarLoanPresenter;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SureBidActivity extends SwipeBackActivity implements CarLoanProofDetailContract.View, FinishCarLoanContract.View, BidDetailAdapter.OnRecordClickListener, FaceContract.View {
    /**
     * Copied from the latest detail response. amount must be non-null there, because it is shown
     * through toString.
     */
    String contractNo, lender, amount;
    /**
     * Case id taken from the detail response, not the intent, and used for submit and for the
     * recorder. It stays 0 until the first response arrives.
     */
    int ctpId;
    @BindView(R.id.client_rv)
    RecyclerView client_rv;
    private BidDetailAdapter adapter;
    private LinearLayoutManager manager;
    private CarLoanProofDetailPresenter presenter;
    private FinishCarLoanPresenter finishCarLoanPresenter;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.car_loan_contract_number)
    TextView car_loan_contract_number_txt;
    @BindView(R.id.lender_name)
    TextView lender_name_txt;
    @BindView(R.id.contract_money)
    TextView contract_money_txt;
    @BindView(R.id.edit)
    TextView edit_txt;

    @BindView(R.id.trustee_name)
    TextView trustee_name;

    @BindView(R.id.trustee)
    RelativeLayout trustee_rl;


    /**
     * Case id from the launching intent, 0 if absent. It is used only to request the detail, on
     * create and on each restart.
     */
    int id;
    /**
     * Starts false and is set from each detail response. A tap on submit before the detail arrives
     * is therefore refused.
     */
    private boolean finish = false;//是否有录音未完成。true：都没有未完成的、false：有为完成的


    private SVProgressHUD mSVProgressHUD;//loading框
    /**
     * Must be set before onActivityResult or faceAuth run, since both read it.
     */
    private Principal mData;//当前点击的主体信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bid_sure_layout);
        ButterKnife.bind(this);

        mSVProgressHUD = new SVProgressHUD(this);
        presenter = new CarLoanProofDetailPresenter(this);
        finishCarLoanPresenter = new FinishCarLoanPresenter(this);
        facePresenter = new FacePresenter(this);

        client_rv.setHasFixedSize(true);
        adapter = new BidDetailAdapter(this);
        adapter.setOnRecordClickListener(this);
        manager = new LinearLayoutManager(this);
        // The listener reads finish at tap time, so each tap sees whatever value the newest detail
        // response left.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finish) {
                    mSVProgressHUD.showWithStatus("提交中...");
                    FinishCarLoanRequest request = new FinishCarLoanRequest(ctpId);
                    // The loading box stays up until submitSuccess or submitFailure dismisses it.
                    finishCarLoanPresenter.submit(request);
                } else {
                    Toast.makeText(SureBidActivity.this, "委托人视频没有录制，不能提交", Toast.LENGTH_LONG).show();
                }
            }
        });
        client_rv.setLayoutManager(manager);
        client_rv.setAdapter(adapter);
        id = getIntent().getIntExtra("ctpId", 0);

        CarLoanProofDetailRequest request = new CarLoanProofDetailRequest(id);
        presenter.getProofDetail(request);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetching again on restart picks up statuses that changed while the recorder, face
        // capture or video player was in front. This is what lets finish become true.
        presenter.getProofDetail(new CarLoanProofDetailRequest(id));
    }


    @Override
    public void showProofDetail(BidDetailResponse response) {
        contractNo = response.getContractNo();
        lender = response.getLender();
        amount = response.getAmount();
        ctpId = response.getId();
        car_loan_contract_number_txt.setText(contractNo);
        lender_name_txt.setText(lender);
        contract_money_txt.setText(amount.toString());
        trustee_name.setText(response.getTrustee());

        // finish starts true, and any principal with status "1" turns it false. Example: statuses
        // 2, 1, 2 give false and submit is refused; statuses 2, 2 give true. With no principals
        // the loop is skipped, finish stays true and the adapter keeps its earlier rows.
        finish = true;
        if (response.getPrincipals().size() > 0) {
            for (int i = 0; i < response.getPrincipals().size(); i++) {
                if ("1".equals(response.getPrincipals().get(i).getRecStatus())) {
                    finish = false;
                }
            }
            adapter.setData(response.getPrincipals(), response.getId());
        }
    }

    @Override
    public void fail(Throwable throwable) {
        Toast.makeText(this, "订单详情获取失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void submitSuccess(FinishCarLoanResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, "提交订单成功", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, RestructureMainActivity.class);
        // This activity is not finished here, so it stays on the back stack under the main screen.
        startActivity(intent);

    }

    @Override
    public void submitFailure(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, "提交订单失败,检查信息是否完全录入", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onRecordClick(View view, Principal data) {
        mData = data;

        // Status "1" means not yet recorded. Individuals go through face capture (request 50)
        // first, while other types open the recorder at once with the case id; any other status
        // plays the saved video.
        if (data.getCertType() == 1) {//判断是否是企业：是1个人 2企业
            if (data.getRecStatus().equals("1")) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 50);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String type = "video/* ";
                // The video URL is IMG_HOST followed by the principal's stored path, and the
                // intent asks the system for an app that handles that video type.
                Uri uri = Uri.parse(Constants.IMG_HOST + data.getVedioPath());
                intent.setDataAndType(uri, type);
                startActivity(intent);
            }
        } else {
            if (data.getRecStatus().equals("1")) {
                Intent intent = new Intent(this, MediaRecorderActivity.class);
                intent.putExtra("principalId", mData.getPrincipalId());
                intent.putExtra("principalName", mData.getName());
                intent.putExtra("ctpId", ctpId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String type = "video/* ";
                Uri uri = Uri.parse(Constants.IMG_HOST + data.getVedioPath());
                intent.setDataAndType(uri, type);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 50 with result 20 and a non-null intent carries the face image. Unlike the
        // submit path, no loading box is shown while the check runs.
        if (requestCode == 50 && resultCode == 20 && data != null) {
            String facepath = data.getExtras().getString("facePath");
            File file = new File(facepath);
            RequestBody fileBody = RetrofitMutiPartTool.toRequestBody(file);
            MultipartBody.Part biometricFile = MultipartBody.Part.createFormData("biometricFile", file.getName(), fileBody);
            facePresenter.faceAuth(biometricFile, mData.getPrincipalId());
        }
    }

    @Override
    public void faceAuth(PrincipalRna principalRna) {
        // Codes "2" and "4" count as a pass and open the recorder for mData with the case id; any
        // other code only shows the failure toast.
        if ("2".equals(principalRna.getRncResultCode()) || "4".equals(principalRna.getRncResultCode())) {
            Toast.makeText(this, "个人实名认证成功", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
        } else {
            Toast.makeText(this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Declared here but assigned in onCreate; a field's position in the class does not change when
     * it is set.
     */
    private FacePresenter facePresenter;//策略实现
    @Override
    public void faceFailure(Throwable throwable) {
        // A failed face-check request ends the same way as a refused check, and the user can tap
        // the principal again.
        Toast.makeText(this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
    }
}
