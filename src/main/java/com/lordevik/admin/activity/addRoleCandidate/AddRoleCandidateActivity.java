/*
 * Enters one role candidate for a customer: it adds a new one from scanned ID card photos, or
 * edits only the phone number of an existing one passed in as a parcelable. initVariables picks
 * the mode, initViews shows the matching widgets and wires clicks, and initData creates the two
 * presenters that send requests. In add mode, taps on the front and back card areas launch scanner
 * activities. Their results come back through onActivityResult, which saves the cropped images to
 * files, shows them and fills the name and ID fields from the front side. The save buttons
 * validate fields in a fixed order and then call a presenter, whose callbacks close the progress
 * dialog and report or navigate.
 */
package com.lordevik.admin.activity.addRoleCandidate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lordevik.admin.activity.addRoleCandidate.contract.AddRoleCandidateContract;
import com.lordevik.admin.activity.addRoleCandidate.presenter.AddRoleCandidatePresenter;
import com.lordevik.admin.activity.modifyCandidate.contract.ModifyCandidateContract;
import com.lordevik.admin.activity.modifyCandidate.presenter.ModifyCandidatePresenter;
import com.lordevik.base.BaseNewActivity;
import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.ModifyCandidateRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.RoleCandidate;
import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.lordevik.utils.ErrorUtils;
import com.business.utils.FileUtil;
import com.lordevik.utils.RED;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.topca.lordevik.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 添加或编辑角色候选人Activity
 */

