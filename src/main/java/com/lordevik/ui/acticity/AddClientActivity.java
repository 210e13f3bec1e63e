/*
 * Collects a principal's details for a contract, either a person or a company. It captures ID and
 * business licence photos through the ID card scanner screens or the system camera, and submits
 * them as multipart uploads through one of four presenters. Two spinners choose the form: id_type
 * picks the personal or company fields, and identity_type and certType pick which certificate
 * photos are required. onActivityResult saves each returned image as a JPEG under a sampleapp
 * folder on external storage and stores its path in client_front_path, client_back_path or
 * client_licese_path. The validation methods read those paths and the text fields before calling a
 * presenter, whose callbacks record the new Principal and move the flow on.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.AddPrincipal;
import com.lordevik.base.responseBean.Principal;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.ui.contractview.AddPrincipalComContract;
import com.lordevik.ui.contractview.AddPrincipalContract;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.presenter.AddPrincipalComCtpIdPresenter;
import com.lordevik.ui.presenter.AddPrincipalComPresenter;
import com.lordevik.ui.presenter.AddPrincipalCtpIdPresenter;
import com.lordevik.ui.presenter.AddPrincipalPresenter;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.utils.RED;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for three presenter contracts. The add methods and faceAuth are their success
 * callbacks, and the Fail/Failure methods are their error callbacks, so all server results return
 * through these overrides rather than through return values.
 */
public class AddClientActivity extends SwipeBackActivity implements View.OnClickListener, AddPrincipalComContract.View, AddPrincipalContract.View, FaceContract.View {
    /**
     * Request codes for camera captures. They must differ from each other, from
     * EXAMPLE_REQUEST_CODE (1) and from 60 (liveness), because onActivityResult decides by request
     * code which photo slot a returned picture fills.
     */
    private static final int LICENSE_0 = 30;
    private static final int CAMERA_0 = 10;
    private static final int PASSPORT_0 = 40;
    private static final int CAMERA_1 = 20;
    private static final int PASSCHECK_0 = 50;
    @BindView(R.id.view_01)
    View view_01;
    @BindView(R.id.view_02)
    View view_02;
    @BindView(R.id.view_03)
    View view_03;
    @BindView(R.id.company_infor)
    LinearLayout company_infor_ly;
    @BindView(R.id.company_name)
    EditText company_name_et;//企业名称
    @BindView(R.id.legal_name)
    EditText legal_name_et;//法定代表人名字
    @BindView(R.id.vw_1)
    View vw_1;
    @BindView(R.id.lender_ID_type)
    EditText lender_ID_type_et;//法定代表人证件号码
    @BindView(R.id.lender_phone_number)
    EditText lender_phone_number_et;//法定代表人手机号
    @BindView(R.id.Business_license_click_front_img)
    ImageView Business_license_click_front_img;
    @BindView(R.id.company_Business_license)
    ImageView company_Business_license_img;
    @BindView(R.id.company_Business_license_txt)
    TextView company_Business_license_txt;
    @BindView(R.id.company_ID_front)
    ImageView company_ID_front_img;
    @BindView(R.id.company_click_front_img)
    ImageView company_click_front_img;
    @BindView(R.id.company_show_front_context)
    TextView company_show_front_context;
    @BindView(R.id.company_ID_back)
    ImageView company_ID_back_img;
    @BindView(R.id.company_click_back_img)
    ImageView company_click_back_img;
    @BindView(R.id.company_show_back_context)
    TextView company_show_back_context;
    /**
     * Chooses between an individual and a company principal. Its listener sets id_type, which
     * decides which fields are shown and which validate-and-upload method the two buttons call.
     */
    @BindView(R.id.spinner_ID_type)
    Spinner sp_Id_type;
    /**
     * Chooses the principal's role in the contract. The selected text is sent to the server as
     * identity and is compared with the borrower label to enforce a single borrower.
     */
    @BindView(R.id.spinner_client_type)
    Spinner sp_client_type;
    @BindView(R.id.save_btn)
    Button save_btn;
    @BindView(R.id.continue_add_btn)
    Button continue_add_btn;
    /**
     * Block holding the business licence photo. It is shown only when the company form is active
     * or a certificate type has been picked.
     */
    @BindView(R.id.license_ly)
    RelativeLayout license_ly;
    @BindView(R.id.name)
    EditText name_et;
    @BindView(R.id.ID_NO)
    EditText ID_NO_et;
    @BindView(R.id.phone_number)
    EditText phone_et;
    /**
     * Certificate type of the company's legal representative: ID card, passport or pass. Its
     * listener sets certType and identity_type and rebuilds the photo prompts.
     */
    @BindView(R.id.spinner_lender_type)
    Spinner spinner_lender_type;
    @BindView(R.id.personal_infor)
    LinearLayout personal_infor_ly;
    @BindView(R.id.content_main)
    LinearLayout content_main;

    /**
     * Set to 1, 2 or 3 by the certificate spinner. Only the value 1 sends a front-photo tap to the
     * ID card scanner; any other value uses the plain camera with CAMERA_0.
     */
    private int identity_type = 1;//经办人身份类型
    /**
     * Read by onClick to pick addPrincipal/savePrincipal (1) or addPrincipalCom/savePrincipalCom
     * (2). Also read by the scanner result handler to decide which name and ID fields receive the
     * recognised values.
     */
    private int id_type = 1;//标示当前是个人还是企业的经办人

