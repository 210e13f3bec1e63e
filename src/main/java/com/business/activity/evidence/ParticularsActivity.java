/*
 * Shows one matter's details and its evidence list, lets the user capture new evidence, and
 * uploads or submits it. Loading is chained: initData asks for the model detail,
 * getModeDetailSuccess then asks for the matter info, and getMatterInfoResult builds the list from
 * the server's evidence plus this matter's rows still held in the local database. A capture starts
 * in getCallback and returns through setFilename. It then passes through requestToken, getToken,
 * fixEvidence and showTimeStamp, and setMatters saves it as a local row marked isNeedUp "1". An
 * upload starts in UpLoadClick, reports progress through the handler, posts the metadata in
 * onUploadSuccess, and deletes the local row in uploadMattersEvidenceSuccess. Fields such as
 * tmpFixPath, evidenceType, position and mMattersEvidence hold the step in progress, so these
 * flows run one at a time.
 */
package com.business.activity.evidence;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.business.R;
import com.business.activity.AccessToken.AccessTokenContract;
import com.business.activity.AccessToken.AccessTokenPersenter;
import com.business.activity.PoiKeywordSearchActivity;
import com.business.activity.contractApply.contract.FinishMatterContract;
import com.business.activity.contractApply.contract.GetMatterInfoContract;
import com.business.activity.contractApply.contract.UploadMattersEvidenceContract;
import com.business.activity.contractApply.presenter.FinishMatterPresenter;
import com.business.activity.contractApply.presenter.GetMatterPresenter;
import com.business.activity.contractApply.presenter.UploadMattersEvidenceNoFilePresenter;
import com.business.activity.getModule.ModeInfoContract;
import com.business.activity.getModule.ModeInfoPresenter;
import com.business.activity.modleactivity.CamearVideoActivity;
import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.modleactivity.LiveingRecording;
import com.business.activity.modleactivity.ScreenRecordActivity;
import com.business.activity.modleactivity.WebPreviewMul;
import com.business.activity.skipBusinessModule.SetMattersLocationContract;
import com.business.activity.skipBusinessModule.SetMattersLocationPersenter;
import com.business.activity.timeStamp.TimeStampContract;
import com.business.activity.timeStamp.TimeStampPresenter;
import com.business.activity.vedioAsk.VedioAskListActivity;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.SeverConfig;
import com.business.base.baseModule.BusinessModel;
import com.business.base.baseModule.Evidence;
import com.business.base.baseModule.ToolConfig;
import com.business.base.request.DeleteEvidenceRequest;
import com.business.base.request.FinishMatterRequest;
import com.business.base.request.GetMatterInfoRequest;
import com.business.base.request.ModelInfoRequest;
import com.business.base.request.TimestampRequest;
import com.lordevik.base.responseBean.AccessToken;
import com.business.base.response.DeleteEvidenceResponse;
import com.business.base.response.FinishMatterResponse;
import com.business.base.response.MattersEvidence;
import com.business.base.response.MattersInfoResponse;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.business.base.response.SetMattersLocationReponse;
import com.business.base.response.TimeStampData;
import com.business.base.response.UploadMattersEvidenceResponse;
import com.business.base.transferClass.AskVedioTransfer;
import com.business.inter_face.BRInteraction;
import com.business.inter_face.CallBackLocationInteraction;
import com.business.utils.DateUtils;
import com.business.utils.DigestUtil;
import com.business.utils.FileSizeUtil;
import com.business.utils.FileUtil;
import com.business.utils.LocaltionUtils;
import com.business.utils.StringUtil;
import com.business.utils.TakePhotoPopWinDialog;
import com.lordevik.utils.UIUtils;
import com.business.utils.UpLoadUtils;
import com.business.view.LoadProgressDialog;
import com.business.view.SelfDialog;
import com.maning.mndialoglibrary.MProgressBarDialog;
import com.maning.mndialoglibrary.MProgressDialog;
import com.uploadlibrary.upload.UploadManager;
import com.uploadlibrary.upload.UploadTask;
import com.uploadlibrary.upload.UploadTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/*
 * 业务详情和添加证据界面
 * */
public class ParticularsActivity extends BaseActivity implements View.OnClickListener, ModeInfoContract.View, GetMatterInfoContract.View, TakePhotoPopWinDialog.ReturnType, BRInteraction, AccessTokenContract.View, TimeStampContract.View, CallBackLocationInteraction, ParticularsAdapter.OnUpLoadEvidenceListener, UploadTaskListener, UploadMattersEvidenceContract.View, FinishMatterContract.View, DeleteEvidenceFileContract.View, ParticularsAdapter.OnSearchMapListener, DownLoadContrace.View, SetMattersLocationContract.View {
    private FrameLayout title;
    private TextView titlename;
    private ImageView back;
    private Button btn_submit;
    private Button btn_delete;
    private TextView tvPhoneNumber;
    private TextView tvparty;
    private TextView tvorigin;
    private TextView tvpeople;
    private TextView addevidences;
    private ListView listevidence;
    private ImageView img_edit;
    /**
     * Each presenter is created in initData and answers through the matching View callback of the
     * contract this activity implements.
     */
    private ModeInfoPresenter modeInfoPresenter;
    private GetMatterPresenter getMatterPresenter;
    private BusinessDownLoadPresenter downLoadPresenter;
    private SetMattersLocationPersenter setMattersLocationPersenter;
    private FinishMatterPresenter finishMatterPresenter;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;
    private UploadMattersEvidenceNoFilePresenter uploadMattersEvidenceNoFilePresenter;
    private ParticularsAdapter particularsAdapter;
    /**
     * modelName, no, address, name and clerkUserName come from the launching intent; no, address
     * and name are replaced when ModifyInformationActivity returns result code 1.
     */
    private String modelName;
    private String no;
    private String address;
    private String name;
    private String clerkUserName;
    /**
     * Parsed from string extras in initVariables; forensicId identifies the matter in every
     * request and is the key of the local MattersEvidence rows.
     */
    private int customerModelId;
    private int uid;
    private int forensicId;