public class AddRoleCandidateActivity extends BaseNewActivity implements View.OnClickListener, AddRoleCandidateContract.View, ModifyCandidateContract.View {
    @BindView(R.id.title_id)
    TextView title_id;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ed_Id_no)
    EditText ed_Id_no;//身份证号
    @BindView(R.id.ed_name)
    EditText ed_name;//姓名
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.ed_phone)
    EditText ed_phone;//手机号
    @BindView(R.id.im_1)
    ImageView im_1;//正面照
    @BindView(R.id.im_2)
    ImageView im_2;//反面照
    @BindView(R.id.rl_identity_card_front)
    RelativeLayout rl_identity_card_front;
    @BindView(R.id.rl_identity_card_back)
    RelativeLayout rl_identity_card_back;
    @BindView(R.id.save_continu)
    Button save;//保存并继续添加
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.rl_pic)
    RelativeLayout rl_pic;//照片

    @BindView(R.id.ly_name)
    LinearLayoutCompat ly_name;
    @BindView(R.id.ly_Id_no)
    LinearLayoutCompat ly_Id_no;


    /**
     * Progress dialog shown while a request is in flight; each callback dismisses it only if it is
     * still showing.
     */
    private SVProgressHUD msvProgressHUD;
    private AddRoleCandidatePresenter addRoleCandidatePresenter;
    private ModifyCandidatePresenter modifyCandidatePresenter;
    /**
     * Both scanner launches use this code, so onActivityResult tells results apart by the card
     * side in the returned data, not by request code.
     */
    private int EXAMPLE_REQUEST_CODE = 1;
    private long customerModelId;//客户Id
    private long uid;//用户Id
    private String role;//角色
    /**
     * Stays null until a scan returns rectified image bytes; in add mode a null path blocks
     * saving.
     */
    private String path_front;//识别到的正面照的路径
    private String path_back;//识别到的反面照的路径
    private static final boolean CARD_IMAGE_RECTIFIED = true;//裁剪身份证
    private int scanRectOffset;
    /**
     * Set while building the upload parts so the image files can be deleted after a successful
     * add.
     */
    private File file1;
    private File file2;
    /**
     * Set just before the add request and read in addRoleCandidateSuccess to choose between
     * reopening a blank form and closing.
     */
    private boolean is_continue;//是否是继续添加还是点击保存
    private RoleCandidate roleCandidate;//详情信息bean
    /**
     * True only when a RoleCandidate extra was passed; it switches both the visible widgets and
     * the request sent on save.
     */
    private boolean isModify = false;

    @Override
    public int getLayoutId() {
        return R.layout.add_rolecandidate;
    }

    @Override
    public void initVariables() {
        // Needs a numeric uid stored under "uid"; the default "" or any non-numeric value makes
        // Long.parseLong throw a NumberFormatException.
        this.uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());

        // A present candidate means edit mode, and its own customer id and role are used instead
        // of any other extras.
        roleCandidate = getIntent().getParcelableExtra("roleCandidate");
        if (roleCandidate != null) {
            customerModelId = roleCandidate.getCustomerModelId();
            role = roleCandidate.getRole();
            isModify = true;
        } else {
            // Add mode reads the customer id as an int extra with default 0, and the role as a
            // string that is null if the caller left it out.
            customerModelId = getIntent().getIntExtra("customerModelId", 0);
            role = getIntent().getStringExtra("role");
        }

        // Passed to both scanners as the scan-rectangle offset; this class sets it to 0 and never
        // changes it.
        scanRectOffset = 0;

    }

    @Override
    public void initViews() {
        msvProgressHUD = new SVProgressHUD(this);
        back.setOnClickListener(this);

        // In edit mode name and ID number appear only as read-only text and only the phone stays
        // editable. The card areas and tv_save get no click listener, so the photos cannot be
        // rescanned.
        if (isModify) {
            tv_tip.setVisibility(View.GONE);
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            title_id.setText("编辑" + role);
            ly_name.setVisibility(View.VISIBLE);
            ly_Id_no.setVisibility(View.VISIBLE);
            ed_name.setVisibility(View.GONE);
            ed_Id_no.setVisibility(View.GONE);
            tv_name.setText(getResources().getString(com.business.R.string.name) + ":" + roleCandidate.getName());
            tv_id.setText(getResources().getString(com.business.R.string.ID_number) + ":" + roleCandidate.getCertNo());
            ed_phone.setText(roleCandidate.getMobile());
            // Stored card images are loaded by prefixing Constants.IMG_HOST to the candidate's
            // relative URIs.
            Glide.with(this).load(Constants.IMG_HOST + roleCandidate.getCertUri1()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_1);
            Glide.with(this).load(Constants.IMG_HOST + roleCandidate.getCertUri2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_2);
            save.setText("保存");
        } else {
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.VISIBLE);
            title_id.setText("添加" + role);
            tv_save.setVisibility(View.VISIBLE);

            tv_save.setOnClickListener(this);
            rl_identity_card_front.setOnClickListener(this);
            rl_identity_card_back.setOnClickListener(this);
        }

        // The main button is wired in both modes; onClick branches on isModify to pick the edit or
        // add request.
        save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both presenters take this activity as their view, so their results arrive in the four
        // callbacks at the end of the class.
        addRoleCandidatePresenter = new AddRoleCandidatePresenter(this);
        modifyCandidatePresenter = new ModifyCandidatePresenter(this);
    }

    /**
     * Opens the front-side scanner in portrait with face detection, the card image and the
     * rectified image requested; the result returns to onActivityResult.
     */
    private void ocrFront() {
        Intent scanIntent = new Intent(AddRoleCandidateActivity.this, MyIDCardActivity.class);
        //设置扫描模式
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        //是否需要识别人脸
        scanIntent.putExtra("com.sensetime.idcard.face", true);
        //扫描提示
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Asks the scanner for the cropped card image, which onActivityResult reads back under the
        // same "rectifiedImage" key.
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    /**
     * Same setup as ocrFront but for the back side and without the face option.
     */
    private void ocrBack() {
        Intent scanIntent = new Intent(AddRoleCandidateActivity.this, MyBackIDCardActivity.class);
        //设置扫描模式
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
        //扫描提示
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }


    /**
     * 正面证件照片
     */
    private MultipartBody.Part Front(String path) {
        // Returns null for a null path; otherwise it wraps the file as form part "uploadFile1",
        // named after the file, and keeps it in file1 for later deletion.
        MultipartBody.Part body = null;
        if (null != path) {
            file1 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file1);
            body = MultipartBody.Part.createFormData("uploadFile1", file1.getName(), requestFile);
        }
        return body;
    }

    /**
     * 反面证件照片
     */
    private MultipartBody.Part Back(String path) {
        // Mirrors Front with form part "uploadFile2" and file2.
        MultipartBody.Part body = null;
        if (null != path) {
            file2 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file2);
            body = MultipartBody.Part.createFormData("uploadFile2", file2.getName(), requestFile);
        }
        return body;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the scanner's result code: each commented code maps to its own toast, and
        // any other code shows an unknown-result message.
        switch (resultCode) {

            case 1:// 识别成功
                // A null card object stops here with an error toast, leaving earlier scan results
                // as they were.
                IDCard idcard = data.getParcelableExtra("com.sensetime.card.scanResult");

                if (null == idcard) {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    break;
                }
                /********身份证正面信息展示******/

                if (idcard.getSide() == IDCard.Side.FRONT) {
                    // Without rectified bytes nothing changes, so path_front keeps its value and
                    // an earlier front scan still counts.
                    byte[] imageBytesFront = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");

                    if (null != imageBytesFront) {
                        Bitmap Bitmap = BitmapFactory.decodeByteArray(imageBytesFront, 0, imageBytesFront.length);
                        // The decoded bitmap is written to a file whose path later feeds Front,
                        // and is also shown in im_1.
                        path_front = FileUtil.saveFile(Bitmap);
                        im_1.setImageBitmap(Bitmap);
                        tv_1.setVisibility(View.GONE);
                        ly_name.setVisibility(View.VISIBLE);
                        // Recognized name and ID number go into editable fields, so the user can
                        // correct them before saving.
                        ed_name.setText(idcard.getStrName());
                        ly_Id_no.setVisibility(View.VISIBLE);
                        ed_Id_no.setText(idcard.getStrID());
                    }
                }
                /*******身份证反面信息展示******/
                else if (idcard.getSide() == IDCard.Side.BACK) {
                    byte[] imageBytesBack = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");

                    if (null != imageBytesBack) {
                        Bitmap Bitmap = BitmapFactory.decodeByteArray(imageBytesBack, 0, imageBytesBack.length);
                        // The back side only stores and shows the image; no text is taken from it.
                        path_back = FileUtil.saveFile(Bitmap);
                        tv_2.setVisibility(View.GONE);
                        im_2.setImageBitmap(Bitmap);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:// 取消扫描
                Toast.makeText(getApplicationContext(), "取消扫描", Toast.LENGTH_LONG).show();
                break;
            case 2:// 相机授权失败
                Toast.makeText(getApplicationContext(), "相机授权失败，请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                break;
            case 4:// 模型加载失败
                Toast.makeText(getApplicationContext(), "API账户验证错误，请检查网络以及您的API_ID和API_SECRET", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_continu://保存并继续添加
                // Edit mode checks only the phone number: first that it is not empty, then its
                // format via RED.isPhoneValid.
                if (isModify) {
                    if ("".equals(ed_phone.getText().toString())) {
                        Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (RED.isPhoneValid(ed_phone.getText().toString()) == false) {
                        Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        msvProgressHUD.showWithStatus("修改中...");
                        // The edit request reuses the candidate's stored id, name and role with
                        // the new phone; the fixed "1" is passed unchanged, as in the add request.
                        ModifyCandidateRequest request = new ModifyCandidateRequest(roleCandidate.getId(),
                                roleCandidate.getName(), "1", roleCandidate.getRole(), ed_phone.getText().toString());
                        modifyCandidatePresenter.modifyCandidate(request);
                    }
                } else {
                    // Checks run in order: name, ID number, empty phone, phone format, front
                    // photo, back photo. The first failure shows its toast and nothing is sent;
                    // for example a filled form with no back scan reaches the path_back check and
                    // shows the back-photo toast.
                    if ("".equals(ed_name.getText().toString())) {
                        Toast.makeText(this, role + "不能为空", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(ed_Id_no.getText().toString())) {
                        Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();

                    } else if ("".equals(ed_phone.getText().toString())) {
                        Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (RED.isPhoneValid(ed_phone.getText().toString()) == false) {
                        Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    } else if (path_front == null) {
                        Toast.makeText(this, "请上传身份证正面照", Toast.LENGTH_SHORT).show();

                    } else if (path_back == null) {
                        Toast.makeText(this, "请上传身份证反面照", Toast.LENGTH_SHORT).show();
                    } else {
                        is_continue = true;
                        msvProgressHUD.showWithStatus("添加中...");
                        // Front and Back are built right before sending, which is also when file1
                        // and file2 get set.
                        addRoleCandidatePresenter.addRoleCandidate(Front(path_front), Back(path_back),
                                uid, customerModelId, role, "1", ed_Id_no.getText().toString(), ed_name.getText().toString(),
                                ed_phone.getText().toString());
                    }
                }
                break;
            case R.id.rl_identity_card_front:
                ocrFront();
                break;
            case R.id.rl_identity_card_back:
                ocrBack();
                break;
            case R.id.back:
                finish();
                break;

            // Same validation chain as the save-and-continue button; it differs only in setting
            // is_continue to false, so a successful add closes the screen.
            case R.id.tv_save://保存
                if ("".equals(ed_name.getText().toString())) {
                    Toast.makeText(this, role + "不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(ed_Id_no.getText().toString())) {
                    Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(ed_phone.getText().toString())) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (RED.isPhoneValid(ed_phone.getText().toString()) == false) {
                    Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (path_front == null) {
                    Toast.makeText(this, "请上传身份证正面照", Toast.LENGTH_SHORT).show();

                } else if (path_back == null) {
                    Toast.makeText(this, "请上传身份证反面照", Toast.LENGTH_SHORT).show();
                } else {
                    is_continue = false;
                    msvProgressHUD.showWithStatus("添加中...");
                    addRoleCandidatePresenter.addRoleCandidate(Front(path_front), Back(path_back),
                            uid, customerModelId, role, "1", ed_Id_no.getText().toString(), ed_name.getText().toString(),
                            ed_phone.getText().toString());
                }


                break;
        }
    }


    @Override
    public void addRoleCandidateSuccess(BaseResponse result) {
        // The dialog is dismissed whatever retCode says, so a rejected add leaves the form open
        // with its data.
        if (msvProgressHUD.isShowing())
            msvProgressHUD.dismiss();
        // The temporary card images are deleted only when retCode is 0. The navigation below runs
        // only when retCode is 0.
        if (result.getRetCode() == 0) {
            Toast.makeText(AddRoleCandidateActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
            if (file1 != null) {
                file1.delete();
            }
            if (file2 != null) {
                file2.delete();
            }

        } else {
            Toast.makeText(AddRoleCandidateActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Continue mode opens a fresh add screen for the same customer and role and finishes this
        // one, so only one form stays on the back stack.
        if (is_continue) {
            Intent intent = new Intent(this, AddRoleCandidateActivity.class);
            // initVariables reads this extra with getIntExtra
            intent.putExtra("customerModelId", (int) customerModelId);
            intent.putExtra("role", role);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void addRoleCandidateFailure(Throwable e) {
        if (msvProgressHUD.isShowing())
            msvProgressHUD.dismiss();
        // A thrown error shows the message ErrorUtils.showError returns, and the form keeps its
        // contents for a retry.
        Toast.makeText(AddRoleCandidateActivity.this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void modifyCandidateSuccess(BaseResponse response) {
        if (msvProgressHUD.isShowing()) {
            msvProgressHUD.dismiss();
        }
        // A nonzero retCode only dismisses the dialog; no toast appears and the screen stays open.
        if (response.getRetCode() == 0) {
            Toast.makeText(AddRoleCandidateActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void modifyCandidateFailure(Throwable e) {
        if (msvProgressHUD.isShowing()) {
            msvProgressHUD.dismiss();
        }
        // Edit failures are reported through UIUtils.showErrorToast, unlike add failures, which
        // use ErrorUtils.
        UIUtils.showErrorToast(e);
    }
}
