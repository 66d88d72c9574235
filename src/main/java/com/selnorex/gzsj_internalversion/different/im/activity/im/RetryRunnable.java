/*
 * Refreshes the contacterAdapter of the given BaseChatActivity when it exists; the body is the
 * same as ReloadRunnable.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

class RetryRunnable implements Runnable {

    final BaseChatActivity activity;

    RetryRunnable(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contacterAdapter != null) {
            //刷新联系人列表
            activity.contacterAdapter.refresh();
        }

    }

}
