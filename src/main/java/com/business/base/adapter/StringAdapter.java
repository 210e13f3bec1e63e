/*
 * Shows a list of strings, one text view per row, and passes the tapped row's string to a
 * registered listener. setData swaps in the list and redraws; onBindViewHolder sets each row's
 * text and, when a listener is present, attaches a click handler that captures that row's string.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.R;

import java.util.ArrayList;

/**
 * 字符适配器
 */
public class StringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnSelectItemClickListener mListener;
    private ArrayList<String> strings = new ArrayList<>();
    private Context mContext;

    /**
     * Takes the caller's list as is; getItemCount follows its size.
     */
    public void setData(ArrayList<String> datas) {
        strings = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StringViewHolder) {
            final String str = strings.get(position);

            ((StringViewHolder) holder).item_text.setText(str);

            // The listener is read at bind time, so it must be registered before rows are bound;
            // rows bound earlier get no click handler until they are rebound.
            if (mListener != null) {
                ((StringViewHolder) holder).item_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnSelectItemClick(v, str);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {

        private TextView item_text;

        public StringViewHolder(View itemView) {
            super(itemView);
            item_text = (TextView) itemView.findViewById(R.id.item_text);

        }
    }

    public void setOnSelectItemClickListener(OnSelectItemClickListener listener) {
        mListener = listener;
    }

    public interface OnSelectItemClickListener {
        void OnSelectItemClick(View view, String str);
    }

}
