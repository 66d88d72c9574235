/*
 * Stores and queries chat messages (IMMessage rows) through the xUtils DbUtils object obtained
 * from DbHelper. A one-to-one conversation is every row sent either way between two users whose
 * objType is null or empty. A group conversation is every row sharing an objId. Paged queries take
 * a 1-based page index and a page size. Every method except the raw-SQL delete first sets
 * configAllowTransaction(true), so each DbUtils write runs in its own transaction.
 */
package com.selnorex.gzsj_internalversion.common.dao.message;

import android.database.sqlite.SQLiteDatabase;

import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MessageDao {
    private DbHelper dbHelper;
    /**
     * Static and shared by all MessageDao instances; it is set by the first constructor call and
     * reused afterwards.
     */
    private static DbUtils db;

    public MessageDao() {
        if (dbHelper == null)
            dbHelper = new DbHelper();
        if (db == null)
            db = dbHelper.getDbUtils();
    }

    /**
     * 保存或更新一组消息
     */
    public void saveOrUpdateMessages(List<IMMessage> list) throws DbException {
        // Each saveOrUpdate call gets its own transaction, not one for the whole loop, so a
        // DbException on the fifth message leaves the first four saved and stops the loop.
        db.configAllowTransaction(true);
        for (int i = 0; i < list.size(); i++) {
            IMMessage message=list.get(i);
            db.saveOrUpdate(message);
        }

    }
    /**
     * 删除根据ID删除相关聊天记录
     */
    public void deleteMessagesByObjId(String objId) throws DbException {
        db.configAllowTransaction(true);
        // Removes every row with this objId, so a whole group history goes in one statement.
        db.delete(
                IMMessage.class,
                WhereBuilder.b("objId", "=", objId));
    }

    /**
     * 分页查询群聊消息
     */
    public List<IMMessage> findGroupMessagesPage(String objId, int index, int count) throws DbException {
        LogUtil.logDebug(MessageDao.class,"===========>findAllMsgByGroupChat():"+objId);

        db.configAllowTransaction(true);
        // The index is 1-based: index 3 with count 20 gives offset 40, which returns rows 41 to 60
        // sorted by date. Passing true to orderBy requests descending order, so page 1 holds the
        // newest messages.
        List<IMMessage> list = db.findAll(Selector.from(IMMessage.class)
                .where("objId", "=", objId)
                .orderBy("date", true)
                .limit(count)
                .offset((index-1)*count));
        // The null branch only affects the log line, and a null list is returned to the caller
        // unchanged.
        if(list!=null){
            LogUtil.logDebug(MessageDao.class,"===========>findAllMsgByGroupChat():消息个数"+list.size());
        }else {
            LogUtil.logDebug(MessageDao.class,"===========>findAllMsgByGroupChat():消息个数0");
        }
        return list;
    }

    /**
     * 分页查询某某用户下所有的单聊消息记录
     */
    public List<IMMessage> findChatMessagesPage(String sender,String friendid, int index, int count) throws DbException {
        db.configAllowTransaction(true);
        List<IMMessage> list=null;
        // Each WhereBuilder is added as a parenthesised group, and AND binds tighter than OR. The
        // result is (sender to friend AND empty objType) OR (friend to sender AND empty objType),
        // so both directions are matched and rows carrying an objType are excluded.
        list = db.findAll(Selector.from(IMMessage.class)
                .where(WhereBuilder.b("sender", "=",sender)
                        .and("receiver", "=", friendid))
                .and(WhereBuilder.b("objType", "is", null).or("objType", "=",""))
                .or(WhereBuilder.b("receiver", "=",sender)
                        .and("sender","=",friendid))
                .and(WhereBuilder.b("objType", "is", null).or("objType", "=",""))
                .orderBy("date", true)
                .limit(count)
                .offset((index-1)*count));
        return list;
    }

    /**
     * 保存消息记录
     */
    public void saveMessage(IMMessage m) throws DbException {
        db.configAllowTransaction(true);
        db.save(m);
    }

    /**
     * 根据自己跟好友的ID删除相关的聊天记录
     */
    public void deleteChatMessages(String currentUser,String friendId){
        // Uses the raw SQLiteDatabase, so configAllowTransaction has no effect here and the
        // transaction is opened and committed by hand.
        SQLiteDatabase database = db.getDatabase();
        database.beginTransaction();
        // IDs are bound as arguments instead of being concatenated into the SQL
        String sql="delete from  IMMessage where ((sender = ? and receiver = ?)"
                +" and (objType is null or objType = ''))"+" or ((sender = ? and receiver = ?)"
                +" and (objType is null or objType = '') );";
        LogUtil.logDebug(MessageDao.class,"==========>sql:"+sql);
        // The argument order must match the placeholders: currentUser to friendId, then friendId
        // to currentUser, which deletes both directions of the conversation.
        try {
            database.execSQL(sql, new Object[]{currentUser, friendId, friendId, currentUser});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 查找所有群聊消息
     */
    public List<IMMessage> findGroupMessages(String objId) throws DbException {
        LogUtil.logDebug(MessageDao.class,"===========>findAllMsgByGroupChat():"+objId);
        db.configAllowTransaction(true);
        // Same filter as findGroupMessagesPage without limit and offset, so the whole history is
        // loaded at once, newest first.
        List<IMMessage> list = db.findAll(Selector.from(IMMessage.class)
                .where("objId", "=", objId)
                .orderBy("date", true));

        if(list!=null){
            LogUtil.logDebug(MessageDao.class,"===========>findAllMsgByGroupChat():消息个数"+list.size());
        }else {
            LogUtil.logDebug(MessageDao.class,"===========>findAllMsgByGroupChat():消息个数0");
        }
        return list;
    }

    /**
     * 查询某某用户下所有的单聊消息记录
     */
    public List<IMMessage> findChatMessages(String sender,String receiver) throws DbException {
        db.configAllowTransaction(true);
        List<IMMessage> list=null;
        // Same two-direction filter as findChatMessagesPage, without paging.
        list = db.findAll(Selector.from(IMMessage.class)
                .where(WhereBuilder.b("sender", "=",sender)
                        .and("receiver", "=", receiver))
                .and(WhereBuilder.b("objType", "is", null).or("objType", "=",""))
                .or(WhereBuilder.b("receiver", "=",sender)
                        .and("sender","=",receiver))
                .and(WhereBuilder.b("objType", "is", null).or("objType", "=",""))
                .orderBy("date", true));
        return list;
    }



    /**
     * 删除某条消息记录
     */
    public void deleteMessage(IMMessage message) throws DbException{
        db.configAllowTransaction(true);
        // xUtils deletes the single row identified by the entity's id.
        db.delete(message);
    }

    /**
     * 查询某某用户下所有的单聊消息记录个数
     */
    public int countChatMessages(String sender,String receiver) throws DbException {
        db.configAllowTransaction(true);
        // The orderBy has no effect on a count. The long result from db.count is narrowed to int.
        return (int) db.count(Selector.from(IMMessage.class)
                .where(WhereBuilder.b("sender", "=",sender)
                        .and("receiver", "=", receiver))
                .and(WhereBuilder.b("objType", "is", null).or("objType", "=",""))
                .or(WhereBuilder.b("receiver", "=",sender)
                        .and("sender","=",receiver))
                .and(WhereBuilder.b("objType", "is", null).or("objType", "=",""))
                .orderBy("date", true));
    }
    /**
     * 查询消息记录个数
     * @param isGroup 是否为群聊
     */
    public int countMessages(String objId,boolean isGroup) throws DbException {
        db.configAllowTransaction(true);
        if (isGroup) {
            // A group count matches objId only and ignores objType.
            return (int) db.count(Selector.from(IMMessage.class)
                    .where("objId", "=", objId));
        } else {
            // The non-group count filters on receiver alone, so it counts messages sent to objId
            // by anyone, whatever their objType.
            return (int) db.count(Selector.from(IMMessage.class)
                    .where(WhereBuilder.b("receiver", "=",objId)));
        }

    }
    /**
     * 根据date字段来更新消息
     */
    public void updateMessageByDate(IMMessage message) throws DbException{
        db.configAllowTransaction(true);
        // The rows whose date equals this message's date are replaced by this message, so the
        // local copies of a sent message (saved without an id) become one row with the server's id,
        // which deleteMessage then finds. Two messages with the same date would both be replaced.
        db.delete(IMMessage.class, WhereBuilder.b("date", "=",message.getDate()));
        db.save(message);
        // Re-reads the row by date only to log its contents after the update.
        LogUtil.logDebug(MessageDao.class,"更新新成功,跟新后的数据："+findMessageByDate(message).toString());
    }

    public IMMessage findMessageByDate(IMMessage message) throws DbException{
        db.configAllowTransaction(true);
       // Returns the first row with a matching date, or null when none matches.
       return db.findFirst(Selector.from(IMMessage.class).where("date", "=", message.getDate()));
    }

    /**
     * 根据主键ID来更新消息
     */
    public void updateMessageById(IMMessage message) throws DbException{
        db.configAllowTransaction(true);
        // Matches on the id column, so only the row with this message's id is changed.
        db.update(message,WhereBuilder.b("id", "=",message.getId()));
    }

    /**
     * 保存或更新消息
     */
    public void saveOrUpdateMessage(IMMessage message) throws DbException {
        db.configAllowTransaction(true);
        // The single-message form of saveOrUpdateMessages, with one transaction for the one write.
        db.saveOrUpdate(message);
    }
}
