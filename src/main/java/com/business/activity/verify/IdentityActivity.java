/*
 * Runs an identity check by one of three methods: SMS through PhoneVerifyActivity (request 12),
 * face capture through the activity class held in Contacts.linkfaceActivity (request 11), or
 * fingerprint through FileUtil.fingerprint with this activity as the callback. On start it reads
 * the "modifyType" preference and at once relaunches the method last stored there. Face results
 * come back in onActivityResult, are wrapped as a multipart file and sent through
 * VerifyPersonFacePresenter, whose callbacks end the screen. A successful method writes its name
 * to "modifyType" and finishes with result 0; leaving through the back key returns 1, and leaving
 * through the confirm dialog returns 102800.
 */
package com.business.activity.verify;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.business.activity.phoneverify.PhoneVerifyActivity;
import com.business.base.Contacts;
import com.business.base.response.VerifyPersonFaceResponse;
import com.business.inter_face.FingerprintListener;
import com.business.utils.FileUtil;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdentityActivity extends SwipeBackActivity implements View.OnClickListener, FingerprintListener,VerifyPersonFaceContract.View {
    private Button btn_sms;
    private FrameLayout titie;
    private TextView titlename;
    private ImageView back;
    private Button btn_identity;
    private Button btn_fingerprint;
    private VerifyPersonFacePresenter personFacePresenter;
    /**
     * Shared progress HUD: shown before the face upload and dismissed or replaced by the presenter
     * callbacks.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * Holds the file last wrapped by UpLoadFile.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity);
        // The presenter keeps this activity as its view and reports the server reply through
        // verifyPersonFaceSuccess or verifyPersonFaceFailure.
        personFacePresenter=new VerifyPersonFacePresenter(this);
        svProgressHUD=new SVProgressHUD(this);
        titie = (FrameLayout) findViewById(R.id.title);
        titie.setBackgroundColor(getResources().getColor(R.color.blue_text_color));
        titlename = (TextView) findViewById(R.id.title_id);
        titlename.setText("身份验证");
        titlename.setTextColor(getResources().getColor(R.color.white_title));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        btn_sms = (Button) findViewById(R.id.btn_sms);
        btn_sms.setOnClickListener(this);
        btn_identity = (Button) findViewById(R.id.btn_identity);
        btn_identity.setOnClickListener(this);
        btn_fingerprint = (Button) findViewById(R.id.btn_fingerprint);
        btn_fingerprint.setOnClickListener(this);
        // The default "0" matches no branch, so until a method has succeeded the screen only shows
        // its buttons.
        String modify_type = SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
        if ("sms".equals(modify_type)) {
            Intent intent = new Intent(IdentityActivity.this, PhoneVerifyActivity.class);
            startActivityForResult(intent, 12);
        } else if ("verifyface".equals(modify_type)) {
            // Only the runtime class of the stored activity is used as the target, so
            // Init.initialize must already have set Contacts.linkfaceActivity; getClass on null
            // would throw here.
            Intent intent = new Intent(IdentityActivity.this, Contacts.linkfaceActivity.getClass());
            intent.putExtra("type", "1");
            startActivityForResult(intent, 11);
        } else if ("fingerprint".equals(modify_type)) {
            FileUtil.fingerprint(this,this);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sms) {
                Intent intent = new Intent(IdentityActivity.this, PhoneVerifyActivity.class);
                startActivityForResult(intent, 12);
        } else if (id == R.id.btn_identity) {
                Intent intent2 = new Intent(IdentityActivity.this, Contacts.linkfaceActivity.getClass());
                intent2.putExtra("type", "1");
                startActivityForResult(intent2, 11);
        } else if (id == R.id.btn_fingerprint) {
                FileUtil.fingerprint(this,this);
        } else if (id == R.id.back) {

                        // The button labelled "确定" (confirm) is wired as the negative button and
                        // exits with 102800, while "取消" (cancel) on the positive button only
                        // closes the dialog.
                        new AlertDialog.Builder(this).setTitle("提示")
                                .setMessage("退出后该证据将无法上传，确定退出？")
                                .setNegativeButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                setResult(102800);
                                                finish();
                                            }
                                        })
                                .setPositiveButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }).show();

        }
    }

    @Override
    public void setFingerprint(boolean result, String message) {
        // A new HUD is made for each callback rather than reusing svProgressHUD.
        SVProgressHUD mSvProgressHUD=new SVProgressHUD(IdentityActivity.this);
        if(!result)
        {
            // A failure message that matches none of these four strings shows nothing and leaves
            // the screen open.
            if("supportFailed".equals(message))
            {
                mSvProgressHUD.showErrorWithStatus("当前设备不支持指纹");
            }else if("Insecurity".equals(message))
            {
                mSvProgressHUD.showErrorWithStatus("当前设备未处于安全保护中");
            }
            else if("EnrollFailed".equals(message))
            {
                mSvProgressHUD.showErrorWithStatus("请到设置中设置指纹");
            }
            else if("AuthenticationFailed".equals(message))
            {
                mSvProgressHUD.showErrorWithStatus("指纹识别失败");
            }
        }
        else {
            // Stored so that the next onCreate starts fingerprint checking straight away.
            SharedPreferencesUtils.setParam(this,"modifyType","fingerprint");
            mSvProgressHUD.showSuccessWithStatus("指纹识别成功");
            setResult(0);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The face screen reports success with resultCode 20; data and its extras must then be
        // non-null or this line throws.
        if (requestCode == 11 && resultCode == 20) {
            String  facepath = data.getExtras().getString("facePath");
            Log.d("PersonDID", Contacts.PersonDID);
            svProgressHUD.showWithStatus("正在验证...");
            // UpLoadFile returns null for a null path, so a missing "facePath" sends a null part.
            personFacePresenter.verifyPersonFace(UpLoadFile(facepath),Contacts.PersonDID);
        } else if (requestCode == 12 && resultCode == 12) {
            SharedPreferencesUtils.setParam(this, "modifyType", "sms");
            setResult(0);
            finish();
        } else if (resultCode == 102800) {
            setResult(102800);
            finish();
        }
    }

    /**
     * Builds a form part named "biometricFile" that carries the file's own name; returns null when
     * path is null.
     */
    private MultipartBody.Part UpLoadFile(String path) {
        MultipartBody.Part part = null;
        if (path != null) {
            file = new File(path);
            RequestBody fileBody = RetrofitMutiPartTool.toRequestBody(file);
            part = MultipartBody.Part.createFormData("biometricFile", file.getName(), fileBody);
        }
        return part;
    }

    @Override
    public void verifyPersonFaceSuccess(VerifyPersonFaceResponse verifyPersonFaceResponse) {
        // Only retCode "0" counts as passed; any other code shows retMsg as a toast and keeps the
        // screen open so the user can retry.
        if("0".equals(verifyPersonFaceResponse.getRetCode()))
        {
            svProgressHUD.dismiss();
            SharedPreferencesUtils.setParam(this, "modifyType", "verifyface");
            setResult(0);
            finish();
        }else {
            svProgressHUD.dismiss();
            Toast.makeText(this,verifyPersonFaceResponse.getRetMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void verifyPersonFaceFailure(Throwable e) {
        // Replaces the spinner with the exception text; the screen stays open.
        svProgressHUD.showErrorWithStatus(e.toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes with result 1; repeat events from a held key go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&event.getRepeatCount() == 0) {
            setResult(1);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