    /**
     * Passed to the scanner so that it returns the rectified card image. onActivityResult reads
     * that image from the "com.sensetime.card.rectifiedImage" extra.
     */
    private static final boolean CARD_IMAGE_RECTIFIED = true;
    /**
     * Gap between the scan frame and the camera border, handed to the scanner. onCreate sets it to
     * 0.
     */
    private int scanRectOffset;
    PopupWindow window;
    /**
     * Absolute paths of the saved JPEGs, null until the matching photo has been captured. The
     * submit methods require them, taps open them in a viewer, and long presses use them to allow
     * a retake.
     */
    private String client_back_path;
    private String client_front_path;
    private String client_licese_path;
    /**
     * Snapshot of the form values taken by the validation methods just before upload; the
     * presenters receive these fields, not the EditText contents.
     */
    private String name;
    private String mobile;
    private String certNo;
    /**
     * Holds 0 until the certificate spinner fires, then 1, 2 or 3. It is sent with company
     * uploads, and the value 1 additionally requires a back photo.
     */
    private int certType;
    private String name_company;
    private String companyName;


    /**
     * Role text from the client_identity array, sent to the server and compared with the borrower
     * label in every submit path.
     */
    private String identity;
    List<AddPrincipal> principalList = new ArrayList<>();
    private List<Principal> principals = new ArrayList<>();
    /**
     * 1 when the upload came from the continue button and 2 when it came from save. The success
     * callbacks branch on it: 1 reopens this screen for another principal, 2 ends the entry flow.
     */
    private int apply_type;
    private boolean only_name_id = false;

    /**
     * Presenters without the CtpId suffix are used when ctpId is 0. The CtpId variants receive
     * ctpId as an extra trailing argument.
     */
    AddPrincipalPresenter presenter;
    AddPrincipalComPresenter principalComPresenter;
    AddPrincipalCtpIdPresenter addPrincipalCtpIdPresenter;
    AddPrincipalComCtpIdPresenter addPrincipalComCtpIdPresenter;
    private FacePresenter facePresenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * uid comes from shared preferences. ctpId comes from the intent and is 0 when the caller
     * passed none.
     */
    long uid, ctpId;
    String contractNo, trustee, lender, amount;
    /**
     * Becomes true once the role spinner selects the borrower. It is forwarded as the "sethas"
     * extra when this screen reopens itself, and the next instance reads it into has.
     */
    private boolean sethas;
    @BindView(R.id.click_back_ly)
    RelativeLayout click_back_ly;

    /**
     * The File objects last built by Front, Back and BusiLic. The success callbacks delete them so
     * the saved photos do not accumulate on storage.
     */
    private File file1;
    private File file2;
    private File file3;
    /**
     * Principal returned by the last successful add. It supplies the principal id for face
     * authentication and the id and name for the video recording screen.
     */
    private Principal mData;

    private int trustee_id;

