/*
 * Shows one car-loan proof record and lets the user record, review and submit proof for each
 * principal on it. onCreate sets up the principal list and the buttons, then asks
 * CarLoanProofDetailPresenter for the record by id; onResume asks again, and showProofDetail fills
 * the header, the list and the submit button. Tapping a principal either starts a recording or
 * downloads the existing one on a worker thread, with downhandler showing progress and opening the
 * file on the UI thread. For cert type 1 the recording screen is reached only through a face
 * check: MainActivity, then onActivityResult, then FacePresenter, then faceAuth. The contract
 * fields cached by showProofDetail are what the add-client, edit and submit actions send, so they
 * are null or 0 until the first response arrives.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import com.lordevik.base.responseBean.RecordFile;
import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.salesMan.bidManagement.contract.CarLoanProofDetailContract;
import com.lordevik.salesMan.bidManagement.presenter.CarLoanProofDetailPresenter;
import com.lordevik.ui.acticity.AddClientActivity;
import com.lordevik.ui.acticity.MediaRecorderActivity;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.contractview.FinishCarLoanContract;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.ui.presenter.FinishCarLoanPresenter;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarLoanProofDetailActivity extends SwipeBackActivity implements CarLoanProofDetailContract.View,BidDetailAdapter.OnRecordClickListener,FaceContract.View,FinishCarLoanContract.View {

    @BindView(R.id.car_loan_contract_number)
    TextView car_loan_contract_number_txt;
    @BindView(R.id.lender_name)
    TextView lender_name_txt;
    @BindView(R.id.contract_money)
    TextView contract_money_txt;
    @BindView(R.id.client_rv)
    RecyclerView client_rv;
    @BindView(R.id.new_client)
    RelativeLayout new_client_ly;
    @BindView(R.id.edit)
    TextView edit_txt;
    @BindView(R.id.trustee_name)
    TextView trustee_name;
    @BindView(R.id.trustee)
    RelativeLayout trustee_rl;
    @BindView(R.id.sure)
    Button sure;
    private CarLoanProofDetailPresenter presenter;
    private BidDetailAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Record id from the "id" extra, default 0; every detail request uses it, and the add-client
     * screen gets it as a long.
     */
    int id;
    String contractNo,lender,amount;//合同编号、出借人、合同金额
    /**
     * Id taken from the latest response; the submit and edit actions use it, not the intent id.
     */
    int ctpId;
    /**
     * Set once any principal has the 借款人 identity; nothing here sets it back to false, so it stays
     * true for this activity's life.
     */
    private boolean has;
    private SVProgressHUD mSVProgressHUD;
    private int trustee_id;
    String downloadUrl;
    String filename_path;
    private FinishCarLoanPresenter finishCarLoanPresenter;
    int roleCode;
    /**
     * The "type" extra, which decides in showProofDetail whether the submit button is shown.
     */
    private String Resulttype;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bid_detail_layout);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        finishCarLoanPresenter = new FinishCarLoanPresenter(this);
        // Role read from shared preferences, default 0; role 1 hides both the edit link and the
        // add-client row.
        roleCode = (int) SharedPreferencesUtils.getParam(CarLoanProofDetailActivity.this, "roleCode", 0);
        if(roleCode == 1){
            edit_txt.setVisibility(View.GONE);
            new_client_ly.setVisibility(View.GONE);
        }
        presenter = new CarLoanProofDetailPresenter(this);
        facePresenter = new FacePresenter(this);
        client_rv.setHasFixedSize(true);
        adapter = new BidDetailAdapter(this);
        adapter.setOnRecordClickListener(this);
        manager = new LinearLayoutManager(this);
        client_rv.setLayoutManager(manager);
        client_rv.setAdapter(adapter);
        id = getIntent().getIntExtra("id",0);
        Resulttype =  getIntent().getStringExtra("type");
        CarLoanProofDetailRequest request = new CarLoanProofDetailRequest(id);
        // onResume also sends this request, so a fresh start sends two detail requests back to
        // back.
        presenter.getProofDetail(request);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ctpId is still 0 if the user taps before the first detail response has arrived.
                FinishCarLoanRequest request = new FinishCarLoanRequest(ctpId);
                finishCarLoanPresenter.submit(request);
            }
        });
        //新增客户跳转
        new_client_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarLoanProofDetailActivity.this,AddClientActivity.class);
                // The intent id goes out as a long under the key "ctpId", while the edit screen
                // gets the response id as an int.
                intent.putExtra("ctpId",(long)id);
                intent.putExtra("contractNo",contractNo);
                intent.putExtra("amount",amount);
                intent.putExtra("lender",lender);
                intent.putExtra("trustee",trustee);
                intent.putExtra("sethas",has);
                intent.putExtra("trusteeId",trustee_id);
                startActivity(intent);
            }
        });
        edit_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarLoanProofDetailActivity.this,EditDetailActivity.class);
                intent.putExtra("contractNo",contractNo);
                intent.putExtra("lender",lender);
                intent.putExtra("amount",amount);
                intent.putExtra("ctpId",ctpId);
                startActivity(intent);

            }
        });
        // Tapping the trustee row does nothing.
        trustee_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        CarLoanProofDetailRequest request = new CarLoanProofDetailRequest(id);
        presenter.getProofDetail(request);
    }

    /**
     * Trustee name from the latest response, forwarded to the add-client screen.
     */
    String trustee;
    @Override
    public void showProofDetail(BidDetailResponse response) {

        // over stays true only if no principal has recStatus "1"; for example, statuses "2","2"
        // keep it true, while "2","1" make it false.
        boolean over = true;
        for (int i = 0; i < response.getPrincipals().size(); i++) {
            if("借款人".equals(response.getPrincipals().get(i).getIdentity())){
                has = true;
            }

            if("1".equals(response.getPrincipals().get(i).getRecStatus())){
                over = false ;
            }
        }

        // Type "2" always shows submit, type "1" shows it only when over is true, and any other
        // value, including a missing extra, hides it.
        if("2".equals(Resulttype)){
            sure.setVisibility(View.VISIBLE);
        }else if("1".equals(Resulttype)){
            if(over){
                sure.setVisibility(View.VISIBLE);
            }else {
                sure.setVisibility(View.GONE);
            }
        }else {
            sure.setVisibility(View.GONE);

        }




        contractNo = response.getContractNo();
        lender = response.getLender();
        amount = response.getAmount();
        ctpId = response.getId();
        trustee = response.getTrustee();
        trustee_id = response.getTrusteeId();
        car_loan_contract_number_txt.setText(contractNo);
        lender_name_txt.setText(lender);
        contract_money_txt.setText(amount);
        trustee_name.setText(response.getTrustee());
        // An empty principal list leaves the adapter with whatever data it held before.
        if(response.getPrincipals().size()>0){
            adapter.setData(response.getPrincipals(),response.getId());
        }

    }

    /**
     * Request errors are ignored, so the screen keeps its previous values.
     */
    @Override
    public void fail(Throwable throwable) {

    }
    /**
     * Principal last tapped; onActivityResult and faceAuth read it after the face screen returns.
     */
    private Principal mData;
    @Override
    public void onRecordClick(View view, Principal data) {
        //这块完成了跳转录制
        mData = data;
        // Cert type 1 needs a face check before recording, while other types go straight to
        // MediaRecorderActivity; recStatus "1" records, and any other status plays back the first
        // record file.
        if(data.getCertType() == 1){
            if(data.getRecStatus().equals("1")) {
                Intent intent = new Intent(CarLoanProofDetailActivity.this, MainActivity.class);
                intent.putExtra("type","1");
                startActivityForResult(intent,50);
            }else{
                // URL is IMG_HOST plus the first file's path; the name is the text after the last
                // '/' (char 47), so "x/y/a.mp4" gives "a.mp4". The record file list must hold at
                // least one entry.
                downloadUrl = Constants.IMG_HOST + data.getRecordfiles().get(0).getFilepath();
                int point = data.getRecordfiles().get(0).getFilepath().lastIndexOf(47);
                filename_path = data.getRecordfiles().get(0).getFilepath().substring(point+1);
                startDownload();
            }
        }else{
            if(data.getRecStatus().equals("1")){
                Intent intent = new Intent(CarLoanProofDetailActivity.this, MediaRecorderActivity.class);
                intent.putExtra("principalId", data.getPrincipalId());
                intent.putExtra("principalName", data.getName());
                startActivity(intent);
            }else{
                downloadUrl = Constants.IMG_HOST + data.getRecordfiles().get(0).getFilepath();
                int point = data.getRecordfiles().get(0).getFilepath().lastIndexOf(47);
                filename_path = data.getRecordfiles().get(0).getFilepath().substring(point+1);
                startDownload();
            }
        }
    }

    /**
     * The URL and name are copied into finals before the thread starts, so a later tap that
     * changes the fields cannot change this download.
     */
    private void startDownload() {
        final String url = downloadUrl;
        final String name = filename_path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, name);
            }
        }).start();
    }

    /**
     * Created on the UI thread, so messages sent from the download thread are handled there: 2
     * shows the progress HUD, 1 hides it and opens the file as video, and 3 hides it and shows a
     * failure toast.
     */
    public Handler downhandler =new Handler(){
        public void handleMessage(Message msg) {

            if(!Thread.currentThread().isInterrupted()){
                switch (msg.what) {
                    case 1:
                        if(mSVProgressHUD.isShowing()){
                            mSVProgressHUD.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // msg.obj holds the absolute local path, which is turned into a file URI
                        // for the viewer.
                        Uri uri = Uri.parse("file://" + msg.obj);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                        break;
                    case 2:
                        mSVProgressHUD.showWithStatus("正在下载...");
                        break;
                    // 3 means the download failed.
                    case 3:
                        if(mSVProgressHUD.isShowing()){
                            mSVProgressHUD.dismiss();
                        }
                        Toast.makeText(CarLoanProofDetailActivity.this,"下载失败",Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    };

    /**
     * Saves the file under the external storage "topca" folder with the given name, then posts
     * message 1. On any exception the stack trace is printed and message 3 is sent instead.
     */
    private  void download(String downloadUrl,String filename_path) {
        // Message 2 is sent before any network work, so the HUD appears while the connection is
        // opening.
        Message message2 = new Message();
        message2.what = 2;
        downhandler.sendMessage(message2);
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(downloadUrl);
            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            // Asking for identity encoding means the stream holds the raw file bytes.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            is = conn.getInputStream();
            conn.getContentLength();//根据响应获取文件大小
            // Files go into a topca folder under the external storage root, and the folder is
            // created if it is absent.
            String filepath = Environment.getExternalStorageDirectory()+"/topca/";
            File file = new File(filepath);
            if(!file.exists()){
                file.mkdir();
            }
            // Passed to downhandler with message 1.
            String filename = filepath + filename_path;
            File file1 = new File(filename);
            // A file left from an earlier download of the same name is deleted before writing.
            if (file1.exists()) {
                file1.delete();
            }
            byte[]  bs = new byte[1024];//缓冲区
            int len;//写入文件
            os = new FileOutputStream(filename);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            os.close();
            is.close();
            os.close();
            is.close();
            // Message 1 is sent only after the whole body has been written, so the viewer never
            // opens a partial file.
            Message message = new Message();
            message.what = 1;
            message.obj = filename;
            downhandler.sendMessage(message);
        }catch (Exception e){
            e.printStackTrace();
            Message message3 = new Message();
            message3.what = 3;
            downhandler.sendMessage(message3);
        }finally {
            // These closes run on both paths, after success and after failure.
            try { if (os != null) os.close(); } catch (Exception ignored) {}
            try { if (is != null) is.close(); } catch (Exception ignored) {}
        }
    }
    /**
     * Sends the face image for checking; its result comes back in faceAuth or faceFailure.
     */
    private FacePresenter facePresenter;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 50 with result 20 and non-null data goes on; the face screen passes the
        // image path in the "facePath" extra.
        if(requestCode == 50 && resultCode ==  20) {
            if(data != null) {
                String facepath = data.getExtras().getString("facePath");
                File file = new File(facepath);
                RequestBody requestBody = RetrofitMutiPartTool.toRequestBody(file);
                // Uploaded as multipart part "biometricFile" with the file's own name, tied to the
                // tapped principal's id.
                MultipartBody.Part biometricFile = MultipartBody.Part.createFormData("biometricFile", file.getName(), requestBody);
                facePresenter.faceAuth(biometricFile,mData.getPrincipalId());
            }
        }
    }

    @Override
    public void faceAuth(PrincipalRna response) {
        if ("2".equals(response.getRncResultCode()) || "4".equals(response.getRncResultCode())){//人脸认证通过,进入录制页面
            // Same recording screen and extras as the direct path in onRecordClick, but for mData.
            Intent intent = new Intent(CarLoanProofDetailActivity.this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            startActivity(intent);
        }else{//人脸认证不通过
            Toast.makeText(CarLoanProofDetailActivity.this,"个人实名认证未通过",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void faceFailure(Throwable e) {
        // A request error gets the same message as a failed face check.
        Toast.makeText(CarLoanProofDetailActivity.this,"个人实名认证未通过",Toast.LENGTH_LONG).show();
    }

    @Override
    public void submitSuccess(FinishCarLoanResponse response) {
        // Nothing is refreshed after success; the list updates only on the next onResume.
        Toast.makeText(CarLoanProofDetailActivity.this,"提交成功",Toast.LENGTH_LONG).show();
    }

    @Override
    public void submitFailure(Throwable throwable) {
        Toast.makeText(CarLoanProofDetailActivity.this,"提交失败",Toast.LENGTH_LONG).show();
    }
}
