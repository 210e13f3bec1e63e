// Small stand-in for the WaveSideBar library (com.gjiazhe:wavesidebar), which no registry serves,
// with only the members this app calls.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：右边一竖列 A-Z 和 #。手指按下或滑过某个字母时回调 onSelectIndexItem(字母)，
 * 同一个字母只回调一次；按在索引列以外的地方不处理。
 */
public class WaveSideBar extends View {

    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final String[] indexItems = DEFAULT_INDEX_ITEMS;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;
    private final float barWidth;
    private OnSelectIndexItemListener onSelectIndexItemListener;
    private int currentIndex = -1;
    private boolean touching;   //按下时在索引列上

    public WaveSideBar(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes are not read in this stub, so the text size stays at 12sp and the
     * colors stay fixed, unlike the library, which takes them from attributes.
     */
    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = textSize * 1.5f;
        barWidth = textSize * 2;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        onSelectIndexItemListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) barWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * indexItems.length) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** 放不下全部字母时，字母行高和字号一起缩小 */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float fit = (float) (h - getPaddingTop() - getPaddingBottom()) / indexItems.length;
        if (fit > 0 && fit < itemHeight) {
            paint.setTextSize(paint.getTextSize() * fit / itemHeight);
            itemHeight = fit;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the letters are drawn here, with the touched one in blue; the library also bends
        // the column into a wave around the touch point.
        float centerX = getWidth() - getPaddingRight() - barWidth / 2;
        float top = getItemsTop();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == currentIndex ? Color.BLUE : Color.GRAY);
            float baseline = top + itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(indexItems[i], centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = event.getX() >= getWidth() - getPaddingRight() - barWidth;
                if (!touching) {
                    return false;   //没按在索引列上
                }
                select(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    select(event.getY());
                }
                return touching;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                currentIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void select(float y) {
        int index = (int) ((y - getItemsTop()) / itemHeight);
        index = Math.max(0, Math.min(indexItems.length - 1, index));
        if (index != currentIndex) {
            currentIndex = index;
            invalidate();
            if (onSelectIndexItemListener != null) {
                onSelectIndexItemListener.onSelectIndexItem(indexItems[index]);
            }
        }
    }

    /** 字母列竖直居中 */
    private float getItemsTop() {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (contentHeight - itemHeight * indexItems.length) / 2;
    }
}
