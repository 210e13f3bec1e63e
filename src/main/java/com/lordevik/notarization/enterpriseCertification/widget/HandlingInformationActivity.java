/*
 * Collects the handling person's name, ID number and both sides of their ID card, then submits
 * them in one multipart enrolment request together with the legal representative's and business
 * licence images whose paths arrive in the launching Intent. onCreate binds the views, creates the
 * two presenters, requests an access token and reads the Intent extras. The scan buttons and
 * long-presses open card-scanner screens; onActivityResult saves each returned card image as a
 * JPEG and keeps its path in handing_front_path or handing_back_path, and a front scan also fills
 * the name and ID fields. The next button runs setRequest, which validates in a fixed order and
 * calls the enrol presenter, whose callbacks either delete the uploaded files and open the result
 * screen or show the error.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.Constants;
import com.lordevik.base.responseBean.AccessToken;
import com.lordevik.base.responseBean.CompanyEnrollResponse;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.lordevik.notarization.enterpriseCertification.enroll.CompanyEnrollContract;
import com.lordevik.notarization.enterpriseCertification.enroll.CompanyEnrollPersenter;
import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.topca.lordevik.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as its own click listener and as the view side of both the enrol and the token contracts,
 * so both presenters report back through the callback methods at the end of this class.
 */
public class HandlingInformationActivity extends SwipeBackActivity implements View.OnClickListener, CompanyEnrollContract.View, AccessTokenContract.View {
    @BindView(R.id.content_main) LinearLayout content_main;
    @BindView(R.id.name_edt)EditText handling_name;
    @BindView(R.id.ID_edt)EditText handling_ID;
    @BindView(R.id.ID_front) ImageView handling_ID_front_img;        //经办人证件正面照片
    @BindView(R.id.click_front_img) ImageView click_front_img;
    @BindView(R.id.ID_back)ImageView handling_ID_back_img;          //经办人证件反面照片
    @BindView(R.id.click_back_img)ImageView click_back_img;

    @BindView(R.id.show_front_context) TextView show_front_context;       //更换图片提示
    @BindView(R.id.show_back_context) TextView show_back_context;

    @BindView(R.id.next_btn)Button finish_btn;

    /**
     * Both are made visible, together with the name and ID fields, once a front-side scan comes
     * back.
     */
    @BindView(R.id.v_01)View view_01;
    @BindView(R.id.v_02)View view_02;

    /**
     * Values handed over by the previous screen and read in initData; any missing string extra
     * stays null.
     */
    private String companyname;
    private String compantcode;
    private String corpor_front_path;
    private String corpor_back_path;
    private String corporate_ID;
    private String corporate_name;
    private String busilice_path;
    private String handing_front_path;          //经办人身份证正面图片路径
    private String handing_back_path;            //经办人身份证反面图片路径
    /**
     * Defaults to 0 when the Intent carries no such extra.
     */
    private int corpCertType;
    private int type_select;
    /**
     * Set to 0 in initData and forwarded unchanged to both scanner screens.
     */
    private int scanRectOffset;
    /**
     * Both scans use this same request code, so onActivityResult tells front from back by the card
     * side in the result rather than by the code.
     */
    private int EXAMPLE_REQUEST_CODE = 1;
    /**
     * Asks the scanner to return the rectified card image, which is the byte array
     * onActivityResult decodes and saves.
     */
    private static final boolean CARD_IMAGE_RECTIFIED = true;
    /**
     * Copied from the trimmed text fields only at the moment setRequest submits.
     */
    private String operCertNo;
    private String operName;

    /**
     * Shown by setRequest just before the enrol call and dismissed by whichever enrol callback
     * fires.
     */
    private SVProgressHUD mSVProgressHUD;
    CompanyEnrollPersenter persenter;
    AccessTokenPersenter accessTokenPersenter;
    /**
     * Set by getToken when the token request succeeds.
     */
    String token;
    /**
     * file1, file3, file4 and file5 are built in setRequest and file2 in FileCorp2;
     * showEnrollResult deletes whichever of them are non-null after a successful enrolment.
     */
    private File file1,file2,file3,file4,file5;        //法人身份证正面, 法人身份证反面,经办人身份证正面,经办人身份证反面 , 营业执照面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handling_information_layout);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        persenter = new CompanyEnrollPersenter(this);

