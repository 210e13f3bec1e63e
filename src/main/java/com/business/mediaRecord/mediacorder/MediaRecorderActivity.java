/*
 * Records a front-camera video, timed by a one-second tick counter, and turns the finished file
 * into a signed evidence record attached to one person of a locally stored matter. After recording
 * stops, the file's SHA1 digest is taken. When online, an access token and then a time stamp are
 * fetched. When offline, or when the user cancels a failed fetch, fixEvidence stores the record
 * without a time signature. The matter is kept in memory as localbody, parsed from the
 * CreateMatterDB row chosen by userId and createtime, and each change is written back as its full
 * JSON to that same row. From the upload prompt the file goes through UploadManager, its metadata
 * goes through the evidence presenter, and voice recognition then checks the read text; a mismatch
 * or a non-timeout failure removes the record again and recalculates the person's tag and the
 * matter status.
 */
package com.business.mediaRecord.mediacorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.AccessToken.AccessTokenContract;
import com.business.activity.AccessToken.AccessTokenPersenter;
import com.business.activity.contractApply.contract.UploadParticipatorEvidenceContract;
import com.business.activity.contractApply.contract.VoiceRecognizeContract;
import com.business.activity.contractApply.presenter.UploadParticipatorEvidenceNoFilePresenter;
import com.business.activity.contractApply.presenter.VoiceRecognizePresenter;
import com.business.activity.timeStamp.TimeStampContract;
import com.business.activity.timeStamp.TimeStampPresenter;
import com.business.base.Contacts;
import com.business.base.SeverConfig;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.business.base.request.TimestampRequest;
import com.business.base.request.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.AccessToken;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.RoleEvidence;
import com.business.base.response.RoleInfo;
import com.business.base.response.TimeStampData;
import com.business.base.response.UploadParticipatorEvidenceResponse;
import com.business.base.response.VoiceRecognizeResponse;
import com.lordevik.view.CameraHelper;
import com.business.utils.DigestUtil;
import com.business.utils.ErrorUtils;
import com.business.utils.FileSizeUtil;
import com.business.utils.FileUtil;
import com.lordevik.utils.NetWorkUtils;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.business.utils.SHA1Digest;
import com.business.utils.UpLoadUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.uploadlibrary.upload.UploadManager;
import com.uploadlibrary.upload.UploadTask;
import com.uploadlibrary.upload.UploadTaskListener;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Serves as the view for four presenters and as the upload listener, so every network result
 * arrives here as a callback that starts the next step. The fields below carry state from one of
 * those callbacks to the next.
 */
public class MediaRecorderActivity extends Activity implements AccessTokenContract.View, TimeStampContract.View, UploadParticipatorEvidenceContract.View, VoiceRecognizeContract.View, UploadTaskListener {

    private Camera mCamera;
    private TextureView mPreview;
    private MediaRecorder mMediaRecorder;
    private Button captureButton;

    /**
     * Set to true by the background prepare task once MediaRecorder.start() returns, and cleared
     * when recording stops or the activity pauses. onCaptureClick reads it to choose between
     * starting and stopping.
     */
    private boolean isRecording = false;

    private long uid;
    private long forensicId;
    private long personInfoId;
    private String type;
    /**
     * Matter status taken from the intent. The upload choice recomputes it to "2" when all needed
     * evidence tags are present and to "1" otherwise. It is stored with the matter and sent with
     * the evidence metadata.
     */
    private String status;
    /**
     * Filled by getToken. While it is null or empty, getTimeStemp asks for a token before it asks
     * for a time stamp.
     */
    private String token;
    private SimpleDateFormat sf;
    /**
     * Together with uid, this string is the key of the CreateMatterDB row. It differs from
     * createTime below, which holds the recording's end time in milliseconds.
     */
    private String createtime;
    private AccessTokenPersenter accessTokenPersenter;
    private TimeStampPresenter timeStampPresenter;
    private UploadParticipatorEvidenceNoFilePresenter uploadParticipatorEvidenceNoFilePresenter;
    DbManager db;
    /**
     * Built by saveSQL. The same object is added to the person's evidence list, so later lookups
     * by its createTime string and its removal act on that list entry.
     */
    RoleEvidence mRoleEvidence;
    /**
     * SHA1 of the recorded file. It is sent with the time stamp request and stored on the record.
     */
    String timedigest;
    private String duration;
    private long filesize;
    private long createTime;
    private File mOutputFile;
    String mPath;
    private int result;
    private SVProgressHUD mSvProgressHUD;
    private VoiceRecognizePresenter voiceRecognizePresenter;
    private UploadManager uploadManager;
    private String infor;
    /**
     * Replaced each time a recording starts: a random UUID with its hyphens removed, which leaves
     * 32 hex characters.
     */
    String evidencePackageUUID;
    String obtainWay;

