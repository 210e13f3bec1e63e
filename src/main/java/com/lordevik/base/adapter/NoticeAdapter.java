/*
 * Lists notice messages in a RecyclerView, with one extra status row after the last message. The
 * status row is a loading footer, or a no-more row once setNomore(true) has been set. Each message
 * row shows a title and a time, and a dot that is hidden when the status is 1. Clicks on a row
 * report the row view and its data to an OnItemClickListener.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.responseBean.MessageResponse;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any type other than
     * item or footer as the no-more row.
     */
    private final  int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;

    private OnItemClickListener onItemClickListener;


    private List<MessageResponse.Data> mData = new ArrayList<>();

    /**
     * The footer starts shown, so until a flag changes, the last position is the loading footer.
     */
    private boolean mShowFooter = true;
    private Context mContext;
    private Intent intent;
    private boolean mNomore;

    public NoticeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list by reference; it must not be null because getItemCount calls size() on
     * it.
     */
    public void setData(List<MessageResponse.Data> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
    /**
     * Does not notify the adapter, so the last row switches type only on the next refresh.
     */
    public void setNomore(boolean b){
        mNomore = b;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Example: with 2 messages the count is 3, and position 2 is the footer, or the no-more row
     * when mNomore is set.
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()){
            if(mNomore){
                return TYPE_NOMORE;
            }
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_layout, parent, false);
            viewHolder = new BaseViewHolder(v);
        } else if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new NoMoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Status holders fail this check, so mData.get is never called for the extra last index.
        if (holder instanceof  BaseViewHolder){
            final MessageResponse.Data noticeData = mData.get(position);
            // A null entry binds nothing, so a recycled row keeps the texts and dot it showed
            // before.
            if (noticeData != null) {
                // Status 1 hides the dot and every other value shows it.
                if (noticeData.getStatus() == 1){
                    ((BaseViewHolder)holder).point_img.setVisibility(View.GONE);
                }else {
                    ((BaseViewHolder)holder).point_img.setVisibility(View.VISIBLE);
                }
                // The listener is captured at bind time and receives the whole row view, not the
                // clicked child.
                if (onItemClickListener !=null){
                    ((BaseViewHolder)holder).item_mian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(holder.itemView,noticeData);
                        }
                    });
                }
              ((BaseViewHolder)holder).content.setText(noticeData.getTitle());
                ((BaseViewHolder)holder).time.setText(noticeData.getFormatCreateTime());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot is always added after the list for the status row.
        return mData.size()+1;
    }
    /**
     * This setter and the getter below share one name and differ only by their parameter.
     */
    public void isShowFooter(boolean isShowFooter){
        mShowFooter = isShowFooter;
    }
    public boolean isShowFooter(){
        return mShowFooter;
    }

    /**
     * Its fields are package-private so the generated binding class in this package can assign
     * them directly.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notice)
        ImageView notice_img;
        @BindView(R.id.point)
        ImageView point_img;
        @BindView(R.id.content)
        TextView content;
        @BindView(com.business.R.id.time)
        TextView time;
        @BindView(R.id.item_mian)
        RelativeLayout item_mian;
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    private class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class NoMoreViewHolder extends RecyclerView.ViewHolder{

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, MessageResponse.Data data);
    }
}
