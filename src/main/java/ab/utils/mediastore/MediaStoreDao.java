/*
 * Looks up media store rows through the application context's content resolver. It maps a content
 * uri, or a base uri plus a row id, to the file path stored in the data column, and maps a file
 * path back to a row's content uri. Each query hands its cursor to Collectors.get with a small
 * function that reads one column.
 */
package ab.utils.mediastore;

import ab.utils.Collectors;
import ab.utils.Function;
import ab.utils.StringUtils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import timber.log.Timber;

public class MediaStoreDao {
  private final Context context;

  public MediaStoreDao(Context context) {
    // The application context is kept rather than the caller's, so a long-lived dao does not hold
    // on to an activity.
    this.context = context.getApplicationContext();
  }

  public String getPath(Uri contentUri) {
    if (contentUri == null) {
      throw new NullPointerException("Must provide a uri");
    }

    // Only the data column is requested; the uri alone picks the row, e.g. a downloads uri with an
    // appended numeric id.
    String[] projection = { MediaStore.Images.Media.DATA };
    Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
    String path = Collectors.get(cursor, new Function<Cursor, String>() {
      @Override
      public String apply(Cursor cursor) {
        return readDataColumn(cursor);
      }

      public String readDataColumn(Cursor cursor) {
        // Throws if the provider's cursor lacks the data column, instead of reading an unknown
        // index.
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        return cursor.getString(index);
      }
    });

    path = StringUtils.returnEmptyIfNull(path);
    Timber.d("uri=%s path=%s", contentUri, path);
    return path;
  }

  /**
   * Read the <b>"_data"</b> column for given {@param contentUri} whose <b>"_id"</b> column equals to {@param id}
   */
  public String getPath(Uri contentUri, String id) {
    // The id is bound into "_id=?", e.g. "42" taken from a media document id "image:42".
    if (TextUtils.isEmpty(id)) {
      throw new IllegalArgumentException("Must provide an ID");
    }

    String[] projection = {
      MediaStore.Images.Media._ID,
      MediaStore.Images.Media.DATA
    };

    // The placeholder keeps the id out of the SQL text; the provider binds selectionArgs in order.
    String selection = MediaStore.Images.Media._ID + "=?";
    String[] selectionArgs = { id };

    Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
    String path = Collectors.get(cursor, new Function<Cursor, String>() {
      @Override
      public String apply(Cursor cursor) {
        return readDataColumn(cursor);
      }

      public String readDataColumn(Cursor cursor) {
        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        return cursor.getString(index);
      }
    });

    path = StringUtils.returnEmptyIfNull(path);
    Timber.d("id=%s path=%s", id, path);
    return path;
  }

  /**
   * Query media store on the <b>"_data"</b> column for an exact match of {@param path} under {@param contentUri},
   * returning the content uri of the matching row, or null if there is none.
   */
  @Nullable
  public Uri getContentUri(Uri contentUri, String path) {
    if (contentUri == null) {
      throw new NullPointerException("Must provide base URI");
    }
    if (TextUtils.isEmpty(path)) {
      throw new IllegalArgumentException("Must provide a path");
    }

    final String[] projection = {
      MediaStore.Images.Media._ID,
      MediaStore.Images.Media.DATA
    };

    // The path is bound as an argument and compared with each row's stored data column.
    final String selection = MediaStore.Images.Media.DATA + "=?";
    final String[] selectionArgs = new String[] { path };
    ContentResolver resolver = context.getContentResolver();
    Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null);
    // A boxed Long is used so that a missing match can come back as null.
    Long id = Collectors.get(cursor, new Function<Cursor, Long>() {
      @Override
      public Long apply(Cursor cursor) {
        return readIdColumn(cursor);
      }

      public Long readIdColumn(Cursor cursor) {
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        return cursor.getLong(index);
      }
    });

    // Stays null when no id was read; for id 17 the result is the base uri with "/17" appended.
    Uri result = null;
    if (id != null)
      result = ContentUris.withAppendedId(contentUri, id);

    Timber.d("path=%s ID=%d result=%s", path, id, result);
    return result;
  }
}
