/*
 * 替身：商汤（SenseTime）身份证识别 SDK 的扫描界面 com.sensetime.idcard.IDCardActivity，只有本应用用到的成员。
 * Stand-in for the SenseTime ID-card SDK, with only the members this app uses.
 * 没有相机和识别：界面上由用户输入扫描本应读出的内容（正面：姓名、性别、民族、出生、住址、身份证号；
 * 反面：签发机关、有效期限），点“确定”后生成一张卡片图，按原 SDK 的 extra 和结果码交回：
 *   结果码 1 = 识别成功，0 = 取消（返回键、“取消”或子类 finish()）；
 *   "com.sensetime.card.scanResult"：IDCard；
 *   "com.sensetime.card.rectifiedImage"（请求了矫正图时）：卡片 JPEG；正面另有 "com.sensetime.card.rectifiedImageFront"。
 * 界面用代码搭建，子类 createOverlayView() 的遮罩放在取景框区域里。
 */
package com.sensetime.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

public class IDCardActivity extends Activity {

    private static final String EXTRA_RECOGNIZE_MODE = "com.sensetime.idcard.recognizeMode";
    private static final String EXTRA_SCAN_ORIENTATION = "com.sensetime.card.orientation";
    private static final String EXTRA_CARD_IMAGE_RECTIFIED = "com.sensetime.card.rectifiedImage";
    private static final String EXTRA_CARD_IMAGE_FRONT_RECTIFIED = "com.sensetime.card.rectifiedImageFront";
    private static final String EXTRA_SCAN_RECT_OFFSET = "com.sensetime.card.scanRectOffset";
    private static final String EXTRA_BACK_DRAWABLE_ID = "com.sensetime.card.backDrawable";
    private static final String EXTRA_SCAN_RESULT = "com.sensetime.card.scanResult";
    /** 识别成功的结果码 */
    private static final int RESULT_CARD_SCANNED = 1;

    private IDCardRecognizer.Mode mode = IDCardRecognizer.Mode.FRONT;
    private Rect guideFrame;

    private EditText etName;
    private EditText etSex;
    private EditText etNation;
    private EditText etYear;
    private EditText etMonth;
    private EditText etDay;
    private EditText etAddress;
    private EditText etID;
    private EditText etAuthority;
    private EditText etValidity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object m = intent.getSerializableExtra(EXTRA_RECOGNIZE_MODE);
        if (m instanceof IDCardRecognizer.Mode) {
            mode = (IDCardRecognizer.Mode) m;
        }
        int orientation = intent.getIntExtra(EXTRA_SCAN_ORIENTATION, -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }

