/*
 * Caches one list row's name label and radio button, and the adapter that made it, to avoid
 * repeated view lookups.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

class SoundViewHolder {
    TextView nameView;
    RadioButton checkBox;
    final SoundListAdapter owner;

    SoundViewHolder(SoundListAdapter adapter) {
        owner = adapter;
    }
}
