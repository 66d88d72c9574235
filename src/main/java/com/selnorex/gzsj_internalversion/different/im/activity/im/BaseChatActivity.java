/*
 * Base screen for one open chat, either one-to-one with partnerId or a group chat with group,
 * chosen by the "isgroupchat" intent extra. onCreate picks the chat target and fetches the
 * ChatSession from ChatManager. Between onResume and onPause a "roster.newmessage" receiver is
 * registered; it feeds onMessageReceived. That method keeps only messages for the open chat, saves
 * them to the session and hands them to the subclass's refreshMessageView. The stored conversation
 * rows for the target are set to read (unRead = 1) on resume, on every received message and on
 * pause.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.adapter.ChatMessageAdapter;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.manager.ImDataManager;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatManager;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatSession;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.IMManager;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.exception.DbException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses must implement refreshMessageView and may call clearChatHistory, queryGroupName and
 * readImageRotation; the target fields are only filled once onCreate has passed its early returns.
 */
public abstract class BaseChatActivity extends BaseActivity {
    protected UserCustomGroup group;
    private static int pageSize = 10;
    protected User user;
    protected IMManager imCore;
    protected LoginConfig loginConfig;// 当前登陆用户配置
    protected String partnerId;// 聊天另一方的id
    protected String      username;

    private GroupManager groupNameQuery; // 查询群的对象
    protected IMConversationDao conversationDao;
    protected boolean  isGroupChat        = false;
    private   String   pendingSearchKey   = null;
    ExecutorService messageExecutor   = Executors.newSingleThreadExecutor();
    protected MessageDao messageDao;
    protected ChatMessageAdapter contacterAdapter = null;


    protected ChatSession chatSession; // 聊天会话

    /**
     * Bound to this activity; registered in onResume and unregistered in onPause, so the two calls
     * must stay paired or Android throws on unregistering a receiver that is not registered.
     */
    private BroadcastReceiver newMessageReceiver = new NewMessageReceiver(this); //接收新消息的广播

