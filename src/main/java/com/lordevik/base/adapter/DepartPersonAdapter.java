/*
 * Lists department staff and can add one extra row at the end: a loading footer, a no-more marker
 * or an empty-data placeholder. getItemCount adds that row when any of three flags is set.
 * getItemViewType then chooses its kind for the last position, with no-more taking precedence over
 * the footer and no-data used otherwise. Only setData calls notifyDataSetChanged, so changing a
 * flag alone needs a separate refresh by the caller. Tapping a staff row passes its data to the
 * listener.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordevik.base.responseBean.PersonnalListResponse;
import com.topca.lordevik.R;

import java.util.ArrayList;

public class DepartPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. onCreateViewHolder turns any code other than 0, 1 or 2 into the no-data
     * layout.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    private final int TYPE_NODATA = 3;
    /**
     * The three flags are set independently by callers, and none of their setters triggers a
     * redraw.
     */
    private boolean mIsFooter;
    private boolean mNoData;
    private boolean mNomore;
    private ArrayList<PersonnalListResponse.Data> lists = new ArrayList<>();
    private Context mContext;
    public DepartPersonAdapter(Context context){
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            // Inflating with a null parent drops the root layout attributes from the XML, which is
            // why the other three branches set layout params by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, null, false);
            holder = new DepViewHolder(view);
        } else if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_NOMORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new NomoreFooterViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_layout, null, false);
            // Unlike the two footers, the placeholder fills the parent in both directions.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new NoDataViewHolder(view);
        }
        return holder;
    }
    public void setData(ArrayList<PersonnalListResponse.Data> datas){
        this.lists = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position can be a special row. For example, with 3 staff and the footer
        // flag on, the count is 4, so position 3 gets TYPE_FOOTER and positions 0 to 2 get
        // TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            // mNoData itself is not consulted here; no-data is simply what remains when neither
            // mNomore nor mIsFooter is set.
            return  mNomore ? TYPE_NOMORE : mIsFooter ? TYPE_FOOTER : TYPE_NODATA;
        }
        return TYPE_ITEM;
    }

    /**
     * Changes the count on the next layout pass only; the caller has to notify.
     */
    public void isShowFooter(boolean isShow) {
        this.mIsFooter = isShow;
    }

    public boolean isFooter() {
        return mIsFooter;
    }
    public void setmNoData(boolean noData){
        this.mNoData = noData;
    }
    public void setNomore(boolean nomore){
        this.mNomore = nomore;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DepViewHolder){
            // Positions map straight onto the list, because any extra row is last and is not a
            // DepViewHolder.
            final PersonnalListResponse.Data data = lists.get(position);
            ((DepViewHolder) holder).tv_name.setText(data.getUserName());
            // A null value or any value other than "1" shows the staff label; only "1" shows the
            // manager label.
            if (data.getIsManager() != null){
                if (data.getIsManager().equals("1")){
                    ((DepViewHolder) holder).tv_type.setText("部门管理员");
                }else {
                    ((DepViewHolder) holder).tv_type.setText("工作人员");
                }
            }else {
                ((DepViewHolder) holder).tv_type.setText("工作人员");
            }
            // The listener is read at bind time, so rows bound before setDepItemClickListener get
            // no handler until they are bound again.
            if (mListener != null){
                ((DepViewHolder) holder).item_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemClick(data);
                    }
                });
            }
        }

    }

    OnDepItemClickListener mListener;

    public void setDepItemClickListener(OnDepItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 10 people the count is 11 when the footer, no-more or no-data flag is on;
        // otherwise it is 10.
        return (mIsFooter || mNomore || mNoData) ? lists.size() + 1: lists.size();
    }

    /**
     * Looks up its three views once when the holder is created, so binding reuses them without
     * further searches.
     */
    public static class DepViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private RelativeLayout item_person;
        private TextView tv_type;
        public DepViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            item_person = (RelativeLayout) itemView.findViewById(R.id.item_person);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class NomoreFooterViewHolder extends RecyclerView.ViewHolder {

        public NomoreFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    public interface OnDepItemClickListener{
        void onItemClick(PersonnalListResponse.Data data);
    }
}
