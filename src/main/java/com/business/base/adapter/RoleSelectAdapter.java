/*
 * Shows Role items as item_select_role rows, followed by a status row whose layout is chosen from
 * flags. getItemCount adds one extra row when any flag is set or the list is empty.
 * getItemViewType gives the last position a status type, choosing no-more first, then the loading
 * footer, then no-data. The flag setters do not refresh the list, so setData or a notify call must
 * follow them. Tapping a role row passes its Role to OnRoleItemClickListener.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.R;
import com.business.base.baseModule.Role;

import java.util.ArrayList;

public class RoleSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;


    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    private final int TYPE_NODATA = 3;


    /**
     * Set through isShowFooter, setNomore and setmNoData. None of these calls refresh the list.
     */
    private boolean mIsFooter;
    private boolean mNomore;
    private boolean mNoData;
    private ArrayList<Role> lists = new ArrayList<>();

    OnRoleItemClickListener mListener;
    public RoleSelectAdapter(Context context){
        this.mContext =context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            // Inflated with no parent, so the root layout params from XML are not applied. The
            // status rows set explicit params for this reason.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_role, null, false);
            holder = new RoleSelectViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_NOMORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new NomoreFooterViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_layout, null, false);
            // MATCH_PARENT height lets the no-data view fill the list area.
            view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            holder = new NoDataViewHolder(view);
        }
        return holder;


    }
    public void setData(ArrayList<Role> datas){
        this.lists = datas;
        notifyDataSetChanged();
    }

    //判断当前item是否是FooterView
    @Override
    public int getItemViewType(int position) {
        // For example, with 3 roles and the footer flag set, the count is 4 and position 3 is the
        // last, so it takes the footer type.
        if (position + 1 == getItemCount()) {
            return mNomore ? TYPE_NOMORE : mIsFooter ? TYPE_FOOTER:TYPE_NODATA ;
        } else {
            return TYPE_ITEM;
        }
    }
    /**
     * 是否显示footer
     */
    public void isShowFooter(boolean b) {
        this.mIsFooter = b;

    }
    /**
     * 是否显示footer
     */
    public boolean isFooter() {
       return this.mIsFooter;

    }
    public void setmNoData(boolean b) {
        this.mNoData  = b;

    }
    /**
     * 是否已无更多数据
     */
    public void setNomore(boolean b) {
        this.mNomore = b;

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RoleSelectViewHolder){
            final Role data =lists.get(position);
            // The company name is preferred. A null or empty company name falls back to the role
            // name.
            if (data.getCompanyName() == null||"".equals(data.getCompanyName())){
                ((RoleSelectViewHolder)holder).tv_role_name.setText(data.getName());
            }else {
                ((RoleSelectViewHolder)holder).tv_role_name.setText(data.getCompanyName());
            }

            // A listener set after binding reaches only rows that are bound later.
            if (mListener !=null){
                ((RoleSelectViewHolder)holder).ly_item_role.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemClick(data);
                    }
                });
            }
        }
    }

    public void setRoleItemClickListener(OnRoleItemClickListener listener){
        this.mListener=listener;
    }


    public interface OnRoleItemClickListener{
        void onItemClick(Role role);
    }
    @Override
    public int getItemCount() {

        // One trailing status row is added when the footer, no-more or no-data is set, or the list
        // is empty, so an empty list still shows one row. mNoData changes only the count, not the
        // row type.
        return  (mIsFooter || mNomore || mNoData || lists.isEmpty()) ? lists.size()+1 : lists.size();
    }


    /**
     * The status rows have no views to bind; they only carry their inflated layouts.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class NomoreFooterViewHolder extends RecyclerView.ViewHolder {
        public NomoreFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Caches the name label and the clickable container of one role row.
     */
    public static class RoleSelectViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_role_name;

        private RelativeLayout ly_item_role;
        public RoleSelectViewHolder(View itemView) {
            super(itemView);
            tv_role_name = (TextView)itemView.findViewById(R.id.tv_role_name);
            ly_item_role = (RelativeLayout)itemView.findViewById(R.id.ly_item_select_role);
        }
    }
}
