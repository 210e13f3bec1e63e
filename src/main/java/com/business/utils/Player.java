/*
 * Plays one audio source through a single MediaPlayer and mirrors its position on a SeekBar.
 * playUrl resets and prepares synchronously, and onPrepared sets the prepared flag and starts
 * playback. A Timer posts a progress refresh to the main thread every second, which acts only when
 * the player is prepared and playing. Calling playUrl again with the current URL after pause
 * resumes playback instead of reloading. stop cancels the timer and releases the player, after
 * which no method of this instance plays again.
 */
package com.business.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音播放器：播放本地或网络音频，并用 SeekBar 显示播放进度
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Set to null by stop; playUrl, pause, stop and the progress task check for null before using
     * it.
     */
    public MediaPlayer mediaPlayer;
    private SeekBar skbProgress;
    /**
     * Scheduled in the constructor, so ticks start before anything is prepared; the progress task
     * skips those ticks.
     */
    private Timer mTimer = new Timer();
    /**
     * The Timer runs on its own thread, so each tick is posted through this main-looper handler to
     * touch the SeekBar on the UI thread.
     */
    private final Handler handleProgress = new Handler(Looper.getMainLooper());
    // 当前已准备好的地址，暂停后再次播放同一地址时继续播放
    private String currentUrl;
    /**
     * Set true only in onPrepared and cleared on each reload and in stop; it keeps calls such as
     * isPlaying and pause away from an unprepared player.
     */
    private boolean prepared;

    public Player(SeekBar skbProgress) {
        this.skbProgress = skbProgress;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // 每秒刷新一次进度条
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handleProgress.post(updateProgress);
            }
        }, 0, 1000);
    }

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Skipping while the bar is pressed keeps the timer from moving the thumb while the
            // user drags it.
            if (mediaPlayer == null || !prepared || skbProgress == null || skbProgress.isPressed()) {
                return;
            }
            try {
                if (mediaPlayer.isPlaying()) {
                    int position = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        // The multiplication is done in long so max * position cannot overflow
                        // int; for example max 100, position 30000 ms and duration 120000 ms give
                        // 25.
                        skbProgress.setProgress((int) ((long) skbProgress.getMax() * position / duration));
                    }
                }
            } catch (IllegalStateException e) {
                // The player can change state between the checks above and these calls, so an
                // IllegalStateException only skips this tick.
                e.printStackTrace();
            }
        }
    };

    /**
     * 播放指定地址（同步准备，可在子线程调用）
     */
    public void playUrl(String videoUrl) {
        if (mediaPlayer == null) {
            return;
        }
        // Resume path: the same URL is already prepared, so start continues from the paused
        // position without reloading.
        if (prepared && videoUrl != null && videoUrl.equals(currentUrl)) {
            // 暂停后继续播放
            mediaPlayer.start();
            return;
        }
        try {
            // Cleared before reset so the progress task and pause leave the player alone while it
            // reloads.
            prepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            // currentUrl is set before prepare; if prepare fails, prepared stays false and a later
            // call with the same URL reloads instead of resuming.
            currentUrl = videoUrl;
            // prepare blocks until the source is ready. Nothing here calls start afterwards,
            // because playback begins in onPrepared.
            mediaPlayer.prepare();
        } catch (Exception e) {
            // Bad paths and I/O errors are only printed; the player stays unprepared and the
            // SeekBar does not move.
            e.printStackTrace();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放并释放播放器
     */
    public void stop() {
        // A cancelled Timer cannot be rescheduled, so progress updates stop for good.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mediaPlayer != null) {
            try {
                // stop throws when the player was never prepared; catching it lets release still
                // run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (skbProgress != null) {
            // Fills the bar on completion, because the once-per-second task may have last set it
            // below max.
            skbProgress.setProgress(skbProgress.getMax());
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        if (skbProgress != null) {
            // MediaPlayer reports buffering as a percentage from 0 to 100, so it lines up with the
            // bar only when the bar's max is 100.
            skbProgress.setSecondaryProgress(bufferingProgress);
        }
    }
}
