/*
 * Stores and queries IMConversation rows through a static xUtils DbUtils handle that all instances
 * share and that the first constructor call sets. Lookups match conversations by jid, id and
 * currentUser. save keeps jid and id unique by first deleting any row that matches either of them.
 * Every method enables transactions on the shared handle before its call and passes any
 * DbException up to the caller.
 */
package com.selnorex.gzsj_internalversion.common.dao.message;

import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class IMConversationDao {
    private static DbUtils dbUtils;
    private DbHelper dbProvider;

    /**
     * dbProvider is always null at this point, so each instance builds its own DbHelper; the
     * static dbUtils is fetched only by the first instance.
     */
    public IMConversationDao() {
        if (dbProvider == null) {
            dbProvider = new DbHelper();
        }
        if (dbUtils == null) {
            dbUtils = dbProvider.getDbUtils();
        }
    }

    /**
     * 根据 jid 或 id 查询会话
     *
     * @param userName
     * @param jid
     */
    public IMConversation findByJidAndId(String userName, String jid) throws DbException {
        dbUtils.configAllowTransaction(true);
        // The first argument is matched against the jid column and the second against the id
        // column, joined by OR; when several rows match, the first row the query returns is used
        // and the others are ignored.
        List<IMConversation> imConversations = dbUtils.findAll(Selector.from(IMConversation.class).where("jid", "=", userName).or("id", "=", jid));
        // Returns null rather than an empty value when nothing matches.
        return imConversations != null && imConversations.size() > 0 ? imConversations.get(0) : null;
    }

    public List<IMConversation> findByCurrentUser(String currUser) throws DbException {

        dbUtils.configAllowTransaction(true);
        // Also returns rows whose currentUser is null, so conversations saved without an owner
        // appear for every user; orderBy with true sorts by date in descending order.
        List<IMConversation> list = dbUtils.findAll(
                Selector.from(IMConversation.class)
                        .where("currentUser","=",currUser)
                        .or("currentUser","=",null)
                        .orderBy("date",true)
        );
        return list;
    }

    public void save(IMConversation imConversation) throws DbException {
        dbUtils.configAllowTransaction(true);
        /**
         * 不允许两个会话的 id 或者 jid 一样，一样则是同一个会话，
         * 因此先删除相同数据后，添加会话，达到 id 和 jid 的唯一性
         */
        String userName = imConversation.getJid();
        // For example, saving a conversation with jid J and id 5 removes a stored row with jid J
        // and id 3, and also a row with id 5 and another jid, so only the new row remains for
        // either key.
        dbUtils.delete(IMConversation.class, WhereBuilder.b("jid", "=", userName).or("id", "=", imConversation.getId()));

        dbUtils.save(imConversation);
    }

    public void delete(IMConversation imConversation) throws DbException {
        dbUtils.configAllowTransaction(true);
        // Removes the row that matches this object's primary key, unlike the jid-based deletes
        // below.
        dbUtils.delete(imConversation);
    }

    public void deleteByJid(String jid) throws DbException {
        dbUtils.configAllowTransaction(true);
        // Removes the conversation for this jid across all values of currentUser;
        // deleteByJidAndUser narrows the same delete to one user.
        dbUtils.delete(IMConversation.class, WhereBuilder.b("jid", "=", jid));
    }

    public void deleteByJidAndUser(String jid, String user) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.delete(IMConversation.class, WhereBuilder.b("jid", "=", jid).and("currentUser", "=", user));
    }

    public void update(IMConversation iMConversation) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.update(iMConversation, WhereBuilder.b("id", "=", iMConversation.getId()));
    }

    public void removeByJid(String jid) throws DbException {
        dbUtils.configAllowTransaction(true);
        // Runs the same delete as deleteByJid.
        dbUtils.delete(IMConversation.class, WhereBuilder.b("jid", "=", jid));
    }

    public void deleteByJidOrJid(String jid, String jid2) throws DbException {
        dbUtils.configAllowTransaction(true);
        // Removes the rows for either jid in a single statement.
        dbUtils.delete(IMConversation.class, WhereBuilder.b("jid", "=", jid).or("jid", "=", jid2));
    }

    /**
     * 查询用户所有的历史聊天记录
     * @param jid
     * @return
     * @throws DbException
     */
    public List<IMConversation> findChatHistoryByJid(String jid) throws DbException {
        LogUtil.logDebug(IMConversationDao.class,"==============>查询的某人的聊天记录："+jid);
        dbUtils.configAllowTransaction(true);
        // Unlike findByCurrentUser, this applies no currentUser filter and no ordering, so rows
        // saved for any user come back in whatever order the query yields.
        List<IMConversation> imConversations = dbUtils.findAll(Selector.from(IMConversation.class).where(WhereBuilder.b("jid","=",jid)));
        return imConversations;
    }
}
