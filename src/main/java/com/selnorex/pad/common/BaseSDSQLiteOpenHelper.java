/*
 * SQLiteOpenHelper whose database file lies on the SD card: the name given by BaseDBHelper is a path
 * below the card's root (external storage), where the file is created on first open.
 */
package com.selnorex.pad.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

public abstract class BaseSDSQLiteOpenHelper extends SQLiteOpenHelper {
	public BaseSDSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, new File(Environment.getExternalStorageDirectory(), name).getPath(), factory, version);
	}
}
