/*
 * Creates and versions the contact.db SQLite file that ContactsProvider reads and writes. The
 * schema lives in a single contact table.
 */
package com.selnorex.gzsj_internalversion.different.im.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ContactsDbHelper extends SQLiteOpenHelper {

    final ContactsProvider provider;

    public ContactsDbHelper(ContactsProvider contactsProvider, Context context) {
        // Schema version 1. Raising this number makes SQLiteOpenHelper call onUpgrade on existing
        // installs.
        super(context, "contact.db", null, 1);
        provider = contactsProvider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id INTEGER PRIMARY KEY aliases the rowid, so the id that insert returns is the row's
        // _id.
        db.execSQL("CREATE TABLE contact (" +
                "_id INTEGER PRIMARY KEY, " +
                "account TEXT, " +
                "name TEXT, " +
                "sort TEXT, " +
                "section TEXT" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored contact and rebuilds an empty table; no data is
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS contact");
        onCreate(db);
    }

}
