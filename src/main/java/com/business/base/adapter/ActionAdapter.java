/*
 * Shows a list of Evidence items as scrolling text rows, each labelled with the item's name. A tap
 * on a row hands that row's Evidence to the registered ActionListener. The caller replaces the
 * whole list with setData, which redraws every row. onCreateViewHolder inflates one row layout and
 * onBindViewHolder fills it for a position.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.R;
import com.business.base.baseModule.Evidence;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData keeps the caller's list
     * itself, so passing null would make getItemCount throw.
     */
    private List<Evidence> mDatas = new ArrayList<>();
    private Context mContext;
    private ActionListener mListener;

    public ActionAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Evidence> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_action_layout, parent, false);
        return new ActionEvidenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionEvidenceViewHolder) {
            final Evidence evidence = mDatas.get(position);
            ((ActionEvidenceViewHolder) holder).tv_item.setText(evidence.getName());
            // The click handler is attached only if a listener exists at bind time, so register it
            // before setData for every row to respond to taps.
            if (mListener != null) {
                ((ActionEvidenceViewHolder) holder).tv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // evidence is final so the anonymous listener keeps this row's item as it
                        // was at bind time.
                        mListener.OnActionClick(evidence);
                    }
                });
            }

        }
    }


    public void setOnActionListener(ActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ActionEvidenceViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item;

        public ActionEvidenceViewHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_action);

        }
    }

    public interface ActionListener {
        void OnActionClick(Evidence evidence);
    }
}
