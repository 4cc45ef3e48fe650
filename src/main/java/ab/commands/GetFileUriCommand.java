/*
 * Resolves the model File to a Uri. On Android N and above, it looks up the file's row in a
 * MediaStore table by absolute path and builds a content Uri from the row id; below N it returns a
 * file Uri. When no row is found, the result is null, and onEnd then starts a media scan. The scan
 * callback reports either the scanned Uri or a FileProvider Uri for the given authority to the
 * listener on the UI thread.
 */
package ab.commands;

import ab.utils.Collectors;
import ab.utils.TaskUtils;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import timber.log.Timber;

public class GetFileUriCommand extends AbstractCommand<File, Void, Uri> {

    private final Context context;
    private final String authority;
    private final MediaProvider mediaProvider;

    /**
     * Describes one MediaStore table: its content Uri, the column holding a file path, the id
     * column, and the MIME type passed to the media scanner.
     */
    public interface MediaProvider {
        Uri uri();
        String columnData();
        String columnId();
        String mimeType();
    }

    public static final MediaProvider MEDIA_PROVIDER_IMAGE = new MediaProvider() {
        @Override
        public Uri uri() {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        @Override
        public String columnData() {
            return MediaStore.Images.ImageColumns.DATA;
        }

        @Override
        public String columnId() {
            return MediaStore.Audio.Media._ID;
        }

        @Override
        public String mimeType() {
            return "image/*";
        }
    };

    public GetFileUriCommand(Context context, String authority, MediaProvider mediaProvider) {
        this.context = context;
        this.authority = authority;
        this.mediaProvider = mediaProvider;
    }

    @Override
    protected Uri executeOrThrow() throws Exception {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String[] projection = {
                    mediaProvider.columnId(),
                    mediaProvider.columnData()
            };
            // Matches rows whose path column equals the file's absolute path; the path is passed
            // as a bound argument rather than written into the SQL text.
            String selection = mediaProvider.columnData() + "=?";
            String[] selectionArgs = {getModel().getAbsolutePath()};
            Long id = Collectors.get(
                    context.getContentResolver().query(mediaProvider.uri(), projection, selection,
                            selectionArgs, null),
                    c -> c.getLong(c.getColumnIndexOrThrow(mediaProvider.columnId())));
            // A null id means no matching row was found, so the result is null and onEnd falls
            // back to scanning.
            if (id != null) {
                // For example, id 42 yields the table Uri with /42 appended.
                uri = ContentUris.withAppendedId(mediaProvider.uri(), id);
            } else {
                uri = null;
            }
        } else {
            uri = Uri.fromFile(getModel());
        }
        Timber.d("uri=%s file=%s", uri, getModel());
        return uri;
    }

    /**
     * A null result triggers a media scan, and the listener is notified on the UI thread once the
     * scan callback runs.
     */
    @Override
    protected void onEnd(final Uri result) {
        if (result == null) {
            // The scan is asynchronous; the listener hears nothing until its callback runs.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{getModel().getAbsolutePath()},
                    new String[]{mediaProvider.mimeType()},
                    (path, uri) -> {
                        if (uri == null) {
                            // The scan produced no Uri, so one is built from the FileProvider
                            // authority given to the constructor.
                            uri = FileProvider.getUriForFile(context, authority, getModel());
                        } else {
                            Timber.d("uri for file=%s not found by scanning", getModel());
                        }
                        final Uri finalUri = uri;
                        // The scan callback is not assumed to be on the UI thread, so the listener
                        // call is handed to callOnUi like the other callbacks.
                        TaskUtils.callOnUi(() -> {
                            GetFileUriCommand.super.onEnd(finalUri);
                            return null;
                        });
                    });
        } else {
            super.onEnd(result);
        }
    }
}
