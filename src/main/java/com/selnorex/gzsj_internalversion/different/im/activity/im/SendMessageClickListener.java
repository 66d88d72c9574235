/*
 * Sends text typed in the chat input. It builds an IMMessage from the text, the current time and
 * the sender name, then adds it to contacterAdapter and clears the input. It saves the message
 * with MessageDao and scrolls to the latest message. In every case it then starts a
 * SendDelayRunnable thread that refreshes the chat count half a second later.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.exception.DbException;

/**
 * 发送消息
 */
class SendMessageClickListener implements View.OnClickListener {

    final ChatActivity activity;

    SendMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {

            String body = activity.chatInput.getText().toString();
            // The input is not trimmed, so text made only of spaces is still sent.
            if ("".equals(body)) {
                // 当输入框为空的时候
                Toast.makeText(activity, "不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // 发送消息
                IMMessage message = new IMMessage();
                message.setContent(body);
                message.setDate(System.currentTimeMillis());
                String username;
                // Example: "user@host" gives "user"; a name with several "@" keeps only the part
                // before the first one.
                if (activity.loginConfig.getUsername().contains("@")) {
                    // 带@时取@前面的部分
                    String[] intentArrays = activity.loginConfig.getUsername().split("@");
                    username = intentArrays[0];
                } else {
                    // 不带@，直接赋值吧
                    username = activity.loginConfig.getUsername();
                }
                LogUtil.logDebug(ChatActivity.class, "  messageSendBtnb:当前用户：" + username + "，发送时间：" + System.currentTimeMillis());
                // The same name is used as both jid and sender.
                message.setJid(username);
                message.setSender(username);
                // Group chats use the group id as receiver and objId; one-to-one chats use
                // partnerId and leave objId unset.
                if (activity.isGroupChat) {
                    // 群聊
                    message.setReceiver(activity.group.getId());
                    message.setObjId(activity.group.getId());
                } else {
                    message.setReceiver(activity.partnerId);
                }
                // Every message sent from here gets message type 4.
                message.setMsgType(4);
                activity.contacterAdapter.addMessage(message);
                activity.chatInput.setText("");

                // 当用户发送时，插入messageDb
                try {
                    // A database failure is only printed, so the message stays on screen even when
                    // it was not stored.
                    MessageDao messageDao = new MessageDao();
                    messageDao.saveMessage(message);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                activity.scrollToLatest();
            }

            // 延时500ms进行刷新
            Thread thread = new Thread(new SendDelayRunnable(this));
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
