/*
 * Plays an audio recording from a URL, with a play/pause button, a seek bar, and labels for
 * elapsed and total time. The URL and a total-time string come from the intent; the total is
 * converted to seconds and shown as mm:ss. The Player is built around the seek bar and exposes its
 * MediaPlayer for seeking. Both onDestroy and onBackPressed stop the player and drop the
 * reference.
 */
package com.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.business.R;
import com.business.base.BaseActivity;
import com.business.utils.Player;

public class PlayRecordActivity extends BaseActivity{

    private Player player;
    private TextView tv_start_time,tv_total_time;
    private SeekBar sb_pressess;
    private ImageView im_action;
    private String total_time;
    private String url;
    /**
     * Tracks whether the button currently shows the pause icon; each click flips it.
     */
    private boolean isPlay=false;
    @Override
    public int getLayoutId() {
        return R.layout.play_record;
    }

    @Override
    public void initVariables() {
        url=getIntent().getStringExtra("url");
        total_time=getIntent().getStringExtra("time");
    }

    @Override
    public void initViews() {

        tv_start_time=(TextView)findViewById(R.id.tv_start_time);
        tv_total_time=(TextView)findViewById(R.id.tv_total_time);
        sb_pressess=(SeekBar)findViewById(R.id.sb_pressess);
        im_action=(ImageView)findViewById(R.id.im_action);

        // Only formats the passed time string, so it can run before the Player exists.
        tv_total_time.setText(ShowTime(totalTime(total_time)));

        im_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPlay) {
                    isPlay=true;
                    im_action.setImageResource(R.mipmap.ic_pause_audio);
                    // Each press of play runs playUrl on a new thread, so the click handler does
                    // not block while playUrl runs.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(url);
                            sb_pressess.setProgress(player.mediaPlayer.getCurrentPosition());
                        }
                    }).start();
                }else{
                    isPlay=false;
                    im_action.setImageResource(R.mipmap.ic_play_audio);
                    player.pause();
                }


            }
        });
        // Created after the click listener is attached but still inside initViews, so it exists
        // before any click can be handled.
        player=new Player(sb_pressess);
        sb_pressess.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Target position in the player's time units; it is recomputed on every change and
            // applied only when the user releases the bar.
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Scales the bar value to the track duration; for example, with a max of 100 and a
                // duration of 200000, a value of 25 gives 50000.
                progress=progresValue*player.mediaPlayer.getDuration()
                        /seekBar.getMax();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.mediaPlayer.seekTo(progress);
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Formats a count of seconds as mm:ss. For 3725 seconds the minutes are 62, reduced modulo 60
     * to 02, and the seconds are 5, so the result is "02:05"; hours are not shown.
     */
    public String ShowTime(int time) {
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        minute %= 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Accepts either "m:s" or plain seconds; for example "3:07" gives 3*60+7 = 187, and "95" gives
     * 95.
     */
    private int totalTime(String time){
        if(time.contains(":")){
            String[] st=time.split(":");
            int st_m=Integer.valueOf(st[0])*60;
            int st_s=Integer.valueOf(st[1]);
            return st_m+st_s;
        }else{
            return Integer.parseInt(time);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player!=null){
            player.stop();
            player=null;
        }
    }

    @Override
    public void onBackPressed() {
        if(player!=null){
            player.stop();
            player=null;
        }
        finish();
    }
}
