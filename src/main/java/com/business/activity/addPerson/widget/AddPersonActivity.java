/*
 * Screen for adding, editing or deleting one participant of a business matter. A participant is
 * either an individual or an enterprise, and the screen keeps its state in many fields shared by
 * the form, the picker popups, the scanner results and the presenter callbacks. The code needs
 * initVariables to run before initViews and initData, because those read roles, roleInfo and
 * personId, which initVariables sets. Photos arrive through onActivityResult, either from the
 * plain camera or from an OCR scanner activity, and end up as file paths in uploadFile1_path,
 * uploadFile2_path and uploadBusiLic_path. On save, the form is validated and the participant is
 * written into localbody's role list, which is stored as the matterJson column of the local xUtils
 * row. When a network is present, the data is also sent through a presenter, and its callback
 * writes the row again before finishing or opening ContractApplyActivity.
 */
package com.business.activity.addPerson.widget;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.R;
import com.business.activity.addPerson.Contract.AddPersonComContract;
import com.business.activity.addPerson.Contract.AddPersonContract;
import com.business.activity.addPerson.Contract.DeleteParticipatorContract;
import com.business.activity.addPerson.presenter.AddPersonComPresenter;
import com.business.activity.addPerson.presenter.AddPersonPresenter;
import com.business.activity.addPerson.presenter.DeleteParticipatorPresenter;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.contractApply.contract.ModifyParticipatorInfoContract;
import com.business.activity.contractApply.presenter.ModifyParticipatorInfoNoFilePresenter;
import com.business.activity.contractApply.presenter.ModifyParticipatorInfoPresenter;
import com.business.activity.createBusiness.CreateBusinessActivity;
import com.business.activity.createBusiness.contract.CreateMatterContract;
import com.business.activity.createBusiness.presenter.CreateMatterPresenter;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.IDCardInfo;
import com.business.base.Setting;
import com.business.base.SeverConfig;
import com.business.base.adapter.StringAdapter;
import com.business.base.baseModule.BusinessModel;
import com.business.base.baseModule.Role;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.business.base.request.CreateMattersRequest;
import com.business.base.request.DeleteParticipatorRequest;
import com.business.base.request.ModifyParticipatorInfoRequest;
import com.business.base.response.AddRoleResponse;
import com.business.base.response.BaseResponse;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.MattersResponse;
import com.business.base.response.RoleInfo;
import com.business.utils.ErrorUtils;
import com.business.utils.FileUtil;
import com.lordevik.utils.NetWorkUtils;
import com.business.utils.RegularUtils;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.tools.SystemTools;
import com.lordevik.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * One activity implements five presenter view contracts, so every presenter built in init with
 * `this` reports its success or failure back to a method of this class. Each of those callbacks
 * dismisses the shared progress HUD and decides where navigation goes next.
 */
public class AddPersonActivity extends BaseActivity implements View.OnClickListener, AddPersonContract.View, AddPersonComContract.View, ModifyParticipatorInfoContract.View, DeleteParticipatorContract.View, CreateMatterContract.View {

