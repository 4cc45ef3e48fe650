/*
 * Keeps Android's media database in step with files that are written or removed. scanPath first
 * passes the path to ScreenshotManager.ignore. On KitKat or later it then asks
 * MediaScannerConnection to scan the file; on older versions it broadcasts that external storage
 * was mounted and falls back to a direct scan if that broadcast is refused. deleteImage and
 * deleteVideo remove the rows for a path from the matching MediaStore table.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import ab.utils.StringUtils;

import java.io.File;

import timber.log.Timber;

public class MediaScanner {
  private final Context context;
  private final ScreenshotManager screenshotManager;
  /**
   * Runs after each direct scan. A null uri means the scan did not add the file, so it retries by
   * broadcasting a scan request for that single file.
   */
  private final MediaScannerConnection.OnScanCompletedListener scanListener =
      new MediaScannerConnection.OnScanCompletedListener() {
    @Override
    public void onScanCompleted(String path, Uri uri) {
      if (uri == null) {
        Uri fileUri = Uri.fromFile(new File(path));
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
        context.sendBroadcast(mediaScanIntent);
      }
      Timber.d("path=%s uri=%s", path, uri);
    }
  };

  MediaScanner(Context context, ScreenshotManager screenshotManager) {
    // Only the application context is stored, so a long-lived scanner does not hold on to the
    // Context it was created with.
    this.context = context.getApplicationContext();
    this.screenshotManager = screenshotManager;
  }

  void scanPath(String path) {
    if (StringUtils.isEmpty(path)) {
      Timber.e("path is empty");
    } else {
      screenshotManager.ignore(path);

      if (VersionUtils.isKitkatOrAbove()) {
        scanFile(path);
      } else {
        broadcastMediaMounted(path);
      }
    }
  }

  void deleteImage(String path) {
    // Unlike scanPath, ignore is called before the empty check, so it also receives empty paths.
    // deleteVideo does not call ignore at all.
    screenshotManager.ignore(path);

    if (StringUtils.isEmpty(path)) {
      Timber.e("path is empty");
    } else {
      deleteFromMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }
  }

  void deleteVideo(String path) {
    if (StringUtils.isEmpty(path)) {
      Timber.e("path is empty");
    } else {
      deleteFromMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }
  }

  private void deleteFromMediaStore(android.net.Uri targetUri, String path) {
    String[] selectionArgs = new String[] { path };
    try {
      // Deletes every row whose _data column equals the path. Resolver errors are only logged, so
      // callers get no signal of failure.
      context.getContentResolver().delete(targetUri, "_data=?", selectionArgs);
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  private void broadcastMediaMounted(String path) {
    android.net.Uri uri = android.net.Uri.fromFile(Environment.getExternalStorageDirectory());
    Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, uri);
    try {
      context.sendBroadcast(intent);
    } catch (SecurityException e) {
      scanFile(path);
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  private void scanFile(String path) {
    MediaScannerConnection.scanFile(context, new String[] { path }, null, scanListener);
  }
}
