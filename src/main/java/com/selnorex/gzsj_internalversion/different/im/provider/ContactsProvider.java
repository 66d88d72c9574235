/*
 * Exposes the contacts SQLite table to content resolvers under two URIs: the plain contact URI
 * reads and writes rows, and the group URI runs a grouped read over the same table. Every call
 * first routes its URI through the static UriMatcher, then gets a database from the helper created
 * in onCreate. Insert, update and delete tell observers about changes; update and delete only when
 * at least one row was affected. Queries register the caller's URI as their notification URI, so
 * readers of the contact URI are told about those changes.
 */
package com.selnorex.gzsj_internalversion.different.im.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * 好友的ContentProvider
 */
public class ContactsProvider extends ContentProvider {

    /**
     * The canonical class name is the authority, so the public URIs and the matcher agree with
     * each other without a separate constant.
     */
    private static final String authority = ContactsProvider.class.getCanonicalName();
    public static final Uri contactUri = Uri.parse("content://" + authority + "/contact");
    public static final Uri groupUri = Uri.parse("content://" + authority + "/group");

    private static final int CONTACTS = 1;
    private static final int GROUP = 2;

    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;

    private static final UriMatcher uriMatcher;
    static {
        // NO_MATCH is the root code, so any URI that is not exactly contact or group yields -1 and
        // falls through every switch below.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "contact", CONTACTS);
        uriMatcher.addURI(authority, "group", GROUP);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        database = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case CONTACTS:
                count = database.delete("contact", selection, selectionArgs);
                break;
        }
        // Observers are notified only when a row was actually removed. A deletion for an unmatched
        // URI leaves count at 0 and returns it silently.
        if (count != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        database = dbHelper.getWritableDatabase();
        Uri result = null;
        switch (uriMatcher.match(uri)) {
            case CONTACTS:
                // "account" is the null-column hack: if values is empty, SQLite still inserts a
                // row with account set to NULL. Unmatched URIs skip the switch and return null.
                long pos = database.insert("contact", "account", values);
                result = ContentUris.withAppendedId(uri, pos);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        // The helper is built on every provider start, but it opens or creates contact.db only on
        // the first getReadable/getWritableDatabase call.
        dbHelper = new ContactsDbHelper(this, getContext());
        return dbHelper != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        database = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        Cursor c = null;
        switch (uriMatcher.match(uri)) {
            case CONTACTS:
                builder.setTables("contact");
                c = builder.query(database, projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            // Reads the contact table grouped by section, so rows sharing a section value collapse
            // into one result row. For example, five contacts in sections A, A, B, B, C give three
            // rows.
            case GROUP:
                builder.setTables("contact");
                c = builder.query(database,projection,selection,selectionArgs,"section",null,sortOrder);
        }
        // An unmatched URI leaves c null, and null is returned with no notification URI set.
        if (c != null) c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        database = dbHelper.getWritableDatabase();
        int count = 0;
        // Like delete, update notifies observers only when at least one row was changed.
        switch (uriMatcher.match(uri)) {
            case CONTACTS:
                count = database.update("contact", values, selection, selectionArgs);
                break;
        }
        if (count != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
