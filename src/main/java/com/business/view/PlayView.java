/*
 * A VideoView that always takes the size its parent's measure specs offer, ignoring the video's
 * own size.
 */
package com.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放控件：铺满布局给的大小（不按视频比例缩放），其余同 VideoView。
 */
public class PlayView extends VideoView {

    public PlayView(Context context) {
        super(context);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED, so inside an unconstrained scroll direction the view measures as 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Using both spec sizes independently is what lets the picture stretch instead of keeping
        // its aspect ratio.
        setMeasuredDimension(width, height);
    }
}
