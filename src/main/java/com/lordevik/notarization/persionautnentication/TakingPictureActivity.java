/*
 * Runs the identity step of a registration flow: the user scans the front and back of an ID card
 * in separate scanner screens, and each result is decoded to a bitmap, shown, and saved to a file
 * whose path is kept in a field. A front scan also fills the editable name and ID number fields
 * and stores sex, birthday and address. The next button checks the ID number format and opens a
 * face capture screen. When that screen returns a face image path, the three files and the
 * personal fields go to the presenter, whose success or failure callback ends the flow. The paths
 * and front-side fields are filled by separate activity results, so the upload sends whatever has
 * been captured by then.
 */
package com.lordevik.notarization.persionautnentication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevik.base.responseBean.UserInfoReponse;
import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.notarization.persionRegister.UploadPersionInfoContract;
import com.lordevik.notarization.persionRegister.UploadPersionPresenter;
import com.business.utils.FileUtil;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.utils.ErrorUtils;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.topca.lordevik.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the click listener for its own views and as the view that the upload presenter calls
 * back.
 */
public class TakingPictureActivity extends Activity implements View.OnClickListener, UploadPersionInfoContract.View {
    private LinearLayout linearLayout;
    private ImageView click_front_img;
    private ImageView click_back_img;
    private ImageView ID_front;
    private ImageView ID_back;
    private TextView show_back_context;
    private TextView show_front_context;
    private Button next_btn;
    /**
     * Both the front and back scans use this same request code, so a result is told apart by the
     * side reported in the scanned card, not by the request code.
     */
    private int EXAMPLE_REQUEST_CODE = 1;
    private LinearLayout lin_message;
    private EditText ed_name;
    private EditText ed_idno;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Stays 0, and is passed unchanged to both scanner screens as their scan rectangle offset.
     */
    private int scanRectOffset;
    private UploadPersionPresenter persionPresenter;
    /**
     * These paths stay null until the matching scan or face capture result arrives.
     */
    private String ocrFrontpath;
    private String ocrBackpath;
    private String facePath;
    private long uid;
    /**
     * Sex, birthday and address are set only by a front scan; without one they stay null when
     * uploaded.
     */
    private String sex;
    private String brithday;
    private String address;
    private LinearLayout persion_text_work;
    private TextView process;
    private TextView process_1;
    private ImageView img_btn3;
    private RelativeLayout rel_persion;
    private String mobile;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.taking_pictures_layout);
        persion_text_work = (LinearLayout) findViewById(R.id.persion_text_work);
        process = (TextView) findViewById(R.id.process);
        process_1 = (TextView) findViewById(R.id.process_1);
        img_btn3 = (ImageView) findViewById(R.id.img_btn3);
        rel_persion = (RelativeLayout) findViewById(R.id.rel_persion);

        persion_text_work.setVisibility(View.VISIBLE);
        rel_persion.setVisibility(View.VISIBLE);
        process.setText("身份信息");
        process_1.setText("实名认证");
        img_btn3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_4_gray));
        click_front_img = findViewById(R.id.click_front_img);
        click_back_img = findViewById(R.id.click_back_img);
        ID_front = findViewById(R.id.ID_front);
        ID_back = findViewById(R.id.ID_back);
        linearLayout = findViewById(R.id.main);
        show_front_context = findViewById(R.id.show_front_context);
        show_back_context = findViewById(R.id.show_back_context);
        next_btn = findViewById(R.id.next_btn);
        lin_message = (LinearLayout) findViewById(R.id.lin_message);
        ed_idno = (EditText) findViewById(R.id.ed_idno);
        ed_name = (EditText) findViewById(R.id.ed_name);

        ID_front.setOnClickListener(this);
        ID_back.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        mSVProgressHUD = new SVProgressHUD(this);
        scanRectOffset = 0;
        persionPresenter = new UploadPersionPresenter(this);
        // The launching intent must carry extras, because getExtras() is dereferenced directly; a
        // missing uid reads as 0.
        uid = getIntent().getExtras().getLong("uid");
        mobile = getIntent().getExtras().getString("mobile");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ID_back:
                ocrBack();
                break;
            case R.id.ID_front:
                ocrFront();
                break;
            case R.id.next_btn:
                // Only the ID number text is checked here; the activity does not check that either
                // side of the card has been scanned.
                if (isIdCardValid(ed_idno.getText().toString())) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type", "1");
                    // The face capture screen is told type "1" and started with request code 20.
                    startActivityForResult(intent, 20);
                } else {
                    mSVProgressHUD.showErrorWithStatus("请输入有效身份证号码");
                }
                break;
        }
    }


    private void ocrFront() {
        Intent scanIntent = new Intent(this, MyIDCardActivity.class);
        // Only the front scan asks the recognizer for the face region; the back scan below sends
        // no such flag.
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        scanIntent.putExtra("com.sensetime.idcard.face", true);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", true);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", this.scanRectOffset);
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);

    }

    private void ocrBack() {
        Intent scanIntent = new Intent(this, MyBackIDCardActivity.class);
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", true);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", this.scanRectOffset);
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on the result code the child screen returns, not the request code, so scan
        // results and the face result share this one switch.
        switch (resultCode) {
            case 1://扫描到文件
                IDCard idcard = data.getParcelableExtra("com.sensetime.card.scanResult");
                Bitmap bitmap;
                if (idcard == null) {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A card with a side other than front or back falls to the error toast in the
                // final else branch.
                if (idcard.getSide() == IDCard.Side.FRONT) {
                    byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                    // If no rectified image came back, nothing changes, and the fields from any
                    // earlier scan are kept.
                    if (imageBytes != null) {
                        click_front_img.setVisibility(View.GONE);
                        show_front_context.setVisibility(View.GONE);

                        String mouth = idcard.getStrMonth();
                        String day = idcard.getStrDay();


                        //性别
                        sex = idcard.getStrSex();
                        // The year, month and day parts are joined with hyphens, for example 1990,
                        // 03 and 07 give "1990-03-07".
                        brithday = idcard.getStrYear() + "-" + mouth + "-" + day;
                        address = idcard.getStrAddress();
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);                                //把数据变为bitmap
                        lin_message.setVisibility(View.VISIBLE);
                        ed_name.setText(idcard.getStrName());
                        ed_idno.setText(idcard.getStrID());
                        ID_front.setImageBitmap(bitmap);
                        // The image is saved with type "1" and later sent under the form key
                        // uploadFile1; a new front scan replaces the stored path.
                        ocrFrontpath = FileUtil.saveFileType(bitmap, "1");
                    }
                } else if (idcard.getSide() == IDCard.Side.BACK) {
                    byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                    if (imageBytes != null) {
                        click_back_img.setVisibility(View.GONE);
                        show_back_context.setVisibility(View.GONE);
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);      //把数据变为bitmap
                        ID_back.setImageBitmap(bitmap);
                        // The back image is saved with type "2" and later sent under uploadFile2.
                        ocrBackpath = FileUtil.saveFileType(bitmap, "2");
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
            // Result code 20 carries the face image path, and the upload starts at once with
            // whatever front and back paths are already stored.
            case 20:
                if (data != null) {
                    facePath = data.getExtras().getString("facePath");
                    addIdentityInfo();
                }
                break;
            default:
                Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void addIdentityInfo() {
        // The progress HUD stays up until one of the presenter callbacks dismisses it.
        mSVProgressHUD.showWithStatus("正在验证...");
        // Each part may be null when its path was never set, for example when only the front was
        // scanned.
        persionPresenter.uploadPersion(UpLoadFile(ocrFrontpath, "uploadFile1"), UpLoadFile(ocrBackpath, "uploadFile2"), UpLoadFile(facePath, "uploadBiometric"),
                uid, ed_name.getText().toString(), mobile, sex,
                brithday, address, 1,
                ed_idno.getText().toString(), "");
    }

    /**
     * Builds a multipart form part named by key, using the file's name and a body from
     * RetrofitMutiPartTool; it returns null for a null path instead of throwing.
     */
    private MultipartBody.Part UpLoadFile(String filepath, String key) {
        MultipartBody.Part multipartBodyPart = null;
        if (filepath != null) {
            File file_uploadFile = new File(filepath);
            RequestBody requestBody1 = RetrofitMutiPartTool.toRequestBody(file_uploadFile);
            multipartBodyPart = MultipartBody.Part.createFormData(key,
                    file_uploadFile.getName(), requestBody1);

        }
        return multipartBodyPart;
    }


    /**
     * Accepts an 18-character number. For example, 110101199003071234 splits into 1, 10101, 1990,
     * 03, 07, 123 and a final 4, and matches. A lowercase x as the last character does not match.
     */
    private boolean isIdCardValid(String idCard) {
        String reg = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
        return idCard.matches(reg);
    }

    //返回键直接关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the activity; repeated events from a held key go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void uploadPersionInfoSuccess(UserInfoReponse userInfoReponse) {
        //success
        mSVProgressHUD.dismiss();
        // This activity is not finished, so it stays on the back stack below the next screen.
        Intent intent = new Intent(this, ProfessionalinformationActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void uploadPersionInfoFailure(Throwable throwable) {
        mSVProgressHUD.dismiss();
        // HTTP errors show a message built by ErrorUtils, and any other error shows a
        // network-check message.
        if (throwable instanceof HttpException) {
            Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
        }
    }
}
