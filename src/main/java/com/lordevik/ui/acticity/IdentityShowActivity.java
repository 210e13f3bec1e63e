/*
 * Looks up the user's cloud introduction video by the stored uid and, if there is one, asks
 * whether to download it. Control runs from the lookup callback to a confirm dialog and then to
 * the download presenter. Its success hands the response body to a worker thread, which writes it
 * to external storage. The worker reports back through the main-thread handler: message 1 opens
 * the player screen, message 2 shows a failure toast, and both close the progress dialog. The
 * record button skips all of this and goes straight to the recording screen.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.ui.contractview.GetIntroduceVideoContract;
import com.lordevik.ui.presenter.GIntroduceVideoPresenter;
import com.lordevik.base.Constants;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.base.IntraduceDownLoadPresenter;
import com.business.base.IntroduceDownloadContrace;
import com.business.utils.StringUtil;
import com.business.view.LoadProgressDialog;
import com.business.view.SelfDialog;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class IdentityShowActivity extends SwipeBackActivity implements GetIntroduceVideoContract.View, IntroduceDownloadContrace.View {
    private Button btn_transcribe;
    private IntraduceDownLoadPresenter intraduceDownLoadPresenter;
    private LoadProgressDialog loadProgressDialog;
    private SelfDialog selfDialog;
    private GIntroduceVideoPresenter gIntroduceVideoPresenter;
    /**
     * Read once in onCreate from shared preferences; LicenseCodeAcitvity stores it as the string
     * "0" after a new license is confirmed.
     */
    private long uid;
    private String downloadUrl;
    /**
     * Set in downLoadSuccess and read by downloadTask on the worker thread;
     * writeResponseBodyToDisk closes it when the copy ends.
     */
    private ResponseBody downloadBody;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identityshow);
        btn_transcribe = (Button) findViewById(R.id.btn_transcribe);
        selfDialog = new SelfDialog(IdentityShowActivity.this);
        intraduceDownLoadPresenter = new IntraduceDownLoadPresenter(this);
        loadProgressDialog = new LoadProgressDialog(IdentityShowActivity.this, R.style.MyDialog);
        // The stored value is a string; if none was saved, the default "" makes Long.parseLong
        // throw NumberFormatException, so onCreate fails.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(IdentityShowActivity.this, "uid", "").toString());
        gIntroduceVideoPresenter = new GIntroduceVideoPresenter(this);
        // Starts the lookup at once; its result arrives in getintroduceVideoSuccess or
        // getintroduceVideoFailure.
        gIntroduceVideoPresenter.getintroduceVideoEvidence(uid);
        btn_transcribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IdentityShowActivity.this, IdentityShowRecordActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from the recorder does not return
                // here.
                finish();
            }
        });
    }

    @Override
    public void getintroduceVideoSuccess(IntroduceVideoResponse introduceVideoResponse) {
        if (!StringUtil.isNullOrEmpty(introduceVideoResponse.getIntroduceVideo())) {
            // IMG_HOST already ends in a query prefix, so with APP_HOST H and a video path a.mp4
            // the URL becomes H/dataFile/downLoadPath?path=a.mp4.
            downloadUrl = Constants.IMG_HOST + introduceVideoResponse.getIntroduceVideo();
            if (!StringUtil.isNullOrEmpty(introduceVideoResponse.getIntroduceVideo())) {
                selfDialog.setTitle("提示");
                selfDialog.setMessage("检测到您云端有视频，是否下载云端视频？");
                selfDialog.setYesOnclickListener("下载", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        loadProgressDialog.show();
                        // The progress dialog stays open until the download fails or the handler
                        // receives message 1 or 2 after the write.
                        intraduceDownLoadPresenter.IntroduceDownLoad(downloadUrl);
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

    }

    /**
     * A failed lookup shows nothing; the record button stays usable.
     */
    @Override
    public void getintroduceVideoFailure(Throwable e) {

    }

    @Override
    public void downLoadSuccess(ResponseBody responseBody) {
        downloadBody = responseBody;
        new Thread(downloadTask).start();
    }
    Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Message 0 matches no case in handler, so it has no visible effect.
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
            writeResponseBodyToDisk(downloadBody);
        }
    };
    /**
     * Created without an explicit looper while the activity is built, so handleMessage runs on
     * that thread; the worker closes the dialog and starts activities only through these messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadProgressDialog.dismiss();
                    Intent intent = new Intent(IdentityShowActivity.this, PlayIdentityShowActivity.class);
                    startActivity(intent);
                    // Closing this screen leaves the player on top, so going back from it skips
                    // the download prompt.
                    IdentityShowActivity.this.finish();
                    break;
                case 2:
                    loadProgressDialog.dismiss();
                    Toast.makeText(IdentityShowActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void downLoadFailure(Throwable throwable) {
        // Only the dialog is closed here; no toast or retry is offered.
        loadProgressDialog.dismiss();
    }

    private void writeResponseBodyToDisk(ResponseBody body) {

        try {
            // Every download goes to the same fixed path, identity.mp4 in this folder, and
            // FileOutputStream truncates it on open, so a new download replaces the old file.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/identityshow/";

            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {//如果文件夹不存在
                // mkdir creates only the last folder level and its result is not checked; a
                // missing folder surfaces as an IOException from createNewFile.
                dirFile.mkdir();//创建文件夹
            }
            String videoPath = dirPath + "identity.mp4";

            File videoFile = new File(videoPath);

            if (!videoFile.exists())
                videoFile.createNewFile();

            InputStream inputStream = null;
            OutputStream outputStream = null;
            boolean copied = false;

            try {
                byte[] buffer = new byte[1024];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(videoFile);

                int read;

                // Each read returns up to 1024 bytes and write uses the count read, so a final
                // chunk of 300 bytes writes only those 300.
                while ((read = inputStream.read(buffer)) != -1) {
                    if (read != 1024) {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    } else {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                }
                // Reached only when read returned -1, meaning the whole stream was consumed
                // without an exception.
                copied = true;
            } catch (Exception e) {
                // A copy failure is swallowed here, so finally still closes the streams and
                // reports message 2.
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                if (body != null) {
                    body.close();
                }
                // Sent from finally: message 1 opens the player only after a complete copy,
                // message 2 just closes the dialog. If a close throws first, the outer catch sends 2.
                if (!copied) {
                    // A partial file is removed so a truncated identity.mp4 is not left behind.
                    videoFile.delete();
                }
                Message msg = new Message();
                msg.what = copied ? 1 : 2;
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

}