    /**
     * Evidence types of the business model, filled in getModeDetailSuccess; popup positions index
     * into it because strItem is built from it in the same order.
     */
    private List<Evidence> evidenceList;
    /**
     * Backing list of the adapter: server evidence first, then local rows not yet uploaded, with
     * new captures appended by setMatters.
     */
    private List<MattersEvidence> mattersEvidence;
    /**
     * Labels for the add-evidence popup, rebuilt from evidenceList on every click so that a chosen
     * position maps back to the same Evidence.
     */
    private List<String> strItem;
    private List<String> strOutBidItem;//出证方式
    private SelfDialog selfDialog;
    private LoadProgressDialog loadProgressDialog;
    private LocaltionUtils localtionUtils;

    private AccessTokenPersenter accessTokenPersenter;
    private TimeStampPresenter timeStampPresenter;
    /**
     * Name and type of the chosen Evidence, copied into the saved row; setMatters switches them to
     * "SPPZ" and 视频截图 before the zip pass of a video-plus-zip capture.
     */
    private String obtainWay;
    private String evidenceType;
    /**
     * Tells getCallback which popup answered: "addevidences" for a capture choice, "outBid" for a
     * purpose choice.
     */
    private String popType;
    /**
     * vodeoPath is the video or single file a capture activity returned; zipPath is the archive
     * from the two-file callback, used on the second pass.
     */
    private String vodeoPath = "";
    private String zipPath = "";

    /**
     * Results for the file being fixed: timedigest is its SHA1 sent for a timestamp, and timesign
     * is the stamped reply. digest is its SM3 hash, usersign the signature of that hash, and
     * fixtime when signing ran; setMatters copies all five into the row.
     */
    private String usersign = null;
    private String timesign = null;
    private String timedigest = null;
    private String digest = null;
    private String fixtime = null;
    /**
     * Coordinates from callBackLocation or the map search; setMatters replaces an empty address2
     * with 无法获取地址.
     */
    private double longitude;
    private double latitude;
    private String address2;
    private long filesize;

    /**
     * Local rows for this forensicId; a non-empty result blocks submitting the matter.
     */
    private List<MattersEvidence> mattersSql;

    private UploadManager uploadManager;
    /**
     * Set to a 32-character UUID without dashes in setFilename and shared by both rows of a
     * video-plus-zip capture; getCallback resets it to null so an early location fix updates no
     * old rows.
     */
    private String evidencePackageUUID;
    /**
     * creattimeZip is one second after the capture time, so the zip row's crttime differs from the
     * video row's, and the updates keyed on forensicId plus crttime reach each row on its own.
     */
    private String creattime = null;
    private String creattimeZip = null;
    private String duration;
    private String type;
    /**
     * Index into mattersEvidence set by UpLoadClick and searchMapCallBack and read back when the
     * upload or map result arrives.
     */
    private int position;
    private MattersEvidence mMattersEvidence;

    /**
     * Matter status from the server; "4" leaves only the 出证 button and "5" hides every action.
     */
    private String status;
    /**
     * When "2", the submit button opens the purpose popup for ChuZhenFrist instead of finishing
     * the matter.
     */
    private String btnSubmitType;

    private DbManager db;

    /**
     * Together with circulation: both empty means one file and one row; evidenceSize "2" with
     * circulation "1" is the video pass; setMatters sets circulation "2" for the zip pass.
     */
    private String evidenceSize = "";// 证据分片
    private String circulation = "";//流转标识 1首次，2尾次

    /**
     * File that fixEvidence digests and setMatters records: the video first, then zipPath on the
     * second pass.
     */
    private String tmpFixPath;

    private boolean animal = true;//true动画，false无动画
    private MProgressBarDialog mProgressBarDialog;//圆形
    private String strFileName;

    /**
     * Download state set by the item click and read by the writer thread and the handler; strtoken
     * is the token used for the timestamp request.
     */
    private ResponseBody downloadBody;
    private String downloadEtype;
    private String downloadPath;
    private String strtoken;

    @Override
    public int getLayoutId() {
        return R.layout.particularts_layout;
    }

    @Override
    public void initVariables() {
        // getString on the extras returns null for a missing key, and Integer.parseInt then throws
        // NumberFormatException, so the three numeric ids must arrive as numeric strings.
        modelName = getIntent().getStringExtra("modelName");
        no = getIntent().getStringExtra("no");
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        clerkUserName = getIntent().getStringExtra("clerkUserName");
        customerModelId = Integer.parseInt(getIntent().getExtras().getString("customerModelId"));
        uid = Integer.parseInt(getIntent().getExtras().getString("uid"));
        forensicId = Integer.parseInt(getIntent().getExtras().getString("forensicId"));
    }

    @Override
    public void initViews() {
        title = ((FrameLayout) findViewById(R.id.title));
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = ((TextView) findViewById(R.id.title_id));
        titlename.setText(modelName);
        titlename.setTextColor(getResources().getColor(R.color.white));
        back = ((ImageView) findViewById(R.id.back));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        tvparty = (TextView) findViewById(R.id.tvparty);
        tvorigin = (TextView) findViewById(R.id.tvorigin);
        tvpeople = (TextView) findViewById(R.id.tvpeople);
        addevidences = (TextView) findViewById(R.id.addevidences);
        addevidences.setOnClickListener(this);
        listevidence = (ListView) findViewById(R.id.listevidence);
        img_edit = (ImageView) findViewById(R.id.img_edit);
        img_edit.setOnClickListener(this);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);

