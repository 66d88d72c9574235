/*
 * Opens ChatHistoryActivity for the current chat with request code 10. For group chats it passes
 * the serialized group; for one-to-one chats it passes partnerId under "to". It sets isgroupchat
 * either way.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 聊天记录点击监听
 */
class ChatHistoryClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatHistoryClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent chatintent = new Intent(activity.context,
                ChatHistoryActivity.class);

        if (activity.isGroupChat) {
            Bundle bundle = new Bundle();
            // The key here is "groupchathistory", not the "group" key used when ChatActivity is
            // opened.
            bundle.putSerializable("groupchathistory", activity.group);
            chatintent.putExtras(bundle);
            chatintent.putExtra("isgroupchat", true);
        } else {
            chatintent.putExtra("to", activity.partnerId);
            chatintent.putExtra("isgroupchat", false);
        }

        activity.startActivityForResult(chatintent, 10);

    }

}
