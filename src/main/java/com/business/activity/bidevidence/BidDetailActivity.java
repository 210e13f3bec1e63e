/*
 * Shows the details of one application fetched by forensic id. initVariables reads forensicId and
 * uid as string extras, initViews builds the title bar and presenter, and initData shows a
 * progress HUD and sends both ids, parsed to int, through GetMatterPresenter. The success callback
 * fills the labels from three sources: the response, further intent extras (orderno, bidstatus),
 * and values kept in SharedPreferences under uname, certNo and mobile.
 */
package com.business.activity.bidevidence;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.contractApply.contract.GetMatterInfoContract;
import com.business.activity.contractApply.presenter.GetMatterPresenter;
import com.business.base.BaseActivity;
import com.business.base.request.GetMatterInfoRequest;
import com.business.base.response.MattersInfoResponse;
import com.business.utils.DateUtils;
import com.lordevik.utils.SharedPreferencesUtils;

public class BidDetailActivity extends BaseActivity implements View.OnClickListener, GetMatterInfoContract.View
{
    TextView Orderno;
    TextView envidence_type;
    TextView name;
    TextView id_card;
    TextView moblie;
    TextView evidence_name;
    TextView evidence_no;
    TextView evidence_fixtime;
    TextView bidstatus;
    ImageView back;
    TextView titlename;
    FrameLayout title;
    GetMatterPresenter getMatterPresenter;

    GetMatterInfoRequest getMatterInfoRequest;
    String forensicId;
    String uid;
    private SVProgressHUD mSVProgressHUD;

    @Override
    public int getLayoutId()
    {
        return R.layout.biddetail;
    }

    @Override
    public void initVariables()
    {
        // getExtras() must be non-null, and both ids are expected as String extras, not ints,
        // because initData parses them.
        forensicId = getIntent().getExtras().getString("forensicId");
        uid = getIntent().getExtras().getString("uid");
    }

    @Override
    public void initViews()
    {
        // The activity is passed as the contract view so the presenter can call
        // getMatterInfoResult or getMatterInfoError back on it.
        getMatterPresenter = new GetMatterPresenter(this);
        mSVProgressHUD = new SVProgressHUD(this);
        title = findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = findViewById(R.id.title_id);
        titlename.setText("申办详情");
        titlename.setTextColor(getResources().getColor(R.color.white));
        back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        Orderno = findViewById(R.id.Orderno);
        envidence_type = findViewById(R.id.envidence_type);
        name = findViewById(R.id.name);
        id_card = findViewById(R.id.id_card);
        moblie = findViewById(R.id.moblie);
        evidence_name = findViewById(R.id.evidence_name);
        evidence_no = findViewById(R.id.evidence_no);
        evidence_fixtime = findViewById(R.id.evidence_fixtime);
        bidstatus = findViewById(R.id.bidstatus);
    }

    @Override
    public void initData()
    {
        // The progress HUD shown here is dismissed in getMatterInfoResult or getMatterInfoError.
        mSVProgressHUD.showWithStatus("正在获取详情...");
        // Integer.parseInt turns an extra such as "42" into 42; a null or non-numeric extra throws
        // NumberFormatException before any request is sent.
        getMatterInfoRequest = new GetMatterInfoRequest(Integer.parseInt(forensicId), Integer.parseInt(uid));
        getMatterPresenter.getMatterInfo(getMatterInfoRequest);
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.back)
        {
            finish();
        }
    }

    @Override
    public void getMatterInfoResult(MattersInfoResponse response)
    {
        mSVProgressHUD.dismiss();
        // The order number and, at the end, the status text come from the launching intent rather
        // than the response; the status is shown as passed, with no label.
        Orderno.setText("申办单号：" + getIntent().getExtras().getString("orderno"));
        envidence_type.setText("公证用途：" + response.getProofs().getPurpose());
        // Applicant name, ID number and phone are read from stored preferences, not from the
        // response.
        name.setText("申办人姓名：" + SharedPreferencesUtils.getParam(BidDetailActivity.this, "uname", "").toString());
        id_card.setText("申办人身份证号：" + SharedPreferencesUtils.getParam(BidDetailActivity.this, "certNo", "").toString());
        moblie.setText("手机号：" + SharedPreferencesUtils.getParam(BidDetailActivity.this, "mobile", "").toString());
        evidence_name.setText("证据名称：" + response.getName());
        // Both evidence fields use the first entry of getMattersEvidence(), so that list must be
        // non-empty. The number label shows that entry's name, and the fix time is a timestamp
        // formatted by DateUtils.stampToDate.
        evidence_no.setText("证据编号：" + response.getMattersEvidence().get(0).getName());
        evidence_fixtime.setText("证据固定时间：" + DateUtils.stampToDate(response.getMattersEvidence().get(0).getFixtime()));
        bidstatus.setText(getIntent().getExtras().getString("bidstatus"));

    }

    @Override
    public void getMatterInfoError(Throwable throwable)
    {
        // Only a generic toast is shown; the throwable's message is not used.
        mSVProgressHUD.dismiss();
        Toast.makeText(BidDetailActivity.this, "获取详情失败", Toast.LENGTH_SHORT).show();
    }
}
