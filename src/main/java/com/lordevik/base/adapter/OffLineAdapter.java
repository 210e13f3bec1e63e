/*
 * Shows offline CreateMatterDB records in a RecyclerView, one row per record and with no extra
 * status row. Each row gets an icon chosen by matching the record's type text, plus number, type
 * and creation-time lines, each with a fixed prefix. Row views are filled through xUtils
 * annotation injection.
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

import com.lordevik.base.requestBean.CreateMatterDB;
import com.topca.lordevik.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OffLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<CreateMatterDB> createMatterDBs;
    /**
     * The list is kept as passed, and getItemCount calls size() on it, so it must be non-null.
     */
    public OffLineAdapter(Context context,List<CreateMatterDB> createMatterDBs) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.createMatterDBs = createMatterDBs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, since getItemViewType is not overridden.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tosaved_list_adapter, parent, false);
        return new ToViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToViewHolder) {
            // Three exact type strings select their own icons. Any other value, including null,
            // gets the fallback icon, and a null type is also printed as "null" in the type line.
            String type = createMatterDBs.get(position).getType();
            if ("司法强拆".equals(type)){
                ((ToViewHolder) holder).img.setImageResource(R.mipmap.homepage_law_enforcement);
            }else if ("执法文书送达".equals(type)) {
                ((ToViewHolder) holder).img.setImageResource(R.mipmap.homepage_document_service);
            }else if ("现场执法".equals(type)) {
                ((ToViewHolder) holder).img.setImageResource(R.mipmap.homepageaw_enforcement);
            }else {
                ((ToViewHolder) holder).img.setImageResource(R.mipmap.ic_car_48);
            }
            ((ToViewHolder) holder).name.setText("编号：" + createMatterDBs.get(position).getNo());
            ((ToViewHolder) holder).type.setText("办理事项：" + type);
            ((ToViewHolder) holder).creattime.setText("办理时间：" + createMatterDBs.get(position).getCreatetime());
        }

    }

    @Override
    public int getItemCount() {
        return createMatterDBs.size();
    }

    class ToViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.name)
        TextView name;
        @ViewInject(R.id.creattime)
        TextView creattime;
        @ViewInject(R.id.type)
        TextView type;
        @ViewInject(R.id.rel_evidence)
        RelativeLayout rel_evidence;

        public ToViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

}
