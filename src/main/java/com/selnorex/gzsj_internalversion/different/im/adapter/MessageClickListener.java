/*
 * Resends one chat message when its image or send-failed button is tapped, looking the message up
 * by the row position stored at construction in the adapter's messageQueue.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.view.View;

import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/**
 * 点击ImageView或者点击发送失败的图片
 *
 */
class MessageClickListener implements View.OnClickListener {
    final int position;
    final MessageRowHolder holder;
    final ChatMessageAdapter chat;

    MessageClickListener(ChatMessageAdapter chat, int position, MessageRowHolder holder) {
        this.chat = chat;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        IMMessage message = chat.messageQueue.getMessage(position);
        if (null != message) {
            if (message.getContent().startsWith("img@")) {
                String[] contents = message.getContent().split("@");
                if (contents.length >= 2) {
                    chat.sendMessage(message, holder);
                } else {
                    chat.resendMessage(message, holder);
                }
            } else {
                chat.sendMessage(message, holder);
            }
        }
    }
}
