/*
 * Exposes the sms SQLite table through a content URI for single messages and a sessions URI that
 * returns one row per conversation. Each call matches its URI with the static UriMatcher and
 * throws IllegalArgumentException for anything else. Reads go through a SQLiteQueryBuilder fixed
 * to the sms table. Delete, insert and update all publish change notifications so that cursors
 * returned by query, which watch the request URI, can refresh.
 */
package com.selnorex.gzsj_internalversion.different.im.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * 对话信息的ContentProvider
 */
public class SMSProvider extends ContentProvider {

    /**
     * The canonical class name is the authority for both public URIs and the matcher. Resolver
     * calls reach this provider only through URIs built with that same string.
     */
    private static final String authority = SMSProvider.class.getCanonicalName();
    public static final Uri smsUri = Uri.parse("content://" + authority + "/sms");
    public static final Uri sessionsUri = Uri.parse("content://" + authority + "/sessions");

    private static final int SMS = 1;
    private static final int SESSIONS = 2;

    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "sms", SMS);
        uriMatcher.addURI(authority, "sessions", SESSIONS);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        database = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case SMS:
                count = database.delete("sms", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Observers are notified even when count is 0.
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
        long pos = -1;
        switch (uriMatcher.match(uri)) {
            case SMS:
                // "body" is the null-column hack, which lets an empty ContentValues still insert a
                // row with body set to NULL. insert returns -1 on failure.
                pos = database.insert("sms", "body", values);
                if (pos < 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                result = ContentUris.withAppendedId(uri, pos);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Notification goes to the new row's URI, for example .../sms/42. Observers registered on
        // the sms URI receive it only if they asked for descendants.
        getContext().getContentResolver().notifyChange(result, null);
        return result;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new SmsDbHelper(this, getContext());
        return dbHelper != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        Cursor c = null;
        database = dbHelper.getReadableDatabase();
        // Both URIs read the same table, so the table is set once before the switch.
        builder.setTables("sms");
        switch (uriMatcher.match(uri)) {
            case SMS:
                c = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SESSIONS:
                // Groups by session_id so each session appears once. The caller's sortOrder is
                // ignored and replaced by time descending. For example, rows in sessions 5, 5 and
                // 7 give two rows.
                c = builder.query(database, projection, selection, selectionArgs, "session_id", null, "time desc");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI :" + uri);
        }
        // Safe to dereference here because every non-matching URI has already thrown.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        database = dbHelper.getWritableDatabase();
        int result = 0;
        switch (uriMatcher.match(uri)) {
            case SMS:
                result = database.update("sms", values, selection, selectionArgs);
                Uri resultUri = uri;
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI :" + uri);
        }
        return result;
    }

}
