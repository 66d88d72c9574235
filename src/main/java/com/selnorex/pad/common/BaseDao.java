/*
 * Runs SQL against the database that BaseDBHelper opens at the given path, taking the writable
 * database on each call and closing it afterwards. Write methods pass optional bind arguments as
 * an object array. Query methods turn them into strings, may count rows and append a limit clause
 * from a Pagination, then turn the cursor into row maps through the inherited helpers. The query
 * methods are synchronized on this object.
 */
package com.selnorex.pad.common;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;

/**
 * 封装SQLiteOpenHelper 中的方法,对数据库的一些操作对外公开的方法为:update,insert,delete,unionQuery,
 * execute
 */
public class BaseDao extends AbstractSqliteTemplate {
	private BaseDBHelper databaseHelper;
	private Context context;
	public BaseDao(Context context,String dbPath) {
		this.context = context;
		databaseHelper = new BaseDBHelper(context, dbPath, null);
	}
	/**
	 * Appends SQLite's limit offset , count form; for example, select * from t with offset 20 and
	 * page size 10 becomes select * from t  limit 20 , 10.
	 */
	public String buildSqlByPage(String sql, long offset, long pageSize) {
		StringBuffer returnString = new StringBuffer();
		returnString.append(sql);
		returnString.append("  limit ").append(offset);
		returnString.append(" , ").append(pageSize);
		return returnString.toString();
	}
	public void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
	public void close(SQLiteDatabase db) {
		if (null != db) {
			db.close();
		}
	}
	public void delete(String sql) {
		this.delete(sql, null);
	}
	
	
	/**
	 * 删除数据
	 * 
	 * @param sql
	 */
	public void delete(String sql, List<Object> bindArgs) {
		SQLiteDatabase db = this.getDatabase();
		try {
			if (bindArgs == null) {
				db.execSQL(sql);
			} else {
				db.execSQL(sql, this.listToArray(bindArgs));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			this.close(db);
		}
		this.close(db);
	}
	
	/**
	 * Any exception from execSQL is caught without being reported, so the call returns normally
	 * either way.
	 */
	public void execute(String sql, List<Object> bindArgs) {
		SQLiteDatabase db = this.getDatabase();
		try {
			if (bindArgs == null) {
				db.execSQL(sql);
			} else {
				db.execSQL(sql, this.listToArray(bindArgs));
			}
		} catch (Exception e) {
		} finally {
			this.close(db);
		}
		this.close(db);
	}
	/**
	 * 获取一个数据库操作对象
	 * 
	 * @return
	 */
	public SQLiteDatabase getDatabase() {
			return this.databaseHelper.getWritableDatabase();
	}

	/**
	 * With a pagination, unless counting is turned off, getTableCount counts the rows of the SQL
	 * with the same args and that count becomes the total. A page whose offset lies past the total is
	 * reset to 1; for example, page 5 with 10 per page and a total of 30 gives offset 40, so the
	 * clause becomes limit 0 , 10. Without a pagination the SQL is returned as it is.
	 */
	public String getLimitParameter(String sqlCode, Pagination pagination,
			String[] args) {
		String sql = sqlCode;
		if (pagination != null) {
			if (!pagination.isNotQueryCount()) {
				long count = this.getTableCount("select count(*) from (" + sql + ")", args);
				pagination.setCount(count);
			}
			if ((((pagination.getCurrent() - 1) * pagination.getPageCount()) > pagination
					.getCount())) {
				pagination.setCurrent(1);
			}
			sql = this.buildSqlByPage(sql,
					(pagination.getCurrent() - 1) * pagination.getPageCount(),
					pagination.getPageCount());
		}
		return sql;
	}

	/**
	 * 根据查询语句获取查询总数
	 * 
	 * @param sql
	 *            查询语句
	 * @return
	 */
	public long getTableCount(String sql) {
		return this.getTableCount(sql, null);
	}

	/**
	 * Returns the first column of the first row as a long, or 0 when the query yields no rows.
	 */
	public long getTableCount(String sql, String[] args) {
		long count = 0;
		Cursor cursor = null;
		cursor = this.getDatabase().rawQuery(sql, args);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			count = cursor.getLong(0);
			cursor.close();
		} else {
			cursor.close();
		}
		return count;
	}
	/**
	 * 插入数据
	 * 
	 * @param sql
	 */
	public void insert(String sql) {
		this.insert(sql, null);
	}
	
	public void insert(String sql, List<Object> bindArgs) {
		SQLiteDatabase db = this.getDatabase();
		try {
			if (bindArgs == null) {
				db.execSQL(sql);
			} else {
				db.execSQL(sql, this.listToArray(bindArgs));
			}
		} catch (Exception e) {
		}
		this.close(db);
	}
	/**
	 * 判断表是否存在
	 * 
	 * @param tabName
	 * @return
	 */
	public boolean tabIsExist(String tabName) {
		// Checks sqlite_master for a table with the trimmed name; a null name, no row or any error
		// gives false.
		boolean result = false;
		SQLiteDatabase db = this.getDatabase();
		if (tabName == null) {
			return false;
		}
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			Cursor cursor = db.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public synchronized List<Map<String, String>> unionQuery(String sql) {
		return this.unionQueryByPage(sql, null, null);
	}

	public synchronized List<Map<String, String>> unionQuery(String sql,
			List<Object> bindArgs) {
		return unionQueryByPage(sql, bindArgs, null);
	}

	/**
	 * The args are built before paging so the same strings bind both the count query and the paged
	 * query.
	 */
	public synchronized List<Map<String, String>> unionQueryByPage(String sql,
			List<Object> bindArgs, Pagination pagination) {
		SQLiteDatabase db = this.getDatabase();
		String[] args = objectToStringForListBean(bindArgs);
		sql = this.getLimitParameter(sql, pagination, args);
		Cursor cursor = db.rawQuery(sql, args);
		List<Map<String, String>> list = ResultToList(cursor);
		this.close(db);
		this.close(cursor);
		return list;
	}

	/**
	 * 更新数据
	 * 
	 * @param sql
	 */
	public void update(String sql) {
		this.update(sql, null);
	}
	
	/**
	 * Unlike the other write methods, update catches nothing, so an SQLException from execSQL
	 * propagates to the caller.
	 */
	public void update(String sql, List<Object> bindArgs) {
		SQLiteDatabase db = this.getDatabase();
		if (bindArgs != null) {
			db.execSQL(sql, this.listToArray(bindArgs));
		} else {
			db.execSQL(sql);
		}
		this.close(db);
	}
}
