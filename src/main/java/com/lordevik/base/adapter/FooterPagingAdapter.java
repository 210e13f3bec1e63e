/*
 * Base for paged lists that may end with a single status row after the data rows. Two caller-set
 * flags decide that row, and they take effect only after the next refresh. If nomore is set, the
 * row is a no-more row, or a no-data row when the list is empty. Otherwise the loading switch
 * gives a loading row. getItemCount adds the extra row, getItemViewType picks its kind by
 * position, and onCreateViewHolder inflates the matching layout or asks the subclass for a data
 * row.
 */
package com.lordevik.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：数据行之后最多一行状态：加载中（isShowFooter(true)）、没有更多（setNomore(true)，列表为空时显示无数据）。
 * 子类建数据行（onCreateItemHolder）并在 onBindViewHolder 里绑定自己的 ViewHolder。
 */
public abstract class FooterPagingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NOMORE = 2;
    private static final int TYPE_NODATA = 3;

    /**
     * protected so that subclasses read rows from it in their onBindViewHolder.
     */
    protected List<T> mDatas = new ArrayList<>();
    private boolean mShowFooter;
    private boolean mNomore;

    /**
     * 保存调用方的列表本身（不复制），并刷新
     */
    public void setData(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 以下两个开关不刷新，调用方随后 setData 或 notifyDataSetChanged
     */
    public void isShowFooter(boolean isShow) {
        this.mShowFooter = isShow;
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    public void setNomore(boolean nomore) {
        this.mNomore = nomore;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 rows with nomore set gives a count of 6, and position 5 is TYPE_NOMORE. With
        // 0 rows it is TYPE_NODATA at position 0. nomore is checked before the loading switch, so
        // it wins when both are on.
        if (position == mDatas.size()) {
            if (mNomore) {
                return mDatas.size() == 0 ? TYPE_NODATA : TYPE_NOMORE;
            }
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /** 数据行 */
    protected abstract RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return onCreateItemHolder(inflater, parent);
        }
        View view;
        if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.footer, parent, false);
        } else if (viewType == TYPE_NOMORE) {
            view = inflater.inflate(R.layout.no_more_layout, parent, false);
        } else {
            // Reached for any type other than item, footer or nomore, which getItemViewType limits
            // to TYPE_NODATA.
            view = inflater.inflate(R.layout.no_data_layout, parent, false);
        }
        return new StatusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // 显示加载中或没有更多时，多一行状态
        return (mShowFooter || mNomore) ? mDatas.size() + 1 : mDatas.size();
    }

    static class StatusViewHolder extends RecyclerView.ViewHolder {
        StatusViewHolder(View itemView) {
            super(itemView);
        }
    }
}
