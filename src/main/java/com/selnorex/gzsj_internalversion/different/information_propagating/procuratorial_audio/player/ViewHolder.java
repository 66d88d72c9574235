/*
 * Caches one list row's views so that recycled rows skip findViewById. AudioPlayer and its helpers
 * write to the play button, seek bar and time labels of whichever holder is bound.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * ListView中item界面对应的类
 */
public class ViewHolder {
    final VoiceListAdapter adapter;
    ImageButton playButton;
    TextView progressText;
    TextView maxProgressText;
    TextView titleText;
    TextView dateText;
    SeekBar seekBar;

    public ViewHolder(VoiceListAdapter adapter) {
        this.adapter = adapter;
    }
}
