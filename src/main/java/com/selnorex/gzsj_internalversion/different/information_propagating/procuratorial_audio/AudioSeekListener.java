/*
 * Records whether the user is dragging the audio seek bar by setting the activity's seeking flag
 * at the start and end of a touch.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import android.widget.SeekBar;

class AudioSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CheckAudioActivity activity;

    AudioSeekListener(CheckAudioActivity checkAudioActivity) {
        activity = checkAudioActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seeking = false;

    }
}
