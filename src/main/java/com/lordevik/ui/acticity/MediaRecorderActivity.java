/*
 * Records a video from the front-facing camera while the user reads a prompt built from the
 * principal's name and the stored company name, then drives a chain of asynchronous presenter
 * calls for it. An access token is requested when the screen opens. The second tap on the capture
 * button stops recording, measures and wraps the file, hashes it with SHA1 and asks for a
 * timestamp with that token. The timestamp callback uploads the video, the upload callback deletes
 * the local file and sends the returned record id with the prompt text for recognition, and the
 * recognition callback picks the next screen from the intent flags.
 */
package com.lordevik.ui.acticity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevik.base.Constants;
import com.lordevik.base.requestBean.TimestampRequest;
import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.AccessToken;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.TimeStampData;
import com.lordevik.base.responseBean.UploadPclVedioResponse;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;
import com.lordevik.common.AccessToken.AccessTokenContract;
import com.lordevik.common.AccessToken.AccessTokenPersenter;
import com.lordevik.common.timeStamp.TimeStampContract;
import com.lordevik.common.timeStamp.TimeStampPresenter;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.salesMan.bidManagement.widget.SureBidActivity;
import com.lordevik.ui.contractview.UpVideoContract;
import com.lordevik.ui.contractview.VoiceRecognizeContract;
import com.lordevik.ui.presenter.UpVideoPresenter;
import com.lordevik.ui.presenter.VoiceRecognizePresenter;
import com.business.utils.DigestUtil;
import com.lordevik.utils.ErrorUtils;
import com.business.utils.FileSizeUtil;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.view.CameraHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.topca.lordevik.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 视频录制类，及录制内容显示
 */
