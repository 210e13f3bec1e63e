// Small stand-in for the Intensify image library (me.kareluo.intensify:image), which no registry
// serves, with only the members this app calls.
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示一个图片文件：按屏幕宽度缩小采样后解码，宽度铺满视图（FIT_AUTO）。
 * 文件不存在或解不出来时什么也不画。
 */
public class IntensifyImageView extends View implements IntensifyImage {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private Bitmap bitmap;
    private ScaleType scaleType = ScaleType.FIT_AUTO;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImage(String path) {
        bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int maxWidth = getResources().getDisplayMetrics().widthPixels * 2;
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        invalidate();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        float scale = (float) getWidth() / bitmap.getWidth();
        float height = bitmap.getHeight() * scale;
        float top = height < getHeight() ? (getHeight() - height) / 2 : 0;
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        dst.set(0, top, getWidth(), top + height);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }
}
