package com.lordevik.salesMan.bidManagement.widget;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.DeletePrincipalRequest;
import com.lordevik.base.requestBean.PrincipalInfoRequest;
import com.lordevik.base.requestBean.PrincipalNoFile;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.Principal;
import com.lordevik.base.responseBean.PrincipalInfoResponse;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.salesMan.bidManagement.contract.DelPrincipalContract;
import com.lordevik.salesMan.bidManagement.contract.ModifyPrincipalContract;
import com.lordevik.salesMan.bidManagement.contract.PrincipalInfoContract;
import com.lordevik.salesMan.bidManagement.presenter.DeletePrincipalPresenter;
import com.lordevik.salesMan.bidManagement.presenter.ModifyPrincipalPresenter;
import com.lordevik.salesMan.bidManagement.presenter.ModifyPrinicipalTextPresenter;
import com.lordevik.salesMan.bidManagement.presenter.PrincipalInfoPresenter;
import com.lordevik.ui.acticity.MediaRecorderActivity;
import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.presenter.FacePresenter;
import com.lordevik.utils.RED;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.view.swipeback.SwipeBackActivity;
import com.business.utils.ImageUtils;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.topca.lordevik.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each presenter is constructed with this activity as its view, so network results come back
 * through the overridden contract methods: showClientDetail and showClientDetailFail for loading,
 * showDeleteResult and showDeleteFail for deletion, modifyPrincipal and modifyPrincipalFail for
 * saving, and faceAuth and faceFailure for the face check.
 */
