/*
 * Shows the details of one captured evidence file and uploads it to the server in two steps.
 * initVariables reads the file's metadata and signatures from the Intent extras, and the numeric
 * uid from SharedPreferences. The user can preview the file: audio plays in a MediaPlayer, video
 * and photos go to FileUtil. Pressing upload first creates a matter through CreateMatterPresenter.
 * Only its success callback supplies the forensicId, which starts the multipart upload through
 * UploadMattersEvidencePresenter. A successful upload removes the local database row and the file,
 * then opens the main activity.
 */
package com.business.activity.evidence;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.contractApply.contract.UploadMattersEvidenceContract;
import com.business.activity.contractApply.presenter.UploadMattersEvidencePresenter;
import com.business.activity.createBusiness.contract.CreateMatterContract;
import com.business.activity.createBusiness.presenter.CreateMatterPresenter;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.request.CreateMattersRequest;
import com.business.base.request.UploadMattersEvidenceBean;
import com.business.base.response.MattersResponse;
import com.business.base.response.UploadMattersEvidenceResponse;
import com.business.utils.ErrorUtils;
import com.business.utils.FileUtil;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.uploadlibrary.upload.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.ex.DbException;

public class ToEvdienceDetailActivity extends BaseActivity implements View.OnClickListener, UploadMattersEvidenceContract.View, CreateMatterContract.View {

    TextView filename;
    TextView fixtime;
    Button upload;
    /**
     * Declared here but never read or written in this class.
     */
    UploadMattersEvidenceBean bean;
    private SVProgressHUD mSvProgressHUD;
    private UploadManager uploadManager;
    private UploadMattersEvidencePresenter uploadMattersEvidencePresenter;
    private CreateMatterPresenter createMatterPresenter;
    private SimpleDateFormat sf;
    String str_uploadFile;
    String str_digest;
    long filesize;
    String str_duration;
    String str_createTime;
    String str_type;
    String str_fixtime;
    String name;
    /**
     * Parsed from the "modelId" string extra and sent in the create-matter request.
     */
    private int modelId;
    FrameLayout title;
    TextView titlename;
    ImageView back;
    /**
     * Stays 0 until createMatterSuccess sets it from the server response; the upload call needs
     * it, so the upload can only start after the matter exists.
     */
    long forensicId;
    String usersign;
    String timesign;
    String timedigest;
    String status;
    /**
     * Overwritten in initVariables by the "address" extra, which is only sent to the server when
     * str_type is exactly "DHLY".
     */
    String address = "";
    long uid;

    /**
     * These ef* extras take part only when efFilepath is non-null; the upload then sends the file
     * at efFilepath with these values instead of str_uploadFile with blank values.
     */
    String efEncCertSN;
    String efFilepath;
    String efFlag;
    String efKeyEnc;
    String efSymmetricKey;
    String efdigest;
    String efusersign;
    ImageView imgage;
    private MediaPlayer mPlayer = null;
    /**
     * "1" while a MediaPlayer exists and "0" otherwise; every stopPlayer call checks it first,
     * because stopPlayer dereferences mPlayer without a null check.
     */
    private String strflag = "0";
    /**
     * Holds the last File wrapped by UpLoadFile.
     */
    private File file;
    private String evname;
    private String purpose;
    private String evidencePackageUUID;
    private String obtainWay;

    @Override
    public int getLayoutId() {
        return R.layout.toevidence_detail;
    }

