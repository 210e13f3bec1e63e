/*
 * 替身：商汤（SenseTime）活体检测 SDK 的检测界面 com.sensetime.stlivenesslibrary.ui.LivenessActivity，只有本应用用到的成员。
 * Stand-in for the SenseTime liveness SDK, with only the members this app uses.
 * 没有相机和检测：界面列出要求的动作（"com.sensetime.liveness.motionSequence"），用户点“完成检测”后
 * 生成一张人脸图，以 RESULT_OK 和 byte[] extra "image0"（JPEG）交回；“取消”或返回键为 RESULT_CANCELED。
 * 界面用代码搭建。
 */
package com.sensetime.stlivenesslibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class LivenessActivity extends Activity {

    /** 动作序列的 JSON 配置（本应用传 null） */
    public static final String SEQUENCE_JSON = "com.sensetime.liveness.sequenceJson";

    private static final String EXTRA_MOTION_SEQUENCE = "com.sensetime.liveness.motionSequence";

    private Bitmap face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        face = drawFace();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));

        TextView title = new TextView(this);
        title.setText("活体检测");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        ImageView preview = new ImageView(this);
        preview.setImageBitmap(face);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(180), dp(240));
        lp.topMargin = dp(16);
        lp.bottomMargin = dp(16);
        root.addView(preview, lp);

        TextView steps = new TextView(this);
        steps.setText("请依次完成：" + motions(getIntent().getStringExtra(EXTRA_MOTION_SEQUENCE)));
        steps.setGravity(Gravity.CENTER);
        root.addView(steps);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(16), 0, 0);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText("完成检测");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                face.compress(Bitmap.CompressFormat.JPEG, 90, out);
                Intent data = new Intent();
                data.putExtra("image0", out.toByteArray());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** "BLINK MOUTH NOD YAW " 转成中文动作名 */
    private static String motions(String sequence) {
        if (sequence == null || sequence.trim().length() == 0) {
            return "眨眼";
        }
        StringBuilder sb = new StringBuilder();
        for (String m : sequence.trim().split("\\s+")) {
            String name;
            if ("BLINK".equals(m)) name = "眨眼";
            else if ("MOUTH".equals(m)) name = "张嘴";
            else if ("NOD".equals(m)) name = "点头";
            else if ("YAW".equals(m)) name = "摇头";
            else name = m;
            if (sb.length() > 0) sb.append("、");
            sb.append(name);
        }
        return sb.toString();
    }

    /** 画一张简单的人脸图 */
    private static Bitmap drawFace() {
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(220, 228, 236));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(240, 205, 175));
        canvas.drawOval(new RectF(50, 60, 190, 250), paint);
        paint.setColor(Color.rgb(50, 40, 30));
        canvas.drawCircle(95, 140, 9, paint);
        canvas.drawCircle(145, 140, 9, paint);
        paint.setColor(Color.rgb(170, 70, 70));
        canvas.drawRect(100, 200, 140, 208, paint);
        return bitmap;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
