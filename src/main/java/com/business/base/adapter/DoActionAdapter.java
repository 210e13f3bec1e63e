/*
 * Turns a list of Evidence items into tappable text rows. Each row shows the item's purpose, with
 * a type-dependent icon on the left and an arrow on the right. setData swaps in the caller's list
 * and redraws all rows. onBindViewHolder loads the icons for each row and, when a DoActionListener
 * is set, forwards the tapped Evidence to it.
 */
package com.business.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.R;
import com.business.base.baseModule.Evidence;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : action adapter for do action.
 * If the action desired to take the photo,here will show the photo button,if desired to take video ,show the button for taking video.
 */

public class DoActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so no rows show until setData. A null list passed later makes getItemCount
     * throw.
     */
    private List<Evidence> mDatas = new ArrayList<>();
    private Context mContext;
    private DoActionListener mListener;

    public DoActionAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Evidence> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_action, parent, false);
        return new ActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionViewHolder) {
            final Evidence evidence = mDatas.get(position);

            Drawable drawable_left = null;
            // Every row gets the same right arrow. All four drawable slots are set on each bind,
            // so a recycled row never keeps the previous item's left icon.
            Drawable drawable_right = mContext.getResources().getDrawable(R.mipmap.ic_arrow_right);
            // The three checks are independent, but one type can equal at most one code, so at
            // most one sets drawable_left. Any other type, or a null type, leaves the row without
            // a left icon.
            if ("PZ".equals(evidence.getType())) {
                drawable_left = mContext.getResources().getDrawable(R.mipmap.ic_add_pic);

            }
            if ("LY".equals(evidence.getType())) {
                drawable_left = mContext.getResources().getDrawable(R.mipmap.ic_add_voice);

            }
            if ("LX".equals(evidence.getType())) {
                drawable_left = mContext.getResources().getDrawable(R.mipmap.ic_add_video);

            }
            ((ActionViewHolder) holder).tv_action.setText(evidence.getPurpose());
            ((ActionViewHolder) holder).tv_action.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, drawable_right, null);
            // Only rows bound after setOnDoActionListener get a click handler, so set the listener
            // before supplying data.
            if (mListener != null) {
                ((ActionViewHolder) holder).tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnDoActionClick(evidence);
                    }
                });
            }

        }
    }


    public void setOnDoActionListener(DoActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ActionViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_action;

        public ActionViewHolder(View itemView) {
            super(itemView);
            tv_action = (TextView) itemView.findViewById(R.id.tv_action);
        }
    }

    public interface DoActionListener {
        void OnDoActionClick(Evidence evidence);
    }
}
