/*
 * Fetches the real-name certification record for one forensic id and shows its outcome, identity
 * fields and three images. initVariables reads the id and creates the HUD and presenter, and
 * initData shows the HUD and issues the request. The presenter then calls back getResult or
 * getFailure, each of which dismisses the HUD first.
 */
package com.business.activity.certifiCation;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.R;
import com.business.base.BaseActivity;
import com.business.base.SeverConfig;
import com.business.base.request.PartiesRNCInfoRequest;
import com.business.base.response.PartiesRNCInfoResponse;
import com.business.utils.ErrorUtils;

public class CertifiCationActivity extends BaseActivity implements CertifiCationContract.View {
    private TextView tv_anth_result;
    private TextView tv_info;
    private ImageView im_biolInfoUri;
    private ImageView im_certUri1;
    private ImageView im_certUri2;
    private CertifiCationPresenter presenter;
    private SVProgressHUD mSvProgressHUD;
    private int forensicId;

    @Override
    public int getLayoutId() {
        return R.layout.certification_layou;
    }

    @Override
    public void initVariables() {
        // Read as an int extra with default 0, so a missing extra sends a request for id 0.
        forensicId = getIntent().getIntExtra("forensicId", 0);
        mSvProgressHUD = new SVProgressHUD(this);
        presenter = new CertifiCationPresenter(this);
    }

    @Override
    public void initViews() {
        tv_anth_result = findViewById(R.id.tv_anth_result);
        tv_info = findViewById(R.id.tv_info);
        im_biolInfoUri = findViewById(R.id.im_biolInfoUri);
        im_certUri1 = findViewById(R.id.im_certUri1);
        im_certUri2 = findViewById(R.id.im_certUri2);

    }

    @Override
    public void initData() {
        mSvProgressHUD.showWithStatus("获取认证信息...");
        presenter.getCertificate(new PartiesRNCInfoRequest(forensicId));
    }

    @Override
    public void getResult(PartiesRNCInfoResponse response) {
        // The isShowing check makes dismissal harmless when the HUD is already gone.
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        // A null response only clears the HUD and leaves every view as laid out.
        if (response != null) {
            // frResult "2" shows the success text and "3" the failure text; any other value leaves
            // tv_anth_result unchanged.
            if ("2".equals(response.getFrResult())) {
                tv_anth_result.setText("认证成功");
            } else if ("3".equals(response.getFrResult())) {
                tv_anth_result.setText("认证失败");
            }
            // Each field goes on its own line, the last without a trailing newline; a null field
            // is concatenated as the text "null".
            String info = "";
            info += "姓名:" + response.getName() + "\n";
            info += "性别:" + response.getGender() + "\n";
            info += "民族:" + response.getNationality() + "\n";
            info += "出生日期:" + response.getBirthday() + "\n";
            info += "住址:" + response.getCertAddress() + "\n";
            info += "公民身份证号码:" + response.getCertNo() + "\n";
            info += "发证机关:" + response.getIssuingAuthority() + "\n";
            info += "有效期限:" + response.getValidity();
            tv_info.setText(info);
            // Each image URL is IMG_HOST followed by the relative URI from the response;
            // DiskCacheStrategy.ALL keeps both the source and the resized image in Glide's disk
            // cache.
            Glide.with(this).load(SeverConfig.IMG_HOST+response.getBiolInfoUri()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_biolInfoUri);
            Glide.with(this).load(SeverConfig.IMG_HOST+response.getCertUri1()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_certUri1);
            Glide.with(this).load(SeverConfig.IMG_HOST+response.getCertUri2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_certUri2);
        }
    }

    @Override
    public void getFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }
}
