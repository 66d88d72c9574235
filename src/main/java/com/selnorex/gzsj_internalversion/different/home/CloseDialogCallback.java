/*
 * Lets the contact fetcher close the progress dialog by posting 2 to the activity's handler, so
 * hiding always happens on the main thread.
 */
package com.selnorex.gzsj_internalversion.different.home;

import android.os.Message;

import com.selnorex.gzsj_internalversion.different.im.util.GetAllContacterFromOPF;

class CloseDialogCallback implements GetAllContacterFromOPF.CloseDialog {
    final Home_Activity activity;

    CloseDialogCallback(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void closeProgressDialog() {
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }
}
