/*
 * Persists UserCustomGroupItem rows, each keyed in practice by the triple UserID, groupId and
 * currentId. saveItems checks each item with isItemAbsent and inserts or updates it, while
 * saveOrUpdateItems leaves that choice to xUtils' own saveOrUpdate. The static isItemAbsent uses
 * the static db, so an instance must have been constructed first.
 */
package com.selnorex.gzsj_internalversion.common.dao.message;

import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class UserCustomGroupDao2 {
    private DbHelper dbHelper;
    private static DbUtils db;

    public UserCustomGroupDao2() {
        if (dbHelper == null)
            dbHelper = new DbHelper();
        if (db == null)
            db = dbHelper.getDbUtils();
    }

    public void saveOrUpdateItems(List<UserCustomGroupItem> items) throws DbException {
        db.configAllowTransaction(true);
        for (int i = 0; i < items.size(); i++) {
            UserCustomGroupItem item=items.get(i);
            // xUtils decides insert or update here from the entity's id, not from the
            // UserID/groupId/currentId triple that saveItems uses.
            db.saveOrUpdate(item);
        }
    }

    /**
     * @return true:不存在，false，存在
     */
    public static boolean isItemAbsent(UserCustomGroupItem item){
        // flag starts false, so a DbException reports the item as present and saveItems then tries
        // updateItem instead of addItem.
        boolean flag=false;
        try {
            db.configAllowTransaction(true);
            UserCustomGroupItem current=db.findFirst(Selector.from(UserCustomGroupItem.class).where("UserID", "=", item.getUserID())
                    .and("groupId", "=", item.getGroupId()).and("currentId", "=", item.getCurrentId()));
            flag=current==null;
        }catch (DbException e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 插入整组数据
     */
    public void saveItems(List<UserCustomGroupItem> list) throws DbException {
        db.configAllowTransaction(true);
        for (int i = 0; i < list.size(); i++) {
            UserCustomGroupItem item = list.get(i);
            // Each item runs a lookup and then a separate write, two transactions per item, and
            // the loop is not atomic as a whole.
            if(isItemAbsent(item)){
                addItem(item);
            }else{
                updateItem(item);
            }
        }
    }

    public void updateItem(UserCustomGroupItem item) throws DbException {
        db.configAllowTransaction(true);
        // Updates every row matching the triple, the same key isItemAbsent searches on.
        db.update(item,WhereBuilder.b("UserID", "=", item.getUserID())
                .and("groupId", "=", item.getGroupId()).and("currentId", "=", item.getCurrentId()));
    }

    public void addItem(UserCustomGroupItem item) throws DbException {
        db.configAllowTransaction(true);
        // Debug mode is switched on for the shared static DbUtils and stays on for all later calls
        // through it.
        db.configDebug(true);
        db.save(item);
        LogUtil.logDebug(UserCustomGroupDao2.class,"添加成功");
    }
}
