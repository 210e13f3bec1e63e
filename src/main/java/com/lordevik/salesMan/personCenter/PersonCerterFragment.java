/*
 * Shows the signed-in user's profile header and a menu of account, feedback, settings and message
 * entries, plus a department staff list link that only managers get. onCreateView binds the views,
 * wires the clicks, reads uid and isManager from shared preferences and asks the presenter for the
 * user's details. The presenter answers through showUserInfor or getFail. Each menu tap starts the
 * matching activity, except two entries that only show a status message.
 */
package com.lordevik.salesMan.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.center.FeedBackActivity;
import com.lordevik.center.SettingActivity;
import com.lordevik.message.MessageListActivity;
import com.lordevik.notarization.accoutSaft.AccoutSaftSaleActivity;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.ErrorUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.topca.lordevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonCerterFragment extends Fragment implements View.OnClickListener,UserInforContract.View {
  @BindView(R.id.head_pic) CircleImageView head_pic;
  @BindView(R.id.user_name) TextView user_name;
  @BindView(R.id.user_phone) TextView user_phone;
  @BindView(R.id.accout_details_ly) RelativeLayout accout_details;
  @BindView(R.id.feedback_details) RelativeLayout feedback_details;
  @BindView(R.id.setting_details) RelativeLayout setting_details;
  @BindView(R.id.problem_details) RelativeLayout problem_details;
  @BindView(R.id.service_phone_details) RelativeLayout service_phone_details;
  @BindView(com.business.R.id.message) ImageView message_img;
  @BindView(R.id.tv_departmenlist) TextView tv_departmenlist;
  private SVProgressHUD mSVProgressHUD;
  private int EXAMPLE_REQUEST_CODE = 1;
  private static final boolean CARD_IMAGE_RECTIFIED=true;
  private int scanRectOffset;
  private boolean isManager;
  /**
   * Reused by every click branch; it holds the last Intent that was launched.
   */
  private Intent intent;
  UserInforPresenter presenter;
  long uid;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_enterprise_center, container, false);
    // Binding must come before init, because init registers listeners on the bound views.
    ButterKnife.bind(this, view);
    init();
    scanRectOffset=0;
    mSVProgressHUD = new SVProgressHUD(getActivity());
    // uid must be stored as a numeric string; the empty default makes parseLong throw.
    uid = Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
    isManager= (boolean) SharedPreferencesUtils.getParam(getActivity(),"isManager",false);
    presenter=new UserInforPresenter(this);
    UserInforResquest resquest=new UserInforResquest((int)uid);
    // For non-managers the link is neither made visible nor given a listener, so its case in
    // onClick can only be reached by managers.
    if (isManager){
      tv_departmenlist.setVisibility(View.VISIBLE);
      tv_departmenlist.setOnClickListener(this);
    }
    // The request goes out after the views and listeners are ready, because the reply writes into
    // head_pic and the two text views.
    presenter.getUserInfor(resquest);
    return view;
  }

  private void init() {
    accout_details.setOnClickListener(this);
    feedback_details.setOnClickListener(this);
    setting_details.setOnClickListener(this);
    problem_details.setOnClickListener(this);
    service_phone_details.setOnClickListener(this);
    message_img.setOnClickListener(this);
  }
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.accout_details_ly:
        intent=new Intent(getActivity(), AccoutSaftSaleActivity.class);
        startActivity(intent);
        break;
      case R.id.feedback_details:
        intent=new Intent(getActivity(), FeedBackActivity.class);
        startActivity(intent);
        break;
      case R.id.setting_details:
        intent=new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
        break;
      case R.id.problem_details:
        // These two entries open nothing and only show the HUD's success message.
        mSVProgressHUD.showSuccessWithStatus("正在研发...！");
        break;
      case R.id.service_phone_details:
        mSVProgressHUD.showSuccessWithStatus("正在研发...！");
        break;
      case com.business.R.id.message:
        intent = new Intent(getActivity(), MessageListActivity.class);
        startActivity(intent);
        break;
      case R.id.tv_departmenlist:
        intent=new Intent(getActivity(), DepPersonListActivity.class);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void showUserInfor(UserInfor infor) {
    // The logo path from the reply is appended to Constants.IMG_HOST. If loading fails, the
    // default company image is shown instead, and DiskCacheStrategy.ALL caches the images on disk.
    Glide.with(this).load(Constants.IMG_HOST+infor.getCompanyLogoUri()).error(R.mipmap.default_company).diskCacheStrategy(DiskCacheStrategy.ALL).into(head_pic);
    // Role code 1 shows the company admin name and the company name. Any other role shows the
    // person's real name and mobile number in the same two views.
    if (infor.getRoleCode()==1){
      user_name.setText(infor.getCompanyAdminName());
      user_phone.setText(infor.getCompanyName());
    }else {
      user_name.setText(infor.getRealName());
      user_phone.setText(infor.getMobile());
    }

  }

  @Override
  public void getFail(Throwable throwable) {
    // An error becomes a short toast with ErrorUtils' text; the header keeps whatever the layout
    // showed.
    Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
  }
}
