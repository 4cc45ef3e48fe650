/*
 * Shared content-provider access for one media type, parameterised by a spec that names the
 * content URI and the file-path column. Subclasses pass the spec in. The base keeps the
 * application context and uses it for every query and delete. Lookups return the file path from
 * the data column, and deletes match either a content URI or a path in that column.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.Collectors;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ab.utils.StringUtils;

import timber.log.Timber;

abstract class MediaStoreBase {
    private final MediaStoreSpec spec;

    final Context context;

    //region setup
    MediaStoreBase(Context context, MediaStoreSpec spec) {
        this.context = context.getApplicationContext();
        this.spec = spec;
    }
    //endregion

    //region resolve
    @Nullable
    String queryFilePath(@NonNull Uri uri) {
        // A non-content URI throws before any query runs. A query failure is logged and gives
        // null.
        checkContentScheme(uri);

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    uri,
                    new String[]{spec.getDataColumn()},
                    null,
                    null,
                    null);
        } catch (Exception e) {
            Timber.e(e);
        }

        return cursor != null ? readDataColumn(cursor) : null;
    }
    //endregion

    //region delete
    void deleteUri(Uri uri) {
        checkContentScheme(uri);

        // Null selection and arguments delete whatever rows the URI itself addresses.
        deleteRows(uri, null, null);
    }

    void deleteByPath(String path) {
        if (StringUtils.isEmpty(path)) {
            Timber.e("data is null or empty");
            return;
        }

        String where = spec.getDataColumn() + "=?";
        deleteRows(spec.getContentUri(), where, new String[]{path});
    }
    //endregion

    //region helper methods
    @Nullable
    String readDataColumn(@Nullable Cursor cursor) {
        // The column index is looked up by name on each call. getColumnIndexOrThrow throws if the
        // cursor lacks the spec's data column.
        return Collectors.get(cursor, c -> c.getString(c.getColumnIndexOrThrow(spec.getDataColumn())));
    }

    private void deleteRows(@NonNull Uri uri, String where, String[] args) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.delete(uri, where, args);
        } catch (IllegalArgumentException ignored) {}
    }

    private void checkContentScheme(Uri uri) {
        String scheme = uri.getScheme();

        if (!"content".equals(scheme)) { //NON-NLS
            throw new IllegalArgumentException(String.format("illegal content uri=%s", uri));
        }
    }
    //endregion
}
