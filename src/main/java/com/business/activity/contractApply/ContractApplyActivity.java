/*
 * Shows one business matter with its parties and evidence, captures new evidence, uploads it in
 * resumable chunks and submits the matter for review or completion. The matter is held in
 * mattersInfoResponse and mirrored as JSON into a CreateMatterDB row keyed by userId and
 * createtime. onResume reads that row or fetches the matter from the server, and showBusiness
 * hands it to ContractApplyPresenter, which reports back through the ContractApplyContract.View
 * methods at the end of the class. A capture screen returns files through setFilename, the file
 * digest is timestamped, and the presenter offers the upload through showSelectDiogle;
 * UploadManager callbacks then drive the progress dialog, saveUpLoadFilePath and the final
 * metadata request. Downloads and decryption report through NoLeakHandler messages, and many
 * callbacks read fields such as mRoleInfo, mRoleEvidence, mMattersEvidence and UpLoadType that the
 * click which started the flow has set.
 */
package com.business.activity.contractApply;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.business.R;
import com.business.activity.AccessToken.AccessTokenContract;
import com.business.activity.AccessToken.AccessTokenPersenter;
import com.business.activity.DecrytpContract;
import com.business.activity.DecrytpPresenter;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.certifiCation.CertifiCationActivity;
import com.business.activity.contractApply.contract.AdminFinishMatterContract;
import com.business.activity.contractApply.contract.ContractApplyContract;
import com.business.activity.contractApply.contract.FinishMatterContract;
import com.business.activity.contractApply.contract.GetMatterInfoContract;
import com.business.activity.contractApply.contract.ParticipatorRnaContract;
import com.business.activity.contractApply.contract.SubmitCheckContract;
import com.business.activity.contractApply.contract.UploadMattersEvidenceContract;
import com.business.activity.contractApply.contract.UploadParticipatorEvidenceContract;
import com.business.activity.contractApply.contract.VoiceRecognizeContract;
import com.business.activity.contractApply.presenter.AdminFinishMatterPresenter;
import com.business.activity.contractApply.presenter.ContractApplyPresenter;
import com.business.activity.contractApply.presenter.FinishMatterPresenter;
import com.business.activity.contractApply.presenter.GetMatterPresenter;
import com.business.activity.contractApply.presenter.ParticipatorRnaPresenter;
import com.business.activity.contractApply.presenter.SubmitCheckPresenter;
import com.business.activity.contractApply.presenter.UploadMattersEvidenceNoFilePresenter;
import com.business.activity.contractApply.presenter.UploadParticipatorEvidenceNoFilePresenter;
import com.business.activity.contractApply.presenter.VoiceRecognizePresenter;
import com.business.activity.createBusiness.CreateBusinessActivity;
import com.business.activity.decToken.DecTokenContract;
import com.business.activity.decToken.DecTokenPersenter;
import com.business.activity.evidence.BusinessDownLoadPresenter;
import com.business.activity.evidence.ChuZhenFrist;
import com.business.activity.evidence.DeleteEvidenceFileContract;
import com.business.activity.evidence.DeleteEvidenceFilePresenter;
import com.business.activity.evidence.DownLoadContrace;
import com.business.activity.evidence.ParticipatorDownLoadPresenter;
import com.business.activity.modleactivity.CamearVideoActivity;
import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.modleactivity.LiveingRecording;
import com.business.activity.modleactivity.ScreenRecordActivity;
import com.business.activity.timeStamp.TimeStampContract;
import com.business.activity.timeStamp.TimeStampPresenter;
import com.business.activity.vedioAsk.VedioAskActivity;
import com.business.activity.vedioAsk.VedioAskListActivity;
import com.business.activity.verify.IdentityActivity;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.EvidenceCommonBean;
import com.business.base.SeverConfig;
import com.business.base.adapter.ActionAdapter;
import com.business.base.adapter.BlendEvidenceAdapter;
import com.business.base.adapter.PersonAdapter;
import com.business.base.baseModule.BusinessModel;
import com.business.base.baseModule.Evidence;
import com.business.base.baseModule.Role;
import com.business.base.baseModule.ToolConfig;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.business.base.request.DeleteEvidenceRequest;
import com.business.base.request.FinishMatterRequest;
import com.business.base.request.GetMatterInfoRequest;
import com.business.base.request.TimestampRequest;
import com.business.base.request.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.AccessToken;
import com.business.base.response.DecryptMessageResponse;
import com.business.base.response.DeleteEvidenceResponse;
import com.business.base.response.FileResult;
import com.business.base.response.FinishMatterResponse;
import com.business.base.response.MattersEvidence;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.ParticipatorRnaResponse;
import com.business.base.response.RoleEvidence;
import com.business.base.response.RoleInfo;
import com.business.base.response.SubmitCheckRespose;
import com.business.base.response.TimeStampData;
import com.business.base.response.UploadMattersEvidenceResponse;
import com.business.base.response.UploadParticipatorEvidenceResponse;
import com.business.base.response.VoiceRecognizeResponse;
import com.business.base.transferClass.AskVedioTransfer;
import com.business.ikey.IkeyUtil;
import com.business.inter_face.BRInteraction;
import com.business.mediaRecord.mediacorder.MediaRecorderActivity;
import com.business.upLoad.GetFileSizeContract;
import com.business.upLoad.GetFileSizePresenter;
import com.business.utils.DigestUtil;
import com.business.utils.FileSizeUtil;
import com.business.utils.FileUtil;
import com.business.utils.FullyLinearLayoutManager;
import com.lordevik.utils.NetWorkUtils;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.utils.TakePhotoPopWinDialog;
import com.lordevik.utils.UIUtils;
import com.business.utils.UpLoadUtils;
import com.lordevik.view.TitleBar;
import com.maning.mndialoglibrary.MProgressBarDialog;
import com.maning.mndialoglibrary.MProgressDialog;
import com.uploadlibrary.upload.UploadManager;
import com.uploadlibrary.upload.UploadTask;
import com.uploadlibrary.upload.UploadTaskListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Acts as the view for seventeen presenters and as the listener for adapter, upload, capture and
 * popup callbacks, so one instance coordinates every flow on the screen. The callbacks share
 * mutable fields instead of passing state along, so a flow started before an earlier callback
 * arrives changes what that callback reads.
 */
