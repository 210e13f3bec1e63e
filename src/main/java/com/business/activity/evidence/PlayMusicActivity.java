/*
 * Plays an audio file whose path comes from the intent extras, with a play/pause button, a seek
 * bar, 5-second back and forward buttons, and a frame animation that runs during playback.
 * initData depends on path from initVariables and on the views from initViews already being set.
 * Once playback starts, a Timer reads the player position every 10 ms, posts the formatted time to
 * a main-thread Handler for tvsec, and moves the seek bar. The isChanging flag pauses those
 * updates while the user drags or the screen closes. onDestroy cancels the timer and releases the
 * player.
 */
package com.business.activity.evidence;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.business.R;
import com.business.base.BaseActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class PlayMusicActivity extends BaseActivity implements View.OnClickListener{

	ImageView back;
	TextView titlename;
	FrameLayout title;

	private MediaPlayer mediaPlayer;
	private TextView tvsec,tvcount;
	private SeekBar seekBar;
	/**
	 * Also set to true when leaving the screen, so the timer task stops reading the player.
	 */
	private boolean	isChanging=false;//互斥变量，防止定时器与SeekBar拖动时进度冲突  
	private ImageView startResoure,replay,forward;
	private Timer mTimer;

	private TimerTask mTimerTask;
	/**
	 * Track duration in milliseconds.
	 */
	private int timecount;
	/**
	 * A value of 1 means playback has not started since loading or since the last completion. The
	 * first tap does the full start; later taps only pause or resume. The completion listener sets
	 * it back to 1.
	 */
	private int flag=1;
	private static final String TAG="myTag";
	AudioManager audioManager;
	private String path;
	private RelativeLayout rel;
	private ImageView imgview;
	private AnimationDrawable animationDrawable;

	@Override
	public int getLayoutId() {
		return R.layout.playmusic;
	}

	@Override
	public void initVariables() {
		try {
			Bundle bundle = getIntent().getExtras();
			// If the extras are missing, the exception is caught and path stays null for initData.
			path = bundle.getString("path");  
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void initViews() {


		title=findViewById(R.id.title);
		title.setBackgroundColor(getResources().getColor(R.color.titleblue));
		titlename=findViewById(R.id.title_id);
		titlename.setText("录音播放");
		titlename.setTextColor(getResources().getColor(R.color.white));
		back=findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		rel= findViewById(R.id.rel);
		seekBar=findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new MySeekbar());

		startResoure=findViewById(R.id.startResoure);
		replay=findViewById(R.id.replay);
		forward=findViewById(R.id.forward);
		tvcount=findViewById(R.id.tvcount);
		tvsec=findViewById(R.id.tvsec);
		imgview=(ImageView) findViewById(R.id.imgview);
		imgview.setImageResource(R.drawable.install_animation);

		audioManager=(AudioManager) getSystemService(this.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(true);
		// The cast requires install_animation to be an animation-list drawable. It is stopped so
		// the frames stay still until play is tapped.
		animationDrawable = (AnimationDrawable) imgview.getDrawable();
		animationDrawable.stop();
	}

	@Override
	public void initData(){

		try{
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					Log.v(TAG,"播放完成即停止");
					startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control_play)); 
					animationDrawable.stop();
					flag=1;


				}
			});
			Log.v(TAG,"startSourse");
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			// prepare() runs synchronously, so the duration is already known on the next line.
			mediaPlayer.prepare();

			timecount=mediaPlayer.getDuration();
			tvcount.setText(getDate(timecount+""));
			// Because the maximum is the duration in milliseconds, seek bar progress values are
			// player positions.
			seekBar.setMax(mediaPlayer.getDuration());

		}catch(IOException e){
			e.printStackTrace();
		}
		startResoure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(flag==1){
					//开始播放		
					startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control_pause)); 
					// The drawable is set and fetched again so the animation starts over on each
					// fresh play.
					imgview.setImageResource(R.drawable.install_animation);
					animationDrawable = (AnimationDrawable) imgview.getDrawable();
					animationDrawable.start();
					flag++;

					timecount=mediaPlayer.getDuration();
					tvcount.setText(getDate(timecount+""));
					seekBar.setMax(mediaPlayer.getDuration());

					// Any earlier timer is cancelled so only one task updates the position.
					if(mTimer!=null){
						mTimer.cancel();
					}
					mTimer = new Timer();
					mTimerTask = new TimerTask(){

						@Override
						public void run() {
							// Skips updates while the thumb is being dragged, so the timer does
							// not pull it back to the playing position.
							if (isChanging == true) {  
								return;  
							}  
							// A local copy keeps the null check and the reads on the same
							// reference if stop() clears the field meanwhile.
							MediaPlayer player = mediaPlayer;
							if (player == null) {
								return;
							}
							// The text update goes through the Handler because this task runs on
							// the Timer's thread.
							Message message=handler.obtainMessage();
							message.what=1;
							message.obj=getDate(player.getCurrentPosition()+""); 
							message.arg1=player.getCurrentPosition();
							handler.sendMessage(message);


							seekBar.setProgress(player.getCurrentPosition());  

						}
					};
					// Runs immediately and then every 10 ms.
					mTimer.schedule(mTimerTask, 0, 10); 

					mediaPlayer.start();

				}
				//暂停或继续播放
				else{
					// On later taps, the player's own playing state decides between pause and
					// resume, and the icon and animation follow it.
					if(mediaPlayer.isPlaying()){
						startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control_play)); 
						mediaPlayer.pause();
						animationDrawable.stop();
					}else{
						startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control_pause)); 
						mediaPlayer.start();
						animationDrawable.start();

					}
				}
			}
		});
		//后退5秒
		replay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mediaPlayer!=null){
					// Clamps at zero. For example, 12000 ms becomes 7000 ms, and 3200 ms becomes
					// 0.
					int msec = mediaPlayer.getCurrentPosition();
					if(msec>5000){
						msec-=5000;
					}else{
						msec=0;
					}
					Toast.makeText(PlayMusicActivity.this, "后退5秒", Toast.LENGTH_SHORT).show();
					mediaPlayer.seekTo(msec);
				}
			}
		});
		//前进5秒
		forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mediaPlayer!=null){
					int msec = mediaPlayer.getCurrentPosition();
					Toast.makeText(PlayMusicActivity.this, "前进5秒", Toast.LENGTH_SHORT).show();
					mediaPlayer.seekTo(msec+5000);
				}
			}
		});
	}
	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.back) {
			this.isChanging=true;
			this.finish();

		}
	}
	/** 
	 * 把毫秒转换成 mm:ss 格式
	 * @param milliseconds 毫秒 
	 * @return 时间 
	 */ 
	private String getDate(String milliseconds) { 	
		// Only null returns an empty string. Text that is not a number makes parseLong throw.
		if (milliseconds== null) {  
			return ""; 
		}
		SimpleDateFormat format = new SimpleDateFormat("mm:ss");
		// UTC makes the millisecond count format as elapsed time, without a shift for the device's
		// time zone. Minutes wrap at an hour: 3725000 ms shows "02:05".
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String dateformat = format.format(new Date(Long.parseLong(milliseconds))); 

		return dateformat;
	}
	/**
	 * Created while the activity is constructed, so messages are handled on the main thread.
	 * Message 1 carries the formatted current position in obj.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				tvsec.setText(msg.obj+"");
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled before stop() so no further runs are scheduled after the player is released.
		if(mTimer!=null){
			mTimer.cancel();
		}
		stop();
	}

	/**
	 * Dragging only suspends timer updates. The player seeks once, to the thumb's position, when
	 * the drag ends.
	 */
	class MySeekbar implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isChanging=true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			mediaPlayer.seekTo(seekBar.getProgress());
			isChanging=false;
		}
	}
	  /** 
     * 按返回键退出
     */  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // A first press of BACK finishes the activity and consumes the event. Repeats and other
        // keys go to the default handling.
        boolean flag = true;  
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) { // 按下的如果是BACK，同时没有重复  
        	this.isChanging=true;
        	this.finish();
        } else { 
            flag = super.onKeyDown(keyCode, event);  
        }  
        return flag;  
    }

	public void stop() {
		if(mediaPlayer != null) {
			mediaPlayer.stop();
			// After release, the field is set to null, so repeated calls do nothing and the timer
			// task's null check stops it from reading the player.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
