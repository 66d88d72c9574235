/*
 * Lazily created singleton that opens SQLite databases through OpenHelper, always at version 1.
 * The Context from the first getInstance call is kept and later ones are ignored, but each call
 * replaces the database name, so the most recent name applies to every later getDatabase call.
 */
package com.selnorex.gzsj_internalversion.different.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {

    private static DatabaseHelper instance = null;

    /** 数据库版本 */
    private int version = 1;
    private String databaseName;
    private Context context = null;
    
    private DatabaseHelper(Context context){
    	this.context = context;
    }

    public static DatabaseHelper getInstance(Context context, String databaseName) {
        if (instance == null)
            instance = new DatabaseHelper(context);
        instance.databaseName = databaseName;
        return instance;
    }
    
    /**
     * Builds a new OpenHelper each time and opens through it.
     */
    public SQLiteDatabase getDatabase(){
    	OpenHelper openHelper = this.openHelper();
    	
    	return openHelper.openDatabase();
    }
    
	public OpenHelper openHelper(){
		return new OpenHelper(context, this.databaseName, null, this.version);
	}
	

}
