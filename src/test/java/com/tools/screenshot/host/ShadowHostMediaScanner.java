/*
 * Indexes each path in the media store. The file extension's MIME type picks the video or images
 * table. If the file exists, a row with its path, type, time and size is inserted. The listener
 * then gets the new Uri, or null. All of this runs on the caller's thread, and the mimeTypes
 * argument is not consulted.
 */
package com.tools.screenshot.host;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Host stand-in for the system media scanner: indexes each file in the media store (images or
 * video by the file's type) and calls the listener back with its Uri, as a device does.
 */
@Implements(MediaScannerConnection.class)
public class ShadowHostMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            // Going through a file Uri gives the extension of the encoded path: "/sdcard/a.mp4"
            // yields "mp4".
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // An unknown extension or a non-video type lands in the images table.
            Uri table = mime != null && mime.startsWith("video")
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = null;
            if (new File(path).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, path);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                // Seconds since the epoch, as the media store's date columns hold them.
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.MediaColumns.SIZE, new File(path).length());
                uri = context.getContentResolver().insert(table, values);
            }
            // The listener receives a null Uri for a missing file, or when the insert fails.
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
