/*
 * Shows the signed-in user's company. onCreate reads the stored uid, wraps it in a
 * UserInforResquest and asks UserInforPresenter to fetch the user's details. When the presenter
 * calls back showUserInfor, the screen loads the company logo with Glide from Constants.IMG_HOST
 * joined to the logo path and shows the company name. It also makes the avatar clickable only for
 * role code 1.
 */
package com.lordevik.notarization.accoutSaft;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class MyCompanyActivity extends SwipeBackActivity implements UserInforContract.View,View.OnClickListener{
    @BindView(R.id.avatar)
    ImageView avatar_img;
    @BindView(R.id.company_name_txt)
    TextView company_name_txt;
    @BindView(R.id.manager_name)
    TextView manager_name_txt;
    long uid;
    UserInforPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_company_layout);
        ButterKnife.bind(this);
        // Needs a numeric value stored under "uid"; parsing the empty default would throw
        // NumberFormatException.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        presenter=new UserInforPresenter(this);
        // The request takes an int, so the long uid is narrowed; only values inside the int range
        // pass through unchanged.
        UserInforResquest resquest=new UserInforResquest((int)uid);
        presenter.getUserInfor(resquest);
        avatar_img.setOnClickListener(this);
    }

    @Override
    public void showUserInfor(UserInfor userInfor) {
        // DiskCacheStrategy.ALL keeps both the downloaded logo and its resized form on disk for
        // later loads.
        Glide.with(MyCompanyActivity.this)
                .load(Constants.IMG_HOST + userInfor.getCompanyLogoUri())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatar_img);
        company_name_txt.setText(userInfor.getCompanyName());
        // Role code 1 enables clicks on the avatar; any other code disables them.
        if(userInfor.getRoleCode()==1){
            avatar_img.setClickable(true);
        }else{
            avatar_img.setClickable(false);
        }
    }

    @Override
    public void getFail(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.avatar:
                break;
        }
    }
}
