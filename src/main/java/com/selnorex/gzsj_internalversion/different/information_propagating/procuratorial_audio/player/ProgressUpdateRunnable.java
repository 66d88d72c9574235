/*
 * Runs on the UI thread and sets the row's progress text to the player's current position,
 * formatted by TimeFormatter. The null check covers a player released between the post and the
 * run.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import com.selnorex.gzsj_internalversion.common.g.TimeFormatter;

/**
 * 在UI线程中更新进度
 */
class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask outer;

    ProgressUpdateRunnable(ProgressTimerTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.outer.player != null) {
            outer.outer.holder.progressText.setText(new TimeFormatter().formatDuration(outer.outer.player.getCurrentPosition()));
        }
    }
}
