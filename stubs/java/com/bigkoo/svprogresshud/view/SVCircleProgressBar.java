// Small stand-in for the SVProgressHUD library (com.bigkoo:svprogresshud): its circular progress
// view, with only the members this app calls.
package com.bigkoo.svprogresshud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** 圆形进度条，进度 0-100 画成圆弧。 */
public class SVCircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int progress;

    public SVCircleProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** 可以在任意线程调用 */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
