/*
 * Customizes the ID-card scanner for the card's front side, using the idcard_front layout. A
 * translucent gradient caption and that layout are placed together over the scanner's guide frame.
 * A 15-second countdown, started when the overlay is built, closes the activity on expiry.
 * onDestroy cancels that countdown so it does not fire after teardown.
 */
package com.lordevik.notarization.persionautnentication;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensetime.idcard.IDCardActivity;
import com.topca.lordevik.R;

public class MyIDCardActivity extends IDCardActivity {
    /**
     * 15000 ms in 1000 ms steps; ticks are ignored, and only onFinish acts.
     */
    private TimeCount timeCount = new TimeCount(15000, 1000);
    @Override
    protected View createOverlayView() {
        FrameLayout overlay = new FrameLayout(this);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Rect rect = getGuideFrame();
        View view = LayoutInflater.from(this).inflate(R.layout.idcard_front, null);
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                rect.width(), rect.height());
        layoutParams.setMargins(rect.left, rect.top, rect.right, rect.bottom);
        textView.setLayoutParams(layoutParams);
        // Caption and inflated layout share one LayoutParams, so both match the guide frame's size
        // and offsets.
        view.setLayoutParams(layoutParams);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.WHITE, Color.BLACK});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setStroke(10, Color.BLACK);
        // Alpha 50 of 255 leaves roughly 20% opacity, keeping the preview visible behind the
        // caption.
        gd.setAlpha(50);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setBackgroundDrawable(gd);
        overlay.addView(textView);
        overlay.addView(view);

        String scanTips = null;
        if (getIntent() != null) {
            scanTips = getIntent().getStringExtra("com.sensetime.card.scanTips");
        }
        // With no scanTips extra in the Intent, a fixed caption ("custom scan screen example") is
        // shown.
        if (scanTips == null) {
            scanTips = "自定义扫描界面示例";
        }
        textView.setText(scanTips);


        // The countdown begins as the overlay is returned, so the time limit is measured from that
        // point.
        timeCount.start();
        return overlay;
    }

    @Override
    protected void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Closes the scanner 15 s after the overlay was built, unless onDestroy cancelled the
            // timer.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

}
