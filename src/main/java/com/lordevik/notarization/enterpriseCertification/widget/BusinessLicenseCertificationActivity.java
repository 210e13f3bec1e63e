/*
 * Collects a company's name, registration number and a photo of its business license, then hands
 * all three to CorporateInformationActivity. Tapping the upload icon opens a popup at the bottom
 * of the screen that offers camera or gallery. The popup's rows route back into the same onClick,
 * which dismisses the popup and starts the matching picker for a result. onActivityResult saves or
 * resolves the picked image, shows it, and records its file path in busilice_path. That field is
 * the one piece of state that the long press, the full-screen viewer and the next button all read,
 * and the next button moves on only once a path exists.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.view.swipeback.SwipeBackActivity;
import com.business.utils.ImageUtils;
import com.topca.lordevik.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class BusinessLicenseCertificationActivity extends SwipeBackActivity implements View.OnClickListener{
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell a camera
     * capture (10) from a gallery pick (11); they only need to differ.
     */
    private static final int CAMERA = 10;
    private static final int PICTURE= 11;
    @BindView(R.id.number_edt)
    EditText company_number;
    @BindView(R.id.company_name_edt)
    EditText company_name;
    @BindView(R.id.ID_Photo_img)
    ImageView company_license_img;
    @BindView(R.id.click_img)
    ImageView click_img;
    @BindView(R.id.show_front_context)
    TextView show_front_context;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.content_main)
    LinearLayout content_main;
    /**
     * A new popup is created by each showPopupWindow call. The camera, album and cancel branches
     * of onClick dismiss it, so those rows work only after it has been shown.
     */
    PopupWindow window ;
    /**
     * 上传的企业营业执照的图片路径
     */
    private String busilice_path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_license_layout);
        ButterKnife.bind(this);
        init();
    }
    /**
     * Points the clicks of the upload icon, next button and preview image to this activity's
     * onClick, and adds a separate long-press handler on the preview.
     */
    private void init(){
        //单击上传图片点击事件
        click_img.setOnClickListener(this);
        //点击下一步，进入公司法人信息
        next_btn.setOnClickListener(this);
        //点击图片，放大
        company_license_img.setOnClickListener(this);
        //长按图片事件
        company_license_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The source popup re-opens only once an image is in place; returning true
                // consumes the long press, so the preview's tap handler does not also fire.
                if(busilice_path != null){
                    showPopupWindow();
                }
                return true;
            }
        });
    }

    /**
     * 启动照相机
     */
    private void selectCamera(){
        // Without an output URI, the camera app returns only a small thumbnail Bitmap in the
        // result extras under "data", which is what the CAMERA branch of onActivityResult reads.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera,CAMERA);
    }
    /**
     * 打开相册返回图片
     */
    private void selectPicture(){
        // The picker returns a content URI for a row of the external images table, which the
        // PICTURE branch resolves to a file path through that table's DATA column.
        Intent picture = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture,PICTURE);
    }

    /**
     * 启动弹出框
     */
    private void showPopupWindow(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow,null);
        view.isInEditMode();
        // Full width and content height; it is shown later anchored to the bottom of the root
        // layout.
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(0xB0000000); // 需要在程序中给popwindow添加一个背景
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(com.business.R.style.mypopwindow_anim_style);
        window.showAtLocation(content_main, Gravity.BOTTOM, 0, 0);
        RelativeLayout camera_txt = (RelativeLayout) view.findViewById(R.id.camera_txt);
        RelativeLayout album_txt = (RelativeLayout)view.findViewById(R.id.album_txt);
        RelativeLayout cancel_ly = (RelativeLayout)view.findViewById(R.id.cancel);
        // All three rows share the activity's onClick, which switches on their ids.
        camera_txt.setOnClickListener(this);
        album_txt.setOnClickListener(this);
        cancel_ly.setOnClickListener(this);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually delivers null data, so the user is prompted. Both branches
        // below also require non-null data, so nothing else runs in that case.
        if(data == null){
            Toast.makeText(BusinessLicenseCertificationActivity.this, "请上传图片", Toast.LENGTH_LONG).show();
        }
        if (requestCode == CAMERA && resultCode == RESULT_OK && data != null) {
            String sdState = Environment.getExternalStorageState();
            // The image is written to external storage, so if that storage is not mounted the
            // result is dropped and the current preview and path stay unchanged.
            if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
                Log.e("", "sd card unmount");
                return;
            }
            DateFormat df = new DateFormat();
            // The file name is the current time formatted as yyyyMMdd_hhmmss plus .jpg: eight date
            // digits, an underscore, six time digits, then the extension.
            String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            FileOutputStream fout = null;
            // Saves into a fixed folder at the root of external storage; mkdirs creates it on
            // first use and does nothing when it already exists.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "tianxinenterprise" + File.separator);
            file.mkdirs();
            String filename = file.getPath() + File.separator + name;
            try {
                fout = new FileOutputStream(filename);
                // Quality 50 of 100 trades image detail for a smaller file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
                // The preview and path are updated only after the stream opened; on
                // FileNotFoundException the previous preview and busilice_path remain.
                show_front_context.setVisibility(View.GONE);
                click_img.setVisibility(View.GONE);
                company_license_img.setImageBitmap(bitmap);
                busilice_path = filename;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Flush and close run in finally, so the stream is closed whether or not the
                // compress step completed.
                if (fout != null) {
                    try {
                        fout.flush();
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        if(requestCode == PICTURE && resultCode == RESULT_OK && data != null){
            Uri selectedImage = data.getData();
            String[] filePathColumns=new String[]{MediaStore.Images.Media.DATA};
            // Queries only the DATA column, which holds the file-system path of the picked image.
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null,null,null);
            // The first row of the cursor is taken as the picked image.
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String picturePath = c.getString(columnIndex);
            c.close();

            // Prefers a Bitmap handed back in the result extras; otherwise it decodes one from the
            // returned URI through ImageUtils.
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap == null) {
                bitmap = ImageUtils.decodeUri(this, data.getData());
            }
            show_front_context.setVisibility(View.GONE);
            click_img.setVisibility(View.GONE);
            company_license_img.setImageBitmap(bitmap);
            // Stores the resolved file path, not the content URI, so the viewer and the next
            // screen both work from a plain path.
            busilice_path = picturePath;

        }
    }

    @Override
    public void onClick(View view) {
        // One handler for this screen's views and the popup rows, dispatched by view id.
        switch (view.getId()){
            case R.id.click_img:
                showPopupWindow();
                break;
            case R.id.camera_txt:
                window.dismiss();
                selectCamera();
                break;
            case R.id.album_txt:
                window.dismiss();
                selectPicture();
                break;
            case R.id.cancel:
                window.dismiss();
                break;
            case R.id.ID_Photo_img:
                if(busilice_path != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.parse("file://" + busilice_path), "image/*");
                    startActivity(intent);
                }
                break;
            case R.id.next_btn:
                // Checks run in order, and each failure shows one toast and returns: empty name,
                // empty number, then a number whose length is neither 18 nor 15. For example, a
                // trimmed 17-character number fails the third check.
                if("".equals(company_name.getText().toString().trim())){
                    Toast.makeText(BusinessLicenseCertificationActivity.this,"请输入公司名称",Toast.LENGTH_LONG).show();
                    return;
                }
                if("".equals(company_number.getText().toString().trim())){
                    Toast.makeText(BusinessLicenseCertificationActivity.this,"请输入18位社会信用代码或15位营业执照注册号", Toast.LENGTH_LONG).show();
                    return;
                }
                if(company_number.getText().toString().trim().length() != 18 &&
                        company_number.getText().toString().trim().length() != 15){
                    Toast.makeText(BusinessLicenseCertificationActivity.this, "请输入18位社会信用代码或15位营业执照注册号", Toast.LENGTH_LONG).show();
                    return;
                }
                // The screen moves on only when there is a photo path. The trimmed name, trimmed
                // number and path travel as extras under the keys companyname, compantcode and
                // busilice_path, spelled exactly as here.
                if(!TextUtils.isEmpty(busilice_path)) {
                    Intent intent = new Intent(BusinessLicenseCertificationActivity.this, CorporateInformationActivity.class);
                    intent.putExtra("companyname", company_name.getText().toString().trim());
                    intent.putExtra("compantcode", company_number.getText().toString().trim());
                    intent.putExtra("busilice_path", busilice_path);
                    startActivity(intent);
                }else{
                    Toast.makeText(BusinessLicenseCertificationActivity.this, "请上传营业执照照片", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
        }
    }
}
