// Small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
// the layout class the XML names, with only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 包住一个内容视图（通常是 RecyclerView）。内容到顶时往下拉超过头部高度再松手，调用刷新监听；
 * 内容到底时往上拉超过底部高度再松手，调用加载更多监听（设置了监听才有）。
 * 刷新、加载期间头部/底部一直露着，直到 finishRefresh / finishLoadMore / finishLoadMoreWithNoMoreData。
 * 没有更多数据后上拉只显示“没有更多数据了”，下一次刷新开始时恢复。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final TextView header;
    private final TextView footer;
    private final int extendHeight;     //头部、底部的高度，也是触发距离
    private final int touchSlop;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int state = STATE_NONE;
    private boolean noMoreData;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        extendHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = createExtendView(Gravity.TOP);
        footer = createExtendView(Gravity.BOTTOM);
    }

    private TextView createExtendView(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, extendHeight, gravity));
        return view;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            moveTo(STATE_NONE, 0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            moveTo(STATE_NONE, 0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (state == STATE_LOADING) {
            moveTo(STATE_NONE, 0);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                state = STATE_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                state = STATE_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NONE) {
                    startDrag(ev.getY());
                } else {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state != STATE_NONE) {
                    drag(ev.getY());
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveTo(STATE_NONE, 0);
                return true;
            default:
                return true;
        }
    }

    /** 手指移动超过 touchSlop，且内容已经到顶（下拉）或到底（上拉）时开始拖动 */
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && !contentCanScroll(-1)) {
            state = STATE_PULL_DOWN;
        } else if (dy < -touchSlop && onLoadMoreListener != null && !contentCanScroll(1)) {
            state = STATE_PULL_UP;
        } else {
            return false;
        }
        drag(y);
        return true;
    }

    private void drag(float y) {
        float dy = (y - downY) / 2;    //阻尼：拉动距离的一半
        if (state == STATE_PULL_DOWN) {
            dy = Math.max(0, Math.min(dy, extendHeight * 2));
            header.setText(dy >= extendHeight ? "释放立即刷新" : "下拉可以刷新");
        } else {
            dy = Math.min(0, Math.max(dy, -extendHeight * 2));
            if (noMoreData) {
                footer.setText("没有更多数据了");
            } else {
                footer.setText(-dy >= extendHeight ? "释放立即加载" : "上拉加载更多");
            }
        }
        moveTo(state, dy);
    }

    private void release() {
        if (state == STATE_PULL_DOWN && offset >= extendHeight) {
            noMoreData = false;
            header.setText("正在刷新...");
            moveTo(STATE_REFRESHING, extendHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (state == STATE_PULL_UP && -offset >= extendHeight && !noMoreData) {
            footer.setText("正在加载...");
            moveTo(STATE_LOADING, -extendHeight);
            onLoadMoreListener.onLoadMore(this);
        } else {
            moveTo(STATE_NONE, 0);
        }
    }

    /** 内容跟着手指平移，头部/底部从边上露出来 */
    private void moveTo(int newState, float newOffset) {
        // Every offset change here is applied at once, so finishRefresh, finishLoadMore and a
        // release below the trigger distance snap the header or footer shut in one step, unlike
        // the SmartRefreshLayout library, which animates the content back.
        state = newState;
        offset = newOffset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(newOffset);
        }
        header.setVisibility(newOffset > 0 ? View.VISIBLE : View.GONE);
        header.setTranslationY(newOffset - extendHeight);
        footer.setVisibility(newOffset < 0 ? View.VISIBLE : View.GONE);
        footer.setTranslationY(newOffset + extendHeight);
    }

    private boolean contentCanScroll(int direction) {
        View content = getContent();
        return content != null && content.canScrollVertically(direction);
    }

    /** 第一个不是头部、底部的子视图 */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }
}
