/*
 * Plays one local audio file at a time for a list row, and drives that row's seek bar, time labels
 * and play button. A single shared instance holds the MediaPlayer, a Timer with its progress task,
 * the seeking flag and the bound ViewHolder. The other classes in this package read and write
 * these fields directly. play creates and prepares a player only when none exists, and otherwise
 * resumes the existing one. pause stops the timer, while release or playback completion discards
 * the player so that the next play starts fresh.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.TimeFormatter;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer  {
    /**
     * ProgressTimerTask casts this to Activity to reach the UI thread, so callers must pass an
     * Activity.
     */
    Context context;
    private static AudioPlayer instance;
    MediaPlayer player;
    Timer timer;
    TimerTask progressTask;
    /**
     * True while the user drags the seek bar. The progress task skips its updates then, so the
     * thumb is not pulled back to the playing position mid-drag.
     */
    boolean seeking = false;
    /**
     * Bound only when a new player is created. A resumed player keeps writing to the holder bound
     * at creation time.
     */
    ViewHolder holder;

    private AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * 创建player
     * @param localPath 音频的本地路径
     * @return 创建的player，路径为空时返回null
     */
    private MediaPlayer createPlayer(String localPath) {
        if (localPath == null) LogUtil.logDebug(AudioPlayer.class, "文件路径不能为空");
        MediaPlayer player = null;
        if (localPath != null) {
            player = new MediaPlayer();
            try {
                LogUtil.logDebug(AudioPlayer.class, "当前播放的音频路径为："+localPath);
                player.setDataSource(localPath);
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }
        return player;
    }

    /**
     * 获取AudioPlayer的单例
     */
    public static AudioPlayer getInstance(Context context) {
        // Only the context from the first call is kept; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    public void seekTo(int progress) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    public void play(ViewHolder holder, String localPath) {
        boolean bo = false;//标记是否需要执行prepare()
        //如果player尚未创建，则先创建player
        if (player == null) {
            LogUtil.logDebug(AudioPlayer.class, "AudioPaly被创建！,音频路径为："+localPath);
            // A new player needs prepare() before start(). A paused player keeps its prepared
            // state and resumes without it.
            this.holder = holder;
            player = createPlayer(localPath);
            if (player == null) return;
            bo = true;
        }
        //播放完毕之后的操作
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        try {
            if (bo) player.prepare();
            LogUtil.logDebug(VoiceListAdapter.class, "音频的时长："+player.getDuration());
            //设置seekbar的最大值
            this.holder.seekBar.setMax(player.getDuration());
            //设置音频的最大时长
            this.holder.maxProgressText.setText(new TimeFormatter().formatDuration(player.getDuration()));

                // A new Timer and task are made on every play because pause and release cancel
                // them, and a cancelled Timer cannot schedule again.
                timer = new Timer();
                progressTask = new ProgressTimerTask(this);//创建进度更新的任务
                if (timer != null && progressTask != null) {
                    //固定时间,固定间隔循环执行任务
                    timer.schedule(progressTask, 0, 10);//每10毫秒执行一次
                }
            player.start();
            this.holder.playButton.setBackgroundResource(R.mipmap.pause_icon);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setSeeking(boolean bo) {
        seeking = bo;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            timer.cancel();
            progressTask.cancel();
            player.pause();
            holder.playButton.setBackgroundResource(R.mipmap.play_icon);
        }
    }



    public void release() {
        if (timer != null) {
            timer.cancel();
            progressTask.cancel();
            timer = null;
            progressTask = null;

        }

        // Nulling the player makes the next play create and prepare a new one from the path it is
        // given.
        if (player != null) {
            player.release();
            player = null;
        }
        holder.playButton.setBackgroundResource(R.mipmap.play_icon);
        LogUtil.logDebug(VoiceListAdapter.class, "资源已经被释放了");
    }

    /**
     * Stops playback when the screen is left: release, when a row was ever played (no row bound
     * means no player either). The shared instance is dropped too, so the next screen gets a
     * player bound to its own context.
     */
    public void stop() {
        if (holder != null) {
            release();
        }
        instance = null;
    }
}
