/*
 * Collects a trustee's name, phone number, ID number and photos of both sides of the ID card, then
 * submits them through AddTrusteePresenter. Tapping a side's placeholder opens a scanner activity
 * for that side. onActivityResult decodes the returned image, fills the name and ID fields on a
 * front scan, writes the JPEG under getFilesDir() and records its path. The Next button checks
 * every field and both paths before setRequest wraps the two files as multipart parts and passes
 * them, with uid and the trimmed text, to the presenter. showResult and showFail close the
 * progress HUD and delete the uploaded files, and the failure path also clears both photo slots so
 * both sides must be scanned again.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.base.response.BaseResponse;
import com.lordevik.notarization.personnelManagement.contract.AddTrusteeContract;
import com.lordevik.notarization.personnelManagement.presenter.AddTrusteePresenter;
import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view side of AddTrusteeContract, so the presenter reports back through showResult
 * and showFail rather than by return value.
 */
public class AddTrusteeActivity extends SwipeBackActivity implements View.OnClickListener, AddTrusteeContract.View {
    /**
     * Passed to the scanner and also gates reading the rectified image bytes in onActivityResult.
     * Because it is a true constant, both side branches always read them.
     */
    private static final boolean CARD_IMAGE_RECTIFIED = true; // 身份证照片是否旋转/校正后再返回
    PopupWindow window;

    @BindView(R.id.click_front_img)
    ImageView click_front_img;
    @BindView(R.id.click_back_img)
    ImageView click_back_img;
    @BindView(R.id.trustee_name)
    EditText trustee_name;
    @BindView(R.id.trustee_phone)
    EditText trustee_phone;
    @BindView(R.id.trustee_ID)
    EditText trustee_ID;

    /**
     * Both FrontID and BackID use this same code, so onActivityResult tells the sides apart by
     * IDCard.getSide(), not by request code.
     */
    private int EXAMPLE_REQUEST_CODE=1;

    /**
     * Saved JPEG paths: null until a scan is written successfully, and reset to null by showFail.
     * Submitting needs both to be non-empty, and they also gate tap-to-view and long-press rescan
     * on the previews.
     */
    private String trustee_front_path;
    private String trustee_back_path;
    /**
     * Set to 0 in onCreate and forwarded to the scanner to shift its scan frame up or down.
     */
    private int scanRectOffset;

    @BindView(R.id.ID_back) ImageView ID_back;// after got the file, show the card file
    @BindView(R.id.ID_front) ImageView ID_front;// after got the file, show the card file

    private static final int PICTURE_0 = 11;
    private static final int PICTURE_1 = 21;
    private static final int CAMERA_0=10;
    private static final int CAMERA_1=20;


    @BindView(R.id.show_front_context) TextView show_front_context;
    @BindView(R.id.show_back_context) TextView show_back_context;

    /**
     * Made unclickable while a request is in flight, and made clickable again on any validation
     * failure or in showFail.
     */
    @BindView(R.id.next_btn)
    Button save_btn; // for quick click protect

    AddTrusteePresenter presenter;

    private SVProgressHUD mSVProgressHUD;
    /**
     * Read once in onCreate and sent with every addTrustee request.
     */
    long uid ;
    /**
     * name, phone and certNo are trimmed snapshots of the text fields, taken only at submit time
     * in setRequest.
     */
    private String name;
    private String phone;
    private String certNo;

    /**
     * v_0 and v_1 start hidden and become visible together with the name and ID fields after a
     * front scan.
     */
    @BindView(R.id.v_0) View v_0;
    @BindView(R.id.v_1) View v_1;
    @BindView(R.id.content_main)
    LinearLayout content_main;

    /**
     * Keep the uploaded files so showResult or showFail can delete them once the request finishes.
     */
    private File file1;
    private File file2;

