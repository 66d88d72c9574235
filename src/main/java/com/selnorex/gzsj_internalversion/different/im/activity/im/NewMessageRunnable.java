/*
 * Task that hands one received IMMessage to onMessageReceived of the activity reached through its
 * NewMessageReceiver.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/**
 * 接受到新消息的线程
 */
class NewMessageRunnable implements Runnable {

    final NewMessageReceiver receiver;
    final IMMessage message;

    NewMessageRunnable(NewMessageReceiver receiver, IMMessage message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        this.receiver.activity.onMessageReceived(message);
    }

}