        // A row with a local file opens that file by its type. Otherwise the server path is turned
        // into a cache name, for example "a/b/c.jpg" becomes "a_b_c.jpg", and a cached copy is
        // opened or the file is downloaded. The checks use contains, so a type such as "SPPZ"
        // takes the photo branch.
        listevidence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MattersEvidence mattersEvidence = (MattersEvidence) parent.getItemAtPosition(position);
                downloadEtype = mattersEvidence.getMattersType();
                long evidenceID = mattersEvidence.getId();
                String localfilePath = mattersEvidence.getLocalFile();
                downloadPath = mattersEvidence.getFilepath();
                if (localfilePath != null && !"".equals(localfilePath)) {
                    if (downloadEtype.contains("PZ")) {
                        FileUtil.checkPhoto(ParticularsActivity.this, localfilePath);
                    } else if (downloadEtype.contains("LY")) {
                        Intent intent = new Intent(ParticularsActivity.this, PlayMusicActivity.class);
                        intent.putExtra("path", localfilePath);
                        intent.putExtra("filename", "");
                        startActivity(intent);
                    } else if (downloadEtype.contains("LX") || downloadEtype.equals("YYQZ") || downloadEtype.contains("SPJDQZ")) {
                        FileUtil.playVideo(ParticularsActivity.this, localfilePath);
                    }
                } else {
                    strFileName = downloadPath.replaceAll("/", "_");
                    if (FileUtil.fileisDownload(downloadEtype, strFileName)) {
                        if (downloadEtype.contains("PZ")) {
                            // Photo previews get the cached path without its last extension, for
                            // example IMAGE_decpath + "a_b.jpg" is passed as IMAGE_decpath +
                            // "a_b".
                            String path = SeverConfig.IMAGE_decpath + strFileName;
                            int point = path.lastIndexOf(".");
                            String prpath = path.substring(0, point);
                            Intent intentm = new Intent(ParticularsActivity.this, WebPreviewMul.class);
                            intentm.putExtra("picPath", prpath);
                            startActivity(intentm);
                        } else if (downloadEtype.contains("LY")) {
                            Intent intent = new Intent(ParticularsActivity.this, PlayMusicActivity.class);
                            intent.putExtra("path", SeverConfig.FILE_DOWNLOAD + strFileName);
                            intent.putExtra("filename", "");
                            startActivity(intent);
                        } else if (downloadEtype.contains("LX") || downloadEtype.equals("YYQZ") || downloadEtype.contains("SPJDQZ")) {
                            FileUtil.playVideo(ParticularsActivity.this, SeverConfig.FILE_DOWNLOAD + strFileName);
                        }
                    } else {
                        // downLoadSuccess stores the body and writes it on a worker thread, and
                        // the handler's what 1 then opens the file through playAudio.
                        download(evidenceID, strFileName);
                    }
                }
            }
        });

        // The shared selfDialog gets new listeners on each long click, so the yes action always
        // acts on the row that was pressed.
        listevidence.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                selfDialog.setTitle("提示");
                selfDialog.setMessage("是否删除该证据!");
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        try {
                            // Only rows marked isNeedUp "1" can be deleted, and they are removed
                            // from both the database and the list; uploaded rows are marked "0"
                            // and are refused with a toast.
                            if ("1".equals(mattersEvidence.get(position).getIsNeedUp())) {
                                db.delete(mattersEvidence.get(position));
                                mattersEvidence.remove(position);
                                particularsAdapter.notifyDataSetChanged();
                            } else {
                                UIUtils.showToast(ParticularsActivity.this, "该条证据已上传，无法删除");
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
                return true;
            }
        });

    }

    @Override
    public void initData() {
        // Missing values are shown as 暂缺, which the submit check reads back and rejects until the
        // user edits them.
        if (no != null && !"".equals(no)) {
            tvPhoneNumber.setText("电话：" + no);
        } else {
            tvPhoneNumber.setText("电话：暂缺");
        }
        if (name != null && !"".equals(name)) {
            tvparty.setText("当事人：" + name);
        } else {
            tvparty.setText("当事人：暂缺");
        }
        if (address != null && !"".equals(address)) {
            tvorigin.setText("事由：" + address);
        } else {
            tvorigin.setText("事由：暂缺");
        }
        tvpeople.setText("保全人：" + clerkUserName);
        mattersEvidence = new ArrayList<>();
        evidenceList = new ArrayList<>();
        strItem = new ArrayList<>();
        strOutBidItem = new ArrayList<>();
        mattersSql=new ArrayList<>();
        // Shared database from Contacts, holding the captured rows not yet uploaded.
        db= Contacts.dbManager;
        selfDialog = new SelfDialog(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        uploadManager = UploadManager.getInstance();
        modeInfoPresenter = new ModeInfoPresenter(this);
        downLoadPresenter = new BusinessDownLoadPresenter(this);
        setMattersLocationPersenter = new SetMattersLocationPersenter(this);
        finishMatterPresenter = new FinishMatterPresenter(this);
        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
        uploadMattersEvidenceNoFilePresenter = new UploadMattersEvidenceNoFilePresenter(this);
        //设置接口监听
        ScreenRecordActivity.setBRInteractionListener(this);//录屏
        CameraActivity.setBRInteractionListener(this);
        CamearVideoActivity.setBRInteractionListener(this);
        LiveingRecording.setBRInteractionListener(this);
        VedioAskListActivity.setBRInteractionListener(this);

        // The dialog stays up until getMatterInfoResult or one of the two error callbacks
        // dismisses it.
        loadProgressDialog.show();
        getMatterPresenter = new GetMatterPresenter(this);
        ModelInfoRequest request = new ModelInfoRequest(customerModelId, uid);
        modeInfoPresenter.getModeDetail(request);
        // These two presenters are used only after a capture returns, by requestToken and
        // fixEvidence.
        timeStampPresenter = new TimeStampPresenter(this);
        accessTokenPersenter = new AccessTokenPersenter(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.addevidences) {
            // Adding evidence is refused with a toast when FileSizeUtil.showSmallLowe reports low
            // storage.
            popType = "addevidences";
            strItem.clear();
            for (int i = 0; i < evidenceList.size(); i++) {
                strItem.add(evidenceList.get(i).getName());
            }
            if (FileSizeUtil.showSmallLowe()) {//当前内存不足，不可以添加证据
                UIUtils.showToast(ParticularsActivity.this, "内存不足，请先释放内存");
            } else {
                showPopFormBottom(v, "请选择取证方式", "");
            }
        } else if (viewId == R.id.img_edit) {
            // Current values are passed so the edit screen starts filled; the answer comes back in
            // onActivityResult under MODIFY_INFO.
            Intent intent = new Intent(ParticularsActivity.this, ModifyInformationActivity.class);
            intent.putExtra("modelName", modelName);
            intent.putExtra("no", no);
            intent.putExtra("address", address);
            intent.putExtra("name", name);
            intent.putExtra("clerkUserName", clerkUserName);
            intent.putExtra("forensicId", forensicId + "");
            intent.putExtra("type", type);
            startActivityForResult(intent, ParticularsActivity.MODIFY_INFO);
        } else if (viewId == R.id.btn_submit) {
            String strNumber = tvPhoneNumber.getText().toString();
            String strparty = tvparty.getText().toString();
            String strorigin = tvorigin.getText().toString();
            // The labels 电话： and 事由： are 3 characters and 当事人： is 4, so substring leaves only the
            // value; for example "电话：暂缺" yields "暂缺" and is rejected.
            if ("".equals(strNumber.substring(3, strNumber.length())) || "暂缺".equals(strNumber.substring(3, strNumber.length()))) {
                UIUtils.showToast(ParticularsActivity.this, "请填写电话");
            } else if ("".equals(strparty.substring(4, strparty.length())) || "暂缺".equals(strparty.substring(4, strparty.length()))) {
                UIUtils.showToast(ParticularsActivity.this, "请填写当事人");
            } else if ("".equals(strorigin.substring(3, strorigin.length())) || "暂缺".equals(strorigin.substring(3, strorigin.length()))) {
                UIUtils.showToast(ParticularsActivity.this, "请填写事由");
            } else if ("2".equals(btnSubmitType)) {
                popType = "outBid";
                strOutBidItem.clear();
                strOutBidItem.add("仲裁");
                strOutBidItem.add("诉讼");
                strOutBidItem.add("谈判");
                strOutBidItem.add("其他");
                String str_tiele = "请选择公证用途";
                showPopFormBottom(v, str_tiele, "outBid");
            } else {
                try {
                    // Finishing is only requested when no local rows remain for this forensicId;
                    // each successful upload deletes its row.
                    mattersSql=db.selector(MattersEvidence.class).where("forensicId", "=", forensicId).findAll();
                    if(mattersSql!=null&&mattersSql.size()>0){
                        UIUtils.showToast(ParticularsActivity.this, "请先上传完证据");
                    }else {
                        FinishMatterRequest request = new FinishMatterRequest(forensicId, uid);
                        finishMatterPresenter.finishMatter(request);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        } else if (viewId == R.id.btn_delete) {
            // Deletes the whole matter on the server; deleteFilefSuccess closes the screen only
            // when retCode is "0".
            selfDialog.setTitle("提示");
            selfDialog.setMessage("是否删除该业务!");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    DeleteEvidenceRequest request = new DeleteEvidenceRequest(forensicId);
                    deleteEvidenceFilePresenter.deleteFile(request);
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        }
    }

    /**
     * Request code for ModifyInformationActivity; the map search uses request code 2.
     */
    private static final int MODIFY_INFO = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries the edited values; they replace the fields so later intents and
        // the submit check use them.
        if (requestCode == ParticularsActivity.MODIFY_INFO && resultCode == 1) {
            no = data.getStringExtra("number");
            address = data.getStringExtra("origin");
            name = data.getStringExtra("party");

            tvPhoneNumber.setText("电话：" + no);
            tvparty.setText("当事人：" + name);
            tvorigin.setText("事由：" + address);
        } else if (requestCode == 2 && requestCode == 2) {
            // Map search result for the row saved in position: the coordinates arrive as strings
            // and are parsed. The list entry and its database row, matched by forensicId and
            // crttime, are both updated, and any exception, including missing data, is caught and
            // printed.
            try {
                longitude = Double.parseDouble(data.getStringExtra("longitude"));
                latitude = Double.parseDouble(data.getStringExtra("latitude"));
                address2 = data.getStringExtra("address");
                mattersEvidence.get(position).setLongitude(longitude);
                mattersEvidence.get(position).setLatitude(latitude);
                mattersEvidence.get(position).setDetailAddress(address2);
                db.update(MattersEvidence.class,
                        WhereBuilder.b().and("forensicId", "=", String.valueOf(forensicId)).and("crttime", "=", mattersEvidence.get(position).getCrttime()),
                        new KeyValue("longitude", Double.valueOf(longitude)), new KeyValue("detailAddress", address2), new KeyValue("latitude", Double.valueOf(latitude))
                );
                particularsAdapter.setStatus(status);
                particularsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {
        // predefineModel is a JSON string parsed into BusinessModel, whose evidences become the
        // capture choices; the matter info request is chained here, so the dialog stays up until
        // both calls answer.
        BusinessModel model = JSON.parseObject(respose.getPredefineModel(), BusinessModel.class);
        evidenceList = model.getEvidences();
        GetMatterInfoRequest request = new GetMatterInfoRequest(forensicId, uid);
        getMatterPresenter.getMatterInfo(request);

    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    @Override
    public void getMatterInfoResult(MattersInfoResponse response) {
        try {
            loadProgressDialog.dismiss();
            // Each call replaces the list with the server's evidence, appends this matter's local
            // rows, and builds a new adapter, so rows not yet uploaded reappear after the screen
            // is reopened.
            status = response.getStatus();
            type = response.getType();
            mattersEvidence = response.getMattersEvidence();
            mattersSql=db.selector(MattersEvidence.class).where("forensicId", "=", forensicId).findAll();
            if(mattersSql!=null&&mattersSql.size()>0){
                mattersEvidence.addAll(mattersSql);
            }
            particularsAdapter = new ParticularsAdapter(mattersEvidence, this);
            particularsAdapter.setUpLoadPersonEvidenceListener(this);
            particularsAdapter.setSearchMapListener(this);
            particularsAdapter.setStatus(status);
            listevidence.setAdapter(particularsAdapter);
            particularsAdapter.notifyDataSetChanged();
            if ("4".equals(status)) {
                img_edit.setVisibility(View.GONE);
                addevidences.setVisibility(View.GONE);
                btn_delete.setVisibility(View.GONE);
                btnSubmitType = "2";
                btn_submit.setVisibility(View.VISIBLE);
                btn_submit.setText("出证");
            } else if ("5".equals(status)) {
                img_edit.setVisibility(View.GONE);
                addevidences.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);
                btn_delete.setVisibility(View.GONE);
            } else {
                // For other statuses the three buttons are shown only when the list has rows; with
                // an empty list their visibility is not changed here.
                if (mattersEvidence.size() > 0) {
                    addevidences.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.VISIBLE);
                    btn_submit.setVisibility(View.VISIBLE);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMatterInfoError(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    public void showPopFormBottom(View v, String title, String type) {
        // Type "outBid" shows the purpose list anchored at btn_submit, and any other type shows
        // the capture list at addevidences; both answer through getCallback.
        if ("outBid".equals(type)) {
            TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(ParticularsActivity.this, strOutBidItem, title, ParticularsActivity.this);
            takePhotoPopWin.showAtLocation(findViewById(R.id.btn_submit), Gravity.CENTER,
                    0, 0);
        } else {
            TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(ParticularsActivity.this, strItem, title, ParticularsActivity.this);
            takePhotoPopWin.showAtLocation(findViewById(R.id.addevidences), Gravity.CENTER,
                    0, 0);
        }
    }

    //popupwindow回调
    @Override
    public void getCallback(int position, String str_item) {
        if ("outBid".equals(popType)) {
            // creattime is the time of the last capture made in this activity and is null when
            // none happened.
            Intent intent = new Intent(ParticularsActivity.this, ChuZhenFrist.class);
            intent.putExtra("type", str_item);
            intent.putExtra("forensicId", "" + forensicId);
            intent.putExtra("createtime", creattime);
            startActivity(intent);
        } else if ("addevidences".equals(popType)) {
            // Location starts before the capture screen opens, and the fix arrives in
            // callBackLocation while or after the user captures.
            evidencePackageUUID = null;
            LocaltionUtils.setCallBackLocationInteraction(ParticularsActivity.this);
            localtionUtils = LocaltionUtils.getInstance();
            LocaltionUtils.startLocation();

            // position indexes evidenceList because strItem was built from it in the same order.
            // PZ, LX, LY and YYQZ each open their capture activity, and SPJDQZ opens the asker
            // list.
            Evidence evidence = evidenceList.get(position);
            obtainWay = evidence.getName();
            evidenceType = evidence.getType();
            if ("PZ".equals(evidence.getType())) {
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("eType", evidence.getName());
                startActivity(intent);
            } else if ("LX".equals(evidence.getType())) {
                Intent intent = new Intent(this, CamearVideoActivity.class);
                intent.putExtra("eType", evidence.getName());
                startActivity(intent);
            } else if ("LY".equals(evidence.getType())) {
                Intent intent = new Intent(this, LiveingRecording.class);
                intent.putExtra("eType", evidence.getName());
                startActivity(intent);
            } else if ("YYQZ".equals(evidence.getType())) {//应用录屏取证
                Intent intent = new Intent(this, ScreenRecordActivity.class);
                intent.putExtra("eType", evidence.getName());
                startActivity(intent);
            } else if ("SPJDQZ".equals(evidence.getType())) {//视频见证取证
                String toolConfig;
                // When the evidence has no tool config, one with all three switches "on" is sent;
                // an empty or null coagent becomes "COMPANY".
                if (evidence.getToolConfig() != null) {
                    toolConfig = JSON.toJSONString(evidence.getToolConfig());
                } else {
                    ToolConfig tool = new ToolConfig("on", "on", "on");
                    toolConfig = JSON.toJSONString(tool);
                }
                String coagent = "COMPANY";
                if (evidence.getCoagent() != null && !"".equals(evidence.getCoagent()))
                    coagent = evidence.getCoagent();
                goToAskerList(toolConfig, coagent, evidence.getName());
            }
        }
    }

    //跳转到视频询问列表
    private void goToAskerList(String toolConfig, String coagent, String evidenceName) {
        // The listener is registered again before opening the asker list. Matter and user details
        // are packed as JSON, with the user details taken from Contacts, and customerModelId is
        // passed as a long.
        VedioAskListActivity.setBRInteractionListener(this);
        AskVedioTransfer askVedioTransfer = new AskVedioTransfer();
        askVedioTransfer.setForensicId(forensicId);
        askVedioTransfer.setNo(no);
        askVedioTransfer.setAmount("");
        askVedioTransfer.setUserName(Contacts.userName);
        askVedioTransfer.setUid(uid);
        askVedioTransfer.setAddress(address);
        askVedioTransfer.setCertNo(Contacts.CertNo);
        askVedioTransfer.setPersionDID(Contacts.PersonDID);
        askVedioTransfer.setCompanyName(Contacts.companyName);
        askVedioTransfer.setMobile(Contacts.Mobile);

        Intent intent = new Intent(this, VedioAskListActivity.class);
        intent.putExtra("askerJson",JSON.toJSONString(askVedioTransfer));
        intent.putExtra("modelId", Long.parseLong(String.valueOf(customerModelId)));
        intent.putExtra("sponsor", coagent);
        intent.putExtra("toolConfig", toolConfig);
        intent.putExtra("close", true);
        intent.putExtra("type", evidenceName);
        startActivity(intent);
    }

    //单个文件返回
    @Override
    public void setFilename(String videoName, String type) {
        // Single-file return: a new package UUID and capture time are set, and the split markers
        // are cleared so setMatters makes one row. A PZ capture gets duration "0" and other types
        // read it from the file, and then the token request starts fixing.
        evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        creattime = DateUtils.getTodayDateTime();
        vodeoPath = videoName;
        tmpFixPath=vodeoPath;
        evidenceSize = "";
        circulation = "";
        if ("PZ".equals(evidenceType)) {
            duration = "0";
        } else {
            duration = FileUtil.getDuration(tmpFixPath);
        }
        requestToken();
    }

    //视频和截图压缩包 返回文件名
    @Override
    public void setFilename(String zipName, String videoName, String type) {
        // Video-plus-screenshots return: the video is fixed first, then setMatters switches to
        // zipPath for a second row. creattimeZip is read one second ahead, and the zip row reuses
        // the video duration because duration is not computed again.
        evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        creattime = DateUtils.getTodayDateTime();
        creattimeZip = DateUtils.stampToDate((System.currentTimeMillis() + 1000) + "");
        vodeoPath = videoName;
        zipPath = zipName;
        evidenceSize = "2";//流转分片
        circulation = "1";//流转
        tmpFixPath=vodeoPath;
        duration = FileUtil.getDuration(tmpFixPath);
        requestToken();
    }

    //请求token
    private void requestToken() {
        // The dialog is dismissed by getTokenFail, showFailure, a non-zero timestamp code or the
        // signing step in showTimeStamp.
        loadProgressDialog.show();
        accessTokenPersenter.requestToken("client_credentials", "your_client_id", SeverConfig.CLIENTSECRET);
    }

    @Override
    public void getToken(AccessToken accessToken) {
        // With a null token nothing further runs, and the dialog from requestToken stays shown.
        if (accessToken.getAccess_token() != null) {
            strtoken = accessToken.getAccess_token();
            fixEvidence();
        }
    }

    private void fixEvidence() {
        new DigestUtil();
        // The SHA1 of the current file goes with PersonDID and the token to the timestamp service;
        // this runs once per row, twice for a video-plus-zip capture.
        timedigest = DigestUtil.getFileMD5(new File(tmpFixPath), "SHA1");
        TimestampRequest request = new TimestampRequest(Contacts.PersonDID, timedigest, "SHA1");
        timeStampPresenter.getTimeStamp(request, strtoken);

    }

    @Override
    public void getTokenFail(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    @Override
    public void showTimeStamp(TimeStampData stampData) {
        // Only retCode "0" goes on: the stamped data is kept, then the SM3 hash and its signature
        // are computed through Contacts.clientForAndroid, and setMatters runs after them because
        // it reads digest, usersign and fixtime.
        if (stampData.getRetCode().equals("0")) {
            loadProgressDialog.show();
            timesign = stampData.getStampedData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    digest = Contacts.clientForAndroid.sm3hash(tmpFixPath);
                    usersign = Contacts.clientForAndroid.signMessage(digest, "1", "SM3", 1);
                    fixtime = DateUtils.getTodayDateTime();
                    Log.e("digest", "digest摘要：" + digest);
                    loadProgressDialog.dismiss();
                    //保存数据到本地数据库
                    setMatters();
                }
            });
        } else {
            loadProgressDialog.dismiss();
            UIUtils.showToast(ParticularsActivity.this, stampData.getRetMsg());
        }
    }

    @Override
    public void showFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    //获取地理位置回调
    @Override
    public void callBackLocation(final double longitude, final double latitude, String address) {
        //关闭定位
        LocaltionUtils.stopLocation();
        // Location stops after the first fix. The values are kept in fields for setMatters, and
        // rows already saved for the current package UUID are updated in the list and the
        // database; when the file has not returned yet, none match.
        this.longitude = longitude;
        this.latitude = latitude;
        address2 = address;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The location result is written to the list entries of the current capture and
                    // to their database rows, keyed by forensicId and crttime.
                    for (MattersEvidence matter : mattersEvidence) {
                        if (evidencePackageUUID == null || !evidencePackageUUID.equals(matter.getEvidencePackageUUID())) {
                            continue;
                        }
                        matter.setLongitude(longitude);
                        matter.setLatitude(latitude);
                        matter.setDetailAddress(address2);
                        db.update(MattersEvidence.class,
                                WhereBuilder.b().and("forensicId", "=", String.valueOf(forensicId)).and("crttime", "=", matter.getCrttime()),
                                new KeyValue("longitude", Double.valueOf(longitude)), new KeyValue("detailAddress", address2), new KeyValue("latitude", Double.valueOf(latitude))
                        );
                    }
                    particularsAdapter.setStatus(status);
                    particularsAdapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //添加数据到数据库
    private void setMatters() {
        // Size is read in bytes and truncated to long. The zip pass, evidenceSize "2" with
        // circulation "2", uses creattimeZip for both time fields, and every other row uses
        // creattime.
        double size = FileSizeUtil.getFileOrFilesSize(tmpFixPath, FileSizeUtil.SIZETYPE_B);
        filesize = new Double(size).longValue();
        Log.e("location插入本地", longitude + "\r\n" + latitude + "\r\n" + address2);
        MattersEvidence matter = new MattersEvidence();
        matter.setClerkUserId(0L);
        if ("2".equals(evidenceSize) && "2".equals(circulation)) {
            matter.setCreateTime(creattimeZip);
            matter.setCrttime(creattimeZip);
        } else {
            matter.setCreateTime(creattime);
            matter.setCrttime(creattime);
        }
        if (StringUtil.isNullOrEmpty(address2)) {
            address2 = "无法获取地址";
        }
        matter.setDetailAddress(address2);
        matter.setDigest(digest);
        matter.setDuration(duration);
        matter.setEfdigest("");
        matter.setEviFilePath("");
        matter.setEfFlag("");
        matter.setEfKeyEnc("");
        matter.setEfSymmetricKey("");
        matter.setEfEncCertSN("");
        matter.setEfusersign("");
        matter.setEncryptName("");
        matter.setEvidencePackageUUID(evidencePackageUUID);
        matter.setEvname(obtainWay);
        matter.setFilepath("");
        matter.setFilesize(filesize);
        matter.setFixtime(fixtime);
        matter.setForensicId(forensicId);
        matter.setId(0L);
        matter.setLatitude(latitude);
        matter.setLocalEfFile("");
        matter.setLocalFile(tmpFixPath);
        matter.setLongitude(longitude);
        matter.setMattersType(evidenceType);
        matter.setName("");
        matter.setObtainWay(obtainWay);
        matter.setPurpose("");
        matter.setTimedigest(timedigest);
        matter.setTimesign(timesign);
        matter.setUsersign(usersign);
        // isNeedUp "1" marks a local row not yet uploaded; it allows deletion on long click, and
        // any such row blocks finishing the matter.
        matter.setIsNeedUp("1");
        try {
            db.saveOrUpdate(matter);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Location fields come from whatever callBackLocation has stored so far; a later fix
        // updates this row through its package UUID.
        mattersEvidence.add(matter);
        particularsAdapter.notifyDataSetChanged();
        Log.e("size", "证据个数：" + mattersEvidence.size());
        btn_submit.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.VISIBLE);

        // Trace for a video-plus-zip capture: the video pass has circulation "1", so the else
        // branch sets tmpFixPath to the zip, sets circulation "2" and fixes again. That second
        // pass reaches this line with both values "2" and stops; a single file, with both markers
        // empty, also stops.
        if ("2".equals(evidenceSize) && "2".equals(circulation)) {//如果只是zip包
        } else {
            if ("2".equals(evidenceSize)) {//如果是要求视频和zip都固化上传
                tmpFixPath = zipPath;
                if (tmpFixPath.contains("zip")) {
                    evidenceType = "SPPZ";
                    obtainWay = "视频截图";
                }
                circulation = "2";
                fixEvidence();
            }
        }
    }


    /**
     * 上传视频和图片文件
     *
     * @param mattersEvidence 证据数据
     * @param position        位置
     */
    @Override
    public void UpLoadClick(MattersEvidence mattersEvidence, int position) {
        // Records which row is uploading so the success callbacks can update it, shows the
        // progress bar at 0, and starts an upload tagged "up" that reports back to this listener.
        this.position = position;
        mMattersEvidence = new MattersEvidence();
        mMattersEvidence = mattersEvidence;
        if (mProgressBarDialog == null) {
            configProgressbarCircleDialog();
        }
        mProgressBarDialog.showProgress(0, "当前进度为：" + 0 + "%", animal);
        UpLoadUtils.upLoadFile(uploadManager, "up", mattersEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1, this);
    }

    private void configProgressbarCircleDialog() {
        mProgressBarDialog = new MProgressBarDialog.Builder(ParticularsActivity.this)
                .setStyle(1)//圆形样式
                .build();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Upload progress at 100 shows 完成 and dismisses the bar 200 ms later.
            super.handleMessage(msg);
            // what 0 shows the loading dialog before a download is written. what 1 opens the
            // written file, what 4 reports a failed write. This handler is passed to
            // writeResponseBodyToDisk. what 2 carries upload progress.
            switch (msg.what) {
                case 0:
                    loadProgressDialog.show();
                    break;
                case 1:
                    playAudio(SeverConfig.FILE_DOWNLOAD + strFileName);
                    break;
                case 4:
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(ParticularsActivity.this, "下载失败");
                    break;
                case 2:
                    Bundle b = msg.getData();
                    final String percent = b.getString("percent");
                    // percent arrives as a string and is parsed with Integer.valueOf, so it must
                    // be a whole number.
                    if (Integer.valueOf(percent) < 100) {
                        mProgressBarDialog.showProgress(Integer.valueOf(percent), "当前进度为：" + Integer.valueOf(percent) + "%", animal);
                        handler.sendEmptyMessageDelayed(100, 200);
                    } else {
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
                    break;
            }
        }
    };

    //上传中
    @Override
    public void onUploading(UploadTask task, String percent, String filePath) {
        // Progress goes through the handler so that the dialog is only updated inside
        // handleMessage.
        Message msg = new Message();
        msg.what = 2;
        Bundle b = new Bundle();
        b.putString("percent", percent);
        b.putString("filePath", filePath);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    //上传成功
    @Override
    public void onUploadSuccess(UploadTask task, String url) {
        // The uploaded file's url and the row's fix data are sent as evidence metadata; the file
        // name is the last path segment, for example "/sdcard/x/abc.mp4" gives "abc.mp4".
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
        MProgressDialog.showProgress(ParticularsActivity.this, "上传证据信息...");
        String strUploadPath = mMattersEvidence.getLocalFile();
        String fileName = strUploadPath.substring(strUploadPath.lastIndexOf("/") + 1);
        uploadMattersEvidenceNoFilePresenter.uploadMattersEvidence(url, mMattersEvidence.getDigest(), mMattersEvidence.getFilesize(),
                mMattersEvidence.getDuration(), mMattersEvidence.getCreateTime(), forensicId, mMattersEvidence.getMattersType(), uid,
                mMattersEvidence.getUsersign(), mMattersEvidence.getTimesign(), mMattersEvidence.getTimedigest(), "1", mMattersEvidence.getFixtime(),
                mMattersEvidence.getEvname(), mMattersEvidence.getPurpose(), "", "", "", "1", "", "",
                fileName, mMattersEvidence.getEvidencePackageUUID(), mMattersEvidence.getObtainWay(),
                mMattersEvidence.getLongitude(), mMattersEvidence.getLatitude(), mMattersEvidence.getDetailAddress());

    }

    @Override
    public void onError(UploadTask task, int error, int chunk) {
        // Cancels the task registered under the tag "up" used by UpLoadClick.
        uploadManager.cancel("up", this);
        UIUtils.showToast(ParticularsActivity.this, "上传失败");
    }

    //上传暂停
    @Override
    public void onPause(UploadTask task, String url) {
        // Both dialogs are closed, the metadata dialog after the 200 ms delay of
        // delayDismissProgressDialog.
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
        UIUtils.showToast(ParticularsActivity.this, "已取消上传");

    }

    private void delayDismissProgressDialog() {
        // Closes the MProgressDialog shown by onUploadSuccess after 200 ms, and only if it is
        // still showing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MProgressDialog.isShowing()) {
                    MProgressDialog.dismissProgress();
                }
            }
        }, 200);
    }

    @Override
    public void uploadMattersEvidenceSuccess(UploadMattersEvidenceResponse uploadMattersEvidenceResponse) {
        try {
            delayDismissProgressDialog();
            // The row is marked uploaded so long click refuses to delete it. Its database row is
            // deleted so the submit check no longer counts it, and position must still point at
            // the same row set by UpLoadClick.
            mattersEvidence.get(position).setIsNeedUp("0");
            particularsAdapter.notifyDataSetChanged();
            db.delete(mattersEvidence.get(position));
            UIUtils.showToast(ParticularsActivity.this, "上传完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadMattersEvidenceFailure(Throwable throwable) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    //提交完成
    @Override
    public void finishMatterSuccess(FinishMatterResponse response) {
        // Mirrors status "4" from getMatterInfoResult without reloading: editing is hidden and the
        // button now opens the purpose popup.
        btnSubmitType = "2";
        img_edit.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        addevidences.setVisibility(View.GONE);
        btn_submit.setText("出证");
        particularsAdapter.setStatus("4");
        particularsAdapter.notifyDataSetChanged();
        UIUtils.showToast(ParticularsActivity.this, "提交成功");
    }

    @Override
    public void finishMatterFailure(Throwable throwable) {
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse response) {
        // Any other retCode leaves the screen open without a message.
        if (response.getRetCode().equals("0")) {
            UIUtils.showToast(ParticularsActivity.this, "删除成功");
            finish();
        }
    }

    @Override
    public void deleteFileFailure(Throwable throwable) {
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    @Override
    public void searchMapCallBack(String address, int position) {
        // The row is remembered for the result; PoiKeywordSearchActivity answers under request
        // code 2 in onActivityResult.
        this.position = position;
        mMattersEvidence = mattersEvidence.get(position);
        Intent intent = new Intent(this, PoiKeywordSearchActivity.class);
        intent.putExtra("key", address);
        startActivityForResult(intent, 2);
    }

    //下载证据
    private void download(long id, String fileName) {
        // The result arrives in downLoadSuccess or downLoadFailure.
        downLoadPresenter.businessDownLoad(id, fileName, this);
    }

    @Override
    public void downLoadSuccess(ResponseBody responseBody) {
        // Writing the body is file I/O, so it runs on a new thread; strFileName must still hold
        // the name set by the item click.
        loadProgressDialog.dismiss();
        downloadBody = responseBody;
        new Thread(networkTask).start();
    }

    @Override
    public void downLoadFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(ParticularsActivity.this, throwable);
    }

    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // What 0 shows the loading dialog first, and writeResponseBodyToDisk then reports
            // through the same handler.
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
            FileUtil.writeResponseBodyToDisk(ParticularsActivity.this, downloadBody, strFileName, handler);
        }
    };

    /**
     * Chooses the viewer by the type saved at click time. LY always opens FILE_DOWNLOAD +
     * strFileName, and the video and photo branches use the given path; a type such as "SPPZ"
     * reaches the photo branch through contains("PZ").
     */
    private void playAudio(String path) {
        loadProgressDialog.dismiss();
        if (downloadEtype.contains("LY")) {
            Intent intent = new Intent(ParticularsActivity.this, PlayMusicActivity.class);
            intent.putExtra("path", SeverConfig.FILE_DOWNLOAD + strFileName);
            intent.putExtra("filename", "");
            startActivity(intent);
        } else if (downloadEtype.contains("LX") || downloadEtype.equals("YYQZ") || downloadEtype.contains("SPJDQZ")) {
            FileUtil.playVideo(ParticularsActivity.this, path);
        } else if (downloadEtype.contains("PZ")) {
            FileUtil.checkPhoto(ParticularsActivity.this, path);
        }

    }

    @Override
    public void setLocationSuccess(SetMattersLocationReponse locationReponse) {

    }

    @Override
    public void setLocationError(Throwable throwable) {

    }

    @Override
    protected void onDestroy() {
        // Clearing the static listeners leaves the capture activities with no reference to this
        // activity after it is destroyed.
        super.onDestroy();
        ScreenRecordActivity.setBRInteractionListener(null);
        CameraActivity.setBRInteractionListener(null);
        CamearVideoActivity.setBRInteractionListener(null);
        LiveingRecording.setBRInteractionListener(null);
        VedioAskListActivity.setBRInteractionListener(null);
    }
}
