/*
 * Backs content Uris under the media authority with an in-memory SQLite database. install
 * registers the provider, and onCreate builds one table per media kind. Query, insert, delete and
 * update map the Uri to a table through table(). When the Uri ends in a row id, where() and args()
 * narrow the selection to that row. openFile reuses query to find a row's _data path and opens
 * that file.
 */
package com.tools.screenshot.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Host stand-in for the device's media store (Robolectric has none): one SQLite table per media
 * kind (images, video, audio) under the authority "media", with the usual file columns; deleting a
 * row deletes its file, as on a device.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Shared by all three tables; with AUTOINCREMENT, SQLite does not reuse the id of a deleted
     * row.
     */
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
            + " _display_name TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER,"
            + " date_taken INTEGER, width INTEGER, height INTEGER, duration INTEGER, _size INTEGER)";

    /**
     * Opened in onCreate, so every other method relies on onCreate having run first.
     */
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so each provider instance starts with empty
        // tables; at version 1, onUpgrade never has work.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Table names match the second path segment that table() reads from a Uri.
                for (String table : new String[]{"images", "video", "audio"}) {
                    db.execSQL("CREATE TABLE " + table + " " + COLUMNS);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    private static String table(Uri uri) {
        String kind = uri.getPathSegments().get(1);
        return kind.equals("file") ? "images" : kind;
    }

    /** The row id that ends a row's Uri, or null for a table's Uri. */
    private static String id(Uri uri) {
        // For .../images/media/5 this gives "5"; for .../images/media the last segment "media" is
        // not digits, so the result is null.
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    private static String where(Uri uri, String selection) {
        if (id(uri) == null) {
            return selection;
        }
        // The id test comes first so that its placeholder lines up with the id that args() puts
        // first.
        String byId = "_id = ?";
        // concatenateWhere joins both with AND, each in parentheses: "(_id = ?) AND (selection)".
        return selection == null ? byId : DatabaseUtils.concatenateWhere(byId, selection);
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String id = id(uri);
        if (id == null) {
            return selectionArgs;
        }
        // The id goes before the caller's arguments, matching the placeholder order built by
        // where().
        return selectionArgs == null ? new String[]{id} : DatabaseUtils.appendSelectionArgs(new String[]{id}, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        // Lets the cursor's observers hear the notifyChange calls made on this Uri by insert and
        // delete.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null Uri; the change is
        // announced either way.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // As on a device, deleting a row deletes its file too.
        try (Cursor files = db.query(table(uri), new String[]{"_data"}, where(uri, selection), args(uri, selectionArgs), null, null, null)) {
            // The paths are read before the rows are deleted, since they cannot be found
            // afterwards; rows whose _data is null keep no file.
            while (files.moveToNext()) {
                if (files.getString(0) != null) {
                    new File(files.getString(0)).delete();
                }
            }
        }
        // The same where() and args() select exactly the rows whose files were just removed.
        int rows = db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Unlike insert and delete, this sends no change notification.
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    /** Opens a row's file, as the device's media store serves it to a reader. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Going through query applies the row id; on a table Uri the first row's file is opened,
        // and an empty result throws FileNotFoundException.
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }
}
