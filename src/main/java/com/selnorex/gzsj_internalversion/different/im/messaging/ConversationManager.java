/*
 * Keeps one chat session per peer in a process-wide singleton, creating each session on first
 * request and returning the same one afterwards. Sessions are keyed only by the second argument of
 * getConversation, so two calls with different user values but the same peer share one session.
 * addMessage routes an incoming message through getConversation, and the clear methods either
 * empty one session in place or drop every session from the map.
 */
package com.selnorex.gzsj_internalversion.different.im.messaging;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

import java.util.Hashtable;

public class ConversationManager {
    private static final Class logClass = ConversationManager.class;
    private static ConversationManager instance = new ConversationManager();
    
    private Hashtable<String, ChatSession> conversations;
    
    private MessageDao store;
    
    ConversationManager() {
        conversations = new Hashtable<String, ChatSession>();
        store = new MessageDao();
    }
    public static ConversationManager getInstance() {
        return instance;
    }
    /**
     * Only from is used as the key; user is passed to the constructor only when a new session is
     * created, so a later call with another user still returns the first session.
     */
    public ChatSession getConversation(String user, String from) {

        LogUtil.logInfo(logClass, "get conversation for user:" + from);

        ChatSession session = conversations.get(from);
        if (session != null) {
            return session;
        }
        else {
            session = new ChatSession(user, from);
            conversations.put(from, session);
            return session;
        }
    }

    public void addMessage(IMMessage msg) {
        // The message's receiver selects the session and its jid becomes the session's user, e.g.
        // receiver "b", jid "a" stores into the session keyed "b".
        ChatSession session = getConversation(msg.getJid(), msg.getReceiver());
        session.addMessage(msg);
    }

    /**
     * Looks up by the same key space as getConversation; returns false when nothing is stored
     * under it, otherwise empties the session but leaves it in the map.
     */
    public boolean clearConversation(String user) {
        LogUtil.logInfo(ChatManager.class, "clear conversation for user: "
                + user);

        ChatSession session = conversations.get(user);
        if (session == null) {
            return false;
        }

        session.clear();
        return true;
    }

    /**
     * Removes every session, so later getConversation calls build new ones.
     */
    public void clearAll() {
        if (conversations != null) {
            conversations.clear();
        }
    }
}
