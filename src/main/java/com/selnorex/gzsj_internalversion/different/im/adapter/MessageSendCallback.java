/*
 * Follows the sending of one ordinary message and reflects each stage on its row and in the
 * adapter's messageQueue. onStart sets msgType 2. onFailure sets msgType 3 and shows the fail
 * button in place of the progress bar. onSuccess passes both the original and the returned message
 * to saveMessageAndConversation and hides both widgets.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.SentCallback;

/**
 * 普通消息的回调
 *
 */
class MessageSendCallback implements SentCallback {
    final IMMessage message;
    final MessageRowHolder holder;
    final ChatMessageAdapter chat;

    MessageSendCallback(ChatMessageAdapter chat, IMMessage message, MessageRowHolder holder) {
        this.chat = chat;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onFailure(Result result) {
        LogUtil.logDebug(ChatMessageAdapter.class, "发送失败：" + result.toString());
        holder.sendFailButton.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        //更新消息的状态
        message.setMsgType(3);
        chat.messageQueue.updateMessage(message);
    }

    @Override
    public void onLoadIng(long progress, long max, boolean isRefresh) {

    }

    @Override
    public void onStart() {
        //更新消息的状态
        message.setMsgType(2);
        chat.messageQueue.updateMessage(message);
    }

    @Override
    public void onSuccess(IMMessage newMessage) {
        LogUtil.logDebug(ChatMessageAdapter.class, "发送成功：" + newMessage);
        if (newMessage != null) {
            chat.saveMessageAndConversation(message, newMessage);
        }
        holder.sendFailButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }
}
