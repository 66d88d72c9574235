/*
 * Creates and versions the sms.db SQLite file behind SMSProvider. Every chat message is one row in
 * the sms table, and session_id ties rows to a conversation.
 */
package com.selnorex.gzsj_internalversion.different.im.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SmsDbHelper extends SQLiteOpenHelper {

    final SMSProvider provider;

    public SmsDbHelper(SMSProvider smsProvider, Context context) {
        // Schema version 1. Raising it makes existing installs run onUpgrade on their next open.
        super(context, "sms.db", null, 1);
        provider = smsProvider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id aliases the rowid, so it is the id that SMSProvider.insert appends to the URI. The
        // time column is stored as TEXT, so the sessions query's "time desc" sorts it as a string.
        db.execSQL("CREATE TABLE sms (" +
                "_id INTEGER PRIMARY KEY, " +
                "who_id INTEGER, " +
                "body TEXT, " +
                "type TEXT, " +
                "status TEXT, " +
                "session_id INTEGER, " +
                "session_name TEXT, " +
                "unread INTEGER, " +
                "time TEXT" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade deletes all stored messages and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS sms");
        onCreate(db);
    }

}
