/*
 * Lists UsableModeResponse.Data entries as text rows showing each model name. A tap passes the
 * row's view and its data to an OnModuleListener. The constructor and setData both keep the
 * caller's list, and setData also redraws every row.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.R;
import com.business.base.response.UsableModeResponse;

import java.util.ArrayList;

public class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The empty default is replaced by the constructor's argument, so passing null there makes
     * getItemCount throw on first layout.
     */
    private ArrayList<UsableModeResponse.Data> datas = new ArrayList<>();
    private OnModuleListener listener;

    public ModeAdapter(ArrayList<UsableModeResponse.Data> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    public void setData(ArrayList<UsableModeResponse.Data> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModuleViewHolder) {
            final UsableModeResponse.Data data = datas.get(position);
            ((ModuleViewHolder) holder).tv_module.setText(data.getModelName());
            // The listener must be set before rows are bound, because rows bound while it is null
            // get no click handler.
            if (listener != null) {
                ((ModuleViewHolder) holder).tv_module.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the clicked TextView together with the item captured for this
                        // position at bind time.
                        listener.OnModule(v, data);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnModuleListener(OnModuleListener listener) {
        this.listener = listener;
    }


    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_module;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            tv_module = (TextView) itemView.findViewById(R.id.item_text);
        }
    }

    public interface OnModuleListener {
        void OnModule(View view, UsableModeResponse.Data data);
    }
}
