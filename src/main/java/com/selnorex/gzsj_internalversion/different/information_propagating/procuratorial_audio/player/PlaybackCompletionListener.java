/*
 * When playback reaches the end, resets the row's button to the play icon, stops and drops the
 * progress timer, and releases the shared player. With the player nulled, the next play on
 * AudioPlayer builds and prepares a new one, so tapping the same row replays from the start.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.media.MediaPlayer;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;

/**
 * 播放完毕之后的操作
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
    final AudioPlayer outer;

    PlaybackCompletionListener(AudioPlayer outer) {
        this.outer = outer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        outer.holder.playButton.setBackgroundResource(R.mipmap.play_icon);
        if (outer.timer != null) {
            outer.timer.cancel();
            outer.timer = null;
            outer.progressTask = null;
        }
        outer.player.release();
        outer.player = null;
        LogUtil.logDebug(VoiceListAdapter.class, "资源已经被释放了");
    }
}
