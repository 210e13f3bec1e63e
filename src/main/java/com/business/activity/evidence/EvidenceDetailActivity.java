/*
 * Shows one evidence record and lets the user download it, play it, delete it or choose a
 * notarization purpose for it. initVariables reads the intent extras and loads the record in one
 * of two ways: as a call recording through the YTX presenter, or as matter info through
 * GetMatterPresenter. Those callbacks set strFileName, downloadEtype and, on the matter path,
 * mattersEvidence, which the click handlers and the download handler read later. A download goes
 * from the presenter to downLoadSuccess, then a worker thread writes the body to disk and the
 * main-thread handler opens the player. One popup callback serves both the delete menu and the
 * purpose menu, and isPurposeMenu tells them apart.
 */
package com.business.activity.evidence;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.R;
import com.business.activity.contractApply.contract.DeleteTheEvidenceContract;
import com.business.activity.contractApply.contract.GetMatterInfoContract;
import com.business.activity.contractApply.presenter.GetMatterPresenter;
import com.business.activity.skipBusinessModule.YTXCallContract;
import com.business.activity.skipBusinessModule.YTXCallDateilPresenter;
import com.business.base.BaseActivity;
import com.business.base.SeverConfig;
import com.business.base.request.DeleteEvidenceRequest;
import com.business.base.request.GetMatterInfoRequest;
import com.business.base.request.YTXCallRequest;
import com.business.base.response.BaseResponse;
import com.business.base.response.DeleteEvidenceResponse;
import com.business.base.response.MattersEvidence;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.YTXCallReponse;
import com.business.utils.ErrorUtils;
import com.business.utils.FileUtil;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.utils.TakePhotoPopWinDialog;
import com.lordevik.utils.UIUtils;
import com.business.view.LoadProgressDialog;
import com.business.view.SelfDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Implements the View side of several presenter contracts, so each presenter reports its result by
 * calling the matching method on this activity.
 */
