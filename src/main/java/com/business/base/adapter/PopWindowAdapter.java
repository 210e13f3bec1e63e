/*
 * Lists Role entries as single text rows, showing a role's company name when it is non-null and
 * non-empty and its name otherwise. A tap on a row's text reports that text view and the bound
 * Role to the listener set through setOnItemClickListener.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.R;
import com.business.base.baseModule.Role;

import java.util.ArrayList;

public class PopWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Role> roles = new ArrayList<>();
    /**
     * Read at bind time; rows bound while it is null get no click handler until they are bound
     * again.
     */
    private OnItemClickListener mListener;

    /**
     * Keeps the passed list itself and redraws every row.
     */
    public void setData(ArrayList<Role> roles){
        this.roles=roles;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.mListener=clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new PopWindowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PopWindowHolder){
            final Role item = roles.get(position);
            // Example: a company name of "" or null shows the role's name instead.
            if (item.getCompanyName()!=null&&!"".equals(item.getCompanyName())){
                ((PopWindowHolder) holder).item_text.setText(item.getCompanyName());
            }else {
                ((PopWindowHolder) holder).item_text.setText(item.getName());
            }

            if (mListener!=null){
                ((PopWindowHolder) holder).item_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the holder's text view and the Role captured for this bind, not a
                        // position looked up later.
                        mListener.onItemClick(((PopWindowHolder) holder).item_text,item);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }



    public class PopWindowHolder extends RecyclerView.ViewHolder{
        private TextView item_text;

        public PopWindowHolder(View itemView) {
            super(itemView);
            item_text=itemView.findViewById(R.id.item_text);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, Role item);
    }
}
