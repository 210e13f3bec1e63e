/*
 * Shows a profile header and a menu of account, feedback, settings, message and identity entries,
 * and sends taps on them to other screens. onCreateView binds the views, wires click listeners,
 * reads the stored uid and manager flag, then asks a UserInforPresenter for the profile. The
 * presenter gets this fragment as its view; showUserInfor and getFail are the callbacks it can
 * report to. onClick dispatches every tap by view id, either starting an activity or showing a
 * status message. The manager flag and the app style decide whether the two optional entries are
 * shown.
 */
package com.lordevik.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.BaseFragment;
import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.notarization.accoutSaft.AccoutSaftSaleActivity;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.ui.acticity.DepPersonListActivity;
import com.lordevik.ui.acticity.FeedBackActivity;
import com.lordevik.ui.acticity.IdentityShowActivity;
import com.lordevik.ui.acticity.MessageListActivity;
import com.lordevik.ui.acticity.PlayIdentityShowActivity;
import com.lordevik.ui.acticity.SettingActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.topca.lordevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MineFragment extends BaseFragment implements View.OnClickListener, UserInforContract.View {
    @BindView(R.id.head_pic)
    CircleImageView head_pic;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.accout_details_ly)
    RelativeLayout accout_details;
    @BindView(R.id.feedback_details)
    RelativeLayout feedback_details;
    @BindView(R.id.setting_details)
    RelativeLayout setting_details;
    @BindView(R.id.problem_details)
    RelativeLayout problem_details;
    @BindView(R.id.service_phone_details)
    RelativeLayout service_phone_details;
    @BindView(R.id.message)
    ImageView message_img;
    @BindView(R.id.tv_departmenlist)
    TextView tv_departmenlist;

    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    /**
     * Shared by every navigation case in onClick; each case overwrites it before starting an
     * activity.
     */
    private Intent intent;
    private SVProgressHUD mSVProgressHUD;
    private UserInforPresenter presenter;
    /**
     * Read from SharedPreferences in onCreateView and narrowed to int for the request.
     */
    private long uid;
    private boolean isManager;

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_enterprise_center, container, false);
        // Binding must come before init and every field use below, because the @BindView fields
        // stay null until then.
        ButterKnife.bind(this, view);
        init();
        mSVProgressHUD = new SVProgressHUD(getActivity());
         // A numeric uid must already be stored, because parseLong throws NumberFormatException on
         // the empty default.
         uid = Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
        // The stored value must be a Boolean for this cast; with no entry, the default false is
        // used.
        isManager = (boolean)SharedPreferencesUtils.getParam(getActivity(), "isManager", false);
        presenter = new UserInforPresenter(this);
        // The cast keeps only the low 32 bits, so a uid of 2147483648 would be sent as
        // -2147483648.
        UserInforResquest resquest = new UserInforResquest((int)uid);
        // Only managers get the department list made visible and clickable; for anyone else it
        // keeps the visibility set in the layout.
        if (isManager){
            tv_departmenlist.setVisibility(View.VISIBLE);
            tv_departmenlist.setOnClickListener(this);
        }
        presenter.getUserInfor(resquest);
        // With the YGZ app style the identity entry is removed from the layout, although init has
        // already given it a listener.
        if ("YGZ".equals(BaseApplication.appStyle)){
            tvIdentity.setVisibility(View.GONE);
        }
        return view;
    }
    private void init(){
        accout_details.setOnClickListener(this);
        feedback_details.setOnClickListener(this);
        setting_details.setOnClickListener(this);
        problem_details.setOnClickListener(this);
        service_phone_details.setOnClickListener(this);
        message_img.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.accout_details_ly:
                intent = new Intent(getActivity() , AccoutSaftSaleActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback_details:
                intent = new Intent(getActivity() , FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_details:
                intent = new Intent(getActivity() , SettingActivity.class);
                startActivity(intent);
                break;
            // Both of these entries show the same fixed status message in the HUD instead of
            // opening a screen.
            case R.id.service_phone_details:
                mSVProgressHUD.showSuccessWithStatus("正在研发...！");
                break;
            case R.id.problem_details:
                mSVProgressHUD.showSuccessWithStatus("正在研发...！");
                break;
            case R.id.message:
                intent = new Intent(getActivity() , MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_departmenlist:
                intent = new Intent(getActivity() , DepPersonListActivity.class);
                startActivity(intent);
                break;
            case  R.id.tvIdentity:
                // Play the recorded identity video if present, otherwise record one
                String videoPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/identityshow/identity.mp4";
                File videoFile = new File(videoPath);
                // Only existence is checked, so an empty or partial file still opens the player.
                if (videoFile.exists()){
                    intent = new Intent(getActivity(),PlayIdentityShowActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(),IdentityShowActivity.class);
                    startActivity(intent);
                }
                break;
                default:
                    break;
        }
    }

    @Override
    public void showUserInfor(UserInfor userInfor) {
        // The logo URL is IMG_HOST with the relative URI appended. If the load fails, the
        // default_company image is shown, and DiskCacheStrategy.ALL keeps both the source and the
        // resized copy on disk.
        Glide.with(this).load(Constants.IMG_HOST + userInfor.getCompanyLogoUri()).error(R.mipmap.default_company).diskCacheStrategy(DiskCacheStrategy.ALL).into(head_pic);
        // Role code 1 puts the company admin's name and the company name into the name and phone
        // fields; every other role shows the real name and mobile number.
        if (userInfor.getRoleCode() == 1) {
            user_name.setText(userInfor.getCompanyAdminName());
            user_phone.setText(userInfor.getCompanyName());
        } else {
            user_name.setText(userInfor.getRealName());
            user_phone.setText(userInfor.getMobile());
        }
    }

    @Override
    public void getFail(Throwable throwable) {
        // Failures go straight to a toast, and the profile views keep whatever they showed before.
        UIUtils.showErrorToast(throwable);
    }
}
