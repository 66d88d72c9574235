/*
 * Runs updates, deletes, raw SQL and queries against SQLite through a DatabaseHelper, each method
 * fetching a database from the helper into a shared field first. When autoClose is false, every
 * operation closes that database, and any cursor, in its finally block after the result is
 * computed. The write methods catch exceptions, print them and return 0, while both query methods
 * let exceptions reach the caller. Rows become objects through a caller-supplied RowMapper.
 */
package com.selnorex.gzsj_internalversion.different.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对android SQLLite的ORM框架，对外提供jdbcTemplate风格的操作方式来操作SQLLite
 */
public class SQLiteTemplate {

    /**
     * Key column for deleteById and updateById, matched as "_id=?" with the id as the bound
     * argument.
     */
    protected String idColumn = "_id";
    private boolean autoClose = false; // 为false时每次操作后关闭数据库，为true时保持打开
    private DatabaseHelper helper;
    /**
     * close() acts on whatever database this field last received, so every method reassigns it
     * before use.
     */
    private SQLiteDatabase database = null;

    private SQLiteTemplate() {
    }

    private SQLiteTemplate(DatabaseHelper helper, boolean isAutoClose) {
        this.helper = helper;
        autoClose = isAutoClose;
    }

    public static SQLiteTemplate create(DatabaseHelper helper, boolean isAutoClose) {
        return new SQLiteTemplate(helper, isAutoClose);
    }

    public int update(String table, ContentValues cv, String whereClause, String[] args) {

        try {
            database = helper.getDatabase();
            return database.update(table, cv, whereClause, args);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }finally{
        	if(!autoClose){
        		this.close(null);
        	}
        }
    }

    /**
     * Delegates to delete with idColumn; delete fetches and, when autoClose is false, closes its
     * own database, and this finally block then runs close as well.
     */
    public int deleteById(String table, String id) {
    	try {
    		database = helper.getDatabase();
    		return delete(table, idColumn, id);
    	} catch (Exception e) {
    		e.printStackTrace();
    		return 0;
    	}finally{
    		if(!autoClose){
    			this.close(null);
    		}
    	}
    }

    public int updateById(String table, String id, ContentValues cv) {
        try {
            database = helper.getDatabase();
            return database.update(table, cv, idColumn + "=?", new String[] { id });
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }finally{
        	if(!autoClose){
        		this.close(null);
        	}
        }
    }

    public int delete(String table, String column, String value) {
    	try {
    		database = helper.getDatabase();
    		return database.delete(table, column + "=?", new String[] { value });
    	} catch (Exception e) {
    		e.printStackTrace();
    		return 0;
    	}finally{
    		if(!autoClose){
    			this.close(null);
    		}
    	}
    }

    /**
     * Maps only the first row and returns null for an empty result. The rowNum handed to the
     * mapper is the total row count, e.g. 3 for a three-row result, not the row's position.
     */
    public <T> T queryForObject(RowMapper<T> rowMapper, String sql, String[] args) {
        Cursor cursor = null;
        try {
            database = helper.getDatabase();
            cursor = database.rawQuery(sql, args);
            T obj = null;
            if (cursor.moveToFirst()) {
                obj = rowMapper.mapRow(cursor, cursor.getCount());
            }
            return obj;
        } finally {
            if(!autoClose){
                this.close(cursor);
            }
        }
    }

    /**
     * Closes the database before the cursor; either may be null, and a null cursor is what the
     * write methods pass.
     */
    public void close(Cursor cursor) {
        if (database != null) {
            database.close();
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public void execSQL(String sql) {
    	try {
    		database = helper.getDatabase();
    		database.execSQL(sql);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}finally{
    		if(!autoClose){
    			this.close(null);
    		}
    	}
    }

    /**
     * moveToNext starts from before the first row, so every row is visited and rowNum is its
     * 0-based position. An empty result gives an empty list, never null.
     */
    public <T> List<T> queryForList(RowMapper<T> rowMapper, String sql, String[] args) {
    	Cursor cursor = null;
    	try {
    		database = helper.getDatabase();
    		cursor = database.rawQuery(sql, args);
    		List<T> list = new ArrayList<T>();
    		while (cursor.moveToNext()) {
    			list.add(rowMapper.mapRow(cursor, cursor.getPosition()));
    		}
    		return list;
    	} finally {
    		if(!autoClose){
    			this.close(cursor);
    		}
    	}
    }

    /**
     * mapRow receives the cursor already positioned on the row to read.
     */
    public interface RowMapper<T> {
    	T mapRow(Cursor cursor, int rowNum);
    }

}
