/*
 * Runs a face liveness check and then either submits a corporate enrollment or hands the captured
 * face image back to the caller. onCreate reads the caller's extras, creates the presenters and
 * requests an access token. The button checks storage permission and then opens LivenessActivity
 * for a result. onActivityResult saves the first returned image to a file. When type is "0", it
 * uploads that file with the stored front, back and business licence images. Otherwise it returns
 * the file path with result code 20. The progress HUD shown before enrollment is dismissed by
 * whichever presenter callback fires.
 */
package com.lordevik.liveness.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordevik.base.Constants;
import com.lordevik.base.responseBean.AccessToken;
import com.lordevik.base.responseBean.CompanyEnrollResponse;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.lordevik.notarization.enterpriseCertification.enroll.CompanyEnrollContract;
import com.lordevik.notarization.enterpriseCertification.enroll.CompanyEnrollCorporatePersenter;
import com.lordevik.notarization.enterpriseCertification.widget.CompanyAnthResultActivity;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SaveFile;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.topca.lordevik.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements both presenter View contracts, so the token presenter calls back getToken or
 * getErrorToken, and the enrollment presenter calls back showEnrollResult or showEnrollFail.
 */
public class MainActivity extends SwipeBackActivity implements AccessTokenContract.View, CompanyEnrollContract.View {

    private Button testBtn;
    /**
     * Request code that onRequestPermissionsResult matches so it can restart detection after the
     * user answers.
     */
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 0;

