/*
 * Adds the same pixel gap on all four sides of every RecyclerView item.
 */
package com.lordevik.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description: RecyclerView 条目间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Because each item gets space on every side, neighbours end up 2 × space apart, while the
        // list edges get space. Example: space 8 gives 16 between items and 8 at the edges.
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
