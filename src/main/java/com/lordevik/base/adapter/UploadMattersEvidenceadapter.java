/*
 * Lists evidence entries that have not been saved yet. Each row shows an icon and a type label
 * chosen from the entry's type code, plus its name and its formatted creation time. The list is
 * given once in the constructor and read by reference, so callers that change it must notify the
 * adapter themselves. Tapping a row opens ToEvdienceDetailActivity, with the entry's fields copied
 * into the intent as string-keyed extras.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.activity.evidence.ToEvdienceDetailActivity;
import com.business.base.request.UploadMattersEvidenceBean;
import com.business.utils.DateUtils;
import com.topca.lordevik.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//未保存证据列表
public class UploadMattersEvidenceadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to start the detail activity, so it must be a context that can start activities, such
     * as an Activity.
     */
    private Context context;
    private LayoutInflater mInflater;
    private List<UploadMattersEvidenceBean> evidenceBeenList;



    /**
     * Keeps the passed list by reference, so a null list makes getItemCount throw.
     */
    public UploadMattersEvidenceadapter( Context context, List<UploadMattersEvidenceBean> evidenceBeenList) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.evidenceBeenList = evidenceBeenList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tosaved_list_adapter, parent, false);
        return new ToViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToViewHolder) {

            String type = evidenceBeenList.get(position).getType();
            // Only the codes "LY", "LX" and "PZ" set the icon and the label; any other code leaves
            // both unchanged.
            if ("LY".equals(type)) {
                ((ToViewHolder) holder).img.setImageResource(R.mipmap.ic_record_48);
                ((ToViewHolder) holder).type.setText("证据类型：录音存证");
            } else if ("LX".equals(type)) {
                ((ToViewHolder) holder).img.setImageResource(R.mipmap.ic_video_48);
                ((ToViewHolder) holder).type.setText("证据类型：录像存证");
            } else if ("PZ".equals(type)) {
                ((ToViewHolder) holder).img.setImageResource(R.mipmap.ic_image_48);
                ((ToViewHolder) holder).type.setText("证据类型：拍照存证");
            }

            ((ToViewHolder) holder).name.setText(evidenceBeenList.get(position).getName());
            ((ToViewHolder) holder).creattime.setText("证据固定时间："+DateUtils.stampToDate(evidenceBeenList.get(position).getCreateTime()));
            //未上传证据的查看
            ((ToViewHolder) holder).rel_evidence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each value is read from the list again at click time, using the position
                    // captured at bind, so the extras reflect whatever entry is at that index when
                    // the row is tapped.
                    Intent intent = new Intent(context, ToEvdienceDetailActivity.class);
                    intent.putExtra("name", evidenceBeenList.get(position).getName());
                    intent.putExtra("UploadFile", evidenceBeenList.get(position).getUploadFile());
                    intent.putExtra("Digest", evidenceBeenList.get(position).getDigest());
                    // File size is turned into a String by concatenation, so the detail screen
                    // reads this extra as a string whatever its numeric type.
                    intent.putExtra("Filesize", evidenceBeenList.get(position).getFilesize()+"");
                    intent.putExtra("Duration", evidenceBeenList.get(position).getDuration());
                    intent.putExtra("CreateTime", evidenceBeenList.get(position).getCreateTime());
                    intent.putExtra("Type", evidenceBeenList.get(position).getType());
                    intent.putExtra("Fixtime", evidenceBeenList.get(position).getFixtime());
                    intent.putExtra("Usersign", evidenceBeenList.get(position).getUsersign());
                    intent.putExtra("Timesign", evidenceBeenList.get(position).getTimesign());
                    intent.putExtra("Timedigest", evidenceBeenList.get(position).getTimedigest());
                    intent.putExtra("modelId", evidenceBeenList.get(position).getModelId());
                    intent.putExtra("address", evidenceBeenList.get(position).getAddress());
                    intent.putExtra("efEncCertSN", evidenceBeenList.get(position).getEfEncCertSN());
                    intent.putExtra("efFilepath", evidenceBeenList.get(position).getEfFilepath());
                    intent.putExtra("efFlag", evidenceBeenList.get(position).getEfFlag());
                    intent.putExtra("efKeyEnc", evidenceBeenList.get(position).getEfKeyEnc());
                    intent.putExtra("efSymmetricKey", evidenceBeenList.get(position).getEfSymmetricKey());
                    intent.putExtra("efdigest", evidenceBeenList.get(position).getEfdigest());
                    intent.putExtra("efusersign", evidenceBeenList.get(position).getEfusersign());
                    intent.putExtra("evname", evidenceBeenList.get(position).getEvname());
                    intent.putExtra("purpose", evidenceBeenList.get(position).getPurpose());
                    intent.putExtra("evidencePackageUUID", evidenceBeenList.get(position).getEvidencePackageUUID());
                    intent.putExtra("obtainWay", evidenceBeenList.get(position).getObtainWay());
                    // The intent has no new-task flag, so this relies on context being an
                    // Activity.
                    context.startActivity(intent);

                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return evidenceBeenList.size();
    }

    //视图
    class ToViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.name)
        TextView name;
        @ViewInject(R.id.creattime)
        TextView creattime;
        @ViewInject(R.id.rel_evidence)
        RelativeLayout rel_evidence;
        @ViewInject(R.id.type)
        TextView type;

        public ToViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView here; without this call those
            // fields stay null.
            x.view().inject(this, itemView);
        }
    }


}
