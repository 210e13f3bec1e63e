// Small stand-in for the BottomBarLayout library (com.chaychan.library), which no registry serves,
// with only the members this app calls.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部栏的一项：上面图标、下面文字。选中时用 iconSelected / textColorSelected，
 * 否则用 iconNormal / textColorNormal（布局里用 app:iconNormal 等属性给出）。
 */
public class BottomBarItem extends LinearLayout {

    private final ImageView mImageView;
    private final TextView mTextView;
    private int mIconNormalResourceId;
    private int mIconSelectedResourceId;
    private int mTextColorNormal = 0xFF999999;
    private int mTextColorSelected = 0xFF46C01B;
    private boolean mStatus;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormalResourceId = ta.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        mIconSelectedResourceId = ta.getResourceId(R.styleable.BottomBarItem_iconSelected, 0);
        String text = ta.getString(R.styleable.BottomBarItem_itemText);
        int textSize = ta.getDimensionPixelSize(R.styleable.BottomBarItem_itemTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextColorNormal = ta.getColor(R.styleable.BottomBarItem_textColorNormal, mTextColorNormal);
        mTextColorSelected = ta.getColor(R.styleable.BottomBarItem_textColorSelected, mTextColorSelected);
        int marginTop = ta.getDimensionPixelSize(R.styleable.BottomBarItem_itemMarginTop, 0);
        ta.recycle();

        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setText(text);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = marginTop;
        addView(mTextView, textParams);
        setStatus(false);
    }

    public void setIconSelectedResourceId(int resId) {
        mIconSelectedResourceId = resId;
        if (mStatus) {
            setStatus(true);
        }
    }

    /** 切换选中/未选中的图标和文字颜色 */
    public void setStatus(boolean isSelected) {
        mStatus = isSelected;
        int icon = isSelected ? mIconSelectedResourceId : mIconNormalResourceId;
        if (icon != 0) {
            mImageView.setImageResource(icon);
        } else {
            mImageView.setImageDrawable(null);
        }
        mTextView.setTextColor(isSelected ? mTextColorSelected : mTextColorNormal);
    }
}