    private int type_select;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing it when the keyboard opens, so the form layout is
        // not squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21, and the colour is drawn only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        setContentView(R.layout.add_trustee_layout);
        // Must come after setContentView because the bound views are looked up in the inflated
        // layout; until then every @BindView field is null.
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);

        scanRectOffset = 0;
        // With no stored "uid", the "" default makes Long.parseLong throw NumberFormatException
        // and onCreate fails.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid","").toString());

        presenter = new AddTrusteePresenter(this);

        // All three clicks go through the onClick switch below.
        click_front_img.setOnClickListener(this);
        click_back_img.setOnClickListener(this);
        save_btn.setOnClickListener(this);

        ID_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trustee_front_path != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + trustee_front_path), "image/*");
                    startActivity(intent);
                }
            }
        });

        ID_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trustee_back_path != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + trustee_back_path), "image/*");
                    startActivity(intent);
                }
            }
        });

        // Long-press re-scans a side only once a photo exists; before that the placeholder image
        // is the entry point. Returning true consumes the press, so the tap listener does not also
        // fire.
        ID_front.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (trustee_front_path != null){
                    FrontID();
                }
                return true;
            }
        });

        ID_back.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (trustee_back_path != null){
                    BackID();
                }
                return true;
            }
        });
    }

    /**
     * Launches MyIDCardActivity for the front side with face detection on, image return on, an
     * empty tip, the back-side drawable used to detect a wrongly flipped card, and the current
     * frame offset.
     */
    private void FrontID() {
        Intent scanIntent = new Intent(AddTrusteeActivity.this, MyIDCardActivity.class);

        // 使用竖屏
        scanIntent.putExtra("com.sensetime.card.orientation",
                Configuration.ORIENTATION_PORTRAIT);

        // 设置识别正面还是反面
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode",
                IDCardRecognizer.Mode.FRONT);

        // 设置是否识别人脸
        scanIntent.putExtra("com.sensetime.idcard.face", true);

        // 是否返回身份证照片
        scanIntent.putExtra("com.sensetime.card.image",
                true);
        // 配置处理后的照片的返回方式
        scanIntent.putExtra("com.sensetime.card.rectifiedImage",
                CARD_IMAGE_RECTIFIED);

        // 设置扫描框顶部提示文案
        scanIntent.putExtra("com.sensetime.card.scanTips", "");


        // set card side back raw drawable id to check whether user put card with wrong side
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);



        // set scan rect offset to make the rect up or down
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);

        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    /**
     * Same setup as FrontID but in BACK mode, targets MyBackIDCardActivity and omits the
     * face-detection extra.
     */
    private void BackID() {
        Intent scanIntent = new Intent(AddTrusteeActivity.this, MyBackIDCardActivity.class);

        // 使用竖屏
        scanIntent.putExtra("com.sensetime.card.orientation",
                Configuration.ORIENTATION_PORTRAIT);

        // 设置识别正面还是反面
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode",
                IDCardRecognizer.Mode.BACK);

        // 是否返回身份证照片
        scanIntent.putExtra("com.sensetime.card.image",
                true);
        // 配置处理后的照片的返回方式
        scanIntent.putExtra("com.sensetime.card.rectifiedImage",
                CARD_IMAGE_RECTIFIED);

        // 设置扫描框顶部提示文案
        scanIntent.putExtra("com.sensetime.card.scanTips", "");


        // set card side back raw drawable id to check whether user put card with wrong side
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);



        // set scan rect offset to make the rect up or down
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);

        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String sdCardState = Environment.getExternalStorageState();
        // Nothing is handled, not even a cancel toast, unless external storage reports
        // MEDIA_MOUNTED.
        if (!sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            Log.e("", "sd card unmount");
            return;
        }
        switch (resultCode) {
            case 0:
                Toast.makeText(getApplicationContext(), "取消扫描", Toast.LENGTH_LONG).show();
                break;
            case 1:
                // A success code without a scanResult parcel only shows an error toast; no fields
                // or files change.
                IDCard idcard = data
                        .getParcelableExtra("com.sensetime.card.scanResult");
                if (null == idcard) {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    break;
                }

                Bitmap rectifiedBitmap = null;
                String fileName = "";
                String trusteeCardPath = null;
                String fullPath = "";

                // The front image comes from the "rectifiedImageFront" extra and the back image
                // from "rectifiedImage", so each branch reads its own key.
                if (idcard.getSide() == IDCard.Side.FRONT) {
                    if (CARD_IMAGE_RECTIFIED) {
                        byte[] returnedIDcardImage = data
                                .getByteArrayExtra("com.sensetime.card.rectifiedImageFront");
                        if (null != returnedIDcardImage) {
                            rectifiedBitmap = BitmapFactory.decodeByteArray(
                                    returnedIDcardImage, 0,
                                    returnedIDcardImage.length);
                        }
                    }
                    // A front scan reveals the name and ID rows and their dividers, then
                    // overwrites whatever the user typed with the recognised values.
                    trustee_name.setVisibility(View.VISIBLE);
                    trustee_ID.setVisibility(View.VISIBLE);

                    v_0.setVisibility(View.VISIBLE);
                    v_1.setVisibility(View.VISIBLE);


                    trustee_name.setText(idcard.getStrName());
                    trustee_ID.setText(idcard.getStrID());

                    ID_front.setImageBitmap(rectifiedBitmap);

                    // Names the file from the current time and places it in a fixed subfolder of
                    // internal app storage; mkdirs does nothing when the folder already exists.
                    CharSequence timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
                    fileName = timeStamp + ".jpg";
                    trusteeCardPath = getFilesDir().getPath() + File.separator + "tianxinenterprise" + File.separator;


                    File trusteeCardFile = new File(trusteeCardPath);

                    trusteeCardFile.mkdirs();// 创建文件夹

                    fullPath = trusteeCardFile.getPath() + File.separator + fileName;

                    FileOutputStream front_id = null;
                    try {
                        // The path is recorded only after the stream opens and compress runs at
                        // quality 100. A FileNotFoundException therefore leaves the previous path
                        // and placeholder as they were.
                        front_id = new FileOutputStream(fullPath);
                        rectifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, front_id);

                        if (trustee_front_path != null) {
                            trustee_front_path = null;
                        }

                        trustee_front_path = fullPath;
                        // Hiding the placeholder and prompt exposes the preview, whose tap and
                        // long-press listeners then act on the new path.
                        show_front_context.setVisibility(View.GONE);
                        click_front_img.setVisibility(View.GONE);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();

                    } finally {
                        // Flushing and closing happen in finally so the stream is released whether
                        // or not compress succeeded.
                        if (front_id != null) {
                            try {
                                front_id.flush();
                                front_id.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                } else if (idcard.getSide() == IDCard.Side.BACK) {
                    if (CARD_IMAGE_RECTIFIED) {
                        byte[] returnedIDcardImage = data
                                .getByteArrayExtra("com.sensetime.card.rectifiedImage");
                        if (null != returnedIDcardImage) {
                            rectifiedBitmap = BitmapFactory.decodeByteArray(
                                    returnedIDcardImage, 0,
                                    returnedIDcardImage.length);
                        }
                    }

                    ID_back.setImageBitmap(rectifiedBitmap);

                    CharSequence timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
                    fileName = timeStamp + ".jpg";
                    trusteeCardPath = getFilesDir().getPath() + File.separator + "tianxinenterprise" + File.separator;


                    File trusteeCardFile = new File(trusteeCardPath);

                    trusteeCardFile.mkdirs();// 创建文件夹

                    fullPath = trusteeCardFile.getPath() + File.separator + fileName;

                    FileOutputStream back_id = null;
                    try {
                        back_id = new FileOutputStream(fullPath);
                        rectifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, back_id);

                        if (trustee_back_path != null) {
                            trustee_back_path = null;
                        }

                        trustee_back_path = fullPath;
                        show_back_context.setVisibility(View.GONE);
                        click_back_img.setVisibility(View.GONE);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();

                    } finally {
                        if (back_id != null) {
                            try {
                                back_id.flush();
                                back_id.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Reached when the scanner reports a side that is neither FRONT nor BACK.
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();

                }
                break;
            case 2:
                Toast.makeText(getApplicationContext(), "相机授权失败，请在设置中打开相机权限",
                        Toast.LENGTH_LONG).show();
                break;

            case 4:
                Toast.makeText(getApplicationContext(),
                        "API账户验证错误，请检查网络以及您的API_ID和API_SECRET",
                        Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses the popup held in window.
            case R.id.cancel:
                window.dismiss();
                break;
            case R.id.click_front_img:
                FrontID();
                break;
            case R.id.click_back_img:
                BackID();
                break;
            // Checks run in order and stop at the first failure. Each failure shows a toast and
            // leaves the button clickable so the user can retry.
            case R.id.next_btn:
                if(TextUtils.isEmpty(trustee_name.getText().toString().trim())){
                    Toast.makeText(AddTrusteeActivity.this,"请输入受托人姓名", Toast.LENGTH_LONG).show();
                    save_btn.setClickable(true);
                    break;
                }
                if(TextUtils.isEmpty(trustee_phone.getText().toString().trim())){
                    Toast.makeText(AddTrusteeActivity.this,"请输入受托人手机号", Toast.LENGTH_LONG).show();
                    save_btn.setClickable(true);
                    break;
                }
                // Tests the untrimmed text, so a number with surrounding spaces passes the trimmed
                // empty check above but fails here.
                if(!isPhoneValid(trustee_phone.getText().toString())){
                    Toast.makeText(AddTrusteeActivity.this,"请输入有效手机号", Toast.LENGTH_SHORT).show();
                    save_btn.setClickable(true);
                    break;
                }
                if(TextUtils.isEmpty(trustee_ID.getText().toString().trim())){
                    Toast.makeText(AddTrusteeActivity.this,"请输入受托人身份证号", Toast.LENGTH_LONG).show();
                    save_btn.setClickable(true);
                    break;
                }
                // Counts the untrimmed characters and needs exactly 18. There is no checksum or
                // digit check, so any 18 characters pass.
                if(trustee_ID.getText().toString().length() != 18){
                    Toast.makeText(AddTrusteeActivity.this,"请输入18位身份证号码", Toast.LENGTH_LONG).show();
                    save_btn.setClickable(true);
                    break;
                }
                if (TextUtils.isEmpty(trustee_front_path) || TextUtils.isEmpty(trustee_back_path)){
                    Toast.makeText(AddTrusteeActivity.this,"请上传正面或反面照",Toast.LENGTH_LONG).show();
                    save_btn.setClickable(true);
                    break;
                }else {
                    //request
                    save_btn.setClickable(false);
                    mSVProgressHUD.showWithStatus("添加受托人");
                    setRequest();
                }
                break;
        }
    }

    /**
     * Accepts exactly 11 digits: 1, then 3x, 45/47/49, 5x except 54, 70/71/73/75/76/77/78, or 8x,
     * then 8 more digits. For example "13812345678" matches, while "15412345678" fails because 4
     * is outside [0-35-9]. The pattern is compiled again on each call.
     */
    private boolean isPhoneValid(String phone) {
        Pattern pattern = Pattern.compile("^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }



    /**
     * Front and back files become form parts "uploadFile1" and "uploadFile2", each named after its
     * timestamped file. They are stored in file1 and file2 so the callbacks can delete them
     * afterwards.
     */
    private void setRequest(){
        file1 = new File(trustee_front_path);
        RequestBody requestBody1 = RetrofitMutiPartTool.toRequestBody(file1);
        MultipartBody.Part trustee_front_RequestBody = MultipartBody.Part.createFormData("uploadFile1", file1.getName(), requestBody1);

        file2 = new File(trustee_back_path);
        RequestBody requestBody2 = RetrofitMutiPartTool.toRequestBody(file2);
        MultipartBody.Part trustee_back_RequestBody = MultipartBody.Part.createFormData("uploadFile2", file2.getName(), requestBody2);

        name = trustee_name.getText().toString().trim();
        phone = trustee_phone.getText().toString().trim();
        certNo = trustee_ID.getText().toString().trim();


        presenter.addTrustee(trustee_front_RequestBody,trustee_back_RequestBody,uid,name,phone,certNo);
    }

    @Override
    public void showResult(BaseResponse baseResponse) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        if(file1 != null){
            file1.delete();
        }
        if(file2 != null){
            file2.delete();
        }
        if(baseResponse.getRetCode() == 0){
            Toast.makeText(this, "添加受托人成功" , Toast.LENGTH_LONG).show();

            Intent intent = new Intent(this,AddTrusteeSuccessActivity.class);
            startActivity(intent);
        } else {
            showFail(null);
        }
    }

    @Override
    public void showFail(Throwable e) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        if(file1 != null){
            file1.delete();
        }
        if(file2 != null){
            file2.delete();
        }
        trustee_front_path = null;
        trustee_back_path = null;
        show_front_context.setVisibility(View.VISIBLE);
        click_front_img.setVisibility(View.VISIBLE);
        show_back_context.setVisibility(View.VISIBLE);
        click_back_img.setVisibility(View.VISIBLE);
        ID_front.setImageBitmap(null);
        ID_back.setImageBitmap(null);
        save_btn.setClickable(true);
        Toast.makeText(this, "添加受托人失败" , Toast.LENGTH_LONG).show();
    }
}
