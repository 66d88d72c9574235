/*
 * Single entry point for sending chat text and images through the IMManager held by App, and for
 * storing a sent message and its conversation once the send succeeds. sendMessage sets the shared
 * isGroup flag from the message's objId and hands the message to imManager. On success,
 * SendResultCallback calls saveMessageAndConversation, which derives group status from objId to decide on
 * group fields, saves the message on the calling thread, and saves the conversation and the
 * message-id record on a new thread through ConversationSaveTask. Session lookup and clearing are
 * delegated to ConversationManager.
 */
package com.selnorex.gzsj_internalversion.different.im.messaging;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.im.IMManager;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.selnorex.gzsj_internalversion.im.inter.SentCallback;

import java.io.File;

public class ChatManager {

    /**
     * Created eagerly when the class loads, so the null branch in getInstance runs only if this
     * field is reset. App's instance must already exist, because the constructor reads the
     * connection from it.
     */
    private static ChatManager instance = new ChatManager();
    private MessageDao messageDao;
    protected IMManager imManager;
    /**
     * Written on every sendMessage(IMMessage, SentCallback) call, so it holds whatever the most
     * recent send set.
     */
    private boolean isGroup = false;//是否是群聊

    private ChatManager() {
        if (imManager == null) {
            // imManager is always null in a new instance, so the connection is always taken from
            // App once, at construction.
            imManager = App.getAppInstance().getXmppConnection();
        }
        this.messageDao = new MessageDao();
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return ChatManager.instance;
    }

    /**
     * 保存发送成功的消息，并在后台线程中保存会话
     *
     * @param msgReceiver     发送前的消息
     * @param responseMessage 发送成功后返回的消息
     */
    void saveMessageAndConversation(final IMMessage msgReceiver, IMMessage responseMessage) {
        // A null response saves nothing and starts no background task.
        if (responseMessage != null) {
            try {
                // Group status comes from this message, not from whichever send ran last.
                boolean isGroup = !TextUtils.isEmpty(msgReceiver.getObjId());
                UserDao userDao = new UserDao();
                User user = userDao.findByJid(msgReceiver.getJid());
                // msgType is set to 1, and the receiver and, further down, the date are copied
                // from the pre-send message. The stored record keeps the original send time, which
                // ChatSession uses as its key in removeByDate and updateMessage.
                responseMessage.setMsgType(1);
                responseMessage.setReceiver(msgReceiver.getReceiver());
                //群组设置
                if (isGroup) {
                    responseMessage.setObjType("Group");
                    responseMessage.setObjId(msgReceiver.getObjId());
                    responseMessage.setGroup(msgReceiver.getObjId());
                }
                // Content containing "img@" is treated as an image. The content also becomes the
                // URL, and the sender's local file path is carried over from the pre-send message.
                if (responseMessage.getContent().contains("img@")) {
                    responseMessage.setUrl(responseMessage.getContent());
                    responseMessage.setLocalImgPath(msgReceiver.getLocalImgPath());
                }

                responseMessage.setDate(msgReceiver.getDate());
                new MessageDao().saveMessage(responseMessage);
                // The conversation is keyed by the receiver jid for a direct chat. For a group,
                // both the group and the jid are set to objId.
                IMConversation newConversation = new IMConversation();
                newConversation.setJid(responseMessage.getReceiver());
                if (isGroup) {
                    newConversation.setGroup(responseMessage.getObjId());
                    newConversation.setJid(responseMessage.getObjId());
                }
                newConversation.setDate(responseMessage.getDate());
                newConversation.setContent(responseMessage.getContent());
                // The conversation id equals the message id; ConversationSaveTask looks up the
                // stored row by this jid and id.
                newConversation.setId(responseMessage.getId());
                // A 1:1 row is named after the chat partner, the receiver.
                User partner = isGroup ? user : userDao.findByJid(responseMessage.getReceiver());
                if (partner != null) {
                    newConversation.setUserName(partner.getName());
                }

                //设置新消息的当前用户、
                String currentJid = user.getJID();
                if (currentJid.contains("@")) {
                    currentJid = currentJid.split("@")[0];
                }
                newConversation.setCurrentUser(currentJid);
                newConversation.setUnRead(1);
                //保存Conversation到数据库
                new Thread(new ConversationSaveTask(this, newConversation, newConversation, user, responseMessage)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取同某个好友的聊天session
     *
     * @param currentUserJid 当前用户Jid
     * @param jid            jid
     * @return
     */
    public ChatSession getChatSession(String currentUserJid, String jid) {
        return ConversationManager.getInstance().getConversation(currentUserJid, jid);
    }

    /**
     * 异步发送消息
     *
     * @param context 上下文
     * @param message 需要发送的消息
     */
    public void sendMessage(Context context, IMMessage message) {
        // The context is kept only so SendResultCallback can show a toast on failure.
        sendMessage(message, new SendResultCallback(this, message, context));
    }

    void addMessage(IMMessage message) {
        ConversationManager.getInstance().addMessage(message);
    }

    /**
     * 发送图片
     *
     * @param message
     * @param callback
     */
    public void sendImage(IMMessage message, IMCallback callback) {
        // Does nothing, and never calls the callback, when the message is null, its local path is
        // empty, or the file does not exist.
        if (message != null) {
            LogUtil.logDebug(ChatManager.class, "============>准备发送的图片：" + message.getLocalImgPath() + ",用户：" + message.getJid() + ",msgReceiver:" + message.getReceiver());
            if (!TextUtils.isEmpty(message.getLocalImgPath())) {
                File imageFile = new File(message.getLocalImgPath());
                if (imageFile.exists()) {
                    imManager.sendImage(imageFile, callback);
                }
            }
        }
    }

    /**
     * 异步发送消息
     *
     * @param message
     * @param callback
     */
    public void sendMessage(IMMessage message, SentCallback callback) {
        if (message != null) {
            LogUtil.logDebug(ChatManager.class, "============>准备发送的数据：" + message.getContent() + ",用户：" + message.getJid() + ",msgReceiver:" + message.getReceiver());
            // A null or empty objId means a direct chat; anything else is a group chat.
            if (TextUtils.isEmpty(message.getObjId())) { //单聊
                isGroup = false;
            } else { //群聊
                isGroup = true;
            }
            //发送消息
            imManager.sendMessage(message.getJid(), message.getReceiver(), message.getContent(), isGroup, callback);
        }
    }

    public boolean clearConversation(String jid) {
        return ConversationManager.getInstance().clearConversation(jid);
    }

    public String buildViewUrl(String jid, String msgId) {
        return imManager.buildViewUrl(jid, msgId);
    }

    public void clearAll() {
        ConversationManager.getInstance().clearAll();
    }

}
