/*
 * Writes a Bitmap to a file by compressing it into a FileOutputStream; saveBitmap takes the
 * compression format from ScreenshotSettings, while writeBitmap takes the format as an argument.
 */
package com.tools.screenshot.domainmodel;

import android.graphics.Bitmap;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

class BitmapDao {
  private final ScreenshotSettings settings;

  BitmapDao(ScreenshotSettings settings) {
    this.settings = settings;
  }

  @DebugLog
  boolean writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, File output) throws IOException {
    // A failure to create the parent directories is only logged. If they are still missing,
    // opening the stream below throws instead.
    try {
      FileUtils.forceMkdirParent(output);
    } catch (Exception e) {
      Timber.d(e);
    }
    try (FileOutputStream outputStream = new FileOutputStream(output)) {
      // Quality 100 is the highest setting. The result is false when compression fails, and
      // try-with-resources closes the stream either way.
      boolean result = bitmap.compress(format, 100, outputStream);
      Timber.d("bitmap=%s format=%s output=%s result=%b", bitmap, format, output, result);
      return result;
    }
  }

  boolean saveBitmap(Bitmap bitmap, File output) throws IOException {
    return writeBitmap(bitmap, settings.compressFormat(), output);
  }
}
