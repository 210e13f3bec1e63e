/*
 * Shows a list of principals as rows, each with a name and a recording button whose text is the
 * entry's status text. setData replaces the whole list and redraws every row. onBindViewHolder
 * fills each recycled holder from the entry at its position. It attaches the click listener only
 * when the entry's record status is "1", and the listener then receives the row view and that
 * entry. Set the listener before rows are bound, because rows already on screen keep the click
 * state from their last bind.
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

import com.lordevik.base.responseBean.PrincipalFull;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class RecorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list starts empty, so getItemCount returns 0 before setData is called. setData stores
     * the given list itself, so passing null makes getItemCount throw.
     */
    private List<PrincipalFull.Data> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    public RecorderAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_client_vedio, parent, false);
        BaseViewHolder holder = new BaseViewHolder(v);
        return holder;
    }

    public void setData(List<PrincipalFull.Data> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecorderAdapter.BaseViewHolder) {

            final PrincipalFull.Data principal = mData.get(position);
            ((BaseViewHolder) holder).name_txt.setText(principal.getName());
            ((BaseViewHolder) holder).record_btn.setText(principal.getRecStatusText());

            // Only entries with record status "1" can be clicked
            if (onItemClickListener != null && "1".equals(principal.getRecStatus())) {
                ((BaseViewHolder) holder).record_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, principal);
                    }
                });
            } else {
                ((BaseViewHolder) holder).record_btn.setOnClickListener(null);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, PrincipalFull.Data data);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name_txt;
        @BindView(R.id.record_btn)
        Button record_btn;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Fills name_txt and record_btn by id from itemView, before any bind call reads them.
            ButterKnife.bind(this, itemView);
        }
    }


}