    /**
     * Reads the contract context passed by the caller, creates the presenters and wires the
     * widgets. initWidget must run after ButterKnife.bind, because it dereferences the bound
     * views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_in_client_infor_layout);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        // The stored uid is parsed as a long, so an empty or missing "uid" preference throws
        // NumberFormatException; the screen assumes a user id has already been saved.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(AddClientActivity.this, "uid", "").toString());
        ctpId = getIntent().getLongExtra("ctpId", 0);
        contractNo = getIntent().getStringExtra("contractNo");
        trustee = getIntent().getStringExtra("trustee");
        lender = getIntent().getStringExtra("lender");
        amount = getIntent().getStringExtra("amount");
        trustee_id = getIntent().getIntExtra("trusteeId", 0);
        // True when an earlier instance of this screen already added a borrower; the submit
        // methods then reject a second borrower.
        has = getIntent().getBooleanExtra("sethas", false);
        // Assigns the shared list reference from BaseApplication, so changes to either name affect
        // the same list.
        principalList = BaseApplication.principals;
        scanRectOffset = 0;//与相机扫描框的间距


        presenter = new AddPrincipalPresenter(this);
        principalComPresenter = new AddPrincipalComPresenter(this);
        addPrincipalCtpIdPresenter = new AddPrincipalCtpIdPresenter(this);
        addPrincipalComCtpIdPresenter = new AddPrincipalComCtpIdPresenter(this);
        facePresenter = new FacePresenter(this);
        initWidget();
    }


    private void initWidget() {
        continue_add_btn.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        Business_license_click_front_img.setOnClickListener(this);
        company_click_front_img.setOnClickListener(this);
        company_click_back_img.setOnClickListener(this);

        // Initial state matches the personal form, which is what id_type = 1 selects.
        personal_infor_ly.setVisibility(View.VISIBLE);
        license_ly.setVisibility(View.GONE);
        company_infor_ly.setVisibility(View.GONE);

        // Spinners fire onItemSelected for the first item when laid out, so this also sets the
        // initial form. The selected item view is cast to TextView and restyled so the chosen
        // value shows right-aligned in the accent colour.
        sp_Id_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] types = AddClientActivity.this.getResources().getStringArray(R.array.identity);
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(AddClientActivity.this, R.color.blue_text_color));
                textView.setGravity(Gravity.RIGHT);
                textView.setText(types[position]);
                // Only the personal label yields id_type 1; every other entry is treated as a
                // company and shows the licence and company blocks.
                if (types[position].equals("个人")) {
                    id_type = 1;
                    personal_infor_ly.setVisibility(View.VISIBLE);
                    license_ly.setVisibility(View.GONE);
                    company_infor_ly.setVisibility(View.GONE);
                } else {
                    id_type = 2;
                    license_ly.setVisibility(View.VISIBLE);
                    personal_infor_ly.setVisibility(View.GONE);
                    company_infor_ly.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        company_Business_license_img.setOnClickListener(this);
        company_ID_front_img.setOnClickListener(this);
        company_ID_back_img.setOnClickListener(this);

        // A long press retakes the licence photo only after one exists. Returning true consumes
        // the event so the normal click, which opens the photo in a viewer, does not also fire.
        company_Business_license_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (client_licese_path != null) {
                    selectCamera(LICENSE_0);
                }
                return true;
            }
        });

        // Retaking the front follows the same rule as the first capture: ID cards go through the
        // scanner so name and number are refilled, while passport and pass photos use the camera.
        company_ID_front_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (client_front_path != null) {
                    if (identity_type == 1) {
                        Intent scanIntent = new Intent(AddClientActivity.this, MyIDCardActivity.class);
                        //设置身份证或者护照的横竖屏
                        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
                        //设置识别类型，身份证或者护照的正反面
                        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                        //是否显示人脸头像
                        scanIntent.putExtra("com.sensetime.idcard.face", true);
                        //设置是否只识别姓名和身份证号
                        only_name_id = false;
                        //设置是否显示识别结果图片
                        scanIntent.putExtra("com.sensetime.card.image", true);
                        //设置是否显示矫正后的图片
                        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
                        //设置识别中提示信息
                        scanIntent.putExtra("com.sensetime.card.scanTips", "");
                        //设置识别框提示模板
                        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
                        //设置识别框和相机边框距离
                        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
                        // Scanner results all share request code 1. onActivityResult tells front
                        // and back apart by the side the scanner reports, not by the request code.
                        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
                    } else {
                        selectCamera(CAMERA_0);
                    }
                }
                return true;
            }
        });

        // The back side is always retaken with the scanner in BACK mode, since the back block is
        // shown only for the ID card certificate type.
        company_ID_back_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (client_back_path != null) {
                    Intent scanIntent = new Intent(AddClientActivity.this, MyBackIDCardActivity.class);
                    //设置身份证或者护照的横竖屏
                    scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
                    //设置识别类型，身份证或者护照的正反面
                    scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                    //设置是否只识别姓名和身份证号
                    only_name_id = false;
                    //设置是否显示识别结果图片
                    scanIntent.putExtra("com.sensetime.card.image", true);
                    //设置是否显示矫正后的图片
                    scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
                    //设置识别中提示信息
                    scanIntent.putExtra("com.sensetime.card.scanTips", "");
                    //设置识别框提示模板
                    scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
                    //设置识别框和相机边框距离
                    scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
                    startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
                }
                return true;
            }
        });

        // Each branch resets the licence, front and back images and restores the capture prompts,
        // so photos taken for one certificate type are not shown under another.
        spinner_lender_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] types = AddClientActivity.this.getResources().getStringArray(R.array.certificates_type);
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(AddClientActivity.this, R.color.blue_text_color));
                textView.setGravity(Gravity.RIGHT);
                textView.setText(types[position]);
                // For an ID card the legal name and certificate number fields are hidden, because
                // the front scan fills and reveals them. The back-photo block is shown because
                // both sides are required.
                if (types[position].equals("身份证")) {
                    certType = 1;
                    identity_type = 1;
                    license_ly.setVisibility(View.VISIBLE);
                    click_back_ly.setVisibility(View.VISIBLE);
                    legal_name_et.setVisibility(View.GONE);
                    vw_1.setVisibility(View.GONE);
                    lender_ID_type_et.setVisibility(View.GONE);
                    view_01.setVisibility(View.GONE);
                    Business_license_click_front_img.setVisibility(View.VISIBLE);
                    company_Business_license_img.setImageBitmap(null);
                    company_Business_license_txt.setVisibility(View.VISIBLE);
                    company_Business_license_txt.setText("请拍摄营业执照照片");
                    company_click_front_img.setVisibility(View.VISIBLE);
                    company_ID_front_img.setImageBitmap(null);
                    company_show_front_context.setVisibility(View.VISIBLE);
                    company_show_front_context.setText("请拍摄身份证正面照片");
                    company_click_back_img.setVisibility(View.VISIBLE);
                    company_ID_back_img.setImageBitmap(null);
                    company_show_back_context.setVisibility(View.VISIBLE);
                    company_show_back_context.setText("请拍摄身份证反面照片");
                }
                // Passport and pass show the name and number fields for manual entry and hide the
                // back block, since only one page is photographed, into the front slot.
                if (types[position].equals("护照")) {
                    certType = 2;
                    identity_type = 2;
                    license_ly.setVisibility(View.VISIBLE);
                    legal_name_et.setVisibility(View.VISIBLE);
                    vw_1.setVisibility(View.VISIBLE);
                    lender_ID_type_et.setVisibility(View.VISIBLE);
                    view_01.setVisibility(View.VISIBLE);
                    Business_license_click_front_img.setVisibility(View.VISIBLE);
                    company_Business_license_img.setImageBitmap(null);
                    company_Business_license_txt.setVisibility(View.VISIBLE);
                    company_Business_license_txt.setText("请拍摄营业执照照片");
                    company_ID_front_img.setImageBitmap(null);
                    company_click_front_img.setVisibility(View.VISIBLE);
                    company_show_front_context.setVisibility(View.VISIBLE);
                    company_show_front_context.setText("请拍摄护照照片");
                    click_back_ly.setVisibility(View.GONE);
                }
                if (types[position].equals("通行证")) {
                    certType = 3;
                    identity_type = 3;
                    license_ly.setVisibility(View.VISIBLE);
                    legal_name_et.setVisibility(View.VISIBLE);
                    vw_1.setVisibility(View.VISIBLE);
                    lender_ID_type_et.setVisibility(View.VISIBLE);
                    view_01.setVisibility(View.VISIBLE);
                    Business_license_click_front_img.setVisibility(View.VISIBLE);
                    company_Business_license_img.setImageBitmap(null);
                    company_Business_license_txt.setVisibility(View.VISIBLE);
                    company_Business_license_txt.setText("请拍摄营业执照照片");
                    company_click_front_img.setVisibility(View.VISIBLE);
                    company_ID_front_img.setImageBitmap(null);
                    company_show_front_context.setVisibility(View.VISIBLE);
                    company_show_front_context.setText("请拍摄通行证照片");
                    click_back_ly.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // identity is set on every selection, but sethas is only ever switched on here. Once the
        // borrower has been picked, it stays true even if another role is chosen afterwards.
        sp_client_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { //委托人身份类型
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] types = AddClientActivity.this.getResources().getStringArray(R.array.client_identity);
                identity = types[position];
                if (identity.equals("借款人")) {
                    sethas = true;
                }
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(AddClientActivity.this, R.color.blue_text_color));
                textView.setGravity(Gravity.RIGHT);
                textView.setText(types[position]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Builds the licence part under form name "uploadBusiLic", or returns null for a null path.
     * For example, path "/x/a.jpg" gives a part whose filename is "a.jpg". The File is kept in
     * file3 for deletion after success.
     */
    private MultipartBody.Part BusiLic(String path) {
        MultipartBody.Part filePart = null;
        if (path != null) {
            file3 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file3);
            filePart = MultipartBody.Part.createFormData("uploadBusiLic", file3.getName(), requestFile);
        }
        return filePart;
    }

    /**
     * Same as BusiLic, but with form name "uploadFile1", and keeps the File in file1.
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
     * Same as Front, but with form name "uploadFile2". For passport and pass no back photo is
     * taken, so the null path produces a null part.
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

    /**
     * Validates the company form in a fixed order: company name, legal name, certificate number,
     * phone presence, then phone format. The first failure shows its message and re-enables the
     * continue button.
     */
    private void addPrincipalCom() {
        if (!TextUtils.isEmpty(company_name_et.getText().toString().trim())) {
            if (!TextUtils.isEmpty(legal_name_et.getText().toString().trim())) {
                if (!TextUtils.isEmpty(lender_ID_type_et.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(lender_phone_number_et.getText().toString().trim())) {
                        // The phone must pass RED.isPhoneValid; an empty value is caught one step
                        // earlier with its own message.
                        if (RED.isPhoneValid(lender_phone_number_et.getText().toString().trim())) {
                            companyName = company_name_et.getText().toString().trim();
                            name = legal_name_et.getText().toString().trim();
                            certNo = lender_ID_type_et.getText().toString().trim();
                            mobile = lender_phone_number_et.getText().toString().trim();

                            // Only the ID card type needs a back photo; passport and pass go on
                            // with the front and licence photos alone.
                            if (certType == 1 && client_back_path == null) {
                                Toast.makeText(AddClientActivity.this, "请上传对应的图片", Toast.LENGTH_LONG).show();
                                continue_add_btn.setClickable(true);
                                return;
                            }
                            if (client_licese_path != null && client_front_path != null) {

                                // has means a borrower already exists in this chain of screens, so
                                // choosing the borrower role again is refused before any upload
                                // starts.
                                if (has) {
                                    if ("借款人".equals(identity)) {
                                        Toast.makeText(AddClientActivity.this, "借款人只能有一个", Toast.LENGTH_LONG).show();
                                        continue_add_btn.setClickable(true);
                                    } else {
                                        mSVProgressHUD.showWithStatus("添加委托人...");
                                        if (ctpId != 0) {
                                            apply_type = 1;
                                            // The third argument, passed as null, is the same in
                                            // every presenter call in this class.
                                            addPrincipalComCtpIdPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity, ctpId);
                                        } else {
                                            apply_type = 1;
                                            principalComPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity);
                                        }
                                    }
                                } else {
                                    mSVProgressHUD.showWithStatus("添加委托人...");
                                    if (ctpId != 0) {
                                        apply_type = 1;
                                        addPrincipalComCtpIdPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity, ctpId);
                                    } else {
                                        apply_type = 1;
                                        principalComPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity);
                                    }
                                }

                            } else {
                                Toast.makeText(AddClientActivity.this, "请上传对应的图片", Toast.LENGTH_LONG).show();
                                continue_add_btn.setClickable(true);
                            }


                        } else {
                            Toast.makeText(AddClientActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                            continue_add_btn.setClickable(true);
                        }

                    } else {
                        Toast.makeText(AddClientActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                        continue_add_btn.setClickable(true);
                    }
                } else {
                    Toast.makeText(AddClientActivity.this, "请输入法人代表证件号", Toast.LENGTH_LONG).show();
                    continue_add_btn.setClickable(true);
                }
            } else {
                Toast.makeText(AddClientActivity.this, "请输入法人代表姓名", Toast.LENGTH_LONG).show();
                continue_add_btn.setClickable(true);
            }
        } else {
            Toast.makeText(AddClientActivity.this, "请输入企业名称", Toast.LENGTH_LONG).show();
            continue_add_btn.setClickable(true);
        }

    }

    /**
     * Personal counterpart of addPrincipalCom. It checks name, ID number, phone presence and phone
     * format, then requires both ID photos before uploading.
     */
    private void addPrincipal() {
        if (!TextUtils.isEmpty(name_et.getText().toString().trim())) {
            if (!TextUtils.isEmpty(ID_NO_et.getText().toString().trim())) {
                if (!TextUtils.isEmpty(phone_et.getText().toString().trim())) {
                    if (RED.isPhoneValid(phone_et.getText().toString().trim())) {
                        name = name_et.getText().toString().trim();
                        mobile = phone_et.getText().toString().trim();
                        certNo = ID_NO_et.getText().toString().trim();

                        if (client_front_path != null && client_back_path != null) {
                            apply_type = 1;
                            if (has) {
                                if ("借款人".equals(identity)) {
                                    Toast.makeText(AddClientActivity.this, "借款人只能有一个", Toast.LENGTH_LONG).show();
                                    continue_add_btn.setClickable(true);
                                } else {
                                    // Disables the continue button while the request runs so a
                                    // second tap cannot send a duplicate. addPrincipal and
                                    // addPrincipalFail turn it back on.
                                    continue_add_btn.setClickable(false);
                                    mSVProgressHUD.showWithStatus("添加委托人...");
                                    if (ctpId != 0) {
                                        addPrincipalCtpIdPresenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity, ctpId);
                                    } else {
                                        presenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity);
                                    }
                                }
                            } else {
                                continue_add_btn.setClickable(false);
                                mSVProgressHUD.showWithStatus("添加委托人...");
                                if (ctpId != 0) {
                                    addPrincipalCtpIdPresenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity, ctpId);
                                } else {
                                    presenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity);
                                }
                            }
                        } else {
                            Toast.makeText(AddClientActivity.this, "请上传对应的图片", Toast.LENGTH_LONG).show();
                            continue_add_btn.setClickable(true);
                        }

                    } else {
                        Toast.makeText(AddClientActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                        continue_add_btn.setClickable(true);
                    }

                } else {
                    Toast.makeText(AddClientActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                    continue_add_btn.setClickable(true);
                }

            } else {
                Toast.makeText(AddClientActivity.this, "请输入身份证号", Toast.LENGTH_LONG).show();
                continue_add_btn.setClickable(true);
            }

        } else {
            Toast.makeText(AddClientActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
            continue_add_btn.setClickable(true);
        }
    }

    /**
     * Save path for an individual. It checks only that the phone is non-empty, then uploads with
     * apply_type 2, so success ends the entry flow instead of reopening the form.
     */
    private void savePrincipal() {
        if (!TextUtils.isEmpty(name_et.getText().toString().trim())) {
            if (!TextUtils.isEmpty(ID_NO_et.getText().toString().trim())) {
                if (!TextUtils.isEmpty(phone_et.getText().toString().trim())) {
                    name = name_et.getText().toString().trim();
                    mobile = phone_et.getText().toString().trim();
                    certNo = ID_NO_et.getText().toString().trim();
                    if (client_front_path == null || client_back_path == null) {
                        Toast.makeText(AddClientActivity.this, "请上传对应的图片", Toast.LENGTH_LONG).show();
                        save_btn.setClickable(true);
                        return;
                    }
                    // apply_type is set only after the photo check passes, because the success
                    // callback relies on it to decide where to go next.
                    apply_type = 2;
                    if (has) {
                        if ("借款人".equals(identity)) {
                            Toast.makeText(AddClientActivity.this, "借款人只能有一个", Toast.LENGTH_LONG).show();
                            save_btn.setClickable(true);
                        } else {
                            mSVProgressHUD.showWithStatus("添加委托人...");
                            save_btn.setClickable(false);
                            if (ctpId != 0) {
                                addPrincipalCtpIdPresenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity, ctpId);
                            } else {
                                presenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity);
                            }
                        }
                    } else {
                        mSVProgressHUD.showWithStatus("添加委托人...");
                        save_btn.setClickable(false);
                        if (ctpId != 0) {
                            addPrincipalCtpIdPresenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity, ctpId);
                        } else {
                            presenter.addPrincipal(Front(client_front_path), Back(client_back_path), null, uid, name, certNo, mobile, identity);
                        }
                    }

                } else {
                    Toast.makeText(AddClientActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                    save_btn.setClickable(true);
                }

            } else {
                Toast.makeText(AddClientActivity.this, "请输入身份证号", Toast.LENGTH_LONG).show();
                save_btn.setClickable(true);
            }

        } else {
            Toast.makeText(AddClientActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
            save_btn.setClickable(true);
        }
    }

    /**
     * Save path for a company. It checks the same fields as addPrincipalCom apart from the phone
     * format, and uses apply_type 2.
     */
    private void savePrincipalCom() {

        if (!TextUtils.isEmpty(company_name_et.getText().toString().trim())) {
            if (!TextUtils.isEmpty(legal_name_et.getText().toString().trim())) {
                if (!TextUtils.isEmpty(lender_ID_type_et.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(lender_phone_number_et.getText().toString().trim())) {
                        companyName = company_name_et.getText().toString().trim();
                        name = legal_name_et.getText().toString().trim();
                        certNo = lender_ID_type_et.getText().toString().trim();
                        mobile = lender_phone_number_et.getText().toString().trim();
                        apply_type = 2;
                        if (certType == 1 && client_back_path == null) {
                            Toast.makeText(AddClientActivity.this, "请上传对应的图片", Toast.LENGTH_LONG).show();
                            save_btn.setClickable(true);
                            return;
                        }
                        if (client_licese_path != null && client_front_path != null) {
                            if (has) {
                                if ("借款人".equals(identity)) {
                                    Toast.makeText(AddClientActivity.this, "借款人只能有一个", Toast.LENGTH_LONG).show();
                                    save_btn.setClickable(true);
                                } else {
                                    save_btn.setClickable(false);
                                    mSVProgressHUD.showWithStatus("添加委托人...");
                                    if (ctpId != 0) {
                                        addPrincipalComCtpIdPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity, ctpId);
                                    } else {
                                        principalComPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity);
                                    }
                                }
                            } else {
                                save_btn.setClickable(false);
                                mSVProgressHUD.showWithStatus("添加委托人...");
                                if (ctpId != 0) {
                                    addPrincipalComCtpIdPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity, ctpId);
                                } else {
                                    principalComPresenter.addPrincipalCom(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), uid, companyName, name, certType, certNo, mobile, identity);
                                }
                            }

                        } else {
                            Toast.makeText(AddClientActivity.this, "请上传对应的图片", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(AddClientActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                        save_btn.setClickable(true);
                    }

                } else {
                    Toast.makeText(AddClientActivity.this, "请输入法人代表证件号", Toast.LENGTH_LONG).show();
                    save_btn.setClickable(true);
                }

            } else {
                Toast.makeText(AddClientActivity.this, "请输入法人代表姓名", Toast.LENGTH_LONG).show();
                save_btn.setClickable(true);
            }

        } else {
            Toast.makeText(AddClientActivity.this, "请输入企业名称", Toast.LENGTH_LONG).show();
            save_btn.setClickable(true);
        }

    }

    /**
     * Dispatches taps by view id: image views open the saved photo, the buttons submit, and the
     * camera icons start a capture.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_Business_license:
                if (client_licese_path != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + client_licese_path), "image/*");
                    startActivity(intent);

                }
                break;
            case R.id.company_ID_front:
                if (client_front_path != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + client_front_path), "image/*");
                    startActivity(intent);

                }
                break;
            case R.id.company_ID_back:
                if (client_back_path != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + client_back_path), "image/*");
                    startActivity(intent);

                }
                break;
            case R.id.continue_add_btn:
                if (id_type == 1) {
                    addPrincipal();
                } else {
                    addPrincipalCom();
                }
                break;
            case R.id.save_btn:
                if (id_type == 1) {
                    savePrincipal();
                } else {
                    savePrincipalCom();
                }
                break;
            // The licence is captured with the plain camera; its result arrives with request code
            // LICENSE_0.
            case R.id.Business_license_click_front_img:
                selectCamera(LICENSE_0);
                break;
            case R.id.company_click_front_img:
                if (identity_type == 1) {
                    Intent scanIntent = new Intent(AddClientActivity.this, MyIDCardActivity.class);
                    //设置身份证或者护照的横竖屏
                    scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
                    //设置识别类型，身份证或者护照的正反面
                    scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                    //是否显示人脸头像
                    scanIntent.putExtra("com.sensetime.idcard.face", true);
                    //设置是否只识别姓名和身份证号
                    only_name_id = false;
                    //设置是否显示识别结果图片
                    scanIntent.putExtra("com.sensetime.card.image", true);
                    //设置是否显示矫正后的图片
                    scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
                    //设置识别中提示信息
                    scanIntent.putExtra("com.sensetime.card.scanTips", "");
                    //设置识别框提示模板
                    scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
                    //设置识别框和相机边框距离
                    scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
                    startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
                } else {
                    selectCamera(CAMERA_0);

                }
                break;
            case R.id.company_click_back_img:
                Intent scanIntent = new Intent(AddClientActivity.this, MyBackIDCardActivity.class);
                //设置身份证或者护照的横竖屏
                scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
                //设置识别类型，身份证或者护照的正反面
                scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                //设置是否只识别姓名和身份证号
                only_name_id = false;
                //设置是否显示识别结果图片
                scanIntent.putExtra("com.sensetime.card.image", true);
                //设置是否显示矫正后的图片
                scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
                //设置识别中提示信息
                scanIntent.putExtra("com.sensetime.card.scanTips", "");
                //设置识别框提示模板
                scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
                //设置识别框和相机边框距离
                scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
                startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);

                break;
            default:
                break;
        }
    }

    /**
     * Loaded from the "sethas" extra in onCreate; see the submit methods for how it blocks a
     * second borrower.
     */
    private boolean has = false;
    /**
     * Shared request code for both scanner launches.
     */
    private int EXAMPLE_REQUEST_CODE = 1;

    /**
     * Handles three kinds of results in one pass: the liveness result (request 60), camera
     * captures (the five photo request codes), and the scanner outcome, which is chosen by
     * resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request 60 is the liveness screen started by the success callbacks, and this branch runs
        // only when it returns resultCode 20. The image at "facePath" is uploaded as
        // "biometricFile" for the principal stored in mData.
        if (requestCode == 60 && resultCode == 20) {
            if (data != null) {
                Bundle extras = data.getExtras();
                String path = extras.getString("facePath");
                File file = new File(path);
                RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file);
                MultipartBody.Part fileBody = MultipartBody.Part.createFormData("biometricFile", file.getName(), requestFile);
                mSVProgressHUD.showWithStatus("实名认证中...");
                facePresenter.faceAuth(fileBody, mData.getPrincipalId());
            }
        }


        // data is null whenever the launched screen returned no intent, for example a cancelled
        // capture. Any request code can trigger this message.
        if (data == null) {
            Toast.makeText(AddClientActivity.this, "请上传证件照片", Toast.LENGTH_LONG).show();
        }
        if ((requestCode == CAMERA_0 || requestCode == CAMERA_1 || requestCode == LICENSE_0 || requestCode == PASSPORT_0 || requestCode == PASSCHECK_0) && (resultCode == RESULT_OK) && (data != null)) {
            String sdStatus = Environment.getExternalStorageState();
            // Photos are written to external storage, so the capture is dropped when storage is
            // not mounted.
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                Log.e("", "sd card unmount");
                return;
            }
            DateFormat fmt = new DateFormat();

            // The name comes from the current time, for example 15:05:09 gives a name ending
            // "_030509.jpg", because hh is the 12-hour field.
            String fileName = fmt.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
            Bundle bundle = data.getExtras();
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in
            // the "data" extra. That thumbnail is what gets saved and uploaded.
            Bitmap bitmap = (Bitmap) bundle.get("data");
            FileOutputStream fout = null;
            String pathName = Environment.getExternalStorageDirectory()
                    .getPath() + File.separator + "sampleapp" + File.separator;
            File file = new File(pathName);
            file.mkdirs();
            String filePath = pathName + File.separator
                    + fileName;
            try {
                fout = new FileOutputStream(filePath);
                // Written as JPEG at quality 100. The path is recorded only after compress, so a
                // failure to open the stream leaves the previous path in place.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                // CAMERA_0, PASSPORT_0 and PASSCHECK_0 all fill the front slot, CAMERA_1 fills the
                // back and LICENSE_0 the licence. Each also hides the slot's prompt and shows the
                // captured bitmap.
                if (requestCode == CAMERA_0) {
                    if (client_front_path != null) {
                        client_front_path = null;
                    }
                    client_front_path = filePath;
                    company_show_front_context.setVisibility(View.GONE);
                    company_click_front_img.setVisibility(View.GONE);
                    company_ID_front_img.setImageBitmap(bitmap);
                } else if (requestCode == CAMERA_1) {
                    if (client_back_path != null) {
                        client_back_path = null;
                    }
                    client_back_path = filePath;
                    company_show_back_context.setVisibility(View.GONE);
                    company_click_back_img.setVisibility(View.GONE);
                    company_ID_back_img.setImageBitmap(bitmap);
                } else if (requestCode == LICENSE_0) {
                    if (client_licese_path != null) {
                        client_licese_path = null;
                    }
                    client_licese_path = filePath;
                    company_Business_license_txt.setVisibility(View.GONE);
                    Business_license_click_front_img.setVisibility(View.GONE);
                    company_Business_license_img.setImageBitmap(bitmap);
                } else if (requestCode == PASSPORT_0) {
                    if (client_front_path != null) {
                        client_front_path = null;
                    }
                    client_front_path = filePath;
                    company_show_front_context.setVisibility(View.GONE);
                    company_click_front_img.setVisibility(View.GONE);
                    company_ID_front_img.setImageBitmap(bitmap);
                } else if (requestCode == PASSCHECK_0) {
                    if (client_front_path != null) {
                        client_front_path = null;
                    }
                    client_front_path = filePath;
                    company_show_front_context.setVisibility(View.GONE);
                    company_click_front_img.setVisibility(View.GONE);
                    company_ID_front_img.setImageBitmap(bitmap);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fout != null) {
                        fout.flush();
                        fout.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every result, not just scanner ones. A camera that returns RESULT_OK reaches
        // the RESULT_OK case and does nothing more, while 0, the platform's RESULT_CANCELED value,
        // shows the cancellation message.
        switch (resultCode) {

            case 0: //用户取消扫描
                Toast.makeText(getApplicationContext(), "取消扫描",
                        Toast.LENGTH_LONG).show();
                break;
            case 1: {
                // The scanner puts the recognised card, including which side was read, in
                // "com.sensetime.card.scanResult". A missing card ends handling with an error
                // message.
                IDCard idCard = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (idCard == null) {
                    Toast.makeText(getApplicationContext(),
                            "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    break;
                }
                //设置传递过来的图片
                Bitmap bitmap;
                // The front side carries the holder's name and ID number. id_type 1 copies them
                // into the personal fields, and id_type 2 copies them into the legal
                // representative fields and makes those visible again.
                if (idCard.getSide() == IDCard.Side.FRONT) {//身份证正面
                    byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                    bitmap = null;
                    if (imageBytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    }

                    // 身份证姓名
                    if (id_type==1){
                        name_et.setVisibility(View.VISIBLE);
                        ID_NO_et.setVisibility(View.VISIBLE);
                        view_02.setVisibility(View.VISIBLE);
                        view_03.setVisibility(View.VISIBLE);
                        name_et.setText(idCard.getStrName());
                        ID_NO_et.setText(idCard.getStrID());
                    }else if (id_type==2){
                        legal_name_et.setVisibility(View.VISIBLE);
                        vw_1.setVisibility(View.VISIBLE);
                        lender_ID_type_et.setVisibility(View.VISIBLE);
                        view_01.setVisibility(View.VISIBLE);
                        legal_name_et.setText(idCard.getStrName());
                        lender_ID_type_et.setText(idCard.getStrID());
                    }

                    // Shows the decoded rectified image and then saves it through the same naming
                    // and folder scheme as camera photos. The stored path is what the submit
                    // methods upload.
                    company_ID_front_img.setImageBitmap(bitmap);

                    DateFormat fmt = new DateFormat();

                    String fileName = fmt.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    FileOutputStream fout = null;
                 File file = new File(Environment.getExternalStorageDirectory()
                    .getPath() + File.separator + "sampleapp" + File.separator);
                 file.mkdirs();
                    String filePath = file.getPath() + File.separator + fileName;
                    try {
                        fout = new FileOutputStream(filePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        if (client_front_path != null) {
                            client_front_path = null;
                        }
                        client_front_path = filePath;
                        company_show_front_context.setVisibility(View.GONE);
                        company_click_front_img.setVisibility(View.GONE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fout != null) {
                                fout.flush();
                                fout.close();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (idCard.getSide() == IDCard.Side.BACK) {//身份证反面
                    byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                    bitmap = null;
                    if (imageBytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    }
                    company_ID_back_img.setImageBitmap(bitmap);

                    DateFormat fmt = new DateFormat();

                    String fileName = fmt.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    FileOutputStream fout = null;


                     File file = new File(Environment.getExternalStorageDirectory()
                       .getPath() + File.separator + "sampleapp" + File.separator);
                 file.mkdirs();
                    String filePath = file.getPath() + File.separator + fileName;
                    try {
                        fout = new FileOutputStream(filePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        if (client_back_path != null) {
                            client_back_path = null;
                        }
                        client_back_path = filePath;
                        company_show_back_context.setVisibility(View.GONE);
                        company_click_back_img.setVisibility(View.GONE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fout != null) {
                                fout.flush();
                                fout.close();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    Toast.makeText(getApplicationContext(),
                            "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    break;
                }

                break;
            }
            case RESULT_OK: //相机拍照完成
                break;
            case 2: //没有相机权限
                Toast.makeText(getApplicationContext(),
                        "相机授权失败，请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                break;
            case 4: //activeKey错误
                Toast.makeText(
                        getApplicationContext(),
                        "API账户验证错误，请检查网络以及您的API_ID和API_SECRET",
                        Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }

    /**
     * Starts the system camera, using the slot's request code so onActivityResult can route the
     * thumbnail.
     */
    private void selectCamera(int CAMERA) {//启动相机拍照
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera, CAMERA);
    }

    private void selectPicture(int PICTURE) {
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, PICTURE);
    }

    /**
     * Company success callback. It records the returned principal in the shared list and deletes
     * the three uploaded photo files before choosing the next screen.
     */
    @Override
    public void addPrincipalComSuccess(Principal data) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        mData = data;
        Toast.makeText(AddClientActivity.this, "添加委托人成功", Toast.LENGTH_LONG).show();
        if (data != null) {
            BaseApplication.principalsList.add(data);
        }
        if (file1 != null) {
            file1.delete();
        }
        if (file2 != null) {
            file2.delete();
        }
        if (file3 != null) {
            file3.delete();
        }
        // apply_type 1 (continue) reopens this screen with the same contract extras, plus sethas
        // so the new instance knows whether a borrower already exists. The current instance then
        // finishes.
        if (apply_type == 1) {
            Intent intent = new Intent(this, AddClientActivity.class);
            intent.putExtra("contractNo", contractNo);
            intent.putExtra("amount", amount);
            intent.putExtra("lender", lender);
            intent.putExtra("trustee", trustee);
            intent.putExtra("trusteeId", trustee_id);
            intent.putExtra("ctpId", ctpId);
            intent.putExtra("sethas", sethas);
            startActivity(intent);
            finish();
        } else {
            if (ctpId != 0) {
                // A list size of exactly 1 means this is the first principal added, and only then
                // does the flow go on to identity checks; later principals just close the screen.
                if (BaseApplication.principalsList.size() == 1) {
                    //证件类型 1居民身份证，2护照,3通行证
                    if (data.getCertType() == 1) {
                        // The liveness screen is started for result with request 60; its face
                        // image is handled at the top of onActivityResult and then sent to
                        // facePresenter.
                        Intent intent = new Intent(this, com.lordevik.liveness.ui.MainActivity.class);
                        intent.putExtra("type", "1");
                        startActivityForResult(intent, 60);
                    } else {
                        Intent intent = new Intent(this, MediaRecorderActivity.class);
                        intent.putExtra("principalId", mData.getPrincipalId());
                        intent.putExtra("principalName", mData.getName());
                        intent.putExtra("ctpId", ctpId);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    finish();
                }
            } else {
                // Without a contract id the flow continues to SaveInforActivity with the contract
                // extras; ctpId and sethas are not forwarded there.
                Intent intent = new Intent(this, SaveInforActivity.class);
                intent.putExtra("contractNo", contractNo);
                intent.putExtra("amount", amount);
                intent.putExtra("lender", lender);
                intent.putExtra("trustee", trustee);
                intent.putExtra("trusteeId", trustee_id);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Both buttons are made clickable again on failure. The entered fields and photos stay
     * so the user can retry.
     */
    @Override
    public void addPrincipalComFail(Throwable e) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        continue_add_btn.setClickable(true);
        save_btn.setClickable(true);
        Toast.makeText(AddClientActivity.this, "添加委托人失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Individual success callback. It mirrors addPrincipalComSuccess but deletes only the two ID
     * photos, since there is no licence.
     */
    @Override
    public void addPrincipal(Principal data) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        continue_add_btn.setClickable(true);
        mData = data;
        Toast.makeText(AddClientActivity.this, "添加委托人成功", Toast.LENGTH_LONG).show();
        if (data != null) {
            BaseApplication.principalsList.add(data);
        }
        if (file1 != null) {
            file1.delete();
        }
        if (file2 != null) {
            file2.delete();
        }
        if (apply_type == 1) {
            Intent intent = new Intent(this, AddClientActivity.class);
            intent.putExtra("contractNo", contractNo);
            intent.putExtra("amount", amount);
            intent.putExtra("lender", lender);
            intent.putExtra("trustee", trustee);
            intent.putExtra("trusteeId", trustee_id);
            intent.putExtra("ctpId", ctpId);
            intent.putExtra("sethas", sethas);
            startActivity(intent);
            finish();
        } else {
            if (ctpId != 0) {
                // An individual always uses an ID card, so the first principal always goes to
                // liveness without checking certType.
                if (BaseApplication.principalsList.size() == 1) {
                    Intent intent = new Intent(this, com.lordevik.liveness.ui.MainActivity.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 60);
                } else {
                    finish();
                }
            } else {
                Intent intent = new Intent(this, SaveInforActivity.class);
                intent.putExtra("contractNo", contractNo);
                intent.putExtra("amount", amount);
                intent.putExtra("lender", lender);
                intent.putExtra("trustee", trustee);
                intent.putExtra("trusteeId", trustee_id);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void addPrincipalFail(Throwable e) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        continue_add_btn.setClickable(true);
        save_btn.setClickable(true);
        Toast.makeText(AddClientActivity.this, "添加委托人失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Called with the face authentication result. Both outcomes close this screen; only a passing
     * code continues to video recording for the principal in mData.
     */
    @Override
    public void faceAuth(PrincipalRna data) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        //结果码 2 或 4 视为认证通过
        if ("2".equals(data.getRncResultCode()) || "4".equals(data.getRncResultCode())) {
            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            intent.putExtra("ctpId", ctpId);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(AddClientActivity.this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Unlike faceAuth, this leaves the screen open, so the user remains on the form after the
     * failure message.
     */
    @Override
    public void faceFailure(Throwable e) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(AddClientActivity.this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
    }
}
