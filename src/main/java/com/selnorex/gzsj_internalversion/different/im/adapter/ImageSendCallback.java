/*
 * Tracks the upload of one image message and then turns it into an ordinary send. onStart and
 * onFailure set msgType to 2 or 3, push the message into the adapter's queue, and persist it
 * through a MessageDao created on demand. onSuccess rewrites content and url to "img@" plus the
 * medium-size URL for the returned file id, then calls sendMessage with the same holder so the
 * text path finishes the delivery. Every handler prints and swallows its exceptions.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatManager;
import com.selnorex.gzsj_internalversion.different.im.model.IMFile;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

/**
 * 图片发送回调
 *
 */
class ImageSendCallback implements IMCallback {
    final IMMessage message;
    final MessageRowHolder holder;
    final ChatMessageAdapter chat;

    ImageSendCallback(ChatMessageAdapter chat, IMMessage message, MessageRowHolder holder) {
        this.chat = chat;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onFailure(Result result) {
        try {
            LogUtil.logDebug(ChatMessageAdapter.class, "发送失败：" + result.toString());
            holder.sendFailButton.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            //更新消息的状态
            message.setMsgType(3);
            chat.messageQueue.updateMessage(message);

            // The DAO lives on the adapter and is shared with onStart; whichever runs first
            // creates it.
            if (chat.messageStore == null) {
                chat.messageStore = new MessageDao();
            }
            chat.messageStore.saveOrUpdateMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadIng(long progress, long max, boolean isRefresh) {

    }

    @Override
    public void onStart() {
        try {
            //更新消息的状态
            message.setMsgType(2);
            chat.messageQueue.updateMessage(message);

            //把消息保存在数据库中
            if (chat.messageStore == null) {
                chat.messageStore = new MessageDao();
            }
            chat.messageStore.saveOrUpdateMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 成功发送图片
     */
    @Override
    public void onSuccess(Object o) {
        try {
            // The result must be an IMFile. Any other type throws ClassCastException, the catch
            // only prints it, and sendMessage is never reached.
            IMFile imFile = (IMFile) o;
            LogUtil.logDebug(ChatMessageAdapter.class, "==========>成功发送图片：" + imFile.toString());
            message.setContent("img@" + ChatManager.getInstance().buildViewUrl(imFile.getFileid(), "med"));
            message.setUrl("img@" + ChatManager.getInstance().buildViewUrl(imFile.getFileid(), "med"));

            chat.messageQueue.updateMessage(message);
            //继续发送内容
            chat.sendMessage(message, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
