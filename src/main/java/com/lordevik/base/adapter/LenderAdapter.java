/*
 * Lists lenders by bank name in a RecyclerView, followed by one extra row that is a loading footer
 * or, after setNomore(true), a no-more layout. getItemCount adds that row, getItemViewType marks
 * only the last position as that row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills and wires clicks only on lender rows.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.responseBean.LendersResponse;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class LenderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LendersResponse.Data> mData = new ArrayList<>();
    private Context mContext;
    private Intent intent;
    private OnItemClickListener onItemClickListener;
    //是否显示footer
    private boolean mShowFooter = true;

    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    /**
     * Chooses the last row's layout; setNomore does not notify, so the change shows on the next
     * refresh.
     */
    private boolean mNomore;

    public LenderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<LendersResponse.Data> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setNomore(boolean mNomore) {
        this.mNomore = mNomore;
    }

    public interface OnItemClickListener {

        public abstract void onItemClick(View view, LendersResponse.Data data);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * There is no no-data type here, so an empty list shows only the footer or no-more row at
     * position 0. Example: 5 lenders put that row at position 5.
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            if (mNomore) {
                return TYPE_NOMORE;
            }
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lender_layout, parent, false);
            holder = new BaseViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            // Inflated without a parent, so the explicit params supply full width and wrapped
            // height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer,
                    null);

            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new FooterViewHolder(view);
        } else {
            // type_nomore
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout,
                    null);

            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new NoMoreViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            final LendersResponse.Data lenderData = mData.get(position);

            // A null entry is skipped, and its row keeps whatever it showed before.
            if (lenderData != null) {
                if (onItemClickListener != null) {
                    ((BaseViewHolder) holder).item_mian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the whole row view together with the lender captured for
                            // this position.
                            onItemClickListener.onItemClick(holder.itemView, lenderData);
                        }
                    });
                }
                ((BaseViewHolder) holder).lender_name.setText(lenderData.getBankName());
            }
        }
    }



    @Override
    public int getItemCount() {
        // The count is the data size plus one for the footer or no-more row. For example, 5 lenders
        // gives 6 rows.
        return mData.size() + 1;
    }

    public void isShowFooter(boolean isShow) {
        this.mShowFooter = isShow;
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    /**
     * Inner class whose three views are filled through ButterKnife.bind by the matching
     * ViewBinding class.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lender_img)
        ImageView lender_img;
        @BindView(R.id.lender_name)
        TextView lender_name;
        @BindView(R.id.item_mian)
        LinearLayout item_mian;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    private class NoMoreViewHolder extends RecyclerView.ViewHolder {
        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
