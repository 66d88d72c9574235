/*
 * Receives xUtils upgrade callbacks for the app database and, for any stored version below 3, adds
 * the missing columns through the owning DbHelper.
 */
package com.selnorex.gzsj_internalversion.common.db;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.lidroid.xutils.DbUtils;

class DbUpgradeHandler implements DbUtils.DbUpgradeListener {
    final DbHelper helper;

    DbUpgradeHandler(DbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        LogUtil.logDebug(DbHelper.class, "==========>oldVersion：" + oldVersion + ",newVersion:" + newVersion);
        if (oldVersion < 3) {
            try {
                helper.addMissingColumns(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
