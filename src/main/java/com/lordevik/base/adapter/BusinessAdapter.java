/*
 * Shows home-screen modules as grid cells with an icon, a name and an optional badge, and passes
 * clicks to a listener. BusinessIcons picks each icon from the model's app id and type. The badge
 * is visible only on the DHLY cell while callClick is "1". Cells are rebound on every refresh, so
 * the listener and badge state are read at bind time.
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

import com.lordevik.base.requestBean.UsableModelBean;
import com.topca.lordevik.R;

import java.util.ArrayList;

/**
 * 首页模块宫格（每行四个）：图标加模块名称，点击回调 OnBusinessClick。
 * setCallClick("1") 表示有一段系统通话录音等待固定，电话录音（DHLY）模块上显示角标。
 */
public class BusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Replaced wholesale by setData; if a caller passes null, getItemCount treats the grid as
     * empty.
     */
    private ArrayList<UsableModelBean> mDatas = new ArrayList<>();
    private OnBusinessListener mListener;
    /**
     * Starts at "0", so no badge shows until setCallClick("1") is followed by a refresh.
     */
    private String callClick = "0";

    public BusinessAdapter(Context context) {
        mContext = context;
    }

    /**
     * 保存调用方的列表本身（不复制），并刷新
     */
    public void setData(ArrayList<UsableModelBean> datas) {
        // Later changes the caller makes to the same list appear only after a notify call.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnBussinessListener(OnBusinessListener listener) {
        this.mListener = listener;
    }

    /**
     * "1" 有待固定的通话录音，其它值没有。不刷新，调用方随后 setData 或 notifyDataSetChanged
     */
    public void setCallClick(String callClick) {
        this.callClick = callClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_grid, parent, false);
        return new BusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UsableModelBean model = mDatas.get(position);
        BusinessViewHolder viewHolder = (BusinessViewHolder) holder;
        viewHolder.im_icon.setImageResource(BusinessIcons.iconOf(model.getFmAppId(), model.getType()));
        viewHolder.tv_name.setText(model.getModelName());
        // The constant comes first so a null callClick or app id never throws. Example: callClick
        // "1" with app id DHLY shows the badge, while the same cell with "0" hides it.
        if ("1".equals(callClick) && "DHLY".equals(model.getFmAppId())) {
            viewHolder.tv_badge.setVisibility(View.VISIBLE);
        } else {
            // Hiding explicitly matters because a recycled holder may still show a badge from an
            // earlier bind.
            viewHolder.tv_badge.setVisibility(View.GONE);
        }
        viewHolder.item_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setOnBussinessListener has been called is ignored.
                if (mListener != null) {
                    mListener.OnBusinessClick(v, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class BusinessViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_business;
        ImageView im_icon;
        TextView tv_name;
        TextView tv_badge;

        BusinessViewHolder(View itemView) {
            super(itemView);
            item_business = (LinearLayout) itemView.findViewById(R.id.item_business_grid);
            im_icon = (ImageView) itemView.findViewById(R.id.im_business_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_badge = (TextView) itemView.findViewById(R.id.tv_business_badge);
        }
    }

    /**
     * 点击了某个模块
     */
    public interface OnBusinessListener {
        void OnBusinessClick(View view, UsableModelBean customModel);
    }
}
