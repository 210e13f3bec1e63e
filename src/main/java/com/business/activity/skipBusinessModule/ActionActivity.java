/*
 * Drives one evidence record through capture-to-upload: it reads the file path, type and matter
 * details from the launching Intent, fetches an access token, then a SHA1 timestamp over the file,
 * and on success signs an SM3 digest of that file. The fix button validates the inputs and shows
 * the upload panel, or for type "YDLY" submits a VOIP request directly. Uploading first creates a
 * matter when forensicId is still 0, then uploads the file with the signatures, then sends the
 * location when one was received. Presenters call back into this activity, which keeps all
 * intermediate values (digests, signatures, times, ids) in fields shared across those callbacks.
 */
package com.business.activity.skipBusinessModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.AccessToken.AccessTokenContract;
import com.business.activity.AccessToken.AccessTokenPersenter;
import com.business.activity.contractApply.contract.UploadMattersEvidenceContract;
import com.business.activity.contractApply.presenter.UploadMattersEvidencePresenter;
import com.business.activity.createBusiness.contract.CreateMatterContract;
import com.business.activity.createBusiness.presenter.CreateMatterPresenter;
import com.business.activity.timeStamp.TimeStampContract;
import com.business.activity.timeStamp.TimeStampPresenter;
import com.business.base.Contacts;
import com.business.base.SeverConfig;
import com.business.base.request.CreateMattersRequest;
import com.business.base.request.TimestampRequest;
import com.business.base.request.VoipCallReponse;
import com.business.base.request.VoipCallRequestBean;
import com.lordevik.base.responseBean.AccessToken;
import com.business.base.response.MattersResponse;
import com.business.base.response.SetMattersLocationReponse;
import com.business.base.response.TimeStampData;
import com.business.base.response.UploadMattersEvidenceResponse;
import com.business.inter_face.CallBackLocationInteraction;
import com.business.utils.DateUtils;
import com.business.utils.DigestUtil;
import com.business.utils.ErrorUtils;
import com.business.utils.FileSizeUtil;
import com.business.utils.FileUtil;
import com.business.utils.LocaltionUtils;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.lordevik.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for six presenters and as the location callback, so the result of every network
 * step arrives through one of the overridden methods below.
 */
public class ActionActivity extends Activity implements TimeStampContract.View, View.OnClickListener, AccessTokenContract.View, UploadMattersEvidenceContract.View, CreateMatterContract.View, VoipCallContract.View,CallBackLocationInteraction,SetMattersLocationContract.View {

    private TitleBar titleBar;
    private TextView tvColor;
    private Button btn_fix, dhlyfixtimet, upload, uploadlater;
    private EditText description, person, edlocation, call;
    private LinearLayout lin_creatmatter, lin_fixsucess, lin_call;
    private TextView evd_name, evd_fixtime, evd_filesize, number, optName;

