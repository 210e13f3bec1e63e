/*
 * Lays a custom overlay over the front-side card scan of the base IDCardActivity and closes the
 * screen after a fixed time. createOverlayView stacks a tinted tip label under the inflated
 * idcard_front layout in the guide frame and starts a countdown, which onDestroy cancels.
 */
package com.lordevik.ui.acticity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensetime.idcard.IDCardActivity;
import com.topca.lordevik.R;

public class MyIDCardActivity extends IDCardActivity {
    private static final String TAG = IDCardActivity.class.getSimpleName();
    /**
     * Total of 15000 ms and a tick every 1000 ms, so the screen closes 15 s after the overlay is
     * built.
     */
    private TimeCount timeCount = new TimeCount(15000, 1000);
    @Override
    protected View createOverlayView() {
        FrameLayout overlay = new FrameLayout(this);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Rect rect = getGuideFrame();
        View view = LayoutInflater.from(this).inflate(R.layout.idcard_front, null);
        TextView textView = new TextView(this);
        // One LayoutParams sized to the guide frame is shared by the label and the layout. The
        // label, added first, is drawn beneath the layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
        layoutParams.setMargins(rect.left, rect.top, rect.right, rect.bottom);
        textView.setLayoutParams(layoutParams);
        view.setLayoutParams(layoutParams);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffffffff, 0xff000000});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setStroke(10, 0xff000000);
        // On the 0 to 255 scale, 50 makes the gradient and its 10 px border roughly a fifth
        // opaque.
        gd.setAlpha(50);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundDrawable(gd);
        overlay.addView(textView);
        overlay.addView(view);
        // 此处为在扫描时界面上可能需要显示的提示语
        String scanTips = null;
        if (getIntent() != null) {
            scanTips = getIntent().getStringExtra("com.sensetime.card.scanTips");
        }
        // Fallback text for when the intent is missing or lacks the extra.
        if (scanTips == null) {
            scanTips = "自定义扫描界面示例";
        }
        textView.setText(scanTips);
        timeCount.start();
        return overlay;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from calling finish() after the activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            //计时完毕时触发
            finish();
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


}
