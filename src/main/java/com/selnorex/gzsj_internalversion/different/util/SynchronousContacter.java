/*
 * Copies the unit contact list into the local database. A single shared instance runs
 * GetAllContacterFromOPF with the contacts URL and a User list type. Its WriteData callback starts
 * a thread that resets the user table if it lacks the "initial" column. That thread then adds
 * pinyin and initials to every named user and saves them in one batch. The dialog-closing callback
 * does nothing, and the task result is always null.
 */
package com.selnorex.gzsj_internalversion.different.util;

import android.content.Context;

import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.manager.UserManager;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.util.GetAllContacterFromOPF;
import android.os.AsyncTask;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:  SynchronousContacter   
 * @Description:   将单位通信录信息拷贝进数据库中
 */
public class SynchronousContacter extends AsyncTask {

	private Context context;
	/**
	 * The shared instance keeps the context of the first call to getSynContacter.
	 */
	private static SynchronousContacter synchronousContacter;
    /**
     * The DAO is created lazily inside the writer thread and reused by later runs on this
     * instance.
     */
    UserDao imUserDao;

	private SynchronousContacter(Context context) {
		this.context = context;
	}

	public static SynchronousContacter getSynContacter(Context context) {
		// Only the first call builds the instance; the context passed in later calls is ignored.
		if (synchronousContacter == null) {
			synchronousContacter = new SynchronousContacter(context);
		}
		return synchronousContacter;
	}

    @Override
    protected Object doInBackground(Object[] params) {
        // The contacts arrive through writeDataToDB below, not through this method's return value.
        new GetAllContacterFromOPF(context, ApiConfig.orgUserListUrl,
                new TypeToken<List<User>>() {
                },
                new GetAllContacterFromOPF.WriteData() {

                    @Override
                    public void writeDataToDB(final List<User> unitcontacerts) {
                        // Saving runs on a new thread for each delivered list, so writeDataToDB
                        // returns without waiting for the database.
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // The start time is compared with time1 after saving, and the
                                    // log reports the elapsed milliseconds.
                                    long time = System.currentTimeMillis();

                                    LogUtil.log(SynchronousContacter.class, "联系人有：" + unitcontacerts.size());


                                    if (imUserDao == null) {
                                        imUserDao = new UserDao();
                                    }
                                    // A table without the "initial" column is reset before saving,
                                    // because every saved user gets an initial.
                                    if (!imUserDao.tableExists("initial")) {
                                        imUserDao.clearTable();
                                    }
                                    List<User> users = new ArrayList<User>();
                                    UserManager userManager = new UserManager();

                    /* 给用户赋予拼音与简拼 */
                                    for (User user :unitcontacerts) {
                                        // Users with a null name are skipped, so a list of 10 with
                                        // 2 unnamed contacts saves 8.
                                        if (user.getName() != null) {
                                            user.setPinyin(userManager.toPinyin(user.getName()));
                                            user.setInitial(userManager.toInitial(user.getName()));
                                            users.add(user);
                                        }
                                    }

                                    imUserDao.saveOrUpdateAll(users);
                                    long time1 = System.currentTimeMillis();

                                    LogUtil.log(SynchronousContacter.class, "==============》进行数据库操作所消耗的时间：" + (time1 - time));
                                } catch (Exception e) {
                                    // Any failure, including one from the DAO, is only printed;
                                    // nothing is reported to a caller.
                                    e.printStackTrace();
                                }
                            }
                        };
                        new Thread(runnable).start();
                    }
                }, new GetAllContacterFromOPF.CloseDialog() {

            // The progress dialog needs no handling here, so this callback is left empty.
            @Override
            public void closeProgressDialog() {
            }
        });
        return null;
    }

	@Override
	protected void onPostExecute(Object o) {
		// No work happens after execution beyond the base class.
		super.onPostExecute(o);
	}
}
