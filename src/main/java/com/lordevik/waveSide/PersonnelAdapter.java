package com.lordevik.waveSide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordevik.base.adapter.FooterPagingAdapter;
import com.lordevik.base.responseBean.PersonnalListResponse;
import com.topca.lordevik.R;

/**
 * 人员管理列表（按拼音首字母分组，分页，末行状态见 FooterPagingAdapter）：每组第一行上面显示字母，一行显示姓名和身份。
 */
public class PersonnelAdapter extends FooterPagingAdapter<Personnel> {
    private Context mContext;
    private OnItemClickListener mListener;

    public PersonnelAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new PersonnelViewHolder(inflater.inflate(R.layout.item_personnel, parent, false));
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

    /**
     * 点击了某个人员
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Personnel personnel);
    }
}
