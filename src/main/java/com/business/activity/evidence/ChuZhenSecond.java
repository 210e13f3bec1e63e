/*
 * Second step of the notarization request: it loads the matter identified by forensicId, gathers
 * every evidence entry that has a file path, lets the user choose how many copies to order, and
 * after confirmation submits a ProofCreateRequest. Matter info arrives through GetMatterPresenter
 * into getMatterInfoResult, which fills evidences. The copy buttons keep account, the copy fee and
 * totalCost in step, setNotary reads those values to build the request, and a success opens
 * ChuZhenSuccess with the returned order number.
 */
package com.business.activity.evidence;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.contractApply.contract.GetMatterInfoContract;
import com.business.activity.contractApply.presenter.GetMatterPresenter;
import com.business.base.BaseActivity;
import com.business.base.request.Evidence;
import com.business.base.request.GetMatterInfoRequest;
import com.business.base.request.ProofCreateRequest;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.ProofCreateReponse;
import com.business.base.response.RoleInfo;
import com.business.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.business.view.SelfDialog;

import java.util.ArrayList;

public class ChuZhenSecond extends BaseActivity implements View.OnClickListener,ProofCreateContract.View,GetMatterInfoContract.View {

    ImageView back;
    FrameLayout title;
    TextView titlename;
    Button btn_sure;
    ImageView img_add;
    ImageView img_jian;
    TextView amount;
    TextView copy;
    TextView pay_accoutn;
    ProofCreateRequest proofrequest;
    String uid;
    /**
     * Number of extra copies; starts at 0 and changes only through the plus and minus buttons.
     */
    private long account = 0;
    /**
     * Always equals account * 20 + cost; it starts at 1000, the value for zero copies.
     */
    private long totalCost = 1000;
    private long cost = 1000;
    private ProofPresenter presenter;
    private String dept;
    private String matter;
    private String language;
    private String useState;
    private String purpose;
    long forensicId;
    private SelfDialog selfDialog;
    /**
     * Filled only by getMatterInfoResult. It stays empty if matter info fails or has no evidence
     * with a file path, which selects the shorter ProofCreateRequest constructor.
     */
    ArrayList<Evidence> evidences;
    private GetMatterPresenter getMatterPresenter;
    MattersInfoResponse mattersInfoResponse;
    private SVProgressHUD mSvProgressHUD;
    private String createtime;

    @Override
    public int getLayoutId() {
        return R.layout.second;
    }

    @Override
    public void initVariables() {
      createtime=getIntent().getStringExtra("createtime");
      mSvProgressHUD=new SVProgressHUD(this);
      presenter =new ProofPresenter(this);
      dept=getIntent().getExtras().getString("dept");
      matter=getIntent().getExtras().getString("matter");
      language=getIntent().getExtras().getString("language");
      useState=getIntent().getExtras().getString("useState");
      purpose=getIntent().getExtras().getString("purpose");
      // Throws NumberFormatException if forensicId is missing or not a whole number.
      forensicId=Long.parseLong(getIntent().getExtras().getString("forensicId"));
      // Falls back to "1" when no uid is stored.
      uid= SharedPreferencesUtils.getParam(this,"uid","1").toString();
      evidences=new ArrayList<>();
      getMatterPresenter = new GetMatterPresenter(this);
      selfDialog=new SelfDialog(this);
      // Dismissed by getMatterInfoResult or getMatterInfoError, whichever arrives.
      mSvProgressHUD.showWithStatus("请求中");
      // Converts through a string, so forensicId and uid must fit in an int; for example, a
      // forensicId of 3000000000 makes Integer.parseInt throw.
      GetMatterInfoRequest request =new GetMatterInfoRequest(Integer.parseInt(""+forensicId),Integer.parseInt(uid));
      getMatterPresenter.getMatterInfo(request);

    }

