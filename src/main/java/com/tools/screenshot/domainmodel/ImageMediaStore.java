/*
 * Binds the shared media-store logic to the external images table and adds a query for the newest
 * image added after a given time. The constructor hands the image spec to the base class, which
 * supplies file-path lookup, deletion and reading of the data column.
 */
package com.tools.screenshot.domainmodel;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import permissions.dispatcher.PermissionUtils;

import timber.log.Timber;

class ImageMediaStore extends MediaStoreBase {

    private static final MediaStoreSpec imageSpec = new MediaStoreSpec() {
        @Override
        @NonNull
        public Uri getContentUri() {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        @Override
        @NonNull
        public String getDataColumn() {
            return MediaStore.Images.ImageColumns.DATA;
        }
    };

    ImageMediaStore(Context context) {
        super(context, imageSpec);
    }

    @Nullable
    String queryLatestImage(Context context, long seconds) {
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The selection keeps rows whose date-added is strictly greater than seconds, sorted
            // newest first. LIMIT 1 is appended to the sort clause, so at most one row returns.
            // For example, seconds=1000 matches an image added at 1001 but not one added at 1000.
            cursor = contentResolver.query(
                    contentUri,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    MediaStore.Images.Media.DATE_ADDED + ">?",
                    new String[]{String.valueOf(seconds)},
                    MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT 1");
        } catch (SQLiteDiskIOException e) {
            // A locked or failing database is only noted at debug level, and cursor stays null.
            Timber.d(e, "Database is locked. Ignoring finding latest image for now");
        } catch (Exception e) {
            // Other failures are logged together with whether both storage permissions are held,
            // which helps tell permission denials from other errors.
            String message = String.format(
                    //NON-NLS
                    "Has READ permission=%s has WRITE permission=%s",
                    PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE),
                    PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            Timber.e(new RuntimeException(message, e));
        }

        // readDataColumn takes a nullable cursor, so the null left by either catch is passed on
        // unchanged.
        return readDataColumn(cursor);
    }
}
