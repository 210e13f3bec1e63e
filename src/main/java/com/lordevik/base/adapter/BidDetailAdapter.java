/*
 * Shows a list of Principal records as rows of item_client_layout, one row per list element.
 * setData replaces the list and the id later handed to the edit screen, then redraws everything.
 * On each bind, a role code read from shared preferences decides whether the edit view is hidden
 * and whether the record view gets a click handler. Record taps go to the listener from
 * setOnRecordClickListener, which has to be set before a handled record view is tapped. Edit taps
 * start PrincipalInfoActivity.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.responseBean.Principal;
import com.lordevik.salesMan.bidManagement.widget.PrincipalInfoActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class BidDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRecordClickListener onRecordClick;
    private Context mContext;
    /**
     * Passed unchanged as the "id" extra to PrincipalInfoActivity and set only through setData.
     */
    private int id;
    public BidDetailAdapter(Context context){
        this.mContext = context;
    }
    private List<Principal> mData = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so later edits to that list reach the screen only after
     * another notify call.
     */
    public void setData(List<Principal> data,int id){
        this.mData = data;
        this.id = id;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_layout,parent,false);
        BaseViewHolder holder = new BaseViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder){
            // Read again on every bind, with 0 when nothing is stored. Only 1 selects the branch
            // below; any other value takes the else branch.
            int roleCode = (int) SharedPreferencesUtils.getParam(mContext, "roleCode", 0);
            final Principal principal = mData.get(position);
            if (roleCode == 1){
                ((BaseViewHolder) holder).edit_txt.setVisibility(View.GONE);
                // Status "1" blanks the file name and removes the click handler, because a
                // recycled row may still carry the handler of an earlier record.
                if (principal.getRecStatus().equals("1")){
                    ((BaseViewHolder) holder).vedio_type_txt.setText("待录制");
                    ((BaseViewHolder) holder).vedio_number_txt.setText("");
                    ((BaseViewHolder) holder).vedio_type_txt.setOnClickListener(null);
                }else {
                    // Only the first record file is used, so that list must be non-empty whenever
                    // the status is not "1". The text after the last slash is shown: "a/b/c.mp4"
                    // gives "c.mp4", and a path with no slash gives -1 + 1 = 0, so the whole path
                    // is shown.
                    int point = principal.getRecordfiles().get(0).getFilepath().lastIndexOf('/');
                    String path = principal.getRecordfiles().get(0).getFilepath().substring(point + 1);
                    ((BaseViewHolder) holder).vedio_number_txt.setText(path);
                    ((BaseViewHolder) holder).vedio_type_txt.setText("播放");
                    ((BaseViewHolder) holder).vedio_type_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRecordClick.onRecordClick(v,principal);
                        }
                    });
                }

            }else {
                // For roles other than 1, the edit view's visibility is not changed here.
                if (principal.getRecStatus().equals("1")){
                    ((BaseViewHolder) holder).vedio_type_txt.setText("立即录制");
                    ((BaseViewHolder) holder).vedio_number_txt.setText("");
                }else {
                    int point = principal.getRecordfiles().get(0).getFilepath().lastIndexOf('/');
                    String path = principal.getRecordfiles().get(0).getFilepath().substring(point + 1);
                    ((BaseViewHolder) holder).vedio_number_txt.setText(path);
                    ((BaseViewHolder) holder).vedio_type_txt.setText("播放");
                }
                ((BaseViewHolder) holder).vedio_type_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecordClick.onRecordClick(v,principal);
                    }
                });
            }

            ((BaseViewHolder) holder).identity_txt.setText(principal.getTypeText());
            ((BaseViewHolder) holder).client_identity_txt.setText(principal.getIdentity());
            ((BaseViewHolder) holder).name_txt.setText(principal.getName());
            ((BaseViewHolder) holder).ID_number_txt.setText(principal.getCertNo());
            ((BaseViewHolder) holder).mobile_txt.setText(principal.getMobile());
            ((BaseViewHolder) holder).edit_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the adapter's constructor context rather than the clicked view's
                    // context.
                    Intent intent = new Intent(mContext, PrincipalInfoActivity.class);
                    intent.putExtra("principalid",principal.getPrincipalId());
                    intent.putExtra("id",id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
    public void setOnRecordClickListener(OnRecordClickListener listener){
        this.onRecordClick = listener;
    }

    @Override
    public int getItemCount() {
        // There is no header or footer, so the count is exactly the list size.
        return mData.size();
    }
    public interface OnRecordClickListener{
        void onRecordClick(View view,Principal principal);
    }

    /**
     * Its fields stay null until ButterKnife.bind fills them through the generated binding class.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.identity)
        TextView identity_txt;
        @BindView(R.id.client_identity)
        TextView client_identity_txt;
        @BindView(R.id.name)
        TextView name_txt;
        @BindView(R.id.ID_number)
        TextView ID_number_txt;
        @BindView(R.id.mobile)
        TextView mobile_txt;
        @BindView(R.id.vedio_number)
        TextView vedio_number_txt;
        @BindView(R.id.vedio_type)
        TextView vedio_type_txt;
        @BindView(R.id.edit)
        TextView edit_txt;
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

}
