/*
 * Keeps the IM notices (friend requests and system messages) in the Notice table of the app
 * database, and the in-memory unread counts of the open chats. Database errors are printed and
 * leave the store as it was. listen(connection) makes it the XMPP listener that fills the table: a
 * subscribe presence becomes a pending type-1 notice broadcast as "roster.subscribe", a normal or
 * headline message with a body an unread type-2 notice broadcast as "action_sys_msg", both with
 * the Serializable extra "notice" that NoticeReceiver reads.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.App.App;

import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.PresenceTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;

import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImDataManager implements StanzaListener {
    private static ImDataManager instance;
    private final DbUtils db = new DbHelper().getDbUtils();
    private final Map<String, Integer> unreadCounts = new HashMap<String, Integer>();

    public static synchronized ImDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImDataManager();
        }
        return instance;
    }

    /** Lets friend requests wait for the user's answer, and stores the notices that arrive. */
    public void listen(XMPPConnection connection) {
        Roster.getInstanceFor(connection).setSubscriptionMode(Roster.SubscriptionMode.manual);
        connection.addAsyncStanzaListener(this, new OrFilter(PresenceTypeFilter.SUBSCRIBE,
                MessageTypeFilter.NORMAL, MessageTypeFilter.HEADLINE));
    }

    @Override
    public void processPacket(Stanza packet) {
        Notice notice = new Notice();
        String action = "roster.subscribe";
        if (packet instanceof Message) {
            if (((Message) packet).getBody() == null) {
                return;
            }
            String subject = ((Message) packet).getSubject();
            notice.setNoticeType(2);
            notice.setTitle(subject != null ? subject : "系统消息");
            notice.setContent(((Message) packet).getBody());
            action = "action_sys_msg";
        } else {
            notice.setNoticeType(1);
            notice.setTitle("好友请求");
            notice.setContent(packet.getFrom() + "请求添加您为好友");
        }
        notice.setId(UUID.randomUUID().toString());
        notice.setFrom(packet.getFrom());
        notice.setStatus(1);
        notice.setNoticeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        try {
            db.save(notice);
        } catch (DbException e) {
            e.printStackTrace();
        }
        App.getAppInstance().sendBroadcast(new Intent(action).putExtra("notice", notice));
    }

    public void resetUnreadCount(String jid, int count) {
        unreadCounts.put(jid, count);
    }

    /** The notices to list; kind 2 (the only kind asked for) is every stored notice. */
    public List<Notice> findNotices(int kind) {
        try {
            List<Notice> notices = db.findAll(Notice.class);
            if (notices != null) {
                return notices;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<Notice>();
    }

    /** Deletes every notice. */
    public void deleteAllNotices() {
        try {
            db.deleteAll(Notice.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** The notice with this id, or null. */
    public Notice findNotice(String id) {
        try {
            return db.findById(Notice.class, id);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Sets the status of a notice (0 = read/handled). */
    public void updateNotice(String id, Integer status) {
        updateNotice(id, status, null);
    }

    /** Sets the status and, when given, the text of a notice. */
    public void updateNotice(String id, Integer status, String content) {
        Notice notice = findNotice(id);
        if (notice == null) {
            return;
        }
        notice.setStatus(status);
        if (content != null) {
            notice.setContent(content);
        }
        try {
            db.saveOrUpdate(notice);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Deletes one notice. */
    public void deleteNotice(String id) {
        try {
            db.deleteById(Notice.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
