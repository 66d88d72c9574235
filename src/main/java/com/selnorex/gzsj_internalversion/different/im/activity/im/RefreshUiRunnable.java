/*
 * Runs on the UI thread after the send delay. It calls refreshChatCount on the activity reached
 * through the delay task's listener and prints any exception.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

class RefreshUiRunnable implements Runnable {

    final SendDelayRunnable delayRunnable;

    RefreshUiRunnable(SendDelayRunnable delayRunnable) {
        this.delayRunnable = delayRunnable;
    }

    @Override
    public void run() {
        try {
            delayRunnable.listener.activity.refreshChatCount();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