    private Thread mThread = null;
    /**
     * "0" makes the activity submit an enrollment after detection, any other value returns the
     * face path instead, and "1" also hides both step layouts.
     */
    private String type;
    /**
     * Set by getToken and only logged in this class.
     */
    String token;
    private LinearLayout step_infor_ly;
    private LinearLayout step_ly;
    private String corpor_back_path;
    private String corporate_name;
    private String corporate_ID;
    private String companyname;
    private String compantcode;
    private String busilice_path;
    private String corpor_front_path;
    /**
     * Falls back to 0 when the caller passes no "corpCertType" extra.
     */
    private int corpCertType;
    AccessTokenPersenter accessTokenPersenter;
    CompanyEnrollCorporatePersenter persenter;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_liveness);
        // Must run before the check on type below, because it is what fills type from the intent;
        // a caller that omits "type" would make equals fail.
        initData();
        mSVProgressHUD = new SVProgressHUD(this);
        step_infor_ly = (LinearLayout) findViewById(R.id.step_infor_ly);
        step_ly = (LinearLayout) findViewById(R.id.step_ly);
        if (type.equals("1")) {
            step_ly.setVisibility(View.GONE);
            step_infor_ly.setVisibility(View.GONE);
        }

        // 活体检测
        testBtn = (Button) findViewById(R.id.test);
        testBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply only on API 23 and above; older versions grant
                // permissions at install, so detection starts at once.
                if (isMarshmallow()) {
                    int hasWriteExtraPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (hasWriteExtraPermission != PackageManager.PERMISSION_GRANTED) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        }
                        // Whether or not a rationale applies, the request is made, and detection
                        // resumes from onRequestPermissionsResult only if the user grants it.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
                    } else {
                        startLivenessDetect();
                    }
                } else {
                    startLivenessDetect();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the options for LivenessActivity: the four motions joined with trailing spaces
     * ("BLINK MOUTH NOD YAW "), multi-image output, sound prompts and easy complexity. It starts
     * the activity with request code 0, which onActivityResult handles.
     */
    private void startLivenessDetect() {
        Bundle bundle = new Bundle();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("BLINK ");
        sBuilder.append("MOUTH ");
        sBuilder.append("NOD ");
        sBuilder.append("YAW ");
        bundle.putString("outType", "multiImg");
        bundle.putString("com.sensetime.liveness.motionSequence", sBuilder.toString());
        bundle.putBoolean("soundNotice", true);
        bundle.putString("complexity", "easy");

        Intent intent = new Intent();
        intent.setClass(this, LivenessActivity.class);
        intent.putExtra(LivenessActivity.SEQUENCE_JSON, bundle.getString("sequence_json"));
        intent.putExtra("soundNotice", bundle.getBoolean("soundNotice"));
        // Copies every key in the bundle onto the intent, so the detector receives the motion
        // sequence, outType and complexity as well as soundNotice.
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Reads every value the caller passed. Missing string extras stay null and are only used
     * later, when enrollment builds File objects from the paths.
     */
    private void initData() {
        type = getIntent().getStringExtra("type");
        companyname = getIntent().getStringExtra("companyname");
        compantcode = getIntent().getStringExtra("compantcode");
        busilice_path = getIntent().getStringExtra("busilice_path");
        corpor_front_path = getIntent().getStringExtra("corpor_front_path");
        corpor_back_path = getIntent().getStringExtra("corpor_back_path");
        corpCertType = getIntent().getIntExtra("corpCertType", 0);
        corporate_name = getIntent().getStringExtra("corporate_name");
        corporate_ID = getIntent().getStringExtra("corporate_ID");
        persenter = new CompanyEnrollCorporatePersenter(this);
        accessTokenPersenter = new AccessTokenPersenter(this);
        // Fires the token request immediately on creation; the answer arrives asynchronously in
        // getToken or getErrorToken.
        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Only request code 0 from startLivenessDetect is handled. RESULT_OK goes on to process the
     * image, while any other result shows a failure toast and re-enables the button so the user
     * can retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // With index 0 the key is "image0", the first image of the multi-image
                        // output requested by outType.
                        int configIndex = 0;
                        byte[] img = data.getByteArrayExtra("image" + configIndex);
                        String facePath;
                        // A missing or zero-length image falls through silently, with no toast and
                        // no result set.
                        if (null != img && img.length >= 1) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);

                            // The saved path can be null; only the enrollment branch checks for
                            // that, while the return branch passes it to the caller unchanged.
                            facePath = SaveFile.saveFile(bitmap);
                            Log.d("facepath", String.valueOf(facePath));
                            if (type.equals("0")) {
                                if (facePath != null) {
                                    File file = new File(facePath);
                                    RequestBody body = RetrofitMutiPartTool.toRequestBody(file);
                                    // Each part is sent under its own form field name: the face
                                    // under uploadFileCorpBiom, the ID front and back under
                                    // uploadFileCorp1 and uploadFileCorp2, and the licence under
                                    // uploadFileBusiLic.
                                    MultipartBody.Part facePicturetempBody = MultipartBody.Part.createFormData("uploadFileCorpBiom", file.getName(), body);
                                    File fileFront = new File(corpor_front_path);
                                    RequestBody requestBodyFront = RetrofitMutiPartTool.toRequestBody(fileFront);
                                    MultipartBody.Part PicFront = MultipartBody.Part.createFormData("uploadFileCorp1", fileFront.getName(), requestBodyFront);

                                    File fileBack = new File(corpor_back_path);
                                    RequestBody requestBodyBack = RetrofitMutiPartTool.toRequestBody(fileBack);
                                    MultipartBody.Part PicBack = MultipartBody.Part.createFormData("uploadFileCorp2", fileBack.getName(), requestBodyBack);

                                    File fileBuli = new File(busilice_path);
                                    RequestBody requestBodyBuli = RetrofitMutiPartTool.toRequestBody(fileBuli);
                                    MultipartBody.Part PicBuli = MultipartBody.Part.createFormData("uploadFileBusiLic", fileBuli.getName(), requestBodyBuli);


                                    // The uid is parsed from shared preferences with an
                                    // empty-string default, which Long.parseLong rejects with
                                    // NumberFormatException, so a numeric uid must already have
                                    // been saved.
                                    long uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());

                                    // The HUD stays up until showEnrollResult or showEnrollFail
                                    // dismisses it.
                                    mSVProgressHUD.showWithStatus("企业信息登记中");
                                    persenter.companyEnroll(PicFront, PicBack, PicBuli, facePicturetempBody, uid, corporate_name, corpCertType, corporate_ID, companyname, compantcode);


                                }
                            } else {
                                // For any type other than "0", the caller receives result code 20
                                // with the face path under "facePath", and this screen closes.
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("facePath", facePath);
                                intent.putExtras(bundle);
                                setResult(20, intent);
                                finish();
                            }

                            // Shown in both branches once the image is decoded, so in the
                            // enrollment case it appears before the server has answered.
                            UIUtils.showToast("活体检测成功");

                        }

                    }
                    break;
                    default:
                        UIUtils.showToast("活体检测失败");
                        testBtn.setEnabled(true);
                        return;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Uses the same options as startLivenessDetect but calls startActivity rather than
     * startActivityForResult, so no image comes back to onActivityResult; any exception is only
     * printed.
     */
    private void startLiveness() {
        try {
            Bundle bundle = new Bundle();
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("BLINK ");
            sBuilder.append("MOUTH ");
            sBuilder.append("NOD ");
            sBuilder.append("YAW ");
            bundle.putString("outType", "multiImg");
            bundle.putString("com.sensetime.liveness.motionSequence", sBuilder.toString());
            bundle.putBoolean("soundNotice", true);
            bundle.putString("complexity", "easy");

            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, LivenessActivity.class);
            intent.putExtras(bundle);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file in append mode, so each call adds the content plus a newline at the end and
     * creates the file if it is absent; failures are printed and swallowed.
     */
    public static void writeToFile(String path, String content) {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(new File(path), true));
            bw.write(content + "\n");
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isMarshmallow() {
        // Version code M is API 23, the first level with runtime permissions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // The length check covers an empty grantResults array, which the framework delivers
            // when the permission request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLivenessDetect();
            } else {
                UIUtils.showToast("Camera 权限被拒绝, 不能启动活体检测.");
            }
        }
    }

    /**
     * Deletes only the regular files directly inside the folder, leaving subfolders and their
     * contents untouched. It returns without doing anything when the path is missing or is not a
     * directory.
     */
    public static void deleteFiles(String folderPath) {
        File file = new File(folderPath);
        if (file == null || !file.exists() || !file.isDirectory() || file.listFiles() == null) {
            return;
        }

        for (File subFile : file.listFiles()) {
            if (subFile.isFile()) {
                subFile.delete();
            }
        }
    }

    /**
     * Probes the camera by opening it and writing its own parameters back. Any exception during
     * that marks it unusable, and the camera is released afterwards either way; a failure during
     * release is printed but does not change the result.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    @Override
    public void getToken(AccessToken accessToken) {
        token = accessToken.getAccess_token();
        Log.i("token", "Token1" + token);
    }


    @Override
    public void getErrorToken(Throwable throwable) {


        // Token failures are only reported to the user; no retry is made here.
        UIUtils.showErrorToast(throwable);
    }

    @Override
    public void showEnrollResult(CompanyEnrollResponse companyEnrollResponse) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // Passes the enrollment result code to the result screen and finishes, so pressing back
        // does not return to detection.
        Intent intent = new Intent(this, CompanyAnthResultActivity.class);
        intent.putExtra("code", companyEnrollResponse.getCorpRncResultCode());
        startActivity(intent);
        finish();
    }

    @Override
    public void showEnrollFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // Unlike a success, the activity stays open after the error toast.
        UIUtils.showToast("法人实名认证出错");

    }
}