public class ContractApplyActivity extends BaseActivity implements View.OnClickListener, GetMatterInfoContract.View,
        PersonAdapter.OnDoPersonActionListener, PersonAdapter.OnSubjectiveIntentionListener,
        UploadMattersEvidenceContract.View, UploadParticipatorEvidenceContract.View, BRInteraction,
        PersonAdapter.OnModifyPersonInfoListener, FinishMatterContract.View, VoiceRecognizeContract.View,
        ParticipatorRnaContract.View, AccessTokenContract.View, TimeStampContract.View, AdminFinishMatterContract.View,
        PersonAdapter.OnDecPersonEvidenListener, FileUtil.OnDecryFileListener,
        BlendEvidenceAdapter.OnLongClickEvidenceListener, PersonAdapter.OnLongPersonClickListener,
        PersonAdapter.OnPersonUpEvidenceListener, PersonAdapter.OnPersonDownLoadEvidenceListener, DecTokenContract.View, DecrytpContract.View,
        DeleteEvidenceFileContract.View, BlendEvidenceAdapter.OnUpLoadEvidenceListener, DownLoadContrace.View,
        BlendEvidenceAdapter.OnDownEvidenceListener, BlendEvidenceAdapter.OnDecEvidenceListener, PersonAdapter.OnVideoAskListener,
        SubmitCheckContract.View, GetFileSizeContract.View, UploadTaskListener, TakePhotoPopWinDialog.ReturnType , ContractApplyContract.View {
    /**
     * Model template id from the intent, 0 when absent; it is only forwarded to the screens this
     * activity opens and stored in the local row built in getMatterInfoResult.
     */
    private int modelId;
    private String modelName;
    private long uid;
    private String customerName;
    /**
     * Business-level evidence kinds from Contacts.businessModel; when the model lists none this
     * stays empty, which keeps the evidence section hidden in initViews and the add-evidence entry
     * hidden in isModifyContract.
     */
    private List<Evidence> b_evidences = new ArrayList<>();
    /**
     * Evidence kinds of the first unbound role, taken in initVariables and passed together with
     * b_evidences to presenter.isFinishEvidence.
     */
    private List<Evidence> p_evidebces = new ArrayList<>();
    /**
     * Business model JSON from the intent; when present, fromItem parses it into
     * Contacts.businessModel and rebuilds the bound and unbound role lists, otherwise the uid is
     * restored from preferences.
     */
    private String json = null;
    /**
     * Matter status code, first from the intent and later from backStatusAndStage; it decides the
     * submit button, long-press deletion and the status sent with uploads.
     */
    private String status = "";
    private String stage = "";
    /**
     * Status sent with the next upload: "2" when the collected evidence will cover every
     * requirement, otherwise "1". The upload click handlers compute it before the upload starts,
     * and the success callbacks write it to the local row.
     */
    private String up_status = "";
    private ArrayList<String> evidences_needs = new ArrayList<>();//  证据需求列表
    /**
     * Entries use the same keys as evidences_needs: business evidence by its evname, a person's
     * intention video as "p_zgyy" followed by the personInfoId, and other person evidence as the
     * personInfoId followed by the evname, so person 42 with evname "X" gives "42X".
     */
    private ArrayList<String> evidences_has = new ArrayList<>();//  已有证据生成的证据列表
    /**
     * Set when the first unbound role has an intention state, telling presenter.isFinishEvidence
     * that an intention video is part of the requirements.
     */
    private boolean isNeed_ZGYY = false;
    private ArrayList<String> roles = new ArrayList<>();
    /**
     * True when the model has no unbound roles; isModifyContract then keeps the add-person entry
     * hidden even when editing is allowed.
     */
    private boolean noperson = false;
    /**
     * Evidence kinds offered by the add-evidence popup; starts as b_evidences and is replaced
     * whenever the presenter calls callBackCanUseEvidence.
     */
    private List<Evidence> evidences = new ArrayList<>();
    private String appstyle;
    private String clerkUserName;
    private String createtime = "";
    /**
     * Read from the intent only when a model JSON is passed; it is handed to the person adapter
     * and the presenter, and it routes finishing through the admin presenter.
     */
    private boolean isAdmin;
    /**
     * Whether the user may edit the matter; defaults to true and goes to the person adapter and
     * presenter.isModify.
     */
    private boolean isPermission;
    /**
     * Edit mode of the person list, set by isModifyContract and passed with every person-list
     * refresh.
     */
    private boolean isDo = false;
    /**
     * Defaults to true. When false and forensicId is set, onResume fetches the matter from the
     * server; getMatterInfoResult sets it back to true so later resumes read the local row.
     */
    private boolean isLocal;
    /**
     * Local row of this matter, found in onResume or built in getMatterInfoResult; deleteBusiness
     * and deleteFilefSuccess delete exactly this object.
     */
    CreateMatterDB createMatterDB = null;
    /**
     * Server id of the matter, 0 while it exists only on the device; onResume replaces it with the
     * id stored in the local JSON.
     */
    private int forensicId;
    /**
     * Gates the reload in onResume. Branches that open a screen whose return must not reload the
     * matter (face check, identity check, capture) set it false first, and onResume forces it
     * false while an upload is running.
     */
    boolean isRefresh = true;
    /**
     * Set when the local matter is at stage "3" or under review (checkStatus "1");
     * getMatterInfoResult then merges the server copy into the local matter instead of creating a
     * new row.
     */
    private boolean upStage = false;
    /**
     * Capture type code chosen in doClick ("PZ", "LY", "LX", "YYQZ", "SPJDQZ") or "ZGYY" for an
     * intention video; a paired capture overwrites it with "SPPZ".
     */
    private String mType;
    /**
     * Capture type that was active before a paired capture replaced mType, so the recording of the
     * pair keeps its own type.
     */
    private String mType1;
    private Evidence mEvidence;
    /**
     * Whether the evidence being downloaded is encrypted; handler message 1 then requests a
     * decryption token instead of opening the file.
     */
    private boolean mIsEnc = false;

    private LinearLayoutManager blendlayoutManager;
    private RecyclerView rv_contract_records;
    private TextView tv_Orderno;
    private TextView tv_add_person;
    private TextView tv_contract_add_other_evidence;
    private RecyclerView rv_person_info;
    private PersonAdapter personAdapter;
    private Button bn_submit;
    private BlendEvidenceAdapter blendEvidenceAdapter;
    private Button  bn_outbid;
    private Button bn_delete;



    /**
     * Add-evidence popup, kept in a field so both the item listener and the cancel button can
     * dismiss it.
     */
    private PopupWindow window;
    /**
     * Shared xUtils database from Contacts; every update here targets the row whose userId and
     * createtime match this matter.
     */
    DbManager db;
    private TextView tv_bidstatus;

    private GetMatterPresenter getMatterPresenter;
    private FinishMatterPresenter finishMatterPresenter;
    private VoiceRecognizePresenter voiceRecognizePresenter;
    private AdminFinishMatterPresenter adminFinishMatterPresenter;
    private ParticipatorRnaPresenter participatorRnaPresenter;
    IkeyUtil ikeyUtil = new IkeyUtil();
    /**
     * Formats evidence times; every use adds SeverConfig.TimeDeviation to the device clock before
     * formatting.
     */
    private SimpleDateFormat sf;
    private boolean skip;
    private AccessTokenPersenter accessTokenPersenter;
    private TimeStampPresenter timeStampPresenter;
    /**
     * Access token from the client-credentials request made in init; sent with every timestamp
     * request.
     */
    private String token;//token
    private File file, file_biometricFile;
    private String timedigest, timedigest1, timeStamp, timeStamp1;//时间摘要
    /**
     * Action to resume after the identity check (request code 1): 1 decrypt, 2 download, 3 finish
     * the matter.
     */
    private int verificationCode;
    /**
     * Submit flag reported by the presenter through isFinish.
     */
    private boolean isSubmit = true;
    /**
     * 0 makes the submit button request review, 1 makes it finish the matter; backStatusAndStage
     * sets it from checkStatus.
     */
    private int submitCode =0;
    private GetFileSizePresenter fileSizePresenter;
    private UploadMattersEvidenceNoFilePresenter uploadMattersEvidenceNoFilePresenter;
    private UploadParticipatorEvidenceNoFilePresenter uploadParticipatorEvidenceNoFilePresenter;
    private UploadManager uploadManager;
    /**
     * Review state of the matter. "1" makes onResume refetch from the server and hides the submit
     * button; "0" or "3" set submitCode 0; "2" and "4" set submitCode 1.
     */
    private String checkStatus = null;
    private LinearLayout rl_auditResult;
    private TextView tv_audit_business_result;
    private boolean showMore = true;
    private ImageView im_show_more;

    /**
     * Last position reported by showLocaltion; setFilename copies it into each evidence it builds.
     */
    double longitude;
    double latitude;
    String localtionAddress;
    private Role unbindRole;
    /**
     * Person checked by the face check of an "SMRZ" matter, taken from the first role of the
     * server copy in getMatterInfoResult.
     */
    private long anth_pid;
    private String evidenceName1;
    private String duration1;
    /**
     * Replaces "%B" in the intention text, and trustee replaces "%T"; both are set by
     * showLenderAndTrustee.
     */
    private String lender = null;
    private String trustee = null;
    /**
     * Person whose evidence is being captured, uploaded, recognised or deleted; written by the
     * click handlers and read later by their asynchronous callbacks.
     */
    private RoleInfo mRoleInfo;
    /**
     * Person evidence that the current upload, voice recognition or deletion refers to.
     */
    private RoleEvidence mRoleEvidence;
    private ArrayList<Role> askroles = new ArrayList<>();
    /**
     * False before the first timestamp of a paired capture and true while the second is awaited;
     * showblock resets it so a retry starts again with the first file.
     */
    private boolean actionSecond = false;
    /**
     * In-memory matter that every callback edits and then serialises back into the local row's
     * matterJson.
     */
    private MattersInfoResponse mattersInfoResponse;

    /**
     * 1 while a chunked upload runs; onResume then restores the progress dialog instead of
     * reloading, and onBackPressed cancels the upload instead of leaving.
     */
    private int upLoading = 0;
    private String UpLoadType;  // 1 业务证据上传  2 参与人证据上传
    private ParticipatorDownLoadPresenter participatorDownLoadPresenter;
    /**
     * Business evidence the current upload or deletion refers to.
     */
    private MattersEvidence mMattersEvidence;
    private boolean isYYfinish;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;

    private String evidencePurpose;
    /**
     * Package id shared by both evidences of a paired capture; setFilename makes a fresh one for
     * each capture with the dashes removed.
     */
    private String evidencePackageUUID;
    private String evidenceName;
    /**
     * "0" for business evidence picked from the popup, "1" for person evidence picked in the
     * person list.
     */
    private String evidence_type;
    /**
     * Start time of the recording of a paired capture, one second after createTime.
     */
    private String createTime1;
    /**
     * Start time of the evidence being built; setFilename computes it by subtracting the recording
     * length from the adjusted current time.
     */
    private String createTime;
    private String duration;
    /**
     * "1" for a single capture, "2" for a screenshot-and-recording pair; showTimeStamp branches on
     * it.
     */
    private String e_Type;
    private long filesize1;
    /**
     * File sizes in kilobytes from FileSizeUtil; filesize1 belongs to the recording of a pair.
     */
    private long filesize;
    /**
     * Encrypted key of the evidence to decrypt; getDecToken URL-encodes it into the decryption
     * request.
     */
    private String mSskey;
    /**
     * Which download presenter the identity check resumes: 0 business evidence, 1 person evidence.
     */
    private int DOWNLOAD_TYPE;
    /**
     * Server path of the download; the file is written and later opened under
     * SeverConfig.FILE_DOWNLOAD with this name.
     */
    private String down_pathname;
    private Long downLoadId;
    /**
     * Response body handed from downLoadSuccess to networkTask, which writes it on a worker
     * thread.
     */
    private ResponseBody downBody;
    /**
     * Created while the activity is constructed on the main thread, so its messages run there;
     * downloads, decryption and upload progress all report through it.
     */
    private NoLeakHandler handler = new NoLeakHandler(this);
    BusinessDownLoadPresenter downLoadPresenter;
    /**
     * Last path segment of the encrypted file, reused as the decrypted file's name under
     * SeverConfig.Dec_FILE.
     */
    private String DecFileName;
    /**
     * Encrypted file to decrypt; set by the decrypt clicks or, for encrypted downloads, by handler
     * message 1 from the downloaded file's path.
     */
    private String mEfpath;
    /**
     * How a downloaded or decrypted file is opened: "0" video, "1" photo, anything else audio.
     */
    private String play_type;
    private String down_URL;
    private String obtainWay;
    private SubmitCheckPresenter submitCheckPresenter;
    /**
     * Purposes offered by the out-bid popup, rebuilt on each click so repeated clicks do not pile
     * up entries.
     */
    private List<String> strOutBidItem= new ArrayList<>();
    /**
     * Evidence data being prepared for timestamping; evidenceCommonBean1 holds the recording of a
     * pair and stays null for single captures.
     */
    private  EvidenceCommonBean evidenceCommonBean=null;
    private EvidenceCommonBean evidenceCommonBean1=null;

    private TextView tv_modify_contract;
    private LinearLayout ly_order;
    /**
     * Last upload percentage as a string; onResume parses it with Integer.valueOf, so it must
     * always hold a number.
     */
    private String mPercent = "0";
    private TextView tv_contract_info;
    /**
     * File whose digest is stamped first (the screenshot of a pair); mPath1 is the recording,
     * stamped second.
     */
    private String mPath;
    private String mPath1;
    private LinearLayout ly_evidence;
    private ContractApplyPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.cl_contract_apply_layout;
    }

    /**
     * Creates every presenter this screen uses and starts the client-credentials token request,
     * whose answer is stored in getToken. It also registers this activity with
     * ScreenRecordActivity so screen recordings come back through setFilename; initVariables calls
     * it before anything else so later steps find the presenters in place.
     */
    private void init() {
        db = Contacts.dbManager;
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        accessTokenPersenter = new AccessTokenPersenter(this);
        decTokenPersenter=new DecTokenPersenter(this);
        decrytpPresenter=new DecrytpPresenter(this);
        //时间戳
        timeStampPresenter = new TimeStampPresenter(this);
        //文件大小
        fileSizePresenter = new GetFileSizePresenter(this);
        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", SeverConfig.CLIENTSECRET);

        //视频回调
        ScreenRecordActivity.setBRInteractionListener(this);
        getMatterPresenter = new GetMatterPresenter(this);
        finishMatterPresenter = new FinishMatterPresenter(this);
        voiceRecognizePresenter = new VoiceRecognizePresenter(this);
        participatorRnaPresenter = new ParticipatorRnaPresenter(this);
        adminFinishMatterPresenter = new AdminFinishMatterPresenter(this);
        downLoadPresenter = new BusinessDownLoadPresenter(this);

        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
        submitCheckPresenter = new SubmitCheckPresenter(this);
        uploadMattersEvidenceNoFilePresenter = new UploadMattersEvidenceNoFilePresenter(this);
        uploadParticipatorEvidenceNoFilePresenter = new UploadParticipatorEvidenceNoFilePresenter(this);
        participatorDownLoadPresenter = new ParticipatorDownLoadPresenter(this);
        //创建断点上传管理类

        uploadManager = UploadManager.getInstance();
        presenter = new ContractApplyPresenter(this,this);

    }

    @Override
    public void initVariables() {
        init();
        // Missing extras fall back to 0, null or true; isLocal defaulting to true means a matter
        // without the extra is read from the local database.
        modelId = getIntent().getIntExtra("modelId", 0);
        modelName = getIntent().getStringExtra("modelName");
        createtime = getIntent().getStringExtra("createtime");
        isLocal = getIntent().getBooleanExtra("isLocal", true);
        // Resets the stored "isSubmit" flag to 0 each time the screen opens.
        SharedPreferencesUtils.setParam(this, "isSubmit", 0);
        forensicId = getIntent().getIntExtra("forensicId", 0);
        appstyle = getIntent().getStringExtra("appstyle");
        json = getIntent().getStringExtra("json");
        clerkUserName = getIntent().getStringExtra("clerkUserName");
        isPermission = getIntent().getBooleanExtra("isPermission", true);
        // fromItem must run before the role lists are read below, because with a model JSON it
        // clears and rebuilds them.
        fromItem();
        // Only the first unbound role's evidence list and intention state are used.
        if(Contacts.roles_unbind!=null&&Contacts.roles_unbind.size()>0) {
            unbindRole = Contacts.roles_unbind.get(0);
            p_evidebces = unbindRole.getEvidences();
            if (unbindRole.isIntentionState()) {
                isNeed_ZGYY = true;
            }
        }

        // When the model lists no business evidence, both lists keep their empty defaults.
        if(Contacts.businessModel.getEvidences()!=null&&Contacts.businessModel.getEvidences().size()>0) {
            b_evidences = Contacts.businessModel.getEvidences();
            evidences = b_evidences;
        }
    }

    /**
     * With a model JSON, the uid, customer name, admin flag, status and stage come from the
     * intent, the model is parsed, and its roles are split into Contacts.roles_bind and
     * roles_unbind after both lists are cleared, so roles of a previously opened matter never
     * remain. Without JSON the uid is restored from preferences; an empty stored value makes
     * Long.parseLong throw NumberFormatException.
     */
    private void fromItem() {
        if(json !=null&&!"".equals(json)) {
            // The uid arrives as an int extra (default 0) and is widened to long through its
            // string form.
            uid=Long.parseLong(String.valueOf(getIntent().getIntExtra("uid", 0)));
            SharedPreferencesUtils.setParam(this,"uid",String.valueOf(uid));
            customerName = getIntent().getStringExtra("customerName");
            isAdmin = getIntent().getBooleanExtra("isAdmin", false);
            if(customerName !=null&&!"".equals(customerName)){
                SharedPreferencesUtils.setParam(this,"customerName",customerName);
            }
            SharedPreferencesUtils.setParam(this,"uid",String.valueOf(uid));
            status = getIntent().getStringExtra("status");
            stage = getIntent().getStringExtra("stage");
            // Newlines are stripped before fastjson parses the model.
            String json_module = json.replaceAll("\n", "");
            BusinessModel model =JSON.parseObject(json_module, BusinessModel.class);
                Contacts.businessModel = null;
                Contacts.businessModel=model;

            // A model that skips adding parties hides the add-person entry in initViews.
            if(Contacts.businessModel.getEntityInfo().isSkip()){
                skip = true;
            }

            if(Contacts.roles_bind.size()!=0){
                Contacts.roles_bind.clear();
            }

            if(Contacts.roles_unbind.size()!=0){
                Contacts.roles_unbind.clear();
            }

            if(Contacts.businessModel.getRoles()!=null&&Contacts.businessModel.getRoles().size()>0) {
                for(int i=0;i<Contacts.businessModel.getRoles().size();i++){
                    if(Contacts.businessModel.getRoles().get(i).isDatabind()){
                        Contacts.roles_bind.add(Contacts.businessModel.getRoles().get(i));
                    }else{
                        Contacts.roles_unbind.add(Contacts.businessModel.getRoles().get(i));
                    }
                }
            }
        }else {
            uid=Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        }
    }

    /**
     * Binds views, adapters and click listeners; the matter itself is not drawn here but by
     * showBusiness once onResume has loaded it.
     */
    @Override
    public void initViews() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title);
        tv_bidstatus = (TextView) findViewById(R.id.bidstatus);
        tv_Orderno = (TextView) findViewById(R.id.Orderno);
        bn_outbid = (Button) findViewById(R.id.bn_outbid);
        tv_contract_info= (TextView) findViewById(R.id.tv_contract_info);
        tv_modify_contract = (TextView) findViewById(R.id.tv_modify_contract);
        ly_evidence= (LinearLayout) findViewById(R.id.ly_evidence);
        ly_order= (LinearLayout) findViewById(R.id.ly_order);
        rv_contract_records = (RecyclerView) findViewById(R.id.rv_contract_records);
        tv_contract_add_other_evidence = (TextView) findViewById(R.id.tv_contract_add_other_evidence);
        tv_add_person = (TextView) findViewById(R.id.tv_add_person);
        bn_submit = (Button) findViewById(R.id.bn_submit);
        bn_delete= (Button) findViewById(R.id.bn_delete);
        bn_delete.setOnClickListener(this);
        blendEvidenceAdapter = new BlendEvidenceAdapter(this);
        blendlayoutManager = new LinearLayoutManager(this);
        rv_contract_records.setLayoutManager(blendlayoutManager);
        rv_contract_records.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        blendEvidenceAdapter.setUpLoadPersonEvidenceListener(this);
        blendEvidenceAdapter.setOnDownEvidenceListener(this);
        blendEvidenceAdapter.setDecEvidenceListener(this);
        rv_contract_records.setAdapter(blendEvidenceAdapter);
        rv_person_info = (RecyclerView) findViewById(R.id.rv_person_info);
        // The evidence section stays hidden unless the model defines business evidence.
        if(b_evidences!=null&&b_evidences.size()>0){
            ly_evidence.setVisibility(View.VISIBLE);
        }
        rl_auditResult= (LinearLayout) findViewById(R.id.rl_auditResult);
        tv_audit_business_result= (TextView) findViewById(R.id.tv_audit_business_result);
        im_show_more= (ImageView) findViewById(R.id.im_show_more);
        im_show_more.setOnClickListener(this);
        rv_person_info.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        manager = new FullyLinearLayoutManager(this);
        rv_person_info.setLayoutManager(manager);
        rv_person_info.setHasFixedSize(true);
        // With skip set the modify link gets no click listener, so the matter data cannot be
        // reopened from here.
        if (skip == true) {
            tv_add_person.setVisibility(View.GONE);
        } else {
            tv_add_person.setVisibility(View.VISIBLE);
            tv_modify_contract.setOnClickListener(this);
        }
        bn_outbid.setOnClickListener(this);
        tv_contract_add_other_evidence.setOnClickListener(this);
        tv_add_person.setOnClickListener(this);
        bn_submit.setOnClickListener(this);

        titleBar.setTitle(Contacts.businessModel.getTitle());

        // No unbound roles means no person can be added; noperson keeps the entry hidden in later
        // refreshes too.
        if(Contacts.roles_unbind==null||Contacts.roles_unbind.size()==0){
            tv_add_person.setVisibility(View.GONE);
            noperson = true;
        }
       presenter.dataBind(uid,createtime,blendEvidenceAdapter,isAdmin);

    }

    private LinearLayoutManager manager;

    @Override
    public void initData() {

    }

    /**
     * Starts on a plain thread but only posts showBusiness to the UI thread, so the matter is
     * drawn after the current callback has returned; onResume and refreshAllUI start it.
     */
    Runnable uimain = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBusiness(mattersInfoResponse);
                }
            });
        }
    };

    /**
     * Does one of two jobs. While an upload runs, it shows the progress dialog again at mPercent
     * and blocks the reload. Otherwise, when isRefresh is true, it clears evidences_has and loads
     * the matter: from the server when a server id is known and the matter is not local, else from
     * the local row. A local matter at stage "3" or with checkStatus "1" is refetched with upStage
     * set so getMatterInfoResult merges the server copy; any other local matter is drawn directly
     * through uimain.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(upLoading==1) {
            if (mProgressBarDialog == null) {
                configProgressbarCircleDialog();
            }
            mProgressBarDialog.showProgress(Integer.valueOf(mPercent), "当前进度为：" + Integer.valueOf(mPercent) + "%", animal);
            if (Integer.valueOf(mPercent) < 100) {
                mProgressBarDialog.showProgress(Integer.valueOf(mPercent), "当前进度为：" + Integer.valueOf(mPercent) + "%", animal);
                handler.sendEmptyMessageDelayed(100, 200);
            } else {
                // At 100 percent the dialog shows "完成" (done) and closes itself 200 ms later.
                mProgressBarDialog.showProgress(100, "完成", animal);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
                            mProgressBarDialog.dismiss();
                        }
                    }
                }, 200);
            }
            isRefresh = false;
        }
        if (isRefresh== true) {
            MProgressDialog.showProgress(this, "获取业务详情");
            // Cleared so the reload starts from an empty list of collected evidence.
            evidences_has.clear();
            if (forensicId != 0 &&!isLocal) {
                GetMatterInfoRequest getMatterInfoRequest = new GetMatterInfoRequest(forensicId, Integer.parseInt(String.valueOf(uid)));
                getMatterPresenter.getMatterInfo(getMatterInfoRequest);
            } else {
                try {
                    // The row's matterJson is the stored matter; its id becomes forensicId and its
                    // review state seeds checkStatus.
                    createMatterDB = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime).findFirst();
                    mattersInfoResponse = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);
                    checkStatus=mattersInfoResponse.getCheckStatus();
                    forensicId=mattersInfoResponse.getId();
                    // Matters at stage "3" or under review are refetched and merged (upStage)
                    // instead of being shown from the local copy.
                    if("3".equals(mattersInfoResponse.getStage())){
                        upStage=true;
                        GetMatterInfoRequest getMatterInfoRequest = new GetMatterInfoRequest(forensicId, Integer.parseInt(String.valueOf(uid)));
                        getMatterPresenter.getMatterInfo(getMatterInfoRequest);
                    }else if(checkStatus!=null&&"1".equals(checkStatus)){
                        upStage=true;
                        GetMatterInfoRequest getMatterInfoRequest = new GetMatterInfoRequest(forensicId, Integer.parseInt(String.valueOf(uid)));
                        getMatterPresenter.getMatterInfo(getMatterInfoRequest);
                    }else {
                        new Thread(uimain).start();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private MProgressBarDialog mProgressBarDialog;
    private boolean animal = true;

    /**
     * Closes the shared MProgressDialog after a 200 ms delay posted on the handler; onDestroy
     * drops the pending runnable if the activity closes first.
     */
    private void delayDismissProgressDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MProgressDialog.isShowing()) {
                    MProgressDialog.dismissProgress();
                }
            }
        }, 200);
    }

    /**
     * Holds the activity only weakly so queued messages do not keep a finished activity alive.
     * Message codes: 0 download started, 1 download written to disk, 3 decryption finished with
     * arg1 1 on success, 4 download not written, 10 upload progress carrying "percent" and
     * "filePath" in its bundle.
     */
    private static class NoLeakHandler extends Handler {
        private WeakReference<ContractApplyActivity> mActivity;

        public NoLeakHandler(ContractApplyActivity activity) {
            mActivity = new WeakReference<ContractApplyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MProgressDialog.showProgress(mActivity.get(), "正在下载");
                    break;

                case 1:
                    // The write task is no longer needed once the file is on disk.
                    mActivity.get().handler.removeCallbacks(mActivity.get().networkTask);
                    // Encrypted downloads are decrypted before opening: mEfpath points at the
                    // downloaded file and the token request continues in getDecToken.
                    if(mActivity.get().mIsEnc){
                        mActivity.get().mEfpath=SeverConfig.FILE_DOWNLOAD+mActivity.get().down_pathname;
                        MProgressDialog.showProgress(mActivity.get(),"请求中...");
                        mActivity.get().decTokenPersenter.requestToken("client_credentials", "YOUR_ENC_CLIENT_ID", SeverConfig.ENC_CLIENTSECRET);
                    }else {
                        mActivity.get().delayDismissProgressDialog();
                        if("0".equals(mActivity.get().play_type)) {
                            FileUtil.playVideo(mActivity.get(), SeverConfig.FILE_DOWNLOAD + mActivity.get().down_pathname);
                        }else if("1".equals(mActivity.get().play_type)){
                            FileUtil.checkPhoto(mActivity.get(), SeverConfig.FILE_DOWNLOAD + mActivity.get().down_pathname);
                        }else{
                            FileUtil.playMusic(SeverConfig.FILE_DOWNLOAD + mActivity.get().down_pathname, mActivity.get());
                        }
                    }
                    break;
                case 3:
                    mActivity.get().delayDismissProgressDialog();
                    // Any arg1 other than 1 counts as a failed decryption.
                    if (msg.arg1 != 1) {
                        UIUtils.showToast(mActivity.get(), "解密失败");
                        break;
                    }
                    if("0".equals(mActivity.get().play_type)) {
                        FileUtil.playVideo(mActivity.get(), SeverConfig.Dec_FILE + mActivity.get().DecFileName);
                    } else if("1".equals(mActivity.get().play_type)){
                        FileUtil.checkPhoto(mActivity.get(), SeverConfig.Dec_FILE + mActivity.get().DecFileName);
                    }else{
                        FileUtil.playMusic(SeverConfig.Dec_FILE + mActivity.get().DecFileName, mActivity.get());
                    }
                    break;
                // The download could not be written: close the dialog and report it.
                case 4:
                    mActivity.get().delayDismissProgressDialog();
                    UIUtils.showToast(mActivity.get(), "下载失败");
                    break;
                case 10:
                    Bundle bundle10 = msg.getData();
                    String percent = bundle10.getString("percent");
                    String filePath = bundle10.getString("filePath");
                    // Below 100 percent the server path is recorded so an interrupted upload can
                    // later resume from it; saveUpLoadFilePath with false only writes when no path
                    // is stored yet.
                    if(!percent.equals("100")) {
                        mActivity.get().saveUpLoadFilePath(filePath, false);
                    }
                    // Progress is drawn only while upLoading is 1, so messages arriving after
                    // onUploadSuccess, onError or a cancel are ignored.
                    if ( mActivity.get().upLoading ==1) {
                        if( mActivity.get().mProgressBarDialog==null){
                            mActivity.get().configProgressbarCircleDialog();
                        }
                        if (Integer.valueOf(percent) < 100) {
                            mActivity.get().mProgressBarDialog.showProgress(Integer.valueOf(percent), "当前进度为：" + Integer.valueOf(percent) + "%",  mActivity.get().animal);
                            mActivity.get().handler.sendEmptyMessageDelayed(100, 200);
                        } else {
                            mActivity.get().mProgressBarDialog.showProgress(100, "完成", mActivity.get().animal);
                            mActivity.get().handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mActivity.get().mProgressBarDialog != null && mActivity.get().mProgressBarDialog.isShowing()) {
                                        mActivity.get().mProgressBarDialog.dismiss();
                                    }
                                }
                            }, 200);
                        }
                    }
                    break;

            }
        }
    }
    /**
     * Dispatches by view id with independent checks. The submit button has three routes: "SMRZ"
     * matters start a face check (request 50) whose result finishes the matter; with submitCode 0
     * the matter is sent for review, unless the stored modifyType is neither "0" nor "3", in which
     * case the identity check runs and its return finishes the matter; with submitCode 1 a matter
     * whose notarystore_flg is "1" goes through the identity check when modifyType is "0", and
     * every other case finishes at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The popup asks for a notarisation purpose; the chosen item comes back in getCallback.
        if (id == R.id.bn_outbid) {
            isRefresh = true;
            strOutBidItem.clear();
            strOutBidItem.add("仲裁");
            strOutBidItem.add("诉讼");
            strOutBidItem.add("谈判");
            strOutBidItem.add("其他");
            String str_tiele="请选择公证用途";
            showPopFormBottom(v,str_tiele,"outBid");
        }
        if (id == R.id.bn_delete) {
            deleteBusiness();
        }
        if (id == R.id.tv_add_person) {
            if(isAdmin) {

            }else {
                // Adding a person closes this screen, while modifying the matter below keeps it on
                // the back stack and reloads it on return.
                Intent intent = new Intent(this, AddPersonActivity.class);
                intent.putExtra("createtime", createtime);
                intent.putExtra("modelId", modelId);
                intent.putExtra("appstyle", appstyle);
                startActivity(intent);
                finish();
            }
        }

        if (id == R.id.tv_modify_contract) {
            if(isAdmin){

            }else {
                isRefresh=true;
                Intent intent= new Intent(this,CreateBusinessActivity.class);
                intent.putExtra("createtime",createtime);
                intent.putExtra("modelId",modelId);
                intent.putExtra("appstyle",appstyle);
                intent.putExtra("isModify",true);
                startActivity(intent);
            }
        }
        if (id == R.id.tv_contract_add_other_evidence) {
            selectItem(evidences, tv_contract_add_other_evidence);
        }
        if (id == R.id.bn_submit) {
            if("SMRZ".equals(appstyle)){
                isRefresh=false;
                Intent intent = new Intent(this, Contacts.linkfaceActivity.getClass());
                intent.putExtra("type", "1");
                startActivityForResult(intent, 50);
            }else {
                // When presenter.vacantMsg reports the matter data as incomplete, nothing is
                // submitted.
                if (presenter.vacantMsg(mattersInfoResponse)) {
                    UIUtils.showToast(this, "请先填写业务信息");
                } else {
                    if (submitCode==0) {
                        // A stored modifyType other than "0" or "3" requires the identity check
                        // first; onActivityResult resets it to "0" on every return.
                        String modify_type = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
                        if("0".equals(modify_type)||"3".equals(modify_type)){
                            MProgressDialog.showProgress(this, "提交审核");
                            FinishMatterRequest finishMatterRequest = new FinishMatterRequest(mattersInfoResponse.getId(), Integer.parseInt(String.valueOf(uid)));
                            submitCheckPresenter.submitCheck(finishMatterRequest);
                        }else {
                            isRefresh=false;
                            verificationCode=3;
                            startActivityForResult(new Intent(this, IdentityActivity.class), 1);
                        }
                    } else {
                        if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                            String modify_type = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
                            if("0".equals(modify_type)){
                                isRefresh=false;
                                verificationCode=3;
                                startActivityForResult(new Intent(this, IdentityActivity.class), 1);
                            }else {
                                finishMetter();
                            }
                        } else {
                            finishMetter();
                        }
                    }
                }
            }

        }
    }

    /**
     * Both presenters receive the same request built from the server id and the uid; the answer
     * arrives in finishMatterSuccess or adminFinishMatterSuccess.
     */
    private void finishMetter() {
        MProgressDialog.showProgress(this, "提交中");

        if (isAdmin) {
            FinishMatterRequest finishMatterRequest = new FinishMatterRequest(mattersInfoResponse.getId(), Integer.parseInt(String.valueOf(uid)));
            adminFinishMatterPresenter.adminFinishMatter(finishMatterRequest);
        } else {
            FinishMatterRequest finishMatterRequest = new FinishMatterRequest(mattersInfoResponse.getId(), Integer.parseInt(String.valueOf(uid)));
            finishMatterPresenter.finishMatter(finishMatterRequest);
        }
    }

    /**
     * Redraws the whole matter by running the presenter steps in a fixed order; the presenter
     * reports through the ContractApplyContract.View methods below, which update status, stage,
     * the evidence lists and the visible controls before the person list is filled. The person
     * adapter is created and wired on the first call only; later calls just give it the new role
     * list.
     */
    private void showBusiness(MattersInfoResponse response) {
        presenter.showBusinessInfo(response);
        presenter.noChangeContent(response);
        presenter.getLenderAndTrustee(response);
        presenter.isFinishEvidence(response,p_evidebces,b_evidences,isNeed_ZGYY);
        presenter.getStatusAndStage(response, evidences_needs, evidences_has);
        presenter.canAddEvidence(response, evidences);
        presenter.showStatusBar(status,appstyle);
        presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
        presenter.refreshEvidence(response);
        presenter.refreshEvidenceListener();
        if (personAdapter == null) {
            personAdapter = new PersonAdapter(this, isDo, isAdmin, status);
            presenter.bindPerson(personAdapter);
            presenter.refreshPersonListener();
            personAdapter.setOnPersonActionListener(this);
            personAdapter.setOnSubjectiveIntentionListener(this);
            personAdapter.setOnModifyPersonInfoListener(this);
            personAdapter.setUpPersonEvidenceListener(this);
            personAdapter.setOnPerDownLoadListener(this);
            personAdapter.setOnDecPersonEvidenListener(this);
            personAdapter.setVedioAskListener(this);
            personAdapter.setPermission(isPermission);
            // Long-press deletion is offered only while the status is "1", "2" or "10".
            if("1".equals(status)||"2".equals(status)||"10".equals(status)) {
                personAdapter.setOnLongPersonClickListener(this);
            }else {
                personAdapter.setOnLongPersonClickListener(null);
            }
            rv_person_info.setAdapter(personAdapter);
            personAdapter.setData(response.getRoleListViews(), isDo);
        } else {
            personAdapter.setData(response.getRoleListViews(), isDo);
        }
        delayDismissProgressDialog();
    }

    /**
     * Handles a server copy of the matter; afterwards isLocal is true so later resumes read the
     * local row. With upStage set, the presenter merges the copy into the current matter.
     * Otherwise createtime takes the server's value, which becomes the key of every later row
     * update, and a new CreateMatterDB carrying the style, scode, clerk and model data goes to
     * presenter.newLocalData.
     */
    @Override
    public void getMatterInfoResult(MattersInfoResponse mattersInfo) {
        isLocal=true;

        // SMRZ matters are not stored locally. The submit's face check (anth_pid) and finishMetter
        // read the matter and its one party from here.
        if ("SMRZ".equals(appstyle)) {
            mattersInfoResponse = mattersInfo;
            anth_pid = mattersInfo.getRoleListViews().get(0).getPersonInfoId();
            return;
        }
        if(upStage){
            presenter.upLocalData(mattersInfo,mattersInfoResponse);
        }else {
            createtime = mattersInfo.getCreateTime();
            createMatterDB = new CreateMatterDB();
            createMatterDB.setAppstyle(appstyle);
            createMatterDB.setScode(Contacts.scode);
            // Missing clerk and model names are stored as empty strings rather than null.
            if(clerkUserName!=null&&!"".equals(clerkUserName)){
                createMatterDB.setUserName(clerkUserName);
            }else {
                createMatterDB.setUserName("");
            }
            createMatterDB.setModelId(modelId);
            if (modelName!=null) {
                createMatterDB.setModelName(modelName);
            } else {
                createMatterDB.setModelName("");
            }
            presenter.newLocalData(mattersInfo,createMatterDB);

        }
    }

    @Override
    public void getMatterInfoError(Throwable throwable) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, throwable);

    }

    /**
     * Only retCode 0 changes anything: the presenter stores the server id on the uploaded
     * evidence, the row gets the new JSON with up_status as its status, and completeness and the
     * evidence list are recomputed. Any other code only closes the spinner.
     */
    @Override
    public void uploadMattersEvidenceSuccess( UploadMattersEvidenceResponse response) {
        if (response.getRetCode() == 0) {
            try {
            mattersInfoResponse=presenter.setMatterEvidenceId(response,mattersInfoResponse,mMattersEvidence,up_status);
            db.update(CreateMatterDB.class, WhereBuilder
                                .b("userId", "=",String.valueOf(uid))
                                .and("createtime", "=", createtime),
                            new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                            new KeyValue("status", up_status));
            presenter.isFinishEvidence(mattersInfoResponse,p_evidebces,b_evidences,isNeed_ZGYY);
            presenter.refreshEvidence(mattersInfoResponse);
            presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        delayDismissProgressDialog();
    }

    /**
     * Bottom popup listing the evidence kinds that may still be added; picking one marks it as
     * business evidence (evidence_type "0"), keeps it in mEvidence and starts the matching capture
     * through doClick. The parameters shadow the fields of the same names.
     */
    public void selectItem(List<Evidence> evidences, final TextView tv_contract_add_other_evidence) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = layoutInflater.inflate(R.layout.pop_select_item, null, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.list_item);
        TextView tv_titile = (TextView) view.findViewById(R.id.itemTitle);
        tv_titile.setText("选择添加证据");
        Button bt_cancle = (Button) view.findViewById(R.id.btn_cancel);
        ActionAdapter adapter = new ActionAdapter(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        adapter.setData(evidences);
        adapter.setOnActionListener(new ActionAdapter.ActionListener() {
            @Override
            public void OnActionClick(Evidence evidence) {
                // Set false so returning from the capture screen does not reload the matter in
                // onResume.
                isRefresh = false;
                evidence_type="0";
                mEvidence = evidence;
                evidenceName = mEvidence.getName();
                evidencePurpose=mEvidence.getPurpose();
                doClick(mEvidence);

                window.dismiss();
            }
        });
        view.isInEditMode();
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Semi-transparent dark background; the popup needs a background drawable for outside
        // touches to dismiss it.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.take_photo_anim);

        window.showAtLocation(tv_contract_add_other_evidence, Gravity.BOTTOM, 0, 0);//界面底部显示
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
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
     * Closes both the spinner and the progress bar dialog, because the failure can arrive while
     * either is showing.
     */
    @Override
    public void uploadMattersEvidenceFailure(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
    }

    /**
     * The presenter first stores the server id on the person evidence. An intention video ("ZGYY")
     * then goes to voice recognition, whose outcome decides the status written later; any other
     * evidence is saved at once with up_status and the person list is refreshed.
     */
    @Override
    public void uploadParticipatorEvidenceResult(UploadParticipatorEvidenceResponse participatorEvidenceResponse) {
        mattersInfoResponse=presenter.setPersonEvidenceId(participatorEvidenceResponse,mattersInfoResponse,mRoleInfo,mRoleEvidence);
        if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
            MProgressDialog.showProgress(this, "语音识别...");
            // With a server id of 0 there is nothing to recognise, so no request is sent.
            if(participatorEvidenceResponse.getId()!=0) {
                String read_content = Contacts.roles_unbind.get(0).getIntentionText();
                // "%P" always becomes the person's name; then only the first of "%E" (customer
                // name), "%B" (lender) or "%T" (trustee) found is replaced, so "%P agrees with %B"
                // becomes the name followed by the lender.
                if (!"".equals(read_content)) {
                    read_content = read_content.replace("%P", mRoleInfo.getName());
                    if (read_content.contains("%E")) {
                        read_content = read_content.replace("%E", SharedPreferencesUtils.getParam(this, "customerName", "").toString());
                    } else if (read_content.contains("%B")) {
                        read_content = read_content.replace("%B", lender);
                    }else if (read_content.contains("%T")) {
                        read_content = read_content.replace("%T", trustee);
                    }
                }
                VoiceRecognizeRequest recognizeRequest = new VoiceRecognizeRequest(participatorEvidenceResponse.getId(), participatorEvidenceResponse.getPersonInfoId(), read_content);
                voiceRecognizePresenter.voiceRecognize(recognizeRequest);
            }
        } else {
            try {
                mattersInfoResponse.setStatus(up_status);
                db.update(CreateMatterDB.class, WhereBuilder
                                .b("userId", "=", String.valueOf(uid))
                                .and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                        new KeyValue("status", up_status));
            } catch (DbException e) {
                e.printStackTrace();
            }
            presenter.isFinishEvidence(mattersInfoResponse,p_evidebces,b_evidences,isNeed_ZGYY);
            presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
            delayDismissProgressDialog();
        }

    }

    /**
     * A null response or a non-zero retCode rejects the video: the person's intention state
     * returns to "0", the video is removed from the roles by its id and the matter drops to status
     * "1", stage "0". On retCode 0 the intention state becomes "3" and the status takes up_status.
     * In both cases the row receives the new JSON and status and the views are refreshed.
     */
    @Override
    public void voiceRecognizeSuccess(VoiceRecognizeResponse voiceRecognizeResponse) {

        if (voiceRecognizeResponse==null) {
            UIUtils.showToast(this, "语音识别失败");
            for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                    mattersInfoResponse.getRoleListViews().get(i).setIntentionState("0");
                }
                for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                    if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getId() == mRoleEvidence.getId()) {

                        mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().remove(j);
                    }
                }
            }
            mattersInfoResponse.setStatus("1");
            mattersInfoResponse.setStage("0");
        } else {
            if (voiceRecognizeResponse.getRetCode() == 0) {
                UIUtils.showToast(this, "语音识别成功");
                for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                    if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                        mattersInfoResponse.getRoleListViews().get(i).setIntentionState("3");
                    }
                }
                mattersInfoResponse.setStatus(up_status);
                mattersInfoResponse.setStage("0");
            } else {
                UIUtils.showToast(this, "语音识别失败");
                for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                    if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                        mattersInfoResponse.getRoleListViews().get(i).setIntentionState("0");
                    }
                    for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getId() == mRoleEvidence.getId()) {
                            mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().remove(j);
                        }
                    }
                }
                mattersInfoResponse.setStatus("1");
                mattersInfoResponse.setStage("0");
            }
        }
        try {
            db.update(CreateMatterDB.class, WhereBuilder
                            .b("userId", "=", String.valueOf(uid))
                            .and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                            new KeyValue("status", mattersInfoResponse.getStatus()));
        } catch (DbException e) {
            e.printStackTrace();
        }
       presenter.isFinishEvidence(mattersInfoResponse,p_evidebces,b_evidences,isNeed_ZGYY);
        presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
        presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
        delayDismissProgressDialog();
    }

    /**
     * A socket timeout only shows the error and leaves the matter unchanged. Other errors roll
     * back like a rejection, but the video is removed only from the role whose person id matches
     * the evidence, and only matterJson is written, so the row's status column keeps its earlier
     * value.
     */
    @Override
    public void voiceRecognizeFailure(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
        if (!(throwable instanceof SocketTimeoutException)) {
            for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                    mattersInfoResponse.getRoleListViews().get(i).setIntentionState("0");
                }
                if(mRoleEvidence.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()){
                    for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getId() == mRoleEvidence.getId()) {
                            mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().remove(j);
                        }
                    }
                }
            }
            mattersInfoResponse.setStatus("1");
            mattersInfoResponse.setStage("0");
            try {
                db.update(CreateMatterDB.class, WhereBuilder
                                .b("userId", "=", String.valueOf(uid))
                                .and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)));

            } catch (DbException e) {
                e.printStackTrace();
            }
            presenter.isFinishEvidence(mattersInfoResponse,p_evidebces,b_evidences,isNeed_ZGYY);
            presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
        }
        delayDismissProgressDialog();
    }

    @Override
    public void uploadParticipatorEvidenceFail(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
    }

    /**
     * Starts an intention video for a person and needs a network. Without a server id the matter
     * is opened in CreateBusinessActivity; a person without a server id is opened in
     * AddPersonActivity; a person with certType 1 whose role requires a real-name check first
     * passes the face check (request 50, result in participatorRnaSuccess); every other non-admin
     * case goes straight to the recorder.
     */
    @Override
    public void OnSubjectiveIntention(View view, RoleInfo roleInfo) {
        isRefresh=true;
        mRoleInfo = roleInfo;
        mType = "ZGYY";
        if (NetWorkUtils.isNetworkConnected(this)) {
            if(forensicId !=0) {
                if (mRoleInfo.getPersonInfoId() != 0) {
                    if(isAdmin){

                    }else {
                        if (mRoleInfo.getCertType() == 1) {
                            if (Contacts.roles_unbind.get(0).isRealNameCheck()) {
                                if (NetWorkUtils.isNetworkConnected(this)) {
                                    isRefresh=false;
                                    Intent intent = new Intent(this, Contacts.linkfaceActivity.getClass());
                                    intent.putExtra("type", "1");
                                    startActivityForResult(intent, 50);
                                } else {
                                    UIUtils.showToast(this, "没有网络不能进行活体检测");
                                }
                            } else {
                                skipMediaRecorderActivity();
                            }
                        } else {
                            skipMediaRecorderActivity();
                        }
                    }
                } else {
                    Intent intent = new Intent(this, AddPersonActivity.class);
                    intent.putExtra("roleInfo", JSON.toJSONString(mRoleInfo));
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("isModify", true);
                    startActivity(intent);
                }
            }else{
                isRefresh=true;
                Intent intent =new Intent(this, CreateBusinessActivity.class);
                intent.putExtra("createtime",createtime);
                intent.putExtra("modelId",modelId);
                intent.putExtra("appstyle", appstyle);
                startActivity(intent);
            }
        } else {
            UIUtils.showToast(this, "没有网络，不能进行意愿视频录制");
        }
    }

    //跳转意愿视频录制页面
    private void skipMediaRecorderActivity() {
        // Substitutes the intention text with the same placeholder rules as
        // uploadParticipatorEvidenceResult and passes it with the person, matter ids and both
        // evidence lists to the recorder; isRefresh is set so the matter reloads when the recorder
        // closes.
        isRefresh=true;
        delayDismissProgressDialog();
        String read_content = Contacts.roles_unbind.get(0).getIntentionText();
        if (!"".equals(read_content)) {
            read_content = read_content.replace("%P", mRoleInfo.getName());
            if (read_content.contains("%E")) {
                read_content = read_content.replace("%E", SharedPreferencesUtils.getParam(this, "customerName", "").toString());
            } else if (read_content.contains("%B")) {
                read_content = read_content.replace("%B", lender);
            }else if (read_content.contains("%T")) {
                read_content = read_content.replace("%T", trustee);
            }
        }
        Intent intent = new Intent(this, MediaRecorderActivity.class);
        intent.putExtra("read_content", read_content);
        intent.putExtra("name", mRoleInfo.getName());
        intent.putExtra("status", status);
        intent.putExtra("type", mType);
        intent.putExtra("uid",uid);
        intent.putExtra("forensicId",forensicId);
        intent.putExtra("personInfoId", mRoleInfo.getPersonInfoId());
        intent.putExtra("createtime", createtime);
        intent.putStringArrayListExtra("evidences_has", evidences_has);
        intent.putStringArrayListExtra("evidences_needs", evidences_needs);
        startActivity(intent);
    }

    /**
     * Without a server id (and with a network) the matter itself is edited first; otherwise the
     * person is edited in AddPersonActivity with its data as JSON. Both routes reload the matter
     * on return.
     */
    @Override
    public void OnModifyPersonInfo(View view, RoleInfo roleInfo) {
        isRefresh=true;
        if(forensicId ==0&&NetWorkUtils.isNetworkConnected(this)){
            isRefresh=true;
            Intent intent= new Intent(this,CreateBusinessActivity.class);
            intent.putExtra("modelId",modelId);
            intent.putExtra("createtime",createtime);
            startActivity(intent);
        }else {

            Intent intent = new Intent(this, AddPersonActivity.class);
            intent.putExtra("roleInfo", JSON.toJSONString(roleInfo));
            intent.putExtra("modelId", modelId);
            intent.putExtra("createtime", createtime);
            intent.putExtra("isModify", true);
            startActivity(intent);
        }
    }

    /**
     * Runs on a worker thread: message 0 shows the download spinner, then FileUtil writes downBody
     * under down_pathname and reports through the handler, whose cases 1 and 4 open the file or
     * report that it was not written.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            FileUtil.writeResponseBodyToDisk(ContractApplyActivity.this, downBody, down_pathname,handler);
        }
    };


    //计算文件摘要并请求时间戳
    private void getIkey(File file) {
        // Digests the file with the "SHA1" algorithm argument and stores the digest on
        // evidenceCommonBean, so that bean must exist before this call; the timestamp request then
        // carries the user's DID, loaded from preferences when Contacts has none, and the token
        // from init. The answer comes back in showTimeStamp or showFailure.
        DigestUtil digestUtil = new DigestUtil();
        timedigest = DigestUtil.getFileMD5(file, "SHA1");
        evidenceCommonBean.setTimedigest(timedigest);
        if (Contacts.PersonDID == null) {
            String personDid = (String) SharedPreferencesUtils.getParam(this, "PersonDID", "");
            Contacts.PersonDID = personDid;
        }
        TimestampRequest timestampRequest = new TimestampRequest(Contacts.PersonDID, timedigest, "SHA1");
        timeStampPresenter.getTimeStamp(timestampRequest, token);
    }

    /**
     * Every return clears modifyType to "0", so the identity requirement it signals covers one
     * action only. A face image from request 50 is sent for recognition with the right person.
     * Request 1 resumes the action stored in verificationCode only when the identity screen
     * returns RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferencesUtils.setParam(this, "modifyType", "0");
        if (data != null) {
            // createTime is refreshed for every result that carries data.
            createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
            switch (requestCode) {
                case 50:
                    String facePath = data.getExtras().getString("facePath");
                        Log.d("facepath",String.valueOf(facePath));
                        if(facePath!=null&&!"".equals(facePath)) {
                            MProgressDialog.showProgress(this, "人脸识别中");
                            // "SMRZ" matters check the person in anth_pid; others check the person
                            // whose intention video is pending.
                            if ("SMRZ".equals(appstyle)) {
                                participatorRnaPresenter.participatorRna(RetrofitMutiPartTool.getPart(facePath, "biometricFile"), anth_pid, forensicId);
                            } else {
                                participatorRnaPresenter.participatorRna(RetrofitMutiPartTool.getPart(facePath, "biometricFile"), mRoleInfo.getPersonInfoId(), forensicId);
                            }

                        }
                    break;
            }
        }

        if(requestCode==1&&resultCode==RESULT_CANCELED){
            if(verificationCode==1){
                MProgressDialog.showProgress(this,"请求中");
                decTokenPersenter.requestToken("client_credentials", "YOUR_ENC_CLIENT_ID", SeverConfig.ENC_CLIENTSECRET);
            }else if(verificationCode==2){
                MProgressDialog.showProgress(this,"下载中");
                if(DOWNLOAD_TYPE==0) {
                    downLoadPresenter.businessDownLoad(downLoadId, down_pathname, this);
                }else if(DOWNLOAD_TYPE==1) {
                    participatorDownLoadPresenter.participatorDownLoad(downLoadId, down_pathname, this);
                }
            }else if(verificationCode==3){
                finishMetter();
            }
        }
    }


    /**
     * "SMRZ" matters move to the certification screen and this screen closes. Others get their
     * final state locally: with notarystore_flg "1" status "4", stage "2" and the out-bid button;
     * otherwise status "5", stage "3" with the notary time and type from the response. The order
     * number always comes from the response, and the notaryDtime and orderno columns are written
     * only when both values exist, otherwise only JSON, stage and status.
     */
    @Override
    public void finishMatterSuccess(FinishMatterResponse response) {
        if (response!=null) {
            if("SMRZ".equals(appstyle)){
                Intent intent = new Intent(this, CertifiCationActivity.class);
                intent.putExtra("forensicId", forensicId);
                startActivity(intent);
                finish();
            }else {
                bn_submit.setVisibility(View.GONE);
                String status_temp;
                String stage_temp;
                if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                    status_temp = "4";
                    stage_temp = "2";
                    bn_outbid.setVisibility(View.VISIBLE);
                } else {
                    status_temp="5";
                    stage_temp="3";
                    mattersInfoResponse.setNotary_dtime(response.getNotary_dtime());
                    mattersInfoResponse.setNotary_type(response.getNotary_type());
                }

                mattersInfoResponse.setOrderno(response.getOrderno());
                mattersInfoResponse.setStage(stage_temp);
                mattersInfoResponse.setStatus(status_temp);
                try {
                    if(mattersInfoResponse.getOrderno()!=null&&mattersInfoResponse.getNotary_dtime()!=null) {
                        db.update(CreateMatterDB.class, WhereBuilder
                                        .b("userId", "=", String.valueOf(uid))
                                        .and("createtime", "=", createtime),
                                new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                                new KeyValue("stage", stage_temp),
                                new KeyValue("status", status_temp),
                                new KeyValue("notaryDtime", mattersInfoResponse.getNotary_dtime()),
                                new KeyValue("orderno", mattersInfoResponse.getOrderno()));

                    }else {
                        db.update(CreateMatterDB.class, WhereBuilder
                                .b("userId", "=", String.valueOf(uid))
                                .and("createtime", "=", createtime),
                                new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                                new KeyValue("stage", stage_temp),
                                new KeyValue("status", status_temp));
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                UIUtils.showToast(this, "提交成功");
                presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
                presenter.showStatusBar(status,appstyle);
                presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
                presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
                presenter.refreshPersonListener();
                presenter.refreshEvidenceListener();
            }
            delayDismissProgressDialog();
        }
    }

    @Override
    public void finishMatterFailure(Throwable throwable) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, throwable);
    }

    /**
     * Result codes "2" and "4" count as a pass and continue to the recorder; any other code shows
     * a failure toast. An "SMRZ" matter is finished whatever the result.
     */
    @Override
    public void participatorRnaSuccess(ParticipatorRnaResponse participatorRnaResponse) {
        if (file_biometricFile != null) {
            file_biometricFile.delete();
        }
        delayDismissProgressDialog();
        if ("2".equals(participatorRnaResponse.getRncResultCode())||"4".equals(participatorRnaResponse.getRncResultCode())) {
            if ("SMRZ".equals(appstyle)) {
                finishMetter();
            } else {
                skipMediaRecorderActivity();
            }
        }else {
            if ("SMRZ".equals(appstyle)) {
                finishMetter();
            }
            UIUtils.showToast(this, "人脸验证失败");
        }

    }


    /**
     * As on success, an "SMRZ" matter is still finished after a failed face check request.
     */
    @Override
    public void participatorRnaFailure(Throwable throwable) {

        delayDismissProgressDialog();
        if (file_biometricFile != null) {
            file_biometricFile.delete();
        }
        if ("SMRZ".equals(appstyle)) {
            finishMetter();
        }
        UIUtils.showErrorToast(this, throwable);
    }

    /**
     * Stores the token used by every later timestamp request.
     */
    @Override
    public void getToken(AccessToken accessToken) {
        token = accessToken.getAccess_token();
        Log.i("token", "Token1");
    }

    @Override
    public void getTokenFail(Throwable throwable) {
        //加载失败的处理
        UIUtils.showErrorToast(this, throwable);
    }

    /**
     * Same state change as finishMatterSuccess, except that the order number is not taken from the
     * response, so the full-column update happens only when the matter already had one. A null
     * response returns early.
     */
    @Override
    public void adminFinishMatterSuccess(FinishMatterResponse response) {
        if(response==null) {
            return;
        }else {
            bn_submit.setVisibility(View.GONE);
            String status_temp;
            String stage_temp;
            if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                status_temp = "4";
                stage_temp = "2";
                bn_outbid.setVisibility(View.VISIBLE);
            } else {
                status_temp = "5";
                stage_temp = "3";
                mattersInfoResponse.setNotary_dtime(response.getNotary_dtime());
                mattersInfoResponse.setNotary_type(response.getNotary_type());
            }
            mattersInfoResponse.setStage(stage_temp);
            mattersInfoResponse.setStatus(status_temp);
            try {
                if(mattersInfoResponse.getOrderno()!=null&&mattersInfoResponse.getNotary_dtime()!=null) {
                    db.update(CreateMatterDB.class, WhereBuilder
                                .b("userId", "=", String.valueOf(uid))
                                .and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                        new KeyValue("stage", stage_temp),
                        new KeyValue("status", status_temp),
                        new KeyValue("notaryDtime", mattersInfoResponse.getNotary_dtime()),
                        new KeyValue("orderno", mattersInfoResponse.getOrderno()));

                }else {
                        db.update(CreateMatterDB.class, WhereBuilder
                            .b("userId", "=", String.valueOf(uid))
                            .and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                        new KeyValue("stage", stage_temp),
                        new KeyValue("status", status_temp));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            presenter.showStatusBar(status,appstyle);
            presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
            presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
            presenter.refreshPersonListener();
            presenter.refreshEvidenceListener();
            delayDismissProgressDialog();
            UIUtils.showToast(this, "提交成功");
        }
    }

    @Override
    public void adminFinishMatterFailure(Throwable throwable) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, throwable);
    }


    /**
     * Receives one captured file. A file that fileisDownload rejects only raises a toast. Anything
     * but a photo gets its start time by subtracting the duration from the adjusted current time,
     * so a 30-second recording ending at 10:00:30 starts at 10:00:00; photos get duration "0" and
     * the current time. Online the bean is timestamped through getIkey; offline it gets a digest,
     * an empty timesign and goes straight to presenter.evidenceTimeStemp. A non-numeric duration
     * ends in the NumberFormatException handler with nothing saved.
     */
    @Override
    public void setFilename(String path,  String mtype) {
        try {
            evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
            //使用uuid去掉字符串中的"-"
            e_Type = "1";
            if(FileUtil.fileisDownload(path)){
                filesize = (long) FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_KB);
                evidenceName=mtype;
                // Compares the field mType set in doClick, not the mtype parameter, which only
                // supplies the evidence name.
                if(!"PZ".equals(mType)) {
                    createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation-Long.parseLong(FileUtil.getDuration(path))*1000);
                    duration = FileUtil.getDuration(path);
                    Log.i("time:", "startTime:" + createTime + "时长：" + duration + "finishTime:" + sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation));
                }else {
                    duration="0";
                    createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
                }
                mPath=path;
                evidenceCommonBean=null;
                evidenceCommonBean1=null;
                evidenceCommonBean = presenter.creatEvidenceCommonBean(evidenceCommonBean,createTime, duration, evidencePackageUUID, e_Type, evidenceName, filesize,  mType,  mPath,  evidencePurpose,  evidence_type,  longitude,  latitude, localtionAddress);
                if (NetWorkUtils.isNetworkConnected(this)) {
                    MProgressDialog.showProgress(this, "获取时间戳");
                    getIkey(new File(mPath));
                } else {
                    DigestUtil digestUtil = new DigestUtil();
                    timedigest = DigestUtil.getFileMD5(new File(mPath), "SHA1");
                    evidenceCommonBean.setTimedigest(timedigest);
                    evidenceCommonBean.setTimesign("");
                    presenter.evidenceTimeStemp(getApplicationContext(),evidenceCommonBean, evidenceCommonBean1, mattersInfoResponse, mRoleInfo);
                }
            }else {
                UIUtils.showToast(this, "文件未录制成功");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //视频流获取截图与视频两份证据的公共参数
    @Override
    public void setFilename(String path, String path1, String flag) {
        // Builds two evidences sharing one package id: path is the screenshot, path1 the
        // recording. Both times count back from the recording length, the screenshot at its start
        // and the recording one second later, so duration1 "20" at 12:00:20 gives 12:00:00 and
        // 12:00:01. Online only the screenshot is stamped here and showTimeStamp stamps the
        // recording; offline both get digests and empty timesigns at once.
        try {
            MProgressDialog.showProgress(this, "获取时间戳");
            e_Type = "2";
            duration = "0";
            evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
            //使用uuid去掉字符串中的"-"
            duration1 = FileUtil.getDuration(path1);
            createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation - Long.parseLong(duration1) * 1000);
            createTime1 = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation - Long.parseLong(duration1) * 1000 + 1000);
            Log.i("time:", "startTime:" + createTime + "时长：" + duration + "finishTime:" + sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation));
            Log.i("time:", "startTime1:" + createTime1 + "时长1：" + duration1 + "finishTime:" + sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation));
            filesize = (long) FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_KB);
            filesize1 = (long) FileSizeUtil.getFileOrFilesSize(path1, FileSizeUtil.SIZETYPE_KB);
            // The screenshot name follows flag, which is also the recording's name.
            if (flag.equals("应用取证")) {
                evidenceName = "应用取证截图";
            } else if (flag.equals("监督取证")) {
                evidenceName = "监督取证截图";
            } else {
                evidenceName = "视频截图";
            }

            evidenceName1 = flag;
            // The previous capture type is kept for the recording before mType becomes "SPPZ" for
            // the screenshot.
            mType1 = mType;
            mType = "SPPZ";
            mPath = path;
            mPath1 = path1;
            evidenceCommonBean=null;
            evidenceCommonBean1=null;
            evidenceCommonBean = presenter.creatEvidenceCommonBean(evidenceCommonBean,createTime, duration, evidencePackageUUID, e_Type, evidenceName, filesize,  mType,  mPath,  evidencePurpose,  evidence_type,  longitude,  latitude, localtionAddress);
            evidenceCommonBean1 = presenter.creatEvidenceCommonBean(evidenceCommonBean1,createTime1, duration1, evidencePackageUUID, e_Type, evidenceName1, filesize1,  mType1,  mPath1,  evidencePurpose,  evidence_type,  longitude,  latitude, localtionAddress);
            if (NetWorkUtils.isNetworkConnected(this)) {
                getIkey(new File(mPath));
            } else {
                DigestUtil digestUtil = new DigestUtil();
                timedigest = DigestUtil.getFileMD5(new File(mPath), "SHA1");
                timedigest1 = DigestUtil.getFileMD5(new File(mPath1), "SHA1");
                evidenceCommonBean.setTimesign("");
                evidenceCommonBean1.setTimesign("");
                evidenceCommonBean.setTimedigest(timedigest);
                evidenceCommonBean1.setTimedigest(timedigest1);
                presenter.evidenceTimeStemp(getApplicationContext(),evidenceCommonBean, evidenceCommonBean1, mattersInfoResponse, mRoleInfo);
            }
        } catch (NumberFormatException e) {
            delayDismissProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Non-cancelable prompt for newly stored business evidence. Without a server id, "upload now"
     * opens CreateBusinessActivity instead. Otherwise up_status is set before uploading: a status
     * "2" matter whose counts match keeps "2"; else the evidence name is added to evidences_has
     * when missing and isFinish picks "2" or "1". "Later" only closes the dialog.
     */
    private void evidenceUpLoadShow(final MattersEvidence mattersEvidence) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否立即上传证据!");
        builder.setTitle("证据上传");
        builder.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Log.d("time", "1");
                if (mattersInfoResponse.getId() == 0) {
                    isRefresh=true;
                    Intent intent = new Intent(ContractApplyActivity.this, CreateBusinessActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                } else {

                    if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                        up_status = "2";
                    } else {
                        boolean isExist = false;
                        for (int i = 0; i < evidences_has.size(); i++) {
                            if (evidences_has.get(i).equals(mattersEvidence.getEvname())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            evidences_has.add(mattersEvidence.getEvname());
                        } else {
                            up_status = status;
                        }
                        if (isFinish(evidences_needs, evidences_has)) {
                            up_status = "2";
                        } else {
                            up_status = "1";
                        }

                    }
                    UpLoadType = "1";
                    upLoading=1;
                    mMattersEvidence = mattersEvidence;
                        if(mProgressBarDialog==null){
                            configProgressbarCircleDialog();
                        }
                        if(!mProgressBarDialog.isShowing()){
                            mProgressBarDialog.showProgress(0, "当前进度为：" + 0 + "%", animal);
                        }
                        // The encrypted copy, when present, is uploaded in place of the plain
                        // file, together with its stored server path, starting at chunk 1.
                        if(mattersEvidence.getLocalEfFile()!=null) {
                            UpLoadUtils.upLoadFile(uploadManager, "up", mattersEvidence.getLocalEfFile(), mattersEvidence.getEfFilepath(), SeverConfig.APP_HOST, 1,ContractApplyActivity.this);
                        }else {
                            UpLoadUtils.upLoadFile(uploadManager, "up", mattersEvidence.getLocalFile(), mattersEvidence.getFilepath(), SeverConfig.APP_HOST, 1,ContractApplyActivity.this);
                        }

                }
            }
        });
        builder.setNegativeButton("稍后上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Same as evidenceUpLoadShow for person evidence, using the person keys in evidences_has; a
     * person without a server id is opened for editing instead of uploading.
     */
    private void personEvidenceUploadShow(final RoleEvidence roleEvidence) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否立即上传证据!");
        builder.setTitle("证据上传");
        builder.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mattersInfoResponse.getId() == 0) {
                    isRefresh=true;
                    Intent intent = new Intent(ContractApplyActivity.this, CreateBusinessActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                } else {
                    if (mRoleInfo.getPersonInfoId() != 0) {
                        if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                            up_status = "2";
                        } else {
                            boolean isExist = false;
                            for (int i = 0; i < evidences_has.size(); i++) {
                                if ("ZGYY".equals(roleEvidence.getPartorType())) {
                                    if(evidences_has.get(i).equals("p_zgyy"+mRoleInfo.getPersonInfoId())){
                                        isExist=true;
                                    }
                                }else{
                                    if(evidences_has.get(i).equals(mRoleInfo.getPersonInfoId()+roleEvidence.getEvname())){
                                        isExist=true;
                                    }
                                }

                            }
                            if (!isExist) {
                                if ("ZGYY".equals(roleEvidence.getPartorType())) {
                                    evidences_has.add("p_zgyy"+mRoleInfo.getPersonInfoId());
                                }else {
                                    evidences_has.add(mRoleInfo.getPersonInfoId()+roleEvidence.getEvname());
                                }

                            } else {
                                up_status = status;
                            }

                            if (isFinish(evidences_needs, evidences_has)) {
                                up_status = "2";
                            } else {
                                up_status = "1";
                            }
                        }
                        UpLoadType = "2";
                        upLoading=1;
                        mRoleEvidence = roleEvidence;

                        if(mProgressBarDialog==null){
                            configProgressbarCircleDialog();
                        }

                        mProgressBarDialog.showProgress(0, "当前进度为：" + 0 + "%", animal);
                        if(roleEvidence.getLocalEfFile()!=null) {
                            UpLoadUtils.upLoadFile(uploadManager, "up", roleEvidence.getLocalEfFile(), roleEvidence.getEfFilepath(), SeverConfig.APP_HOST, 1,ContractApplyActivity.this);
                        }else {
                            UpLoadUtils.upLoadFile(uploadManager, "up", roleEvidence.getLocalFile(), roleEvidence.getFilepath(), SeverConfig.APP_HOST, 1,ContractApplyActivity.this);
                        }
                    } else {
                        Intent intent = new Intent(ContractApplyActivity.this, AddPersonActivity.class);
                        intent.putExtra("roleInfo", JSON.toJSONString(mRoleInfo));
                        intent.putExtra("modelId", modelId);
                        intent.putExtra("createtime", createtime);
                        intent.putExtra("appstyle", appstyle);
                        intent.putExtra("isModify", true);
                        startActivity(intent);
                    }
                }
            }
        });
        builder.setNegativeButton("稍后上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * A failed timestamp request offers a retry through showblock.
     */
    @Override
    public void showFailure(Throwable throwable) {
        delayDismissProgressDialog();
        showblock();
        UIUtils.showErrorToast(this, throwable);
    }

    /***
     * 获取时间戳成功后操作
     */
    @Override
    public void showTimeStamp(TimeStampData timeStampData) {
        // For a pair, the first answer stamps the screenshot, digests the recording and requests a
        // second stamp with actionSecond set; the second answer stamps the recording, clears
        // actionSecond and hands both beans to the presenter. A single capture is stamped and
        // handed over at once. A retCode other than "0" offers a retry.
        if (timeStampData.getRetCode().equals("0")) {
            if(e_Type.equals("2")) {
                if (!actionSecond) {
                    timeStamp = timeStampData.getStampedData();
                    DigestUtil digestUtil = new DigestUtil();
                    timedigest1 = DigestUtil.getFileMD5(new File(mPath1), "SHA1");
                    evidenceCommonBean.setTimesign(timeStamp);
                    evidenceCommonBean1.setTimedigest(timedigest1);
                    Log.d("strdata", "strdata:" + timedigest1 + "Personid" + Contacts.PersonDID);
                    if (Contacts.PersonDID == null) {
                        String personDid = (String) SharedPreferencesUtils.getParam(this, "PersonDID", "");
                        Contacts.PersonDID = personDid;
                        Log.d("persondid", personDid);
                    }
                    actionSecond = true;
                    TimestampRequest timestampRequest = new TimestampRequest(Contacts.PersonDID, timedigest1, "SHA1");
                    timeStampPresenter.getTimeStamp(timestampRequest, token);
                } else {
                    actionSecond = false;
                    timeStamp1 = timeStampData.getStampedData();
                    evidenceCommonBean1.setTimesign(timeStamp1);
                    presenter.evidenceTimeStemp(getApplicationContext(),evidenceCommonBean,evidenceCommonBean1,mattersInfoResponse, mRoleInfo);
                }
            }else {
                timeStamp = timeStampData.getStampedData();
                evidenceCommonBean.setTimesign(timeStamp);
                evidenceCommonBean.setTimedigest(timedigest);
                presenter.evidenceTimeStemp(getApplicationContext(),evidenceCommonBean,evidenceCommonBean1,mattersInfoResponse, mRoleInfo);
            }
        } else {
            showblock();
        }
    }

    /**
     * Asks the presenter for the location first (it arrives in showLocaltion), then opens the
     * capture screen for the evidence type and registers this activity as its listener so the file
     * returns through setFilename. Screen recording ("YYQZ") goes through DevicePermission;
     * supervised video ("SPJDQZ") opens the asker list with the evidence's tool config or all
     * three switches "on", and coagent "COMPANY" unless the evidence names one. Other types start
     * nothing.
     */
    private void doClick(Evidence evidence){
        presenter.getLocaltion();
        if ("PZ".equals(evidence.getType())) {
            if(isAdmin){

            }else {
                mType = "PZ";
                CameraActivity.setBRInteractionListener(this);
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("eType", evidence.getName());
                startActivity(intent);
            }
        }else if ("LY".equals(evidence.getType())) {
            if(isAdmin){

            }else {
                mType = "LY";
                LiveingRecording.setBRInteractionListener(this);
                Intent intent = new Intent(this, LiveingRecording.class);
                intent.putExtra("eType", evidence.getName());
                startActivity(intent);
            }
        }else if ("LX".equals(evidence.getType())) {
            if(isAdmin){

            }else {
                mType = "LX";
                CamearVideoActivity.setBRInteractionListener(this);
                Intent intent = new Intent(this, CamearVideoActivity.class);
                intent.putExtra("eType", evidence.getName());
                startActivity(intent);
            }
        }else if ("YYQZ".equals(evidence.getType())) {
            if(isAdmin){

            }else {
                mType = "YYQZ";
                DevicePermission(evidence.getName());
            }
        }else if("SPJDQZ".equals(evidence.getType())){
            if(isAdmin){

            }else {
                mType = "SPJDQZ";
                String toolConfig1;
                if (evidence.getToolConfig() != null) {
                    toolConfig1 = JSON.toJSONString(evidence.getToolConfig());
                } else {
                    ToolConfig toolConfig = new ToolConfig("on", "on", "on");
                    toolConfig1 = JSON.toJSONString(toolConfig);
                }
                String coagent = "COMPANY";
                if (evidence.getCoagent() != null && !"".equals(evidence.getCoagent())) {
                    coagent = evidence.getCoagent();
                }
                goToAskerList(toolConfig1,coagent,evidence.getName());
            }
        }
    }

    /**
     * Same as a popup pick but for a person: mRoleInfo is kept and evidence_type "1" marks person
     * evidence.
     */
    @Override
    public void OnDoPersonClick(RoleInfo roleInfo, Evidence evidence) {

        isRefresh = false;
        mRoleInfo = roleInfo;
        mEvidence = evidence;
        evidence_type="1";
        evidenceName = evidence.getName();
        evidencePurpose=evidence.getPurpose();
        doClick(evidence);
    }

    /**
     * A string of "1" uploads the evidence; any other value reruns voice recognition for evidence
     * already on the server. Uploading needs a network and a server id for both the matter and the
     * person; up_status follows the same rules as the prompts. When the evidence already has a
     * server path, the server's size is queried first so getFileSizeResult can resume; otherwise
     * the upload starts at chunk 1.
     */
    @Override
    public void OnUpPersonEvidenceClick(RoleInfo roleInfo, RoleEvidence roleEvidence, String string) {
        if ("1".equals(string)) {
            mRoleInfo = roleInfo;
            mRoleEvidence = roleEvidence;
            if (mattersInfoResponse.getId() == 0) {
                if(NetWorkUtils.isNetworkConnected(this)) {
                    isRefresh = true;
                    Intent intent = new Intent(this, CreateBusinessActivity.class);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                }else {
                    UIUtils.showToast(this, "没有网络,暂不能上传!");
                }
            } else {
                if (mRoleInfo.getPersonInfoId() != 0) {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                    if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                        up_status = "2";
                    } else {
                        boolean isExist = false;
                        for (int i = 0; i < evidences_has.size(); i++) {
                            if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
                                if(evidences_has.get(i).equals("p_zgyy"+mRoleInfo.getPersonInfoId())){
                                    isExist=true;
                                }
                            }else{
                                if(evidences_has.get(i).equals(mRoleInfo.getPersonInfoId()+mRoleEvidence.getEvname())){
                                    isExist=true;
                                }
                            }

                        }
                        if (!isExist) {
                            if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
                                evidences_has.add("p_zgyy"+mRoleInfo.getPersonInfoId());
                            }else {
                                evidences_has.add(mRoleInfo.getPersonInfoId()+mRoleEvidence.getEvname());
                            }

                        } else {
                            up_status = status;
                        }
                        if (isFinish(evidences_needs, evidences_has)) {
                            up_status = "2";
                        } else {
                            up_status = "1";
                        }
                    }
                    UpLoadType = "2";
                    if(mProgressBarDialog==null){
                        configProgressbarCircleDialog();
                    }
                    mProgressBarDialog.showProgress(0, "当前进度为：" + 0 + "%", animal);
                    if(mRoleEvidence.getLocalEfFile()!=null) {
                        if (mRoleEvidence.getEfFilepath() != null) {
                            fileSizePresenter.getFileSize(mRoleEvidence.getEfFilepath());
                        } else {
                            upLoading=1;
                            UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalEfFile(), mRoleEvidence.getEfFilepath(), SeverConfig.APP_HOST, 1,this);
                        }
                    }else {
                        if (mRoleEvidence.getFilepath() != null) {
                            fileSizePresenter.getFileSize(mRoleEvidence.getFilepath());
                        } else {
                            upLoading=1;
                            UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalFile(), mRoleEvidence.getFilepath(), SeverConfig.APP_HOST, 1,this);
                        }
                    }
                    }else {
                        UIUtils.showToast(this, "没有网络,暂不能上传!");
                    }
                } else {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                    Intent intent = new Intent(this, AddPersonActivity.class);
                    intent.putExtra("roleInfo", JSON.toJSONString(mRoleInfo));
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("isModify", true);
                    startActivity(intent);
                    }else {
                        UIUtils.showToast(this, "没有网络,暂不能上传!");
                    }
                }
            }

        } else {
            mRoleInfo = roleInfo;
            mRoleEvidence = roleEvidence;
            MProgressDialog.showProgress(this, "语音识别");
            if (roleEvidence.getId() != 0) {
                String read_content = Contacts.roles_unbind.get(0).getIntentionText();
                if (!"".equals(read_content)) {
                    read_content = read_content.replace("%P", mRoleInfo.getName());
                    if (read_content.contains("%E")) {
                        read_content = read_content.replace("%E", SharedPreferencesUtils.getParam(this, "customerName", "").toString());
                    } else if (read_content.contains("%B")) {
                        read_content = read_content.replace("%B", lender);
                    }else if (read_content.contains("%T")) {
                        read_content = read_content.replace("%T", trustee);
                    }
                }
                VoiceRecognizeRequest recognizeRequest = new VoiceRecognizeRequest(mRoleEvidence.getId(), mRoleInfo.getPersonInfoId(), read_content);
                voiceRecognizePresenter.voiceRecognize(recognizeRequest);
            }

        }
    }

    //公共证据上传点击处理方式
    @Override
    public void UpLoadClick(MattersEvidence mattersEvidence) {
        mMattersEvidence=mattersEvidence;
        UpLoadType = "1";
        if (mattersInfoResponse.getId() == 0) {
            if(NetWorkUtils.isNetworkConnected(this)) {
                isRefresh=true;
                Intent intent = new Intent(this, CreateBusinessActivity.class);
                intent.putExtra("modelId", modelId);
                intent.putExtra("createtime", createtime);
                intent.putExtra("appstyle", appstyle);
                startActivity(intent);
            }else {
                UIUtils.showToast(this, "没有网络,暂不能上传!");
            }
        } else {
            if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                up_status = "2";
            } else {
                boolean isExist = false;
                for (int i = 0; i < evidences_has.size(); i++) {
                    if (evidences_has.get(i).equals(mMattersEvidence.getEvname())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    evidences_has.add(mMattersEvidence.getEvname());
                } else {
                    up_status = status;
                }
                if (isFinish(evidences_needs, evidences_has)) {
                    up_status = "2";
                } else {
                    up_status = "1";
                }
            }
            if(mProgressBarDialog==null){
                configProgressbarCircleDialog();
            }
           mProgressBarDialog.showProgress(0, "当前进度为：" + 0 + "%", animal);
            if(mMattersEvidence.getLocalEfFile()!=null) {
                if (mMattersEvidence.getEfFilepath() != null) {
                    fileSizePresenter.getFileSize(mMattersEvidence.getEfFilepath());
                } else {
                    upLoading=1;
                    UpLoadUtils.upLoadFile(uploadManager, "up", mMattersEvidence.getLocalEfFile(), null, SeverConfig.APP_HOST, 1,this);
                }
            }else {
                if (mMattersEvidence.getFilepath() != null) {
                    Log.d("file::",mMattersEvidence.getFilepath());
                    fileSizePresenter.getFileSize(mMattersEvidence.getFilepath());
                } else {
                    upLoading=1;
                    UpLoadUtils.upLoadFile(uploadManager, "up", mMattersEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1,this);
                }
            }
        }
    }

    /**
     * Counts, for each needed key, the equal entries in has, and reports completion when the count
     * equals the number of needs; no needs means complete. Needs [A, B] with has [B, C, A] give a
     * count of 2, so true.
     */
    private boolean isFinish(ArrayList<String> evidences_needs,
                             ArrayList<String> evidences_has) {
        int count = 0;
        for (int i = 0; i < evidences_needs.size(); i++) {
            for (int j = 0; j < evidences_has.size(); j++) {
                if (evidences_needs.get(i).equals(evidences_has.get(j))) {
                    count++;
                }
            }
        }
        if (count == evidences_needs.size()) {
            return true;
        }

        return false;
    }

    /**
     * Built lazily in style 1 before the first progress is drawn.
     */
    private void configProgressbarCircleDialog() {
        mProgressBarDialog = new MProgressBarDialog.Builder(this)
                .setStyle(1)
                .build();

    }

    /**
     * The body is written on a new thread so disk writing does not block the main thread;
     * networkTask reads it from downBody.
     */
    @Override
    public void downLoadSuccess(ResponseBody body) {

        downBody = body;
        new Thread(networkTask).start();

    }

    /**
     * Records the server path of the uploading file in mattersInfoResponse and the local row. With
     * isFinish false it writes only when the evidence has no server path yet, so the first
     * progress report stores the path for a later resume and later reports write nothing; with
     * true it always writes. The evidence is found by createTime, and the encrypted path field is
     * used when an encrypted local file exists.
     */
    private void saveUpLoadFilePath(String path, boolean isFinish) {
        boolean isset =false;

        if("1".equals(UpLoadType)){
            if (mMattersEvidence.getEfFilepath()!=null||mMattersEvidence.getFilepath()!=null) {
                isset =true;
            }
        }else {
            if (mRoleEvidence.getEfFilepath()!=null||mRoleEvidence.getFilepath()!=null) {
                isset =true;
            }
        }

        if(isset&&!isFinish){

        }else {
            if("1".equals(UpLoadType)){
                if(mattersInfoResponse.getMattersEvidence()!=null&&mattersInfoResponse.getMattersEvidence().size()>0){
                    for(int i=0;i<mattersInfoResponse.getMattersEvidence().size();i++){
                        if(mMattersEvidence.getCreateTime().equals(mattersInfoResponse.getMattersEvidence().get(i).getCreateTime())) {
                            if(mattersInfoResponse.getMattersEvidence().get(i).getLocalEfFile()!=null){
                                mattersInfoResponse.getMattersEvidence().get(i).setEfFilepath(path);
                            }else {
                                mattersInfoResponse.getMattersEvidence().get(i).setFilepath(path);
                            }

                        }
                    }
                }
            }else {
                for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                    if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                        for(int j=0;j<mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size();j++) {
                            if(mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime().equals(mRoleEvidence.getCreateTime())) {
                                if(mRoleEvidence.getLocalEfFile()!=null) {
                                    mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setEfFilepath(path);
                                }else {
                                    mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setFilepath(path);
                                }
                            }
                        }
                    }
                }
            }

            try {
               db.update(CreateMatterDB.class, WhereBuilder
                                .b("userId", "=", String.valueOf(uid))
                                .and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)));
            } catch (DbException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void downLoadFailure(Throwable throwable) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, throwable);
    }

    /**
     * Keeps the download details for the handler, then downloads at once when modifyType is "0" or
     * "3"; otherwise the identity screen runs first and onActivityResult resumes with
     * verificationCode 2 and DOWNLOAD_TYPE 0.
     */
    @Override
    public void DownLoadClick(Long evidenceId, String path, String type,boolean isEnc,String skey) {
        mIsEnc=isEnc;
        play_type=type;
        mSskey=skey;
        down_pathname=path;
        downLoadId=evidenceId;
        String modify_type = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
        if("0".equals(modify_type)||"3".equals(modify_type)) {
            MProgressDialog.showProgress(this, "下载中");
            downLoadPresenter.businessDownLoad(evidenceId, path, this);
        }else {
            isRefresh=false;
            verificationCode=2;
            DOWNLOAD_TYPE=0;
            startActivityForResult(new Intent(this, IdentityActivity.class), 1);
        }
    }

    @Override
    public void OnPersonDownLoadClick(Long evidenceId, String path, String type,boolean isEnc,String skey) {
        mIsEnc=isEnc;
        play_type=type;
        mSskey=skey;
        down_pathname=path;
        downLoadId=evidenceId;
        String modify_type = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
        if("0".equals(modify_type)||"3".equals(modify_type)) {
            MProgressDialog.showProgress(this, "下载中");
            participatorDownLoadPresenter.participatorDownLoad(evidenceId, path, this);
        }else {
            isRefresh=false;
            verificationCode=2;
            DOWNLOAD_TYPE=1;
            startActivityForResult(new Intent(this, IdentityActivity.class), 1);
        }
    }

    /**
     * Decrypts a file already on the device: a decryption token is requested and getDecToken
     * continues; the identity rule is the same as for downloads, resumed with verificationCode 1.
     */
    @Override
    public void DecEvidenceClick(String skey, String efpaths,String type) {


        mSskey=skey;
        mEfpath=efpaths;
        play_type=type;
        String modify_type = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
        if("0".equals(modify_type) ||"3".equals(modify_type)) {
            MProgressDialog.showProgress(this, "请求中");
            decTokenPersenter.requestToken("client_credentials", "YOUR_ENC_CLIENT_ID", SeverConfig.ENC_CLIENTSECRET);
        }else {
            isRefresh=false;
            verificationCode=1;
            startActivityForResult(new Intent(this, IdentityActivity.class), 1);
        }
    }

    @Override
    public void OnDecPersonEvidenClick(String skey,String effilepath,String type) {


        mSskey=skey;
        mEfpath=effilepath;
        play_type=type;
        String modify_type = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
        if("0".equals(modify_type)||"3".equals(modify_type)) {
            MProgressDialog.showProgress(this, "请求中");
            decTokenPersenter.requestToken("client_credentials", "YOUR_ENC_CLIENT_ID", SeverConfig.ENC_CLIENTSECRET);
        }else {
            isRefresh=false;
            verificationCode=1;
            startActivityForResult(new Intent(this, IdentityActivity.class), 1);
        }
    }

    //获取解密所需的token，用于后续对证据文件解密
    private DecTokenPersenter decTokenPersenter;
    /**
     * Sends the encrypted key for decryption; the answer comes back in showSM4Stamp or
     * showDecryFailure.
     */
    private DecrytpPresenter decrytpPresenter;

    /**
     * Builds the decryption request from the certificate alias stored as "certAlias", the
     * algorithm label "SM2" and the URL-encoded encrypted key, and sends it with the token just
     * received.
     */
    @Override
    public void getDecToken(AccessToken accessToken) {
        String urlEncoder= FileUtil.DecURLencoder(mSskey);
        String alias= SharedPreferencesUtils.getParam(this,"certAlias", "").toString();
        Map<String, String> HashMaps = new HashMap<>();
        HashMaps.put("alias",alias);
        HashMaps.put("encAlg","SM2");
        HashMaps.put("encrypted",urlEncoder);
        MProgressDialog.showProgress(this,"解密中...");
        decrytpPresenter.getDecryptSM4(HashMaps,accessToken.getAccess_token());
    }

    //用解密得到的密钥解密证据文件
    @Override
    public void showSM4Stamp(DecryptMessageResponse decryptMessageResponse) {
        // Code "0" means the key was decrypted: it decrypts mEfpath into SeverConfig.Dec_FILE
        // under the file's last path segment, so ".../files/ev1.mp4" becomes "ev1.mp4", and
        // handler case 3 opens it. Any other code shows the server message.
        if("0".equals(decryptMessageResponse.getCode())){
            int index=mEfpath.lastIndexOf("/");
            DecFileName=mEfpath.substring(index+1);
            FileUtil.DecryptionFile(decryptMessageResponse.getDecrypted(),mEfpath,SeverConfig.Dec_FILE+DecFileName, handler);
        }else {
            delayDismissProgressDialog();
            UIUtils.showToast(this,decryptMessageResponse.getMessage());
        }
    }

    @Override
    public void showDecryFailure(Throwable throwable) {
        UIUtils.showErrorToast(this,throwable);
        delayDismissProgressDialog();
    }

    @Override
    public void getDecTokenFail(Throwable throwable) {
        //加载失败的处理
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, throwable);
    }

    /**
     * Opens the decrypted file by play_type when decryption succeeded; a failure only closes the
     * spinner.
     */
    @Override
    public void DecryFile(boolean decrypted) {
        delayDismissProgressDialog();
        if (decrypted) {
            if("0".equals(play_type)) {
                FileUtil.playVideo(this, SeverConfig.Dec_FILE + DecFileName);
            } else if("1".equals(play_type)){
                FileUtil.checkPhoto(this, SeverConfig.Dec_FILE + DecFileName);
            }else{
                FileUtil.playMusic(SeverConfig.Dec_FILE + DecFileName, this);
            }
        }
    }

    /**
     * Keeps the evidence for the deletion dialog, which reads it when confirmed.
     */
    @Override
    public void OnLongEvidenceClick(MattersEvidence mattersEvidence) {
        mMattersEvidence = mattersEvidence;
        showDelectDialog();
    }

    @Override
    public void OnLongPersonClick(RoleInfo roleInfo, RoleEvidence roleEvidence) {

        mRoleInfo  = roleInfo;
        mRoleEvidence  = roleEvidence;
        showDelectPersonDialog();
    }

    private void showDelectDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要删除证据");
        builder.setTitle("删除证据");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The person arguments are null, so the presenter receives only the business
                // evidence.
                presenter.delEvidence(ContractApplyActivity.this,mattersInfoResponse,null,mMattersEvidence,null);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void showDelectPersonDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要删除证据");
        builder.setTitle("删除证据");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The business evidence argument is null, so the presenter receives only the
                // person evidence.
                presenter.delEvidence(ContractApplyActivity.this,mattersInfoResponse,mRoleInfo,null,mRoleEvidence);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse deleteEvidenceResponse) {
        delayDismissProgressDialog();
        if (deleteEvidenceResponse.getRetCode().equals("0")) {
            try {
                db.delete(createMatterDB);
            } catch (DbException e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void deleteFileFailure(Throwable throwable) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, throwable);
    }

    @Override
    public void OnVedioAskClick(View view, RoleInfo roleInfo) {
        ToolConfig toolConfig = new ToolConfig("off", "off", "off");
        String toolConfig1 = JSON.toJSONString(toolConfig);
        goToAskerDetial(roleInfo,toolConfig1);
    }

    /**
     * Packs the matter's id, number, amount and address with the signed-in user's data from
     * Contacts into JSON for the asker list, which reports back to this activity as its listener;
     * modelId is sent as a long.
     */
    private void goToAskerList( String toolConfig,String coagent,String evidenceName){
        VedioAskListActivity.setBRInteractionListener(this);
        AskVedioTransfer askVedioTransfer=new AskVedioTransfer();
        askVedioTransfer.setForensicId(mattersInfoResponse.getId());
        askVedioTransfer.setNo(mattersInfoResponse.getNo());
        askVedioTransfer.setAmount(mattersInfoResponse.getAmount());
        askVedioTransfer.setUserName(Contacts.userName);
        askVedioTransfer.setUid(uid);
        askVedioTransfer.setAddress(mattersInfoResponse.getAddress());
        askVedioTransfer.setCertNo(Contacts.CertNo);
        askVedioTransfer.setPersionDID(Contacts.PersonDID);
        askVedioTransfer.setCompanyName(Contacts.companyName);
        askVedioTransfer.setMobile(Contacts.Mobile);
        Intent intent = new Intent(this, VedioAskListActivity.class);
        intent.putExtra("askerJson", JSON.toJSONString(askVedioTransfer));
        intent.putExtra("modelId",Long.parseLong(String.valueOf(modelId)) );
        intent.putExtra("sponsor",coagent);
        intent.putExtra("toolConfig",toolConfig );
        intent.putExtra("close", true);
        intent.putExtra("type",evidenceName);
        startActivity(intent);
    }

    private void goToAskerDetial(RoleInfo roleInfo,String toolConfig){
        // Sends the full matter and the chosen role as JSON together with the role's id number and
        // name.
        Intent intent = new Intent(this, VedioAskActivity.class);
        String json = JSON.toJSONString(mattersInfoResponse);
        intent.putExtra("idno", roleInfo.getCertNo());
        intent.putExtra("name", roleInfo.getName());
        intent.putExtra("no", mattersInfoResponse.getNo());
        intent.putExtra("amount", mattersInfoResponse.getAmount());
        intent.putExtra("json", json);
        intent.putExtra("rolejson", JSON.toJSONString(roleInfo));
        intent.putExtra("toolConfig",toolConfig);
        intent.putExtra("modelId",modelId);
        startActivity(intent);
    }

    @Override
    public void showCheckResult(SubmitCheckRespose submitCheckRespose) {
        mattersInfoResponse.setCheckStatus(submitCheckRespose.getData().getCheckStatus());
        try {
            db.update(CreateMatterDB.class, WhereBuilder
                            .b("userId", "=", String.valueOf(uid))
                            .and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                    new KeyValue("checkStatus", submitCheckRespose.getData().getCheckStatus()));

        } catch (DbException e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_auditResult.setVisibility(View.VISIBLE);
                tv_audit_business_result.setText("业务审核中");
                presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
                presenter.showStatusBar(status,appstyle);
                presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
                presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
                presenter.refreshPersonListener();
                presenter.refreshEvidenceListener();
            }
        });

        delayDismissProgressDialog();
    }

    @Override
    public void showCheckFailure(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
        delayDismissProgressDialog();
    }

    /**
     * A matter with a server id is deleted on the server, and the local row only once
     * deleteFilefSuccess confirms; a device-only matter is removed from the database right away
     * and the screen closes.
     */
    private void deleteBusiness(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请确认是否要删除整条业务!");
        builder.setTitle("业务删除");
        builder.setPositiveButton("删除业务", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(forensicId !=0) {
                    MProgressDialog.showProgress(ContractApplyActivity.this, "删除业务");
                    DeleteEvidenceRequest deleteEvidenceRequest = new DeleteEvidenceRequest(forensicId);
                    deleteEvidenceFilePresenter.deleteFile(deleteEvidenceRequest);
                }else {
                    try {
                        db.delete(createMatterDB);
                        finish();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void getFileSizeResult(FileResult result) {
        upLoading=1;
        if(result.getFileSize() ==-1) {
            if ("1".equals(UpLoadType)) {
                if(mMattersEvidence.getLocalEfFile()!=null) {
                    UpLoadUtils.upLoadFile(uploadManager, "up", mMattersEvidence.getLocalEfFile(), null, SeverConfig.APP_HOST, 1, this);
                }else {
                    UpLoadUtils.upLoadFile(uploadManager, "up", mMattersEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1, this);
                }
            } else {
                if(mRoleEvidence.getLocalEfFile()!=null) {
                    UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalEfFile(), null, SeverConfig.APP_HOST, 1,this);
                }else {
                    UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1,this);
                }
            }
        }else {
            int chunck = UpLoadUtils.getChunck(result.getFileSize());
            String localFile;
            String filePath;
            if ("1".equals(UpLoadType)) {
                if(mMattersEvidence.getLocalEfFile()!=null) {
                    localFile=mMattersEvidence.getLocalEfFile();
                    filePath=mMattersEvidence.getEfFilepath();
                }else {
                    localFile=mMattersEvidence.getLocalFile();
                    filePath=mMattersEvidence.getFilepath();
                }
                if (!UpLoadUtils.compareSize(result.getFileSize(), localFile)) {
                    UpLoadUtils.upLoadFile(uploadManager, "up", localFile, filePath, SeverConfig.APP_HOST,chunck + 1,this);
                } else {
                    onUploadSuccess(null, filePath);
                }
            } else {
                if(mRoleEvidence.getLocalEfFile()!=null) {
                    localFile=mRoleEvidence.getLocalEfFile();
                    filePath=mRoleEvidence.getEfFilepath();
                }else {
                    localFile=mRoleEvidence.getLocalFile();
                    filePath=mRoleEvidence.getFilepath();
                }
                if (!UpLoadUtils.compareSize(result.getFileSize(), localFile)) {
                    UpLoadUtils.upLoadFile(uploadManager, "up", localFile, filePath, SeverConfig.APP_HOST,chunck + 1,this);
                } else {
                    onUploadSuccess(null, filePath);
                }
            }
        }
    }

    @Override
    public void getFileSizeFail(Throwable throwable) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, throwable);
    }

    @Override
    public void onUploading(UploadTask task, String percent, String path) {
        mPercent=percent;
        Message message = new Message();
        message.what = 10;
        Bundle bundle = new Bundle();
        bundle.putString("percent", percent);
        bundle.putString("filePath",path);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void onUploadSuccess(UploadTask task, final String path) {
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
        upLoading=0;
        MProgressDialog.showProgress(this, "上传证据信息...");
        Log.d("finishpath:0", path);
        saveUpLoadFilePath(path,true);

        if ("1".equals(UpLoadType)) {
            if (mMattersEvidence.getLocalEfFile()!=null) {
                String fileName = mMattersEvidence.getLocalEfFile().substring(mMattersEvidence.getLocalEfFile().lastIndexOf("/") + 1);
                uploadMattersEvidenceNoFilePresenter.uploadMattersEvidence(path, mMattersEvidence.getDigest(),
                        mMattersEvidence.getFilesize(), mMattersEvidence.getDuration(), mMattersEvidence.getCreateTime(),
                        mattersInfoResponse.getId(),mMattersEvidence.getMattersType(), uid, mMattersEvidence.getUsersign(),
                        mMattersEvidence.getTimesign(), mMattersEvidence.getTimedigest(), up_status, mMattersEvidence.getFixtime(),
                        mMattersEvidence.getEvname(),mMattersEvidence.getPurpose(), mMattersEvidence.getEfEncCertSN(), mMattersEvidence.getEfSymmetricKey(),
                        mMattersEvidence.getEfKeyEnc(), "2", mMattersEvidence.getEfdigest(),mMattersEvidence.getEfusersign(),fileName,mMattersEvidence.getEvidencePackageUUID()
                , mMattersEvidence.getObtainWay(), mMattersEvidence.getLongitude(), mMattersEvidence.getLatitude(), mMattersEvidence.getDetailAddress());
            } else {
                String fileName = mMattersEvidence.getLocalFile().substring(mMattersEvidence.getLocalFile().lastIndexOf("/") + 1);
                uploadMattersEvidenceNoFilePresenter.uploadMattersEvidence(path, mMattersEvidence.getDigest(),
                        mMattersEvidence.getFilesize(), mMattersEvidence.getDuration(), mMattersEvidence.getCreateTime(),
                        mattersInfoResponse.getId(),mMattersEvidence.getMattersType(), uid, mMattersEvidence.getUsersign(),
                        mMattersEvidence.getTimesign(), mMattersEvidence.getTimedigest(), up_status, mMattersEvidence.getFixtime(),
                        mMattersEvidence.getEvname(), mMattersEvidence.getPurpose(),"", "",
                        "","1", "", "",fileName,mMattersEvidence.getEvidencePackageUUID(),
                        mMattersEvidence.getObtainWay(), mMattersEvidence.getLongitude(), mMattersEvidence.getLatitude(), mMattersEvidence.getDetailAddress());
            }
        } else {
            if(mRoleEvidence.getLocalEfFile()!=null) {
                String fileName = mRoleEvidence.getLocalEfFile().substring(mRoleEvidence.getLocalEfFile().lastIndexOf("/") + 1);
                uploadParticipatorEvidenceNoFilePresenter.uploadParticipatorEvidence(path, mRoleEvidence.getDigest(),
                        mRoleEvidence.getFilesize(), mRoleEvidence.getDuration(), mRoleEvidence.getCreateTime(),
                        mattersInfoResponse.getId(), mRoleInfo.getPersonInfoId(), mRoleEvidence.getPartorType(), uid, mRoleEvidence.getUsersign(),
                        mRoleEvidence.getTimesign(), mRoleEvidence.getTimedigest(), up_status, mRoleEvidence.getFixtime(),
                        mRoleEvidence.getEvname(),mRoleEvidence.getPurpose(), mRoleEvidence.getEfEncCertSN(), mRoleEvidence.getEfSymmetricKey(),
                        mRoleEvidence.getEfKeyEnc(),"2", mRoleEvidence.getEfdigest(),mRoleEvidence.getEfusersign(),fileName,mRoleEvidence.getEvidencePackageUUID()
                ,mRoleEvidence.getObtainWay());
            }else {
                String fileName = mRoleEvidence.getLocalFile().substring(mRoleEvidence.getLocalFile().lastIndexOf("/") + 1);
                uploadParticipatorEvidenceNoFilePresenter.uploadParticipatorEvidence(path, mRoleEvidence.getDigest(),
                        mRoleEvidence.getFilesize(), mRoleEvidence.getDuration(), mRoleEvidence.getCreateTime(),
                        mattersInfoResponse.getId(), mRoleInfo.getPersonInfoId(), mRoleEvidence.getPartorType(), uid, mRoleEvidence.getUsersign(),
                        mRoleEvidence.getTimesign(), mRoleEvidence.getTimedigest(), up_status, mRoleEvidence.getFixtime(),
                        mRoleEvidence.getEvname(),mRoleEvidence.getPurpose(), "","", "",
                        "1","", "",fileName,mRoleEvidence.getEvidencePackageUUID()
                ,mRoleEvidence.getObtainWay());
            }

        }
    }

    @Override
    public void onError(UploadTask task, int errorNo, int chunk) {
        uploadManager.cancel("up",this);
        upLoading = 0;
        UIUtils.showToast(this, "上传失败");
    }

    @Override
    public void onPause(UploadTask task, String path) {
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
        saveUpLoadFilePath(path,true);
        upLoading = 0;
        UIUtils.showToast(this, "已取消上传");
    }

    public void DevicePermission(String name) {
        // Screen recording is offered only from API 21 (Lollipop) on; older devices get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isYYfinish=true;
            Intent intent = new Intent(this, ScreenRecordActivity.class);
            intent.putExtra("eType", name);
            startActivity(intent);
        } else {
            UIUtils.showToast(this,"当前设备不支持");
        }
    }

    @Override
    public void onBackPressed() {
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
        if (upLoading == 1) {
            uploadManager.cancel("up", this);
            upLoading = 0;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 时间戳重试
     *
     */
    private void showblock() {
        // Retry restarts timestamping from the first file with actionSecond cleared; cancel
        // deletes only the file at mPath, which is the screenshot of a pair.
        new AlertDialog.Builder(this)
                .setTitle("时间戳获取失败")
                .setMessage("当前网络不佳，请重试!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MProgressDialog.showProgress(ContractApplyActivity.this, "获取时间戳");
                        actionSecond = false;
                        getIkey(new File(mPath));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new File(mPath).delete();
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The popup lists strOutBidItem and answers through getCallback; it is anchored to the out-bid
     * button looked up inside the clicked view.
     */
    private void showPopFormBottom(View view , String title,String from) {
        // 构造PopupWindow
        TakePhotoPopWinDialog photoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem,title,this);
        // 设置layout在PopupWindow中显示的位置
        photoPopWin.showAtLocation(view.findViewById(R.id.bn_outbid), Gravity.CENTER, 0, 0);

    }

    @Override
    protected void onDestroy() {
        // Drops every pending handler runnable and message so nothing queued runs against the
        // closed activity.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getCallback(int position, String str) {
        Intent intent = new Intent(this, ChuZhenFrist.class);
        intent.putExtra("type", str);
        intent.putExtra("forensicId", forensicId + "");
        intent.putExtra("createtime", createtime);
        startActivity(intent);
    }


    @Override
    public void refreshSVP(String msg) {
        MProgressDialog.showProgress(this, msg);
    }

    @Override
    public void showSVP(String msg) {
        MProgressDialog.showProgress(this, msg);
    }

    @Override
    public void closeSVP() {
        delayDismissProgressDialog();
    }

    @Override
    public void showSelectDiogle(MattersInfoResponse matter, RoleInfo roleInfo, RoleEvidence roleEvidence, MattersEvidence mattersEvidence) {
        mattersInfoResponse = matter;
        if(roleEvidence!=null) {
            mRoleInfo = roleInfo;
            mRoleEvidence= roleEvidence;
            personEvidenceUploadShow(mRoleEvidence);
        }
        if(mattersEvidence!=null){
            mMattersEvidence = mattersEvidence;
            evidenceUpLoadShow(mMattersEvidence);
        }
    }

    @Override
    public void refreshData(MattersInfoResponse matter) {
       mattersInfoResponse = matter;
        presenter.isFinishEvidence(mattersInfoResponse,p_evidebces,b_evidences,isNeed_ZGYY);
        presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
    }

    @Override
    public void showBaseInfo(String baseInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_contract_info.setText(baseInfo);
            }
        });
    }

    @Override
    public void callBackCanUseEvidence(List<Evidence> evis) {
        evidences=evis;
        if(evidences!=null) {
            if(evidences.size()==0){
                tv_contract_add_other_evidence.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void isFinish(ArrayList<String> has,ArrayList<String> needs,boolean submit) {
        evidences_has=has;
        evidences_needs = needs;
        isSubmit=submit;
    }

    @Override
    public void showStatusBar(final String userStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_bidstatus.setText(userStatus);
            }
        });
    }

    @Override
    public void backStatusAndStage(final String userCheck, final String userStatus, final String userStage) {
        checkStatus=userCheck;
        status = userStatus;
        stage=userStage;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if("1".equals(status)){
                    bn_submit.setVisibility(View.GONE);
                }
                if ("2".equals(status)) {
                    bn_submit.setVisibility(View.VISIBLE);
                    if ("0".equals(checkStatus)||"3".equals(checkStatus)) {
                        bn_submit.setText("提交审核");
                        submitCode = 0;
                    } else if ("2".equals(checkStatus)) {
                        if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                            bn_submit.setText("提交存证");
                        } else {
                            bn_submit.setText("提交");
                        }
                        submitCode = 1;
                    } else if ("1".equals(checkStatus)) {
                        bn_submit.setVisibility(View.GONE);
                    } else if ("4".equals(checkStatus)) {
                        submitCode = 1;
                        if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                            bn_submit.setText("提交存证");
                        } else {
                            bn_submit.setText("提交");
                        }
                    } else {
                        submitCode = 1;
                        bn_submit.setText("提交");
                    }
                }
                if ("10".equals(status)|| "1".equals(checkStatus)|| "2".equals(checkStatus)|| "3".equals(checkStatus)) {
                    rl_auditResult.setVisibility(View.VISIBLE);
                    String info="";
                    if ("10".equals(status)) {
                        info = mattersInfoResponse.getRemark();
                    } else if ("3".equals(checkStatus)) {
                        info = mattersInfoResponse.getCheckMessage();
                    } else if ("1".equals(checkStatus)) {
                        info = "业务审核中";
                    } else if ("2".equals(checkStatus)) {
                        info = "审核成功";
                    }

                    if (info != null) {
                        // "/" separators become ";" plus a line break, so "a/b" shows as "a;" and
                        // "b" on two lines.
                        info = info.replace("/", ";" + "\n");
                        tv_audit_business_result.setText(info);
                    }

                    if ("10".equals(status)) {
                        bn_submit.setVisibility(View.VISIBLE);
                    }
                }
                // Uses the stage passed in; the out-bid button appears at stage "2" only for
                // matters with notarystore_flg "1".
                if ("2".equals(userStage)) {
                    if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                        bn_outbid.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }

    @Override
    public void isModifyContract(final boolean isModify) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isModify){
                    tv_modify_contract.setClickable(true);
                    tv_add_person.setVisibility(View.VISIBLE);
                    if(b_evidences.size()==0){
                        tv_contract_add_other_evidence.setVisibility(View.GONE);
                    }else {
                        tv_contract_add_other_evidence.setVisibility(View.VISIBLE);
                    }
                    isDo = true;
                    bn_delete.setVisibility(View.VISIBLE);
                    if ("1".equals(status)) {
                        bn_submit.setVisibility(View.GONE);
                    }

                }else {
                    tv_modify_contract.setClickable(false);
                    tv_modify_contract.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_add_person.setVisibility(View.GONE);
                    tv_contract_add_other_evidence.setVisibility(View.GONE);
                    isDo = false;
                    bn_delete.setVisibility(View.GONE);
                }
                if(noperson){
                    tv_add_person.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showNoChange(final String Orderno) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_Orderno.setText("申办单号:" + Orderno);
                if ("1".equals(mattersInfoResponse.getNotary_flg()) && "0".equals(mattersInfoResponse.getNotarystore_flg())) {
                    ly_order.setVisibility(View.VISIBLE);
                } else if ("3".equals(stage)) {
                    ly_order.setVisibility(View.VISIBLE);
                } else {
                    ly_order.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLenderAndTrustee(String lender, String trustee) {
        this.lender=lender;
        this.trustee=trustee;
    }

    @Override
    public void refreshEvidenceListener() {
        if("1".equals(status)||"2".equals(status)||"10".equals(status)) {
            blendEvidenceAdapter.setOnLongClickPersonListener(this);
        }else {
            blendEvidenceAdapter.setOnLongClickPersonListener(null);
        }
    }

    @Override
    public void refreshPersonListener() {
        if("1".equals(status)||"2".equals(status)||"10".equals(status)) {
            personAdapter.setOnLongPersonClickListener(this);
        }else {
            personAdapter.setOnLongPersonClickListener(null);
        }
    }

    @Override
    public void refreshAllUI(MattersInfoResponse matter) {
        mattersInfoResponse = matter;
        new Thread(uimain).start();
    }

    @Override
    public void showLocaltion(double longitude1, double latitude1, String address) {
        longitude=longitude1;
        latitude=latitude1;
        localtionAddress=address;
    }
}