public class MediaRecorderActivity extends Activity implements AccessTokenContract.View,
                        TimeStampContract.View, UpVideoContract.View, VoiceRecognizeContract.View {
    private static final String TAG = "Recorder";
    public static final int STATUS_None = 0;
    public static final int STATUS_WaitingReady = 2;
    public static final int STATUS_Ready = 3;
    public static final int STATUS_Speaking = 4;
    public static final int STATUS_Recognition = 5;
    private int status = 0;
    private MediaRecorder mMediaRecorder;
    private TextureView mPreview;
    private Camera mCamera;
    private Button captureButton;
    /**
     * Set true by the background prepare task once start() returns; the capture click and onPause
     * read it to decide whether a recording is running.
     */
    private boolean isRecording = false;
    private static final int REQUEST_UI=1;
    private static final int EVENT_ERROR = 11;
    private TextView infor_txt;
    private TextView record_person;
    /**
     * The prompt shown on screen; showUpResult also passes this same string to the recognition
     * request.
     */
    private String read_text;
    private SVProgressHUD mSVProgressHUD;
    AccessTokenPersenter persenter;
    /**
     * Null until getToken runs; requestTimestamp sends whatever value it holds at that moment.
     */
    private String token;
    /**
     * Passed only to setCameraDisplayOrientation, which overwrites its parameter before using it,
     * so the value held here has no effect.
     */
    private int result;
    TimeStampPresenter presenter;
    private String enterpriseDID;
    private String strdata;
    private String singStr;
    private String timeStamp;
    private String signCert;
    /**
     * createTime, filesize and duration are filled by prepareUpload and read by showTimeStamp for
     * the upload call; duration is in milliseconds, as reported by MediaMetadataRetriever.
     */
    private long createTime;
    private long uid;
    private long filesize;
    private long duration;
    /**
     * ctpId and principalId default to 0 when the intent lacks them; principalId goes into the
     * upload, ctpId into the next screen's intent.
     */
    private int ctpId;
    private int principalId;
    private String principalName;
    UpVideoPresenter upVideoPresenter;
    VoiceRecognizePresenter voiceRecognizePresenter;
    UserInforPresenter userInforPresenter;
    /**
     * Built by prepareUpload from the finished recording and sent by showTimeStamp.
     */
    MultipartBody.Part uploadFile;
    private String company_name;
    /**
     * Created in prepareVideoRecorder; deleted after a failed stop, after a successful upload, or
     * after an upload failure.
     */
    private File mOutputFile;
    /**
     * flag and last choose the screen opened after successful recognition; flag is checked first,
     * so it wins when both are set.
     */
    private boolean last;
    private boolean flag;
    private String item;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_media_recording_layout);
        // setStatusBarColor and the bar-background flag need API 21, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT>=21){
            Window window=getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_item_color));
        }
        mSVProgressHUD=new SVProgressHUD(this);
        infor_txt=findViewById(R.id.infor);
        mPreview = findViewById(R.id.surface_view);
        captureButton = findViewById(R.id.button_capture);
        record_person=findViewById(cc.solart.turbo.R.id.text);
        captureButton.setText("开始录制");
        captureButton.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onCaptureClick();
                }
            }
        );
        flag=getIntent().getBooleanExtra("flag",false);
        last=getIntent().getBooleanExtra("last",false);
        ctpId=getIntent().getIntExtra("ctpId",0);
        principalId=getIntent().getIntExtra("principalId",0);
        principalName=getIntent().getStringExtra("principalName");
        // A missing company name falls back to an empty string, which is then placed in the prompt
        // as is.
        company_name= (String) SharedPreferencesUtils.getParam(this,"com_name","");
        persenter=new AccessTokenPersenter(this);
        presenter=new TimeStampPresenter(this);
        // The token arrives later through getToken. requestTimestamp passes whatever token holds at
        // the moment recording stops.
        persenter.requestToken("client_credentials","YOUR_CLIENT_ID",Constants.CLIENTSECRET);
        // Fills the record_content format string with the principal name and then the company
        // name.
        read_text =String.format(getResources().getString(R.string.record_content),principalName,company_name);
        infor_txt.setText(read_text);
        upVideoPresenter=new UpVideoPresenter(this);
        voiceRecognizePresenter=new VoiceRecognizePresenter(this);
    }
    @Override
    public void getToken(AccessToken accessToken) {
        token= accessToken.getAccess_token();
        Log.i("token","Token1 received");
    }
    @Override
    public void getErrorToken(Throwable throwable) {
        Toast.makeText(this,ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showTimeStamp(TimeStampData timeStampData) {
        timeStamp = timeStampData.getStampedData();
        if (!TextUtils.isEmpty(timeStamp)){
            mSVProgressHUD.showWithStatus("上传视频...");
            // uploadFile, createTime, duration and filesize were all set by prepareUpload, which runs
            // before the timestamp request.
            upVideoPresenter.upVideo(uploadFile,principalId,createTime,duration,filesize,timeStamp);
        }else {
            if (mSVProgressHUD.isShowing()){
                mSVProgressHUD.dismiss();
            }
            Toast.makeText(this,"时间戳获取失败",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void showFailure(Throwable throwable) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this,"时间戳获取失败",Toast.LENGTH_SHORT).show();
    }
    /**
     * Hashes the finished recording and sends the digest with the stored enterpriseDID. getFileMD5
     * is called with the SHA1 algorithm name, and the reply arrives through showTimeStamp or
     * showFailure.
     */
    private void requestTimestamp() {
        mSVProgressHUD.showWithStatus("获取时间戳...");
        DigestUtil digestUtil = new DigestUtil();
        strdata = digestUtil.getFileMD5(mOutputFile, "SHA1");
        Log.d("strdata", "strdata:" + strdata);
        // This local variable is read from preferences, defaults to an empty string, and leaves
        // the field of the same name unchanged.
        String enterpriseDID = (String) SharedPreferencesUtils.getParam(MediaRecorderActivity.this, "enterpriseDID", "");
        TimestampRequest request = new TimestampRequest(enterpriseDID, strdata, "SHA1");
        presenter.getTimeStamp(request, token);

    }

    /**
     * Toggles between starting and stopping. After a stop the button is made unclickable, and
     * only a failed stop makes it clickable again, so each instance records once.
     */
    public void onCaptureClick() {
        if (isRecording) {
            // stop recording and release camera
            boolean stopped = true;
            try {
                // Disabled before stop() so that a second tap cannot arrive while the recorder and
                // camera are being torn down.
                captureButton.setClickable(false);
                captureButton.setText("录制完成");
                mMediaRecorder.stop();  // stop the recording
            } catch (RuntimeException e) {
                // RuntimeException is thrown when stop() is called immediately after start().
                // In this case the output file is not properly constructed ans should be deleted.
                Log.d("Recorder", "RuntimeException: stop() is called immediately after start()");
                //noinspection ResultOfMethodCallIgnored
                mOutputFile.delete();
                stopped = false;
            }
            // prepareUpload and requestTimestamp read the output file, so they run only after stop() and
            // release have finished writing it.
            releaseMediaRecorder(); // release the MediaRecorder object
            mCamera.lock();         // take camera access back from MediaRecorder
            isRecording = false;
            releaseCamera();
            // After a failed stop the output file has already been deleted, so nothing is
            // uploaded; the button is reset, and the next tap prepares a new recorder and a new
            // output file.
            if (!stopped) {
                captureButton.setText("开始录制");
                captureButton.setClickable(true);
                return;
            }
            prepareUpload();
            requestTimestamp();
        } else {
            // The button stays disabled until MediaPrepareTask's onPostExecute enables it again,
            // so a stop cannot be requested before start() has run.
            captureButton.setText("录制结束");
            captureButton.setClickable(false);
            // initialize video camera
            new MediaPrepareTask().execute(null, null, null);
        }
    }

    /**
     * Collects the upload data. createTime is the stop moment in epoch milliseconds, filesize is
     * the KB value cast to long, which drops any fraction (for example 1536.7 becomes 1536), and
     * duration is read back from the file itself.
     */
    private void prepareUpload() {
        createTime= System.currentTimeMillis();
        filesize= (long) FileSizeUtil.getFileOrFilesSize(mOutputFile.getPath(), FileSizeUtil.SIZETYPE_KB);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(mOutputFile.getPath());
        String duration_str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Long.parseLong throws NumberFormatException if the retriever returns null or a
        // non-numeric duration, and that ends the chain before the timestamp request.
        duration= Long.parseLong(duration_str);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        String hms = formatter.format(duration);
        Log.i("duration","时长"+hms+"毫秒数"+duration);
        RequestBody fileBody = RetrofitMutiPartTool.toRequestBody(mOutputFile);
        // The multipart part is sent under the form field uploadFile1 and carries the generated
        // output file name.
        uploadFile=MultipartBody.Part.createFormData("uploadFile1",mOutputFile.getName(),fileBody);
    }

    /**
     * Leaving the screen always frees the recorder and the camera. A running recording is dropped
     * through reset() without calling stop(), and only the button text is reset, not its clickable
     * state.
     */
    @Override protected void onPause() {
        super.onPause();
        releaseMediaRecorder(); // release the MediaRecorder object
        releaseCamera();
        if (isRecording) {
            isRecording = false;
            captureButton.setText("开始录制");
        }
    }

    /**
     * Asynchronous task for preparing the {@link MediaRecorder} since it's a long blocking
     * operation.
     */
    class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Prepares and starts recording off the main thread. On success isRecording becomes true;
         * on failure the recorder is released and false tells onPostExecute to close the screen.
         */
        @Override protected Boolean doInBackground(Void... voids) {
            // initialize video camera
            if (prepareVideoRecorder()) {
                // Camera is available and unlocked, MediaRecorder is prepared,
                // now you can start recording
                mMediaRecorder.start();

                isRecording = true;
            } else {
                // prepare didn't work, release the camera
                releaseMediaRecorder();
                return false;
            }
            return true;
        }

        /**
         * The button is enabled in both cases; after a false result the activity is already
         * finishing.
         */
        @Override protected void onPostExecute(Boolean result) {
            if (!result) {
                MediaRecorderActivity.this.finish();
            }
            captureButton.setClickable(true);
        }
    }

    /**
     * Acts only while a recorder exists, so a repeat call after it is nulled does nothing; it
     * hands the camera back with lock() and needs mCamera to still be set.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // clear recorder configuration
            mMediaRecorder.reset();
            // release the recorder object
            mMediaRecorder.release();
            mMediaRecorder = null;
            // Lock camera for later use i.e taking it back from MediaRecorder.
            // MediaRecorder doesn't need it anymore and we will release it if the activity pauses.
            mCamera.lock();
        }
    }

    /**
     * Releases and clears the camera; later calls do nothing until prepareVideoRecorder opens a
     * new one.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            // release the camera for other applications
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Combines the sensor orientation with the display rotation, mirroring the result for a front
     * camera, and overwrites the incoming result. For example, a front sensor at 270 with rotation
     * 0 gives (270 - 0 + 360) % 360 = 270, mirrored to (360 - 270) % 360 = 90. A back sensor at 90
     * with rotation 0 gives 90.
     */
    public static void setCameraDisplayOrientation(Activity activity,
                                                   int cameraId, Camera camera, int result) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Adding 360 keeps the dividend non-negative, so the remainder stays within 0 to 359.
            result = (info.orientation - rotation + 360) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation + rotation) % 360;
        }
        camera.setDisplayOrientation(result);
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private boolean prepareVideoRecorder(){
        mCamera = CameraHelper.getDefaultFrontFacingCameraInstance();
        Camera.Parameters parameters = mCamera.getParameters();
        setCameraDisplayOrientation(this, (Camera.getNumberOfCameras() - 1), mCamera, result);
        List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();

        List<Camera.Size> mSupportedVideoSizes = parameters.getSupportedVideoSizes();
        Camera.Size optimalSize = CameraHelper.getOptimalVideoSize(mSupportedVideoSizes,
                mSupportedPreviewSizes, mPreview.getWidth(), mPreview.getHeight());
        // Starts from the 480P profile and replaces only its frame size with the chosen size,
        // keeping that profile's other settings.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        profile.videoFrameWidth = optimalSize.width;
        profile.videoFrameHeight = optimalSize.height;


        // The preview uses the same size as the recorded frames.
        parameters.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);
        mCamera.setParameters(parameters);
        try {
            // Requires API level 11+, For backward compatibility use {@link setPreviewDisplay}
            // with {@link SurfaceView}
            mCamera.setPreviewTexture(mPreview.getSurfaceTexture());
        } catch (IOException e) {
            Log.e(TAG, "Surface texture is unavailable or unsuitable" + e.getMessage());
            return false;
        }

        mMediaRecorder = new MediaRecorder();
        // Step 1: Unlock and set camera to MediaRecorder
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);

        // Step 2: Set sources
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Step 3: Set a CamcorderProfile (requires API Level 8 or higher)
        mMediaRecorder.setProfile(profile);
        // 2: video media type
        mOutputFile = CameraHelper.getOutputMediaFile(CameraHelper.MEDIA_TYPE_VIDEO);
        // Returning false makes the task release the recorder and close the screen.
        if (mOutputFile == null) {
            return false;
        }
        mMediaRecorder.setOutputFile(mOutputFile.getPath());

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.getNumberOfCameras() - 1, info);
        // Stores the sensor orientation as a rotation hint in the video, so playback shows it
        // turned the same way.
        mMediaRecorder.setOrientationHint(info.orientation);
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            // Released here and again by the task's failure branch; the second call finds a null
            // recorder and does nothing.
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    @Override
    public void showUpResult(UploadPclVedioResponse uploadPclVedioResponse) {
        if (mOutputFile != null){
            mOutputFile.delete();
        }
        mSVProgressHUD.showWithStatus("视频校验中...");
        VoiceRecognizeRequest request=new VoiceRecognizeRequest(uploadPclVedioResponse.getRecordfiles().get(0).getRid(), read_text);
        voiceRecognizePresenter.voiceRecognize(request);
    }
    @Override
    public void upFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        Log.d("TAG", "" + throwable);
        if (mOutputFile != null){
            mOutputFile.delete();
        }
        Toast.makeText(this,"视频上传失败",Toast.LENGTH_SHORT).show();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showRecognizeResult(VoiceRecognizeResponse voiceRecognizeResponse) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        if (voiceRecognizeResponse.getRetCode() == 0){
            Toast.makeText(this,"视频校验成功",Toast.LENGTH_SHORT).show();
            if (flag){
                Intent intent = new Intent(this,MediaRecordedActivity.class);
                intent.putExtra("ctpId",ctpId);
                startActivity(intent);
            }else if (last) {
                Intent intent = new Intent(this, SureBidActivity.class);
                intent.putExtra("ctpId", ctpId);
                startActivity(intent);
                finish();
            }else {
                Toast.makeText(this,"视频录制成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        }else {
            Toast.makeText(this,"视频校验失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void recognizeFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        RegisterResponse error = null;
        String str_error;
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            try {
                String responseString = exception.response().errorBody().string();
                error = JSON.parseObject(responseString, RegisterResponse.class);

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            str_error = error != null ? error.getMessage() : "请检查网络是否连接";
            mSVProgressHUD.showErrorWithStatus(str_error);
        }else {
            mSVProgressHUD.showErrorWithStatus("请检查网络是否连接");
        }
    }
}