    private TitleBar titleBar;
    private PopupWindow window;
    /**
     * tv_organization, tv_role and tv_Document_type act as pickers: tapping one opens the
     * selectItem popup, which writes the choice back into the same view. tv_1, tv_2 and tv_3 are
     * prompt labels over the three image slots. Tapping a label starts a capture, and the label is
     * hidden once an image fills its slot.
     */
    private TextView tv_organization, tv_role, tv_1, tv_2, tv_3, tv_Document_type;
    private EditText ed_name,
            ed_legal_name,
            ed_legal_ID_no,
            ed_Id_no,
            ed_company_name,
            ed_phone;
    private Button save, detele_btn;
    /**
     * roles keeps only the roles of Contacts.businessModel that are not databind. The gtype of its
     * first entry decides which form layout initViews presets.
     */
    private ArrayList< Role > roles = new ArrayList<>();
    /**
     * Options for the role picker, taken from the first role's subroles in init. The list stays
     * empty when no unbound role exists.
     */
    private ArrayList< String > subroles = new ArrayList<>();
    /**
     * Options for the organization picker: "个人" (individual), "企业" (enterprise), or both when the
     * gtype is PE.
     */
    private ArrayList< String > strings_o_type = new ArrayList<>();
    /**
     * Document type options. Their order matches the certType values that selectItem assigns: 1
     * for "身份证", 2 for "护照", and 3 for any other choice.
     */
    private ArrayList< String > certPicType = new ArrayList<>();
    private String title_name;
    private ImageView im_1, im_2, im_3;
    /**
     * sex, brithday, nation and address are filled only when a front ID scan is confirmed in
     * showCardPic. They are sent only on the SMRZ submit paths and stay null if no scan was
     * confirmed.
     */
    private String nation, brithday, address, sex, appid, createtime, conditionalReminder, json, appstyle;
    private RelativeLayout ry_business_license, rl_identity_card_front, rl_identity_card_back, rl_pic;
    private LinearLayoutCompat ly_Id_no, ly_Id_type, ly_name, ly_company_name, ly_legal_name, ly_legal_id_no;
    /**
     * The select_* flags record whether each picker has a value, and the validators check them
     * before any text field. is_ID_SFZ becomes true only when the document picker chooses an ID
     * card, and it makes conditionalJudgmentCom require both card sides.
     */
    private boolean select_organizate = false, select_role = false, select_certType = false, is_ID_SFZ, isModify, isSaveSQL, isNeedCreate;
    /**
     * uid is the logged-in user parsed from shared preferences and is part of every local row key.
     * forensicId is the server id of the matter; a value of 0 is treated throughout as meaning no
     * server matter exists yet.
     */
    private long uid, forensicId;
    private File file1, file2, file3;
    /**
     * An empty string means "no image" to the validators and to Front, Back and BusiLic. The paths
     * are cleared whenever the organization or document type changes, so images of the wrong kind
     * are not submitted.
     */
    private String uploadFile1_path = "", uploadFile2_path = "", uploadBusiLic_path = "", issuingAuthority, role_identity, validity; //身份证正反面
    /**
     * o_type is 1 for an individual and 2 for an enterprise, and it stays 0 for a PE role until
     * the user picks one. personId is the participant's server id, and a nonzero value switches
     * saving to the modify requests and locks the identity fields.
     */
    private int o_type, certType, personId, modelId;
    private RoleInfo roleInfo;
    private ModifyParticipatorInfoPresenter modifyParticipatorInfoPresenter;
    private ModifyParticipatorInfoNoFilePresenter modifyParticipatorInfoNoFilePresenter;
    private DeleteParticipatorPresenter deleteParticipatorPresenter;
    private AddPersonPresenter addPersonPresenter;
    private AddPersonComPresenter addPersonComPresenter;
    private String modelName;
    private SVProgressHUD mSVProgressHUD;
    DbManager db;
    /**
     * In-memory copy of the saved matter, parsed from matterJson. Every local change is written
     * back by serializing the whole object and overwriting that column, so all in-memory edits
     * must happen before the db.update call.
     */
    private MattersInfoResponse localbody;
    /**
     * Produces the createtime stamps that serve as local keys for new role entries. Role entries
     * are matched by comparing these strings exactly.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Local row for the current matter, looked up by userId plus createtime in initVariables.
     */
    CreateMatterDB createMatterDB = null;
    CreateMatterPresenter createMatterPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.cl_add_person;
    }

    /**
     * All four are requested together under request code 20 whenever any of the checks in
     * jurisdictionSet fails. Request code 20 is also used as a camera request code, but permission
     * results and activity results arrive in different callbacks, so the two do not collide.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.RECORD_AUDIO"
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, which is CAMERA, the first entry of PERMISSIONS.
        // A denial only shows a toast, and the empty grant branch means nothing further is needed
        // when the camera is allowed.
        switch (requestCode) {
            case 20:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {

                    Toast.makeText(this, "Camera Denied", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void jurisdictionSet() {

        // Runtime checks exist only from API 23 on. On older devices the permissions are granted
        // at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {

            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int writepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int mount = ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);
            int audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            if (cameraPermission != PackageManager.PERMISSION_GRANTED ||
                    writepermission != PackageManager.PERMISSION_GRANTED ||
                    mount != PackageManager.PERMISSION_GRANTED ||
                    audio != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, PERMISSIONS, 20);
            }
        }
    }

    /**
     * Starts the OCR scanner for the card's front. The target class is taken from the runtime
     * class of the Contacts.ocrFrontActivity instance, and every extra key and value is read from
     * Setting. The result comes back with request code 1, and onActivityResult handles it through
     * the resultCode checks together with the scan's reported side.
     */
    public void FrontOcr(Setting setting) {
        Intent intent = new Intent(this, Contacts.ocrFrontActivity.getClass());
        intent.putExtra(setting.getEXTRA_SCAN_ORIENTATION(), setting.getEXTRA_SCAN_ORIENTATION_value());
        intent.putExtra(setting.getEXTRA_RECOGNIZE_MODE(), setting.getEXTRA_RECOGNIZE_MODE_front());
        intent.putExtra(setting.getEXTRA_IDCARD_FACE(), true);
        intent.putExtra(setting.getEXTRA_CARD_IMAGE_RECTIFIED(), true);
        intent.putExtra(setting.getEXTRA_SCAN_TIPS(), "");
        intent.putExtra(setting.getEXTRA_BACK_DRAWABLE_ID(), setting.getEXTRA_BACK_DRAWABLE_ID_value());
        intent.putExtra(setting.getEXTRA_SCAN_RECT_OFFSET(), setting.getEXTRA_SCAN_RECT_OFFSET_value());
        startActivityForResult(intent, 1);
    }

    /**
     * Same launch as FrontOcr, except that the recognize mode is the back-side value and the
     * target class comes from Contacts.ocrBackActivity. It also returns with request code 1, so
     * the side reported in the scan result, not the request code, tells the two scans apart.
     */
    public void BackOcr(Setting setting) {
        Intent intent = new Intent(this, Contacts.ocrBackActivity.getClass());
        intent.putExtra(setting.getEXTRA_SCAN_ORIENTATION(), setting.getEXTRA_SCAN_ORIENTATION_value());
        intent.putExtra(setting.getEXTRA_RECOGNIZE_MODE(), setting.getEXTRA_RECOGNIZE_MODE_back());
        intent.putExtra(setting.getEXTRA_IDCARD_FACE(), true);
        intent.putExtra(setting.getEXTRA_CARD_IMAGE_RECTIFIED(), true);
        intent.putExtra(setting.getEXTRA_SCAN_TIPS(), "");
        intent.putExtra(setting.getEXTRA_BACK_DRAWABLE_ID(), setting.getEXTRA_BACK_DRAWABLE_ID_value());
        intent.putExtra(setting.getEXTRA_SCAN_RECT_OFFSET(), setting.getEXTRA_SCAN_RECT_OFFSET_value());
        startActivityForResult(intent, 1);
    }

    /**
     * Long.parseLong needs a numeric uid in preferences; the "" default would throw
     * NumberFormatException. The presenters are created here, before initVariables and the click
     * handlers can use them.
     */
    private void init() {
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        db = Contacts.dbManager;
        jurisdictionSet();
        mSVProgressHUD = new SVProgressHUD(this);
        // Insertion order matters: selectItem maps these labels to certType 1, 2 and 3.
        certPicType.add("身份证");
        certPicType.add("护照");
        certPicType.add("通行证");
        createMatterPresenter = new CreateMatterPresenter(this);
        addPersonPresenter = new AddPersonPresenter(this);
        addPersonComPresenter = new AddPersonComPresenter(this);
        modifyParticipatorInfoPresenter = new ModifyParticipatorInfoPresenter(this);
        modifyParticipatorInfoNoFilePresenter = new ModifyParticipatorInfoNoFilePresenter(this);
        deleteParticipatorPresenter = new DeleteParticipatorPresenter(this);
        appid = getIntent().getStringExtra("appid");
        json = getIntent().getStringExtra("json");
        // When a model JSON is passed, it replaces the global Contacts.businessModel before the
        // role filter below runs. The filter then works on the new model rather than on whatever
        // was loaded before.
        if (!"".equals(json) && json != null) {
            setContact(json);
        }

        if (Contacts.businessModel.getRoles().size() > 0) {

            // Bound roles are skipped, and only unbound ones can be assigned to a participant on
            // this screen.
            for (int i = 0; i < Contacts.businessModel.getRoles().size(); i++) {

                if (!Contacts.businessModel.getRoles().get(i).isDatabind()) {
                    roles.add(Contacts.businessModel.getRoles().get(i));
                }
            }
        }

        // The first unbound role's gtype decides the organization options. P gives individual only
        // with o_type 1, E gives enterprise only with o_type 2, and PE offers both while leaving
        // o_type at 0 until the user picks. If roles is empty, the option lists stay empty.
        if (roles.size() > 0) {
            subroles = roles.get(0).getSubroles();
            if ("P".equals(roles.get(0).getGtype())) {
                strings_o_type.add("个人");
                o_type = 1;
            } else if ("E".equals(roles.get(0).getGtype())) {
                strings_o_type.add("企业");
                o_type = 2;
            } else if ("PE".equals(roles.get(0).getGtype())) {
                strings_o_type.add("个人");
                strings_o_type.add("企业");
            }
        }
    }

    /**
     * Reads the launch extras, loads the local matter and decides between staying, redirecting or
     * working offline. It must run before initViews and initData, which rely on the fields set
     * here.
     */
    @Override
    public void initVariables() {
        init();
        String roleJson = getIntent().getStringExtra("roleInfo");
        appstyle = getIntent().getStringExtra("appstyle");
        if (roleJson != null || !"".equals(roleJson)) {
            // roleInfo holds the participant being edited. When it is non-null, initData fills the
            // form from it and marks all pickers as chosen.
            roleInfo = JSON.parseObject(roleJson,
                    RoleInfo.class);
        }
        modelId = getIntent().getIntExtra("modelId", 0);
        modelName = getIntent().getStringExtra("modelName");
        isModify = getIntent().getBooleanExtra("isModify", false);
        createtime = getIntent().getStringExtra("createtime");
        // The createtime extra identifies the local matter row. Its stored JSON supplies localbody
        // and forensicId, and an id of 0 in that JSON leaves forensicId at 0.
        if (createtime != null && !"".equals(createtime)) {
            try {
                createMatterDB = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime).findFirst();
                localbody = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);
                forensicId = localbody.getId();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // In edit mode with a server matter, personId comes from roleInfo, and 0 means the
        // participant exists only locally (isNeedCreate). Without a server matter, an online
        // device is sent to CreateBusinessActivity and this screen finishes. An offline device
        // stays here and marks isSaveSQL.
        if (isModify) {
            if (forensicId != 0) {
                personId = roleInfo.getPersonInfoId();
                if (personId == 0) isNeedCreate = true;
            } else {
                if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                    Intent intent = new Intent(AddPersonActivity.this, CreateBusinessActivity.class);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                    finish();
                } else {
                    isSaveSQL = true;
                }
            }
        }
        // For SMRZ the intent's forensicId overrides the database value. This happens after the
        // edit-mode branch above, so that branch decided using the database value.
        if ("SMRZ".equals(appstyle)) {
            forensicId = getIntent().getIntExtra("forensicId", 0);
        }
    }

    /**
     * Replaces the global model and splits its roles into Contacts.roles_bind and
     * Contacts.roles_unbind by the databind flag. Both lists are cleared first so that repeated
     * calls do not append duplicates. A model whose roles list is null leaves both lists empty.
     */
    private void setContact(String json) {
        BusinessModel model = JSON.parseObject(json, BusinessModel.class);
        Contacts.businessModel = null;
        Contacts.businessModel = model;
        if (Contacts.roles_bind.size() != 0) Contacts.roles_bind.clear();
        if (Contacts.roles_unbind.size() != 0) Contacts.roles_unbind.clear();
        if (Contacts.businessModel.getRoles() != null) {
            if (Contacts.businessModel.getRoles().size() > 0) {

                for (int i = 0; i < Contacts.businessModel.getRoles().size(); i++) {

                    if (Contacts.businessModel.getRoles().get(i).isDatabind()) {
                        Contacts.roles_bind.add(Contacts.businessModel.getRoles().get(i));
                    } else {
                        Contacts.roles_unbind.add(Contacts.businessModel.getRoles().get(i));
                    }
                }
            }
        }
    }

    /**
     * Binds the views, routes their clicks to onClick and presets the form from the first role's
     * gtype. For P the organization is fixed to individual with certType 1. Online, the name and
     * ID rows are hidden because a confirmed front scan reveals and fills them. Offline they are
     * shown for typing, since the OCR path needs a network. For E the legal-person rows and the
     * licence slot are shown. For PE nothing is preset, and the organization picker decides.
     */
    @Override
    public void initViews() {
        detele_btn = (Button) findViewById(R.id.detele_btn);
        titleBar = (TitleBar) findViewById(R.id.title);
        ly_name = (LinearLayoutCompat) findViewById(R.id.ly_name);
        ly_legal_name = (LinearLayoutCompat) findViewById(R.id.ly_legal_name);
        ly_Id_type = (LinearLayoutCompat) findViewById(R.id.ly_Id_type);
        ly_legal_id_no = (LinearLayoutCompat) findViewById(R.id.ly_legal_id_no);
        ly_Id_no = (LinearLayoutCompat) findViewById(R.id.ly_Id_no);
        ly_company_name = (LinearLayoutCompat) findViewById(R.id.ly_company_name);
        rl_pic = (RelativeLayout) findViewById(R.id.rl_pic);
        rl_identity_card_front = (RelativeLayout) findViewById(R.id.rl_identity_card_front);
        rl_identity_card_back = (RelativeLayout) findViewById(R.id.rl_identity_card_back);
        ry_business_license = (RelativeLayout) findViewById(R.id.ry_business_license);
        tv_organization = (TextView) findViewById(R.id.tv_organization);
        tv_role = (TextView) findViewById(R.id.tv_role);
        tv_Document_type = (TextView) findViewById(R.id.tv_Document_type);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_legal_name = (EditText) findViewById(R.id.ed_legal_name);
        ed_legal_ID_no = (EditText) findViewById(R.id.ed_legal_ID_no);
        ed_Id_no = (EditText) findViewById(R.id.ed_Id_no);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_company_name = (EditText) findViewById(R.id.ed_company_name);
        im_1 = (ImageView) findViewById(R.id.im_1);
        im_2 = (ImageView) findViewById(R.id.im_2);
        im_3 = (ImageView) findViewById(R.id.im_3);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        im_1.setOnClickListener(this);
        im_2.setOnClickListener(this);
        im_3.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        save = (Button) findViewById(R.id.save);
        tv_organization.setOnClickListener(this);
        tv_role.setOnClickListener(this);
        tv_Document_type.setOnClickListener(this);
        save.setOnClickListener(this);
        detele_btn.setOnClickListener(this);
        titleBar.setTitle(Contacts.businessModel.getTitle());
        if ("P".equals(roles.get(0).getGtype())) {
            certType = 1;
            select_organizate = true;
            tv_organization.setText("个人");
            tv_organization.setClickable(false);
            if (NetWorkUtils.isNetworkConnected(this)) {
                ly_name.setVisibility(View.GONE);
                ly_Id_no.setVisibility(View.GONE);
                rl_pic.setVisibility(View.VISIBLE);
                rl_identity_card_front.setVisibility(View.VISIBLE);
                rl_identity_card_back.setVisibility(View.VISIBLE);
            } else {
                ly_name.setVisibility(View.VISIBLE);
                ly_Id_no.setVisibility(View.VISIBLE);
                rl_pic.setVisibility(View.VISIBLE);
                rl_identity_card_front.setVisibility(View.VISIBLE);
                rl_identity_card_back.setVisibility(View.VISIBLE);
            }
        } else if ("E".equals(roles.get(0).getGtype())) {
            select_organizate = true;
            tv_organization.setText("企业");
            tv_organization.setClickable(false);
            ly_legal_name.setVisibility(View.VISIBLE);
            ly_Id_type.setVisibility(View.VISIBLE);
            ly_legal_id_no.setVisibility(View.VISIBLE);
            ry_business_license.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the individual layout from roleInfo. When personId is nonzero, the name and ID fields
     * lose focusability, so the identity of a participant already on the server cannot be retyped.
     * The image URL prefix is empty if either URI contains "sampleenterprise" and is IMG_HOST
     * otherwise; for example, certUri1 "a/b.jpg" loads IMG_HOST + "a/b.jpg".
     */
    private void showPersonInfo() {
        tv_organization.setText("个人");
        tv_organization.setClickable(false);
        ly_name.setVisibility(View.VISIBLE);
        ly_Id_no.setVisibility(View.VISIBLE);
        rl_pic.setVisibility(View.VISIBLE);
        rl_identity_card_front.setVisibility(View.VISIBLE);
        rl_identity_card_back.setVisibility(View.VISIBLE);
        tv_role.setText(roleInfo.getRole());
        if (personId != 0) {
            ed_name.setFocusable(false);//不获取焦点,
            ed_Id_no.setFocusable(false);
            ed_name.setFocusableInTouchMode(false);//关闭输入法
            ed_Id_no.setFocusableInTouchMode(false);
        }
        String img_url = "";
        if (roleInfo.getCertUri1().contains("sampleenterprise") || roleInfo.getCertUri2().contains("sampleenterprise")) {
            img_url = "";
        } else {
            img_url = SeverConfig.IMG_HOST;
        }
        ed_name.setText(roleInfo.getName());
        ed_Id_no.setText(roleInfo.getCertNo());
        ed_phone.setText(roleInfo.getMobile());
        // The front and back prompt labels are hidden because the loaded images fill both slots.
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        Glide.with(this).load(img_url + roleInfo.getCertUri1()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_1);
        Glide.with(this).load(img_url + roleInfo.getCertUri2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_2);
    }

    /**
     * Enterprise counterpart of showPersonInfo. It locks the company, legal name and legal ID
     * fields for a server participant and picks the image layout from roleInfo's certType. Type 1
     * shows both card sides plus the licence. Type 2 is shown as passport and any other value as
     * pass, both through showCom.
     */
    private void showComInfo() {
        tv_organization.setText("企业");
        tv_organization.setClickable(false);
        ly_legal_name.setVisibility(View.VISIBLE);
        ly_Id_type.setVisibility(View.VISIBLE);
        ly_legal_id_no.setVisibility(View.VISIBLE);
        rl_pic.setVisibility(View.VISIBLE);
        ry_business_license.setVisibility(View.VISIBLE);
        if (personId != 0) {
            ed_company_name.setFocusable(false);//不获取焦点,
            ed_company_name.setFocusableInTouchMode(false);//关闭输入法
            ed_legal_name.setFocusable(false);
            ed_legal_name.setFocusableInTouchMode(false);
            ed_legal_ID_no.setFocusable(false);
            ed_legal_ID_no.setFocusableInTouchMode(false);
        }
        String img_url = "";
        if (roleInfo.getCertUri1().contains("sampleenterprise") || roleInfo.getCertUri2().contains("sampleenterprise")) {
            img_url = "";
        } else {
            img_url = SeverConfig.IMG_HOST;
        }
        tv_role.setText(roleInfo.getRole());
        ed_company_name.setText(roleInfo.getCompanyName());
        ed_legal_name.setText(roleInfo.getName());
        ed_legal_ID_no.setText(roleInfo.getCertNo());
        ed_phone.setText(roleInfo.getMobile());
        if (roleInfo.getCertType() == 1) {
            tv_Document_type.setText("身份证");
            rl_identity_card_front.setVisibility(View.VISIBLE);
            rl_identity_card_back.setVisibility(View.VISIBLE);
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            tv_3.setVisibility(View.GONE);
            Glide.with(this).load(img_url + roleInfo.getBusiLicUri()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_3);
            Glide.with(this).load(img_url + roleInfo.getCertUri1()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_1);
            Glide.with(this).load(img_url + roleInfo.getCertUri2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_2);
        } else if (roleInfo.getCertType() == 2) {
            String type = "护照";
            showCom(type, img_url);
        } else {
            String type = "通行证";
            showCom(type, img_url);
        }
    }

    /**
     * Layout for single-sided documents. Only the front slot and the licence slot receive images,
     * so the back container is not made visible here and tv_2 is left unchanged.
     */
    private void showCom(String type, String img_url) {
        tv_Document_type.setText(type);
        rl_identity_card_front.setVisibility(View.VISIBLE);
        tv_1.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        Glide.with(this).load(img_url + roleInfo.getBusiLicUri()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_3);
        Glide.with(this).load(img_url + roleInfo.getCertUri1()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_1);
    }

    /**
     * Runs only when a participant was passed in. All three select flags are set to true, so
     * validation skips the picker checks, and o_type is derived from personType, with "1" giving 1
     * and any other value giving 2. For a local-only participant (personId 0), the stored image
     * URIs are copied into the upload paths, so the validators treat them as present and saveLocal
     * keeps them. The delete button is shown only for a server participant.
     */
    @Override
    public void initData() {
        if (roleInfo != null) {
            select_organizate = true;
            select_role = true;
            select_certType = true;
            certType = roleInfo.getCertType();
            role_identity = roleInfo.getRole();
            if ("1".equals(roleInfo.getPersonType())) {
                o_type = 1;
            } else {
                o_type = 2;
            }
            if (personId != 0) {
                detele_btn.setVisibility(View.VISIBLE);
                if ("1".equals(roleInfo.getPersonType())) {
                    showPersonInfo();
                } else {
                    showComInfo();
                }
            } else {
                uploadFile1_path = roleInfo.getCertUri1();
                uploadFile2_path = roleInfo.getCertUri2();
                uploadBusiLic_path = roleInfo.getBusiLicUri();
                if ("1".equals(roleInfo.getPersonType())) {
                    showPersonInfo();
                } else {
                    showComInfo();
                }
            }
        }
    }

    /**
     * Shows a bottom popup listing `strings`; textView tells the item handler which picker opened
     * it. Callers make the picker unclickable before calling, so a second tap cannot stack another
     * popup, and the dismiss listener re-enables all three pickers.
     */
    public void selectItem(final ArrayList< String > strings, final TextView textView) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_item, null, false);
        final LinearLayoutManager manager = new LinearLayoutManager(AddPersonActivity.this);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_item);
        TextView tv_title = (TextView) view.findViewById(R.id.itemTitle);
        tv_title.setText("选择" + title_name);
        final Button bt_cancle = (Button) view.findViewById(R.id.btn_cancel);
        final StringAdapter adapter = new StringAdapter();
        adapter.setOnSelectItemClickListener(new StringAdapter.OnSelectItemClickListener() {
            @Override
            public void OnSelectItemClick(View view, String role) {
                textView.setText(role);
                int clickedId = textView.getId();
                if (clickedId == R.id.tv_organization) {
                    select_organizate = true;
                    // Choosing individual clears every image path, fixes certType to 1 (an
                    // individual always uses an ID card) and hides all enterprise rows. Online,
                    // the name and ID rows stay hidden until a front scan fills them. Offline they
                    // are shown for typing.
                    if ("个人".equals(role)) {
                        uploadFile1_path = "";
                        uploadFile2_path = "";
                        uploadBusiLic_path = "";
                        certType = 1;
                        o_type = 1;
                        tv_role.setText(R.string.select_role_type);
                        tv_1.setVisibility(View.VISIBLE);
                        tv_2.setVisibility(View.VISIBLE);
                        tv_1.setText(R.string.identity_card_front_pic);
                        ly_name.setVisibility(View.GONE);
                        ly_Id_no.setVisibility(View.GONE);
                        rl_pic.setVisibility(View.VISIBLE);
                        im_1.setImageDrawable(null);
                        im_2.setImageDrawable(null);
                        im_3.setImageDrawable(null);
                        rl_identity_card_front.setVisibility(View.VISIBLE);
                        rl_identity_card_back.setVisibility(View.VISIBLE);
                        ry_business_license.setVisibility(View.GONE);
                        ly_Id_type.setVisibility(View.GONE);
                        ly_company_name.setVisibility(View.GONE);
                        ly_legal_name.setVisibility(View.GONE);
                        ly_legal_id_no.setVisibility(View.GONE);
                        if (!NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                            ly_name.setVisibility(View.VISIBLE);
                            ly_Id_no.setVisibility(View.VISIBLE);
                            rl_pic.setVisibility(View.VISIBLE);
                            rl_identity_card_front.setVisibility(View.VISIBLE);
                            rl_identity_card_back.setVisibility(View.VISIBLE);
                        }
                    }
                    // Choosing enterprise resets is_ID_SFZ and the role and document labels.
                    // Online, the image area stays hidden until a document type is chosen, because
                    // that choice decides which slots apply. Offline, the legal-person rows and
                    // image slots are all shown at once.
                    if ("企业".equals(role)) {
                        o_type = 2;
                        is_ID_SFZ = false;
                        tv_role.setText(R.string.select_role_type);
                        tv_Document_type.setText(R.string.select_Document_type);
                        ly_Id_type.setVisibility(View.VISIBLE);
                        ly_company_name.setVisibility(View.VISIBLE);
                        ly_legal_name.setVisibility(View.VISIBLE);
                        ly_legal_id_no.setVisibility(View.VISIBLE);
                        ry_business_license.setVisibility(View.VISIBLE);
                        im_1.setImageDrawable(null);
                        im_2.setImageDrawable(null);
                        im_3.setImageDrawable(null);
                        ly_name.setVisibility(View.GONE);
                        ly_Id_no.setVisibility(View.GONE);
                        rl_pic.setVisibility(View.GONE);
                        rl_identity_card_front.setVisibility(View.GONE);
                        rl_identity_card_back.setVisibility(View.GONE);
                        if (!NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                            ly_company_name.setVisibility(View.VISIBLE);
                            ly_legal_name.setVisibility(View.VISIBLE);
                            ly_legal_id_no.setVisibility(View.VISIBLE);
                            rl_pic.setVisibility(View.VISIBLE);
                            rl_identity_card_front.setVisibility(View.VISIBLE);
                            rl_identity_card_back.setVisibility(View.VISIBLE);
                        }
                    }
                    tv_organization.setClickable(true);
                }
                // A document type choice clears the card image paths, because an image taken for
                // another type would be the wrong kind; the licence path is kept. For example,
                // choosing "护照" sets certType 2 and hides the back slot, so conditionalJudgmentCom
                // then asks only for the front image and the licence.
                if (clickedId == R.id.tv_Document_type) {
                    select_certType = true;
                    rl_pic.setVisibility(View.VISIBLE);
                    ry_business_license.setVisibility(View.VISIBLE);
                    if ("身份证".equals(role)) {
                        uploadFile1_path = "";
                        uploadFile2_path = "";
                        certType = 1;
                        is_ID_SFZ = true;
                        im_1.setImageDrawable(null);
                        im_2.setImageDrawable(null);
                        ly_legal_name.setVisibility(View.GONE);
                        ly_legal_id_no.setVisibility(View.GONE);
                        rl_identity_card_front.setVisibility(View.VISIBLE);
                        rl_identity_card_back.setVisibility(View.VISIBLE);
                        tv_1.setVisibility(View.VISIBLE);
                        tv_2.setVisibility(View.VISIBLE);
                        tv_1.setText(R.string.identity_card_front_pic);
                        tv_2.setText(R.string.identity_card_back_pic);
                    } else if ("护照".equals(role)) {
                        uploadFile1_path = "";
                        uploadFile2_path = "";
                        certType = 2;
                        is_ID_SFZ = false;
                        im_1.setImageDrawable(null);
                        im_2.setImageDrawable(null);
                        ly_legal_name.setVisibility(View.VISIBLE);
                        ly_legal_id_no.setVisibility(View.VISIBLE);
                        rl_identity_card_front.setVisibility(View.VISIBLE);
                        rl_identity_card_back.setVisibility(View.GONE);
                        tv_1.setVisibility(View.VISIBLE);
                        tv_1.setText(R.string.passport_pic);
                    } else {
                        uploadFile1_path = "";
                        uploadFile2_path = "";
                        certType = 3;
                        is_ID_SFZ = false;
                        im_1.setImageDrawable(null);
                        im_2.setImageDrawable(null);
                        ly_legal_name.setVisibility(View.VISIBLE);
                        ly_legal_id_no.setVisibility(View.VISIBLE);
                        rl_identity_card_front.setVisibility(View.VISIBLE);
                        rl_identity_card_back.setVisibility(View.GONE);
                        tv_1.setVisibility(View.VISIBLE);
                        tv_1.setText(R.string.pass_check_pic);
                    }
                    tv_Document_type.setClickable(true);
                    if (!NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                        ly_legal_name.setVisibility(View.VISIBLE);
                        ly_legal_id_no.setVisibility(View.VISIBLE);
                        rl_pic.setVisibility(View.VISIBLE);
                        rl_identity_card_front.setVisibility(View.VISIBLE);
                        rl_identity_card_back.setVisibility(View.VISIBLE);
                    }
                }
                // Only the role picker sets role_identity, which is the role string sent to the
                // server and stored in the local entry.
                if (clickedId == R.id.tv_role) {
                    select_role = true;
                    role_identity = role;
                    tv_role.setClickable(true);
                }
                // Dismissing fires the listener below, which makes every picker clickable again.
                window.dismiss();
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(strings);

        view.isInEditMode();

        // The popup spans the full width. Being focusable and outside-touchable lets a tap outside
        // close it, which also goes through the dismiss listener.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000); //半透明
        window.setBackgroundDrawable(dw);
        //实例化一个ColorDrawable颜色为半透明
        window.setAnimationStyle(R.style.take_photo_anim); //设置弹出窗体动画效果
        // The picker view only supplies the window token here; Gravity.BOTTOM places the popup at
        // the bottom of the screen.
        window.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
                tv_organization.setClickable(true);
                tv_role.setClickable(true);
                tv_Document_type.setClickable(true);
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Wraps the licence image as the multipart field "uploadBusiLic". A null or empty path yields
     * a null part, which the presenters receive as "no file". For example, "/x/lic.jpg" becomes a
     * part with the filename "lic.jpg". The File is also kept in file3.
     */
    private MultipartBody.Part BusiLic(String uploadBusiLic_path) {
        MultipartBody.Part body3 = null;
        if (uploadBusiLic_path != null && !"".equals(uploadBusiLic_path)) {
            file3 = new File(uploadBusiLic_path);
            RequestBody requestFile3 = RetrofitMutiPartTool.toRequestBody(file3);
            body3 = MultipartBody.Part.createFormData("uploadBusiLic", file3.getName(), requestFile3);
        }
        return body3;
    }

    /**
     * Same as BusiLic, but for the card front under the field name "uploadFile1", with the File
     * kept in file1.
     */
    private MultipartBody.Part Front(String front) {
        MultipartBody.Part body1 = null;
        if (front != null && !"".equals(front)) {
            file1 = new File(front);
            RequestBody requestFile1 = RetrofitMutiPartTool.toRequestBody(file1);
            body1 = MultipartBody.Part.createFormData("uploadFile1", file1.getName(), requestFile1);
        }
        return body1;
    }

    /**
     * Same as BusiLic, but for the card back under the field name "uploadFile2", with the File
     * kept in file2.
     */
    private MultipartBody.Part Back(String back) {
        MultipartBody.Part body2 = null;
        if (back != null && !"".equals(back)) {
            file2 = new File(back);
            RequestBody requestFile2 = RetrofitMutiPartTool.toRequestBody(file2);
            body2 = MultipartBody.Part.createFormData("uploadFile2", file2.getName(), requestFile2);
        }
        return body2;
    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        // Each picker disables itself before opening the popup, so a quick second tap does nothing
        // until the popup is dismissed.
        if (clickedId == R.id.tv_organization) {
            tv_organization.setClickable(false);
            title_name = "身份类型";
            selectItem(strings_o_type, tv_organization);
        } else if (clickedId == R.id.tv_role) {
            tv_role.setClickable(false);
            title_name = "委托人类型";
            selectItem(subroles, tv_role);
        } else if (clickedId == R.id.tv_Document_type) {
            tv_Document_type.setClickable(false);
            title_name = "证件类型";
            selectItem(certPicType, tv_Document_type);
        } else if (clickedId == R.id.save) {
            // Edit mode with a server matter: online, a server participant is modified and a
            // local-only one is added. Offline, only a local-only participant is saved, through
            // modifySQL; for a server participant the tap does nothing. Edit mode without a server
            // matter: online goes to CreateBusinessActivity, and offline saves locally and opens
            // the list with isLocal.
            if (isModify) {
                if (forensicId != 0) {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        if (personId != 0) {
                            modifyPersonInfo();
                        } else {
                            addPerson();
                        }
                    } else {
                        if (personId == 0) {
                            modifySQL();
                            Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                            intent.putExtra("createtime", createtime);
                            intent.putExtra("modelId", modelId);
                            intent.putExtra("appstyle", appstyle);
                            intent.putExtra("isLocal", true);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        Intent intent = new Intent(AddPersonActivity.this, CreateBusinessActivity.class);
                        intent.putExtra("modelId", modelId);
                        intent.putExtra("createtime", createtime);
                        intent.putExtra("appstyle", appstyle);
                        startActivity(intent);
                        finish();
                    } else {
                        modifySQL();
                        Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                        intent.putExtra("createtime", createtime);
                        intent.putExtra("modelId", modelId);
                        intent.putExtra("isLocal", true);
                        intent.putExtra("appstyle", appstyle);
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // A new SMRZ participant must pass the individual validation. With a forensicId it
                // is added at once together with the OCR details. Without one, a matter is created
                // first, and createMatterSuccess then chains the same add call. All other app
                // styles use addPerson.
                if ("SMRZ".equals(appstyle)) {
                    if (!conditionalJudgment()) {
                        Toast.makeText(AddPersonActivity.this, conditionalReminder, Toast.LENGTH_SHORT).show();
                    } else {
                        if (forensicId != 0) {
                            mSVProgressHUD.showWithStatus("提交中...");
                            addPersonPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path), null,
                                    uid,
                                    forensicId,
                                    role_identity,
                                    ed_Id_no.getText().toString(),
                                    ed_phone.getText().toString(),
                                    ed_name.getText().toString(),
                                    sex,
                                    brithday,
                                    address,
                                    certType,
                                    nation,
                                    validity,
                                    issuingAuthority,
                                    "OCR");
                        } else {
                            mSVProgressHUD.showWithStatus("创建业务...");
                            // The matter is created with the participant's own name and ID number,
                            // and it is stamped with the current time.
                            // Integer.parseInt(String.valueOf(uid)) throws if uid is outside the
                            // int range.
                            CreateMattersRequest mattersRequest = new CreateMattersRequest(
                                    modelId,
                                    modelName,
                                    ed_name.getText().toString(),
                                    ed_Id_no.getText().toString(),
                                    sf.format(System.currentTimeMillis()),
                                    Integer.parseInt(String.valueOf(uid)),
                                    Contacts.scode,
                                    "OCR",
                                    appid);
                            createMatterPresenter.createMatter(mattersRequest);
                        }
                    }
                } else {
                    addPerson();
                }
            }
        } else if (clickedId == R.id.tv_1) {
            // For ID cards (certType 1) the front image comes from OCR when a network is
            // available. SMRZ refuses to continue offline, while other styles fall back to a plain
            // camera capture under request code 10. Passports and passes always use the camera.
            if (isModify) {
                Toast.makeText(AddPersonActivity.this, "该信息与证据关联，不可修改!", Toast.LENGTH_SHORT).show();
            } else {
                if (certType == 1) {
                    if ("SMRZ".equals(appstyle)) {
                        if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                            FrontOcr(Contacts.setting);
                        } else {
                            Toast.makeText(AddPersonActivity.this, "没有网络不能进行操作!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                            FrontOcr(Contacts.setting);
                        } else {
                            selectCamera(10);
                        }
                    }
                } else {
                    selectCamera(10);
                }
            }
        } else if (clickedId == R.id.tv_2) {
            // Back-side counterpart of the tv_1 branch. It launches the back scan, or a camera
            // capture under request code 20.
            if (isModify) {
                Toast.makeText(AddPersonActivity.this, "该信息与证据关联，不可修改!", Toast.LENGTH_SHORT).show();
            } else {
                if (certType == 1) {
                    if ("SMRZ".equals(appstyle)) {
                        if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                            BackOcr(Contacts.setting);
                        } else {
                            Toast.makeText(AddPersonActivity.this, "没有网络不能进行操作!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                            BackOcr(Contacts.setting);
                        } else {
                            selectCamera(20);
                        }
                    }
                } else {
                    selectCamera(20);
                }
            }
        } else if (clickedId == R.id.tv_3) {
            // The licence has no OCR step and is always a plain camera capture under request code
            // 30; this branch does not check edit mode.
            selectCamera(30);
        } else if (clickedId == R.id.detele_btn) {
            // Asks for confirmation before deleting. A participant with a server id is deleted
            // through the presenter, and deleteParticitorSuccess then updates the local row. A
            // local-only participant is removed from localbody by matching createtime, the row is
            // rewritten, and the screen closes.
            final AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonActivity.this);
            builder.setMessage("是否删除参与人");
            builder.setTitle("删除参与人");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (roleInfo.getPersonInfoId() != 0) {
                        mSVProgressHUD.showWithStatus("提交中...");
                        DeleteParticipatorRequest deleteParticipatorRequest = new DeleteParticipatorRequest(
                                roleInfo.getPersonInfoId());
                        deleteParticipatorPresenter.deleteParticitor(deleteParticipatorRequest);
                    } else {
                        for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                            if ((roleInfo.getCreatetime() != null || roleInfo.getCreatetime() != "") &&
                                    localbody.getRoleListViews().get(i).getCreatetime().equals(
                                            roleInfo.getCreatetime())) {
                                localbody.getRoleListViews().remove(i);
                            }
                        }
                        String s = JSON.toJSONString(localbody);
                        try {
                            db.update(CreateMatterDB.class,
                                    WhereBuilder.b().
                                            and("userId", "=", String.valueOf(uid))
                                            .and("createtime", "=", createtime),
                                    new KeyValue("matterJson", s));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.show().dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Copies the form into the matching entry of localbody and rewrites the row. An entry is
     * matched by personInfoId when roleInfo has a server id, and by createtime otherwise. The card
     * image URIs are not updated here, and the licence URI changes only when a new licence path
     * exists. A DbException is only printed, which leaves the edit in memory alone. The method
     * requires roleInfo and localbody to be non-null.
     */
    private void modifySQL() {
        for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
            if (roleInfo.getPersonInfoId() != 0) {
                if (roleInfo.getPersonInfoId() == localbody.getRoleListViews().get(i).getPersonInfoId()) {
                    if (o_type == 2) {
                        if (!"".equals(uploadBusiLic_path)) {
                            localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);
                        }
                        localbody.getRoleListViews().get(i).setCompanyName(ed_company_name.getText().toString());
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_legal_ID_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_legal_name.getText().toString());
                    } else {
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_Id_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_name.getText().toString());

                    }
                }
            } else {
                if (roleInfo.getCreatetime().equals(localbody.getRoleListViews().get(i).getCreatetime())) {
                    if (o_type == 2) {
                        if (!"".equals(uploadBusiLic_path)) {
                            localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);
                        }
                        localbody.getRoleListViews().get(i).setCompanyName(ed_company_name.getText().toString());
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_legal_ID_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_legal_name.getText().toString());
                    } else {
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_Id_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_name.getText().toString());
                    }
                }
            }
        }
        String s = JSON.toJSONString(localbody);

        try {
            db.update(CreateMatterDB.class,
                    WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", s));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the participant into localbody before any network call, so the data survives going
     * offline. With no roleInfo, a new entry is built, keyed by a fresh createtime stamp that the
     * success callbacks later use to attach the server personInfoId. The entry is appended, or
     * becomes a new list when the existing one is null or empty.
     */
    private void saveLocal() {
        if (roleInfo == null) {
            try {
                roleInfo = new RoleInfo();
                if (o_type == 2) {
                    roleInfo.setCompanyName(ed_company_name.getText().toString());
                    roleInfo.setRole(role_identity);
                    roleInfo.setCertNo(ed_legal_ID_no.getText().toString());
                    roleInfo.setMobile(ed_phone.getText().toString());
                    roleInfo.setName(ed_legal_name.getText().toString());
                    roleInfo.setPersonType("2");
                    roleInfo.setBusiLicUri(uploadBusiLic_path);
                } else {
                    roleInfo.setRole(role_identity);
                    roleInfo.setCertNo(ed_Id_no.getText().toString());
                    roleInfo.setMobile(ed_phone.getText().toString());
                    roleInfo.setName(ed_name.getText().toString());
                    roleInfo.setPersonType("1");
                }
                String ct = sf.format(System.currentTimeMillis());
                roleInfo.setCreatetime(ct);
                roleInfo.setCertType(certType);
                roleInfo.setCertUri1(uploadFile1_path);
                roleInfo.setCertUri2(uploadFile2_path);
                roleInfo.setBusiLicUri(uploadBusiLic_path);
                if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                    localbody.getRoleListViews().add(roleInfo);
                } else {
                    List< RoleInfo > roleInfos = new ArrayList<>();
                    roleInfos.add(roleInfo);
                    localbody.setRoleListViews(roleInfos);
                }
                String s = JSON.toJSONString(localbody);

                db.update(CreateMatterDB.class,
                        WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                        new KeyValue("matterJson", s));
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            // Updating an existing entry: it is found by createtime, and every field, including
            // the image paths, is overwritten. roleInfo is then pointed at the list element, so
            // later createtime lookups in the callbacks hit that same object.
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (localbody.getRoleListViews().get(i).getCreatetime().equals(roleInfo.getCreatetime())) {
                    if (o_type == 2) {
                        localbody.getRoleListViews().get(i).setCompanyName(ed_company_name.getText().toString());
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_legal_ID_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_legal_name.getText().toString());
                        localbody.getRoleListViews().get(i).setPersonType("2");
                        localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);
                    } else {
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_Id_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_name.getText().toString());
                        localbody.getRoleListViews().get(i).setPersonType("1");
                    }
                    localbody.getRoleListViews().get(i).setCertType(certType);
                    localbody.getRoleListViews().get(i).setCertUri1(uploadFile1_path);
                    localbody.getRoleListViews().get(i).setCertUri2(uploadFile2_path);
                    localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);
                    roleInfo = localbody.getRoleListViews().get(i);
                }
            }
            String s = JSON.toJSONString(localbody);
            try {
                db.update(CreateMatterDB.class,
                        WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                        new KeyValue("matterJson", s));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates a server participant's edit and sends the first failing reason as a toast. An
     * enterprise with no new licence image goes through the no-file presenter with a plain
     * request. Otherwise the multipart presenter receives only the licence part. An individual
     * always uses the no-file request, after the ID number also passes RegularUtils.isIDCard.
     * certType is sent from roleInfo, not from the picker.
     */
    private void modifyPersonInfo() {
        if (!select_organizate) {
            Toast.makeText(AddPersonActivity.this, "请选择身份类型", Toast.LENGTH_SHORT).show();
        } else if (!select_role) {
            Toast.makeText(AddPersonActivity.this, "请选择角色类型", Toast.LENGTH_SHORT).show();
        } else if (o_type == 2) {
            if (!select_certType) {
                Toast.makeText(AddPersonActivity.this, "请选择证件类型", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_company_name.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写企业名称", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_legal_name.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写法人姓名", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_legal_ID_no.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写法人证件号", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
            } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写有效的手机号", Toast.LENGTH_SHORT).show();
            } else {
                mSVProgressHUD.showWithStatus("提交中...");
                if ("".equals(uploadBusiLic_path)) {
                    ModifyParticipatorInfoRequest infoRequest = new ModifyParticipatorInfoRequest(
                            "",
                            "",
                            ed_legal_ID_no.getText().toString(),
                            roleInfo.getCertType(),
                            ed_company_name.getText().toString(),
                            "",
                            ed_phone.getText().toString(),
                            ed_legal_name.getText().toString(),
                            roleInfo.getPersonInfoId(),
                            String.valueOf(roleInfo.getPersonType()),
                            role_identity,
                            uid);
                    modifyParticipatorInfoNoFilePresenter.modifyParticipator(infoRequest);
                } else {
                    modifyParticipatorInfoPresenter.modifyParticipator(null, null,
                            null,
                            BusiLic(uploadBusiLic_path),
                            ed_company_name.getText().toString(),
                            uid,
                            roleInfo.getPersonInfoId(),
                            role_identity,
                            ed_legal_ID_no.getText().toString(),
                            ed_phone.getText().toString(),
                            ed_legal_name.getText().toString(),
                            "",
                            "",
                            "",
                            roleInfo.getCertType(),
                            String.valueOf(o_type));
                }
            }
        } else if (o_type == 1) {
            if ("".equals(ed_name.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_Id_no.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写身份证号", Toast.LENGTH_SHORT).show();
            } else if (!RegularUtils.isIDCard(ed_Id_no.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写有效的身份证号", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
            } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写有效的手机号", Toast.LENGTH_SHORT).show();
            } else {
                mSVProgressHUD.showWithStatus("提交中...");
                ModifyParticipatorInfoRequest infoRequest = new ModifyParticipatorInfoRequest(
                        "",
                        "",
                        ed_Id_no.getText().toString(),
                        roleInfo.getCertType(),
                        "",
                        "",
                        ed_phone.getText().toString(),
                        ed_name.getText().toString(),
                        roleInfo.getPersonInfoId(),
                        String.valueOf(roleInfo.getPersonType()),
                        role_identity,
                        uid);
                modifyParticipatorInfoNoFilePresenter.modifyParticipator(infoRequest);
            }
        }
    }

    /**
     * Individual validation: it stores the first missing item in conditionalReminder and returns
     * false, and returns true only when everything is present. An image check puts "".equals
     * first, which is false for null, so the == null test that follows still catches a null path.
     * Unlike modifyPersonInfo, this method does not check the ID number's format.
     */
    private boolean conditionalJudgment() {
        boolean is_intact = false;
        if (!select_organizate) {
            conditionalReminder = "请选择组织类型";
        } else if (!select_role) {
            conditionalReminder = "请选择角色类型";
        } else if ("".equals(ed_name.getText().toString())) {
            conditionalReminder = "请填写姓名";
        } else if ("".equals(ed_Id_no.getText().toString())) {
            conditionalReminder = "请填写身份证号";
        } else if ("".equals(ed_phone.getText().toString())) {
            conditionalReminder = "请填写手机号";
        } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
            conditionalReminder = "请填写有效的手机号";
        } else if ("".equals(uploadFile1_path) || uploadFile1_path == null) {
            conditionalReminder = getResources().getString(R.string.identity_card_front_pic);
        } else if ("".equals(uploadFile2_path) || uploadFile2_path == null) {
            conditionalReminder = getResources().getString(R.string.identity_card_back_pic);
        } else {
            is_intact = true;
        }
        return is_intact;
    }

    /**
     * Enterprise validation in the same style. When is_ID_SFZ is set, it needs the front, the back
     * and the licence. Otherwise it needs the front and the licence, and a missing front reports
     * the message for the chosen type; for example, certType 3 with no front image yields the
     * pass_check_pic text.
     */
    private boolean conditionalJudgmentCom() {
        boolean is_intact = false;
        if (!select_organizate) {
            conditionalReminder = "请选择组织类型";
        } else if (!select_role) {
            conditionalReminder = "请选择角色类型";
        } else if (!select_certType) {
            conditionalReminder = "请选择证件类型";
        } else if ("".equals(ed_company_name.getText().toString())) {
            conditionalReminder = "请填写企业名称";
        } else if ("".equals(ed_legal_name.getText().toString())) {
            conditionalReminder = "请填写法人姓名";
        } else if ("".equals(ed_legal_ID_no.getText().toString())) {
            conditionalReminder = "请填写法人证件号";
        } else if ("".equals(ed_phone.getText().toString())) {
            conditionalReminder = "请填写手机号";
        } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
            conditionalReminder = "请填写有效的手机号";
        } else {
            if (is_ID_SFZ) {
                if ("".equals(uploadFile1_path) || uploadFile1_path == null) {
                    conditionalReminder = getResources().getString(R.string.identity_card_front_pic);
                } else if ("".equals(uploadFile2_path) || uploadFile2_path == null) {
                    conditionalReminder = getResources().getString(R.string.identity_card_back_pic);
                } else {
                    if ("".equals(uploadBusiLic_path) || uploadBusiLic_path == null) {
                        conditionalReminder = getResources().getString(R.string.business_license_pic);
                    } else {
                        is_intact = true;
                    }
                }
            } else {
                if ("".equals(uploadFile1_path) || uploadFile1_path == null) {
                    if (certType == 2) {
                        conditionalReminder = getResources().getString(R.string.passport_pic);
                    } else if (certType == 3) {
                        conditionalReminder = getResources().getString(R.string.pass_check_pic);
                    } else {
                        conditionalReminder = getResources().getString(R.string.identity_card_front_pic);
                    }
                } else if ("".equals(uploadBusiLic_path) || uploadBusiLic_path == null) {
                    conditionalReminder = getResources().getString(R.string.business_license_pic);
                } else {
                    is_intact = true;
                }
            }
        }
        return is_intact;
    }

    /**
     * Adds a participant: it validates, calls saveLocal, and then submits if a network is present.
     * Offline, it opens the matter list with isLocal true, relying on the local copy. The
     * individual path sends empty strings for the OCR details, and its result arrives in
     * showPersonInfo(AddRoleResponse). The enterprise path's result arrives in showPersonComInfo.
     */
    private void addPerson() {
        if (o_type == 1) {
            if (!conditionalJudgment()) {
                Toast.makeText(AddPersonActivity.this, conditionalReminder, Toast.LENGTH_SHORT).show();
            } else {
                saveLocal();
                if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                    mSVProgressHUD.showWithStatus("提交中...");
                    addPersonPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path),
                            null,
                            uid,
                            forensicId,
                            role_identity,
                            ed_Id_no.getText().toString(),
                            ed_phone.getText().toString(),
                            ed_name.getText().toString(),
                            "",
                            "",
                            "",
                            certType,
                            "",
                            "",
                            "",
                            "OCR");
                } else {
                    Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("isLocal", true);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            if (!conditionalJudgmentCom()) {
                Toast.makeText(AddPersonActivity.this, conditionalReminder, Toast.LENGTH_SHORT).show();
            } else {
                saveLocal();
                if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                    mSVProgressHUD.showWithStatus("提交中...");
                    String identitySource = "";
                    // The identity source is "OCR" only for an ID card and stays empty for a
                    // passport or pass.
                    if (certType == 1) identitySource = "OCR";
                    addPersonComPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path),
                            null,
                            BusiLic(uploadBusiLic_path),
                            ed_company_name.getText().toString(),
                            uid,
                            forensicId,
                            role_identity,
                            ed_legal_ID_no.getText().toString(),
                            ed_phone.getText().toString(),
                            ed_legal_name.getText().toString(),
                            "",
                            "",
                            "",
                            certType,
                            identitySource);
                } else {
                    Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("isLocal", true);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Launches the system camera without an output URI. onActivityResult therefore requires the
     * returned intent's extras and treats their absence as a cancel.
     */
    private void selectCamera(int requestCode) {
        Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(camera, requestCode);
    }

    private void selectPicture(int requestCode) {
        Intent picture = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, requestCode);
    }

    /**
     * Enterprise add succeeded: the server personInfoId is attached to the local entry whose
     * createtime matches roleInfo, and the row is rewritten. Edit mode then closes the screen;
     * otherwise the local matter list opens. If localbody is null, only the HUD is dismissed and
     * the screen stays.
     */
    @Override
    public void showPersonComInfo(AddRoleResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        if (localbody != null) {
            if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                    if (roleInfo.getCreatetime().equals(localbody.getRoleListViews().get(i).getCreatetime())) {
                        localbody.getRoleListViews().get(i).setPersonInfoId(response.getPersonInfoId());
                    }
                }
            }
            try {
                db.update(CreateMatterDB.class,
                        WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));

            } catch (DbException e) {
                e.printStackTrace();
            }
            if (isModify) {
                finish();
            } else {
                Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                intent.putExtra("createtime", createtime);
                intent.putExtra("modelId", modelId);
                intent.putExtra("isLocal", true);
                intent.putExtra("appstyle", appstyle);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * The toast appears only while the HUD is still showing, but navigation happens either way.
     * saveLocal already stored the participant before the request, so the local list still
     * contains it.
     */
    @Override
    public void showComError(Throwable error) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
            Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(error), Toast.LENGTH_SHORT).show();
        }
        if (isModify) {
            finish();
        } else {
            Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
            intent.putExtra("createtime", createtime);
            intent.putExtra("modelId", modelId);
            intent.putExtra("isLocal", true);
            intent.putExtra("appstyle", appstyle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Individual add succeeded. For SMRZ the list opens on the server matter (isLocal false,
     * forensicId from the response, no createtime). Otherwise this mirrors showPersonComInfo, and
     * a null response leaves the screen as it is.
     */
    @Override
    public void showPersonInfo(AddRoleResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        if ("SMRZ".equals(appstyle)) {
            Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
            intent.putExtra("modelId", modelId);
            intent.putExtra("isLocal", false);
            intent.putExtra("forensicId", response.getForensicId());
            intent.putExtra("appstyle", appstyle);
            startActivity(intent);
            finish();
        } else {
            if (response != null) {
                if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                    for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                        if (roleInfo.getCreatetime().equals(localbody.getRoleListViews().get(i).getCreatetime())) {
                            localbody.getRoleListViews().get(i).setPersonInfoId(response.getPersonInfoId());
                        }
                    }
                }
                try {
                    db.update(CreateMatterDB.class,
                            WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                            new KeyValue("matterJson", JSON.toJSONString(localbody)));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (isModify) {
                    finish();
                } else {
                    Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("isLocal", true);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Acts only while the HUD is showing. SMRZ stays on the screen so the user can retry. Other
     * styles close the screen in edit mode, or open the list; that intent carries no isLocal
     * extra.
     */
    @Override
    public void showError(Throwable error) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
            if ("SMRZ".equals(appstyle)) {
                Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(error), Toast.LENGTH_SHORT).show();
                if (isModify) {
                    finish();
                } else {
                    Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10, 20 and 30 are plain camera captures into the front, back and licence
        // paths. A missing result intent or missing extras is reported as a cancelled photo.
        if (requestCode == 10) {
            if (data != null && data.getExtras() != null) {
                try {
                    uploadFile1_path = SystemTools.takePhoto(data);
                    Glide.with(this).load(uploadFile1_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_1);
                    tv_1.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "取消拍照", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 20) {
            if (data != null && data.getExtras() != null) {
                try {
                    uploadFile2_path = SystemTools.takePhoto(data);
                    Glide.with(this).load(uploadFile2_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_2);
                    tv_2.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "取消拍照", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 30) {
            if (data != null && data.getExtras() != null) {
                try {
                    uploadBusiLic_path = SystemTools.takePhoto(data);
                    Glide.with(this).load(uploadBusiLic_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_3);
                    tv_3.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "取消拍照", Toast.LENGTH_SHORT).show();
            }
        }
        // Scanner results are recognized by resultCode alone. The parcelable result is serialized
        // to JSON and parsed back, which turns it into an IDCardInfo whose side selects the front
        // or back handling.
        if (resultCode == Contacts.setting.getRESULT_SUCCESS()) {

            String result = JSON.toJSONString(data.getParcelableExtra(Contacts.setting.getEXTRA_SCAN_RESULT()));
            IDCardInfo idCardInfo = JSON.parseObject(result, IDCardInfo.class);

            // A null scan result shows an error, but only after the parse above has already run on
            // it.
            if (data.getParcelableExtra(Contacts.setting.getEXTRA_SCAN_RESULT()) == null) {
                Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
            } else if ("FRONT".equals(idCardInfo.getSide())) {
                byte[] imageBytesFront = data.getByteArrayExtra(Contacts.setting.getEXTRA_CARD_IMAGE_RECTIFIED());
                // A front scan without rectified image bytes is silently ignored. Otherwise the
                // bytes are decoded and shown for confirmation before anything is stored.
                if (imageBytesFront != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytesFront, 0, imageBytesFront.length);
                    showCardPic(bitmap, "FRONT", idCardInfo);
                }
            } else if ("BACK".equals(idCardInfo.getSide())) {
                byte[] imageBytesBack = data.getByteArrayExtra(Contacts.setting.getEXTRA_CARD_IMAGE_RECTIFIED());
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytesBack, 0, imageBytesBack.length);
                showCardPic(bitmap, "BACK", idCardInfo);
            }
        }
        // The remaining branches, restricted to request code 1, only explain scanner failures or a
        // cancelled scan with a toast.
        if (resultCode == Contacts.setting.getERROR_CAMERA() && requestCode == 1) {
            Toast.makeText(getApplicationContext(), "相机授权失败，请在设置中打开相机权限", Toast.LENGTH_SHORT).show();
        }
        if (resultCode == RESULT_CANCELED && requestCode == 1) {
            // 您按下了返回键
            Toast.makeText(getApplicationContext(), "取消扫描", Toast.LENGTH_SHORT).show();
        }

        if (resultCode == Contacts.setting.getRESULT_AUTHENTICATION_FAILED() && requestCode == 1) {
            // API账户验证错误
            Toast.makeText(getApplicationContext(), "API账户验证错误，请检查网络以及您的API_ID和API_SECRET", Toast.LENGTH_SHORT).show();
        }

        if (resultCode == Contacts.setting.getRESULT_RECOGNIZER_INIT_FAILED() && requestCode == 1) {
            // 算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误
            Toast.makeText(getApplicationContext(), "算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The server accepted the change, so the same edit is mirrored into the local row with
     * modifySQL before closing.
     */
    @Override
    public void modifyParticipatorInfoSuccess(BaseResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        modifySQL();
        finish();
    }

    /**
     * The screen stays open so the user can retry; the toast appears only while the HUD is
     * showing.
     */
    @Override
    public void modifyParticipatorInfoFailure(Throwable error) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
            Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the first local entry whose personInfoId matches, then updates matterJson and status
     * in one call. The status becomes "1" once no participants remain; otherwise the matter's
     * current status is written back unchanged. For example, deleting the only participant leaves
     * an empty list and stores status "1".
     */
    @Override
    public void deleteParticitorSuccess(BaseResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
            if (localbody.getRoleListViews().get(i).getPersonInfoId() == roleInfo.getPersonInfoId()) {
                localbody.getRoleListViews().remove(i);
                break;
            }
        }
        String status = localbody.getStatus();
        if (localbody.getRoleListViews().size() == 0) {
            status = "1";
        }
        String json = JSON.toJSONString(localbody);
        try {
            db.update(CreateMatterDB.class,
                    WhereBuilder.b().
                            and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", json),
                    new KeyValue("status", status));
        } catch (DbException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * The screen and the local row are left unchanged, and the toast appears only while the HUD is
     * showing.
     */
    @Override
    public void deleteParticitorFailure(Throwable error) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
            Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A retCode of 0 means the matter exists. Its forensicId is kept, and the HUD stays up with
     * new text while the add request runs, whose result reaches showPersonInfo's SMRZ branch. Any
     * other retCode reports a failure, but only while the HUD is showing.
     */
    @Override
    public void createMatterSuccess(MattersResponse mattersResponse) {
        if (mattersResponse.getRetCode() == 0) {
            forensicId = mattersResponse.getForensicId();
            mSVProgressHUD.setText("提交中...");
            addPersonPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path), null,
                    uid,
                    mattersResponse.getForensicId(),
                    role_identity,
                    ed_Id_no.getText().toString(),
                    ed_phone.getText().toString(),
                    ed_name.getText().toString(),
                    sex,
                    brithday,
                    address,
                    certType,
                    nation,
                    validity,
                    issuingAuthority,
                    "OCR");
        } else if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
            Toast.makeText(this, "创建业务失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matter creation failed: the participant is not submitted, and the form stays filled for
     * another attempt.
     */
    @Override
    public void createMatterFailure(Throwable error) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
            Toast.makeText(this, ErrorUtils.showError(error), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows the scanned card image for confirmation. Confirming saves the bitmap to a file with
     * FileUtil.saveFile and uses that path as the upload image. A back scan also keeps the issuing
     * authority and validity. A front scan fills the name and ID into the individual fields or the
     * legal-person fields according to o_type. "重新扫描" (scan again) relaunches the scanner for the
     * same side.
     */
    private void showCardPic(final Bitmap bitmap, final String side, final IDCardInfo idCardInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.card_pic_show_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.im_card);
        imageView.setImageBitmap(bitmap);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("请确认扫描识别的证照是否清晰、正确?");
        b.setView(view);
        b.setPositiveButton("确认使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if ("BACK".equals(side)) {
                    im_2.setImageBitmap(bitmap);
                    uploadFile2_path =FileUtil.saveFile(bitmap);
                    tv_2.setVisibility(View.GONE);
                    issuingAuthority = idCardInfo.getStrAuthority();
                    validity = idCardInfo.getStrValidity();
                } else if ("FRONT".equals(side)) {
                    // Only an individual scan keeps sex, nation, birth value and address, since
                    // these extras are sent only on the individual SMRZ submit paths.
                    if (o_type == 1) {
                        ly_name.setVisibility(View.VISIBLE);
                        ly_Id_no.setVisibility(View.VISIBLE);
                        ed_name.setText(idCardInfo.getStrName());
                        ed_Id_no.setText(idCardInfo.getStrID());
                        sex = idCardInfo.getStrSex();
                        nation = idCardInfo.getStrNation();
                        brithday = idCardInfo.getStrYear();
                        address = idCardInfo.getStrAddress();
                    } else {
                        ly_legal_name.setVisibility(View.VISIBLE);
                        ly_legal_id_no.setVisibility(View.VISIBLE);
                        ed_legal_name.setText(idCardInfo.getStrName());
                        ed_legal_ID_no.setText(idCardInfo.getStrID());
                    }
                    im_1.setImageBitmap(bitmap);
                    uploadFile1_path =FileUtil.saveFile(bitmap);
                    tv_1.setVisibility(View.GONE);
                }
                dialogInterface.dismiss();
            }
        });
        b.setNegativeButton("重新扫描", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if ("BACK".equals(side)) {
                    BackOcr(Contacts.setting);
                } else if ("FRONT".equals(side)) {
                    FrontOcr(Contacts.setting);
                }
                dialogInterface.dismiss();
            }
        });
        b.create().show();
    }
}
