/*
 * Shows the enterprise user's profile panel and lets the user replace the company logo.
 * onCreateView binds the views, reads the stored uid and asks UserInforPresenter for the profile.
 * showUserInfor fills the header and caches company fields that the account screen later receives.
 * Tapping the avatar opens a bottom popup that offers camera or album. The chosen image comes back
 * through onActivityResult, is shown in the avatar and is handed to quest, which wraps it as a
 * multipart part for UploadLogoPresenter. A single click listener serves both the page rows and
 * the popup buttons.
 */
package com.lordevik.notarization.enterpriseCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.UserInforResquest;
import com.business.base.response.BaseResponse;
import com.business.utils.ImageUtils;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.notarization.accoutSaft.ManagerAccoutSaftActivity;
import com.lordevik.notarization.accoutSaft.userInfor.UploadLogoContract;
import com.lordevik.notarization.accoutSaft.userInfor.UploadLogoPresenter;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.ui.acticity.FeedBackActivity;
import com.lordevik.ui.acticity.MessageListActivity;
import com.lordevik.ui.acticity.SettingActivity;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.topca.lordevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EnterpriseCenterFragment extends Fragment implements View.OnClickListener,UserInforContract.View,UploadLogoContract.View {

    /**
     * These are request codes for startActivityForResult, and onActivityResult uses them to tell a
     * camera capture (10) from an album pick (20).
     */
    private static final int CAMERA = 10;
    private static final int PICTURE = 20;

    private SVProgressHUD mSVProgressHUD;


    /**
     * These views are bound by ButterKnife from fragment_enterprise_center. content_main serves
     * only as the anchor for the popup, and accout_details_ly is the row that opens the account
     * screen.
     */
    @BindView(R.id.message)
    ImageView message_img;

    @BindView(R.id.accout_details_ly)
    RelativeLayout accout_details_ly;
    @BindView(R.id.content_main)
    LinearLayout content_main;

    @BindView(R.id.head_pic)
    CircleImageView head_pic;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.user_phone)
    TextView user_phone;

    @BindView(R.id.accout_details)
    LinearLayout accout_details;

    @BindView(R.id.feedback_details)
    RelativeLayout feedback_details;

    @BindView(R.id.setting_details)
    RelativeLayout setting_details;

    @BindView(R.id.problem_details)
    RelativeLayout problem_details;

    @BindView(R.id.service_phone_details)
    RelativeLayout service_phone_details;

    PopupWindow window;//弹窗

    /**
     * Each navigation branch of onClick reuses this field, so it holds only the most recent
     * intent.
     */
    private Intent intent;

    UserInforPresenter presenter;
    UploadLogoPresenter logoPresenter;

    /**
     * This is the logged-in user id read from SharedPreferences, and it is sent with both the
     * profile request and the logo upload.
     */
    long uid;

    /**
     * These profile fields are captured in showUserInfor and forwarded as extras to the account
     * screen. They stay null until the profile request succeeds.
     */
    private String companyname;
    private String mobile;
    private String resultCode;
    private String authCode;
    private String authResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterprise_center, container, false);
        // Binding must run before init, because init sets listeners on the bound fields.
        ButterKnife.bind(this, view);

        init();

        mSVProgressHUD=new SVProgressHUD(getActivity());

        // The stored uid is read back through toString and parsed as a long, and the profile
        // request below narrows it to an int.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
        // Both presenters take this fragment as their view, so results arrive in showUserInfor and
        // getFail, and in upLogoResult and upLogoFailure.
        presenter=new UserInforPresenter(this);
        logoPresenter=new UploadLogoPresenter(this);
        UserInforResquest resquest=new UserInforResquest((int) uid);
        // This starts the profile fetch, and the header keeps its layout defaults until
        // showUserInfor runs.
        presenter.getUserInfor(resquest);


        return view;
    }

    /**
     * Sends each clickable row and the avatar to onClick, while the popup's buttons are wired
     * separately in showPopupWindow.
     */
    private void init() {
        message_img.setOnClickListener(this);
        accout_details.setOnClickListener(this);
        feedback_details.setOnClickListener(this);
        setting_details.setOnClickListener(this);
        problem_details.setOnClickListener(this);
        service_phone_details.setOnClickListener(this);
        head_pic.setOnClickListener(this);
        accout_details_ly.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dispatch on view id covers the page rows and the three popup buttons. The popup
        // cases rely on window having been created by showPopupWindow.
        switch (view.getId()) {
            case R.id.message://消息中心
                intent=new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.accout_details_ly://账户和安全
                intent = new Intent(getActivity(), ManagerAccoutSaftActivity.class);
                intent.putExtra("companyname",companyname);
                intent.putExtra("mobile",mobile);
                intent.putExtra("resultCode",resultCode);
                intent.putExtra("authCode",authCode);
                intent.putExtra("authResult",authResult);
                startActivity(intent);
                break;
            case R.id.feedback_details://意见反馈
                intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_details://设置
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.service_phone_details://客服电话
                // The customer-service phone row and the common-questions row only show a status
                // message in the progress HUD.
                mSVProgressHUD.showSuccessWithStatus("正在研发...！");
                break;
            case R.id.problem_details://常见问题
                mSVProgressHUD.showSuccessWithStatus("正在研发...！");

                break;
            case R.id.head_pic://头像
                showPopupWindow();
                break;
            case R.id.cancel:
                window.dismiss();
                break;
            // Each popup choice dismisses the popup first and then starts the matching picker with
            // its request code.
            case R.id.camera_txt:
                window.dismiss();
                selectCamera(CAMERA);
                break;
            case R.id.album_txt:
                window.dismiss();
                selectPicture(PICTURE);
                break;
            default:
                break;

        }
    }

    private File file;

    /**
     * Wraps the image at filepath as the multipart form field uploadLogo, uses the file's own name
     * as the filename, and sends it together with uid. The File is also kept in the file field.
     */
    private void quest(String filepath){
        file = new File(filepath);
        RequestBody body = RetrofitMutiPartTool.toRequestBody(file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadLogo",file.getName(),body);
        logoPresenter.upLogo(part,uid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check only shows a warning and execution continues. Both branches below test data
        // again, so a null result triggers nothing beyond the toast.
        if(data==null){
            Toast.makeText(getActivity(), "请上传公司LOGO", Toast.LENGTH_LONG).show();
        }

        // In the camera branch the capture intent was started without an output URI, so the photo
        // comes back as a thumbnail Bitmap in the extra named data.
        if (requestCode == CAMERA && resultCode==Activity.RESULT_OK &&data!= null){
            /***********保存图片到sdcard*****************/
            String sdStatus = Environment.getExternalStorageState();
            if(!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  //检查sd card是否可用
                Log.e("","sd card unmount");
                return;
            }
            // 获取时间作为图片名称
            String date = DateFormat.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA)).toString();
            // The file name is the pattern yyyyMMdd_hhmmss followed by .jpg, formatted from a
            // Calendar in the China locale.
            String fileName = date + ".jpg";// 图片名字

            /***********图片属性设置*****************/
            Bitmap bitmap=(Bitmap)data.getExtras().get("data");

            FileOutputStream fos = null;
            // Photos are written under a folder named tianxinenterprise at the root of external
            // storage, and mkdirs leaves an existing folder unchanged.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "tianxinenterprise" + File.separator);
            file.mkdirs();// 创建文件夹
            String fileName2 = file.getPath() + File.separator + fileName;
            try {
                fos = new FileOutputStream(fileName2);
                // The bitmap is compressed at JPEG quality 50 into fileName2 and shown in the
                // avatar, and then that path is passed to quest for upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                head_pic.setImageBitmap(bitmap);
                quest(fileName2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            finally {
                // The stream is flushed and closed whether or not compression succeeded, and a
                // failure on close is ignored.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

//相册返回
        if(requestCode == PICTURE && resultCode==Activity.RESULT_OK && data!= null){
            // In the album branch the picked content URI is resolved to a file path through the
            // MediaStore DATA column, because quest needs a filesystem path.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Only the first row of the cursor is read, since a single-image pick is looked up by
            // its own URI.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();

            // The bitmap is used only for display, while the upload uses path.
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap == null) {   /*部分android 获取到的bitmap为空。*/
                bitmap = ImageUtils.decodeUri(getActivity(), data.getData());
            }
            head_pic.setImageBitmap(bitmap);
            //上传图片到服务器
            quest(path);

        }
    }

    @Override
    public void showUserInfor(UserInfor userInfor) {
        // The logo URI is appended to Constants.IMG_HOST. If loading fails, the default company
        // image is shown, and every cached variant is kept on disk.
        Glide.with(this).load(Constants.IMG_HOST+userInfor.getCompanyLogoUri())
                .error(R.mipmap.default_company)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(head_pic);

        companyname=userInfor.getCompanyName();
        // The name row shows the admin name and the phone row shows the company name, while mobile
        // is only stored for the account screen.
        user_name.setText(userInfor.getCompanyAdminName());
        mobile=userInfor.getMobile();
        user_phone.setText(companyname);
        resultCode=userInfor.getCompanyResultCode();
        authCode=userInfor.getCompanyAuthCode();
        authResult=userInfor.getCompanyAuthResult();
    }

    @Override
    public void getFail(Throwable throwable) {

    }

    /**
     * Both pickers use the fragment's startActivityForResult, so the result returns to this
     * fragment's onActivityResult with the same request code.
     */
    private void selectCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, requestCode);
    }
    private void selectPicture(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a new popup on every avatar tap and stores it in window so that onClick can dismiss
     * it.
     */
    private void showPopupWindow(){
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow, null);
        view.isInEditMode();

        // The popup is full width and wraps its content in height. Being focusable and
        // outside-touchable with a background set, it is dismissed by a touch outside it or by the
        // back key.
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置popWindow弹出窗体可点击
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置popWindow的背景
        window.setBackgroundDrawable(dw);
        // 设置popWindow的显示和消失动画
        window.setAnimationStyle(com.business.R.style.mypopwindow_anim_style);
        // 在底部显示
        window.showAtLocation(content_main, Gravity.BOTTOM, 0, 0);
        // Listeners are attached after the popup is shown, and the three rows send their clicks
        // back to onClick by id.
        RelativeLayout camera_txt = (RelativeLayout) view.findViewById(R.id.camera_txt);
        final RelativeLayout album_txt = (RelativeLayout) view.findViewById(R.id.album_txt);
        RelativeLayout cancel_ly = (RelativeLayout) view.findViewById(R.id.cancel);
        camera_txt.setOnClickListener(this);
        album_txt.setOnClickListener(this);
        cancel_ly.setOnClickListener(this);
        // 设置popWindow的消失监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {
                // The dismiss listener only logs a line.
                System.out.println("popWindow消失");

            }
        });
    }

    @Override
    public void upLogoResult(BaseResponse baseResponse) {
        // Only a return code of 0 is reported to the user, and any other code shows no message.
        if(baseResponse.getRetCode()==0){
            Toast.makeText(getActivity(), "上传LOGO成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void upLogoFailure(Throwable throwable) {

    }
}
