/*
 * A ViewPager that ignores swipe gestures and changes page only in code, jumping to the target
 * page without a scroll animation.
 */
package com.lordevik.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager：只随底部标签切换页面（setCurrentItem），切换时没有滑动动画。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false consumes no touch, so a drag never moves the pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不处理滑动
        return false;
    }

    /**
     * Never intercepting lets the child pages receive all their touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，让子控件收到触摸事件
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form is redirected. A direct call to setCurrentItem(item, true)
        // still animates.
        super.setCurrentItem(item, false);
    }
}
