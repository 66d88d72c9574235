/*
 * Result handler for ChatManager.sendMessage(Context, IMMessage). It keeps the pre-send message
 * and the context. On success it passes both the original and the returned message to
 * saveMessageAndConversation, and on failure it shows a toast. Start and progress events are
 * ignored.
 */
package com.selnorex.gzsj_internalversion.different.im.messaging;

import android.content.Context;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.SentCallback;

class SendResultCallback implements SentCallback {
    final ChatManager chatManager;
    final IMMessage originalMessage;
    final Context context;

    SendResultCallback(ChatManager manager, IMMessage message, Context ctx) {
        chatManager = manager;
        originalMessage = message;
        context = ctx;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoadIng(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(IMMessage sentMessage) {
        LogUtil.logDebug(ChatManager.class, "sendMessage(IMMessage var1)：消息发送成功：" + sentMessage);
        // The original goes first because it supplies the receiver, objId, local image path and
        // date that are copied onto the returned message before it is stored.
        chatManager.saveMessageAndConversation(originalMessage, sentMessage);
    }

    @Override
    public void onFailure(Result result) {
        // Nothing is stored on failure, and this toast is the only use of the context.
        ToastUtil.showToast("发送失败！", context);
    }
}