    // 将当前会话的所有记录置为已读
    private void markAllConversationsUnread() {
        // In group mode the conversation rows are keyed by the group id; otherwise they are keyed
        // by partnerId. Without a key the method returns and nothing is written.
        if (isGroupChat) {
            if (group == null)
                return;
            if (conversationDao == null)
                conversationDao = new IMConversationDao();
            try {
                // Every row found for the key is set to 1 and updated, not just the first as in
                // markPartnerConversationUnread; a DbException stops the loop and is only printed.
                List<IMConversation> imConversations = conversationDao.findChatHistoryByJid(group.getId());
                if (imConversations != null && imConversations.size() > 0) {
                    for (IMConversation conversation : imConversations) {
                        conversation.setUnRead(1); // 0是未读，1是已读
                        conversationDao.update(conversation);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            if (TextUtils.isEmpty(partnerId))
                return;
            if (conversationDao == null)
                conversationDao = new IMConversationDao();
            try {
                List<IMConversation> imConversations = conversationDao.findChatHistoryByJid(partnerId);
                if (imConversations != null && imConversations.size() > 0) {
                    for (IMConversation conversation : imConversations) {
                        conversation.setUnRead(1); // 0是未读，1是已读
                        conversationDao.update(conversation);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the EXIF orientation tag of the image at imgPath into clockwise degrees, e.g.
     * ORIENTATION_ROTATE_90 gives 90. Any other tag, a missing tag (defaulted to
     * ORIENTATION_NORMAL) or an IOException gives 0.
     */
    protected int readImageRotation(String imgPath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 清空与联系人聊天记录
     *
     */
    protected void clearChatHistory() {
        // The history key matches the session key chosen in onCreate: group id for groups,
        // partnerId otherwise.
        if (isGroupChat) {
            ChatManager.getInstance().clearConversation(group.getId());
        } else {
            ChatManager.getInstance().clearConversation(partnerId);
        }
    }

    /**
     * 当前页面接收到广播的消息后,需要处理的消息
     *
     * @param resultMessage 消息
     */
    protected void onMessageReceived(IMMessage resultMessage) {
        LogUtil.logDebug(BaseChatActivity.class, "=======>通过广播接收到的数据：" + resultMessage.toString());
        if (isGroupChat) {
            // Broadcasts for other chats are ignored. Group messages are matched on getObjId and
            // one-to-one messages on getJid, so the same broadcast never updates both branches.
            if (group != null && group.getId().equals(resultMessage.getObjId())) {
                chatSession.addMessage(resultMessage);
                refreshMessageView(resultMessage);
                runOnUiThread(new ReloadRunnable(BaseChatActivity.this));
                try {
                    // In group mode partnerId is left unset by onCreate, so this call returns at
                    // once unless a subclass sets partnerId.
                    markPartnerConversationUnread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!TextUtils.isEmpty(partnerId) && partnerId.equals(resultMessage.getJid())) {
                chatSession.addMessage(resultMessage);
                refreshMessageView(resultMessage);
                runOnUiThread(new RetryRunnable(BaseChatActivity.this));
                try {
                    markPartnerConversationUnread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every broadcast, including ones for other chats, so the open chat's rows stay
        // read.
        markAllConversationsUnread();
    }

    /**
     * 查询群的名称,并显示到对应的TextView上面
     *
     * @param groupJid 群的jid
     * @param tv       显示的控件
     */
    protected void queryGroupName(String groupJid, TextView tv) {
        // Nothing happens without a target view or with an empty groupJid; the GroupManager is
        // created lazily and reused for later queries.
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(groupJid)) {
            LogUtil.logDebug(BaseChatActivity.class, "============>查询的群id：" + groupJid);
            if (groupNameQuery == null) {
                groupNameQuery = new GroupManager();
            }
            // The result goes to a GroupInfoCallback that holds this activity and tv, so the view
            // is filled asynchronously by that callback.
            groupNameQuery.removeGroup(groupJid, new GroupInfoCallback(this, tv));
        }
    }

    /**
     * 刷新消息显示
     *
     * @param resultMessage 消息
     */
    protected abstract void refreshMessageView(IMMessage resultMessage);

    /** 刷新消息列表 */
    void refresh() {
        if (contacterAdapter != null) {
            contacterAdapter.refresh();
        }
    }

    /** 刷新消息列表并滚动到最新的消息（没有消息列表的页面只刷新） */
    void scrollToLatest() {
        refresh();
        ListView list = (ListView) findViewById(R.id.chat_list);
        if (list != null) {
            list.setSelection(list.getCount());
        }
    }

    /**
     * 将与对方的消息记录置为已读
     * @throws DbException
     */
    protected void markPartnerConversationUnread() throws DbException {
        // Unlike markAllConversationsUnread, only the first row returned for partnerId is checked,
        // and it is written only if not already 1, which saves a database update when it is
        // already read.
        if (partnerId == null) {
            return;
        }
        if (conversationDao == null) {
            conversationDao = new IMConversationDao();
        }
        List<IMConversation> imConversation = conversationDao.findChatHistoryByJid(partnerId);
        if (imConversation != null && imConversation.size() > 0) {
            IMConversation oldCon = imConversation.get(0);
            if (oldCon.getUnRead() == 1) {
                LogUtil.logDebug(BaseChatActivity.class, "===========>该信息已经是已读了,消息内容是：" + oldCon.toString());
            } else {
                oldCon.setUnRead(1); // 0是未读，1是已读
                LogUtil.logDebug(BaseChatActivity.class, "===========>修改后的数据：" + oldCon.toString());
                conversationDao.update(oldCon);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mode is fixed for the activity's life. If the group or partner id is missing,
        // onCreate returns before imCore, messageDao, loginConfig and chatSession are set.
        isGroupChat = getIntent().getBooleanExtra("isgroupchat", false);
        if (isGroupChat) {
            group = (UserCustomGroup) getIntent().getSerializableExtra("group");
            if (group == null)
                return;
            LogUtil.logDebug(BaseChatActivity.class, "=============>onCreate():当前群的信息：" + group.toString());
        } else {
            // A pending App.defaultHost takes priority over the "to" extra and is cleared after
            // use, so it targets only one launch.
            if (App.defaultHost != null) {
                partnerId = App.defaultHost;
                App.defaultHost = null;
            } else
                partnerId = getIntent().getStringExtra("to");
            if (partnerId == null)
                return;
            LogUtil.logDebug(BaseChatActivity.class, "聊天另一方的id：" + partnerId);
        }

        imCore = App.getAppInstance().getXmppConnection();
        messageDao = new MessageDao();
        // Reads getLoginConfig twice; username and loginConfig come from separate calls.
        username = getLoginConfig().getUsername();

        //获取当前登陆用户的配置
        loginConfig = getLoginConfig();

        // The session key pairs the logged-in username with the group id or partnerId, the same
        // target used for history and read marking.
        if (isGroupChat) {
            chatSession = ChatManager.getInstance().getChatSession(loginConfig.getUsername(), group.getId());
        } else {
            chatSession = ChatManager.getInstance().getChatSession(loginConfig.getUsername(), partnerId);
        }
        LogUtil.logDebug(ChatActivity.class, "当前用户：" + loginConfig.getUsername());
    }

    @Override
    protected void onPause() {
        unregisterReceiver(newMessageReceiver); // 解绑广播接收
        // Marks read before leaving so messages shown while the screen was open do not count as
        // unread.
        markAllConversationsUnread();
        super.onPause();
    }

    @Override
    protected void onResume() {
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("roster.newmessage");
        // Registered before the read marking below, so a message arriving during resume is still
        // delivered to onMessageReceived.
        registerReceiver(newMessageReceiver, intentFilter1); // 绑定广播接收

        // Sets the in-memory unread count for partnerId to 0 before the database rows are marked
        // read.
        ImDataManager.getInstance(context).resetUnreadCount(partnerId, 0);
        try {
            markPartnerConversationUnread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        markAllConversationsUnread();
        super.onResume();
    }
}