        accessTokenPersenter = new AccessTokenPersenter(this);
        // The token request is asynchronous; its outcome arrives later through getToken or
        // getErrorToken.
        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);

        // initData fills the paths and company fields that setRequest later sends, and init wires
        // the listeners.
        initData();
        init();
    }

    /**
     * setRequest builds File objects from corpor_front_path and busilice_path without a null
     * check, so the launching Intent must supply both.
     */
    private void initData() {

        scanRectOffset = 0;
        Intent intent = getIntent();
        companyname = intent.getStringExtra("companyname");
        compantcode = intent.getStringExtra("compantcode");

        busilice_path = intent.getStringExtra("busilice_path");
        corpor_front_path = intent.getStringExtra("corpor_front_path");
        corpor_back_path = intent.getStringExtra("corpor_back_path");
        corpCertType = intent.getIntExtra("corpCertType",0);
        corporate_name = intent.getStringExtra("corporate_name");
        corporate_ID = intent.getStringExtra("corporate_ID");
    }


    /**
     * Short clicks on all five views go to onClick, which dispatches on the view id.
     */
    private void init(){
        click_front_img.setOnClickListener(this);
        click_back_img.setOnClickListener(this);
        finish_btn.setOnClickListener(this);

        handling_ID_front_img.setOnClickListener(this);
        handling_ID_back_img.setOnClickListener(this);

        // Long-press rescans only after a first capture has set the path; before that the separate
        // click_front_img button starts the scan. Returning true consumes the gesture, so the
        // short-click image viewer does not also open.
        handling_ID_front_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (handing_front_path!=null){
                    FontID();
                }

                return true;
            }
        });

        // Same rescan rule as the front image, keyed on handing_back_path.
        handling_ID_back_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (handing_back_path!=null){
                    BackId();
                }

                return true;
            }
        });

    }

    // 身份证正面拍照
    private void FontID(){
        // Builds the scanner Intent for the front side; the extras set portrait orientation, front
        // recognition mode and the image-output options the scan screen reads.
        Intent scanIntent = new Intent(HandlingInformationActivity.this, MyIDCardActivity.class);

        // set the vertical orientation of scan page
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);

        // need to set RecognizeMode
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);          //先识别什么

        // Only the front-side scan sets this flag; BackId leaves it out.
        scanIntent.putExtra("com.sensetime.idcard.face", true);

        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);

        // The result returns to onActivityResult under the shared request code.
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    // 身份证反面拍照
    private void BackId(){
        // Same setup as FontID but for the back side, using a different scan screen and the BACK
        // recognition mode.
        Intent scanIntent = new Intent(HandlingInformationActivity.this, MyBackIDCardActivity.class);

        // set the vertical orientation of scan page
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);

        // need to set RecognizeMode
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);          //先识别什么

        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);

        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ID_front:      //查看大图
                if (handing_front_path!=null){
                    // Opens the saved JPEG in an external image viewer through a file URI; before
                    // the first capture the path is null and the tap does nothing.
                    Intent front_intent = new Intent(Intent.ACTION_VIEW);
                    front_intent.setDataAndType(Uri.parse("file://"+handing_front_path), "image/*");
                    startActivity(front_intent);
                }
                break;
            case R.id.ID_back:
                if (handing_back_path!=null){
                    Intent back_intent = new Intent(Intent.ACTION_VIEW);
                    back_intent.setDataAndType(Uri.parse("file://"+handing_back_path), "image/*");
                    startActivity(back_intent);
                }
                break;

            // These scan buttons are hidden once a capture succeeds; later rescans go through the
            // long-press on the image itself.
            case R.id.click_front_img:
                FontID();
                break;
            case R.id.click_back_img:
                BackId();
                break;

            // next_btn is the view bound to the finish_btn field.
            case R.id.next_btn:
                setRequest();
                break;

            default:
                break;
        }
    }


    /**
     * Returns null when no path is given, so this part is optional and companyEnroll then receives
     * null for it; otherwise the file is wrapped as form field uploadFileCorp2 and kept in file2
     * for deletion on success.
     */
    private MultipartBody.Part FileCorp2(String path){                     //法人证件反面照片

        MultipartBody.Part uploadFileCorp2 = null;
        if (path!=null){
            file2 = new File(corpor_back_path);
            RequestBody requestBody2 = RetrofitMutiPartTool.toRequestBody(file2);
            uploadFileCorp2 = MultipartBody.Part.createFormData("uploadFileCorp2", file2.getName(), requestBody2);
        }

        return uploadFileCorp2;
    }

    private void setRequest(){

        // These two parts are built on every tap, before any validation, so they are rebuilt even
        // when a check below fails.
        file1 = new File(corpor_front_path);
        RequestBody requestBody1 = RetrofitMutiPartTool.toRequestBody(file1);
        MultipartBody.Part uploadFileCorp1 = MultipartBody.Part.createFormData("uploadFileCorp1", file1.getName(), requestBody1);

        file5 = new File(busilice_path);
        RequestBody requestBody5 = RetrofitMutiPartTool.toRequestBody(file5);
        MultipartBody.Part uploadFileBusiLic = MultipartBody.Part.createFormData("uploadFileBusiLic", file5.getName(), requestBody5);

        // Checks run in this order and the first failure shows its toast and stops: name
        // non-empty, ID non-empty, trimmed ID exactly 18 characters, front scan present, back scan
        // present. Only the length is checked, so a 17-character entry gets the 18-digit prompt
        // while any 18 characters pass.
        if(!TextUtils.isEmpty(handling_name.getText().toString().trim())){
            if (!TextUtils.isEmpty(handling_ID.getText().toString().trim())){
                if (handling_ID.getText().toString().trim().length()==18){
                    if(handing_front_path!=null){           // 检测到身份证正面信息
                        if (handing_back_path!=null){     // 检测到身份证反面信息

                            file3 = new File(handing_front_path);
                            RequestBody requestBody3 = RetrofitMutiPartTool.toRequestBody(file3);
                            MultipartBody.Part uploadFileOper1 = MultipartBody.Part.createFormData("uploadFileOper1", file3.getName(), requestBody3);

                            file4 = new File(handing_back_path);
                            RequestBody requestBody4 = RetrofitMutiPartTool.toRequestBody(file4);
                            MultipartBody.Part uploadFileOper2 = MultipartBody.Part.createFormData("uploadFileOper2", file4.getName(), requestBody4);

                            operName = handling_name.getText().toString().trim();
                            operCertNo = handling_ID.getText().toString().trim();

                            // The uid is stored as a string under the key uid and must be numeric,
                            // or Long.parseLong throws NumberFormatException.
                            long uid = Long.parseLong(SharedPreferencesUtils.getParam(HandlingInformationActivity.this,"uid","").toString());

                            mSVProgressHUD.showWithStatus("企业信息登记中");
                            // Argument order must match companyEnroll's parameter list; the result
                            // comes back through showEnrollResult or showEnrollFail.
                            persenter.companyEnroll(uploadFileCorp1,FileCorp2(corpor_back_path),uploadFileOper1,uploadFileOper2,uploadFileBusiLic,uid,corporate_name,corpCertType,corporate_ID,operName,operCertNo,companyname,compantcode);
                        }else {
                            Toast.makeText(HandlingInformationActivity.this, "请上传身份证反面照", Toast.LENGTH_LONG).show();
                        }

                    }else {
                        Toast.makeText(HandlingInformationActivity.this, "请上传身份证正面照", Toast.LENGTH_LONG).show();
                    }


                }else {
                    Toast.makeText(HandlingInformationActivity.this, "请输入18位身份证号码", Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(HandlingInformationActivity.this, "请输入经办人身份证号码", Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(HandlingInformationActivity.this, "请输入经办人姓名", Toast.LENGTH_LONG).show();
        }
    }


    //-----------------------------实名验证拍摄加载-----------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code rather than the request code; each non-success code is shown
        // to the user through its own toast.
        switch (resultCode) {
            case 1:
                // The recognised card's side decides which image slot this result fills.
                IDCard resultCard = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (resultCard != null) {

                    // A front result also fills the name and ID fields from recognition, which the
                    // user can still edit before submitting.
                    if (resultCard.getSide() == IDCard.Side.FRONT) {
                        byte[] rectifiedImgData = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                        Bitmap rectifiedImgBitmap = null;

                        if (rectifiedImgData != null) {
                            rectifiedImgBitmap = BitmapFactory.decodeByteArray(rectifiedImgData, 0, rectifiedImgData.length);
                        }

                        view_01.setVisibility(View.VISIBLE);
                        view_02.setVisibility(View.VISIBLE);
                        handling_name.setVisibility(View.VISIBLE);
                        handling_ID.setVisibility(View.VISIBLE);
                        handling_name.setText(resultCard.getStrName());
                        handling_ID.setText(resultCard.getStrID());
                        handling_ID_front_img.setImageBitmap(rectifiedImgBitmap);


                        // The file name is the local time down to the second plus .jpg, so two
                        // scans within the same second share a name and the later one overwrites
                        // the earlier.
                        String timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
                        timeStamp = timeStamp + ".jpg";
                        FileOutputStream fout = null;
                        String filePathName = getFilesDir().getPath()+ File.separator+"acmeapp"+File.separator;
                        File file = new File(filePathName);
                        // mkdirs creates the folder when it is missing; its return value is
                        // ignored, and an existing folder is left as it is.
                        file.mkdirs();
                        filePathName = file.getPath() + File.separator + timeStamp;

                        try {
                            fout = new FileOutputStream(filePathName);
                            // JPEG quality 50 out of 100 gives a smaller upload at the cost of
                            // detail.
                            rectifiedImgBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
                            if (handing_front_path!=null){
                                handing_front_path= null;
                            }
                            // The path is replaced only after the output stream has opened; if
                            // opening fails, the previous path and the scan prompt stay as they
                            // were.
                            handing_front_path = filePathName;

                            // Hides the prompt and the scan button, leaving long-press on the
                            // image as the way to rescan.
                            show_front_context.setVisibility(View.GONE);
                            click_front_img.setVisibility(View.GONE);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Flushes and closes the stream whether or not writing succeeded; a
                            // failure to close is only logged.
                            if (fout != null) {
                                try {
                                    fout.flush();
                                    fout.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else if (resultCard.getSide() == IDCard.Side.BACK) {
                        byte[] rectifiedImgData = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                        Bitmap rectifiedImgBitmap = null;

                        if (rectifiedImgData != null) {
                            rectifiedImgBitmap = BitmapFactory.decodeByteArray(rectifiedImgData, 0, rectifiedImgData.length);
                        }
                        handling_ID_back_img.setImageBitmap(rectifiedImgBitmap);

                        String timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
                        timeStamp = timeStamp + ".jpg";
                        FileOutputStream fout = null;
                        String filePathName = getFilesDir().getPath()+ File.separator+"acmeapp"+File.separator;
                        File file = new File(filePathName);
                        file.mkdirs();
                        filePathName = file.getPath() + File.separator + timeStamp;

                        try {
                            fout = new FileOutputStream(filePathName);
                            rectifiedImgBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
                            if (handing_back_path!=null){
                                handing_back_path = null;
                            }
                            handing_back_path = filePathName;

                            show_back_context.setVisibility(View.GONE);
                            click_back_img.setVisibility(View.GONE);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (fout != null) {
                                try {
                                    fout.flush();
                                    fout.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Reached when the card reports neither side.
                        Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                Toast.makeText(getApplicationContext(), "取消扫描", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), "相机授权失败，请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                break;
            case 4:
                Toast.makeText(getApplicationContext(), "API账户验证错误，请检查网络以及您的API_ID和API_SECRET", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG).show();
                break;
        }

        // The superclass is called after this class's own handling of every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showEnrollResult(CompanyEnrollResponse companyEnrollResponse) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }

        if ("0".equals(companyEnrollResponse.getRetCode())){
            // On success all five files are deleted, including the images passed in from earlier
            // screens; on failure they are kept so a retry can send them again.
            if (file1!=null){ file1.delete(); }
            if (file2!=null){ file2.delete(); }
            if (file3!=null){ file3.delete(); }
            if (file4!=null){ file4.delete(); }
            if (file5!=null){ file5.delete(); }

            // Passes code "1" to the result screen, and finish removes this screen from the back
            // stack.
            Intent intent = new Intent(HandlingInformationActivity.this, CompanyAnthResultActivity.class);
            intent.putExtra("code","1");
            startActivity(intent);
            finish();
        }else {
            // Shows the server's own message and leaves the form as filled so the user can retry.
            Toast.makeText(HandlingInformationActivity.this,companyEnrollResponse.getRetMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEnrollFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(HandlingInformationActivity.this,ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToken(AccessToken accessToken) {
        token = accessToken.getAccess_token();
        Log.i("token","Token1"+token);

    }

    @Override
    public void getErrorToken(Throwable throwable) {
        Toast.makeText(HandlingInformationActivity.this,ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }
}
