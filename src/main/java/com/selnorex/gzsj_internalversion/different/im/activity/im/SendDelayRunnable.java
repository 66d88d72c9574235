/*
 * Background task that waits 500 ms and then posts a RefreshUiRunnable to the UI thread of the
 * sending activity. An interrupted wait still posts it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

class SendDelayRunnable implements Runnable {

    final SendMessageClickListener listener;

    SendDelayRunnable(SendMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.activity.runOnUiThread(new RefreshUiRunnable(this));

    }

}
