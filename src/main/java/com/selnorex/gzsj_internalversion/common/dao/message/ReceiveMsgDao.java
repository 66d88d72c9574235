/*
 * Records which message ids have already been received by which user, so a message delivered twice
 * can be recognised. Rows are saved with saveReceiveMsgId, and isMsgReceived checks for an
 * existing pair.
 */
package com.selnorex.gzsj_internalversion.common.dao.message;

import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.ReceiveMsgId;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class ReceiveMsgDao {
    private DbHelper dbHelper;
    private static DbUtils db;

    public ReceiveMsgDao() {
        if (dbHelper == null)
            dbHelper = new DbHelper();
        if (db == null)
            db = dbHelper.getDbUtils();
    }


    public void saveReceiveMsgId(ReceiveMsgId msgId) throws DbException {
        db.configAllowTransaction(true);
        // Plain save with no existence check, so saving the same msgId and user twice adds a
        // second row. isMsgReceived still answers true in that case.
        db.save(msgId);
    }

    /**
     * 消息是否已经接收
     */
    public boolean isMsgReceived(String msgId,String currentUserId) throws DbException {
        LogUtil.logDebug(ReceiveMsgDao.class,"msgId:"+msgId+",currentUser:"+currentUserId);
        db.configAllowTransaction(true);
        // A message counts as received only for the matching user. The same msgId stored for
        // another user gives a count of 0 here.
        int count = (int) db.count(Selector.from(ReceiveMsgId.class).where("msgId","=",msgId)
                .and("currentUser","=",currentUserId));
        if (count > 0){
            return true;
        }else{
            return false;
        }
    }
}
