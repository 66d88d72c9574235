/*
 * Turns a SQLite Cursor into a list of rows, each row a map from the upper-cased column name to
 * that column's value read as a string. It also converts bind-argument lists into the arrays that
 * the Android database calls take.
 */
package com.selnorex.pad.common;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装SQLite 查询结果操作
 */
public class AbstractSqliteTemplate {

	/**
	 * Cursor对象专程List对象
	 * 
	 * @return List
	 */
	protected List<Map<String, String>> ResultToList(Cursor cursor) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String[] columns = getColumns(cursor);
		fillList(cursor, list, columns);
		return list;
	}
	/**
	 * 解析Cursor的值存放到List中
	 * 
	 * @param cursor
	 * @param list
	 * @param columns
	 */
	protected void fillList(Cursor cursor, List<Map<String, String>> list,
			String[] columns) {
		// Reads from the cursor's current position to the end, so a cursor already moved past some
		// rows yields only the rest; an empty result gives an empty list.
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < columns.length; i++) {
				// For example, a column named id is stored under ID; two columns whose names
				// differ only in case overwrite each other in the map.
				String column = cursor.getColumnName(i).toUpperCase();

				map.put(column, cursor.getString(i));
			}
			list.add(map);
		}
	}
	/**
	 * 取得cursor的所有列字段名，存放到String[]对象
	 * 
	 * @param cursor
	 * @return String[]
	 */
	public String[] getColumns(Cursor cursor) {
		int count = cursor.getColumnCount();
		String[] columns = new String[count];
		for (int i = 0; i <= cursor.getColumnCount() - 1; i++) {
			columns[i] = cursor.getColumnName(i);
		}
		return columns;
	}

	public Object[] listToArray(List<Object> bindArgs) {
		return bindArgs == null ? null : bindArgs.toArray(new Object[bindArgs
				.size()]);
	}

	public String[] objectToStringForListBean(List<Object> bindArgs) {
		String[] strs = null;
		if (bindArgs != null) {
			strs = new String[bindArgs.size()];
			for (int i = 0; i < bindArgs.size(); i++) {
				// Each argument becomes its toString form because rawQuery binds only strings;
				// elements must be non-null.
				strs[i] = bindArgs.get(i).toString();
			}
		}
		return strs;
	}
}
