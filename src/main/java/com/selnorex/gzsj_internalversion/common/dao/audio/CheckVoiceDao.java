/*
 * Writes changes to CheckVoice audio records through the shared DbUtils, matching the row by id.
 * Failures are printed and swallowed, so callers never see a DbException.
 */
package com.selnorex.gzsj_internalversion.common.dao.audio;

import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.bean.CheckVoice;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class CheckVoiceDao {
    private DbHelper dbHelper;
    private static DbUtils db;
    public CheckVoiceDao(){
        if (dbHelper==null){
            dbHelper=new DbHelper();
        }
        if (db==null){
            db=dbHelper.getDbUtils();
        }
    }


    /**
     * 根据ID更新音频记录
     */
    public void updateVoice(CheckVoice checkVoice) {
        try {
            db.configAllowTransaction(true);
            // Every column of checkVoice is written to the row whose id matches, and the success
            // log only runs if update did not throw.
            db.update(checkVoice,WhereBuilder.b("id", "=", checkVoice.getId()));
            LogUtil.logDebug(CheckVoiceDao.class,"更新成功");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
