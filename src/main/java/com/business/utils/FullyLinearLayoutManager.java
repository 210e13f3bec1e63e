/*
 * Always vertical and never reversed; with auto-measure on, a wrap_content list inside a scrolling
 * parent grows to fit all of its items.
 */
package com.business.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直方向的 LinearLayoutManager，高度随全部条目撑开（用于嵌在滚动布局中的列表）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // 按全部条目测量 wrap_content 的高度
        setAutoMeasureEnabled(true);
    }
}