public class PrincipalInfoActivity extends SwipeBackActivity implements View.OnClickListener,
        PrincipalInfoContract.View, DelPrincipalContract.View, ModifyPrincipalContract.View, FaceContract.View {

    /**
     * Container of the personal fields; showClientDetail makes it visible only when the record's
     * type is 1 and hides it otherwise.
     */
    @BindView(R.id.personal_infor)
    LinearLayout personal_infor;

    /**
     * Container of the company and legal-person fields; it is shown together with license_ly for
     * any record type other than 1.
     */
    @BindView(R.id.company_infor)
    LinearLayout company_infor_ly;

    @BindView(R.id.license_ly)
    RelativeLayout license_ly;

    /**
     * Tap target over the empty business-license slot; it is hidden while a license image is shown
     * and reappears when showBusiness clears the slot.
     */
    @BindView(R.id.Business_license_click_front_img)
    ImageView Business_license_click_front_img;

    @BindView(R.id.person_name_txt)
    TextView person_name_txt;

    @BindView(R.id.person_ID_txt)
    TextView person_ID_txt;

    @BindView(R.id.person_phone_txt)
    TextView person_phone_txt;

    /**
     * Each EditText below starts hidden by init and replaces its matching TextView when the text
     * is tapped, when the change runnable opens it, or when an ID-card scan fills it.
     */
    @BindView(R.id.person_name_et)
    EditText person_name_et;

    @BindView(R.id.person_ID_et)
    EditText person_ID_et;

    @BindView(R.id.person_phone_et)
    EditText person_phone_et;

    @BindView(R.id.company_name_txt)
    TextView company_name_txt;

    @BindView(R.id.legal_name_txt)
    TextView legal_name_txt;

    @BindView(R.id.legal_person_ID_txt)
    TextView legal_person_ID_txt;

    @BindView(R.id.legal_person_phone_txt)
    TextView legal_person_phone_txt;

    @BindView(R.id.company_Business_license_txt)
    TextView company_Business_license_txt;

    @BindView(R.id.company_name_et)
    EditText company_name_et;

    @BindView(R.id.legal_name_et)
    EditText legal_name_et;

    @BindView(R.id.legal_person_ID_et)
    EditText legal_person_ID_et;

    @BindView(R.id.legal_person_phone_et)
    EditText legal_person_phone_et;


    /**
     * The license, front and back image views serve both layouts: for a personal record the front
     * and back views show that person's certificate photos, and for a company record they show the
     * legal person's.
     */
    @BindView(R.id.company_Business_license)
    ImageView company_Business_license_img;

    @BindView(R.id.company_ID_front)
    ImageView company_ID_front_img;

    @BindView(R.id.company_ID_back)
    ImageView company_ID_back_img;

    /**
     * Tap target over the empty front slot; it and its caption are hidden whenever a front photo
     * is displayed, and showFront or a tap on the front image makes them visible again.
     */
    @BindView(R.id.company_click_front_img)
    ImageView company_click_front_img;


    @BindView(R.id.company_show_front_context)
    TextView company_show_front_context;

    @BindView(R.id.company_show_back_context)
    TextView company_show_back_context;

    @BindView(R.id.company_click_back_img)
    ImageView company_click_back_img;

    @BindView(R.id.lender_type_img)
    ImageView lender_type_img;

    @BindView(R.id.save_btn)
    Button save_btn;

    @BindView(R.id.delete_btn)
    Button delete_btn;

    /**
     * Label of the legal person's certificate type, set from the response or from the choice made
     * in showIdType.
     */
    @BindView(R.id.show_id_type)
    TextView show_id_type;

    /**
     * Row holding the back-photo slot; it is visible only for certificate type 1, since passports
     * and travel passes are sent with a front photo only.
     */
    @BindView(R.id.click_back_ly)
    RelativeLayout click_back_ly;

    /**
     * Its label is chosen from the record's recording status and becomes the record label once the
     * change runnable sets gorecord.
     */
    @BindView(R.id.lock_vedio)
    Button lock_vedio;

    @BindView(R.id.spinner_client_type)
    ImageView client_type_img;

    @BindView(R.id.client_type)
    TextView client_type;

    @BindView(R.id.goto_vedio)
    ImageView goto_vedio;

    @BindView(R.id.ID_type_txt)
    TextView ID_type_txt;

    /**
     * Root layout used only as the anchor for the bottom photo-source popup.
     */
    @BindView(R.id.content_main)
    LinearLayout content_main;

    /**
     * Hold the File last built by Front, Back and BusiLic respectively; each call with a non-null
     * path replaces the previous value.
     */
    private File file1, file2, file3;

    private static final boolean CARD_IMAGE_RECTIFIED = true; //是否返回矫正后的身份证图片
    /**
     * Passed to both scanner screens as their scan-rectangle offset; onCreate sets it to 0.
     */
    private int scanRectOffset;

    /**
     * Certificate type of the legal person: 1 ID card, 2 passport, anything else is treated as the
     * travel pass. It decides the scanner versus plain camera for the front, whether a back photo
     * is sent, the front caption, and the code sent on save.
     */
    private int certType;
    int id;
    /**
     * The three popups are rebuilt on every show, so each field refers only to the most recently
     * opened one.
     */
    PopupWindow window, idwindow, popupWindow;

    /**
     * Principal role label sent with every save; it comes from the response and is replaced by a
     * pick in showClientType.
     */
    private String identity;
    private String ID_type;
    private int identity_type = 1;
    /**
     * 1 for the personal layout and 2 for the company layout; it stays 1 until showClientDetail
     * reads the record type, and it picks savePrincipal or savePrincipalCom.
     */
    private int id_type = 1;

    /**
     * Local paths of newly captured or picked photos; null means nothing new for that slot, so no
     * upload part is built for it and its long-press re-capture does nothing.
     */
    private String client_front_path;
    private String client_back_path;
    private String client_licese_path;

    /**
     * Request code for the next camera or album launch; the license flows store the placeholder 3,
     * which onClick maps to LICENSE_0 or LICENSE_1.
     */
    private int type_select;
    private static final int CAMERA_0 = 10;
    private static final int LICENSE_0 = 30;
    private static final int LICENSE_1 = 31;

    /**
     * Last saved values shown in the read-only texts; the watchers compare typed text against
     * them, and a successful validation in the save methods copies the inputs back into them.
     */
    private String name;
    private String companyName;
    private String certNo;
    private String mobile;

    private List<Principal> principals = new ArrayList<>();
    /**
     * Detail response kept for the video buttons and faceAuth; it is null until showClientDetail
     * runs, so those paths depend on the detail having loaded.
     */
    private PrincipalInfoResponse mData;

    private String name_company;
    /**
     * Request code shared by both ID-card scanner screens; their results are handled by the
     * resultCode switch in onActivityResult rather than by this code.
     */
    private int EXAMPLE_REQUEST_CODE = 1;

    int amount;

    long uid;

    PrincipalInfoPresenter presenter;
    DeletePrincipalPresenter principalPresenter;
    ModifyPrincipalPresenter modifyPrincipalPresenter;
    ModifyPrinicipalTextPresenter modifyPrinicipalTextPresenter;
    private FacePresenter facePresenter;
    /**
     * Record id from the intent extra "principalid", 0 when absent; every detail, delete, save and
     * face request carries it.
     */
    int principalid;
    String contractNo;
    String trustee;
    String lender;


    /**
     * modify marks a change that needs a full multipart save; the p_ flags track personal fields
     * and the cb_ flags company fields. Watchers, scan results, photo picks and certificate-type
     * choices set them, and the runnable and both save methods read them; nothing shown resets
     * them.
     */
    private boolean modify = false, p_name_b, p_id_b, p_phone_b, p_picture_b, p_video_b, cb_id, cb_legname, cb_comname,
            cb_phone, cb_picture, cb_video, cb_comidtype;
    /**
     * Used to post the change runnable to the main thread, so it runs after the text-change or
     * click callback that triggered it has returned.
     */
    private Handler myhandler = new Handler();
    /**
     * Once true, both video buttons start a new recording instead of offering playback of the
     * stored video.
     */
    private boolean gorecord = false;
    /**
     * Reacts to the change flags: for each field already changed it opens every other unchanged
     * field as an input with a hint, clears photo slots, and re-arms recording. Blocks overlap, so
     * running it several times gives the same end state.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (modify) {
                // Example: editing only the ID sets p_id_b, so this block opens the name and phone
                // inputs, clears the front and back photos, and sets gorecord because p_video_b is
                // still false.
                if (p_id_b) {
                    if (!p_name_b) {
                        person_name_txt.setVisibility(View.GONE);
                        person_name_et.setVisibility(View.VISIBLE);
                        person_name_et.setHint("请输入姓名");
                    }
                    if (!p_phone_b) {
                        person_phone_txt.setVisibility(View.GONE);
                        person_phone_et.setVisibility(View.VISIBLE);
                        person_phone_et.setHint("请输入电话号码");
                    }
                    // Clearing the photos means a fresh front or back must be captured before
                    // savePrincipal will send the multipart request.
                    if (!p_picture_b) {
                        showFront();
                        showBack();
                    }
                    if (!p_video_b) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }
                }
                if (p_name_b) {

                    if (!p_phone_b) {
                        person_phone_txt.setVisibility(View.GONE);
                        person_phone_et.setVisibility(View.VISIBLE);
                        person_phone_et.setHint("请输入电话号码");
                    }
                    if (!p_id_b) {
                        person_ID_txt.setVisibility(View.GONE);
                        person_ID_et.setVisibility(View.VISIBLE);
                        person_ID_et.setHint("请输入身份证号");
                    }
                    if (!p_picture_b) {
                        showFront();
                        showBack();

                    }
                    if (!p_video_b) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }

                }
                // A new personal photo opens the text fields and re-arms recording but leaves the
                // photo slots alone, so the just-taken picture stays displayed.
                if (p_picture_b) {
                    if (!p_name_b) {
                        person_name_txt.setVisibility(View.GONE);
                        person_name_et.setVisibility(View.VISIBLE);
                        person_name_et.setHint("请输入姓名");
                    }
                    if (!p_id_b) {
                        person_ID_txt.setVisibility(View.GONE);
                        person_ID_et.setVisibility(View.VISIBLE);
                        person_ID_et.setHint("请输入身份证号");
                    }
                    if (!p_phone_b) {
                        person_phone_txt.setVisibility(View.GONE);
                        person_phone_et.setVisibility(View.VISIBLE);
                        person_phone_et.setHint("请输入电话号码");
                    }

                    if (!p_video_b) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }
                }
                // Set when a certificate type is chosen in showIdType; any of these company blocks
                // also clears the business license slot along with the certificate photos.
                if (cb_comidtype) {
                    if (!cb_comname) {
                        company_name_txt.setVisibility(View.GONE);
                        company_name_et.setVisibility(View.VISIBLE);
                        company_name_et.setHint("请输入公司名称");
                    }
                    if (!cb_id) {
                        legal_person_ID_txt.setVisibility(View.GONE);
                        legal_person_ID_et.setVisibility(View.VISIBLE);
                        legal_person_ID_et.setHint("请输入法人证件号");
                    }
                    if (!cb_phone) {
                        legal_person_phone_txt.setVisibility(View.GONE);
                        legal_person_phone_et.setVisibility(View.VISIBLE);
                        legal_person_phone_et.setHint("请输入手机号码");
                    }
                    if (!cb_legname) {
                        legal_name_txt.setVisibility(View.GONE);
                        legal_name_et.setVisibility(View.VISIBLE);
                        legal_name_et.setHint("请输入法人姓名");
                    }
                    if (!cb_picture) {
                        showBack();
                        showBusiness();
                        showFront();
                    }
                    if (!cb_video) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }

                }
                if (cb_comname) {
                    if (!cb_id) {
                        legal_person_ID_txt.setVisibility(View.GONE);
                        legal_person_ID_et.setVisibility(View.VISIBLE);
                        legal_person_ID_et.setHint("请输入法人证件号");
                    }
                    if (!cb_phone) {
                        legal_person_phone_txt.setVisibility(View.GONE);
                        legal_person_phone_et.setVisibility(View.VISIBLE);
                        legal_person_phone_et.setHint("请输入手机号码");
                    }
                    if (!cb_legname) {
                        legal_name_txt.setVisibility(View.GONE);
                        legal_name_et.setVisibility(View.VISIBLE);
                        legal_name_et.setHint("请输入法人姓名");
                    }
                    if (!cb_picture) {
                        showBack();
                        showBusiness();
                        showFront();
                    }
                    if (!cb_video) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }


                }
                if (cb_id) {
                    if (!cb_comname) {
                        company_name_txt.setVisibility(View.GONE);
                        company_name_et.setVisibility(View.VISIBLE);
                        company_name_et.setHint("请输入公司名称");
                    }
                    if (!cb_phone) {
                        legal_person_phone_txt.setVisibility(View.GONE);
                        legal_person_phone_et.setVisibility(View.VISIBLE);
                        legal_person_phone_et.setHint("请输入手机号码");
                    }
                    if (!cb_legname) {
                        legal_name_txt.setVisibility(View.GONE);
                        legal_name_et.setVisibility(View.VISIBLE);
                        legal_name_et.setHint("请输入法人姓名");
                    }
                    if (!cb_picture) {
                        showBack();
                        showBusiness();
                        showFront();
                    }
                    if (!cb_video) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }
                }
                if (cb_legname) {
                    if (!cb_id) {
                        legal_person_ID_txt.setVisibility(View.GONE);
                        legal_person_ID_et.setVisibility(View.VISIBLE);
                        legal_person_ID_et.setHint("请输入法人证件号");
                    }
                    if (!cb_comname) {
                        company_name_txt.setVisibility(View.GONE);
                        company_name_et.setVisibility(View.VISIBLE);
                        company_name_et.setHint("请输入公司名称");
                    }
                    if (!cb_phone) {
                        legal_person_phone_txt.setVisibility(View.GONE);
                        legal_person_phone_et.setVisibility(View.VISIBLE);
                        legal_person_phone_et.setHint("请输入手机号码");
                    }
                    if (!cb_picture) {
                        showBack();
                        showBusiness();
                        showFront();
                    }
                    if (!cb_video) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }
                }
                // As with the personal photo block, a new company photo opens the remaining text
                // inputs without clearing any photo slot.
                if (cb_picture) {
                    if (!cb_id) {
                        legal_person_ID_txt.setVisibility(View.GONE);
                        legal_person_ID_et.setVisibility(View.VISIBLE);
                        legal_person_ID_et.setHint("请输入法人证件号");
                    }
                    if (!cb_comname) {
                        company_name_txt.setVisibility(View.GONE);
                        company_name_et.setVisibility(View.VISIBLE);
                        company_name_et.setHint("请输入公司名称");
                    }
                    if (!cb_phone) {
                        legal_person_phone_txt.setVisibility(View.GONE);
                        legal_person_phone_et.setVisibility(View.VISIBLE);
                        legal_person_phone_et.setHint("请输入手机号码");
                    }
                    if (!cb_legname) {
                        legal_name_txt.setVisibility(View.GONE);
                        legal_name_et.setVisibility(View.VISIBLE);
                        legal_name_et.setHint("请输入法人姓名");
                    }
                    if (!cb_video) {
                        lock_vedio.setText("录制");
                        gorecord = true;
                    }

                }
            }

        }
    };
    /**
     * Last path segment of videoPath, set by the video buttons just before networkTask starts; it
     * becomes the local file name.
     */
    String filename_path;
    /*
    * 下载录制的视频
    * */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // Runs on a worker thread started from onClick, so the blocking network and file I/O
            // stays off the main thread; it reads the downloadUrl and filename_path fields set
            // just before.
            download(downloadUrl, filename_path);

        }
    };

    /**
     * Handles messages from download(): 2 shows the HUD, 1 dismisses it and hands the file to
     * a video player through ACTION_VIEW, and 3 dismisses it and reports the failure.
     */
    public Handler downhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created during activity construction, so it runs on the main thread,
            // where the HUD, toast and startActivity calls are allowed.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        // Sent by download after the whole body is written, so file_name already
                        // holds the complete local path.
                        if (mSVProgressHUD.isShowing()) {

                            mSVProgressHUD.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = "video/*";
                        // The player reads the file through the app's FileProvider.
                        Uri uri = FileProvider.getUriForFile(PrincipalInfoActivity.this, getPackageName() + ".fileprovider", new File(file_name));
                        intent.setDataAndType(uri, type);
                        // The read grant lets the receiving player open the content URI without
                        // storage permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        break;
                    case 2:
                        // Sent by download before connecting, so the HUD is visible for the whole
                        // transfer.
                        mSVProgressHUD.showWithStatus("正在下载...");
                        break;
                    // 3 means the download failed.
                    case 3:
                        if (mSVProgressHUD.isShowing()) {
                            mSVProgressHUD.dismiss();
                        }
                        Toast.makeText(PrincipalInfoActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    };

    /**
     * Server-relative path of the record's first recorded file; it stays null when the response
     * lists none, and prefixing Constants.IMG_HOST gives the download URL.
     */
    private String videoPath;
    /**
     * Full local path written by download on the worker thread and read by the handler when
     * message 1 arrives.
     */
    private String file_name;
    String downloadUrl;
    /**
     * One HUD for every network action; each callback dismisses it only if it is still showing.
     */
    private SVProgressHUD mSVProgressHUD;

    /**
     * ButterKnife.bind must run before init, which uses the bound views, and the presenters must
     * exist before getClientDetail, whose answer arrives through showClientDetail.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_client_detail_layout);
        ButterKnife.bind(this);
        init();
        mSVProgressHUD = new SVProgressHUD(this);
        presenter = new PrincipalInfoPresenter(this);
        principalPresenter = new DeletePrincipalPresenter(this);
        modifyPrincipalPresenter = new ModifyPrincipalPresenter(this);
        modifyPrinicipalTextPresenter = new ModifyPrinicipalTextPresenter(this);

        // A missing extra yields 0, which is still sent as the record id in the detail request.
        principalid = getIntent().getIntExtra("principalid", 0);
        id = getIntent().getIntExtra("id", 0);

        scanRectOffset = 0;

        PrincipalInfoRequest request = new PrincipalInfoRequest(principalid);
        presenter.getClientDetail(request);

        // Created after the detail request; it is used only once the liveness screen returns a
        // face image.
        facePresenter = new FacePresenter(this);

    }

    /**
     * Resets the front slot for a new capture: clears the image, disables its tap, and shows the
     * tap target with a caption. Personal records always get the front-of-ID caption; company
     * records get it for type 1, the passport caption for 2, and the travel-pass caption
     * otherwise.
     */
    private void showFront() {
        company_ID_front_img.setClickable(false);
        company_ID_front_img.setImageBitmap(null);
        company_click_front_img.setVisibility(View.VISIBLE);
        company_show_front_context.setVisibility(View.VISIBLE);
        if (id_type == 1) {
            company_show_front_context.setText(getResources().getString(R.string.up_load_front_pic));
        } else {
            if (certType == 1) {
                company_show_front_context.setText(getResources().getString(R.string.up_load_front_pic));
            } else if (certType == 2) {
                company_show_front_context.setText(getResources().getString(R.string.up_load_passport));
            } else {
                company_show_front_context.setText(getResources().getString(R.string.up_load_passcheck));
            }
        }
    }

    /**
     * Resets the back slot the same way as showFront, without changing the caption text.
     */
    private void showBack() {
        company_ID_back_img.setClickable(false);
        company_ID_back_img.setImageBitmap(null);
        company_click_back_img.setVisibility(View.VISIBLE);
        company_show_back_context.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the business-license slot, showing its tap target and caption.
     */
    private void showBusiness() {
        company_Business_license_img.setClickable(false);
        company_Business_license_img.setImageBitmap(null);
        Business_license_click_front_img.setVisibility(View.VISIBLE);
        company_Business_license_txt.setVisibility(View.VISIBLE);

    }


    /**
     * Registers this activity as click listener for the image slots, editable texts and buttons,
     * hides every EditText, and attaches the watchers and long-press handlers that drive the
     * change flags.
     */
    private void init() {

        lock_vedio.setOnClickListener(this);
        goto_vedio.setOnClickListener(this);

        company_Business_license_img.setOnClickListener(this);
        company_ID_front_img.setOnClickListener(this);
        company_ID_back_img.setOnClickListener(this);
        Business_license_click_front_img.setOnClickListener(this);

        company_click_front_img.setOnClickListener(this);
        company_click_back_img.setOnClickListener(this);

        person_name_txt.setOnClickListener(this);
        person_name_et.setVisibility(View.GONE);

        person_ID_txt.setOnClickListener(this);
        person_ID_et.setVisibility(View.GONE);
        person_phone_txt.setOnClickListener(this);
        person_phone_et.setVisibility(View.GONE);
        person_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Tapping the name text fills the input with the saved name, so the watcher sees an
            // equal value and sets nothing; only text that differs sets p_name_b and modify and
            // posts the runnable.
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(name)) {
                    modify = true;
                    p_name_b = true;
                    myhandler.post(runnable);
                }
            }
        });
        person_ID_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(certNo)) {
                    modify = true;
                    p_id_b = true;
                    myhandler.post(runnable);
                }
            }
        });
        person_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A personal phone change sets only p_phone_b, not modify, so a phone-only edit is
            // saved through the text-only branch of savePrincipal without photos.
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(mobile)) {
                    p_phone_b = true;
                }
            }
        });
        // Long press re-captures the front only once a new front photo exists; ID-card records and
        // personal records use the scanner, other certificate types the camera. Returning true
        // consumes the press, so onClick does not also clear the slot.
        company_ID_front_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (client_front_path != null) {
                    if (certType == 1 || id_type == 1) {
                        FrontId();
                    } else {
                        selectCamera(CAMERA_0);
                    }
                }
                return true;
            }
        });
        // Long press re-scans the back only after a new back photo has been captured.
        company_ID_back_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (client_back_path != null) {
                    BackID();
                }
                return true;
            }
        });
        company_name_txt.setOnClickListener(this);
        company_name_et.setVisibility(View.GONE);

        legal_name_txt.setOnClickListener(this);
        legal_name_et.setVisibility(View.GONE);
        legal_person_ID_txt.setOnClickListener(this);
        legal_person_ID_et.setVisibility(View.GONE);
        legal_person_phone_txt.setOnClickListener(this);
        legal_person_phone_et.setVisibility(View.GONE);

        company_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(companyName)) {
                    modify = true;
                    cb_comname = true;
                    myhandler.post(runnable);
                }
            }
        });

        legal_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For company records name holds the legal person's name, because showClientDetail
                // fills it from the response in both layouts.
                if (!s.toString().equals(name)) {
                    modify = true;
                    cb_legname = true;
                    myhandler.post(runnable);
                }
            }
        });
        legal_person_ID_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(certNo)) {
                    modify = true;
                    cb_id = true;
                    myhandler.post(runnable);
                }
            }
        });
        legal_person_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As on the personal side, a legal-person phone change sets only cb_phone, which
                // savePrincipalCom treats as a text-only update when modify is false.
                if (!s.toString().equals(mobile)) {
                    cb_phone = true;
                }
            }
        });
        lender_type_img.setOnClickListener(this);
        // Long press on a newly captured license opens the photo-source popup with the license
        // placeholder.
        company_Business_license_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (client_licese_path != null) {
                    type_select = 3;
                    showPopupWindow();
                }
                return true;
            }
        });

        company_ID_front_img.setOnClickListener(this);
        company_click_front_img.setOnClickListener(this);
        company_ID_back_img.setOnClickListener(this);
        company_click_back_img.setOnClickListener(this);
        company_Business_license_img.setOnClickListener(this);
        Business_license_click_front_img.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        delete_btn.setOnClickListener(this);

        client_type_img.setOnClickListener(this);
    }

    /**
     * Opens the ID-card scanner in front mode with face detection and a rectified card image; the
     * result returns with resultCode 1, an IDCard extra and the image bytes under
     * "com.sensetime.card.rectifiedImageFront".
     */
    private void FrontId() {
        Intent scanIntent = new Intent(PrincipalInfoActivity.this, MyIDCardActivity.class);
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        scanIntent.putExtra("com.sensetime.idcard.face", true);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    /**
     * Same as FrontId in back mode without face detection; the back image returns under
     * "com.sensetime.card.rectifiedImage".
     */
    private void BackID() {
        Intent scanIntent = new Intent(PrincipalInfoActivity.this, MyBackIDCardActivity.class);
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    /**
     * The capture intent carries no output URI, so the result brings only a small bitmap in the
     * "data" extra, which onActivityResult saves itself; the argument comes back as requestCode.
     */
    private void selectCamera(int CAMERA) {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera, CAMERA);
    }


    /**
     * Picks from the external image store; the chosen URI comes back in the result data with the
     * given request code.
     */
    private void selectPicture(int PICTURE) {
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, PICTURE);
    }

    /**
     * Drop-down under lender_type_img to choose the legal person's certificate type; each choice
     * sets certType and cb_comidtype, marks modify, posts the runnable, and clears the license and
     * front slots.
     */
    private void showIdType() {

        LayoutInflater inflater = (LayoutInflater) PrincipalInfoActivity.this

                .getSystemService(LAYOUT_INFLATER_SERVICE);

        View pview = inflater.inflate(R.layout.popidtype, null);

        pview.isInEditMode();
        idwindow = new PopupWindow(pview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        idwindow.setFocusable(true);
        idwindow.setOutsideTouchable(true);
        idwindow.showAsDropDown(lender_type_img);

        TextView text1 = pview.findViewById(com.business.R.id.text1);
        TextView text2 = pview.findViewById(com.business.R.id.text2);
        TextView text3 = pview.findViewById(R.id.text3);

        // ID card keeps the back row visible and also clears the back slot, because this type is
        // sent with both sides.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_id_type.setText("身份证");
                certType = 1;
                modify = true;
                cb_comidtype = true;
                idwindow.dismiss();
                click_back_ly.setVisibility(View.VISIBLE);
                myhandler.post(runnable);
                showBusiness();
                showFront();
                showBack();

            }
        });

        // Passport hides the back row and leaves the back slot alone, since savePrincipalCom sends
        // no back photo for types 2 and 3.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                certType = 2;
                modify = true;
                cb_comidtype = true;
                show_id_type.setText("护照");
                idwindow.dismiss();
                click_back_ly.setVisibility(View.GONE);
                myhandler.post(runnable);
                showBusiness();
                showFront();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                certType = 3;
                modify = true;
                cb_comidtype = true;
                show_id_type.setText("通行证");
                click_back_ly.setVisibility(View.GONE);
                idwindow.dismiss();
                myhandler.post(runnable);
                showBusiness();
                showFront();

            }
        });

    }


    /**
     * Drop-down under the client-type icon to choose the principal's role; a choice only changes
     * identity and its label, without setting any change flag.
     */
    private void showClientType() {

        LayoutInflater inflater = (LayoutInflater) PrincipalInfoActivity.this

                .getSystemService(LAYOUT_INFLATER_SERVICE);

        View pview = inflater.inflate(R.layout.popclientwindow, null);

        pview.isInEditMode();
        popupWindow = new PopupWindow(pview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(client_type_img);

        TextView text1 = pview.findViewById(com.business.R.id.text1);
        TextView text2 = pview.findViewById(com.business.R.id.text2);
        TextView text3 = pview.findViewById(R.id.text3);

        // The three choices store guarantor, borrower and co-owner of the collateral as the role
        // text that every save request sends.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                identity = "担保人";
                client_type.setText(identity);
                popupWindow.dismiss();
            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                identity = "借款人";
                client_type.setText(identity);
                popupWindow.dismiss();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                identity = "抵押物共有人";
                client_type.setText(identity);
                popupWindow.dismiss();
            }
        });
        //弹窗消失的时候
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * Full-width bottom popup with a translucent dark background offering camera, album or cancel;
     * its rows route to onClick, which reads type_select, so callers set type_select first.
     */
    private void showPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) PrincipalInfoActivity.this

                .getSystemService(LAYOUT_INFLATER_SERVICE);

        View pview = inflater.inflate(R.layout.popwindow, null);

        pview.isInEditMode();
        window = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(com.business.R.style.mypopwindow_anim_style);
        window.showAtLocation(content_main, Gravity.BOTTOM, 0, 0);

        RelativeLayout camera_txt = pview.findViewById(R.id.camera_txt);
        RelativeLayout album_txt = pview.findViewById(R.id.album_txt);
        RelativeLayout cancel_ly = pview.findViewById(R.id.cancel);

        camera_txt.setOnClickListener(this);
        album_txt.setOnClickListener(this);
        cancel_ly.setOnClickListener(this);

        //弹窗消失的时候
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * Saves a personal record. With modify set, all three inputs must be non-empty and the phone
     * must pass RED.isPhoneValid before a multipart request is sent; otherwise a text-only request
     * carries the saved values, with the typed phone when only it changed.
     */
    private void savePrincipal() {

        if (modify) {
            // The checks read the EditTexts, so this branch relies on the runnable or a scan
            // having opened them with the values to send.
            if (!TextUtils.isEmpty(person_name_et.getText().toString().trim())) {
                if (!TextUtils.isEmpty(person_ID_et.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(person_phone_et.getText().toString().trim())) {
                        if (RED.isPhoneValid(person_phone_et.getText().toString().trim())) {

                            name = person_name_et.getText().toString().trim();
                            mobile = person_phone_et.getText().toString().trim();
                            certNo = person_ID_et.getText().toString().trim();

                            // Proceeds when at least one of the front or back photos has a local
                            // path; with neither, it asks for the card photos.
                            if (!(Front(client_front_path) == null && Back(client_back_path) == null)) {
                                mSVProgressHUD.showWithStatus("提交中...");
                                // Front and Back are called again to build the parts actually
                                // sent; the sixth argument 1 and the certificate code 1 mark a
                                // personal record with an ID card.
                                modifyPrincipalPresenter.modify(Front(client_front_path), Back(client_back_path), null
                                        , null, principalid,
                                        1, null, name, 1, certNo, mobile, identity);
                            } else {
                                Toast.makeText(PrincipalInfoActivity.this, "请拍摄身份证正反面", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(PrincipalInfoActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(PrincipalInfoActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PrincipalInfoActivity.this, "请输入身份证号", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(PrincipalInfoActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
            }

        } else {
            // Phone-only change: the typed phone is validated and sent while the other values stay
            // as loaded.
            if (p_phone_b) {
                if (!TextUtils.isEmpty(person_phone_et.getText().toString().trim())) {
                    if (RED.isPhoneValid(person_phone_et.getText().toString().trim())) {
                        mSVProgressHUD.showWithStatus("提交中...");

                        PrincipalNoFile request = new PrincipalNoFile(certNo, 1, null
                                , identity, person_phone_et.getText().toString().trim(), name, principalid, 1);
                        modifyPrinicipalTextPresenter.modify(request);


                    } else {
                        Toast.makeText(PrincipalInfoActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(PrincipalInfoActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                }

            } else {
                // No flagged change: the stored values are resent, which still carries any role
                // picked in showClientType.
                mSVProgressHUD.showWithStatus("提交中...");
                PrincipalNoFile request = new PrincipalNoFile(certNo, 1, null
                        , identity, mobile, name, principalid, 1);
                modifyPrinicipalTextPresenter.modify(request);

            }
        }

    }


    /**
     * Returns null for a null path, so callers treat null as no new license; otherwise wraps the
     * file as form field "uploadBusiLic".
     */
    private MultipartBody.Part BusiLic(String path) {
        MultipartBody.Part filePart = null;
        if (!(path == null)) {
            file3 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file3);
            filePart = MultipartBody.Part.createFormData("uploadBusiLic", file3.getName(), requestFile);
        }
        return filePart;
    }

    /**
     * Same as BusiLic for the front photo under form field "uploadFile1".
     */
    private MultipartBody.Part Front(String path) {
        MultipartBody.Part filePart = null;


        if (!(path == null)) {
            file1 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file1);
            filePart = MultipartBody.Part.createFormData("uploadFile1", file1.getName(), requestFile);
        }
        return filePart;
    }

    /**
     * Same as BusiLic for the back photo under form field "uploadFile2".
     */
    private MultipartBody.Part Back(String path) {
        MultipartBody.Part filePart = null;

        if (!(path == null)) {
            file2 = new File(path);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file2);
            filePart = MultipartBody.Part.createFormData("uploadFile2", file2.getName(), requestFile);
        }
        return filePart;
    }

    /**
     * Saves a company record with the same shape as savePrincipal: modify needs all four inputs, a
     * valid phone and at least one new image; otherwise a text-only request with record type 2 is
     * sent, using the typed phone only when cb_phone is set.
     */
    private void savePrincipalCom() {

        if (modify) {
            if (!TextUtils.isEmpty(company_name_et.getText().toString().trim())) {
                if (!TextUtils.isEmpty(legal_name_et.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(legal_person_ID_et.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(legal_person_phone_et.getText().toString().trim())) {
                            if (RED.isPhoneValid(legal_person_phone_et.getText().toString().trim())) {

                                companyName = company_name_et.getText().toString().trim();
                                name = legal_name_et.getText().toString().trim();
                                certNo = legal_person_ID_et.getText().toString().trim();
                                mobile = legal_person_phone_et.getText().toString().trim();

                                // Proceeds if any of the front, back or license photos has a local
                                // path.
                                if (!(Front(client_front_path) == null && Back(client_back_path) == null && BusiLic(client_licese_path) == null)) {
                                    mSVProgressHUD.showWithStatus("提交中...");
                                    // certType picks the parts and code: 1 sends front, back and
                                    // license with code 1; 2 sends front and license with code 2;
                                    // any other value sends front and license with code 3.
                                    if (certType == 1) {
                                        modifyPrincipalPresenter.modify(Front(client_front_path), Back(client_back_path), null, BusiLic(client_licese_path), principalid, 2,
                                                companyName, name, 1, certNo, mobile, identity);
                                    } else if (certType == 2) {
                                        modifyPrincipalPresenter.modify(Front(client_front_path), null, null, BusiLic(client_licese_path), principalid, 2,
                                                companyName, name, 2, certNo, mobile, identity);
                                    } else {
                                        modifyPrincipalPresenter.modify(Front(client_front_path), null, null, BusiLic(client_licese_path), principalid, 2,
                                                companyName, name, 3, certNo, mobile, identity);
                                    }
                                } else {
                                    Toast.makeText(PrincipalInfoActivity.this, "请上传营业执照和法人证照", Toast.LENGTH_LONG).show();
                                }


                            } else {
                                Toast.makeText(PrincipalInfoActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(PrincipalInfoActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(PrincipalInfoActivity.this, "请输入法人代表证件号", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PrincipalInfoActivity.this, "请输入法人代表姓名", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(PrincipalInfoActivity.this, "请输入企业名称", Toast.LENGTH_LONG).show();
            }
        } else {
            // Phone-only change: the typed phone is stored into mobile, validated, and sent with
            // the remaining loaded values.
            if (cb_phone) {
                if (!TextUtils.isEmpty(legal_person_phone_et.getText().toString().trim())) {
                    mobile = legal_person_phone_et.getText().toString().trim();
                    if (RED.isPhoneValid(mobile)) {
                        PrincipalNoFile request;
                        if (certType == 1) {
                            request = new PrincipalNoFile(certNo, certType, companyName
                                    , identity, mobile, name, principalid, 2);
                        } else if (certType == 2) {
                            request = new PrincipalNoFile(certNo, certType, companyName
                                    , identity, mobile, name, principalid, 2);

                        } else {
                            request = new PrincipalNoFile(certNo, certType, companyName
                                    , identity, mobile, name, principalid, 2);
                        }
                        mSVProgressHUD.showWithStatus("提交中...");
                        modifyPrinicipalTextPresenter.modify(request);
                    } else {
                        Toast.makeText(PrincipalInfoActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(PrincipalInfoActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                }

            } else {
                PrincipalNoFile request;
                if (certType == 1) {
                    request = new PrincipalNoFile(certNo, certType, companyName
                            , identity, mobile, name, principalid, 2);
                } else if (certType == 2) {
                    request = new PrincipalNoFile(certNo, certType, companyName, identity
                            , mobile, name, principalid, 2);

                } else {
                    request = new PrincipalNoFile(certNo, certType, companyName
                            , identity, mobile, name, principalid, 2);
                }
                mSVProgressHUD.showWithStatus("提交中...");
                modifyPrinicipalTextPresenter.modify(request);
            }
        }

    }


    /**
     * Routes every registered tap: photo slots and their tap targets, the popup rows, the editable
     * texts, certificate and role pickers, save, delete and the two video buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Business_license_click_front_img:
                type_select = 3;
                showPopupWindow();
                break;
            // Maps the license placeholder 3 to LICENSE_1 (31), so the gallery result is handled
            // by the picker branch; any other type_select value is passed through unchanged.
            case R.id.album_txt:
                window.dismiss();
                if (type_select == 3) {
                    type_select = LICENSE_1;
                }
                selectPicture(type_select);
                break;

            // Maps the placeholder 3 to LICENSE_0 (30), so the camera result is stored as the
            // license image.
            case R.id.camera_txt:
                window.dismiss();
                if (type_select == 3) {
                    type_select = LICENSE_0;
                }
                selectCamera(type_select);
                break;
            case R.id.cancel:
                window.dismiss();
                break;
            // Tapping a displayed image clears its slot and shows its tap target, so the next tap
            // starts a new capture.
            case R.id.company_Business_license:
                company_Business_license_img.setClickable(false);
                company_Business_license_img.setImageBitmap(null);
                Business_license_click_front_img.setVisibility(View.VISIBLE);
                company_Business_license_txt.setVisibility(View.VISIBLE);
                break;
            case R.id.company_ID_back:
                company_ID_back_img.setClickable(false);
                company_ID_back_img.setImageBitmap(null);
                company_click_back_img.setVisibility(View.VISIBLE);
                company_show_back_context.setVisibility(View.VISIBLE);
                break;
            case R.id.company_ID_front:
                company_ID_front_img.setClickable(false);
                company_ID_front_img.setImageBitmap(null);
                company_click_front_img.setVisibility(View.VISIBLE);
                company_show_front_context.setVisibility(View.VISIBLE);
                if (id_type == 1) {
                    company_show_front_context.setText(getResources().getString(R.string.up_load_front_pic));
                }
                // This chain runs after the personal check and decides the final caption.
                if (certType == 1) {
                    company_show_front_context.setText(getResources().getString(R.string.up_load_front_pic));
                } else if (certType == 2) {
                    company_show_front_context.setText(getResources().getString(R.string.up_load_passport));
                } else {
                    company_show_front_context.setText(getResources().getString(R.string.up_load_passcheck));
                }
                break;
            // ID-card and personal records go through the front scanner; passports and travel
            // passes use the plain camera under CAMERA_0.
            case R.id.company_click_front_img:
                if (certType == 1 || id_type == 1) {
                    FrontId();
                } else {
                    selectCamera(CAMERA_0);
                }
                break;
            case R.id.company_click_back_img:
                BackID();
                break;
            //-----------------------------个人信息修改-------------------------------------
            case R.id.person_name_txt:
                // setText fills the input with the saved value, which fires the watcher with an
                // equal string, so no change flag is set until the user actually edits.
                person_name_txt.setVisibility(View.GONE);
                person_name_et.setVisibility(View.VISIBLE);
                person_name_et.setText(name);
                break;
            case R.id.person_ID_txt:
                person_ID_txt.setVisibility(View.GONE);
                person_ID_et.setVisibility(View.VISIBLE);
                person_ID_et.setText(certNo);
                break;
            case R.id.person_phone_txt:
                person_phone_txt.setVisibility(View.GONE);
                person_phone_et.setVisibility(View.VISIBLE);
                person_phone_et.setText(mobile);
                break;

            case R.id.company_name_txt:
                company_name_txt.setVisibility(View.GONE);
                company_name_et.setVisibility(View.VISIBLE);
                company_name_et.setText(companyName);
                break;
            case R.id.legal_person_ID_txt:
                legal_person_ID_txt.setVisibility(View.GONE);
                legal_person_ID_et.setVisibility(View.VISIBLE);
                legal_person_ID_et.setText(certNo);
                break;
            case R.id.legal_person_phone_txt:
                legal_person_phone_txt.setVisibility(View.GONE);
                legal_person_phone_et.setVisibility(View.VISIBLE);
                legal_person_phone_et.setText(mobile);
                break;
            case R.id.legal_name_txt:
                legal_name_txt.setVisibility(View.GONE);
                legal_name_et.setVisibility(View.VISIBLE);
                legal_name_et.setText(name);
                break;
            //--------------------------------------修改------------------------------------------------
            case R.id.lender_type_img:
                showIdType();
                break;
            // id_type from the loaded record decides which layout's fields are validated and sent.
            case R.id.save_btn:
                if (id_type == 1) {
                    savePrincipal();
                } else {
                    savePrincipalCom();
                }

                break;
            // The HUD stays up until showDeleteResult or showDeleteFail dismisses it.
            case R.id.delete_btn:


                mSVProgressHUD.showWithStatus("删除委托人...");
                DeletePrincipalRequest request = new DeletePrincipalRequest(principalid);
                principalPresenter.deletePrincipal(request);
                break;
            case R.id.spinner_client_type:
                showClientType();
                break;
            // Needs mData, set only by showClientDetail. A re-armed or pending record opens the
            // liveness screen with request code 50; a record without a stored file shows a toast;
            // otherwise the stored video is downloaded.
            case R.id.lock_vedio:

                if (gorecord) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 50);
                } else {

                    if ("待录制".equals(mData.getRecStatusText())) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("type", "1");
                        startActivityForResult(intent, 50);
                    } else if (videoPath == null) {
                        // A record with no record files has no video to download.
                        Toast.makeText(this, "暂未录制视频!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Example: videoPath "dir/sub/clip.mp4" gives lastIndexOf 7 and the local
                        // name "clip.mp4"; a path with no slash gives index -1, so the whole path
                        // becomes the name.
                        downloadUrl = Constants.IMG_HOST + videoPath;
                        int point = videoPath.lastIndexOf('/');
                        filename_path = videoPath.substring(point + 1);
                        new Thread(networkTask).start();
                    }
                }
                break;
            // Like lock_vedio, but certificate type 1 goes through the liveness screen and face
            // check while other types open MediaRecorderActivity directly with the record's id and
            // name.
            case R.id.goto_vedio:

                if (gorecord) {
                    if (mData.getCertType() == 1) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("type", "1");
                        startActivityForResult(intent, 50);
                    } else {
                        Intent intent = new Intent(this, MediaRecorderActivity.class);
                        intent.putExtra("principalId", mData.getPrincipalId());
                        intent.putExtra("principalName", mData.getName());
                        startActivity(intent);

                    }

                } else {
                    if ("待录制".equals(mData.getRecStatusText())) {

                        if (mData.getCertType() == 1) {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("type", "1");
                            startActivityForResult(intent, 50);
                        } else {
                            Intent intent = new Intent(this, MediaRecorderActivity.class);
                            intent.putExtra("principalId", mData.getPrincipalId());
                            intent.putExtra("principalName", mData.getName());
                            startActivity(intent);

                        }
                    } else if (videoPath == null) {
                        Toast.makeText(this, "暂未录制视频!", Toast.LENGTH_SHORT).show();
                    } else {
                        downloadUrl = Constants.IMG_HOST + videoPath;
                        int point = videoPath.lastIndexOf('/');
                        filename_path = videoPath.substring(point + 1);
                        new Thread(networkTask).start();
                    }
                }

                break;
        }
    }

    /**
     * Runs on the worker thread and reports only through downhandler: 2 before connecting, 1 once
     * the file is fully written, and 3 on any exception.
     */
    private void download(String downloadUrl, String filename_path) {
        Message message = new Message();
        message.what = 2;
        downhandler.sendMessage(message);
        URLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            conn = new URL(downloadUrl).openConnection();
            conn.setDoInput(true);
            // Asks the server for an uncompressed body, so the bytes written are the video file
            // itself.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            is = conn.getInputStream();
            int filesize = conn.getContentLength();
            // Files go under a folder in external storage; mkdir creates only that last folder, so
            // the storage root must already exist.
            String dirName = Environment.getExternalStorageDirectory() + "/demoapp/";
            // create the directory if it doesn't exists
            File dir = new File(dirName);
            if (!dir.exists()) {
                dir.mkdir();
            }
            file_name = dirName + filename_path;
            File file = new File(file_name);
            // An earlier file with the same name is removed before the new body is written.
            if (file.exists()) {
                file.delete();
            }
            // Copies the stream in 1024-byte chunks until read returns -1 at end of body.
            byte[] bs = new byte[1024];
            int len;
            os = new FileOutputStream(file_name);
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            os.close();
            is.close();
            Message message1 = new Message();
            message1.what = 1;
            downhandler.sendMessage(message1);

        } catch (Exception e) {
            // Any failure from connect, read or write ends here and is reported with message 3.
            e.printStackTrace();
            Message message3 = new Message();
            message3.what = 3;
            downhandler.sendMessage(message3);
        } finally {
            // Closes whichever streams an exception left open; errors from close are ignored.
            try { if (os != null) os.close(); } catch (Exception ignored) {}
            try { if (is != null) is.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Face-check result after the liveness screen: only result codes "2" and "4" open
     * MediaRecorderActivity for this record; any other code shows the verification-failed toast.
     * Needs mData for the id and name.
     */
    @Override
    public void faceAuth(PrincipalRna principalRna) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        if ("2".equals(principalRna.getRncResultCode()) || "4".equals(principalRna.getRncResultCode())) {
            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("principalId", mData.getPrincipalId());
            intent.putExtra("principalName", mData.getName());
            startActivity(intent);
        } else {
            Toast.makeText(this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A network or presenter failure is reported the same way as a rejected check.
     */
    @Override
    public void faceFailure(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, "个人实名认证未通过", Toast.LENGTH_LONG).show();
    }


    /**
     * Handles the liveness face image (request 50), camera photos (CAMERA_0, LICENSE_0), gallery
     * picks (LICENSE_1), and, through a switch on resultCode alone, the ID-card scanner results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result code 20 from the liveness screen carries the face image path under "facePath",
        // which is uploaded as form field "biometricFile" for the face check.
        if (requestCode == 50 && resultCode == 20) {

            if (data != null) {
                String facepath = data.getExtras().getString("facePath");
                File file = new File(facepath);
                RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("biometricFile", file.getName(), requestFile);
                mSVProgressHUD.showWithStatus("实名认证中...");
                facePresenter.faceAuth(body, principalid);
            }

        }


        // Camera results for the non-ID front photo and the license are saved to a JPEG file whose
        // path replaces the matching client path.
        if (requestCode == CAMERA_0 || requestCode == LICENSE_0)

        {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    String sdState = Environment.getExternalStorageState();
                    // Without mounted external storage it returns before saving, even though the
                    // file itself goes to internal storage.
                    if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
                        Log.e("", "sd card unmount");
                        return;
                    }
                    DateFormat format = new DateFormat();
                    // The file name comes from the current time to the second in 12-hour form, so
                    // two captures in the same second share a name and the later overwrites the
                    // earlier.
                    String name = format.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    FileOutputStream imageOut = null;

                    String pathname = getFilesDir().getPath() + File.separator + "demoimages" + File.separator;
                    File file = new File(pathname);
                    file.mkdirs();
                    String filename = file.getPath() + File.separator + name;
                    try {
                        imageOut = new FileOutputStream(filename);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                        // Marks a company photo change; this branch sets neither modify nor posts
                        // the runnable.
                        cb_picture = true;
                        if (requestCode == CAMERA_0) {

                            if (client_front_path != null) {

                                client_front_path = null;

                            }
                            client_front_path = filename;

                            company_show_front_context.setVisibility(View.GONE);
                            company_click_front_img.setVisibility(View.GONE);
                            company_ID_front_img.setImageBitmap(bitmap);

                        } else {
                            if (client_licese_path != null) {
                                client_licese_path = null;

                            }
                            client_licese_path = filename;
                            company_Business_license_txt.setVisibility(View.GONE);
                            Business_license_click_front_img.setVisibility(View.GONE);
                            company_Business_license_img.setImageBitmap(bitmap);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            imageOut.flush();
                            imageOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

        // Gallery pick for the license: the file path is read from the media store's DATA column,
        // and the preview bitmap comes from the "data" extra or is decoded from the URI.
        if (requestCode == LICENSE_1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String picturePath = c.getString(columnIndex);
                    c.close();
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap == null) {
                        bitmap = ImageUtils.decodeUri(this, data.getData());
                    }
                    if (requestCode == LICENSE_1) {
                        // A picked license counts as a full change, so modify is set and the
                        // runnable opens the remaining company inputs.
                        modify = true;
                        cb_picture = true;
                        myhandler.post(runnable);


                        if (client_licese_path != null) {
                            client_licese_path = null;

                        }
                        client_licese_path = picturePath;
                        company_Business_license_txt.setVisibility(View.GONE);
                        Business_license_click_front_img.setVisibility(View.GONE);
                        company_Business_license_img.setImageBitmap(bitmap);

                    }
                }


            }
        }

        // Keyed only on resultCode, so it runs after every request; the scanner screens return 1
        // with a card, 0 when cancelled, 2 when camera permission fails and 4 when API
        // verification fails.
        switch (resultCode) {
            case 1:
                IDCard idcard = data.getParcelableExtra("com.sensetime.card.scanResult");
                // Any successful scan marks a full change, so the next save goes through the
                // multipart branch.
                modify = true;

                if (idcard != null) { // 扫描结果

                    if (idcard.getSide() == IDCard.Side.FRONT) {
                        byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImageFront");
                        Bitmap bitmap = null;
                        if (imageBytes != null) {
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        }
                        // The recognized name and number go into the personal inputs or the
                        // legal-person inputs by layout; setText fires their watchers, which flag
                        // a change only when the values differ from the saved ones.
                        if (id_type == 1) {
                            person_name_txt.setVisibility(View.GONE);
                            person_ID_txt.setVisibility(View.GONE);
                            person_name_et.setVisibility(View.VISIBLE);
                            person_ID_et.setVisibility(View.VISIBLE);
                            person_name_et.setText(idcard.getStrName());
                            person_ID_et.setText(idcard.getStrID());
                        } else if (id_type == 2) {
                            legal_name_txt.setVisibility(View.GONE);
                            legal_person_ID_txt.setVisibility(View.GONE);
                            legal_name_et.setVisibility(View.VISIBLE);
                            legal_person_ID_et.setVisibility(View.VISIBLE);
                            legal_name_et.setText(idcard.getStrName());
                            legal_person_ID_et.setText(idcard.getStrID());
                        }

                        if (id_type == 1) {
                            p_picture_b = true;
                        } else {
                            cb_picture = true;
                        }

                        // The runnable then opens the fields still unchanged and re-arms
                        // recording.
                        myhandler.post(runnable);
                        company_ID_front_img.setImageBitmap(bitmap);

                        DateFormat format = new DateFormat();
                        String name = format.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        FileOutputStream imageOut = null;

                        // The rectified card image is saved as JPEG in the app's private
                        // "demoimages" folder, and its path becomes the front photo that the next
                        // save uploads.
                        String pathname = getFilesDir().getPath() + File.separator + "demoimages" + File.separator;
                        File file = new File(pathname);
                        file.mkdirs();
                        String filename = file.getPath() + File.separator + name;
                        try {
                            imageOut = new FileOutputStream(filename);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                            if (client_front_path != null) {

                                client_front_path = null;

                            }
                            client_front_path = filename;

                            company_show_front_context.setVisibility(View.GONE);
                            company_click_front_img.setVisibility(View.GONE);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                imageOut.flush();
                                imageOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (idcard.getSide() == IDCard.Side.BACK) {

                        // Same handling for the back side, using the rectified image and storing
                        // the path in client_back_path.
                        byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                        Bitmap bitmap = null;
                        if (imageBytes != null) {
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        }
                        if (id_type == 1) {
                            p_picture_b = true;
                        } else {
                            cb_picture = true;
                        }
                        myhandler.post(runnable);
                        company_ID_back_img.setImageBitmap(bitmap);

                        DateFormat format = new DateFormat();
                        String name = format.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        FileOutputStream imageOut = null;

                        String pathname = getFilesDir().getPath() + File.separator + "demoimages" + File.separator;
                        File file = new File(pathname);
                        file.mkdirs();
                        String filename = file.getPath() + File.separator + name;
                        try {
                            imageOut = new FileOutputStream(filename);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                            if (client_back_path != null) {
                                client_back_path = null;
                            }
                            client_back_path = filename;

                            company_show_back_context.setVisibility(View.GONE);
                            company_click_back_img.setVisibility(View.GONE);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                imageOut.flush();
                                imageOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                }

                break;
            case 0: // 取消扫描
                Toast.makeText(getApplicationContext(), "取消扫描", Toast.LENGTH_LONG).show();
                break;

            case 2: // 相机授权失败
                Toast.makeText(getApplicationContext(), "相机授权失败，请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                break;

            case 4: // 验证失败
                Toast.makeText(getApplicationContext(), "API账户验证错误，请检查网络以及您的API_ID和API_SECRET", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG).show();
                break;

        }

    }

    /**
     * Stores the response for later use, remembers the first record file, then configures the
     * personal layout when type is 1 and the company layout otherwise, filling texts, saved
     * values, images and the video label.
     */
    @Override
    public void showClientDetail(PrincipalInfoResponse response) {
        mData = response;
        // Only the first record file is kept; an empty list leaves videoPath null, which the video
        // buttons treat as no video.
        if (response.getRecordfiles().size() > 0) {

            videoPath = response.getRecordfiles().get(0).getFilepath();
        }

        // Type 1 sets id_type 1 and shows the stored front and back with their tap targets hidden,
        // so the slots look filled until the runnable clears them.
        if (response.getType() == 1) {

            id_type = 1;
            company_infor_ly.setVisibility(View.GONE);
            license_ly.setVisibility(View.GONE);

            personal_infor.setVisibility(View.VISIBLE);

            company_ID_front_img.setVisibility(View.VISIBLE);
            company_ID_back_img.setVisibility(View.VISIBLE);
            company_click_front_img.setVisibility(View.GONE);
            company_click_back_img.setVisibility(View.GONE);
            company_show_front_context.setVisibility(View.GONE);
            company_show_back_context.setVisibility(View.GONE);

            name = response.getName();
            mobile = response.getMobile();
            certNo = response.getCertNo();
            ID_type = response.getTypeText();
            identity = response.getIdentity();
            ID_type_txt.setText(ID_type);
            client_type.setText(identity);
            person_name_txt.setText(name);
            person_ID_txt.setText(certNo);
            person_phone_txt.setText(mobile);

            // Images are loaded from Constants.IMG_HOST plus the stored relative paths and cached
            // on disk by Glide.
            Glide.with(this).load(Constants.IMG_HOST + response.getCertUri1())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(company_ID_front_img);
            Glide.with(this).load(Constants.IMG_HOST + response.getCertUri2())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(company_ID_back_img);

            // A pending recording status labels the button for recording; any other status labels
            // it for viewing the video.
            if ("待录制".equals(response.getRecStatusText())) {
                lock_vedio.setText("去录制");
            } else {
                lock_vedio.setText("查看视频");
            }

        } else {

            // Any other type sets id_type 2 and shows the company fields and license row, loading
            // the business license.
            id_type = 2;
            personal_infor.setVisibility(View.GONE);
            company_infor_ly.setVisibility(View.VISIBLE);
            license_ly.setVisibility(View.VISIBLE);

            Business_license_click_front_img.setVisibility(View.GONE);
            company_click_front_img.setVisibility(View.GONE);
            company_click_back_img.setVisibility(View.GONE);
            company_Business_license_txt.setVisibility(View.GONE);

            company_show_front_context.setVisibility(View.GONE);
            company_show_back_context.setVisibility(View.GONE);
            ID_type = response.getTypeText();
            identity = response.getIdentity();
            companyName = response.getCompanyName();
            name = response.getName();
            certNo = response.getCertNo();
            mobile = response.getMobile();
            ID_type_txt.setText(ID_type);
            client_type.setText(identity);
            company_name_txt.setText(companyName);
            legal_name_txt.setText(name);
            legal_person_ID_txt.setText(certNo);
            legal_person_phone_txt.setText(mobile);
            if (response.getCertType() == 1) {
                show_id_type.setText("身份证");
            } else if (response.getCertType() == 2) {
                show_id_type.setText("护照");
            } else if (response.getCertType() == 3) {
                show_id_type.setText("通行证");
            }
            if ("待录制".equals(response.getRecStatusText())) {
                lock_vedio.setText("去录制");
            } else {
                lock_vedio.setText("查看视频");
            }
            Glide.with(this).load(Constants.IMG_HOST + response.getBusiLicUri())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(company_Business_license_img);

            // certType is copied here so that capture, captions and saves follow the loaded
            // certificate type until showIdType changes it.
            certType = response.getCertType();

            // Only type 1 keeps the back row and loads a back image; other types load only the
            // front.
            if (certType == 1) {
                click_back_ly.setVisibility(View.VISIBLE);
                Glide.with(this).load(Constants.IMG_HOST + response.getCertUri1())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(company_ID_front_img);
                Glide.with(this).load(Constants.IMG_HOST + response.getCertUri2())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(company_ID_back_img);
            } else {
                click_back_ly.setVisibility(View.GONE);
                Glide.with(this).load(Constants.IMG_HOST + response.getCertUri1())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(company_ID_front_img);
            }

        }
    }


    /**
     * Result of the delete request started by the delete button, which showed the HUD.
     */
    @Override
    public void showDeleteResult(BaseResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // Only retCode 0 is a deletion and closes the screen; any other code is reported as a
        // failure and leaves it open.
        if (response.getRetCode() == 0) {
            Toast.makeText(this, "删除委托人成功", Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(this, "删除委托人失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The detail load shows no HUD, so this only reports the failure; the screen keeps its empty
     * layout.
     */
    @Override
    public void showClientDetailFail(Throwable throwable) {
        Toast.makeText(this, "获取委托人信息失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDeleteFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, "删除委托人失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Success callback for the multipart save; the response is not used, so the screen keeps the
     * values the user entered and stays open.
     */
    @Override
    public void modifyPrincipal(PrincipalInfoResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, "修改委托人成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Failure of the save request; the inputs and change flags stay as they were, so the user can
     * retry.
     */
    @Override
    public void modifyPrincipalFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, "修改委托人失败", Toast.LENGTH_LONG).show();
    }
}