    @Override
    public void initVariables() {

        uploadMattersEvidencePresenter = new UploadMattersEvidencePresenter(this);
        createMatterPresenter = new CreateMatterPresenter(this);
        mSvProgressHUD = new SVProgressHUD(this);

        uploadManager = UploadManager.getInstance();
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // getExtras() must be non-null. "Filesize" and "modelId" must be numeric strings, because
        // parseLong and parseInt throw NumberFormatException on null or non-numeric text.
        name = getIntent().getExtras().getString("name");
        str_uploadFile = getIntent().getExtras().getString("UploadFile");
        str_digest = getIntent().getExtras().getString("Digest");
        filesize = Long.parseLong(getIntent().getExtras().getString("Filesize"));
        str_duration = getIntent().getExtras().getString("Duration");
        str_createTime = getIntent().getExtras().getString("CreateTime");
        str_type = getIntent().getExtras().getString("Type");
        str_fixtime = getIntent().getExtras().getString("Fixtime");
        modelId = Integer.parseInt(getIntent().getExtras().getString("modelId"));
        usersign = getIntent().getExtras().getString("Usersign");
        timesign = getIntent().getExtras().getString("Timesign");
        timedigest = getIntent().getExtras().getString("Timedigest");
        address = getIntent().getExtras().getString("address");
        // The default is "", so if no uid is stored, parseLong throws and the screen fails during
        // setup.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());

        efEncCertSN = getIntent().getStringExtra("efEncCertSN");
        efFilepath = getIntent().getStringExtra("efFilepath");
        efFlag = getIntent().getStringExtra("efFlag");
        efKeyEnc = getIntent().getStringExtra("efKeyEnc");
        efSymmetricKey = getIntent().getStringExtra("efSymmetricKey");
        efdigest = getIntent().getStringExtra("efdigest");
        efusersign = getIntent().getStringExtra("efusersign");
        imgage = (ImageView) findViewById(R.id.imgage);
        imgage.setOnClickListener(this);
        evname=getIntent().getStringExtra("evname");
        purpose=getIntent().getStringExtra("purpose");
        evidencePackageUUID=getIntent().getStringExtra("evidencePackageUUID");

        obtainWay=getIntent().getStringExtra("obtainWay");
        // Matching is by substring and the branches are checked in order, so a type containing
        // none of PZ, LX or LY keeps the layout's default image.
        if (str_type.contains("PZ")) {
            imgage.setImageResource(R.mipmap.ic_image_72);
        } else if (str_type.contains("LX")) {
            imgage.setImageResource(R.mipmap.ic_video_72);
        } else if (str_type.contains("LY")) {
            imgage.setImageResource(R.mipmap.ic_record_72);
        }else if("DHLY".equals(str_type)){
            imgage.setImageResource(R.mipmap.ic_record_72);
        }
    }

    @Override
    public void initViews() {
        title = (FrameLayout) findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = (TextView) findViewById(R.id.title_id);
        titlename.setText("文件详情");
        titlename.setTextColor(getResources().getColor(R.color.white));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        imgage.setOnClickListener(this);
        filename = (TextView) findViewById(R.id.filename);
        filename.setOnClickListener(this);
        fixtime = (TextView) findViewById(R.id.fixtime);
        upload = (Button) findViewById(R.id.upload);
        upload.setOnClickListener(this);
    }

    @Override
    public void initData() {
        filename.setText(name);
        fixtime.setText("证据固定时间：" + str_fixtime);
    }

    /**
     * The upload HUD is dismissed only by the failure callbacks; on success the activity finishes
     * instead.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.upload) {
            mSvProgressHUD.showWithStatus("文件上传中...");
            creatematter();
        } else if (id == R.id.back) {
            if (strflag.equals("1")) {
                stopPlayer();
            }
            finish();
        } else if (id == R.id.imgage) {
            playAudio(str_uploadFile);
        }
    }

    /**
     * Types containing "LY" toggle playback on each tap: the first tap starts and the next one
     * stops. Any type without LY, LX or PZ does nothing.
     */
    private void playAudio(String str_path) {
        Log.i("TAG", "播放文件路径：" + str_path);
        if (str_type.contains("LY")) {
            if (strflag.equals("1")) {
                stopPlayer();
            } else {
                startPlayer(str_path);
            }
        } else if (str_type.contains("LX")) {
            FileUtil.playVideo(this, str_path);
        } else if (str_type.contains("PZ")) {
            FileUtil.checkPhoto(this, str_path);
        }
    }

