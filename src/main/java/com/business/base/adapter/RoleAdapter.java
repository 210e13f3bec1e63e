/*
 * Shows Role items in item_databind rows, each with a role label and a select text, and reports
 * taps on the select text to an OnDataBindItemClickListener. The constructor fixes one of two
 * display modes. In modify mode a row shows getRole() and getPartorName(), and it also copies
 * getRole() into the role's name. Otherwise a row shows the name and the select string formatted
 * with it. Click handlers are attached only during binding, so setItemClickListener must be called
 * before rows are bound.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.R;
import com.business.base.baseModule.Role;

import java.util.ArrayList;
import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnDataBindItemClickListener mListener;
    private List<Role> roles = new ArrayList<>();
    /**
     * Stays false when the two-argument constructor is used, which selects the plain name display.
     */
    private boolean isModify;
    public RoleAdapter(List<Role> roles,Context context){
        this.roles = roles;
        this.mContext = context;
    }
    public RoleAdapter(List<Role> roles,Context context,boolean isModify){
        this.roles = roles;
        this.mContext = context;
        this.isModify=isModify;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates through the stored context rather than the parent's, attaching layout params
        // from parent without adding the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_databind,parent,false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RoleViewHolder){

            final Role role = roles.get(position);
            ((RoleViewHolder)holder).tv_role_st.setText(role.getName());
            if(isModify){
                // This changes the shared Role object itself, so any later getName() on this list
                // returns the role value, not the original name.
                role.setName(role.getRole());
                ((RoleViewHolder)holder).tv_role_st.setText(role.getRole());
                ((RoleViewHolder)holder).tv_role_select.setText(role.getPartorName());

            }else{
                ((RoleViewHolder)holder).tv_role_st.setText(role.getName());
                ((RoleViewHolder)holder).tv_role_select.setText(String.format(mContext.getResources().getString(R.string.select),role.getName()));
            }

              // With no listener set, no click handler is installed, and rows bound before
              // setItemClickListener stay unclickable until they are bound again.
              if (mListener !=null){
                  ((RoleViewHolder)holder).tv_role_select.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          // role is the final copy captured for this position, so each row reports
                          // its own item.
                          mListener.OnBindItemClick(view,role);
                      }
                  });
              }
        }
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up on
     * the next refresh.
     */
    public void setData(List<Role> roles){
        this.roles = roles;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return roles.size();
    }

    public void setItemClickListener(OnDataBindItemClickListener listener){
        this.mListener =listener;
    }
    public class RoleViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_role_st;
        private TextView tv_role_select;
        private LinearLayout ly_select;
        public RoleViewHolder(View itemView) {
            super(itemView);
            tv_role_st = (TextView)itemView.findViewById(R.id.tv_role_st);
            tv_role_select = (TextView)itemView.findViewById(R.id.tv_role_select);
            ly_select = (LinearLayout)itemView.findViewById(R.id.ly_select);
        }
    }

    /**
     * Callback that receives the tapped select view and the Role of its row.
     */
    public interface OnDataBindItemClickListener{

        void OnBindItemClick(View view,Role role);
    }
}
