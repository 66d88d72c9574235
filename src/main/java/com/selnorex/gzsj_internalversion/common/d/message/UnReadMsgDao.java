/*
 * Keeps UnReadMsg rows in the app database, with lookup, save, update and delete by id. Two flag
 * queries report whether any row carries a given parentModule or module code. All methods use one
 * static DbUtils handle that the first constructed instance fetches. The flag queries ask only for
 * the first match, so they answer yes or no without counting rows.
 */
package com.selnorex.gzsj_internalversion.common.d.message;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.UnReadMsg;
import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class UnReadMsgDao {
    private DbHelper dbHelper;
    private static DbUtils dbUtils;

    /**
     * dbHelper is a fresh instance field and so always null here, but dbUtils is static and is
     * fetched only once per class.
     */
    public UnReadMsgDao() {
        if (dbHelper == null)
            dbHelper = new DbHelper();
        if (dbUtils == null)
            dbUtils = dbHelper.getDbUtils();
    }

    public UnReadMsg findById(int id) throws DbException {
        dbUtils.configAllowTransaction(true);
        return dbUtils.findById(UnReadMsg.class, id);
    }

    public void saveOrUpdate(UnReadMsg unReadMsg) throws DbException {
        dbUtils.configAllowTransaction(true);
        // Two separate calls, a lookup and then a write, decide between update and save by id.
        if (exists(unReadMsg.getId())) {
            update(unReadMsg);
        } else {
            save(unReadMsg);
        }
    }

    public void deleteById(int id) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.deleteById(UnReadMsg.class, id);
    }

    public void update(UnReadMsg unReadMsg) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.update(unReadMsg, WhereBuilder.b("id", "=", unReadMsg.getId()));
    }

    public void save(UnReadMsg unReadMsg) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.save(unReadMsg);
        LogUtil.logDebug(UnReadMsgDao.class, "===========>保存成功：" + unReadMsg.toString());
    }

    public boolean exists(int id) throws DbException {
        return findById(id) != null;
    }

    public boolean hasUnreadByParentModule(int code) throws DbException {
        dbUtils.configAllowTransaction(true);
        // findFirst stops at one match, so a single row with this parentModule code, e.g. 2, is
        // enough to return true.
        UnReadMsg unReadMsg = dbUtils.findFirst(Selector.from(UnReadMsg.class).where("parentModule", "=", code));
        if (null != unReadMsg) {
            LogUtil.logDebug(UnReadMsgDao.class, "未读消息查询结果不为空");
            return true;
        } else {
            LogUtil.logDebug(UnReadMsgDao.class, "未读消息查询结果为空");
            return false;
        }

    }

    public boolean hasUnreadByModule(int code) throws DbException {
        dbUtils.configAllowTransaction(true);
        // Same check as hasUnreadByParentModule but on the module column, and without debug
        // logging.
        UnReadMsg unReadMsg = dbUtils.findFirst(Selector.from(UnReadMsg.class).where("module", "=", code));
        return null != unReadMsg;
    }

}
