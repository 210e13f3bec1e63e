// Small stand-in for MNProgressHUD (com.github.maning0303, package com.maning.mndialoglibrary),
// which no registry serves, with only the members this app calls.
package com.maning.mndialoglibrary;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度框：style 0 是横条，1 是圆环；showProgress 显示（没显示就先显示）并更新进度 0-100 和文字，
 * animate 为 true 时进度平滑过渡。不能点返回或外面关闭，dismiss() 关闭。
 */
public class MProgressBarDialog {

    private final Dialog dialog;
    private final ProgressBar horizontalBar;
    private final CircleBar circleBar;
    private final TextView tvMsg;
    private int progress;
    private ValueAnimator animator;

    private MProgressBarDialog(Context context, int style) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        int pad = MProgressDialog.dp(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(MProgressDialog.dp(context, 8));
        box.setBackground(bg);
        if (style == 1) {
            horizontalBar = null;
            circleBar = new CircleBar(context);
            int size = MProgressDialog.dp(context, 60);
            box.addView(circleBar, new LinearLayout.LayoutParams(size, size));
        } else {
            circleBar = null;
            horizontalBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            horizontalBar.setMax(100);
            box.addView(horizontalBar, new LinearLayout.LayoutParams(MProgressDialog.dp(context, 200),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = MProgressDialog.dp(context, 8);
        box.addView(tvMsg, msgParams);

        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showProgress(int progress, String message, boolean animate) {
        tvMsg.setText(message);
        if (animator != null) {
            animator.cancel();
        }
        if (animate && progress != this.progress) {
            animator = ValueAnimator.ofInt(this.progress, progress);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setBar((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            setBar(progress);
        }
        this.progress = progress;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (animator != null) {
            animator.cancel();
        }
        dialog.dismiss();
    }

    private void setBar(int value) {
        if (circleBar != null) {
            circleBar.progress = value;
            circleBar.invalidate();
        } else {
            horizontalBar.setProgress(value);
        }
    }

    public static class Builder {
        private final Context context;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        /** 0 横条，1 圆环 */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public MProgressBarDialog build() {
            return new MProgressBarDialog(context, style);
        }
    }

    /** 圆环进度 */
    private static class CircleBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        int progress;

        CircleBar(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = getWidth() / 12f;
            paint.setStrokeWidth(stroke);
            oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
            paint.setColor(0xFF555555);
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setColor(Color.WHITE);
            canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(100, progress)) / 100, false, paint);
        }
    }
}
