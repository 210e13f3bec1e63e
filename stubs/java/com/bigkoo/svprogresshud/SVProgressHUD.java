// Small stand-in for the SVProgressHUD library (com.bigkoo:svprogresshud), which no registry serves,
// with only the members this app calls.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.svprogresshud.view.SVCircleProgressBar;

/**
 * 加载提示框：盖在 Activity 内容上的一层遮罩，中间一个圆角框，框里是转圈（或进度圈、成功/失败标记）和文字。
 * 成功、失败提示显示 1 秒后自动消失，其他的要调用 dismiss()。
 */
public class SVProgressHUD {

    /** 遮罩类型：这里只用到 Black（半透明黑色遮罩，挡住下面的点击）。 */
    public enum SVProgressHUDMaskType {
        Black
    }

    private static final long DISMISS_DELAYED = 1000;

    private final Context context;
    private final FrameLayout rootView;     //遮罩
    private final ProgressBar spinner;      //转圈
    private final SVCircleProgressBar circleProgressBar;   //进度圈
    private final TextView statusMark;      //成功 ✓ / 失败 ✕
    private final TextView tvMsg;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setClickable(true);    //挡住下面的点击
        rootView.setBackgroundColor(0x66000000);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);

        spinner = new ProgressBar(context);
        box.addView(spinner, new LinearLayout.LayoutParams(dp(40), dp(40)));
        circleProgressBar = new SVCircleProgressBar(context);
        box.addView(circleProgressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        statusMark = new TextView(context);
        statusMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        statusMark.setTextColor(Color.DKGRAY);
        statusMark.setGravity(Gravity.CENTER);
        box.addView(statusMark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.DKGRAY);
        tvMsg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = dp(8);
        box.addView(tvMsg, msgParams);

        rootView.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showWithStatus(String string) {
        showView(spinner, null, string);
    }

    /**
     * The maskType argument is ignored in this stub. The overlay is always the translucent black,
     * click-blocking layer built in the constructor, whereas the library applies the mask type it
     * is given.
     */
    public void showWithProgress(String string, SVProgressHUDMaskType maskType) {
        circleProgressBar.setProgress(0);
        showView(circleProgressBar, null, string);
    }

    public void showSuccessWithStatus(String string) {
        // Success and error are shown as a ✓ or ✕ text glyph in this stub, where the library shows
        // an image.
        showView(statusMark, "✓", string);
        handler.postDelayed(dismissRunnable, DISMISS_DELAYED);
    }

    public void showErrorWithStatus(String string) {
        showView(statusMark, "✕", string);
        handler.postDelayed(dismissRunnable, DISMISS_DELAYED);
    }

    /** 进度圈，showWithProgress 之后用它的 setProgress(int) 更新进度（0-100）。 */
    public SVCircleProgressBar getProgressBar() {
        return circleProgressBar;
    }

    /** 显示中更新文字 */
    public void setText(String string) {
        tvMsg.setText(string);
        tvMsg.setVisibility(string == null || string.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * The overlay is removed at once here, with no exit animation as in the library.
     */
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    private void showView(View shown, String mark, String string) {
        handler.removeCallbacks(dismissRunnable);
        spinner.setVisibility(shown == spinner ? View.VISIBLE : View.GONE);
        circleProgressBar.setVisibility(shown == circleProgressBar ? View.VISIBLE : View.GONE);
        statusMark.setVisibility(shown == statusMark ? View.VISIBLE : View.GONE);
        statusMark.setText(mark);
        setText(string);
        if (rootView.getParent() == null) {
            ViewGroup decor = findDecorContent();
            if (decor != null) {
                decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        rootView.bringToFront();
    }

    /** 找到 context 所在 Activity 的内容区，遮罩加在它上面 */
    private ViewGroup findDecorContent() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return null;
        }
        return (ViewGroup) ((Activity) c).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
