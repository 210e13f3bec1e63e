/*
 * Lists the principals of one ctpId with their recording status and reloads the list on every
 * resume. Once every principal counts as recorded, it moves on to SureBidActivity and closes
 * itself. Tapping a principal with certType 1 first runs a face capture, uploads the captured
 * image for face authentication and opens the recorder only if the result code is accepted; other
 * principals go straight to the recorder. mData holds the tapped principal across this round trip
 * and is saved with the instance state.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.RecorderAdapter;
import com.lordevik.base.requestBean.PrincipalListRequest;
import com.lordevik.base.responseBean.PrincipalFull;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.salesMan.bidManagement.contract.PrincipalListContract;
import com.lordevik.salesMan.bidManagement.presenter.PrincipalListPresenter;
import com.lordevik.salesMan.bidManagement.widget.SureBidActivity;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description:显示委托人录音列表
 */
public class MediaRecordedActivity extends SwipeBackActivity implements RecorderAdapter.OnItemClickListener
,PrincipalListContract.View,FaceContract.View{
    @BindView(R.id.rv_infor)
    RecyclerView recyclerView;
    @BindView(R.id.message)
    TextView message_txt;

    private RecorderAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Read from the intent in onCreate, defaulting to 0, and passed to every request and next
     * screen.
     */
    private int ctpId;
    private PrincipalListPresenter presenter;
    /**
     * Reset and recounted on each list load, so reloads on resume do not add to the old count.
     */
    int recordedCount = 0;
    private FacePresenter facePresenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Set on tap and read again when the face result and the authentication answer arrive.
     */
    PrincipalFull.Data mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_list_layout);
        ButterKnife.bind(this);
        init();
        mSVProgressHUD = new SVProgressHUD(this);
        presenter = new PrincipalListPresenter(this);
        facePresenter = new FacePresenter(this);
        // The principal chosen before the face check, if this screen was recreated meanwhile.
        if (savedInstanceState != null) mData = (PrincipalFull.Data) savedInstanceState.getSerializable("mData");
        ctpId = getIntent().getIntExtra("ctpId", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrincipalListRequest request = new PrincipalListRequest(ctpId);
        presenter.getClientDetail(request);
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
    public void showPrincipalList(PrincipalFull response) {
        // count recorded principals afresh for each loaded list
        recordedCount = 0;
        int i;
        // Counts entries whose recStatus is the string "2"; any other value, including null, is
        // not counted.
        for (i=0; i<response.getData().size(); i++){
            if ("2".equals(response.getData().get(i).getRecStatus())){
                recordedCount++;
            }
        }

        // An empty list also satisfies this (0 == 0) and goes to SureBidActivity. With 3
        // principals of which 2 are counted, 2 != 3 and the adapter shows all three.
        if (recordedCount == response.getData().size()){
            Intent intent =  new Intent(this, SureBidActivity.class);
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
            finish();
        }else if (response.getData().size() > 0){
            adapter.setData(response.getData());
        }

    }

    @Override
    public void onItemClick(View view, PrincipalFull.Data data) {
        // Stored before either launch so the later callbacks know which principal they belong to.
        mData = data;
        if (data.getCertType() == 1){
            Intent intent = new Intent(this, com.lordevik.liveness.ui.MainActivity.class);
            intent.putExtra("type", "1");
            // Request code 50 is the one onActivityResult checks for.
            startActivityForResult(intent,50);
        }else {
            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            // Same extras as in faceAuth; both launches of MediaRecorderActivity must stay in
            // step.
            intent.putExtra("flag", true);
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the tapped principal if the activity is destroyed while the face capture runs;
        // onCreate reads it back.
        outState.putSerializable("mData", mData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 50 with result code 20 and a non-null intent leads to an upload; any other
        // result is ignored without a message.
        if (requestCode == 50 && resultCode == 20 && data!=null){
            String facepath = data.getExtras().getString("facePath");
            File mFaceFile = new File(facepath);
            RequestBody requestBody1 = RetrofitMutiPartTool.toRequestBody(mFaceFile);
            // The image is sent as the multipart part "biometricFile", keeping the captured file's
            // name.
            MultipartBody.Part biometricFile = MultipartBody.Part.createFormData("biometricFile",
                    mFaceFile.getName(), requestBody1);
            // The progress indicator stays up until faceAuth or faceFailure dismisses it.
            mSVProgressHUD.showWithStatus("实名认证中...");
            facePresenter.faceAuth(biometricFile,mData.getPrincipalId());
        }
    }

    @Override
    public void faceAuth(PrincipalRna principalRna) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        // Result codes "2" and "4" both open the recorder; every other code, including null, only
        // shows the error toast.
        if ("2".equals(principalRna.getRncResultCode()) || "4".equals(principalRna.getRncResultCode())){
            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            intent.putExtra("flag", true);
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
        }
        else {
            Toast.makeText(this,"个人实名认证出错",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void faceFailure(Throwable e) {
        // Dismissed only if still showing, since the indicator may already be gone.
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        Toast.makeText(this,"个人实名认证出错",Toast.LENGTH_LONG).show();
    }
}