public class EvidenceDetailActivity extends BaseActivity
        implements View.OnClickListener, FileUtil.OnDecryFileListener, TakePhotoPopWinDialog.ReturnType,
        DeleteEvidenceFileContract.View, GetMatterInfoContract.View, DownLoadContrace.View,
        DeleteTheEvidenceContract.View, YTXCallContract.View {
    private FrameLayout title;
    private ImageView back;
    private TextView select;
    private TextView titlename;
    private ImageView imgage;
    private TextView filename;
    private TextView fixtime;
    private Button btn_outbid;
    private Button btn_download;

    /**
     * Entries of the delete popup, cleared and rebuilt on every tap of the delete button.
     */
    private List<String> strItem = new ArrayList<>();
    /**
     * Entries of the purpose popup, cleared and rebuilt on every tap of btn_outbid.
     */
    private List<String> strOutBidItem = new ArrayList<>();
    private String etype;
    /**
     * Local file name of the evidence: the server path with every "/" replaced by "_". It stays
     * null until one of the load callbacks sets it.
     */
    private String strFileName;
    /**
     * Starts as the "eid" extra and is replaced by the id from the matter-info response when that
     * path is taken.
     */
    private long evidenceID;
    private String str_filename;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;
    private DeleteEvidenceRequest deleteEvidenceRequest;
    private GetMatterInfoRequest getMatterInfoRequest;
    private GetMatterPresenter getMatterPresenter;
    private String stage;
    private String uid;
    /**
     * Type reported by the server, or fixed to "YDLY" on the call-record path. It is kept apart
     * from etype, which comes from the intent.
     */
    private String downloadEtype;
    private String downloadPath;
    /**
     * Tells getCallback which popup is open: true for the purpose menu, false for the delete menu.
     */
    private boolean isPurposeMenu = false;
    private LoadProgressDialog loadProgressDialog;
    private MattersEvidence mattersEvidence;
    private BusinessDownLoadPresenter downLoadPresenter;
    /**
     * Holds the body between downLoadSuccess on the main thread and networkTask on the worker
     * thread.
     */
    private ResponseBody downloadBody;
    private SelfDialog selfDialog;
    private String forensicId;
    private YTXCallDateilPresenter ytxCallDateilPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.evidence_detail;
    }

    @Override
    public void initVariables() {
        selfDialog = new SelfDialog(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        ytxCallDateilPresenter = new YTXCallDateilPresenter(this);
        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
        getMatterPresenter = new GetMatterPresenter(this);
        downLoadPresenter = new BusinessDownLoadPresenter(this);
        // getExtras() must be non-null. forensicId and eid must be numeric strings, because both
        // are parsed as numbers below.
        stage = getIntent().getExtras().getString("stage");
        forensicId = getIntent().getExtras().getString("forensicId");
        etype = getIntent().getExtras().getString("etype");
        evidenceID = Long.parseLong(getIntent().getExtras().getString("eid"));
        str_filename = getIntent().getExtras().getString("filename");
        // The stored uid is parsed with Integer.parseInt below, so it must hold a number.
        uid = SharedPreferencesUtils.getParam(this, "uid", "").toString();
        // Either the success or the failure callback of the presenter chosen below dismisses this
        // dialog.
        loadProgressDialog.show();
        // "YDLY".endsWith(etype) is true when etype is "YDLY" or one of its endings, such as "LY".
        // Such a record is loaded as a call record; every other type is loaded as matter info.
        if ("YDLY".endsWith(etype)) {
            YTXCallRequest ytxCallRequest = new YTXCallRequest(Integer.parseInt(forensicId), Integer.parseInt(uid));
            ytxCallDateilPresenter.getYTXCallContract(ytxCallRequest);
        } else {
            getMatterInfoRequest = new GetMatterInfoRequest(Integer.parseInt(forensicId), Integer.parseInt(uid));
            getMatterPresenter.getMatterInfo(getMatterInfoRequest);
        }
    }

    @Override
    public void initViews() {
        title = findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));

        titlename = findViewById(R.id.title_id);
        titlename.setText("文件详情");
        titlename.setTextColor(getResources().getColor(R.color.white));

        back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        select = findViewById(R.id.select);
        select.setText("删除");
        select.setTextColor(getResources().getColor(R.color.white));
        select.setOnClickListener(this);

        imgage = findViewById(R.id.imgage);
        imgage.setOnClickListener(this);

        filename = findViewById(R.id.filename);
        filename.setOnClickListener(this);

        fixtime = findViewById(R.id.fixtime);

        btn_outbid = findViewById(R.id.btn_outbid);
        btn_outbid.setOnClickListener(this);

        btn_download = findViewById(R.id.btn_download);
        btn_download.setOnClickListener(this);
    }

    @Override
    public void initData() {
        filename.setText(str_filename);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.imgage) {
            // When the file is already on disk, only types containing "LY" open the player, and
            // other types do nothing. When it is not on disk, the dialog offers to download it,
            // and that path shows no progress dialog.
            if (FileUtil.fileisDownload(downloadEtype, strFileName)) {
                if (downloadEtype.contains("LY")) {
                    Intent intent = new Intent(this, PlayMusicActivity.class);
                    intent.putExtra("path", SeverConfig.FILE_DOWNLOAD + strFileName);
                    intent.putExtra("filename", "");
                    startActivity(intent);
                }
            } else
            {
                selfDialog.setTitle("提示");
                selfDialog.setMessage("证据需要下载到本地才能预览!");
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        download(evidenceID, strFileName);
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
        } else if (i == R.id.select) {
            // A pick from this menu goes to the delete branch of getCallback. Position 0 deletes
            // both copies; position 1, local only, is offered only when a local copy exists, which
            // is checked with the intent's etype.
            isPurposeMenu = false;
            strItem.clear();
            String str_tiele = "云端文件删除后将无法找回，请谨慎操作。";
            strItem.add("删除本地及云端文件");
            if (FileUtil.fileisDownload(etype, strFileName))
                strItem.add("仅删除本地文件");
            showPopFormBottom(view, str_tiele, "delete");
        } else if (i == R.id.btn_outbid) {
            // The order of the four entries is the order shown. getCallback uses the chosen text,
            // not the position.
            isPurposeMenu = true;
            strOutBidItem.clear();
            strOutBidItem.add("仲裁");
            strOutBidItem.add("诉讼");
            strOutBidItem.add("谈判");
            strOutBidItem.add("其他");
            String str_tiele_outBid = "请选择公证用途";
            showPopFormBottom(view, str_tiele_outBid, "outBid");
        } else if (i == R.id.btn_download) {
            // Dismissed by handler codes 1, 3 or 4, or by downLoadFailure.
            loadProgressDialog.show();
            download(evidenceID, strFileName);
        }
    }

    /**
     * An "outBid" flag uses the purpose list and any other flag uses the delete list. view is the
     * clicked button, so findViewById returns that same view as the popup anchor.
     */
    private void showPopFormBottom(View view, String str_tiele, String flag) {
        if ("outBid".equals(flag)) {
            TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem, str_tiele, this);
            takePhotoPopWin.showAtLocation(view.findViewById(R.id.btn_outbid), Gravity.CENTER, 0, 0);
        } else {
            TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strItem, str_tiele, this);
            takePhotoPopWin.showAtLocation(view.findViewById(R.id.select), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 弹窗选项回调：选择出证用途或删除文件
     */
    @Override
    public void getCallback(int position, String str_item) {
        // Purpose-menu branch: str_item is the chosen purpose. mattersEvidence is assigned only by
        // getMatterInfoResult, so a call record opened through the call-record path has no createtime.
        if (isPurposeMenu) {
            Intent intent = new Intent(this, ChuZhenFrist.class);
            intent.putExtra("type", str_item);
            intent.putExtra("forensicId", forensicId);
            intent.putExtra("createtime", mattersEvidence == null ? null : mattersEvidence.getCrttime());
            startActivity(intent);
            finish();
        } else {
            // Position 0 asks the server to delete the record by forensicId, with the result going
            // to deleteFilefSuccess or deleteFileFailure, and also removes any local copy.
            // Position 1 removes only the local file, with no server call and no progress dialog.
            if (position == 0) {
                loadProgressDialog.show();
                deleteEvidenceRequest = new DeleteEvidenceRequest(Integer.parseInt(forensicId));
                deleteEvidenceFilePresenter.deleteFile(deleteEvidenceRequest);
                if (FileUtil.fileisDownload(etype, strFileName))
                    FileUtil.deleteFile(SeverConfig.FILE_DOWNLOAD + strFileName);
            } else if (position == 1) {
                FileUtil.deleteFile(SeverConfig.FILE_DOWNLOAD + strFileName);
            }
            // After either deletion the local copy may be gone, so the download button is made
            // clickable and restyled as active.
            btn_download.setClickable(true);
            btn_download.setTextColor(getResources().getColor(R.color.blue_text_color));
            btn_download.setBackground(getResources().getDrawable(R.drawable.shape_button));
        }
    }

    /**
     * Opens the player only for "DHLY" or for an etype that ends "YDLY"; other types are ignored.
     * str_path is the full local path.
     */
    private void playAudio(String str_path) {
        if ("DHLY".equals(etype) || "YDLY".endsWith(etype)) {
            Intent intent1 = new Intent(this, PlayMusicActivity.class);
            intent1.putExtra("path", str_path);
            intent1.putExtra("filename", str_filename);
            startActivity(intent1);

        }
    }

    /**
     * A successful cloud delete closes the screen, since the record no longer exists.
     */
    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse response) {
        loadProgressDialog.dismiss();
        UIUtils.showToast(this, "删除成功");
        finish();
    }

    @Override
    public void deleteFileFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showToast(this, ErrorUtils.showError(throwable));
    }

    /**
     * Uses the first evidence entry of the response, so the list must hold at least one element.
     */
    @Override
    public void getMatterInfoResult(MattersInfoResponse response) {
        loadProgressDialog.dismiss();
        mattersEvidence = response.getMattersEvidence().get(0);
        evidenceID = mattersEvidence.getId();
        downloadEtype = mattersEvidence.getMattersType();
        downloadPath = mattersEvidence.getFilepath();
        // For example, a filepath of "/evi/a.wav" becomes the local name "_evi_a.wav".
        strFileName = downloadPath.replaceAll("/", "_");

        fixtime.setText("证据固定时间：" + mattersEvidence.getCrttime());

        // When the file is already on disk, the download button is disabled and shown grey as
        // "已下载".
        if (FileUtil.fileisDownload(downloadEtype, strFileName)) {
            btn_download.setText("已下载");
            btn_download.setClickable(false);
            btn_download.setTextColor(getResources().getColor(R.color.ml_gray));
            btn_download.setBackground(getResources().getDrawable(R.drawable.shape_uploadlater));

        }

        // At stage "3" the delete and purpose buttons are hidden and the download button is
        // disabled with the text "已出证". Because this runs after the downloaded check, its text
        // wins.
        if ("3".equals(stage)) {
            select.setVisibility(View.GONE);
            btn_download.setText("已出证");
            btn_outbid.setVisibility(View.GONE);
            btn_download.setClickable(false);
            btn_download.setTextColor(getResources().getColor(R.color.ml_gray));
            btn_download.setBackground(getResources().getDrawable(R.drawable.shape_uploadlater));
        }
    }

    /**
     * The presenter reports back through downLoadSuccess or downLoadFailure.
     */
    private void download(long evidenceID, String strFileName) {
        downLoadPresenter.businessDownLoad(evidenceID, strFileName, this);
    }

    @Override
    public void getMatterInfoError(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showToast(this, ErrorUtils.showError(throwable));
    }

    /**
     * The body is stored in a field and handed to a worker thread, because writing the file is
     * kept off the main thread. The download button is hidden from then on.
     */
    @Override
    public void downLoadSuccess(ResponseBody body) {
        downloadBody = body;
        btn_download.setVisibility(View.GONE);
        btn_download.setClickable(false);
        btn_download.setTextColor(getResources().getColor(R.color.ml_gray));
        btn_download.setBackground(getResources().getDrawable(R.drawable.shape_uploadlater));
        new Thread(networkTask).start();
    }

    @Override
    public void downLoadFailure(Throwable throwable) {
        if (loadProgressDialog.isShowing())
            loadProgressDialog.dismiss();
        UIUtils.showToast(this, ErrorUtils.showError(throwable));
    }

    // 在子线程中把下载内容写入本地文件
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            FileUtil.writeResponseBodyToDisk(EvidenceDetailActivity.this, downloadBody, strFileName, handler);
        }
    };
    /**
     * The handler is created while the activity is constructed, so it is bound to the main looper.
     * handleMessage therefore runs on the UI thread, where dismissing dialogs and starting
     * activities is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only codes 1, 3 and 4 are acted on; any other code falls through.
            switch (msg.what) {

                // Code 1: a call record plays the downloaded file at once. A matter record plays
                // it only when getEfFilepath() is null; otherwise only the dialog is closed.
                case 1:
                    if ("YDLY".endsWith(etype)) {
                        loadProgressDialog.dismiss();
                        playAudio(SeverConfig.FILE_DOWNLOAD + strFileName);
                    } else {
                        if (mattersEvidence.getEfFilepath() == null) {
                            loadProgressDialog.dismiss();
                            playAudio(SeverConfig.FILE_DOWNLOAD + strFileName);
                        } else
                            loadProgressDialog.dismiss();
                    }
                    break;
                case 3:
                    loadProgressDialog.dismiss();
                    // Drops the first character and replaces "/" with "_". For example,
                    // "/enc/a.wav" becomes "enc_a.wav", which is played from SeverConfig.Dec_FILE.
                    String mEfpathname = mattersEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
                    playAudio(SeverConfig.Dec_FILE + mEfpathname);
                    break;
                case 4:
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(EvidenceDetailActivity.this, "下载失败");
                    break;
            }
        }
    };

    /**
     * Plays the last path segment under SeverConfig.Dec_FILE, whatever the value of decrypted. For
     * example, "/enc/a.wav" gives "a.wav". mattersEvidence must already be set by
     * getMatterInfoResult.
     */
    @Override
    public void DecryFile(boolean decrypted) {
        String path = mattersEvidence.getEfFilepath();
        int pointIndex = path.lastIndexOf("/");
        String strlast = path.substring(pointIndex + 1);
        playAudio(SeverConfig.Dec_FILE + strlast);
    }

    /**
     * The dialog is dismissed and the toast shown only when retCode is 0; any other code leaves
     * the dialog open.
     */
    @Override
    public void deleteTheEvidenceSuccesee(BaseResponse response) {
        if (0 == response.getRetCode()) {
            loadProgressDialog.dismiss();
            UIUtils.showToast(this, "删除成功");
        }
    }

    @Override
    public void deleteTheEvidenceFailure(Throwable throwable) {
        UIUtils.showToast(this, ErrorUtils.showError(throwable));
    }

    /**
     * Fixing downloadEtype to "YDLY" lets the image tap's "LY" check pass. The local name is
     * derived the same way as on the matter path, and mattersEvidence stays null.
     */
    @Override
    public void showYTXCallSuccess(YTXCallReponse response) {
        loadProgressDialog.dismiss();
        downloadEtype = "YDLY";
        imgage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_cmcc_72));
        downloadPath = response.getFilePath();
        strFileName = downloadPath.replaceAll("/", "_");
    }

    @Override
    public void showYTXCallFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showToast(this, ErrorUtils.showError(throwable));
    }
}
