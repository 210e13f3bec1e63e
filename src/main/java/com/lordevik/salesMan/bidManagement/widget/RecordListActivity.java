/*
 * Lists the principals of one case, identified by the ctpId extra, and leads the user to record a
 * video for each. Every onResume asks the presenter for the list. showPrincipalList then either
 * fills the adapter or, once every entry has record status "2", opens SureBidActivity and closes
 * this screen. Tapping a principal with cert type 1 first runs a face capture in MainActivity and
 * a face check through FacePresenter before the recorder opens; other principals go to the
 * recorder directly. mdata carries the tapped principal across these asynchronous steps.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.RecorderAdapter;
import com.lordevik.base.requestBean.PrincipalListRequest;
import com.lordevik.base.responseBean.PrincipalFull;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.salesMan.bidManagement.contract.PrincipalListContract;
import com.lordevik.salesMan.bidManagement.presenter.PrincipalListPresenter;
import com.lordevik.ui.acticity.MediaRecorderActivity;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecordListActivity extends SwipeBackActivity implements RecorderAdapter.OnItemClickListener, PrincipalListContract.View, FaceContract.View {
    @BindView(R.id.rv_record)
    RecyclerView recyclerView;
    /**
     * Case id taken from the launching intent, 0 if the extra is absent. It is sent in every list
     * request and passed on to SureBidActivity.
     */
    private int ctpId;

    private RecorderAdapter adapter;
    private LinearLayoutManager manager;

    private PrincipalListPresenter presenter;//策略实现

    /**
     * The principal tapped last. It is read again when the face image and the face-check answer
     * come back, so it must be set before either callback runs.
     */
    PrincipalFull.Data mdata;
    private FacePresenter facePresenter;//策略实现
    private SVProgressHUD mSVProgressHUD;//loading框
    int recordedCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_list_layout);
        ButterKnife.bind(this);
        init();
        mSVProgressHUD = new SVProgressHUD(this);
        presenter = new PrincipalListPresenter(this);
        facePresenter = new FacePresenter(this);
        // Read here, after the presenters are created and before onResume, which is the first
        // place that uses it.
        ctpId = getIntent().getIntExtra("ctpId", 0);
    }


    private void init() {
        recyclerView.setHasFixedSize(true);
        adapter = new RecorderAdapter(this);
        adapter.setOnItemClickListener(this);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requested on every resume, not once, so returning from the recorder or face capture
        // reloads the statuses and can trigger the move to the next screen.
        PrincipalListRequest request = new PrincipalListRequest(ctpId);
        presenter.getClientDetail(request);
    }

    @Override
    public void onItemClick(View view, PrincipalFull.Data data) {
        mdata = data;
        // Cert type 1 needs a face check first; any other value goes straight to recording.
        if (data.getCertType() == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type", "1");
            // onActivityResult matches request code 50 together with result code 20.
            startActivityForResult(intent, 50);
        } else {
            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mdata.getPrincipalId());
            intent.putExtra("principalName", mdata.getName());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 50 with result 20 and a non-null intent carries a face image; any other
        // outcome, such as a cancelled capture, does nothing.
        if (requestCode == 50 && resultCode == 20 && data != null) {
            String facepath = data.getExtras().getString("facePath");
            File file = new File(facepath);
            RequestBody fileBody = RetrofitMutiPartTool.toRequestBody(file);
            // The image is sent as the multipart part "biometricFile", under the file's own name,
            // along with the tapped principal's id.
            MultipartBody.Part biometricFile = MultipartBody.Part.createFormData("biometricFile", file.getName(), fileBody);
            mSVProgressHUD.showWithStatus("实名认证中...");
            facePresenter.faceAuth(biometricFile, mdata.getPrincipalId());
        }
    }

    @Override
    public void showPrincipalList(PrincipalFull response) {

        //全部主体录制完成才能跳转下一页
        recordedCount = 0;
        for (int i = 0; i < response.getData().size(); i++) {
            if ("2".equals(response.getData().get(i).getRecStatus())) {
                recordedCount++;
            }
        }

        // An empty list also passes this test (0 == 0) and moves on. Example: three principals
        // with statuses 2, 2 and 1 give recordedCount 2, so the list is shown instead.
        if (recordedCount == response.getData().size()) {
            Intent intent = new Intent(this, SureBidActivity.class);
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
            finish();
        } else {
            if (response.getData().size() > 0) {
                adapter.setData(response.getData());
            }
        }
    }

    @Override
    public void faceAuth(PrincipalRna principalRna) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // Codes "2" and "4" both count as a pass. Any other code, including null, shows the
        // failure toast and stays on the list.
        if ("2".equals(principalRna.getRncResultCode()) || "4".equals(principalRna.getRncResultCode())) {
            Toast.makeText(this, "个人实名认证成功", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mdata.getPrincipalId());
            intent.putExtra("principalName", mdata.getName());
            startActivity(intent);
        } else {
            Toast.makeText(this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A failed face-check request ends the same way as a refused check, once the loading box is
     * closed.
     */
    @Override
    public void faceFailure(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
    }
}
