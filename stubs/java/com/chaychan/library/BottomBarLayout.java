// Small stand-in for the BottomBarLayout library (com.chaychan.library), which no registry serves,
// with only the members this app calls.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部栏：子视图是 BottomBarItem，数量要和 ViewPager 的页数一样。点一项切换 ViewPager 到那一页；
 * ViewPager 换页时选中对应的项并回调 onItemSelected（回调时 getCurrentItem() 还是换页前那一项）。
 * 点已经选中的项也回调一次。
 */
public class BottomBarLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private ViewPager mViewPager;
    private final List<BottomBarItem> mItemViews = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mItemViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                mItemViews.add((BottomBarItem) child);
            }
        }
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != mItemViews.size()) {
            throw new IllegalArgumentException("BottomBarLayout的子View数量必须和ViewPager条目数量一致");
        }
        for (int i = 0; i < mItemViews.size(); i++) {
            final int position = i;
            mItemViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentItem) {
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(getBottomItem(position), position);
                        }
                    } else {
                        mViewPager.setCurrentItem(position, false);
                    }
                }
            });
        }
        mCurrentItem = viewPager.getCurrentItem();
        updateStatus(mCurrentItem);
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public BottomBarItem getBottomItem(int position) {
        return mItemViews.get(position);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void onPageSelected(int position) {
        updateStatus(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getBottomItem(position), position);
        }
        mCurrentItem = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateStatus(int position) {
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setStatus(i == position);
        }
    }
}
