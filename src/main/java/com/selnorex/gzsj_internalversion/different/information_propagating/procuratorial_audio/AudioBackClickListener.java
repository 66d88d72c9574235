/*
 * Handles the title bar's left button for the audio screen. It stops and clears the shared static
 * player and then finishes the activity through the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player.VoiceListAdapter;

class AudioBackClickListener implements SimpleTitleView.OnLeftButtonClickListener {
    final CheckAudioActivity activity;

    AudioBackClickListener(CheckAudioActivity checkAudioActivity) {
        activity = checkAudioActivity;
    }

    @Override
    public void onLeftClick(View v) {
        // The player is cleared before the activity finishes, so no sound keeps playing after the
        // screen is gone.
        if (VoiceListAdapter.audioPlayer != null) {
            VoiceListAdapter.audioPlayer.stop();
            VoiceListAdapter.audioPlayer = null;
        }
        App.getAppInstance().getActivityStack().finishActivity(this.activity);

    }
}
