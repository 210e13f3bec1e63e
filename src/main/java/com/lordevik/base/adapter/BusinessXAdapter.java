/*
 * Lays out BusinessXResponse entries as grid cells, each showing an icon and a name, with the
 * badge view always hidden. An entry with a model name is drawn as the model, with its icon looked
 * up by BusinessIcons from fmAppId or type. An entry without one is drawn as a role, with the
 * add-person icon and its role name. The caller supplies the list through setData and a listener
 * that receives the tapped view and entry.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevik.base.responseBean.BusinessXResponse;
import com.topca.lordevik.R;

import java.util.ArrayList;

/**
 * 只有一个业务模型时的首页宫格（每行四个）：第一格是模型本身（显示模型名称），
 * 其后是模型里的各个角色（显示角色名称），点击回调 OnBusinessXClick。
 */
public class BusinessXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Empty until setData is called. A null list from setData yields zero cells.
     */
    private ArrayList<BusinessXResponse> mDatas = new ArrayList<>();
    private OnBusinessXListener mListener;

    public BusinessXAdapter(Context context) {
        mContext = context;
    }

    /**
     * 保存调用方的列表本身（不复制），并刷新
     */
    public void setData(ArrayList<BusinessXResponse> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnBussinessXListener(OnBusinessXListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_grid, parent, false);
        return new BusinessXViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so the click listener below captures the entry bound to this cell at this moment,
        // even after the holder is recycled and rebound.
        final BusinessXResponse business = mDatas.get(position);
        BusinessXViewHolder viewHolder = (BusinessXViewHolder) holder;
        // 角色格子没有模型名称，只有角色名称
        if (business.getModelName() != null) {
            // Only a null model name selects the role branch. An empty string still counts as a
            // model and shows an empty name with a BusinessIcons icon.
            viewHolder.im_icon.setImageResource(BusinessIcons.iconOf(business.getFmAppId(), business.getType()));
            viewHolder.tv_name.setText(business.getModelName());
        } else {
            // Role cells never consult BusinessIcons; every role gets this same icon.
            viewHolder.im_icon.setImageResource(R.mipmap.ic_add_human);
            viewHolder.tv_name.setText(business.getRoleName());
        }
        // Hidden on every bind, so no cell shows the badge, whatever its data.
        viewHolder.tv_badge.setVisibility(View.GONE);
        viewHolder.item_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
                if (mListener != null) {
                    mListener.OnBusinessXClick(v, business);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class BusinessXViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_business;
        ImageView im_icon;
        TextView tv_name;
        TextView tv_badge;

        BusinessXViewHolder(View itemView) {
            super(itemView);
            item_business = (LinearLayout) itemView.findViewById(R.id.item_business_grid);
            im_icon = (ImageView) itemView.findViewById(R.id.im_business_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_badge = (TextView) itemView.findViewById(R.id.tv_business_badge);
        }
    }

    /**
     * 点击了模型或角色
     */
    public interface OnBusinessXListener {
        void OnBusinessXClick(View view, BusinessXResponse customModel);
    }
}