    private TextView tv_name;
    private TextView tv_info;
    private String name;
    CreateMatterDB createMatterDB = null;
    private static final String TAG = "Recorder";
    /**
     * Seconds counted by mTimestampRunnable. A stop is accepted only after the count exceeds 3.
     */
    long timer = 0;
    /**
     * Holds 1 while an upload started from the upload prompt is running, so that onBackPressed
     * knows to cancel the "up" task.
     */
    private int upLoading = 0;
    /**
     * Tags already present and tags required for the matter. onCreate replaces both with the
     * intent's lists, and isFinish compares them to decide the status.
     */
    ArrayList<String> evidences_has = new ArrayList<>();
    ArrayList<String> evidences_needs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_media_recording_layout);
        db = Contacts.dbManager;
        uid = getIntent().getLongExtra("uid", 0);
        // forensicId and personInfoId arrive as int extras and are widened to long; an absent
        // extra gives 0.
        forensicId = Long.parseLong(String.valueOf(getIntent().getIntExtra("forensicId", 0)));
        personInfoId = Long.parseLong(String.valueOf(getIntent().getIntExtra("personInfoId", 0)));
        evidences_has = getIntent().getStringArrayListExtra("evidences_has");
        evidences_needs = getIntent().getStringArrayListExtra("evidences_needs");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        createtime = getIntent().getStringExtra("createtime");
        mSvProgressHUD = new SVProgressHUD(this);
        sf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        accessTokenPersenter = new AccessTokenPersenter(this);
        // The token is requested right away. Because gogettimeStep is still false at this point,
        // getToken only stores it, so a later stop can go directly to the time stamp request.
        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", SeverConfig.CLIENTSECRET);
        timeStampPresenter = new TimeStampPresenter(this);
        uploadParticipatorEvidenceNoFilePresenter = new UploadParticipatorEvidenceNoFilePresenter(this);
        voiceRecognizePresenter = new VoiceRecognizePresenter(this);
        uploadManager = UploadManager.getInstance();
        tv_name = (TextView) findViewById(R.id.tv_record_person);
        mPreview = (TextureView) findViewById(R.id.surface_view);
        captureButton = (Button) findViewById(R.id.button_capture);
        tv_info = (TextView) findViewById(R.id.infor);
        infor = getIntent().getStringExtra("read_content");
        name = getIntent().getStringExtra("name");
        tv_name.setText(String.format(getString(R.string.record_person), name));
        tv_info.setText(infor);
        captureButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCaptureClick(view);
                    }
                }
        );

        try {
            // Loads the matter whose userId and createtime match the intent values and parses its
            // JSON into localbody. Every later step edits localbody and writes it back to this
            // same row.
            createMatterDB = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime).findFirst();
            localbody = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the record without a time stamp: the digest comes from sm3hash of the file path, it
     * is signed through Contacts.clientForAndroid, and timesign is left empty. Nothing is saved
     * when filterCert returns fewer than two entries. Every caller finishes the activity right
     * after this returns.
     */
    private void fixEvidence() {
        new SHA1Digest();
        String[] certs = Contacts.clientForAndroid.filterCert("", "", "", 0, 0);
        int certslen = certs.length;
        if (certslen >= 2 ) {
            mSvProgressHUD.setText("证据固化中...");
            String digest = Contacts.clientForAndroid.sm3hash(mPath);
            String usersign = Contacts.clientForAndroid.signMessage(digest, "1", "SM3", 1);
            // The fix time is the current time shifted by SeverConfig.TimeDeviation and formatted
            // to whole seconds.
            String fixtime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
            String timesign = "";
            saveSQL(fixtime, digest, usersign, timesign, timedigest);
        }
    }

    /**
     * Builds mRoleEvidence from the recording fields and appends it to each role whose
     * personInfoId matches; a null or empty list is replaced by a new one-element list. It then
     * overwrites the row's matterJson with the whole serialized localbody. If no role matches, the
     * record is not attached, but the JSON is still written.
     */
    private void saveSQL(String fixtime, String digest, String usersign, String timesign, String timedigest) {
        mRoleEvidence = new RoleEvidence();
        // createTime is formatted to whole seconds. This string later identifies the record in
        // saveUpLoadFilePath and uploadParticipatorEvidenceResult.
        mRoleEvidence.setCreateTime(sf.format(createTime));
        mRoleEvidence.setDuration(duration);
        mRoleEvidence.setLocalFile(mPath);
        mRoleEvidence.setFilesize(filesize);
        mRoleEvidence.setFixtime(fixtime);
        mRoleEvidence.setEvname("意愿视频");//证据文件名
        mRoleEvidence.setPurpose("用于确认是当事人是自愿进行的行为操作");//目的
        mRoleEvidence.setDigest(digest);//数字摘要值
        mRoleEvidence.setUsersign(usersign);//用户签名
        mRoleEvidence.setTimesign(timesign);//时间签名
        mRoleEvidence.setTimedigest(timedigest);//时间摘要值
        mRoleEvidence.setPartorType("ZGYY");//当事人类型
        mRoleEvidence.setPersonInfoId((int) personInfoId);
        // forensicId came from an int extra, so converting it back to Integer through a string
        // cannot overflow.
        mRoleEvidence.setForensicId(Integer.valueOf(String.valueOf(forensicId)));
        mRoleEvidence.setEvidencePackageUUID(evidencePackageUUID);
        mRoleEvidence.setObtainWay("意愿视频");
        if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (localbody.getRoleListViews().get(i).getPersonInfoId() == personInfoId) {
                    if (localbody.getRoleListViews().get(i).getRoleEvidences() != null && localbody.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                        localbody.getRoleListViews().get(i).getRoleEvidences().add(mRoleEvidence);
                    } else {
                        List<RoleEvidence> roleEvidences = new ArrayList<>();
                        roleEvidences.add(mRoleEvidence);
                        localbody.getRoleListViews().get(i).setRoleEvidences(roleEvidences);
                    }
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
    }

    /**
     * Asks whether to upload now. The immediate branch recalculates status, shows the progress HUD
     * and starts the file upload, whose callbacks onUploading, onUploadSuccess, onError and
     * onPause carry the flow on. The later branch writes the current status into the matter and
     * closes the screen.
     */
    private void showSelect(final String fixtime, final String digest, final String usersign, final String timesign) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否立即上传证据!");
        builder.setTitle("证据上传");
        builder.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //更新读取状态
                if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                    status = "2";
                } else {
                    boolean isExist = false;
                    for (int i = 0; i < evidences_has.size(); i++) {
                        if (evidences_has.get(i).equals("p_zgyy" + personInfoId)) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        evidences_has.add("p_zgyy" + personInfoId);
                    }
                    if (isFinish(evidences_needs, evidences_has)) {
                        status = "2";
                    } else {
                        status = "1";
                    }
                }
                mSvProgressHUD.showWithProgress("进度 0%", SVProgressHUD.SVProgressHUDMaskType.Black);
                // Marks the upload as running so that a back press cancels it.
                upLoading = 1;
                // The task id "up" is the same id that onBackPressed passes to cancel.
                UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1, MediaRecorderActivity.this);
            }
        });
        builder.setNegativeButton("稍后上传", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // This stores status as last set, which is the intent's value unless an earlier
                // upload choice changed it. saveSQL has already written the record itself.
                localbody.setStatus(status);
                try {
                    db.update(CreateMatterDB.class,
                            WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                            new KeyValue("matterJson", JSON.toJSONString(localbody)));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                MediaRecorderActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * After this recording is removed, the person keeps the "p_zgyy" tag only while another
     * uploaded intention video remains, and the stored status follows the tags again.
     */
    private void dropIntentionTag() {
        boolean kept = false;
        for (RoleInfo role : localbody.getRoleListViews()) {
            if (personInfoId == role.getPersonInfoId() && role.getRoleEvidences() != null) {
                for (RoleEvidence evidence : role.getRoleEvidences()) {
                    // A non-zero id is set only in uploadParticipatorEvidenceResult, so this
                    // counts ZGYY records the server has accepted. The callers remove
                    // mRoleEvidence before calling this method.
                    if ("ZGYY".equals(evidence.getPartorType()) && evidence.getId() != 0) kept = true;
                }
            }
        }
        // remove(Object) drops one occurrence of the tag. Example: needs [a, p_zgyy7] and has [a,
        // p_zgyy7] with nothing kept leaves has [a], so isFinish fails and status becomes "1".
        if (!kept) evidences_has.remove("p_zgyy" + personInfoId);
        status = isFinish(evidences_needs, evidences_has) ? "2" : "1";
        localbody.setStatus(status);
    }

    /**
     * Counts every equal pair across the two lists and compares that count with the number of
     * needed tags. Example: needs [a, b] and has [b, c, a] give 2 matches, so the result is true;
     * needs [a, b] and has [a] give 1 match, so it is false. An empty needs list gives 0 == 0,
     * which is true.
     */
    private boolean isFinish(ArrayList<String> evidences_needs, ArrayList<String> evidences_has) {
        int count = 0;
        for (int i = 0; i < evidences_needs.size(); i++) {
            for (int j = 0; j < evidences_has.size(); j++) {
                if (evidences_needs.get(i).equals(evidences_has.get(j))) {
                    count++;
                }
            }
        }
        return count == evidences_needs.size();
    }

    /**
     * Toggles recording. Starting disables the button until MediaPrepareTask finishes and starts
     * the one-second tick. Stopping is refused until timer exceeds 3. A stop then ends the
     * recorder, frees the camera and, when the file is valid, measures and hashes it before taking
     * the time stamp path when online or fixEvidence when offline.
     */
    public void onCaptureClick(View view) {
        if (isRecording) {
            // Ticks begin one second after start, so timer first passes 3 at the fourth tick,
            // about four seconds in. A press before that only shows a toast.
            if (timer > 3) {
                // Disabled so the stop cannot run twice. In this stop path it is re-enabled after
                // a failed stop or once voice recognition returns.
                captureButton.setClickable(false);
                boolean stopped = true;
                try {
                    // stop recording and release camera
                    mMediaRecorder.stop();  // stop the recording
                } catch (RuntimeException e) {
                    // RuntimeException is thrown when stop() is called immediately after start().
                    // In this case the output file is not properly constructed ans should be deleted.
                    Log.d(TAG, "RuntimeException: stop() is called immediately after start()");
                    //noinspection ResultOfMethodCallIgnored
                    mOutputFile.delete();
                    // A failed stop still goes through the cleanup below, then returns before
                    // anything is hashed or saved.
                    stopped = false;
                }
                timer = 0;
                mHandler.removeCallbacks(mTimestampRunnable);
                releaseMediaRecorder(); // release the MediaRecorder object
                mCamera.lock();         // take camera access back from MediaRecorder

                // inform the user that recording has stopped
                setCaptureButtonText("开始录制");
                isRecording = false;
                // The camera is released before the file is processed, so nothing holds it while
                // the network steps run.
                releaseCamera();
                if (!stopped) {
                    captureButton.setClickable(true);
                    return;
                }
                // The end time is shifted by SeverConfig.TimeDeviation. saveSQL formats it into
                // the record's creation time.
                createTime = System.currentTimeMillis() + SeverConfig.TimeDeviation;
                mPath = mOutputFile.getPath();
                duration = FileUtil.getDuration(mPath);
                // Size in kilobytes as returned by FileSizeUtil, cut to a long.
                filesize = (long) FileSizeUtil.getFileOrFilesSize(mPath, FileSizeUtil.SIZETYPE_KB);
                new DigestUtil();
                // This SHA1 value is what the time stamp request carries, and it is stored as
                // timedigest.
                timedigest = DigestUtil.getFileMD5(mOutputFile,"SHA1");
                Log.d("strdata","strdata:"+timedigest);
                // When online, the time stamp path runs. When offline, the record is signed
                // locally without a stamp and the screen closes.
                if(NetWorkUtils.isNetworkConnected(this))
                    getTimeStemp();
                else {
                    fixEvidence();
                    this.finish();
                }
            } else {
                Toast.makeText(this, "暂未录制视频!", Toast.LENGTH_SHORT).show();
            }
        } else {
            evidencePackageUUID = UUID.randomUUID().toString().replace("-","");
            // initialize video camera
            setCaptureButtonText("结束录制");
            captureButton.setClickable(false);
            // The first tick comes 1000 ms after start, and each tick schedules the next one.
            mHandler.postDelayed(mTimestampRunnable, 1000);
            // Camera opening and recorder preparation run in the background. The task sets
            // isRecording and re-enables the button when it is done.
            new MediaPrepareTask().execute(null, null, null);
            // Camera is available and unlocked, MediaRecorder is prepared,
            // now you can start recording

        }
    }

    /**
     * Set while a time stamp is wanted, so a token arriving in getToken continues on to the stamp
     * request. getToken clears it when it sends that request.
     */
    boolean gogettimeStep = false;
    /**
     * Requests a time stamp for timedigest under Contacts.PersonDID. Without a token it asks for
     * one first, and the request then continues in getToken.
     */
    private void getTimeStemp() {
        mSvProgressHUD.showWithStatus("获取时间戳...");
        gogettimeStep = true;
        TimestampRequest timestampRequest = new TimestampRequest(Contacts.PersonDID, timedigest, "SHA1");
        if (token == null || "".equals(token)) {
            accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", SeverConfig.CLIENTSECRET);
        } else {
            timeStampPresenter.getTimeStamp(timestampRequest, token);
        }
    }

    private void setCaptureButtonText(String title) {
        captureButton.setText(title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseMediaRecorder();       // if you are using MediaRecorder, release it first
        releaseCamera();              // release the camera immediately on pause event
        mHandler.removeCallbacks(mTimestampRunnable);
        timer = 0;
        if (isRecording) {
            isRecording = false;
            setCaptureButtonText("开始录制");
        }
    }


    /**
     * Resets, releases and clears the recorder, then locks the camera again, since the camera was
     * handed to the recorder unlocked. A second call does nothing because the field is already
     * null.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();   // clear recorder configuration
            mMediaRecorder.release(); // release the recorder object
            mMediaRecorder = null;
            mCamera.lock();           // lock camera for later use
        }
    }

    /**
     * Frees the camera for other apps and clears the field, so a repeated call does nothing.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    /**
     * Runs on the AsyncTask worker thread. It opens the front camera, picks a video size through
     * CameraHelper from the supported lists and the TextureView size, applies that size over the
     * 480p profile and connects the preview. It then configures the recorder in the order
     * MediaRecorder requires: camera, sources, profile, output file, orientation hint, prepare. It
     * returns false when the preview texture, the output file or prepare fails.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private boolean prepareVideoRecorder() {

        mCamera = CameraHelper.getDefaultFrontFacingCameraInstance();

        // Set preview orientation and size
        setCameraDisplayOrientation(MediaRecorderActivity.this, Camera.getNumberOfCameras() - 1, mCamera, result);
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> mSupportedVideoSizes = parameters.getSupportedVideoSizes();
        Camera.Size optimalVideoSize = CameraHelper.getOptimalVideoSize(mSupportedVideoSizes,
                mSupportedPreviewSizes, mPreview.getWidth(), mPreview.getHeight());

        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        // Only the frame size of the 480p profile is replaced; bit rate and encoders stay as the
        // profile gives them. The preview uses the same size.
        profile.videoFrameWidth = optimalVideoSize.width;
        profile.videoFrameHeight = optimalVideoSize.height;
        parameters.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);
        mCamera.setParameters(parameters);

        try {
            mCamera.setPreviewTexture(mPreview.getSurfaceTexture());
        } catch (IOException e) {
            Log.e(TAG, "Surface texture is unavailable or unsuitable" + e.getMessage());
            return false;
        }
        // Unlock and set camera to MediaRecorder
        mMediaRecorder = new MediaRecorder();
        // The camera must be unlocked before setCamera so the recorder can use it.
        // releaseMediaRecorder locks it again.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);

        // Set sources
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Set a CamcorderProfile
        mMediaRecorder.setProfile(profile);
        // Set output file
        mOutputFile = CameraHelper.getOutputMediaFile(CameraHelper.MEDIA_TYPE_VIDEO);
        // Without an output file the task returns false, and onPostExecute then closes the screen.
        if (mOutputFile == null) {
            return false;
        }
        // mPath is set now and set again from the same file after the stop.
        mPath = mOutputFile.getPath();
        mMediaRecorder.setOutputFile(mOutputFile.getPath());

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.getNumberOfCameras() - 1, cameraInfo);
        // The sensor orientation is written as a hint so players rotate the video upright.
        mMediaRecorder.setOrientationHint(cameraInfo.orientation);

        // Prepare configured MediaRecorder
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    /**
     * Sets the preview rotation from the camera's mounting orientation and the display rotation
     * value, mirroring the result for a front camera. Example: a front camera with orientation 270
     * and rotation 0 gives (360 - 270) % 360 = 90; a back camera with orientation 90 and rotation
     * 0 gives 90.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera, int result) {
        // See android.hardware.Camera.setCameraDisplayOrientation for
        // documentation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - (info.orientation - rotation + 360) % 360) % 360 : (info.orientation + rotation) % 360);
    }


    /**
     * doInBackground prepares and starts recording off the main thread. onPostExecute runs on the
     * main thread, closes the screen when preparation failed, and re-enables the capture button in
     * either case.
     */
    class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // initialize video camera
            if (prepareVideoRecorder()) {
                // Camera is available and unlocked, MediaRecorder is prepared,
                // now you can start recording
                mMediaRecorder.start();

                isRecording = true;
                return true;
            } else {
                // prepare didn't work, release the camera
                releaseMediaRecorder();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                MediaRecorderActivity.this.finish();
            }
            captureButton.setClickable(true);

        }
    }

    /**
     * Created together with the activity, so the ticks run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Increments timer once a second and reposts itself until removeCallbacks in onCaptureClick
     * or onPause stops it.
     */
    private Runnable mTimestampRunnable = new Runnable() {
        @Override
        public void run() {
            timer++;
            mHandler.postDelayed(this, 1000);
        }
    };

    private File file;

    /**
     * Wraps the file at localPath as a multipart part named "uploadFile" that carries the file
     * name, and keeps the File in the file field. A null path gives null.
     */
    private MultipartBody.Part UpLoadFile(String localPath) {
        MultipartBody.Part multipartBodyPart = null;
        if (localPath != null) {
            file = new File(localPath);
            RequestBody fpb1 = RetrofitMutiPartTool.toRequestBody(file);
            multipartBodyPart = MultipartBody.Part.createFormData("uploadFile", file.getName(), fpb1);
        }
        return multipartBodyPart;
    }

    @Override
    public void getToken(AccessToken accessToken) {
        token = accessToken.getAccess_token();
        Log.i("token", "Token1 received");
        if (gogettimeStep) {
            if (token == null || "".equals(token)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MediaRecorderActivity.this);
                builder.setMessage("toekn获取失败！");
                builder.setTitle("提示");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel takes the offline route: the record is saved without a time stamp
                        // and the screen closes.
                        fixEvidence();
                        MediaRecorderActivity.this.finish();
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mSvProgressHUD.setText("获取token...");
                        // A retry returns to this method, with gogettimeStep still set.
                        accessTokenPersenter.requestToken("client_credentials", "YOUR_CLIENT_ID", SeverConfig.CLIENTSECRET);
                        dialog.dismiss();

                    }
                });
                builder.create().show();
            } else {
                gogettimeStep = false; // a later token reply starts no second time stamp
                mSvProgressHUD.setText("获取时间戳...");
                TimestampRequest timestampRequest = new TimestampRequest(Contacts.PersonDID, timedigest, "SHA1");
                timeStampPresenter.getTimeStamp(timestampRequest, token);
            }
        }
    }

    @Override
    public void getTokenFail(Throwable throwable) {
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTimeStamp(TimeStampData timeStampData) {
        if (timeStampData.getStampedData() != null) {
            String[] certs = Contacts.clientForAndroid.filterCert("", "", "", 0, 0);
            int certslen = certs.length;
            if (certslen >= 2) {
                mSvProgressHUD.setText("证据固化中...");
                // The digest comes from sm3hash of the file path and is what signMessage signs.
                // The SHA1 timedigest is used only for the stamp.
                String digest = Contacts.clientForAndroid.sm3hash(mOutputFile.getPath());
                String usersign = Contacts.clientForAndroid.signMessage(digest, "1", "SM3", 1);
                String fixtime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
                String timesign = timeStampData.getStampedData();
                saveSQL(fixtime, digest, usersign, timesign, timedigest);
                if (mSvProgressHUD.isShowing()) {
                    mSvProgressHUD.dismiss();
                }
                showSelect(fixtime, digest, usersign, timesign);
            } else {
                if (mSvProgressHUD.isShowing()) {
                    mSvProgressHUD.dismiss();
                }
                MediaRecorderActivity.this.finish();
            }
        } else {
            if (mSvProgressHUD.isShowing()) {
                mSvProgressHUD.dismiss();
            }
            if(NetWorkUtils.isNetworkConnected(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MediaRecorderActivity.this);
                builder.setMessage("时间戳获取失败！");
                builder.setTitle("提示");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        fixEvidence();
                        MediaRecorderActivity.this.finish();
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getTimeStemp();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }else{
                fixEvidence();
                MediaRecorderActivity.this.finish();
            }
        }
    }

    @Override
    public void showFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if (throwable instanceof HttpException) {
            Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MediaRecorderActivity.this);
        builder.setMessage("时间戳获取失败！");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                fixEvidence();
                MediaRecorderActivity.this.finish();
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getTimeStemp();
            }
        });
        builder.create().show();
    }

    @Override
    public void uploadParticipatorEvidenceResult(UploadParticipatorEvidenceResponse uploadParticipatorEvidenceResponse) {
        mSvProgressHUD.setText("语音识别...");
        if (uploadParticipatorEvidenceResponse.getId() != 0) {

            if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                    if (localbody.getRoleListViews().get(i).getRoleEvidences() != null && localbody.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                        for (int j = 0; j < localbody.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                            // Records are matched by their seconds-precision creation time string,
                            // across all roles.
                            if(localbody.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime().equals(mRoleEvidence.getCreateTime())){
                                localbody.getRoleListViews().get(i).getRoleEvidences().get(j).setId(uploadParticipatorEvidenceResponse.getId());
                                localbody.getRoleListViews().get(i).getRoleEvidences().get(j).setFilepath(uploadParticipatorEvidenceResponse.getFilepath());
                            }
                        }
                    }
                }
            }
            //上传成功修改状态
            localbody.setStatus(status);
            try {
                db.update(CreateMatterDB.class,
                        WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
            VoiceRecognizeRequest voiceRecognizeRequest = new VoiceRecognizeRequest(uploadParticipatorEvidenceResponse.getId(),uploadParticipatorEvidenceResponse.getPersonInfoId(),infor);
            voiceRecognizePresenter.voiceRecognize(voiceRecognizeRequest);

        }
    }

    @Override
    public void uploadParticipatorEvidenceFail(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        //上传失败修改状态
        localbody.setStatus(status);
        try {
            db.update(CreateMatterDB.class,
                    WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(localbody)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        this.finish();
    }


    @Override
    public void voiceRecognizeSuccess(VoiceRecognizeResponse voiceRecognizeResponse) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if (voiceRecognizeResponse.getRetCode() == 0) {
            Toast.makeText(this, "语音识别成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "语音验证不匹配，请重新录制！", Toast.LENGTH_SHORT).show();
            //失败删除index
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (personInfoId == localbody.getRoleListViews().get(i).getPersonInfoId()) {
                    // List.remove(Object) is given the same instance that saveSQL added to this
                    // list.
                    localbody.getRoleListViews().get(i).getRoleEvidences().remove(mRoleEvidence);
                }
            }
            dropIntentionTag();
            try {
                db.update(CreateMatterDB.class,
                        WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
            captureButton.setClickable(true);
            setCaptureButtonText("重新录制");
        }
    }

    @Override
    public void voiceRecognizeFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if(!(throwable instanceof SocketTimeoutException)){
            //失败删除index
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (personInfoId == localbody.getRoleListViews().get(i).getPersonInfoId()) {
                    localbody.getRoleListViews().get(i).getRoleEvidences().remove(mRoleEvidence);
                }
            }
            dropIntentionTag();
            try {
                db.update(CreateMatterDB.class,
                        WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        captureButton.setClickable(true);
    }

    @Override
    public void onUploading(UploadTask uploadTask, String percent, String filePath) {
        Message message = new Message();
        message.what = 10;
        Bundle bundle = new Bundle();
        bundle.putString("percent", percent);
        bundle.putString("filePath", filePath);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void onUploadSuccess(UploadTask uploadTask, String filePath) {
        mSvProgressHUD.setText("上传证据信息...");
        saveUpLoadFilePath(filePath, true);
        String fileName = mRoleEvidence.getLocalFile().substring(mRoleEvidence.getLocalFile().lastIndexOf("/") + 1);
        uploadParticipatorEvidenceNoFilePresenter.uploadParticipatorEvidence(filePath, mRoleEvidence.getDigest(),
                mRoleEvidence.getFilesize(), mRoleEvidence.getDuration(), mRoleEvidence.getCreateTime(), localbody.getId(),
                personInfoId, mRoleEvidence.getPartorType(), uid, mRoleEvidence.getUsersign(), mRoleEvidence.getTimesign(),
                mRoleEvidence.getTimedigest(), status, mRoleEvidence.getFixtime(), mRoleEvidence.getEvname(), mRoleEvidence.getPurpose(),
                "", "", "", "1", "", "", fileName, mRoleEvidence.getEvidencePackageUUID(), mRoleEvidence.getObtainWay());
    }

    @Override
    public void onError(UploadTask uploadTask, int errorCode, int chunk) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        //上传失败修改状态
        localbody.setStatus(status);
        try {
            db.update(CreateMatterDB.class,
                    WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(localbody)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
        MediaRecorderActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (upLoading == 1) {
            uploadManager.cancel("up", this);
            upLoading = 0;
        }
    }

    @Override
    public void onPause(UploadTask uploadTask, String filePath) {
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        upLoading = 0;

        saveUpLoadFilePath(filePath, true);
        Toast.makeText(this, "已取消上传", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles message 10 only. percent must parse as an integer for the progress bar. The delayed
     * message 100 it sends falls into the default branch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    Bundle bundle = msg.getData();
                    String percent = bundle.getString("percent");
                    String filePath = bundle.getString("filePath");
                    // At "100" the path is not written here; onUploadSuccess forces it.
                    if (!percent.equals("100")) {
                        saveUpLoadFilePath(filePath, false);
                    }
                    mSvProgressHUD.getProgressBar().setProgress(Integer.valueOf(percent));
                    mSvProgressHUD.setText("进度 " + percent + "%");
                    handler.sendEmptyMessageDelayed(100, 500);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The matter parsed in onCreate. Every write stores its whole JSON under the same userId and
     * createtime row.
     */
    MattersInfoResponse localbody;

    /**
     * With isFinish false the path is written only while mRoleEvidence has neither path set. Since
     * mRoleEvidence is the list entry itself, the first non-null write stops later progress
     * writes. With isFinish true the path is written regardless. Matching is by person and
     * creation time string.
     */
    private void saveUpLoadFilePath(String serverPath, boolean isFinish) {
        boolean isset = false;
        if (mRoleEvidence.getEfFilepath() != null || mRoleEvidence.getFilepath() != null) {
            isset = true;
        }
        if (!isset || isFinish) {
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (localbody.getRoleListViews().get(i).getPersonInfoId() == personInfoId) {
                    for (int j = 0; j < localbody.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (localbody.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime().equals(mRoleEvidence.getCreateTime())) {
                            localbody.getRoleListViews().get(i).getRoleEvidences().get(j).setFilepath(serverPath);
                        }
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
        }
    }
}
