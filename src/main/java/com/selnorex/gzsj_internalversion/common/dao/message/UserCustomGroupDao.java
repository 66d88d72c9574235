/*
 * Reads and writes UserCustomGroup rows through one xUtils DbUtils handle that is static and
 * therefore shared by every instance of this class. saveOrUpdate looks the group up by its id
 * first, then either updates the row with that id or saves a new one.
 */
package com.selnorex.gzsj_internalversion.common.dao.message;

import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class UserCustomGroupDao {
    private static DbUtils dbUtils;
    private DbHelper dbProvider;

    /**
     * dbProvider is an instance field and is always null here, so each DAO gets its own DbHelper;
     * dbUtils is static, so only the first construction fetches it and later instances reuse that
     * handle.
     */
    public UserCustomGroupDao(){
        if(dbProvider==null){
            dbProvider=new DbHelper();
        }
        if(dbUtils==null){
            dbUtils=dbProvider.getDbUtils();
        }
    }

    /**
     * Returns null when no row has this primary key, and exists depends on that.
     */
    public UserCustomGroup getById(String id) throws DbException {
        dbUtils.configAllowTransaction(true);
        return dbUtils.findById(UserCustomGroup.class,id);
    }

    public void deleteAll() throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.deleteAll(UserCustomGroup.class);
    }

    public void saveOrUpdate(UserCustomGroup userCustomGroup) throws DbException {
        dbUtils.configAllowTransaction(true);
        // For example, an id that is already stored goes to update, while an id that has not been
        // seen goes to save.
        if (exists(userCustomGroup.getId())){
            update(userCustomGroup);
        }else {
            save(userCustomGroup);
        }
    }

    public void save(UserCustomGroup userCustomGroup) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.saveOrUpdate(userCustomGroup);
    }

    public boolean exists(String id) throws DbException {
        return getById(id)==null?false:true;
    }

    public void update(UserCustomGroup userCustomGroup) throws DbException {
        dbUtils.configAllowTransaction(true);
        dbUtils.update(userCustomGroup, WhereBuilder.b("id","=",userCustomGroup.getId()) );
    }
}
