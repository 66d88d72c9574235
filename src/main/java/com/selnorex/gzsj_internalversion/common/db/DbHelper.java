/*
 * Opens the app database procuratorate2.db at schema version 3. Before opening, any copy found in
 * an old fixed sdcard folder is moved into the app's database directory. getDbUtils creates the
 * handle lazily and caches it per helper instance. When the stored version differs,
 * DbUpgradeHandler calls addMissingColumns to add IM table columns in one transaction. hasColumn
 * probes a table with an empty query so that each ALTER runs only when its column is absent.
 */
package com.selnorex.gzsj_internalversion.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbHelper {

    /**
     * A second DbHelper on which createDbUtils is called; the handle it returns is cached in this
     * instance's dbUtils.
     */
    private DbHelper manager;
    private DbUtils dbUtils = null;

    /**
     * 添加数据库缺少的列
     *
     * @param db
     *
     */
    final void addMissingColumns(DbUtils db) {
        SQLiteDatabase sqLiteDatabase = db.getDatabase();
        // All ALTERs share one transaction: setTransactionSuccessful is reached only if every
        // check and ALTER succeeds. Otherwise the exception is printed and endTransaction rolls
        // all of them back.
        sqLiteDatabase.beginTransaction();
        try {
            //表IMConversation中新增字段 Text  unRead   INTEGER

            if (!hasColumn(sqLiteDatabase, "IMConversation", "unRead")) {
                sqLiteDatabase.execSQL("Alter Table IMConversation add unRead INTEGER");
            }

            if (!hasColumn(sqLiteDatabase, "IMMessage", "localImgPath")) {
                sqLiteDatabase.execSQL("Alter Table IMMessage add localImgPath TEXT");
            }

            if (!hasColumn(sqLiteDatabase, "IMMessage", "groupId")) {
                sqLiteDatabase.execSQL("Alter Table IMMessage add groupId TEXT");
            }

            if (!hasColumn(sqLiteDatabase, "IMConversation", "objType")) {
                sqLiteDatabase.execSQL("Alter Table IMConversation add objType TEXT");
            }

            if (!hasColumn(sqLiteDatabase, "IMConversation", "group_id")) {
                sqLiteDatabase.execSQL("Alter Table IMConversation add group_id TEXT");
            }

            if (!hasColumn(sqLiteDatabase, "IMConversation", "groupName")) {
                sqLiteDatabase.execSQL("Alter Table IMConversation add groupName TEXT");
            }

            if (!hasColumn(sqLiteDatabase, "IMConversation", "userName")) {
                sqLiteDatabase.execSQL("Alter Table IMConversation add userName TEXT");
            }

            if (!hasColumn(sqLiteDatabase, "IMConversation", "currentUser")) {
                sqLiteDatabase.execSQL("Alter Table IMConversation add currentUser TEXT");
            }

            sqLiteDatabase.setTransactionSuccessful();
            LogUtil.logDebug(DbHelper.class, "==============>插入一列成功");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    private DbUtils createDbUtils() {
        moveLegacyDatabase();
        // The upgrade listener receives the stored and the new version, here 3, when an existing
        // file is at another version.
        return DbUtils.create(App.appContext, "procuratorate2.db", 3, new DbUpgradeHandler(this));
    }

    private static void moveLegacyDatabase() {
        File legacy = new File("/sdcard/gzsj_inner/db/", "procuratorate2.db");
        File target = App.appContext.getDatabasePath("procuratorate2.db");
        // Nothing moves when there is no legacy file or a target already exists, so an existing
        // database is never overwritten.
        if (!legacy.exists() || target.exists()) {
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(legacy);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The output is closed before the legacy file is deleted, so the old copy is removed
            // only after every byte has been written.
            out.close();
            out = null;
            legacy.delete();
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
            // A partly copied target is deleted so that the next call finds no target and retries
            // the move from the legacy file, which is still there.
            target.delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns the cached handle, creating it through manager on the first call of each DbHelper
     * instance.
     */
    public DbUtils getDbUtils() {
        if (manager == null) {
            manager = new DbHelper();
        }
        if (dbUtils == null) {
            dbUtils = manager.createDbUtils();
        }

        return dbUtils;
    }

    /**
     *  方法名：hasColumn(SQLiteDatabase db,String tableName,String columnName)<br>
     *  描述：查询当前表中是否有columnName
     *
     * @param sqLiteDatabase
     * @param tabName
     * @param columnName     传入字段名
     * @return boolean   如果有返回true，否则false
     */
    public boolean hasColumn(SQLiteDatabase sqLiteDatabase, String tabName, String columnName) {
        // limit 0 returns no rows but still exposes the column names, so getColumnIndex is -1
        // exactly when the column is absent.
        Cursor cou = sqLiteDatabase.rawQuery("select * from " + tabName + " limit 0", null);
        boolean result = false;
        if (cou != null) {
            try {
                result = cou.getColumnIndex(columnName) != -1;
            } finally {
                cou.close();
            }
        }
        LogUtil.logDebug(DbHelper.class, "==============>当前" + tabName + "表中是否有" + columnName + ":" + result);
        return result;
    }

}