    /**
     * strflag is set before setDataSource and prepare. If those throw IOException, the exception
     * is only printed, mPlayer stays non-null and the flag stays "1", so a later stopPlayer still
     * releases it.
     */
    private void startPlayer(String filename) {
        strflag = "1";
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(filename);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When playback ends on its own, the completion listener releases the player and resets
        // strflag, so the next tap starts playback again.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayer();
            }
        });
    }

    /**
     * Callers must check strflag first, since mPlayer is null whenever strflag is "0".
     */
    private void stopPlayer() {
        strflag = "0";
        mPlayer.release();
        mPlayer = null;
    }

    /**
     * Builds the request's zid as a 12-character yyyyMMddHHmm timestamp followed by 5 random
     * digits of 0 to 9 each, 17 characters in all.
     */
    private void creatematter() {
        String str = "";
        for (int i = 0; i < 5; i++) {
            str += (int) (Math.random() * 10);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        Date date = new Date();
        String zid = format.format(date) + str;
        CreateMattersRequest mCreateMattersRequest;
        // Only the exact type "DHLY" uses the constructor that also takes address.
        if("DHLY".equals(str_type)){
            // uid goes through String to Integer.parseInt, so a stored uid above Integer.MAX_VALUE
            // throws NumberFormatException here.
            mCreateMattersRequest = new CreateMattersRequest(modelId, address,name, str_type, zid, Integer.parseInt(String.valueOf(uid)));
        }else {
            mCreateMattersRequest = new CreateMattersRequest(modelId, name, str_type, zid, Integer.parseInt(String.valueOf(uid)));
        }
        createMatterPresenter.createMatter(mCreateMattersRequest);
    }

    /**
     * Wraps the file as the multipart form field "uploadFile", named after the file. A null path
     * returns a null part and leaves the field file unchanged.
     */
    private MultipartBody.Part UpLoadFile(String filePath) {
        MultipartBody.Part file1 = null;
        if (filePath != null) {
            file = new File(filePath);
            // 上传文件(图片、声音、视频、其它)专用
            RequestBody body = RetrofitMutiPartTool.toRequestBody(file);
            file1 = MultipartBody.Part.createFormData("uploadFile", file.getName(), body);
        }
        return file1;
    }

    /**
     * Only the HUD text changes here. The first database row whose uploadFile matches is deleted;
     * a DbException is printed and ignored, and the local file is deleted anyway.
     */
    @Override
    public void uploadMattersEvidenceSuccess(UploadMattersEvidenceResponse mUploadMattersEvidenceResponse) {
        mSvProgressHUD.showWithStatus("上传成功...");
        try {
            UploadMattersEvidenceBean bean_db = Contacts.dbManager.selector(UploadMattersEvidenceBean.class).where("uploadFile", "=", str_uploadFile).findFirst();
            Contacts.dbManager.delete(bean_db);
        } catch (DbException e) {
            e.printStackTrace();
        }
        FileUtil.deleteFile(str_uploadFile);
        // Opens a new instance of the class of the activity stored in Contacts.mainactivitys,
        // passing index 1 and type 0.
        Intent intent = new Intent(this, Contacts.mainactivitys.getClass());
        intent.putExtra("index", 1);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void uploadMattersEvidenceFailure(Throwable e) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    /**
     * str_createTime must hold epoch milliseconds as text. It is parsed and reformatted with sf
     * ("yyyy-MM-dd HH:mm:ss") before sending. The literal "4" is sent in both branches.
     */
    @Override
    public void createMatterSuccess(MattersResponse mMattersResponse) {
        forensicId = mMattersResponse.getForensicId();
        if (efFilepath != null) {
            uploadMattersEvidencePresenter.uploadMattersEvidence(UpLoadFile(efFilepath), str_digest, filesize,
                    str_duration, sf.format(Long.parseLong(str_createTime)), forensicId, str_type, uid,
                    usersign, timesign, timedigest, "4", str_fixtime, evname, purpose, efEncCertSN, efSymmetricKey,
                    efKeyEnc, efFlag, efdigest, efusersign, evidencePackageUUID, obtainWay);
        } else {
            // With no encrypted-file path, the raw file is uploaded, the five certificate, key and
            // digest values are blank, and the flag is "1".
            uploadMattersEvidencePresenter.uploadMattersEvidence(UpLoadFile(str_uploadFile), str_digest, filesize,
                    str_duration, sf.format(Long.parseLong(str_createTime)), forensicId, str_type, uid,
                    usersign, timesign, timedigest, "4", str_fixtime, evname, purpose, "", "", "", "1", "", "", evidencePackageUUID, obtainWay);
        }
    }

    @Override
    public void createMatterFailure(Throwable e) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first back press (repeat count 0) is consumed: it releases any playing audio and
     * finishes. Repeated key events and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (strflag.equals("1")) {
                stopPlayer();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the player if it is still playing when the activity is destroyed some other way
     * than through back.
     */
    @Override
    protected void onDestroy() {
        if (strflag.equals("1")) {
            stopPlayer();
        }
        super.onDestroy();
    }
}