    private ImageView photo;
    private SVProgressHUD mSvProgressHUD;
    private CreateMatterPresenter createMatterPresenter;
    private TimeStampPresenter timeStampPresenter;
    private AccessTokenPersenter accessTokenPersenter;
    private UploadMattersEvidencePresenter uploadMattersEvidencePresenter;
    private SetMattersLocationPersenter setMattersLocationPersenter;
    private VoipCallPresenter voipCallPresenter;
    private LocaltionUtils localtionUtils;
    /**
     * Five-minute countdown that starts only after a timestamp request fails; if it ends with no
     * timestamp, the evidence is discarded.
     */
    private TimeCount timerCount;
    private MediaPlayer mPlayer = null;
    private String player_type = "0"; //0表示音频文件停止播放，1表示正在播放音频文件
    /**
     * usersign stays null until the handler has signed the digest, and uploadfile refuses to
     * upload while it is null.
     */
    private String usersign = null, timesign = null, timedigest = null, digest = null, fixtime = null, address = "", token, evidencePackageUUID, caller, called, callId, scode;
    private String timestamp, appid, obtainWay;
    private String picFile = Environment.getExternalStorageDirectory() + "/webPicture/";
    private String mPath, mType, purpose, evname, customerName, modelName;
    /**
     * forensicId is 0 until createMatterSuccess stores the server id, so uploadfile uses 0 to mean
     * that no matter has been created yet.
     */
    private int modelId, forensicId;
    private File file;
    private long filesize, uid, longcreateTime;
    private SimpleDateFormat sf;
    private String duration;
    /**
     * A latitude of exactly 0 is treated as "no location received" when deciding whether to send
     * the location after upload.
     */
    private double strlongitude, strlatitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_moduloe);
        initVariables();
        initViews();
        initData();
    }

    /**
     * Cancels the countdown and stops location, then clears the shared LocaltionUtils callback so
     * it no longer points at this finished activity.
     */
    @Override
    protected void onDestroy() {
        if (timerCount != null) {
            timerCount.cancel();
        }
        localtionUtils.stopLocation();
        LocaltionUtils.setCallBackLocationInteraction(null);
        super.onDestroy();
    }

    /**
     * Registers for location first, so a fix can arrive while the form is filled; it then reads
     * all launch extras and sets up the call-specific fields.
     */
    public void initVariables() {
        LocaltionUtils.setCallBackLocationInteraction(this);
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.startLocation();
        call = (EditText) findViewById(R.id.call);
        lin_call = (LinearLayout) findViewById(R.id.lin_call);
        number = (TextView) findViewById(R.id.number);
        person = (EditText) findViewById(R.id.person);
        optName = (TextView) findViewById(R.id.optName);
        photo = (ImageView) findViewById(R.id.photo);
        btn_fix = (Button) findViewById(R.id.btn_fix);
        edlocation = (EditText) findViewById(R.id.edlocation);
        mSvProgressHUD = new SVProgressHUD(this);
        timeStampPresenter = new TimeStampPresenter(this);
        accessTokenPersenter = new AccessTokenPersenter(this);
        uploadMattersEvidencePresenter = new UploadMattersEvidencePresenter(this);
        createMatterPresenter = new CreateMatterPresenter(this);
        setMattersLocationPersenter = new SetMattersLocationPersenter(this);
        voipCallPresenter = new VoipCallPresenter(this);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // uid and longcreateTime arrive as strings and are parsed here, so a missing or
        // non-numeric extra throws at startup.
        uid = Long.parseLong(getIntent().getStringExtra("uid"));
        mPath = getIntent().getStringExtra("path");
        mType = getIntent().getStringExtra("type");
        evname = getIntent().getStringExtra("evname");
        purpose = getIntent().getStringExtra("purpose");
        customerName = getIntent().getStringExtra("customerName");
        modelId = getIntent().getIntExtra("modelId", 0);
        modelName = getIntent().getStringExtra("modelName");
        address = getIntent().getStringExtra("address");
        appid = getIntent().getStringExtra("appid");
        longcreateTime = Long.parseLong(getIntent().getStringExtra("longcreateTime"));
        // Saves modelId, customerName and uid to preferences, so they are kept after this activity
        // closes.
        SharedPreferencesUtils.setParam(this, "modelId", modelId);
        SharedPreferencesUtils.setParam(this, "customerName", customerName);
        SharedPreferencesUtils.setParam(this, "uid", String.valueOf(uid));
        String strcall = SharedPreferencesUtils.getParam(this, "phoneNumber", "").toString();
        call.setText(strcall);
        photo.setOnClickListener(this);
        // Types "DHLY" and "YDLY" show the call layout; in those types the address extra holds the
        // other party's number and is shown as the phone label.
        if ("DHLY".equals(mType)||"YDLY".equals(mType)) {
            photo.setImageResource(R.mipmap.ic_call_72);
            person.setVisibility(View.VISIBLE);
            number.setVisibility(View.VISIBLE);
            number.setText("电话：" + address);
            optName.setVisibility(View.VISIBLE);
            optName.setText("保全人：" + Contacts.userName);
            call.setVisibility(View.VISIBLE);
            lin_call.setVisibility(View.VISIBLE);
        }
        // For "YDLY", the local number field is overwritten with the stored ytxNotryCallNumber,
        // falling back to the built-in default.
        if ("YDLY".equals(mType)) {
             callId = getIntent().getStringExtra("callId");
             scode = getIntent().getStringExtra("scode");
             String ytxNotryCallNumber = (String) SharedPreferencesUtils.getParam(this, "ytxNotryCallNumber", "05550100000");
             call.setText(ytxNotryCallNumber);
        }

        btn_fix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strCall = call.getText().toString();
                // Checks run in order (description, then reason, then the local number for
                // "DHLY"), and only the first missing one opens a dialog.
                if (description.getText().toString() == null || "".equals(description.getText().toString())) {
                    showblock("1");
                } else if (person.getText().toString() == null || "".equals(person.getText().toString())) {
                    showblock("person");
                } else if ("DHLY".equals(mType) && TextUtils.isEmpty(strCall) ) {
                    showblock("call");
                } else if ("YDLY".equals(mType)){
                    creatematter();
                } else {
                    setverify();
                    if (player_type.equals("1")) {
                        stopPlayer();
                    }
                }
            }
        });

    }

    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        tvColor = (TextView) findViewById(R.id.tv_time);
        description = (EditText) findViewById(R.id.description);
        lin_creatmatter = (LinearLayout) findViewById(R.id.lin_creatmatter);
        lin_fixsucess = (LinearLayout) findViewById(R.id.lin_fixsucess);
        evd_name = (TextView) findViewById(R.id.evd_name);
        evd_fixtime = (TextView) findViewById(R.id.evd_fixtime);
        evd_filesize = (TextView) findViewById(R.id.evd_filesize);
        dhlyfixtimet = (Button) findViewById(R.id.dhlyfixtimet);
        dhlyfixtimet.setOnClickListener(this);
        upload = (Button) findViewById(R.id.upload);
        upload.setOnClickListener(this);
        uploadlater = (Button) findViewById(R.id.Uploadlater);
        uploadlater.setOnClickListener(this);
    }

    //创建主线程Handle用于更新UI线程
    Handler handler = new Handler() {
        // Created as a field on the main thread, so this runs on the UI thread even when the
        // timestamp result was posted from elsewhere.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 4 is sent only by showTimeStamp after a successful timestamp, so digest
                // and signature exist only once the timestamp step has passed.
                case 4:
                    if ("PZ".equals(mType)) {
                        duration = "0";
                    } else if ("DHLY".equals(mType)) {
                        duration = FileUtil.getDuration(mPath) + "";
                    } else {
                        duration = FileUtil.getDuration(mPath);
                    }
                    mSvProgressHUD.setText("证据固化中...");
                    // The SM3 digest of the file is signed, and the result is the usersign that
                    // uploadfile checks.
                    digest = Contacts.clientForAndroid.sm3hash(mPath);
                    usersign = Contacts.clientForAndroid.signMessage(digest, "1", "SM3", 1);
                    //固化时间
                    fixtime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
                    break;
            }
        }
    };


    public void initData() {
        titleBar.setTitle("创建业务");
        // "YDLY" needs no timestamp, so only the other types start the token and timestamp chain
        // on open.
        if (!"YDLY".equals(mType)) {
            mSvProgressHUD.showWithStatus("获取时间戳...");
            accessTokenPersenter.requestToken("client_credentials", "example_client_id", SeverConfig.CLIENTSECRET);
        }
    }

    /**
     * On a token, hashes the file and requests the timestamp; a null token opens the retry dialog
     * instead.
     */
    @Override
    public void getToken(AccessToken accessToken) {
        if (accessToken.getAccess_token() != null) {
            token = accessToken.getAccess_token();
            //计算时间戳摘要
            new Thread() {
                public void run() {
                    DigestUtil digestUtil = new DigestUtil();
                    File mOutputFile = new File(mPath);
                    // Hashing runs on a background thread so that a large file does not block the
                    // UI; despite the method name, "SHA1" is the algorithm passed here.
                    timedigest = digestUtil.getFileMD5(mOutputFile, "SHA1");
                    Log.d("TAG", "时间戳摘要:" + timedigest);
                    TimestampRequest request = new TimestampRequest(Contacts.PersonDID, timedigest, "SHA1");
                    timeStampPresenter.getTimeStamp(request, token);
                }
            }.start();
        } else {
            showblock("3");
        }
    }

    @Override
    public void getTokenFail(Throwable e) {
        mSvProgressHUD.dismiss();
        Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
        showblock("3");
    }

    /**
     * Only retCode "0" counts as success; any other code opens the retry dialog, and the countdown
     * is not started.
     */
    @Override
    public void showTimeStamp(TimeStampData timeStampData) {
        Log.d("TAG", "时间请求结果:" + timeStampData.getRetCode());
        if (timeStampData.getRetCode().equals("0")) {
            mSvProgressHUD.dismiss();
            dhlyfixtimet.setVisibility(View.GONE);
            timestamp = timeStampData.getStampedData();
            timesign = timestamp;
            Toast.makeText(this, "时间戳获取成功", Toast.LENGTH_SHORT).show();
            // Signing is handed to the main-thread handler, not done inline, because the handler
            // holds the one code path that fills digest, usersign and fixtime.
            Message message = new Message();
            message.what = 4;
            message.obj = timeStampData;
            handler.sendMessage(message);
        } else {
            showblock("3");
        }
    }

    /**
     * Shows the manual retry button and restarts a 300000 ms (5 minute) countdown that ticks every
     * 1000 ms, cancelling any earlier timer first so that only one runs.
     */
    @Override
    public void showFailure(Throwable e) {
        tvColor.setVisibility(View.VISIBLE);
        dhlyfixtimet.setVisibility(View.VISIBLE);
        if (timerCount != null) {
            timerCount.cancel();
        }
        // A new timer replaces the old one each time a request fails, so the five minutes count
        // from the latest failure.
        timerCount = new TimeCount(300000, 1000);
        timerCount.start();
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(this, "时间戳获取失败", Toast.LENGTH_SHORT).show();
    }


    /**
     * Wraps the file as the multipart field "uploadFile" under its own file name; a null path
     * gives a null part.
     */
    private MultipartBody.Part UpLoadFile(String path) {
        String fileKey = "uploadFile";
        MultipartBody.Part part = null;
        if (path != null) {
            file = new File(path);
            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file);
            part = MultipartBody.Part.createFormData(fileKey, file.getName(), fileBody1);
        }
        return part;
    }

    /**
     * Builds and sends the matter request for the current type; its result comes back through
     * createMatterSuccess or showVoipCall callbacks.
     */
    private void creatematter() {
        String str = "";
        // Five random digits, each from 0 to 9, are appended to a twelve-digit yyyyMMddHHmm time,
        // giving a 17-character value used by the non-call request.
        for (int i = 0; i < 5; i++) {
            str += (int) (Math.random() * 10);
        }
        // The package id is a random UUID with its dashes removed, so 36 characters become 32 hex
        // characters, and it is sent with every later upload.
        evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        String timeStamp = simpleDateFormat.format(new Date()) + str;
        if ("DHLY".equals(mType) || "YDLY".equals(mType)) {
            String phoneNumber = call.getText().toString();
            SharedPreferencesUtils.setParam(this, "phoneNumber", phoneNumber);
            // Caller and called are taken from the path text: "incoming" makes the other party the
            // caller, while "outgoing" or anything else makes the local number the caller.
            if (mPath.contains("incoming")) {
                caller = address;
                called = phoneNumber;
            } else if (mPath.contains("outgoing")) {
                caller = phoneNumber;
                called = address;
            } else {
                caller = phoneNumber;
                called = address;
            }

            // "YDLY" goes to the VOIP endpoint with the stored service number as caller; its
            // success closes the activity without a file upload.
            if ("YDLY".equals(mType)) {
                String ytxNotryCallNumber = (String) SharedPreferencesUtils.getParam(this, "ytxNotryCallNumber", "05550100000");
                VoipCallRequestBean requestBean = new VoipCallRequestBean(callId, uid, ytxNotryCallNumber, called, person.getText().toString(),
                        optName.getText().toString(), description.getText().toString(), modelId, scode);
                voipCallPresenter.getVoipContract(requestBean);
            }else{
                // Integer.parseInt(String.valueOf(uid)) throws NumberFormatException when uid is
                // outside the int range.
                CreateMattersRequest request = new CreateMattersRequest(modelId, person.getText().toString(), description.getText().toString(), appid, address, Integer.parseInt(String.valueOf(uid)), modelName, caller, called, "");
                createMatterPresenter.createMatter(request);
            }
        } else {
            CreateMattersRequest request = new CreateMattersRequest(modelId, description.getText().toString(), appid, timeStamp, Integer.parseInt(String.valueOf(uid)), modelName);
            createMatterPresenter.createMatter(request);
        }
    }

    /**
     * Stores the new forensicId so a retry of uploadfile skips matter creation, then uploads the
     * file with all signatures and times.
     */
    @Override
    public void createMatterSuccess(MattersResponse mattersResponse) {
        forensicId = mattersResponse.getForensicId();
        // Removes CRLF pairs from the signature before sending.
        usersign = usersign.replaceAll("\r\n", "");
        obtainWay = evname;
        uploadMattersEvidencePresenter.uploadMattersEvidence(UpLoadFile(mPath), digest, filesize, duration, sf.format(longcreateTime), forensicId, mType, uid, usersign, timesign, timedigest, "4", fixtime,
                evname, purpose, "", "", "", "1", "", "", evidencePackageUUID, obtainWay);
    }

    @Override
    public void createMatterFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    /**
     * Colors only the countdown text inside the sentence, found by indexOf, so a value of "04:59"
     * is highlighted from its first position to that position plus 5.
     */
    private SpannableStringBuilder settextcolor(String time) {
        String str = "证据已生成，请在 " + time + " 内进行证据固定";
        int fstart = str.indexOf(time);
        int fend = fstart + time.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.out_bid_titleblut)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * The play toggle for "LY" and "DHLY" uses player_type to choose between starting and stopping
     * the same MediaPlayer.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.upload) {
            uploadfile();
        } else if (id == R.id.dhlyfixtimet) {
            mSvProgressHUD.showWithStatus("获取时间戳...");
            accessTokenPersenter.requestToken("client_credentials", "example_client_id", SeverConfig.CLIENTSECRET);
        } else if (id == R.id.Uploadlater) {
            // 稍后上传：不做处理
        } else if (id == R.id.photo) {
            if ("PZ".equals(mType)) {
                FileUtil.checkPhoto(this, mPath);
            } else if ("LX".equals(mType)) {
                FileUtil.playVideo(this, mPath);
            } else if ("LY".equals(mType) || ("DHLY".equals(mType))) {
                if (player_type.equals("1")) {
                    stopPlayer();
                } else {
                    startPlayer(mPath);
                }
            }
        }
    }

    /**
     * No signature means the timestamp step never finished, so the retry dialog appears instead of
     * an upload.
     */
    private void uploadfile() {
        if (usersign == null) {
            showblock("3");
            return;
        }
        mSvProgressHUD.showWithStatus("文件上传中...");
        // With forensicId 0, the upload happens later, inside createMatterSuccess.
        if (forensicId == 0) {
            creatematter();
        } else {
            uploadMattersEvidencePresenter.uploadMattersEvidence(UpLoadFile(mPath), digest, filesize, duration, sf.format(longcreateTime), forensicId, mType, uid, usersign, timesign, timedigest, "4", fixtime,
                    evname, purpose, "", "", "", "1", "", "", evidencePackageUUID, obtainWay);
        }
    }


    /**
     * A null response does nothing, so the progress HUD stays on screen.
     */
    @Override
    public void uploadMattersEvidenceSuccess(UploadMattersEvidenceResponse uploadMattersEvidenceResponse) {
        if (uploadMattersEvidenceResponse != null) {
            long evidenceID = uploadMattersEvidenceResponse.getId();
            // With a known latitude, the location is posted for the new evidence id and closing
            // waits for setLocationSuccess.
            if (strlatitude != 0) {
                    setMattersLocationPersenter.setlocation(evidenceID, strlongitude, strlatitude, edlocation.getText().toString());
            }else{
                mSvProgressHUD.showWithStatus("上传成功");
                Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void uploadMattersEvidenceFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVoipCallSuccess(VoipCallReponse voipCallReponse) {
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showVoipCallFailure(Throwable e) {
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops location after the first fix and keeps the coordinates for the later location request.
     */
    @Override
    public void callBackLocation(double longitude, double latitude, final String address) {
        localtionUtils.stopLocation();
        strlongitude = longitude;
        strlatitude = latitude;
        edlocation.setText(address);
        // The address is set again on the UI thread because this callback may arrive on another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                edlocation.setText(address);
            }
        });
    }

    @Override
    public void setLocationSuccess(SetMattersLocationReponse setMattersLocationReponse) {
        mSvProgressHUD.showWithStatus("上传成功");
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void setLocationError(Throwable throwable) {
        UIUtils.showErrorToast(this,throwable);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 0 switches to the upload panel, as the fix button does.
        if (requestCode == 1 && resultCode == 0) {
            Toast.makeText(this, "验证通过", Toast.LENGTH_SHORT).show();
            setverify();
        }
    }

    /**
     * Records the size in bytes for the upload and shows it in whole KB; the shown fix time is
     * computed fresh here and is not the signed fixtime.
     */
    private void setverify() {
        titleBar.setTitle("上传存证");
        lin_creatmatter.setVisibility(View.GONE);
        lin_fixsucess.setVisibility(View.VISIBLE);
        evd_name.setText("证据名称：" + description.getText().toString());
        long createTime = System.currentTimeMillis()+SeverConfig.TimeDeviation;
        evd_fixtime.setText("证据固定时间：" + sf.format(createTime));
        double size = FileSizeUtil.getFileOrFilesSize(mPath, FileSizeUtil.SIZETYPE_B);
        filesize = new Double(size).longValue();
        // Integer division truncates, so 1536 bytes shows "1 KB" and a file under 1024 bytes shows
        // "0 KB".
        String str_size = filesize / 1024 + "";
        Log.i("TAG", "文件大小:" + filesize);
        evd_filesize.setText("证据文件大小：" + str_size + " KB");
    }

    /**
     * The flag selects the message and the action taken on confirm; an unknown flag shows an empty
     * message and just closes.
     */
    private void showblock(final String flag) {
        String strcontent = "";
        if ("1".equals(flag)) {
            strcontent = "请输入证据名称";
        } else if ("2".equals(flag)) {
            strcontent = "证据已失效，请重新录制";
        } else if ("3".equals(flag)) {
            strcontent = "时间戳获取失败，请重试";
        } else if ("person".equals(flag)) {
            strcontent = "请输入事由";
        } else if ("call".equals(flag)) {
            strcontent = "请输入本机号码";
        }
        new AlertDialog.Builder(this).setTitle("提示").setMessage(strcontent).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if ("1".equals(flag)) {
                            dialogInterface.cancel();
                        } else if ("2".equals(flag)) {
                            // Flag "2" deletes the recorded file before closing, so the evidence
                            // cannot be uploaded later.
                            FileUtil.deleteFile(mPath);
                            finish();
                        } else if ("3".equals(flag)) {
                            // Flag "3" restarts the chain from the token request.
                            mSvProgressHUD.showWithStatus("获取时间戳...");
                            accessTokenPersenter.requestToken("client_credentials", "example_client_id", SeverConfig.CLIENTSECRET);
                        } else {
                            dialogInterface.cancel();
                        }
                    }
                }).show();
    }

    /**
     * Inner timer that updates the colored countdown text every tick.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("TAG", "倒计时：" + millisUntilFinished / 1000 + "s");
            tvColor.setText(settextcolor(DateUtils.getDateTimeFromMillisecond(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            dhlyfixtimet.setVisibility(View.GONE);
            // At the end, a timestamp obtained in the meantime keeps the evidence; otherwise the
            // discard dialog opens.
            if (!"".equals(timestamp) && timestamp != null) {
                timerCount.cancel();
            } else {
                showblock("2");
            }
        }
    }

    //返回键监听
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event is handled (repeat count 0); it stops playback before
        // closing so the player is released.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (player_type.equals("1")) { //正在播放音频
                stopPlayer(); //停止播放音频文件
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //开始播放
    private void startPlayer(String filename) {
        // The flag is set before prepare, so an IOException still leaves it at "1" and the next
        // tap calls stopPlayer.
        player_type = "1";
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(filename);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When playback completes, the player is released and the flag is reset, so the next tap
        // starts playback again.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                stopPlayer();
            }
        });
    }

    //停止播放
    private void stopPlayer() {
        // Releases and drops the player, so a later start always builds a new MediaPlayer.
        player_type = "0";
        mPlayer.release();
        mPlayer = null;
    }


}
