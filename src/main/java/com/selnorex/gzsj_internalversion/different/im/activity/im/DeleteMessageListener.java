package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.exception.DbException;

/**
 * Click handler in ChatMoreActivity that deletes one stored message and reports it to the caller.
 * If that message was the last one in its chat, the chat's recent-conversation row is deleted as
 * well. On success it returns RESULT_OK with the deleted message attached.
 */
class DeleteMessageListener implements View.OnClickListener {
    final ChatMoreActivity activity;// 外部类的一个引用
    final IMMessage        message;

    DeleteMessageListener(ChatMoreActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        MessageDao messageDao = new MessageDao();
        try {
            messageDao.deleteMessage(message);
            long count;
            // An empty object type marks a one-to-one message, counted by its sender and receiver
            // pair; any other value is counted by its object id.
            if (TextUtils.isEmpty(message.getObjType())) {
                count = messageDao.countChatMessages(message.getSender(), message.getReceiver());
            } else {
                count = messageDao.countMessages(message.getObjId(), true);
            }
            // The count is taken after the delete, so 0 means no messages remain and the
            // recent-chat entry would otherwise point at an empty history.
            if (count == 0) {
                LogUtil.logDebug(ChatMoreActivity.class, "==============>该聊天的信息全被删除了，清空最近聊天历史");
                IMConversationDao conversationDao = new IMConversationDao();
                if (TextUtils.isEmpty(message.getObjType())) {
                    // Either direction of the sender and receiver pair is matched when removing
                    // the one-to-one conversation row.
                    conversationDao.deleteByJidOrJid(message.getSender(), message.getReceiver());
                } else {
                    conversationDao.removeByJid(message.getObjId());
                }
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("immessage.key", message);
            intent.putExtras(bundle);
            // The caller receives the deleted message under "immessage.key". If a DbException
            // occurs, no result is set and the menu stays open.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
