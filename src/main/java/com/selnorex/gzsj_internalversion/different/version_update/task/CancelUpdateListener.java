/*
 * Negative-button handler for the update dialog. It only closes the dialog, so no download starts.
 * The task reference it holds is never read.
 */
package com.selnorex.gzsj_internalversion.different.version_update.task;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
     final CheckVersionAsy versionAsy;

    CancelUpdateListener(CheckVersionAsy versionAsy) {
        this.versionAsy = versionAsy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
