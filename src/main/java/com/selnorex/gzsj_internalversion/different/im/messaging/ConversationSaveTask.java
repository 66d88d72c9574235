/*
 * Background job started by ChatManager after a sent message has been stored. It saves the
 * conversation row only when it is newer than the stored one, then records the message id for the
 * user if that id is not already recorded. Both steps share one try block, so an exception in the
 * first skips the second and is only printed.
 */
package com.selnorex.gzsj_internalversion.different.im.messaging;

import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.ReceiveMsgDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.adapter.ChatMessageAdapter;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.ReceiveMsgId;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

class ConversationSaveTask implements Runnable {

    final ChatManager chatManager;
    final IMConversation newConversation;
    final IMMessage message;
    final IMConversation conversation;
    final User user;

    /**
     * conversation comes before newConversation in this parameter list; ChatManager passes the
     * same object for both.
     */
    ConversationSaveTask(ChatManager manager, IMConversation conversation, IMConversation newConversation, User user, IMMessage message) {
        chatManager = manager;
        this.conversation = conversation;
        this.newConversation = newConversation;
        this.user = user;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            IMConversationDao conversationDao = new IMConversationDao();
            if (conversation != null) {
                IMConversation dbConversation = conversationDao.findByJidAndId(conversation.getJid(), conversation.getId());
                // A first conversation has no stored row and is saved. Otherwise the new row must
                // be strictly newer: with a stored date of 1000, a new date of 1000 skips the save
                // and a new date of 1001 saves it.
                if (dbConversation == null || dbConversation.getDate() < newConversation.getDate()) {
                    LogUtil.logDebug(ChatMessageAdapter.class, "=========>需要存到数据库的消息：" + conversation);
                    conversationDao.save(conversation);
                } else {
                    LogUtil.logDebug(ChatMessageAdapter.class, "=========>不要需要存到数据库，原因：数据库信息的时间：" + dbConversation.getDate() + "，消息的时间:" + conversation.getDate());
                }
            }
            //保存消息ID到数据库
            String currentUserJID = user.getName();
            ReceiveMsgDao receiveDao = new ReceiveMsgDao();
            // A message id is recorded at most once per user, so running this again for the same
            // message adds nothing.
            if (receiveDao.isMsgReceived(message.getId(), currentUserJID)) {
                LogUtil.logDebug(ChatMessageAdapter.class, "==============>已经接受过的消息Id:" + message.getId() + ",当前用户：" + user.getName());
            } else {
                receiveDao.saveReceiveMsgId(new ReceiveMsgId(message.getId(), currentUserJID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
