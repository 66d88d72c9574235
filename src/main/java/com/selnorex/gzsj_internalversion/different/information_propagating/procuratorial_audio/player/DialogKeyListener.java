/*
 * Swallows the back key for the download dialog by returning true, so the dialog stays open; every
 * other key returns false and is handled normally.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final VoiceDownloader owner;

    DialogKeyListener(VoiceDownloader downloader) {
        owner = downloader;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
