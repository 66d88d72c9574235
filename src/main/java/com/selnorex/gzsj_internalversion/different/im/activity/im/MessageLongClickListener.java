/*
 * On a long press of a chat list row, opens ChatMoreActivity with request code 11 and passes that
 * row's IMMessage under "immessage.key".
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/**
 * 消息列表长按监听
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChatActivity activity;

    MessageLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        try {
            // Row 0 is skipped and list position p maps to chatSession message p - 1, so the rows
            // are offset by one from the messages.
            if ((position < activity.chatListView.getCount())
                    && position > 0) {

                Intent chatintent = new Intent(activity,
                        ChatMoreActivity.class);
                //消息
                IMMessage message = activity.chatSession
                        .getMessage(position - 1);

                Bundle bundle = new Bundle();
                bundle.putParcelable("immessage.key",
                        message);

                chatintent.putExtras(bundle);
                activity.startActivityForResult(chatintent, 11);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Returning true marks the long press as handled for every row, including skipped rows and
        // presses that hit a caught exception.
        return true;
    }

}
