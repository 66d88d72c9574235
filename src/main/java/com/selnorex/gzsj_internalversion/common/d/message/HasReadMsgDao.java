/*
 * Reads and writes HasReadMsg rows through one xUtils DbUtils handle that every instance of the
 * class shares. saveOrUpdate first looks the row up by id, then picks an UPDATE matched on the id
 * column when the row exists, or an INSERT when it does not.
 */
package com.selnorex.gzsj_internalversion.common.d.message;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.HasReadMsg;
import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class HasReadMsgDao {
    private DbHelper dbHelper;
    /**
     * Static, so the first constructed instance fixes the handle and every later instance and call
     * reuses it; no method can run before some instance has been constructed.
     */
    private static DbUtils dbUtils;

    public HasReadMsgDao() {
        if (dbHelper == null)
            dbHelper = new DbHelper();
        if (dbUtils == null)
            dbUtils = dbHelper.getDbUtils();
    }

    public HasReadMsg findById(int id) throws DbException {
        dbUtils.configAllowTransaction(true);
        return dbUtils.findById(HasReadMsg.class, id);
    }

    public void saveOrUpdate(HasReadMsg unReadMsg) throws DbException {
        dbUtils.configAllowTransaction(true);
        // exists runs a full findById, so saveOrUpdate always costs one query before the write.
        if (exists(unReadMsg.getId())) {
            update(unReadMsg);
        } else {
            save(unReadMsg);
        }
    }

    public void deleteById(int id) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.deleteById(HasReadMsg.class, id);
    }

    public void update(HasReadMsg unReadMsg) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.update(unReadMsg, WhereBuilder.b("id", "=", unReadMsg.getId()));
    }

    public void save(HasReadMsg unReadMsg) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.save(unReadMsg);
        LogUtil.logDebug(HasReadMsgDao.class, "===========>保存成功：" + unReadMsg.toString());
    }

    public boolean exists(int id) throws DbException {
        return findById(id) != null;
    }

}
