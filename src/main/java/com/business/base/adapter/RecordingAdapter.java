/*
 * Binds a list of MattersEvidence recordings into item_recording rows, each showing the same name,
 * a creation time, a "00:00" start label, a total duration and a seek bar scaled to that duration
 * in seconds. setData replaces the list and refreshes every row. onBindViewHolder reads the
 * duration either as colon-separated text or as a plain count of seconds, using totalTime for the
 * seek bar maximum and ShowTime for the label. Each bind also builds a new Player over that row's
 * seek bar. Moving the seek bar rewrites the start label through ShowTime.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.business.R;
import com.business.base.response.MattersEvidence;
import com.business.utils.Player;

import java.util.ArrayList;

public class RecordingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private ArrayList<MattersEvidence> evidences =new ArrayList<>();
    private Player player;
    /**
     * One label, given at construction, is shown in every row rather than a per-item name.
     */
    private String evidenceName;
    private boolean isPlay = false;


    public RecordingAdapter(Context context, String evidenceName){
        this.mContext = context;
        this.evidenceName = evidenceName;
    }
    public void setData(ArrayList<MattersEvidence> evidences){
        this.evidences = evidences;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording,parent,false);
        return new RecordingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecordingViewHolder){
            final MattersEvidence evidence =evidences.get(position);
            ((RecordingViewHolder)holder).tv_name.setText(evidenceName);
            ((RecordingViewHolder)holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.record_time), evidence.getCrttime()));
            ((RecordingViewHolder)holder).tv_start_time.setText("00:00");
            // A duration containing a colon is shown exactly as stored. Otherwise it must be a
            // whole number of seconds: for example, "125" is shown as "02:05". A value with no
            // colon that is not numeric throws NumberFormatException during binding.
            if (evidence.getDuration().contains(":")){
                ((RecordingViewHolder)holder).tv_total_time.setText(evidence.getDuration());
            }else {//转换时分秒
                ((RecordingViewHolder)holder).tv_total_time.setText(ShowTime(Integer.parseInt(evidence.getDuration())));
            }

            ((RecordingViewHolder)holder).sb_pressess.setMax(totalTime(evidence.getDuration()));
            ((RecordingViewHolder)holder).im_action.setImageResource(R.mipmap.ic_play_audio);
            // The field is replaced on each bind, so it refers only to the Player of the most
            // recently bound row.
            player = new Player(((RecordingViewHolder)holder).sb_pressess);
            ((RecordingViewHolder)holder).sb_pressess.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int pos;

                // The bar's maximum comes from totalTime, so progress counts seconds and the label
                // shows the elapsed mm:ss.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ((RecordingViewHolder)holder).tv_start_time.setText(ShowTime(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }


    }
    /**
     * Converts a duration to seconds for the seek bar. For "3:20" this gives 3*60+20 = 200, and
     * for "45" it gives 45. Only the first two colon fields are read, so "1:02:03" yields 62.
     */
    private int totalTime(String time) {
        int i;
        if (time.contains(":")){
            String [] st = time.split(":");
            int st_m =Integer.valueOf(st[0])*60;
            int st_s = Integer.valueOf(st[1]);
            i = st_m+st_s;
        }else {
            i = Integer.parseInt(time);
        }


        return i;

    }
    /**
     *  (单位 s)
    * @param time
    * @return
    */
    public String ShowTime(int time) {
        /**分*/
        int minute=time/60;
        /**时*/
        @SuppressWarnings("unused")
        int hour=minute/60;
        /**秒*/
        int second=time%60;
        // Minutes are not folded into hours, so 3725 seconds formats as "62:05". Each field is
        // padded to at least two digits.
        return String.format("%02d:%02d",minute,second);
    }

    @Override
    public int getItemCount() {
        return evidences.size();
    }

    /**
     * Caches the row's views so binding does not repeat the findViewById lookups.
     */
    public class RecordingViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_name;
        private TextView tv_shoot_time;
        private TextView tv_start_time;
        private TextView tv_total_time;
        private SeekBar sb_pressess;
        private ImageView im_action;

        public RecordingViewHolder(View itemView) {
            super(itemView);
            // The name label is looked up under the image_1 id.
            tv_name = (TextView)itemView.findViewById(R.id.image_1);
            im_action = (ImageView)itemView.findViewById(R.id.im_action);
            tv_start_time = (TextView)itemView.findViewById(R.id.tv_start_time);
            tv_total_time = (TextView)itemView.findViewById(R.id.tv_total_time);
            sb_pressess = (SeekBar)itemView.findViewById(R.id.sb_pressess);
            tv_shoot_time = (TextView)itemView.findViewById(R.id.tv_shoot_time);
        }
    }
}
