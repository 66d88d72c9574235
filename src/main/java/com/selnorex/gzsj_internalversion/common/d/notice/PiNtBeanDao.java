/*
 * Looks up PI_NTBean rows by their description column and saves new ones, using a static DbUtils
 * handle that every constructor call reassigns.
 */
package com.selnorex.gzsj_internalversion.common.d.notice;

import com.selnorex.gzsj_internalversion.common.bean.PI_NTBean;
import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class PiNtBeanDao {
    private DbHelper dbHelper;
    private static DbUtils dbUtils;

    public PiNtBeanDao() {
        if (dbHelper == null)
            dbHelper = new DbHelper();
        dbUtils = dbHelper.getDbUtils();
    }

    /**
     * Returns the first row whose description equals the argument, or null when none match.
     */
    public synchronized PI_NTBean findByDescription(String descriptionStr) throws DbException {
        if (dbUtils == null) {
            // The discarded instance is built for its side effect: its constructor assigns the
            // static dbUtils used below.
            new PiNtBeanDao();
        }
        dbUtils.configAllowTransaction(true);
        return dbUtils.findFirst(Selector.from(PI_NTBean.class)
                .where(WhereBuilder.b("description", "=", descriptionStr)));
    }

    public synchronized void save(PI_NTBean piNtBean) throws DbException {
        if (dbUtils == null) {
            new PiNtBeanDao();
        }
        dbUtils.configAllowTransaction(true);
        dbUtils.save(piNtBean);
    }

}
