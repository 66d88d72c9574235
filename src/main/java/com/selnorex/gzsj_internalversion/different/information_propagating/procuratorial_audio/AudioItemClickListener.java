/*
 * Marks a tap on an audio list row by setting the activity's clickState to 1, whatever the
 * position or id of the row.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import android.view.View;
import android.widget.AdapterView;

class AudioItemClickListener implements AdapterView.OnItemClickListener {
    final CheckAudioActivity activity;

    AudioItemClickListener(CheckAudioActivity checkAudioActivity) {
        activity = checkAudioActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.clickState = 1;

    }
}
