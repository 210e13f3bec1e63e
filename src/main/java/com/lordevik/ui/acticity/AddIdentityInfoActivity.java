/*
 * Runs a real-name verification screen: the user scans both sides of an ID card and confirms each
 * image, then a liveness screen returns a face image. All three images, plus the name and ID
 * number filled from the front scan, go to AddIdentityInfoPresenter. An access token is requested
 * at start and kept for a later certificate install. After upload, role code 1 goes to
 * MainActivity; other roles store PersonDID and either see the audit result screen or install a
 * certificate, then choose a scope and fetch configuration. The image paths, token and certPath
 * fields carry state between these callbacks.
 */
package com.lordevik.ui.acticity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lordevik.BaseApplication;
import com.lordevik.base.BaseNewActivity;
import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.MatterConfingInfoRequest;
import com.lordevik.base.responseBean.AccessToken;
import com.lordevik.base.responseBean.AddIdentityInfoResponse;
import com.lordevik.base.responseBean.CompanyScope;
import com.lordevik.base.responseBean.MatterConfingInfoRespose;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.lordevik.config.MatterConfigInfo.MatterConfigInfoContract;
import com.lordevik.config.MatterConfigInfo.MatterConfigInfoPresenter;
import com.lordevik.ikey.IkeytContract;
import com.lordevik.ui.contractview.AddIdentityInfoContract;
import com.lordevik.ui.contractview.ComCertContract;
import com.lordevik.ui.presenter.AddIdentityInfoPresenter;
import com.lordevik.ui.presenter.ComCertPresenter;
import com.business.utils.FileUtil;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.lordevik.view.TitleBar;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.base.Init;
import com.itrus.raapi.implement.ClientForAndroid;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.topca.lordevik.R;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements the view side of four presenter contracts plus the IkeytContract.ReturnType callback,
 * so every presenter and the certificate installer report back into this one instance.
 */
public class AddIdentityInfoActivity extends BaseNewActivity implements MatterConfigInfoContract.View, View.OnClickListener, AddIdentityInfoContract.View, ComCertContract.View, AccessTokenContract.View, IkeytContract.ReturnType {

    /**
     * Kept from addIdentityInfoSuccess so that getCallback can read its PersonDID after the
     * personal certificate installs.
     */
    private AddIdentityInfoResponse mResponse;

    /**
     * Company certificate body from downSuccess, read later by networkTask on a background thread.
     */
    ResponseBody responseBody;

    private ComCertPresenter comCertPresenter;

    private ClientForAndroid clientForAndroid;

    private SVProgressHUD mSvProgressHUD;

    private AddIdentityInfoPresenter addIdentityInfoPresenter;

    @BindView(R.id.rl_identity_card_front)
    RelativeLayout rl_identity_card_front;
    @BindView(R.id.rl_identity_card_back)
    RelativeLayout rl_identity_card_back;
    @BindView(R.id.save)
    Button save;


