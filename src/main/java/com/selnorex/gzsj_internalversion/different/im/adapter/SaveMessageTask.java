/*
 * Writes a conversation record and a received-message id to the database, as a Runnable so it can
 * run off the calling thread. The conversation is saved when no row with its jid and id exists, or
 * when the stored date is earlier than latestConversation's date. The message id is then stored at
 * most once per user name. Any exception is printed and ends the run, so later steps are skipped.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.ReceiveMsgDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.ReceiveMsgId;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/**
 * 保存Message和Conversation的线程
 *
 */
class SaveMessageTask implements Runnable {
    /**
     * messageConversation is the record that gets written. latestConversation only supplies the
     * date that a stored row is compared against.
     */
    final IMConversation messageConversation;
    final IMConversation latestConversation;
    final User user;
    final IMMessage message;
    final ChatMessageAdapter chat;

    SaveMessageTask(ChatMessageAdapter chat,IMConversation messageConversation,IMConversation latestConversation,
    User user,IMMessage message){
        this.chat=chat;
        this.messageConversation = messageConversation;
        this.latestConversation = latestConversation;
        this.user = user;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            //把Conversation信息保存到数据库中
            if(chat.helper==null){
                chat.helper=new IMConversationDao();
            }
            if (messageConversation != null) {
                //查找数据库中是否存在该【消息】
                IMConversation tempConversation = chat.helper.findByJidAndId(messageConversation.getJid(), messageConversation.getId());
                if (tempConversation != null) {
                    //数据库中的记录不早于最新的消息，则不需要更新
                    if (tempConversation.getDate() >= latestConversation.getDate()) {
                        LogUtil.logDebug(ChatMessageAdapter.class, "=========>不要需要存到数据库，原因：数据库信息的时间：" + tempConversation.getDate() + "，消息的时间:" + messageConversation.getDate());
                    } else {
                        LogUtil.logDebug(ChatMessageAdapter.class, "=========>需要存到数据库的消息：" + messageConversation);
                        //更新到数据库
                        chat.helper.save(messageConversation);
                    }
                } else {
                    LogUtil.logDebug(ChatMessageAdapter.class, "=========>需要存到数据库的消息：" + messageConversation);
                    //保存新的数据
                    chat.helper.save(messageConversation);
                }
            }

            // The user's name is the key paired with the message id in the received-message table.
            String userId = user.getName();
            ReceiveMsgDao receiveMsgHelper = new ReceiveMsgDao();
            boolean isExists = receiveMsgHelper.isMsgReceived(message.getId(), userId);
            if (isExists) {
                LogUtil.logDebug(ChatMessageAdapter.class, "==============>已经接受过的消息Id:" + message.getId() + ",当前用户：" + user.getName());
            } else {
                //保存数据到数据库
                receiveMsgHelper.saveReceiveMsgId(new ReceiveMsgId(message.getId(), userId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
