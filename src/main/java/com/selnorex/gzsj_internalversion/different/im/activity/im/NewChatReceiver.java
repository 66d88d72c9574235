/*
 * Handles the "com.selnorex.gzsj_inner_newchat" broadcast. It starts another ChatActivity for the
 * jid in "newChatJid" and adds the current activity to the app's activity stack. The current chat
 * is not finished here, so it stays below the new one.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;

/**
 * 收到开始新的聊天广播之后的的事件
 */
class NewChatReceiver extends BroadcastReceiver {

    final ChatActivity activity;


    NewChatReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.selnorex.gzsj_inner_newchat".equals(intent.getAction())) {
            LogUtil.logDebug(ChatActivity.class, "收到开始新的聊天通知");
            //获取聊天对象的jId，开始聊天
            String newChatJid = intent.getStringExtra("newChatJid");
            LogUtil.logDebug(ChatActivity.class, "newChatJid:" + newChatJid);
            Intent chatIntent = new Intent(activity, ChatActivity.class);
            chatIntent.putExtra("to", newChatJid);
            activity.startActivity(chatIntent);
            // Runs after startActivity and records the old chat screen on the stack.
            App.getAppInstance().getActivityStack().addActivity(activity);
        }
    }

}
