package com.lordevik.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordevik.base.responseBean.BusinessManagerResponse;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务管理列表（分页）：一行一个可用业务模板，列表末尾最多一行状态：
 * 加载中（isShowFooter(true)）、没有更多（setNomore(true)，列表为空时显示无数据）。
 */
public class BusinessManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    private final int TYPE_NODATA = 3;

    private Context mContext;
    private List<BusinessManagerResponse.Data> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean mShowFooter;
    private boolean mNomore;

    public BusinessManagerAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * 保存调用方的列表本身（不复制），并刷新
     */
    public void setData(List<BusinessManagerResponse.Data> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 以下两个开关不刷新，调用方随后 setData 或 notifyDataSetChanged
     */
    public void isShowFooter(boolean isShow) {
        this.mShowFooter = isShow;
    }

    public boolean isFooter() {
        return mShowFooter;
    }

    public void setNomore(boolean nomore) {
        this.mNomore = nomore;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mDatas.size()) {
            if (mNomore) {
                return mDatas.size() == 0 ? TYPE_NODATA : TYPE_NOMORE;
            }
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new ManagerViewHolder(inflater.inflate(R.layout.item_business_list, parent, false));
        }
        View view;
        if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.footer, parent, false);
        } else if (viewType == TYPE_NOMORE) {
            view = inflater.inflate(R.layout.no_more_layout, parent, false);
        } else {
            view = inflater.inflate(R.layout.no_data_layout, parent, false);
        }
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ManagerViewHolder) {
            final BusinessManagerResponse.Data data = mDatas.get(position);
            ManagerViewHolder viewHolder = (ManagerViewHolder) holder;
            viewHolder.im_icon.setImageResource(R.mipmap.android_template);
            viewHolder.tv_name.setText("业务模板 " + data.getCustomerModelId());
            viewHolder.tv_desc.setText("云端模板编号：" + data.getForensicModelId());
            viewHolder.item_business.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 显示加载中或没有更多时，多一行状态
        return (mShowFooter || mNomore) ? mDatas.size() + 1 : mDatas.size();
    }

    static class ManagerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_business;
        ImageView im_icon;
        TextView tv_name;
        TextView tv_desc;

        ManagerViewHolder(View itemView) {
            super(itemView);
            item_business = (RelativeLayout) itemView.findViewById(R.id.item_business_list);
            im_icon = (ImageView) itemView.findViewById(R.id.im_business_list_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_business_list_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_business_list_desc);
        }
    }

    static class StatusViewHolder extends RecyclerView.ViewHolder {
        StatusViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 点击了某个业务模板
     */
    public interface OnItemClickListener {
        void onItemClick(BusinessManagerResponse.Data data);
    }
}
