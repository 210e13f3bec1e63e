package com.lordevik.waveSide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordevik.base.responseBean.PersonnalListResponse;
import com.topca.lordevik.R;

import java.util.ArrayList;

/**
 * 人员管理列表（按拼音首字母分组，分页）：每组第一行上面显示字母，一行显示姓名和身份；
 * 列表末尾最多一行状态：加载中（isShowFooter(true)）、没有更多（setNomore(true)，列表为空时显示无数据）。
 */
public class PersonnelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    private final int TYPE_NODATA = 3;

    private Context mContext;
    private ArrayList<Personnel> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean mShowFooter;
    private boolean mNomore;

    public PersonnelAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 保存调用方的列表本身（不复制），并刷新
     */
    public void setData(ArrayList<Personnel> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 以下两个开关不刷新，调用方随后 setData 或 notifyDataSetChanged
     */
    public void isShowFooter(boolean isShow) {
        this.mShowFooter = isShow;
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    public void setNomore(boolean nomore) {
        this.mNomore = nomore;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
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
            return new PersonnelViewHolder(inflater.inflate(R.layout.item_personnel, parent, false));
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
        if (holder instanceof PersonnelViewHolder) {
            final Personnel personnel = mDatas.get(position);
            PersonnelViewHolder viewHolder = (PersonnelViewHolder) holder;
            // 每个字母组的第一行显示字母
            if (position == 0 || !personnel.getIndex().equals(mDatas.get(position - 1).getIndex())) {
                viewHolder.tv_index.setVisibility(View.VISIBLE);
                viewHolder.tv_index.setText(personnel.getIndex());
            } else {
                viewHolder.tv_index.setVisibility(View.GONE);
            }
            PersonnalListResponse.Data data = personnel.getData();
            // 有用户名显示用户名，没有显示姓名（与分组用的拼音一致）
            viewHolder.tv_name.setText(data.getUserName() != null ? data.getUserName() : data.getName());
            if ("1".equals(data.getIsManager())) {
                viewHolder.tv_type.setText("部门管理员");
            } else {
                viewHolder.tv_type.setText("工作人员");
            }
            viewHolder.item_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, personnel);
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

    static class PersonnelViewHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        RelativeLayout item_row;
        TextView tv_name;
        TextView tv_type;

        PersonnelViewHolder(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_personnel_index);
            item_row = (RelativeLayout) itemView.findViewById(R.id.item_personnel_row);
            tv_name = (TextView) itemView.findViewById(R.id.tv_personnel_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_personnel_type);
        }
    }

    static class StatusViewHolder extends RecyclerView.ViewHolder {
        StatusViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 点击了某个人员
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Personnel personnel);
    }
}
