/*
 * Overrides only the layout pass of LinearLayoutManager, logging an IndexOutOfBoundsException
 * instead of throwing it. The two constructors pass their arguments straight to the parent.
 */
package com.lordevik.base.layoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager：列表数据被替换后 RecyclerView 偶尔抛
 * IndexOutOfBoundsException（Inconsistency detected），这里接住并只打日志，不让页面崩溃。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this exception type is caught. The failed layout pass is left unfinished, and
            // any other exception still propagates.
            Log.e("WrapContentLinearLayout", "onLayoutChildren", e);
        }
    }
}
