/*
 * Opens a database under the given name as version 1 and, on first creation, builds its schema
 * from a raw resource. readFileContent keeps only the lines starting with # and strips them of #.
 * createTables then runs each non-empty line inside one transaction, which is committed only when
 * every statement succeeds.
 */
package com.selnorex.pad.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selnorex.a.RawRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于在sd卡创建数据库
 */
public class BaseDBHelper extends BaseSDSQLiteOpenHelper {
	private Context mContext = null;

	public BaseDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, null, 1);
		this.mContext = context;
	}
	public void close(SQLiteDatabase db) {
		if (null != db) {
			db.close();
		}
	}
	/**
	 * 从配置文件中解析数据库建表语句，并执行
	 * 
	 * @param db
	 */
	public void createTables(SQLiteDatabase db) {
		List<String> list = readFileContent(RawRes.db);
		if(list.size()>0){
			db.beginTransaction();
			try {
				for (int i = 0; i < list.size(); i++) {
					// Blank entries, such as a resource line holding only #, are skipped.
					if(!list.get(i).equals("")){
						db.execSQL(list.get(i));
					}
				}
				// An exception skips this call, so endTransaction rolls back every statement run
				// so far and the exception is only printed.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * 此方法是在创建数据库时回调的
	 */
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	/**
	 * 此方法是再升级数据库时回使用.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	/**
	 * 解析数据库配置文件中以#开头的语句，并去掉#
	 * 
	 * @param resourceId  raw资源id
	 * @return List<String> 
	 */
	public List<String> readFileContent(int resourceId) {
		BaseTool.init(mContext);
		List<String> list_res = BaseTool.getListFromRaw(resourceId);
		Log.i("list", "list" + list_res);
		List<String> list = new ArrayList<String>();
		for (int i = 0, len = list_res.size(); i < len; i++) {
			if (list_res.get(i).startsWith("#")) {
				// replaceAll removes every #, not just the leading one; for example, #create table
				// t(a) becomes create table t(a).
				list.add(list_res.get(i).replaceAll("#", ""));
			}
		}
		return list;
	}

}
