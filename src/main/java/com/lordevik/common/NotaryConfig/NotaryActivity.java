/*
 * Shows the details of a notary office on a screen that loads them once in onCreate through
 * NotaryConfigPresenter, filling the logo, company, address, working hours, phone, scope and
 * description from the first entry of the response. The activity serves as the presenter's view,
 * and detaching it in onDestroy keeps late responses away from the destroyed screen. Tapping the
 * phone number dials it directly, but only when the call permission has already been granted.
 */
package com.lordevik.common.NotaryConfig;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.NotaryConfigRequest;
import com.lordevik.base.responseBean.NotaryConfig;
import com.lordevik.base.responseBean.NotaryConfigResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordevik.utils.UIUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class NotaryActivity extends SwipeBackActivity implements View.OnClickListener, NotaryConfigContract.View {
    @BindView(R.id.image_icon)
    ImageView image_icon;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_worktime)
    TextView tv_worktime;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_scope)
    TextView tv_scope;
    @BindView(R.id.tv_description)
    TextView tv_description;
    private NotaryConfigPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_noary);
        // Binding must follow setContentView so the annotated views exist, and must precede the
        // request so the callbacks find the fields set.
        ButterKnife.bind(this);
        presenter = new NotaryConfigPresenter(this);
        NotaryConfigRequest request = new NotaryConfigRequest("", 1, 10);
        presenter.getNotaryConfig(request);
        tv_call.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching before the superclass teardown makes the presenter discard any response that
        // arrives later.
        presenter.detachView();
        super.onDestroy();
    }

    private void callPhone() {
        // The number dialled is whatever the phone field currently shows, which is the fetched
        // telephone value once loading has succeeded.
        String num = tv_call.getText().toString();
        Uri uri = Uri.parse("tel:" + num);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // Without the call permission nothing happens
        if (ActivityCompat.checkSelfPermission(NotaryActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call:
                callPhone();
                break;
        }
    }

    @Override
    public void ShowNotaryConfig(NotaryConfigResponse notaryConfigs) {
        // A missing response or one with an empty data list closes the screen, since there is
        // nothing to show.
        if (notaryConfigs == null || notaryConfigs.getData().size() <= 0) {
            this.finish();
            return;
        }
        NotaryConfig notaryConfig = notaryConfigs.getData().get(0);
        // On a load error the logo falls back to a bundled image, and both the original and
        // transformed images are kept in Glide's disk cache.
        Glide.with(this).load(notaryConfig.getLogo_img()).error(R.mipmap.android_template).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(image_icon);
        tv_call.setText(notaryConfig.getTelephone());
        tv_company.setText(notaryConfig.getCompany());
        tv_address.setText(notaryConfig.getAddr());
        tv_worktime.setText(notaryConfig.getWorktime());
        tv_scope.setText(notaryConfig.getScope());
        tv_description.setText(notaryConfig.getDescription());
    }

    @Override
    public void ShowNotaryError(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
    }
}
