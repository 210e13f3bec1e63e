// Small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves,
// with only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** 下拉刷新、上拉加载的布局 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** 布局本身（可以拿来 post） */
    ViewGroup getLayout();

    /** 刷新结束，收起头部 */
    RefreshLayout finishRefresh();

    /** 本次加载结束，收起底部 */
    RefreshLayout finishLoadMore();

    /** 加载结束，收起底部，并且以后不再触发加载更多（直到下一次刷新） */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
