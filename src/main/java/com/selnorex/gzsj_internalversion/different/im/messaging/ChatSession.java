/*
 * In-memory list of the messages in one chat with a peer or a group, filled from MessageDao and
 * added to as messages arrive. Lookup, removal and update identify a message by its date, and
 * addMessage drops duplicates by id or date. loadMessages puts stored history at the front and
 * also passes each message to ChatManager. reloadMessages empties the list and refills it with a
 * freshly read, sorted list.
 */
package com.selnorex.gzsj_internalversion.different.im.messaging;

import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatSession {
    private String currentUserId;
    private String peerId;//单聊的ID，或者群聊的ID
    private List<IMMessage> messages;
    private MessageDao messageDao;

    public ChatSession(String currentUserId, String peerId) {
        if (messages == null) {
            try {
                // The synchronized wrapper lets single add, get and remove calls from different
                // threads happen one at a time.
                this.messages = Collections.synchronizedList(new ArrayList<IMMessage>());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        messageDao = new MessageDao();
        this.peerId = peerId;
        this.currentUserId = currentUserId;
    }

    /**
     * 根据时间查找下标
     *
     * @param date
     * @return
     */
    public int findIndexByDate(long date) {
        // Linear scan that returns the first index with an equal date, or -1. For dates [10, 20,
        // 20], searching for 20 returns 1.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getDate() == date) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据下标查找消息
     *
     * @param index
     * @return
     */
    public IMMessage getMessage(int index) {
        return messages.get(index);
    }

    /**
     * 聊天时加载消息
     */
    public List<IMMessage> loadMessages(String currentUserId, String jid, boolean isGroup) throws DbException {
        List<IMMessage> chatMessages = new ArrayList<IMMessage>();
        if (messageDao == null) {
            messageDao = new MessageDao();
        }
        if (isGroup) {
            chatMessages = messageDao.findGroupMessages(jid);
        } else {//好友聊天
            chatMessages = messageDao.findChatMessages(currentUserId, jid);
        }
        // A null result from the DAO returns null and leaves the session unchanged.
        if (chatMessages == null) {
            return null;
        }
        Collections.sort(chatMessages);

        // Inserted at index 0, so the sorted block read from the database comes before anything
        // the session already holds.
        messages.addAll(0, chatMessages);

        //添加到ChatManager
        for (IMMessage message : chatMessages) {
            // Each loaded message is also passed to ChatManager.addMessage, which forwards it to
            // ConversationManager.
            ChatManager.getInstance().addMessage(message);
        }

        return chatMessages;
    }

    public void clear() {
        if (messages != null) {
            messages.clear();
        }
    }

    public void addMessage(IMMessage message) {
        boolean isExist = false;
        // Fast path: a message with the same non-empty id as the last entry is dropped without a
        // full scan.
        if (messages.size() > 0) {
            IMMessage lastMsg = messages.get(messages.size() - 1);
            if ((!TextUtils.isEmpty(message.getId())) && (!TextUtils.isEmpty(message.getId()))
                    && (!TextUtils.isEmpty(lastMsg.getId()))
                    && (message.getId().equals(lastMsg.getId()))) {
                return;
            }
        }

        // Full scan by id, skipped when the incoming id is empty.
        if (!TextUtils.isEmpty(message.getId())) {
            for (IMMessage bean : messages) {
                if (!TextUtils.isEmpty(bean.getId())) {
                    if (bean.getId().equals(message.getId())) {
                        isExist = true;
                        break;
                    }
                }
            }
        }
        // Runs even when the id scan has not matched: any entry with the same date counts as a
        // duplicate. If two different messages both have date 5000, the second is never added.
        for (IMMessage bean : messages) {

            if (bean.getDate() == message.getDate()) {
                isExist = true;
                break;
            }
        }

        // New messages are always appended at the end.
        if (!isExist) {
            LogUtil.logDebug(ChatSession.class, "添加到队列的数据为：" + message);
            this.messages.add(message);
        }
    }

    public int size() {
        return this.messages == null ? 0 : this.messages.size();
    }

    /**
     * 根据消息的时间删除对应的数据
     * @param date
     */
    public void removeByDate(long date) {
        LogUtil.logInfo(ChatSession.class, "remove msg from conversation by date :" + date);
        // Walks backwards so removing index i does not shift the entries not yet visited; every
        // entry with that date is removed.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getDate() == date) {
                messages.remove(i);
            }
        }
    }

    /**
     * 修改消息
     *
     * @param message
     */
    public void updateMessage(IMMessage message) {
        // Each match is written to the first index with that date. For [a@10, b@10], both passes
        // replace index 0, and b stays.
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage msgTarget = messages.get(i);
            if (msgTarget.getDate() == message.getDate()) {
                int index = findIndexByDate(msgTarget.getDate());
                if (index == -1) {
                    return;
                }
                messages.set(index, message);
                LogUtil.logDebug(ChatSession.class, index + "位置的值修改后为：" + String.valueOf(messages.get(index)));
            }
        }
    }

    /**
     * 从数据库重新加载消息
     */
    public void reloadMessages(String currentUserId, String jid, boolean isGroup) throws DbException {
        List<IMMessage> chatMessages = new ArrayList<>();
        if (messageDao == null) {
            messageDao = new MessageDao();
        }
        if (isGroup) {
            chatMessages = messageDao.findGroupMessages(jid);
        } else {//好友聊天
            chatMessages = messageDao.findChatMessages(currentUserId, jid);
        }
        if (chatMessages != null) {
            LogUtil.logDebug(ChatSession.class, "与" + jid + "的聊天信息个数：" + chatMessages.size());
            Collections.sort(chatMessages);
            // The constructor normally creates messages already, so the else branch runs: it
            // empties the list, and the addAll below refills it with the sorted list just read.
            if (messages == null) {
                messages = Collections.synchronizedList(loadMessages(currentUserId, jid, isGroup));
            } else {
                clear();
            }

            //重新填充消息列表
            this.messages.addAll(chatMessages);
        }
    }
}
