package com.lordevik.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordevik.base.requestBean.UsableModelBean;
import com.topca.lordevik.R;

import java.util.ArrayList;

/**
 * 首页业务列表（appstyle 不是 ZJ 的模块，一行一个）：图标、模块名称、客户名称，点击回调 OnBusinessBClick。
 */
public class MainCDBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<UsableModelBean> mDatas = new ArrayList<>();
    private OnBusinessBListener mListener;

    public MainCDBAdapter(Context context) {
        mContext = context;
    }

    /**
     * 保存调用方的列表本身（不复制），并刷新
     */
    public void setData(ArrayList<UsableModelBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnBussinessBListener(OnBusinessBListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_list, parent, false);
        return new CDBViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UsableModelBean model = mDatas.get(position);
        CDBViewHolder viewHolder = (CDBViewHolder) holder;
        viewHolder.im_icon.setImageResource(BusinessIcons.iconOf(model.getFmAppId(), model.getType()));
        viewHolder.tv_name.setText(model.getModelName());
        // 客户名称为空时不占位
        if (TextUtils.isEmpty(model.getCustomerName())) {
            viewHolder.tv_desc.setVisibility(View.GONE);
        } else {
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setText(model.getCustomerName());
        }
        viewHolder.item_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnBusinessBClick(v, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class CDBViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_business;
        ImageView im_icon;
        TextView tv_name;
        TextView tv_desc;

        CDBViewHolder(View itemView) {
            super(itemView);
            item_business = (RelativeLayout) itemView.findViewById(R.id.item_business_list);
            im_icon = (ImageView) itemView.findViewById(R.id.im_business_list_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_business_list_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_business_list_desc);
        }
    }

    /**
     * 点击了某个业务
     */
    public interface OnBusinessBListener {
        void OnBusinessBClick(View view, UsableModelBean customModel);
    }
}
