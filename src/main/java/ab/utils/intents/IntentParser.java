package ab.utils.intents;

import ab.utils.mediastore.MediaStoreDao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

import timber.log.Timber;

/**
 * Parser for intent contents. Assumes intents constructed from {@link IntentFactory}.
 * Unsupported inbound data is logged.
 *
 * <p><b>Note</b>: This parser does-not support arbitrary inbound intents.
 * It is necessary to know the outbound intent mime type to expect
 * the in bound intent data for parsing.
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class IntentParser {
  // Base uri onto which a download document id is appended as a numeric row id.
  private final static Uri downloadsUri = Uri.parse("content://downloads/public_downloads");

  private final Context context;
  private final MediaStoreDao mediaStoreDao;

  public IntentParser(
    Context context,
    MediaStoreDao mediaStoreDao
  ) {
    // Stored as the application context so the parser can outlive the caller's activity.
    this.context = context.getApplicationContext();
    this.mediaStoreDao = mediaStoreDao;
  }

  /**
   * <p>See {@link IntentFactory#captureImageUsingCamera()}
   *
   * @return bitmap of image captured only if an image was choosen.
   */
  public Bitmap getBitmapFromCapturedImageUsingCamera(Intent intent) {
    if (intent == null) {
      throw new NullPointerException("Intent is null");
    }
    if (intent.getExtras() == null) {
      throw new IllegalArgumentException("Extras are null");
    }
    // The camera puts its thumbnail under the "data" extra; this is null if that extra is absent.
    return (Bitmap) intent.getExtras().get("data");
  }

  /**
   * Handle image (Uri & File path) from an intent result.
   * <p><b>Implementation</b>: Handles the result of {@link Intent#ACTION_GET_CONTENT} before
   * {@link android.os.Build.VERSION_CODES#KITKAT} and {@link Intent#ACTION_OPEN_DOCUMENT} from then on,
   * as built by {@link IntentFactory#pickImageFromDocuments()}.
   */
  public MediaHolder getImage(Intent intent) throws FileNotFoundException {
    if (intent == null) {
      throw new NullPointerException("Must provide intent");
    }

    Uri data = intent.getData();
    if (data == null) {
      throw new IllegalArgumentException("intent.getData is null");
    }
    MediaHolder holder = new MediaHolder();

    holder.setDataUri(data);
    // Document uris need their provider-specific ids decoded; everything else is handled by scheme
    // below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, data)) {
      String docId = DocumentsContract.getDocumentId(data);
      switch (data.getAuthority()) {
        case "com.android.providers.downloads.documents":
          // Downloads document ids are either a raw file path, a numeric row id, or another
          // prefixed form that is logged and leaves the path unset.
          if (docId.startsWith("raw:")) {
            holder.setPath(docId.substring(4));
          } else if (docId.matches("\\d+")) {
            Uri uri = ContentUris.withAppendedId(downloadsUri, Long.valueOf(docId));
            holder.setPath(mediaStoreDao.getPath(uri));
          } else {
            String message = String.format(Locale.ENGLISH, "Unsupported download id=%s", docId);
            Timber.e(new RuntimeException(message));
          }
          break;

        case "com.android.externalstorage.documents":
        case "com.android.providers.media.documents":
          // document IDs are expected in the form "type:id"
          String[] split = docId.split(":");

          if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
            // Only the primary volume maps to a known root; other volumes are logged and leave the
            // path unset.
            if ("primary".equals(split[0])) {
              File root = Environment.getExternalStorageDirectory();
              // For example "primary:DCIM/a.jpg" becomes external-root/DCIM/a.jpg.
              holder.setPath(new File(root, split[1]).getAbsolutePath());
            } else {
              String message = String.format(Locale.ENGLISH, "Unsupported storage type=%s", split[0]);
              Timber.e(new RuntimeException(message));
            }
          }

          // media documents are identified by their type prefix, only images are supported
          else if ("image".equals(split[0])){
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The part after "image:" is the media store _id, e.g. "image:42" looks up row 42.
            holder.setPath(mediaStoreDao.getPath(contentUri, split[1]));
          }

          else {
            String message = String.format(Locale.getDefault(), "Unsupported media type=%s", split[0]);
            Timber.e(new RuntimeException(message));
          }
          break;
      }
    } else {
      // A uri without a scheme yields null here, and switching on a null string throws
      // NullPointerException.
      switch (data.getScheme()) {

        case ContentResolver.SCHEME_CONTENT:
          holder.setContentUri(data);
          // A content uri is kept as is; its path comes from the provider's data column.
          holder.setPath(mediaStoreDao.getPath(data));
          break;

        case ContentResolver.SCHEME_FILE:
          // the path of a file uri is the file path, look up its media store content uri
          holder.setPath(data.getPath());
          Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
          // May set null when the file is not indexed by the media store.
          holder.setContentUri(mediaStoreDao.getContentUri(contentUri, data.getPath()));

          break;
        default:
          break; // simply cannot parse image
      }
    }


    // Fields that no branch set stay null, so callers must check the path and content uri.
    return holder;
  }
}
