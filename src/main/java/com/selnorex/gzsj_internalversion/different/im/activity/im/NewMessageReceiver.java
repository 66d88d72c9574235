/*
 * Receives the "roster.newmessage" broadcast and takes the IMMessage stored under "immessage.key".
 * It passes the message to the activity's messageExecutor inside a NewMessageRunnable, so
 * onMessageReceived runs through that executor rather than inside onReceive.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/**
 * 展示新消息
 */
class NewMessageReceiver extends BroadcastReceiver {

    final BaseChatActivity activity;

    NewMessageReceiver(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("roster.newmessage".equals(intent.getAction())) {

            final IMMessage message = intent
                    .getParcelableExtra("immessage.key");

            activity.messageExecutor.execute(new NewMessageRunnable(
                    NewMessageReceiver.this, message));
        }
    }

}
