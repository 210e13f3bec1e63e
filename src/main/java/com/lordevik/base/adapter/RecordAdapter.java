/*
 * Lists Principal entries in a RecyclerView, each as a name and a button that shows the record
 * status text. There is no status row, so the count equals the list size. A button click hands the
 * row view and its Principal to an OnItemClickListener.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.responseBean.Principal;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    private List<Principal> mData = new ArrayList<>();
    private Context mContext;

    public RecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves every position because there is a single view type.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_vedio, parent, false);
        RecyclerView.ViewHolder viewHolder = new BaseViewHolder(v);
        return viewHolder;
    }

    /**
     * Replaces the list reference without copying it and redraws all rows; a null list would fail
     * in getItemCount.
     */
    public void setData(List<Principal> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            final Principal principal =mData.get(position);
            ((BaseViewHolder) holder).name_txt.setText(principal.getName());
            ((BaseViewHolder) holder).record_btn.setText(principal.getRecStatusText());
            // The click handler is attached only if a listener was set before binding. It reports
            // holder.itemView rather than the button itself.
            if (onItemClickListener != null) {
                ((BaseViewHolder) holder).record_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, principal);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Its package-private fields are assigned by the generated
     * RecordAdapter$BaseViewHolder_ViewBinding when ButterKnife.bind runs.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name_txt;
        @BindView(R.id.record_btn)
        Button record_btn;
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Principal obj);
    }
}