    /**
     * Reassigned by Front, Back and Biometric each time an upload part is built.
     */
    private File file1, file2, file3;

    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_Id_no)
    EditText ed_Id_no;

    /**
     * User id, used both in the upload call and as the id in the configuration request.
     */
    private long uid;
    private String certPath;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    /**
     * Read once in initVariables; after a successful upload, non-admin users with the value "0"
     * are sent to AuditResultActivity.
     */
    String AuditCode;
    @BindView(R.id.im_1)
    ImageView im_1;
    @BindView(R.id.im_2)
    ImageView im_2;
    /**
     * Local paths of the confirmed and saved front and back card images; each stays null until the
     * user confirms that side's scan.
     */
    private String uploadFile1_path, uploadFile2_path;
    /**
     * Face image path returned by the liveness screen under the "facePath" extra.
     */
    private String uploadBiometric_path;
    /**
     * Index picked in the scope dialog; it starts at 0 to match the pre-checked first item.
     */
    private int selectIndex = 0;
    private MatterConfigInfoPresenter matterConfigInfoPresenter;

    /**
     * Comes from the launching intent, default 0; the value 1 selects the admin title and sends
     * the user straight to MainActivity after upload.
     */
    private int roleCode;
    @BindView(R.id.ly_name)
    LinearLayoutCompat ly_name;
    @BindView(R.id.ly_Id_no)
    LinearLayoutCompat ly_Id_no;


    private IkeytContract ikeytContract;


    @Override
    public int getLayoutId() {
        return R.layout.business_man_info;
    }

    @Override
    public void initVariables() {

        // Long.parseLong throws NumberFormatException if the stored uid is empty or missing, since
        // the default is "".
        uid = Long.parseLong(SharedPreferencesUtils.getParam(AddIdentityInfoActivity.this, "uid", "").toString());
        roleCode = getIntent().getIntExtra("roleCode", 0);
        certPath = getIntent().getStringExtra("certPath");


        AuditCode = (String) SharedPreferencesUtils.getParam(AddIdentityInfoActivity.this, "AuditCode", "");

        mSvProgressHUD = new SVProgressHUD(this);

        addIdentityInfoPresenter = new AddIdentityInfoPresenter(this);

        accessTokenPersenter = new AccessTokenPersenter(this);

        comCertPresenter = new ComCertPresenter(this);
        matterConfigInfoPresenter = new MatterConfigInfoPresenter(this);

        ikeytContract = new IkeytContract();

        init = new Init();

        // The token request is asynchronous; its result lands in getToken, and getIkey passes
        // whatever token holds at that moment, which is null if none has arrived.
        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", Constants.CLIENTSECRET);

    }


    @BindView(R.id.tb_title)
    TitleBar tb_title;


    @Override
    public void initViews() {


        // Both card areas and the save button route through onClick below.
        rl_identity_card_front.setOnClickListener(this);
        rl_identity_card_back.setOnClickListener(this);
        save.setOnClickListener(this);



        // Any role code other than 1, including the default 0, gets the staff title.
        if (roleCode == 1) {
            tb_title.setTitle("管理员实名认证");
        } else {
            tb_title.setTitle("工作人员实名认证");
        }


    }

    @Override
    public void initData() {

    }


    /***************************身份证OCR识别****************************************/
    private int EXAMPLE_REQUEST_CODE = 1;

    /**
     * Passed unchanged as the scan frame offset extra for both front and back scans.
     */
    private int scanRectOffset = 0;
    //是否获得矫正后的图片
    private final static boolean CARD_IMAGE_RECTIFIED = true;


    /**
     * Launches MyIDCardActivity in front mode with face patching on. Both sides use request code
     * 1, and onActivityResult tells them apart by the side of the returned IDCard, not by request
     * code.
     */
    private void ocrFront() {

        Intent scanIntent = new Intent(this, MyIDCardActivity.class);

        // 设置是正面识别还是反面识别
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        // 设置是否patch人脸
        scanIntent.putExtra("com.sensetime.idcard.face", true);
        // 设置文字提示
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        // 设备横竖屏方向
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        // 是否获取矫正后的图片
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.image", true);
        // 设置扫描框缩放大小
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
        // 设置背景
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        // Results are dispatched on resultCode in onActivityResult, so this request code is never
        // checked.
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);


    }


    /**
     * Same as ocrFront, but in back mode, launching MyBackIDCardActivity and without the face
     * extra.
     */
    private void ocrBack() {
        Intent scanIntent = new Intent(this, MyBackIDCardActivity.class);

        // 设置是正面识别还是反面识别
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
        // 设置文字提示
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        // 设备横竖屏方向
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        // 是否获取矫正后的图片
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.image", true);
        // 设置扫描框缩放大小
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
        // 设置背景
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_identity_card_front:
                ocrFront();

                break;
            case R.id.rl_identity_card_back:
                ocrBack();
                break;
            // Save does not upload directly: it opens the liveness screen, and the upload starts
            // only when that screen returns result code 20 with a face path.
            case R.id.save:

                Intent intent1 = new Intent(AddIdentityInfoActivity.this, com.lordevik.liveness.ui.MainActivity.class);
                intent1.putExtra("type", "1");
                startActivityForResult(intent1, 50);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the multipart part named uploadBiometric from a file path; a null path returns null
     * instead of a part.
     */
    private MultipartBody.Part Biometric(String path) {
        MultipartBody.Part filePart = null;
        if (path != null) {
            file3 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file3);
            filePart = MultipartBody.Part.createFormData("uploadBiometric", file3.getName(), requestFile);
        }
        return filePart;
    }

    /**
     * Same pattern as Biometric, with the form field uploadFile1 for the confirmed front image.
     */
    private MultipartBody.Part Front(String path) {
        MultipartBody.Part filePart = null;
        if (path != null) {
            file1 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file1);
            filePart = MultipartBody.Part.createFormData("uploadFile1", file1.getName(), requestFile);
        }
        return filePart;
    }

    /**
     * Same pattern as Biometric, with the form field uploadFile2 for the confirmed back image.
     */
    private MultipartBody.Part Back(String path) {
        MultipartBody.Part filePart = null;
        if (path != null) {
            file2 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file2);
            filePart = MultipartBody.Part.createFormData("uploadFile2", file2.getName(), requestFile);
        }
        return filePart;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode only: 20 is the liveness result, 1 a card scan, 2 a camera
        // permission failure, 4 a scanner account check failure and 0 a cancel; requestCode is
        // ignored.
        switch (resultCode) {

            case 20:

                if (data != null) {
                    uploadBiometric_path = data.getExtras().getString("facePath");

                    mSvProgressHUD.showWithStatus("实名认证中...");

                    // Sends the front, back and face parts with the user id and the name and ID
                    // number from the edit fields; the four empty strings and the 1 are fixed
                    // arguments.
                    addIdentityInfoPresenter.addIdentityInfo(Front(uploadFile1_path), Back(uploadFile2_path), Biometric(uploadBiometric_path), uid, ed_name.getText().toString(), "", "", "", "", 1, ed_Id_no.getText().toString());
                    break;
                }
            /***************************身份证OCR识别****************************************/
            case 1:
                // A null scan result shows an error toast and stores nothing.
                IDCard idcard = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (idcard == null) {
                    UIUtils.showToast("身份证识别结果出现异常");
                } else {

                    // The side comes from the recognizer result, so this single case serves both
                    // scan activities.
                    if (idcard.getSide() == IDCard.Side.FRONT) {
                        // 识别身份证正面

                        // 显示矫正后的图片
                        if (CARD_IMAGE_RECTIFIED) {
                            // Because CARD_IMAGE_RECTIFIED is true, only the rectified image bytes
                            // are used; if they are absent, no dialog is shown and no path is
                            // stored.
                            byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                            if (imageBytes != null) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                showCardPic(bitmap, "FRONT", idcard);
                            }
                        }

                    } else if (idcard.getSide() == IDCard.Side.BACK) {
                        // 识别身份证反面
                        // 显示矫正后的图片
                        if (CARD_IMAGE_RECTIFIED) {
                            byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                            if (imageBytes != null) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                showCardPic(bitmap, "BACK", idcard);
                            }
                        }
                    } else {

                        UIUtils.showToast("身份证识别结果出现异常");
                    }
                }
                break;
            case 2:
                UIUtils.showToast("相机授权失败，请在设置中打开相机权限");
                break;
            case 4:
                UIUtils.showToast("API账户验证错误，请检查网络以及您的API_ID和API_SECRET");
                break;
            case 0:

                UIUtils.showToast("取消扫描");

                break;
            default:
                UIUtils.showToast("未知结果");
                break;
        }
    }


    /**
     * Shows the scanned image for confirmation. Confirming saves the bitmap with FileUtil.saveFile
     * and records its path for upload; rescanning relaunches the scanner for the same side. The
     * side string must be exactly "FRONT" or "BACK"; any other value makes both buttons only
     * dismiss the dialog.
     */
    private void showCardPic(Bitmap bitmap, final String side, final IDCard idcard) {
        View view = LayoutInflater.from(this).inflate(R.layout.app_card_show_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.im_card);
        imageView.setImageBitmap(bitmap);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请确认扫描识别的证照是否清晰、正确?");
        builder.setView(view);
        builder.setPositiveButton("确认使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if ("BACK".equals(side)) {
                    im_2.setImageBitmap(bitmap);
                    tv_2.setVisibility(View.GONE);
                    uploadFile2_path = FileUtil.saveFile(bitmap);

                } else if ("FRONT".equals(side)) {


                    // The name and ID number rows appear only after a confirmed front scan,
                    // prefilled from the card but still editable before upload.
                    ly_name.setVisibility(View.VISIBLE);
                    ly_Id_no.setVisibility(View.VISIBLE);


                    ed_name.setText(idcard.getStrName());
                    ed_Id_no.setText(idcard.getStrID());

                    im_1.setImageBitmap(bitmap);
                    tv_1.setVisibility(View.GONE);
                    // A later confirmed front scan replaces this path, so only the last confirmed
                    // image is uploaded.
                    uploadFile1_path = FileUtil.saveFile(bitmap);
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("重新扫描", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                if ("BACK".equals(side)) {
                    ocrBack();
                } else if ("FRONT".equals(side)) {
                    ocrFront();
                }

                dialogInterface.dismiss();
            }
        });
        builder.create().show();

    }

    @Override
    public void addIdentityInfoSuccess(AddIdentityInfoResponse response) {
        mResponse = response;
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if (response != null) {
            if (response.getPersonDID() != null) {

                // Admins skip the certificate step entirely and this screen is finished.
                if (roleCode == 1) {
                    Intent intent1 = new Intent(AddIdentityInfoActivity.this, MainActivity.class);
                    startActivity(intent1);
                    finish();

                } else {
                    // Stored because getIkey reads PersonDID back from preferences rather than
                    // from mResponse.
                    SharedPreferencesUtils.setParam(AddIdentityInfoActivity.this, "PersonDID", response.getPersonDID());
                    // Only an AuditCode of exactly "0" opens the audit result screen; any other
                    // value, including empty, leads to the certificate prompt.
                    if (!"".equals(AuditCode) && "0".equals(AuditCode)) {
                        Intent intent = new Intent(AddIdentityInfoActivity.this, AuditResultActivity.class);

                        startActivity(intent);
                        finish();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("实名认证成功，为了证据的安全起见，请立即安装证书！");
                        builder.setTitle("证书安装");
                        builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getIkey();
                            }
                        });
                        builder.create().show();
                    }
                }

            } else {
                UIUtils.showToast(response.getRncResult());
            }
        }
    }

    @Override
    public void addIdentityInfoFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        UIUtils.showErrorToast(throwable);
    }

    private AccessTokenPersenter accessTokenPersenter;

    private String token;

    @Override
    public void getToken(AccessToken accessToken) {
        // A null access token leaves the earlier value in place.
        if (accessToken.getAccess_token() != null) {
            token = accessToken.getAccess_token();
        }
    }

    @Override
    public void getErrorToken(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }


    Init init;

    /**
     * Starts the personal certificate install through IkeytContract.getIntance, passing the token
     * and the stored PersonDID, mobile, certNo and uid, with this activity as context and
     * callback. The outcome arrives in getCallback.
     */
    private void getIkey() {

        mSvProgressHUD.showWithStatus("安装证书中...");

        clientForAndroid = ikeytContract.getIntance(false, token, SharedPreferencesUtils.getParam(this, "PersonDID", "").toString(), "PC", SharedPreferencesUtils.getParam(this, "mobile", "").toString(), SharedPreferencesUtils.getParam(this, "certNo", "").toString(), this, "test", "test@qq.com", "test", "test", 256, "SM2", SharedPreferencesUtils.getParam(this, "uid", "").toString(), this, false);


    }


    /**
     * Maps the install callback string to a title: "false" and "throwable" get their own messages,
     * and anything else gets the generic failure title. The only button retries getIkey.
     */
    private void showDialog(String s) {


        String title = "安装失败";


        if (s.equals("false")) {
            title = "网络异常，请重试！";
        } else if (s.equals("throwable")) {
            title = "证书安装失败，请重新安装！";
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(null);
        builder.setTitle(title);
        builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getIkey();
            }
        });
        builder.create().show();

    }


    @Override
    public void getCallback(String s) {

        if ("true".equals(s)) {


            if (isinstallComCert) {

                mSvProgressHUD.setText("下载企业证书...");
                certPath = SharedPreferencesUtils.getParam(this, "certPath", "").toString();
                // The full URL is IMG_HOST followed by the stored certPath; the same certPath
                // later gives the file name in networkTask.
                comCertPresenter.downLoad(Constants.IMG_HOST + certPath);


            } else {
                UIUtils.showToast("安装证书成功！");
                init.setIkey(getApplicationContext(), clientForAndroid, mResponse.getPersonDID());
                selectScope(BaseApplication.companyScopes, true);
            }


        } else {

            if (mSvProgressHUD.isShowing()) {
                mSvProgressHUD.dismiss();
            }
            // On any other result, the per-user folder under the app's files directory is deleted
            // before a retry is offered, so the next attempt starts without those files.
            String path = this.getFilesDir().getAbsolutePath() + File.separator + SharedPreferencesUtils.getParam(AddIdentityInfoActivity.this, "uid", "").toString();
            File file = new File(path);
            if (file.exists()) {
                FileUtil.deleteFolder(file);
            }
            showDialog(s);
        }

    }


    /**
     * 领域选择
     */
    private void selectScope(final ArrayList<CompanyScope> companyScopes, boolean upuser) {
        // With upuser true, scode stays empty and a scope is always chosen again; with false, a
        // stored non-empty scode skips straight to RestructureMainActivity.
        String scode = "";

        if (!upuser) {
            scode = (String) SharedPreferencesUtils.getParam(AddIdentityInfoActivity.this, "scode", "");
        }


        if ("".equals(scode)) {
            // A single scope is saved and applied without asking; for example, a one-entry list
            // sets scode to that entry's code and then fetches configuration.
            if (companyScopes.size() == 1) {
                //如果领域只有一个，直接选择该领域
                SharedPreferencesUtils.setParam(AddIdentityInfoActivity.this, "scode", companyScopes.get(0).getScode());

                init.setCompanyScope(companyScopes.get(0).getScode());

                mSvProgressHUD.setText("获取配置信息...");
                getConfig();


            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择领域");
                // Parallel arrays keep each display name and its code at the same index, so
                // selectIndex maps the picked label to its code.
                final String[] strings = new String[companyScopes.size()];
                final String[] scodes = new String[companyScopes.size()];
                for (int i = 0; i < companyScopes.size(); i++) {
                    strings[i] = companyScopes.get(i).getScope();
                    scodes[i] = companyScopes.get(i).getScode();
                }
                builder.setSingleChoiceItems(strings, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectIndex = i;
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // If the user confirms without touching the list, selectIndex still holds
                        // its earlier value, which is 0 on first show and matches the pre-checked
                        // first item.
                        UIUtils.showToast("已选择了" + strings[selectIndex] + "领域");
                        SharedPreferencesUtils.setParam(AddIdentityInfoActivity.this, "scode", scodes[selectIndex]);
                        // Only the multi-scope path also records beforeScode.
                        SharedPreferencesUtils.setParam(AddIdentityInfoActivity.this, "beforeScode", scodes[selectIndex]);

                        init.setCompanyScope(scodes[selectIndex]);

                        mSvProgressHUD.showWithStatus("获取配置信息...");
                        getConfig();

                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }

        } else {
            Intent intent = new Intent(this, RestructureMainActivity.class);
            startActivity(intent);


        }

    }


    private void getConfig() {
        // The long uid goes through a String into an int, so a uid above the int range, such as
        // 3000000000, throws NumberFormatException.
        MatterConfingInfoRequest request = new MatterConfingInfoRequest(Integer.parseInt(String.valueOf(uid)));
        matterConfigInfoPresenter.getMatterConfig(request);
    }

    @Override
    public void showMatterConfigSuccess(MatterConfingInfoRespose respose) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if (respose != null) {

            if (respose.getData().getVideoAsk() == 0) {

                init.setVedioAsk(false);

            } else {

                init.setVedioAsk(true);

            }
            Intent intent = new Intent(this, RestructureMainActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public void showMatterConfigFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        UIUtils.showErrorToast(throwable);
    }


    /**
     * Starts false and decides in getCallback whether a company certificate download follows the
     * personal install.
     */
    boolean isinstallComCert = false;


    /**
     * Created with the looper of the thread that constructs the activity, so messages posted by
     * networkTask are handled on that thread. Message what 0 shows the install status; what 1
     * means the company certificate installed, so the BaseApplication client is registered and
     * scope selection runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 0:
                    mSvProgressHUD.showWithStatus("安装企业证书...");

                    break;
                case 1:
                    mSvProgressHUD.showWithStatus("安装企业证书成功...");
                    mSvProgressHUD.dismiss();

                    init.setIkey(getApplicationContext(), BaseApplication.clientForAndroid, BaseApplication.PersonDID);
                    selectScope(BaseApplication.companyScopes, true);


                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Runs off the main thread because it writes the downloaded body to disk. It first posts what
     * 0 to show progress, then passes the handler to FileUtil.writeResponseBodyToDisk along with
     * the body.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {


            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);

            // The file name is the part of certPath after its last slash; for example,
            // "dir/sub/file1" gives "file1", and a path without a slash is used whole because
            // lastIndexOf returns -1.
            FileUtil.writeResponseBodyToDisk(AddIdentityInfoActivity.this, responseBody, certPath.substring(certPath.lastIndexOf("/") + 1, certPath.length()), BaseApplication.clientForAndroid, handler);

        }
    };


    @Override
    public void downSuccess(ResponseBody body) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }

        responseBody = body;

        new Thread(networkTask).start();


    }

    @Override
    public void downFailure(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }

}
