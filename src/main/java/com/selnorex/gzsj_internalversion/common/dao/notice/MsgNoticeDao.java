/*
 * Keeps notice messages (MsgNotice) in the local database. Saves go through saveOrUpdateNotices,
 * which checks each notice with isNoticeAbsent by id and then calls insertNotice or updateNotice.
 * Every method catches DbException and prints it, so failures show up only as default results. The
 * static helpers read the static db and need a constructor call first.
 */
package com.selnorex.gzsj_internalversion.common.dao.notice;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;
import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class MsgNoticeDao {
    private DbHelper dbHelper;
    private static DbUtils db;

    public MsgNoticeDao() {
        if (dbHelper == null)
            dbHelper = new DbHelper();
        if (db == null)
            db = dbHelper.getDbUtils();
    }

    /**
     * 通知消息的数量
     */
    public static int countNotices(){
        // On a DbException the count stays 0, the same as an empty table.
        int count=0;
        try {
            db.configAllowTransaction(true);
            count=(int)db.count(Selector.from(MsgNotice.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }
    /**
     * 是否不存在
     */
    public static boolean isNoticeAbsent(MsgNotice notice){
        // flag starts true, so a failed lookup reports the notice as absent and
        // saveOrUpdateNotices then inserts it.
        boolean flag=true;
        try {
            db.configAllowTransaction(true);
            MsgNotice current=db.findById(MsgNotice.class,notice.getId());
            if (current!=null){
                flag=false;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 根据ID查询通知对象
     */
    public MsgNotice findNoticeById(long id){
        MsgNotice current=null;
        try {
            db.configAllowTransaction(true);
            // Returns null both when no notice has this id and when the query fails.
            current=db.findById(MsgNotice.class,id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return current;
    }

    /**
     * 分页查询通知
     */
    public List<MsgNotice> findNoticesPage(int index, int size){
        List<MsgNotice> list=new ArrayList<MsgNotice>();;
        try {
            db.configAllowTransaction(true);
            // The index is used directly as a row offset, not a page number: index 20 with size 10
            // returns rows 21 to 30, newest createDate first.
            list=db.findAll(Selector.from(MsgNotice.class).orderBy("createDate", true)
                    .limit(size)
                    .offset(index));
            // An empty result becomes null, so callers get null for no rows or an error and never
            // an empty list.
            if (list==null||list.size()<=0){
                list=null;
            }
        } catch (DbException e) {
            e.printStackTrace();
            list=null;
        }
        return list;
    }

    /**
     * 批量保存或更新通知
     */
    public void saveOrUpdateNotices(List<MsgNotice> list){
        db.configAllowTransaction(true);
        for (int i=0;i<list.size();i++){
            MsgNotice notice=list.get(i);
            // Each notice is checked and written separately, and a failed insert or update is only
            // printed, so the loop always runs to the end.
            if (isNoticeAbsent(notice)){
                insertNotice(notice);
            }else {
                updateNotice(notice);
            }
        }
    }

    /**
     * 向本地数据库插入一个通知对象
     */
    public void insertNotice(MsgNotice notice){
        try {
            db.configAllowTransaction(true);
            // Turns on xUtils SQL debug output for the shared DbUtils, and it stays on for later
            // calls.
            db.configDebug(true);
            db.save(notice);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据ID来更新通知对象
     */
    public void updateNotice(MsgNotice notice){
        try {
            db.configAllowTransaction(true);
            // Overwrites the row whose id matches, the same key isNoticeAbsent looks up with
            // findById.
            db.update(notice,WhereBuilder.b("id", "=", notice.getId()));
            LogUtil.logDebug(MsgNoticeDao.class,"更新成功");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
