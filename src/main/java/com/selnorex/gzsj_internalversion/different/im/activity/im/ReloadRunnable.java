/*
 * Runnable that refreshes the contact list adapter of a BaseChatActivity, and does nothing while
 * that adapter is still null.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

/**
 * 刷新联系人列表信息
 */
class ReloadRunnable implements Runnable {

    final BaseChatActivity activity;

    ReloadRunnable(BaseChatActivity activity) {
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
