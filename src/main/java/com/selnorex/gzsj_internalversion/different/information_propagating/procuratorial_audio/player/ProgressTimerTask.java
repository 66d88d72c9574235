/*
 * Runs on the Timer's background thread every 10 ms while audio plays. It copies the player's
 * position into the seek bar, then posts the text update to the UI thread. Nothing is updated
 * while the seeking flag is set.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.app.Activity;

import java.util.TimerTask;

/**
 * 进度更新任务
 */
class ProgressTimerTask extends TimerTask {
    final AudioPlayer outer;

    ProgressTimerTask(AudioPlayer outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!outer.seeking) {
            if (outer.player != null) {
                outer.holder.seekBar.setProgress(outer.player.getCurrentPosition());
            }
            ((Activity) outer.context).runOnUiThread(new ProgressUpdateRunnable(this));
        }
    }
}
