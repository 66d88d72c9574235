/*
 * Adds pinyin and initials to every named user, writes the list to the database, then posts 1 to
 * the activity handler on success or 2 on any exception. The write mode comes from the callback's
 * showDialog flag.
 */
package com.selnorex.gzsj_internalversion.different.home;

import android.os.Message;

import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.manager.UserManager;
import com.selnorex.gzsj_internalversion.different.im.model.User;

import java.util.ArrayList;
import java.util.List;

class ContactSaveTask implements Runnable {
    final ContactWriteCallback callback;
    /**
     * Raw list; each item is cast to User in run().
     */
    final List users;

    ContactSaveTask(ContactWriteCallback callback, List users) {
        this.callback = callback;
        this.users = users;
    }

    @Override
    public void run() {
        try {
            long startTime = System.currentTimeMillis();
            LogUtil.logDebug(Home_Activity.class, "联系人有：" + users.size());
            // This local list shadows the field; this.users stays the input and the local one
            // holds what gets saved.
            List<User> users = new ArrayList<>();
            UserManager manager = new UserManager();
            User user;
            for (Object item : this.users) {
                user = (User) item;
                // Users with a null name are dropped, so ten users with two null names save eight.
                if (user.getName() != null) {
                    user.setPinyin(manager.toPinyin(user.getName()));
                    user.setInitial(manager.toInitial(user.getName()));
                    users.add(user);
                }
            }
            UserDao userDao = new UserDao();
            // True only for the first load into an empty table; a later load without a dialog uses
            // syncUsers.
            if (callback.showDialog) {
                userDao.saveOrUpdateAll(users);
            }
            else {
                userDao.syncUsers(users);
            }

            LogUtil.logDebug(Home_Activity.class, "==============》进行数据库操作所消耗的时间：" + (System.currentTimeMillis() - startTime));
            Message message = new Message();
            message.what = 1;
            callback.activity.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure also posts 2, so the dialog is closed even when saving fails.
            Message message = new Message();
            message.what = 2;
            callback.activity.handler.sendMessage(message);
        }
    }
}
