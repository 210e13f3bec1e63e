/*
 * Lists the principals of one ctpId and sends each to a recording screen, moving on to
 * SureBidActivity once every entry's rec status is "2". onResume reloads the list through
 * PrincipalListPresenter, so coming back from a recording refreshes the statuses. An entry with
 * cert type 1 first passes a face check in MainActivity; the captured image is uploaded through
 * FacePresenter, and the recording screen opens only on rnc result code "2" or "4". Other cert
 * types go straight to MediaRecorderActivity. The tapped entry is held in mData and saved across
 * recreation, since the face result arrives later.
 */
package com.lordevik.salesMan.upVedio.widget;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.RecorderAdapter;
import com.lordevik.base.requestBean.PrincipalListRequest;
import com.lordevik.base.responseBean.PrincipalFull;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.ui.acticity.MediaRecorderActivity;
import com.lordevik.salesMan.bidManagement.contract.PrincipalListContract;
import com.lordevik.salesMan.bidManagement.presenter.PrincipalListPresenter;
import com.lordevik.salesMan.bidManagement.widget.SureBidActivity;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MediaRecordedActivity extends AppCompatActivity implements RecorderAdapter.OnItemClickListener,
        PrincipalListContract.View,FaceContract.View{

    @BindView(com.topca.lordevik.R.id.rv_infor)
    RecyclerView recyclerView;
    @BindView(R.id.message)
    TextView message_txt;
    private LinearLayoutManager manager;
    private RecorderAdapter adapter;
    private PrincipalListPresenter presenter;
    /**
     * Read from the launching Intent, 0 when absent; used for the list request and passed on to
     * each screen opened from here.
     */
    private int ctpId;
    private SVProgressHUD mSVProgressHUD;
    private FacePresenter facePresenter;
    /**
     * Principal last tapped in the list; faceAuth and onActivityResult read it after the face
     * check returns.
     */
    PrincipalFull.Data mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21, and the status bar color only takes effect
        // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(com.topca.lordevik.R.color.blue_text_color));
        }
        setContentView(com.topca.lordevik.R.layout.media_list_layout);
        // Binding must come after setContentView and before init, which uses recyclerView.
        ButterKnife.bind(this);
        init();
        mSVProgressHUD = new SVProgressHUD(this);

        presenter = new PrincipalListPresenter(this);
        facePresenter = new FacePresenter(this);
        // The principal chosen before the face check, if this screen was recreated meanwhile.
        if (savedInstanceState != null) mData = (PrincipalFull.Data) savedInstanceState.getSerializable("mData");
        ctpId = this.getIntent().getIntExtra("ctpId", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate too, so the list loads once at start and again
        // after each return from another screen.
        PrincipalListRequest request = new PrincipalListRequest(ctpId);
        presenter.getClientDetail(request);
    }

    private void init() {
        recyclerView.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        adapter = new RecorderAdapter(this);//创建数据适配器
        adapter.setOnItemClickListener(this);//设置监听
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    int recordedCount = 0;
    @Override
    public void showPrincipalList(PrincipalFull response) {
        // recordedCount is a field that keeps its value between calls, so it is reset before counting the
        // entries with rec status "2".
        recordedCount = 0;
        for (int i = 0; i < response.getData().size(); i++) {
            if ("2".equals(response.getData().get(i).getRecStatus())) {
                recordedCount ++;
            }
        }
        // An empty list gives recordedCount 0 == 0, so an empty response also opens SureBidActivity.
        if(recordedCount == response.getData().size())
        {
            Intent intent = new Intent(MediaRecordedActivity.this,SureBidActivity.class);
            intent.putExtra("ctpId",ctpId);
            startActivity(intent);
            // Finishing removes this screen, so going back from SureBidActivity does not return to
            // it.
            finish();
        }
        else if(response.getData().size()>0)
        {
            // Reached only when some entry is not yet recorded; the full list, recorded entries
            // included, is shown.
            adapter.setData(response.getData());
        }
    }

    @Override
    public void onItemClick(View view, PrincipalFull.Data data) {
        mData = data;
        // Request code 50 is what onActivityResult matches to start the face upload.
        if(data.getCertType() == 1){
            Intent intent = new Intent(MediaRecordedActivity.this,MainActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, 50);
        }else{
            Intent intent = new Intent(MediaRecordedActivity.this,MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            intent.putExtra("flag", true);
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, so a face result delivered after recreation still knows which
        // principal it belongs to.
        outState.putSerializable("mData", mData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored and the list stays as it is.
        if (requestCode == 50 && resultCode == 20) {
            if(data !=null){
                // The face check returns the captured image's path in the facePath extra.
                String facepath =  data.getExtras().getString("facePath");
                File file = new File(facepath);
                RequestBody requestBody = RetrofitMutiPartTool.toRequestBody(file);
                // The image goes in a form-data part named biometricFile under the file's own
                // name.
                MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("biometricFile", file.getName(), requestBody);
                // The progress HUD stays up until faceAuth or faceFailure dismisses it.
                mSVProgressHUD.showWithStatus("实名认证中...");//显示提交框
                facePresenter.faceAuth(bodyPart, mData.getPrincipalId());
            }
        }
    }

    @Override
    public void faceAuth(PrincipalRna principalRna) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // Only these two codes open the recording screen; any other value, null included, shows
        // the error toast.
        if("2".equals(principalRna.getRncResultCode()) || "4".equals(principalRna.getRncResultCode())){
            Intent intent = new Intent(MediaRecordedActivity.this,MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            intent.putExtra("flag", true);
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
        }else {
            Toast.makeText(this,"个人实名认证出错",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void faceFailure(Throwable throwable) {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this,"个人实名认证出错",Toast.LENGTH_LONG).show();
    }

}
