/*
 * Lets the user drag a row's seek bar to move playback. Starting a drag sets AudioPlayer's seeking
 * flag, which stops the progress task from overwriting the bar. Releasing the bar seeks the player
 * to its progress, in milliseconds because the bar's max is the duration, then clears the flag.
 * Progress changes during the drag are ignored.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.widget.SeekBar;

/**
 * seekbar的拖拽监听器
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener{
    private SeekBar seekBar;
    final VoiceListAdapter adapter;

    public SeekBarListener(VoiceListAdapter adapter, SeekBar seekBar) {
        this.adapter = adapter;
        this.seekBar = seekBar;
    }

    //进度发生改变时回调该方法
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    //用户开始拖动时回调该方法
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (adapter.audioPlayer != null) {
            adapter.audioPlayer.setSeeking(true);
        }
    }

    //用户停止拖动时回调该方法
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (adapter.audioPlayer != null) {
            // The seek happens before the flag is cleared, so the next timer tick reads the new
            // position instead of the old one.
            adapter.audioPlayer.seekTo(seekBar.getProgress());
            adapter.audioPlayer.setSeeking(false);
        }
    }
}
