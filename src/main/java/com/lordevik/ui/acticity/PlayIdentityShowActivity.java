/*
 * Plays the locally recorded intro video and keeps it in step with a server copy. onCreate takes
 * an sm3hash digest of the local path and asks the server for its stored video and digest. A
 * matching digest hides the upload button and sets flag to "1". Uploading asks before overwriting
 * a server copy. Deleting removes the local file, and when flag is "1" also the server copy,
 * before going to IdentityShowActivity. The presenters answer through the success and failure
 * callbacks below, which update introduceVideo, serverDigest and flag.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.ui.contractview.DeleteGetIntroduceVideoContract;
import com.lordevik.ui.contractview.GetIntroduceVideoContract;
import com.lordevik.ui.contractview.IntroduceVideoContract;
import com.lordevik.ui.presenter.DeleteGIntroduceVideoPresenter;
import com.lordevik.ui.presenter.GIntroduceVideoPresenter;
import com.lordevik.ui.presenter.IntroduceVideoPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.business.base.Contacts;
import com.business.utils.FileUtil;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.business.utils.StringUtil;
import com.business.view.LoadProgressDialog;
import com.business.view.PlayView;
import com.business.view.SelfDialog;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PlayIdentityShowActivity extends SwipeBackActivity implements IntroduceVideoContract.View,GetIntroduceVideoContract.View,DeleteGetIntroduceVideoContract.View{
    private PlayView playView;
    private Button playBtn;
    private TextView tv_upload;
    private ImageView imgback;
    private IntroduceVideoPresenter introduceVideoPresenter;
    private  String uri;
    private long uid;
    private SelfDialog selfDialog;
    private boolean   isupload;
    private LoadProgressDialog loadProgressDialog;
    private ImageView identitydeltet;
    /**
     * Resume position and length in ms. The value -1 means unknown, which makes onResume seek near
     * the start.
     */
    private long playPostion = -1;
    private long duration = -1;
    /**
     * Server video reference from the fetch. A non-empty value means a cloud copy exists and
     * triggers the overwrite prompt.
     */
    private String introduceVideo;
    private GIntroduceVideoPresenter gIntroduceVideoPresenter;
    private DeleteGIntroduceVideoPresenter deleteGIntroduceVideoPresenter;
    private String digest;
    private String serverDigest;
    /**
     * Becomes "1" once the server copy is known to match the local file, either through the fetch
     * or through a successful upload. The delete button turns it into isupload.
     */
    private String flag="0";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_identity_show_layout);
        playView = (PlayView) findViewById(R.id.playView);
        playBtn = (Button) findViewById(R.id.playBtn);
        tv_upload=(TextView) findViewById(R.id.tv_upload);
        imgback=(ImageView)findViewById(R.id.imgback);
        identitydeltet=(ImageView) findViewById(R.id.identitydeltet);
        // Needs a stored numeric uid. The empty default would make Long.parseLong throw
        // NumberFormatException during onCreate.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        selfDialog = new SelfDialog(this);
        loadProgressDialog=new LoadProgressDialog(this, R.style.MyDialog);
        introduceVideoPresenter=new IntroduceVideoPresenter(this);
        gIntroduceVideoPresenter=new GIntroduceVideoPresenter(this);
        deleteGIntroduceVideoPresenter=new DeleteGIntroduceVideoPresenter(this);
        uri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/identityshow/identity.mp4";
        // Computed once from the fixed path. The upload sends it, and the delete prompt compares
        // it with serverDigest.
        digest=Contacts.clientForAndroid.sm3hash(uri);
        playView.setVideoURI(Uri.parse(uri));
        // This call is asynchronous. Until its callback arrives, introduceVideo is null, so an
        // early upload skips the overwrite prompt.
        gIntroduceVideoPresenter.getintroduceVideoEvidence(uid);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileUtil.playAudio(uri,PlayIdentityShowActivity.this);
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A known cloud copy needs confirmation before the upload overwrites it; without
                // one the upload starts at once. Both paths show the progress dialog, which
                // introduceVideoSuccess or introduceVideoFailure dismisses.
                if(!StringUtil.isNullOrEmpty(introduceVideo)){
                    selfDialog.setTitle("提示");
                    selfDialog.setMessage("检测到您云端有视频存档，需要覆盖上传吗？");
                    selfDialog.setYesOnclickListener("覆盖", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog.dismiss();
                            loadProgressDialog.show();
                            introduceVideoPresenter.introduceVideoEvidence(UpLoadFile(uri), uid,digest);
                           }
                    });
                    selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.show();
                } else {
                    loadProgressDialog.show();
                    introduceVideoPresenter.introduceVideoEvidence(UpLoadFile(uri), uid,digest);

                }
            }
        });
         identitydeltet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final File file=new File(uri);
                // Nothing happens when the local file is already gone.
                if(file.exists()){
                    // isupload is only ever set to true, so once set, every later delete also
                    // calls the server.
                    if("1".equals(flag)){
                        isupload=true;
                    }
                    String strmsg=null;
                    // A null serverDigest, for example before the fetch returns, also picks the
                    // local-only message.
                    if(!digest.equals(serverDigest)){
                        strmsg="删除此视频可重新录制?";
                    } else {
                        strmsg="删除此视频可重新录制，云端存档也会删除?";
                    }
                    selfDialog.setTitle("提示");
                    selfDialog.setMessage(strmsg);
                    selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog.dismiss();
                            // The local file goes before the server request is sent, so it is gone
                            // even if the server delete then fails.
                            file.delete();
                            if(isupload) {
                                deleteGIntroduceVideoPresenter.deleteintroduceVideoEvidence(uid);
                            } else {
                                Intent intent=new Intent(PlayIdentityShowActivity.this,IdentityShowActivity.class);
                                startActivity(intent);
                                finish();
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
                }
            }
        });
    }

    /**
     * Wraps the file as a multipart part named "uploadFile" that carries the file's name. A null
     * path yields a null part.
     */
    private MultipartBody.Part  UpLoadFile(String path){
        MultipartBody.Part body=null;
        if(path!=null){
            File file = new File(path);
            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file);
            body = MultipartBody.Part.createFormData("uploadFile", file.getName(), fileBody1);
        }
        return body;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, playPostion 5000 with duration 20000 resumes at 5 s. Any other pair,
        // including the initial -1 values, seeks to 1 ms.
        if (playPostion > 0 && playPostion < duration) {
            playView.seekTo((int)playPostion);
        } else {
            playView.seekTo(1);
        }
    }
    @Override
    public void introduceVideoSuccess(IntroduceVideoResponse response) {
        loadProgressDialog.dismiss();
        // A non-empty value means the upload was stored. The local digest then becomes the server
        // digest, so a later delete also clears the cloud copy.
        String    introduceVideo=response.getIntroduceVideo();
        if(!StringUtil.isNullOrEmpty(introduceVideo)) {
            tv_upload.setVisibility(View.GONE);
            flag="1";
            serverDigest=digest;
            UIUtils.showToast("上传成功");

        }
    }

    @Override
    public void introduceVideoFailure(Throwable e) {
       loadProgressDialog.dismiss();
        UIUtils.showErrorToast(e);
    }

    @Override
    public void getintroduceVideoSuccess(IntroduceVideoResponse response) {
        introduceVideo=response.getIntroduceVideo();
        serverDigest=response.getIntroduceVideoDigest();
        // Upload is hidden only when the server copy matches the local digest. A different server
        // video leaves upload visible, so it can be overwritten after the prompt.
        if(!StringUtil.isNullOrEmpty(introduceVideo)&&digest.equals(serverDigest)) {
            tv_upload.setVisibility(View.GONE);
            flag="1";

        }
    }

    /**
     * The fields stay as they were, flag stays "0" and the upload button stays visible.
     */
    @Override
    public void getintroduceVideoFailure(Throwable e) {

    }

    @Override
    public void deleteintroduceVideoSuccess(IntroduceVideoResponse response) {
        Intent intent=new Intent(this,IdentityShowActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void deleteintroduceVideoFailure(Throwable e) {
        UIUtils.showErrorToast(e);
    }
}
