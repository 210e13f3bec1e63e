/*
 * Collects occupation-based identity proof and submits it for verification. The user picks an
 * occupation from a popup, which relabels the number field and the photo hint. The user then takes
 * a photo with the system camera, which is saved to a file, and presses next. The photo path,
 * occupation, typed number and the uid from the launching Intent go to IdentityVerifyPresenter.
 * Its callbacks hide the progress HUD and then either open InformationFinishActivity or show a
 * toast.
 */
package com.lordevik.notarization.persionautnentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevik.base.responseBean.IdentityVerifyResponse;
import com.business.utils.FileUtil;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.utils.ErrorUtils;
import com.lordevik.utils.RetrofitMutiPartTool;
import com.business.utils.TakePhotoPopWinDialog;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.topca.lordevik.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfessionalinformationActivity extends Activity
implements  TakePhotoPopWinDialog.ReturnType,IdentityVerifyContract.View{
    /**
     * Read from the "uid" extra in onCreate; getExtras() must be non-null, so the launcher has to
     * supply extras.
     */
    private long uid;
    private TextView ed_name;
    private LinearLayout persion_text_work;
    private TextView process;
    private TextView process_1;
    private TextView process_3;
    private ImageView img_btn2;
    private ImageView img_btn3;
    private ImageView img_btn4;
    private TextView show_front_context;
    private EditText ed_no;
    private ImageView click_front_img;
    private ImageView ID_front;
    private TextView tvid;
    private Button next_btn;
    private SVProgressHUD mSVProgressHUD;
    private IdentityVerifyPresenter verifyPresenter;
    /**
     * Path of the saved camera photo. It stays null until a capture succeeds, and while it is null
     * UpLoadFile returns null parts.
     */
    private String ocrFrontpath;
    private RelativeLayout rel_persion;
    /**
     * Occupation choices for the popup; getCallback matches these exact texts to relabel the form.
     */
    private List<String> strItem = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.professional);
        ed_name=findViewById(R.id.ed_name);
         ed_no=findViewById(R.id.ed_no);
        persion_text_work=findViewById(R.id.persion_text_work);
        process=findViewById(R.id.process);
        process_1=findViewById(R.id.process_1);
        process_3=findViewById(R.id.process_3);
        img_btn2=findViewById(R.id.img_btn2);
        img_btn3=findViewById(R.id.img_btn3);
        img_btn4=findViewById(R.id.img_btn4);
        rel_persion=findViewById(R.id.rel_persion);
        show_front_context=findViewById(R.id.show_front_context);
        click_front_img=findViewById(R.id.click_front_img);
        tvid=findViewById(R.id.tvid);
        ID_front=findViewById(R.id.ID_front);
        next_btn=findViewById(R.id.next_btn);
        persion_text_work.setVisibility(View.VISIBLE);
        rel_persion.setVisibility(View.VISIBLE);
        //设置文字
        process.setText("身份信息");
        process_1.setText("实名认证");
        //设置文字颜色
        process_3.setTextColor(getResources().getColor(R.color.blue_text));
        process_1.setTextColor(getResources().getColor(R.color.blue_text));
        //设置进图片
        img_btn2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_2_blue));
        img_btn4.setImageDrawable(getResources().getDrawable(R.mipmap.ic_3_blue));
        // Step 4 stays gray on this screen and turns blue on InformationFinishActivity.
        img_btn3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_4_gray));
        mSVProgressHUD = new SVProgressHUD(this);
        // The presenter gets this activity as its view at construction, so no separate attachView
        // call is made.
        verifyPresenter=new IdentityVerifyPresenter(this);
        uid=getIntent().getExtras().getLong("uid");
        ed_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopFormBottom(view);
            }
        });
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addIdentityVerify();
            }
        });
        ID_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用intent启动拍照程序
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 1 is the one onActivityResult handles. With no output URI, the
                // camera returns only a small Bitmap in the "data" extra.
                startActivityForResult(openCameraIntent, 1);
            }
        });

        // The options are graduate, current student and lawyer.
        strItem.add("毕业生");
        strItem.add("在校生");
        strItem.add("律师");
    }
    /**
     * show pop window
     * @param view
     */
    public void showPopFormBottom(View view) {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(ProfessionalinformationActivity.this,strItem,"选择方式",this);
        //显示窗口
        takePhotoPopWin.showAtLocation(ProfessionalinformationActivity.this.findViewById(R.id.ed_name), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    public void getCallback(int position, String str_item) {
            // position is ignored and the text alone decides. An unrecognised text still fills
            // ed_name but leaves the number label and photo hint unchanged.
            ed_name.setText(str_item);
            if("在校生".equals(str_item))
            {
                tvid.setText("学号");
                show_front_context.setText("学生证照片");
            }else if("毕业生".equals(str_item))
            {
                tvid.setText("毕业证书编号");
                show_front_context.setText("毕业证照片");
            }else if("律师".equals(str_item))
            {
                tvid.setText("律师证编号");
                show_front_context.setText("律师证照片");
            }
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,
                                     @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled capture keeps any earlier photo and path.
                if (resultCode == RESULT_OK) {
                    click_front_img.setVisibility(View.GONE);
                    show_front_context.setVisibility(View.GONE);
                    Bundle extras = data.getExtras();
                    Bitmap bm = (Bitmap) extras.get("data");
                    // The string returned here becomes the path that UpLoadFile turns into
                    // multipart parts.
                    ocrFrontpath=FileUtil.saveFile(bm);
                    ID_front.setImageBitmap(bm);
                }
                break;
        }
    }
    private void addIdentityVerify(){
        // The HUD is shown before the request, and both view callbacks dismiss it.
        mSVProgressHUD.showWithStatus("正在验证...");
        // Both file parts are built from the same photo path, under the form names uploadFile1 and
        // uploadFile2. The occupation text is sent as both profession and partyType, with "02" as
        // certType. Fields are sent as typed, including empty text.
        verifyPresenter.identityVerify(UpLoadFile(ocrFrontpath,"uploadFile1"),
                UpLoadFile(ocrFrontpath,"uploadFile2"),uid,ed_name.getText().toString(),ed_name.getText().toString(),
                "02",ed_no.getText().toString());
    }
    @Override
    public void identityVerifySuccess(IdentityVerifyResponse response) {
        mSVProgressHUD.dismiss();
        // Success always moves on to the completion screen; the response content is not inspected.
        Intent  intent=new Intent(ProfessionalinformationActivity.this,InformationFinishActivity.class);
        startActivity(intent);
    }

    @Override
    public void identityVerifyFailure(Throwable throwable) {
        mSVProgressHUD.dismiss();
        // An HttpException means the server answered with an error status, and ErrorUtils supplies
        // the message shown. Any other error is reported as a connectivity problem ("please check
        // the network connection").
        if( throwable instanceof  HttpException){
            Toast.makeText(this,ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,"请检查网络是否连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the file at path as a form part named name, using the file's own name as the filename.
     * A null path yields null.
     */
    private MultipartBody.Part UpLoadFile(String path,String name)
    {
        MultipartBody.Part part = null;
        if (path != null) {
            File file = new File(path);
            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file);
            part = MultipartBody.Part.createFormData(name, file.getName(), fileBody1);
        }
        return part;
    }
}
