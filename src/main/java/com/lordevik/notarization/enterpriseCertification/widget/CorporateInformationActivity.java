/*
 * Collects the legal representative's identity document for enterprise certification and then
 * hands everything to the next screen. The spinner sets corpCertType and resets both image paths.
 * Taps then start either the card scanner (for the ID card type) or a camera/album popup, and
 * onActivityResult saves or records the returned image path and fills the name and number fields
 * from a scan. The next button validates the fields and paths. goNext then forwards them, together
 * with the company extras received in onCreate, to a screen chosen by a stored authmode
 * preference.
 */
package com.lordevik.notarization.enterpriseCertification.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.liveness.ui.MainActivity;
import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.business.utils.ImageUtils;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.topca.lordevik.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class CorporateInformationActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Request code shared by both the front and back scanner launches; the result handler tells
     * them apart by the card side the scanner reports, not by this code. Its value 1 matches none
     * of the camera or album codes below, so scanner results fall through to the final else branch
     * of onActivityResult.
     */
    private int EXAMPLE_REQUEST_CODE = 0X01;//身份证按键标志
    private static final boolean CARD_IMAGE_RECTIFIED = true;//身份证参数
    /**
     * In the request codes below the tens digit picks the document side and the units digit picks
     * the source: 0 is the camera and 1 is the album, e.g. 10 for the ID front by camera and 11
     * for the ID front from the album.
     */
    private static final int CAMERA_ID_FRONT = 10;//选择相机 相机前身份证
    private static final int CAMERA_ID_BACK = 20;//选择相机 相机后身份证
    private static final int CAMERA_PASSPORT = 30;//选择相机 护照
    private static final int PICTURE_PASSPORT = 31;//选择相册 护照
    private static final int CAMERA_OTHER = 40;//选择相机 通行证
    private static final int PICTURE_OTHER = 41;//选择相册 通行证
    private static final int PICTURE_ID_FRONT = 11;//选择相册 前身份证
    private static final int PICTURE_ID_BACK = 21;//选择相册反身份证
    @BindView(R.id.content_main)
    LinearLayout content_main;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.click_img)
    ImageView click_img;//点击添加照片
    @BindView(R.id.click_back_img)
    ImageView click_back_img;//点击添加照片-反面
    @BindView(com.business.R.id.view_1)
    View view_1;

    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.name_edt)
    EditText corporate_name;
    @BindView(R.id.ID_edt)
    EditText corporate_ID;
    @BindView(R.id.show_front_context)
    TextView show_front_context;
    @BindView(R.id.show_back_context)
    TextView show_back_context;
    @BindView(R.id.view_0)
    View view_0;
    @BindView(R.id.type_other)
    LinearLayout type_other;
    /**
     * Received from the starting Intent in initData and passed unchanged to whichever screen
     * goNext opens.
     */
    private String companyname,  compantcode, busilice_path;

    /**
     * First holds a side marker (1 for the front image, 2 for the back) set just before the popup
     * opens; the popup's camera or album tap then overwrites it with the matching request code.
     */
    int type_select;

    @BindView(R.id.ID_show_img)
    ImageView corporate_ID_img;//显示法定代表人 正面/护照图片
    @BindView(R.id.ID_back_show_img)
    ImageView ID_back_show;//显示法定代表人 反面
    PopupWindow window;
    /**
     * Null means no front image is available yet; both paths are reset to null whenever the
     * spinner selection changes.
     */
    private String corpor_front_path;//身份证正面图片存放路径
    private String corpor_back_path;//身份证反面图片存放路径
    /**
     * 1 is the ID card, 2 the passport and 3 any other spinner entry, as set in AdapterSelected;
     * it is 0 until a selection arrives.
     */
    private int corpCertType;

    /**
     * Forwarded to both scanner launches; initData sets it to 0.
     */
    private int scanRectOffset;
    /**
     * The order below matters: initData reads the extras, and init then attaches listeners to
     * views that ButterKnife.bind has just injected.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.corporate_information_layout);
        ButterKnife.bind(this);
        initData();
        init();
    }


    /**
     * Copies the company details supplied by the previous screen into fields; this screen never
     * changes them, only forwards them in goNext.
     */
    private void initData() {
        Intent intent = getIntent();
         companyname = intent.getStringExtra("companyname");
         compantcode = intent.getStringExtra("compantcode");
         busilice_path = intent.getStringExtra("busilice_path");
        scanRectOffset =0;
    }
    /**
     * 身份证正面识别
     */
    private void FontID() {
        // Launches the card scanner in front mode, asking for the face, the card image and a
        // rectified image; the result comes back to onActivityResult as an IDCard whose side is
        // FRONT.
        Intent scanIntent = new Intent(this, MyIDCardActivity.class);
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        scanIntent.putExtra("com.sensetime.idcard.face", true);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset",scanRectOffset);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    /**
     * 身份证背面识别
     */
    private void BackId() {
        // Same launch as FontID but in back mode and without the face request; the result comes
        // back with side BACK.
        Intent scanIntent = new Intent(this, MyBackIDCardActivity.class);
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
        scanIntent.putExtra("com.sensetime.card.image", true);
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        scanIntent.putExtra("com.sensetime.card.scanRectOffset",scanRectOffset);
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    /**
     * The taps go through this activity's onClick; the long-press handlers below only re-acquire
     * an image when one has already been obtained.
     */
    private void init() {
        click_img.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        click_back_img.setOnClickListener(this);
        corporate_ID_img.setOnClickListener(this);
        ID_back_show.setOnClickListener(this);

        //长按重新获取法定代表人图片正面
        corporate_ID_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A null path means nothing has been captured yet, so the long press does nothing
                // and the plain click is the way to add the first image.
                if (corpor_front_path != null) {
                    if(corpCertType==1) {
                        FontID();
                    }else {
                        // Marks the front side so that the popup's camera or album handler can map
                        // it to the right request code.
                        type_select=1;
                        showPopupWindow();
                    }
                }
                // Returning true consumes the long press, so the regular click that opens the
                // image viewer does not also fire.
                return true;
            }
        });

        //长按重新获取法定代表人图片反面
        ID_back_show.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (corpor_back_path != null) {
                    if(corpCertType==1) {
                        BackId();
                    }else{
                        // Marks the back side; onClick only maps this to a request code when the
                        // ID card type is selected.
                        type_select=2;
                        showPopupWindow();
                    }
                }
                return true;
            }
        });
        //选择法定代表人证件类型
        spinner.setOnItemSelectedListener(new AdapterSelected());
    }

    /**
     * 选择法定代表人证件类型
     */
    private class AdapterSelected implements AdapterView.OnItemSelectedListener {
        //根据证件类型切换界面
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Switches the form by the chosen entry's text. The ID card entry needs front and back
            // images and hides the name and number fields, which are revealed and filled by a
            // front scan. The passport entry and every other entry need only a front image and
            // show the fields for manual input. Any previously chosen image is discarded in every
            // case.
            String[] type = getResources().getStringArray(R.array.certificates_type);
            ((TextView) view).setTextColor(ContextCompat.getColor(CorporateInformationActivity.this,R.color.blue_text_color));
            ((TextView) view).setText(type[i]);
            // Images taken for the previous document type no longer apply, so both paths are
            // cleared and the previews are blanked below.
            corpor_front_path = null;
            corpor_back_path = null;
            // The match is on the exact array text, so editing certificates_type requires keeping
            // these literals in step; any text matching neither literal falls into the type 3
            // branch.
            if (type[i].equals("身份证")) {
                corpCertType=1;
                show_front_context.setVisibility(View.VISIBLE);//身份证正面
                show_front_context.setText("身份证正面");
                click_img.setVisibility(View.VISIBLE);
                corporate_ID_img.setImageBitmap(null);
                type_other.setVisibility(View.VISIBLE);
                show_back_context.setVisibility(View.VISIBLE);//身份证反面
                click_back_img.setVisibility(View.VISIBLE);
                ID_back_show.setVisibility(View.VISIBLE);
                show_back_context.setText("身份证反面");
                ID_back_show.setImageBitmap(null);
                corporate_name.setVisibility(View.GONE);
                corporate_ID.setVisibility(View.GONE);
                view_0.setVisibility(View.GONE);
                view_1.setVisibility(View.GONE);
            } else if (type[i].equals("护照")) {
                corpCertType=2;
                show_front_context.setVisibility(View.VISIBLE);//护照正面
                show_front_context.setText("护照正面");
                click_img.setVisibility(View.VISIBLE);
                corporate_ID_img.setImageBitmap(null);
                type_other.setVisibility(View.GONE);
                show_back_context.setVisibility(View.GONE);//护照背面
                click_back_img.setVisibility(View.GONE);
                ID_back_show.setVisibility(View.GONE);
                corporate_name.setVisibility(View.VISIBLE);
                corporate_ID.setVisibility(View.VISIBLE);
                view_0.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.VISIBLE);
            } else {
                corpCertType=3;
                show_front_context.setVisibility(View.VISIBLE);//通行证正面
                show_front_context.setText("通行证正面");
                click_img.setVisibility(View.VISIBLE);
                corporate_ID_img.setImageBitmap(null);
                type_other.setVisibility(View.GONE);
                show_back_context.setVisibility(View.GONE);//通行证背面
                click_back_img.setVisibility(View.GONE);
                ID_back_show.setVisibility(View.GONE);
                corporate_name.setVisibility(View.VISIBLE);
                corporate_ID.setVisibility(View.VISIBLE);
                view_0.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * 调用照相机返回图片文件
     */
    private void selectCamera(int type) {
        // Starts the system camera without an output file URI, so the result carries only the
        // small bitmap in the "data" extra that onActivityResult saves.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera, type);
    }

    /**
     * 调用相册图片文件
     */
    private void selectPicture(int type) {
        // The request code passed in comes back as requestCode and selects the album branch of
        // onActivityResult.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, type);
    }

    //添加照片
    private void showPopupWindow() {
        // Each call builds a new PopupWindow and stores it in window, which the camera, album and
        // cancel handlers in onClick later dismiss, so those handlers rely on this method having
        // run first.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.popwindow, null);
        view.isInEditMode();
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //让窗口获得焦点
        window.setFocusable(true);
        // 设置允许在外点击消失
        window.setOutsideTouchable(true);
        // 设置背景色
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // The background is a translucent black drawable painted behind the popup content.
        window.setBackgroundDrawable(dw);
        //动画效果
        window.setAnimationStyle(com.business.R.style.mypopwindow_anim_style);
        //设置窗口在最下面显示
        window.showAtLocation(content_main, Gravity.BOTTOM, 0, 0);
        //获得设置界面中的控件
        final RelativeLayout camera_txt = (RelativeLayout) view.findViewById(R.id.camera_txt);///手机相机
        final RelativeLayout album_txt = (RelativeLayout) view.findViewById(R.id.album_txt);///手机相册
        final RelativeLayout cancel_ly = (RelativeLayout) view.findViewById(R.id.cancel);
        // The popup rows reuse the activity as their listener, so their clicks land in onClick
        // under the camera_txt, album_txt and cancel ids.
        camera_txt.setOnClickListener(this);
        album_txt.setOnClickListener(this);
        cancel_ly.setOnClickListener(this);
        //设置popwindow消失事件监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * 处理相机、相册及身份证识别返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results in four ways. A null Intent only shows a toast. An OK camera result
        // saves the thumbnail under the app files directory. An album result records the gallery
        // file's own path. Everything else, including the scanner, is dispatched on resultCode. In
        // each branch the request code decides whether the front or the back path and preview are
        // updated.
        String fileName = "";
        if (data == null) {
            // A cancelled camera or album pick usually arrives here with null data, so only a
            // toast is shown before super is still called at the end.
            Toast.makeText(this, "没有选择图片", Toast.LENGTH_LONG).show();
        } else if (((requestCode == CAMERA_ID_FRONT) || (requestCode == CAMERA_ID_BACK)
                || (requestCode == CAMERA_PASSPORT) || (requestCode == CAMERA_OTHER)) && resultCode == RESULT_OK) {
            //调用相机返回图片文件
            String sdState = Environment.getExternalStorageState();
            //判断sd卡是否存在
            if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
                // Returning here skips the call to super at the end of the method.
                Log.e("", "sd card unmount");
                return;
            }
            DateFormat df = new DateFormat();
            // The file name is the current date and time to the second plus .jpg, e.g.
            // 20240101_093015.jpg; the pattern's hh is the 12-hour hour field.
            String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            Bundle bundle = data.getExtras();
            //获得拍的照片
            Bitmap bitmap = (Bitmap) bundle.get("data");
            //创建输出流
            FileOutputStream outStream = null;
            //指定存储路径，这里指定的是应用私有目录下tianxinenterprise文件夹
            String path = getFilesDir().getPath() + File.separator +  "tianxinenterprise" + File.separator;

            File file = new File(path);
            file.mkdirs();
            fileName = path + name;
            try {
                //写入应用私有目录
                outStream = new FileOutputStream(fileName);
                // JPEG quality 50 is applied to the camera's small preview bitmap, and the
                // resulting file path is what later goes to the next screen.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                // Passport and other-document captures share the front path and preview with the
                // ID front, e.g. request 30 fills corpor_front_path; only CAMERA_ID_BACK fills the
                // back slot.
                if ((requestCode == CAMERA_ID_FRONT) || (requestCode == CAMERA_PASSPORT) || (requestCode == CAMERA_OTHER)) {
                    if (corpor_front_path != null) {
                        corpor_front_path = null;
                    }
                    corpor_front_path = fileName;
                    // Hiding the hint text and the add button leaves only the captured preview
                    // visible in that slot.
                    show_front_context.setVisibility(View.GONE);
                    click_img.setVisibility(View.GONE);
                    corporate_ID_img.setImageBitmap(bitmap);
                }
                if (requestCode == CAMERA_ID_BACK) {
                    if (corpor_back_path != null) {
                        corpor_back_path = null;
                    }
                    corpor_back_path = fileName;
                    show_back_context.setVisibility(View.GONE);
                    click_back_img.setVisibility(View.GONE);
                    ID_back_show.setImageBitmap(bitmap);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
            } finally {
                // The stream is closed in finally so that the file handle is released whether or
                // not the save succeeded.
                if (outStream != null) {
                    try {
                        outStream.flush();
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ((requestCode == PICTURE_ID_FRONT) || (requestCode == PICTURE_ID_BACK)
                || (requestCode == PICTURE_PASSPORT) || (requestCode == PICTURE_OTHER && resultCode == RESULT_OK)) {
            //调用相册返回图片文件
            Uri selectedImage = data.getData();
            // Resolves the picked content URI to a file path through the MediaStore DATA column;
            // the stored path points at the gallery file itself, so no copy is written here.
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String picturePath = c.getString(columnIndex);
            c.close();
            // The picked image is displayed from the "data" extra when present, otherwise decoded
            // from the content URI by ImageUtils.
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap == null) {
                bitmap = ImageUtils.decodeUri(this, data.getData());
            }
            // As in the camera branch, passport and other-document picks fill the front slot, and
            // only PICTURE_ID_BACK fills the back slot.
            if((requestCode == PICTURE_ID_FRONT )|| (requestCode == PICTURE_PASSPORT) || (requestCode == PICTURE_OTHER )){
                if (corpor_front_path != null) {
                    corpor_front_path = null;
                }
                corpor_front_path = picturePath;
                show_front_context.setVisibility(View.GONE);
                click_img.setVisibility(View.GONE);
                corporate_ID_img.setImageBitmap(bitmap);
            }
            if (requestCode == PICTURE_ID_BACK) {
                if (corpor_back_path != null) {
                    corpor_back_path = null;
                }
                corpor_back_path = picturePath;
                show_back_context.setVisibility(View.GONE);
                click_back_img.setVisibility(View.GONE);
                ID_back_show.setImageBitmap(bitmap);
            }
        } else {
            IDCard idcard = null;
            // Each failure code gets its own toast text, and only code 1 carries a scan result to
            // process.
            switch (resultCode) {
                case 0:
                    Toast.makeText(getApplicationContext(), "取消扫描", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "相机授权失败，请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "API账户验证错误，请检查网络以及您的API_ID和API_SECRET", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    // The recognized card is read from the scanResult extra; its side, not the
                    // request code, decides which slot it fills.
                    idcard = data.getParcelableExtra("com.sensetime.card.scanResult");
                    if (idcard == null) {
                        Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        if (idcard.getSide() == IDCard.Side.FRONT) {
                            // The scanner's rectified card image arrives as encoded bytes and is
                            // decoded to a bitmap for the preview and the saved file.
                            byte[] imageBytes = data.getByteArrayExtra(
                                    "com.sensetime.card.rectifiedImage");

                            Bitmap bmp = null;
                            if (imageBytes != null) {
                                bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            }
                            // A front scan reveals the name and number fields that the ID card
                            // layout hides, and fills them from the card, so the user can review
                            // or edit them before pressing next.
                            corporate_name.setVisibility(View.VISIBLE);
                            corporate_ID.setVisibility(View.VISIBLE);
                            view_0.setVisibility(View.VISIBLE);
                            view_1.setVisibility(View.VISIBLE);
                            corporate_name.setText(idcard.getStrName());
                            corporate_ID.setText(idcard.getStrID());
                            corporate_ID_img.setImageBitmap(bmp);
                            DateFormat df = new DateFormat();
                            // Saved under the same folder and timestamp naming as camera captures;
                            // the saved file, not the scanner bytes, becomes corpor_front_path.
                            String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                            //创建输出流
                            FileOutputStream outStream = null;
                            //指定存储路径，这里指定的是应用私有目录下tianxinenterprise文件夹
                            String path = getFilesDir().getPath() + File.separator + "tianxinenterprise" + File.separator;
                            File file = new File(path);
                            file.mkdirs();
                            fileName = path + name;
                            try {
                                //写入应用私有目录
                                outStream = new FileOutputStream(fileName);
                                bmp.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                                if (corpor_front_path != null) {
                                    corpor_front_path = null;
                                }
                                // The path is assigned only after compress has been called on the
                                // open stream, so a failure to open the file leaves the previous
                                // path in place.
                                corpor_front_path = fileName;
                                show_front_context.setVisibility(View.GONE);
                                click_img.setVisibility(View.GONE);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
                            } finally {
                                if (outStream != null) {
                                    try {
                                        outStream.flush();
                                        outStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        } else if (idcard.getSide() == IDCard.Side.BACK) {
                            // A back scan updates only the back preview and path; unlike the front
                            // scan it leaves the name and number fields untouched.
                            byte[] imageData = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                            Bitmap bmp = null;
                            if (imageData != null) {
                                bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                            }
                            ID_back_show.setImageBitmap(bmp);
                            DateFormat df = new DateFormat();
                            String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                            //创建输出流
                            FileOutputStream outStream = null;
                            //指定存储路径，这里指定的是应用私有目录下tianxinenterprise文件夹
                            String path = getFilesDir().getPath() + File.separator + "tianxinenterprise" + File.separator;
                            File file = new File(path);
                            file.mkdirs();
                            fileName = path + name;
                            try {
                                //写入应用私有目录
                                outStream = new FileOutputStream(fileName);
                                bmp.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                                if (corpor_back_path != null) {
                                    corpor_back_path = null;
                                }
                                corpor_back_path = fileName;
                                show_back_context.setVisibility(View.GONE);
                                click_back_img.setVisibility(View.GONE);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
                            } finally {
                                if (outStream != null) {
                                    try {
                                        outStream.flush();
                                        outStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        } else {
                            // A side other than front or back is reported as a recognition error
                            // and no image is stored.
                            Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG).show();
                    break;

            }
        }
        // Reached on every path through the method except the early return when external storage
        // is not mounted.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //跳转到办理信息的页面
    private void goNext() {
        // authmode is read from shared preferences with 0 as the default, and only 1 and 2 lead
        // anywhere, so any other value makes the next button do nothing visible.
        int authmode = (int) SharedPreferencesUtils.getParam(this, "authmode", 0);
        if (authmode==1) {
            // Mode 1 forwards every collected value to the handling screen and finishes this one,
            // so pressing back there does not return here.
            Intent intent = new Intent(this, HandlingInformationActivity.class);
            intent.putExtra("companyname", companyname);
            intent.putExtra("compantcode", compantcode);
            intent.putExtra("busilice_path", busilice_path);
            intent.putExtra("corpor_front_path", corpor_front_path);
            intent.putExtra("corpor_back_path", corpor_back_path);
            intent.putExtra("corpCertType", corpCertType);//法定代表人证件类型
            intent.putExtra("corporate_name", corporate_name.getText().toString().trim());//法定代表人姓名
            intent.putExtra("corporate_ID", corporate_ID.getText().toString().trim());//法定代表人证件号码
            startActivity(intent);
            finish();
        }else if (authmode==2){
            // Mode 2 sends the same extras plus type "0" to the liveness MainActivity and keeps
            // this screen on the back stack.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type", "0");
            intent.putExtra("companyname", companyname);
            intent.putExtra("compantcode", compantcode);
            intent.putExtra("busilice_path", busilice_path);
            intent.putExtra("corpor_front_path", corpor_front_path);
            intent.putExtra("corpor_back_path", corpor_back_path);
            intent.putExtra("corpCertType", corpCertType);//法定代表人证件类型
            intent.putExtra("corporate_name", corporate_name.getText().toString().trim());//法定代表人姓名
            intent.putExtra("corporate_ID", corporate_ID.getText().toString().trim());//法定代表人证件号码
            startActivity(intent);
        }
    }

    /**
     * Single click dispatcher for the form views and for the popup rows that showPopupWindow
     * registers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // Validation runs in a fixed order and stops at the first problem: name, then
                // number, then the 18-character length for the ID card type, then the required
                // images. For example, ID card type with number "1234" gets the 18-digit toast,
                // and passport type with no front path gets the upload toast.
                if(!"".equals(corporate_name.getText().toString().trim())) {
                    if(!"".equals(corporate_ID.getText().toString().trim())) {
                        if(corpCertType==1) {
                            if ((corporate_ID.getText().toString().trim()).length() == 18) {
                                // The ID card type needs both sides; the other types were
                                // validated above only for name and number and below need just the
                                // front path.
                                if (TextUtils.isEmpty(corpor_front_path) || TextUtils.isEmpty(corpor_back_path)) {
                                    Toast.makeText(this, "请上传身份证正面照/反面照", Toast.LENGTH_LONG).show();
                                } else {
                                    goNext();
                                }

                            } else {
                                Toast.makeText(this, "请输入18位身份证号码", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            if (TextUtils.isEmpty(corpor_front_path)) {
                                Toast.makeText(this, "请上传护照照片/通行证照片", Toast.LENGTH_LONG).show();
                            } else {
                                goNext();
                            }
                        }
                    }else{
                        Toast.makeText(this, "请输入法定代表人证件号码", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(this, "请输入法定代表人姓名", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.click_img://点击相机、手机图库
                // The ID card front goes straight to the scanner, while the other types pick
                // camera or album through the popup.
                if(corpCertType==1) {
                    FontID();
                }else{
                    type_select=1;
                    showPopupWindow();
                }
                break;
            case R.id.click_back_img://点击相机、手机图库
                // Always launches the back scanner, since this button is visible only in the ID
                // card layout.
                BackId();
                break;
            case R.id.ID_show_img://显示照片---正面
                if (corpor_front_path != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + corpor_front_path), "image/*");
                    startActivity(intent);
                }
                break;

            case R.id.ID_back_show_img://显示照片---反面
                if (corpor_back_path != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + corpor_back_path), "image/*");
                    startActivity(intent);
                }
                break;

            case R.id.camera_txt://点击相机返回结果获得图片
                // type_select still holds the side marker here and is replaced by the request code
                // for the current document type, e.g. marker 1 with corpCertType 2 becomes
                // CAMERA_PASSPORT (30).
                window.dismiss();
                if(type_select==1){
                    if(corpCertType==1) {
                        type_select=CAMERA_ID_FRONT;
                    }else if(corpCertType==2){
                        type_select=CAMERA_PASSPORT;
                    }else  if(corpCertType==3){
                        type_select=CAMERA_OTHER;
                    }
                }else{
                    // A back-side marker is mapped only for the ID card type; for any other type
                    // type_select keeps its marker value 2 and that value becomes the request
                    // code.
                    if(corpCertType==1) {
                        type_select=CAMERA_ID_BACK;
                    }
                }
                selectCamera(type_select);
                break;

            case R.id.album_txt://点击手机图库返回结果获得图片
                //相册返回图片文件
                window.dismiss();
                // Same mapping as the camera row but onto the album codes, e.g. marker 1 with
                // corpCertType 3 becomes PICTURE_OTHER (41).
                if(type_select==1){
                    if(corpCertType==1) {
                        type_select=PICTURE_ID_FRONT;
                    }else if(corpCertType==2){
                        type_select=PICTURE_PASSPORT;
                    }else  if(corpCertType==3){
                        type_select=PICTURE_OTHER;
                    }
                }else{
                    if(corpCertType==1) {
                        type_select=PICTURE_ID_BACK;
                    }
                }
                // Starts the album pick with whatever value type_select now holds as its request
                // code.
                selectPicture(type_select);
                break;

            case R.id.cancel:
                // Closing the popup leaves type_select holding its side marker, and the next tap
                // that opens the popup sets it again.
                window.dismiss();
                break;
            default:
                break;
        }
    }
}
