/*
 * Shows a list of company scopes, one text row each, and reports the tapped row's text view and
 * scope to the listener. setData swaps in the whole list and redraws. Each bind reads the scope at
 * the row's position, and the click handler captures that item, so a tap reports the entry the row
 * was bound to.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordevik.base.responseBean.CompanyScope;
import com.topca.lordevik.R;

import java.util.ArrayList;

public class ScopeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list starts empty, so no rows show before setData is called. The passed list is kept by
     * reference, so later changes to it only appear after a notify call.
     */
    private ArrayList<CompanyScope> scopes = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View v, CompanyScope scope);
    }



    public void setData(ArrayList<CompanyScope> scopes) {
        this.scopes = scopes;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_text, parent, false);
        return new ScopeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScopeHolder) {
            final CompanyScope item=scopes.get(position);
            ((ScopeHolder) holder).item_text.setText(item.getScope());
            if(mListener!=null){
                ((ScopeHolder) holder).item_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mListener.onItemClick(((ScopeHolder) holder).item_text,item);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return scopes.size();
    }

    public class ScopeHolder extends RecyclerView.ViewHolder {
        private TextView item_text;

        public ScopeHolder(View itemView) {
            super(itemView);
            // The row layout must contain item_text, and the cast fails if that view is not a
            // TextView.
            item_text = (TextView) itemView.findViewById(R.id.item_text);
        }
    }
}
