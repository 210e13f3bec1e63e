/*
 * Lists inquiry persons by sponsor name and always appends one extra row at the end that is a
 * loading footer, a no-more-data notice or a no-data view. getItemCount adds one to the list size,
 * getItemViewType picks the type of that last row from the flags set by isShowFooter and
 * setNomore, and onCreateViewHolder inflates the matching layout. Only person rows are bound; a
 * tap on a row's second text view passes that row's InquiryPerson to the registered listener. The
 * flag setters do not redraw, so callers must follow them with setData or another notify call.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.R;
import com.business.base.response.InquiryPerson;

import java.util.ArrayList;

/**
 * 询问人列表
 */
public class VedioAskerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0; //正常显示；
    private final int TYPE_FOOTER = 1; //底部FootView
    private final int TYPE_NOMORE = 2; //没有更多数据
    private final int TYPE_NODATA = 3; //没有数据;
    /**
     * When mNomore is false, true makes the trailing row the loading footer and false makes it the
     * no-data view.
     */
    private boolean mIsFooter;// 是否显示FootView
    private boolean mNoData;
    /**
     * Takes priority over mIsFooter when choosing the trailing row's type.
     */
    private boolean mNomore;
    private ArrayList<InquiryPerson> lists = new ArrayList<>();
    OnInquiryPersonItemClickListener mListener;

    public VedioAskerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            // With a null parent the layout's root params are dropped; person rows take the
            // LayoutManager's defaults, while the other views get explicit params below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_ask, null, false);
            holder = new RoleSelectViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);

        }  else if (viewType == TYPE_NOMORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new NomoreFooterViewHolder(view);

        } else {
            // Covers TYPE_NODATA and any other code; it fills the parent, so an empty list shows
            // only this view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_layout, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new NoDataViewHolder(view);

        }
        return holder;
    }

    public void setData(ArrayList<InquiryPerson> datas) {
        lists = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three persons give a count of 4, so positions 0 to 2 are person rows and
        // position 3 is the trailing row; with an empty list, position 0 is that row.
        if (position + 1 == getItemCount()) {
            if (mNomore) {
                return TYPE_NOMORE;
            } else {
                return mIsFooter ? TYPE_FOOTER : TYPE_NODATA;
            }
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * Only stores the flag; the change shows the next time the list is notified.
     */
    public void isShowFooter(boolean isFooter) {
        mIsFooter = isFooter;
    }

    public boolean isFooter() {
        return mIsFooter;
    }

    public void setmNoData(boolean noData) {
        mNoData = noData;

    }

    public void setNomore(boolean noMore) {
        mNomore = noMore;

    }

    public static class RoleSelectViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_vedio_ask_name;
        private TextView tv_vedioAsker_name;

        public RoleSelectViewHolder(View itemView) {
            super(itemView);

            tv_vedio_ask_name = (TextView) itemView.findViewById(R.id.tv_vedio_ask_name);
            tv_vedioAsker_name = (TextView) itemView.findViewById(R.id.tv_vedioAsker_name);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoleSelectViewHolder) {
            // Only person rows reach this branch, and the trailing row sits at index lists.size(),
            // so get always stays in range.
            final InquiryPerson data = lists.get(position);
            ((RoleSelectViewHolder) holder).tv_vedio_ask_name.setText(data.getSponsorName());
            // The listener is read at bind time, so it must be set before rows are bound.
            if (mListener != null) {
                ((RoleSelectViewHolder) holder).tv_vedioAsker_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(data);
                    }
                });
            }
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

    public void setInquiryPersonItemClickListener(OnInquiryPersonItemClickListener listener) {
        mListener = listener;
    }

    public interface OnInquiryPersonItemClickListener {
        void onItemClick(InquiryPerson inquiryPerson);
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the trailing row, so the count is never below 1.
        return lists.size() + 1;
    }
}
