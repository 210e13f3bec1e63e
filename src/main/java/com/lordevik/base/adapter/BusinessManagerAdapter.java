/*
 * Shows one row per BusinessManagerResponse.Data on the same row layout as BusinessBAdapter.
 * FooterPagingAdapter adds the loading, no-more or no-data row after the data. Each row gets the
 * template icon, a name built from customerModelId and a second line with forensicModelId. A tap
 * hands the row's Data to the listener given to the constructor.
 */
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

/**
 * 业务管理列表（分页，末行状态见 FooterPagingAdapter）：一行一个可用业务模板。
 */
public class BusinessManagerAdapter extends FooterPagingAdapter<BusinessManagerResponse.Data> {
    private Context mContext;
    private OnItemClickListener mListener;

    public BusinessManagerAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Reports only the loading-row switch of FooterPagingAdapter; the nomore switch is not
     * consulted.
     */
    public boolean isFooter() {
        return isShowFooter();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ManagerViewHolder(inflater.inflate(R.layout.item_business_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Status rows use StatusViewHolder and have nothing to bind, so only data rows pass this
        // check. Their position is always below mDatas.size(), because getItemViewType returns the
        // item type only for positions other than the list size, so get does not run past the
        // list.
        if (holder instanceof ManagerViewHolder) {
            final BusinessManagerResponse.Data data = mDatas.get(position);
            ManagerViewHolder viewHolder = (ManagerViewHolder) holder;
            viewHolder.im_icon.setImageResource(R.mipmap.android_template);
            // Both texts are rebuilt from the ids on every bind. For example, customerModelId 12
            // shows "业务模板 12", and the icon is reset to the template each time.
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

    /**
     * 点击了某个业务模板
     */
    public interface OnItemClickListener {
        void onItemClick(BusinessManagerResponse.Data data);
    }
}