        // 取景框：屏幕宽的 90%，身份证宽高比 85.6:54
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int frameWidth = screenWidth * 9 / 10;
        int frameHeight = frameWidth * 54 / 86;
        int left = (screenWidth - frameWidth) / 2;
        int top = dp(16) + intent.getIntExtra(EXTRA_SCAN_RECT_OFFSET, 0);
        guideFrame = new Rect(left, top, left + frameWidth, top + frameHeight);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp(16));

        TextView title = new TextView(this);
        title.setText(mode == IDCardRecognizer.Mode.BACK ? "身份证反面（国徽面）" : "身份证正面（人像面）");
        title.setTextSize(18);
        title.setGravity(android.view.Gravity.CENTER);
        title.setPadding(dp(16), dp(12), dp(16), dp(4));
        root.addView(title);

        // 取景区域：背景用调用方给的图，遮罩由子类提供
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.DKGRAY);
        int backDrawable = intent.getIntExtra(EXTRA_BACK_DRAWABLE_ID, 0);
        if (backDrawable != 0) {
            try {
                preview.setBackgroundResource(backDrawable);
            } catch (Exception ignored) {
            }
        }
        View overlay = createOverlayView();
        if (overlay != null) {
            preview.addView(overlay);
        }
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, guideFrame.bottom + dp(16)));

        TextView hint = new TextView(this);
        hint.setText("请按证件内容填写以下信息");
        hint.setPadding(dp(16), dp(8), dp(16), dp(4));
        root.addView(hint);

        if (mode == IDCardRecognizer.Mode.BACK) {
            etAuthority = addField(root, "签发机关", InputType.TYPE_CLASS_TEXT);
            etValidity = addField(root, "有效期限", InputType.TYPE_CLASS_TEXT);
        } else {
            etName = addField(root, "姓名", InputType.TYPE_CLASS_TEXT);
            etSex = addField(root, "性别", InputType.TYPE_CLASS_TEXT);
            etNation = addField(root, "民族", InputType.TYPE_CLASS_TEXT);
            etYear = addField(root, "出生年", InputType.TYPE_CLASS_NUMBER);
            etMonth = addField(root, "出生月", InputType.TYPE_CLASS_NUMBER);
            etDay = addField(root, "出生日", InputType.TYPE_CLASS_NUMBER);
            etAddress = addField(root, "住址", InputType.TYPE_CLASS_TEXT);
            etID = addField(root, "公民身份号码", InputType.TYPE_CLASS_TEXT);
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(dp(16), dp(12), dp(16), 0);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(root);
        setContentView(scrollView);
    }

    /** 子类可提供扫描遮罩；默认没有 */
    protected View createOverlayView() {
        return null;
    }

    /** 取景框在界面中的位置 */
    protected Rect getGuideFrame() {
        if (guideFrame == null) {
            int w = getResources().getDisplayMetrics().widthPixels;
            int fw = w * 9 / 10;
            guideFrame = new Rect((w - fw) / 2, dp(16), (w - fw) / 2 + fw, dp(16) + fw * 54 / 86);
        }
        return new Rect(guideFrame);
    }

    private void onConfirm() {
        IDCard card = new IDCard();
        if (mode == IDCardRecognizer.Mode.BACK) {
            card.side = IDCard.Side.BACK;
            card.strAuthority = text(etAuthority);
            card.strValidity = text(etValidity);
        } else {
            card.side = IDCard.Side.FRONT;
            card.strName = text(etName);
            card.strID = text(etID).toUpperCase();
            if (card.strName.length() == 0 || card.strID.length() == 0) {
                Toast.makeText(this, "请填写姓名和公民身份号码", Toast.LENGTH_SHORT).show();
                return;
            }
            card.strSex = text(etSex);
            card.strNation = text(etNation);
            card.strYear = text(etYear);
            card.strMonth = text(etMonth);
            card.strDay = text(etDay);
            card.strAddress = text(etAddress);
            // 18 位号码里含出生日期和性别，没填时按号码补上（扫描同样能读出这些）
            if (card.strID.length() == 18) {
                if (card.strYear.length() == 0) card.strYear = card.strID.substring(6, 10);
                if (card.strMonth.length() == 0) card.strMonth = card.strID.substring(10, 12);
                if (card.strDay.length() == 0) card.strDay = card.strID.substring(12, 14);
                if (card.strSex.length() == 0 && Character.isDigit(card.strID.charAt(16))) {
                    card.strSex = (card.strID.charAt(16) - '0') % 2 == 1 ? "男" : "女";
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_SCAN_RESULT, card);
        if (getIntent().getBooleanExtra(EXTRA_CARD_IMAGE_RECTIFIED, false)) {
            byte[] image = cardImage(card);
            data.putExtra(EXTRA_CARD_IMAGE_RECTIFIED, image);
            if (card.side == IDCard.Side.FRONT) {
                data.putExtra(EXTRA_CARD_IMAGE_FRONT_RECTIFIED, image);
            }
        }
        setResult(RESULT_CARD_SCANNED, data);
        finish();
    }

    /** 画一张写着所填内容的卡片图（JPEG） */
    private byte[] cardImage(IDCard card) {
        Bitmap bitmap = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(236, 240, 246));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 40, 40));
        paint.setTextSize(20);
        String[] lines;
        if (card.side == IDCard.Side.BACK) {
            lines = new String[]{"中华人民共和国", "居民身份证", "签发机关 " + card.strAuthority, "有效期限 " + card.strValidity};
        } else {
            lines = new String[]{"姓名 " + card.strName, "性别 " + card.strSex + "  民族 " + card.strNation,
                    "出生 " + card.strYear + "年" + card.strMonth + "月" + card.strDay + "日",
                    "住址 " + card.strAddress, "公民身份号码 " + card.strID};
        }
        int y = 44;
        for (String line : lines) {
            canvas.drawText(line, 24, y, paint);
            y += 44;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private EditText addField(LinearLayout parent, String label, int inputType) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(dp(16), dp(2), dp(16), dp(2));
        TextView tv = new TextView(this);
        tv.setText(label);
        row.addView(tv, new LinearLayout.LayoutParams(dp(104), ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText et = new EditText(this);
        et.setSingleLine(true);
        et.setInputType(inputType);
        et.setHint(label);
        row.addView(et, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        parent.addView(row);
        return et;
    }

    private static String text(EditText et) {
        return et == null ? "" : et.getText().toString().trim();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
