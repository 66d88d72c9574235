/*
 * Manages User rows from the im model package, which is a different class from the bean of the
 * same name, through a static xUtils DbUtils handle shared by all instances. Rows are identified
 * by their JID. syncUsers calls isNewUser for each incoming user to choose between insert and
 * update, and both of those print a DbException instead of rethrowing it. The search methods first
 * collect the matching group names with raw SQL, then load each group's matching members and wrap
 * them in MRosterGroup objects. isNewUser is static but reads the shared handle, so a UserDao must
 * be constructed before it is called.
 */
package com.selnorex.gzsj_internalversion.common.dao.message;

import android.database.Cursor;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.db.DbHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserDao {
    private static DbUtils dbUtils;
    private DbHelper dbProvider;

    public UserDao() {
        if (dbProvider == null) {
            dbProvider = new DbHelper();
        }
        if (dbUtils == null) {
            dbUtils = dbProvider.getDbUtils();
        }
    }

    /**
     * 根据 jid 判断该成员是否尚不存在
     * @param user
     * @return
     */
    public static boolean isNewUser(User user) {
        boolean b = false;
        try {
            dbUtils.configAllowTransaction(true);
            User user1 = dbUtils.findFirst(Selector.from(User.class).where("JID", "=", user.getJID()));
            // No stored row with this JID means the user is new.
            b = user1 == null ? true : false;
        } catch (DbException e) {
            e.printStackTrace();
            // When the query fails, the user is reported as already existing, so syncUsers takes
            // the update path instead of insert.
            b = false;
        }
        return b;
    }

    public int count() throws DbException {
        dbUtils.configAllowTransaction(true);
        // The library returns a long, and this cast truncates any count above Integer.MAX_VALUE.
        return (int) dbUtils.count(User.class);
    }
    public List<User> findByGroupName(String str)throws DbException{
        dbUtils.configAllowTransaction(true);
        List<User> users = dbUtils.findAll(Selector.from(User.class).where("groupName", "=", str));
        return users;
    }

    /**
     * 逐个保存或更新用户
     * @param users
     * @throws DbException
     */
    public void saveOrUpdateAll(List<User> users) throws DbException {
        dbUtils.configAllowTransaction(true);
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            // Each user is written in its own call, so if a later user throws, the earlier users
            // stay written.
            dbUtils.saveOrUpdate(user);
        }
    }

    /**
     * 根据 jid 获取用户信息
     *
     * @param jID
     * @return
     * @throws DbException
     */
    public User findByJid(String jID) throws DbException {
        // A jID without @ is treated as a bare name and completed with the configured XMPP host,
        // so 1001 with host h is looked up as 1001@h; a null jID throws NullPointerException here.
        if (jID.contains("@")) {
            return dbUtils.findById(User.class, jID);
        } else {
            String host = App.getAppInstance().loadLoginConfig().getXmppHost();
            return dbUtils.findById(User.class, jID + "@" + host);
        }
    }

    public List<User> findAll() throws DbException {
        dbUtils.configAllowTransaction(true);
        return dbUtils.findAll(User.class);
    }

    public void insert(User user) {
        try {
            dbUtils.configAllowTransaction(true);
            // Turns on debug logging for the shared handle, and it stays on for every later call
            // made by any instance.
            dbUtils.configDebug(true);
            // save inserts without checking for an existing row; syncUsers calls this only after
            // isNewUser has reported no row with this JID.
            dbUtils.save(user);
            LogUtil.logDebug(UserDao.class,"添加成功");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void syncUsers(List<User> users){
        dbUtils.configAllowTransaction(true);
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (isNewUser(user)) {
                insert(user);
            } else {
                update(user);
            }
        }
    }
    /**
     * 根据姓名首字母获取
     *
     * @param initial
     * @return
     * @throws DbException
     */
    public List<MRosterGroup> findGroupsByInitial(String initial) throws DbException {
        dbUtils.configAllowTransaction(true);
        // group by returns each matching group name once; the pattern is the initial followed by
        // %, so z becomes z% and matches initials that start with z.
        SqlInfo sql = new SqlInfo("select groupName from User where initial like ? group by groupName", initial + "%");

        Cursor cursor = dbUtils.execQuery(sql);
        List<MRosterGroup> rosterGroups = new ArrayList<>();

        try {
        while (cursor.moveToNext()) {
            String groupName = cursor.getString(0);
            if (groupName != null) {
                // The second query repeats the initial filter, so each group holds only its
                // matching members rather than everyone in the group.
                List<User> users = dbUtils.findAll(
                        Selector.from(User.class).where("groupName", "=", groupName).and("initial", "like", initial + "%"));
                // Groups left with no matching members are not added to the result.
                if (users != null && users.size() > 0) {
                    for (User u : users) {
                        LogUtil.logDebug(UserDao.class,"========>当前组名："+groupName+",成员："+u.toString());
                    }
                    MRosterGroup group = new MRosterGroup(groupName);
                    group.setUsers(users);
                    rosterGroups.add(group);

                }
            }
        }
        } finally {
            cursor.close();
        }
        return rosterGroups;
    }

    public void clearTable() throws DbException {
        dbUtils.configAllowTransaction(true);
        // Drops the whole table rather than deleting its rows.
        dbUtils.dropTable(User.class);
    }

    public void update(User user) {
        try {
            dbUtils.configAllowTransaction(true);
            // Matches the row by JID rather than by the object's primary key; a DbException is
            // printed and not rethrown.
            dbUtils.update(user, WhereBuilder.b("JID", "=", user.getJID()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void updateAll(List<User> users)throws DbException{
        dbUtils.configAllowTransaction(true);
        // Unlike update, this uses the library's own updateAll and lets a DbException reach the
        // caller.
        dbUtils.updateAll(users);
        LogUtil.logDebug(UserDao.class,"===========>更新成功");
    }
    /**
     * 根据姓名获取
     *
     * @param name
     * @return
     * @throws DbException
     */
    public List<MRosterGroup> findGroupsByName(String name) throws DbException {
        dbUtils.configAllowTransaction(true);
        // Wraps name in % on both sides, so it matches anywhere in the name; for example, an
        // becomes %an%.
        SqlInfo sql = new SqlInfo("select groupName from User where name like ? group by groupName",
                "%" + name + "%");

        Cursor cursor = dbUtils.execQuery(sql);
        List<MRosterGroup> rosterGroups = new ArrayList<>();

        try {
        while (cursor.moveToNext()) {
            String groupName = cursor.getString(0);
            if (groupName != null) {
                List<User> users = dbUtils.findAll(
                        Selector.from(User.class).where("groupName", "=", groupName).and("name", "like", "%" + name + "%"));
                if (users != null && users.size() > 0) {
                    for (User u : users) {
                        LogUtil.logDebug(UserDao.class,"========>当前组名："+groupName+",成员："+u.toString());
                    }
                    MRosterGroup group = new MRosterGroup(groupName);
                    group.setUsers(users);
                    rosterGroups.add(group);

                }
            }
        }
        } finally {
            cursor.close();
        }
        return rosterGroups;
    }

    /**
     * 根据指定集合查找
     * @param userCustomGroupItems
     * @return
     * @throws DbException
     */
    public List<User> findUsersByCustomGroup(List<UserCustomGroupItem> userCustomGroupItems) throws DbException {
        dbUtils.configAllowTransaction(true);
        List<User> list=new ArrayList<>();
        for (UserCustomGroupItem item:userCustomGroupItems) {
            // Takes the first user whose jid equals the item's user ID or starts with it followed
            // by @, so 1001 matches 1001@h; items with no match are skipped, so the result can be
            // shorter than the input while keeping its order.
            User user=dbUtils.findFirst(Selector.from(User.class).where(WhereBuilder.b("jid","=",item.getUserID()).or("jid","like",item.getUserID()+"@%")));
            if(user!=null){
                list.add(user);
            }
        }
        return list;
    }
    public boolean tableExists(String cname){
        // Passes the shared database, the table name User and cname to dbProvider.hasColumn and
        // returns its answer.
        return dbProvider.hasColumn(dbUtils.getDatabase(),"User",cname);
    }
}