    @Override
    public void initViews() {
        title = (FrameLayout) findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = (TextView) findViewById(R.id.title_id);
        titlename.setText("保全证据公证");

        titlename.setTextColor(getResources().getColor(R.color.white));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        btn_sure= (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        img_add= (ImageView) findViewById(R.id.img_add);
        img_add.setImageResource(R.mipmap.ic_add_pay);
        img_add.setOnClickListener(this);
        img_jian= (ImageView) findViewById(R.id.img_jian);
        img_jian.setOnClickListener(this);
        amount=(TextView) findViewById(R.id.amount);
        copy=(TextView) findViewById(R.id.copy);
        pay_accoutn=(TextView) findViewById(R.id.pay_accoutn);
    }



    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.btn_sure) {
            dialag();
        } else if (i == R.id.img_jian) {
            // Only counts of 2 or more are lowered, so once the count has been raised it cannot be
            // reduced below 1.
            if (account <= 1) {
                Toast.makeText(this, "副本数不能小于1！", Toast.LENGTH_SHORT).show();
                return;
            }
            account -= 1;
            // Each copy costs 20: with account 3, the copy fee shows 60 and totalCost becomes 3 *
            // 20 + 1000 = 1060.
            copy.setText("" + account * 20);
            amount.setText("" + account);
            totalCost = account * 20 + cost;

            pay_accoutn.setText("" + totalCost);
        } else if (i == R.id.img_add) {
            // No upper limit is applied to the count.
            account += 1;
            amount.setText("" + account);
            copy.setText("" + account * 20);
            totalCost = account * 20 + cost;
            pay_accoutn.setText("" + totalCost);
        }
    }
    /**
     * Shows a confirmation dialog. Only the yes button goes on to setNotary; the no button just
     * closes it.
     */
    private void dialag() {
        selfDialog.setTitle("是否申请公证");
        selfDialog.setMessage("申请出证后，因公证需要，该证据不允许删除操作。");
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                setNotary();
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();

            }
        });
        selfDialog.show();
    }
    private void setNotary() {
        mSvProgressHUD.showWithStatus("正在出证...");
        // The copy fee is read back from the TextView rather than recomputed. Any decimal part is
        // cut at the last dot, so "60.0" becomes "60" before Long.parseLong.
        String str_copy = copy.getText().toString();
        Log.i("str_copy",str_copy);
        if (str_copy.contains(".")){
            str_copy=str_copy.substring(0,str_copy.lastIndexOf("."));
        }
        // Re-reads uid locally with the same "1" default instead of using the field.
        String uid= SharedPreferencesUtils.getParam(this,"uid","1").toString();
        // The evidence list is sent only when at least one entry was collected; otherwise the
        // constructor without evidences is used.
        if (evidences!=null&&evidences.size()>0){
             proofrequest =new ProofCreateRequest(Long.parseLong(str_copy),Math.round(account),dept,forensicId,
                     language,matter,cost,Long.parseLong(uid),purpose,Math.round(totalCost),useState,evidences);
         }else {
             proofrequest =new ProofCreateRequest(Long.parseLong(str_copy),Math.round(account),dept,forensicId,
                     language,matter,cost,Long.parseLong(uid),purpose,Math.round(totalCost),useState);
         }
         // The HUD shown above stays up until createProofSuccess or createProofFailure dismisses
         // it.
         presenter.createProof(proofrequest);
    }

    /**
     * Passes the returned order number to ChuZhenSuccess and finishes, so going back skips this
     * form.
     */
    @Override
    public void createProofSuccess(ProofCreateReponse response) {
        mSvProgressHUD.dismiss();
        String orderno=response.getOrderno();
        Intent intent=new Intent(ChuZhenSecond.this, ChuZhenSuccess.class);
        intent.putExtra("orderno",orderno);
        startActivity(intent);
        finish();
    }

    @Override
    public void createProofFailure(Throwable error) {
        mSvProgressHUD.dismiss();
        Toast.makeText(this, ErrorUtils.showError(error),Toast.LENGTH_LONG).show();
    }

    /**
     * Builds evidences from the matter's own evidence list, then from each role's evidence list,
     * keeping only entries with a file path and storing their id and symmetric key. Entries are
     * appended without checking for repeats. An exception stops the scan, and the entries gathered
     * so far are kept.
     */
    @Override
    public void getMatterInfoResult(MattersInfoResponse getMatterInfoResponse) {
        mSvProgressHUD.dismiss();
        this.mattersInfoResponse = getMatterInfoResponse;
        try {
            if (mattersInfoResponse.getMattersEvidence()!=null&&mattersInfoResponse.getMattersEvidence().size()>0){
                for (int i = 0; i <mattersInfoResponse.getMattersEvidence().size(); i++) {
                    if (mattersInfoResponse.getMattersEvidence().get(i).getEfFilepath()!=null){
                        Evidence evidence =new Evidence(mattersInfoResponse.getMattersEvidence().get(i).getId(),
                                mattersInfoResponse.getMattersEvidence().get(i).getEfSymmetricKey());
                        evidences.add(evidence);
                    }
                }
            }
            if (mattersInfoResponse.getRoleListViews()!=null&&mattersInfoResponse.getRoleListViews().size()>0){
                for (int i = 0; i <mattersInfoResponse.getRoleListViews().size(); i++) {
                    RoleInfo roleInfo=mattersInfoResponse.getRoleListViews().get(i);
                    if (roleInfo.getRoleEvidences()!=null&&roleInfo.getRoleEvidences().size()>0){
                        for (int j = 0; j <roleInfo.getRoleEvidences().size(); j++) {
                            if (roleInfo.getRoleEvidences().get(j).getEfFilepath()!=null){
                                Evidence evidence =new Evidence(roleInfo.getRoleEvidences().get(j).getId(),
                                        roleInfo.getRoleEvidences().get(j).getEfSymmetricKey());
                                evidences.add(evidence);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * On error, evidences stays empty, so a later submit sends the request without an evidence
     * list.
     */
    @Override
    public void getMatterInfoError(Throwable error) {
        mSvProgressHUD.dismiss();
        UIUtils.showErrorToast(this,error);
    }
}
