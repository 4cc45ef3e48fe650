/*
 * Turns frames from an ImageReader into a saved screenshot file and reports the file, or null,
 * through ImageSavedCallback. reset(size) must run before a capture: it sets the screen size and
 * clears the attempt counter and the saved flag. Each onImageAvailable acquires the latest frame.
 * From the second attempt on, it decodes plane 0 into a Bitmap, crops the row padding away and
 * saves it through DomainModel. Once maxAttempts frames pass without a save, it reports null,
 * first notifying when external storage is not mounted.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Point;
import android.media.Image;
import android.media.Image.Plane;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.os.Build.VERSION_CODES;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

import permissions.dispatcher.PermissionUtils;

import timber.log.Timber;

@TargetApi(VERSION_CODES.KITKAT) class ImageSaver implements OnImageAvailableListener {
  private final Context context;
  private final DomainModel domainModel;
  private final ImageSavedCallback callback;
  private final ScreenshotNotificationFactory notificationFactory;
  /**
   * This is the attempt count at which the capture gives up; the stop tests compare attempts to it
   * for equality.
   */
  private final int maxAttempts;
  private final SharedPreferences preferences;

  /**
   * Raised in acquireImage's finally block, so failed acquisitions also use up an attempt.
   */
  private int attempts = 0;
  /**
   * Once true, every later frame is ignored until reset.
   */
  private boolean saved = false;
  /**
   * Screen size in pixels, which planesToBitmap uses for stride math and cropping. It is null
   * until reset runs.
   */
  private Point size;

  ImageSaver(Context context, DomainModel domainModel, ImageSavedCallback callback, ScreenshotNotificationFactory notificationFactory, int maxAttempts, SharedPreferences preferences) {
    this.context = context.getApplicationContext();
    this.domainModel = domainModel;
    this.callback = callback;
    this.notificationFactory = notificationFactory;
    this.maxAttempts = maxAttempts;
    this.preferences = preferences;
  }

  /**
   * This must be called before each new capture, or a finished capture keeps ignoring frames or
   * keeps reporting null.
   */
  void reset(Point size) {
    this.size = size;
    this.saved = false;
    this.attempts = 0;
  }

  @Override
  @DebugLog
  public void onImageAvailable(ImageReader reader) {
    if (saved) {
      Timber.d("already saved an image");
    } else if (attempts == maxAttempts) {
      callback.onImageSaved(null);
    } else {
      Image image = acquireImage(reader);
      try {
        // acquireImage has already raised attempts, so the first frame (attempts 1) is dropped and
        // saving starts with the second (attempts 2).
        if (attempts > 1) {
          saveImage(image);
        }
      } catch (Exception e) {
        // A missing file under a custom output directory opens a screen to reset the save location
        // instead of only logging; it is offered once, so the capture ends here.
        if (e instanceof FileNotFoundException && OutputDirectorySetting.isNotDefault(preferences)) {
          context.startActivity(ResetSaveLocationActivity.start(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
          attempts = maxAttempts;
        } else {
          boolean writeStoragePermissionGranted = PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
          Timber.e(new RuntimeException("Screenshot not saved. Write storage permission=" + writeStoragePermissionGranted, e));
        }
      } finally {
        // The frame is closed even when saving failed, which frees the reader's buffer for later
        // frames.
        if (image != null) {
          image.close();
        }
      }
      // This also fires right after the missing-file branch above forces attempts to the limit.
      if (!saved && attempts == maxAttempts) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
          notificationFactory.notifyExternalStorareIsNotWritable();
        }
        callback.onImageSaved(null);
      }
    }
  }

  @DebugLog
  private void saveImage(@Nullable Image image) throws IOException {
    // A null image means acquisition failed, so nothing is saved and the attempt is already
    // counted.
    if (image != null) {
      Bitmap bitmap = decodeBitmap(image);
      if (bitmap != null) {
        // A null return from DomainModel leaves saved false, so the next frame retries until the
        // limit.
        File saveLocation = domainModel.save(bitmap);

        bitmap.recycle();
        saved = saveLocation != null;

        if (saved) {
          callback.onImageSaved(saveLocation);
        }
      }
    }
  }

  @Nullable
  @DebugLog
  private Bitmap decodeBitmap(Image image) {
    // Any decode exception is logged and turned into null, so the frame simply counts as a spent
    // attempt.
    Bitmap result = null;
    try {
      result = planesToBitmap(image);
    } catch (Exception e) {
      Timber.e(e, "failed to get bitmap from captured image");
    }
    return result;
  }

  @Nullable
  private Bitmap planesToBitmap(Image image) {
    Plane[] planes = image.getPlanes();
    if (planes == null) {
      throw new RuntimeException(String.format("image=%s, does not have planes", image.toString()));
    } else {
      ByteBuffer buffer = planes[0].getBuffer();
      if (buffer == null) {
        throw new RuntimeException(String.format("image=%s, planes[0], buffer is null", image.toString()));
      }

      int pixelStride = planes[0].getPixelStride();
      int rowStride = planes[0].getRowStride();
      // Bytes at the end of each row beyond the visible pixels. For example, a width of 1080,
      // pixelStride 4 and rowStride 4352 give 4352 − 4320 = 32 bytes.
      int rowPadding = rowStride - pixelStride * size.x;

      Bitmap bitmap = createScreenBitmap(rowPadding, pixelStride, size);

      // A 565 bitmap holds two bytes per pixel, so the four-byte buffer can't be copied raw and is
      // converted row by row instead.
      if (bitmap.getConfig() == Config.RGB_565) {
        copyRgbaRows(buffer, bitmap, rowStride, pixelStride);
      } else {
        bitmap.copyPixelsFromBuffer(buffer);
      }
      buffer.clear();

      Bitmap croppedBitmap = null;
      try {
        // Cropping to size.x drops the padding columns that the wider bitmap took in.
        croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, size.x, size.y);
      } catch (OutOfMemoryError e) {
        Timber.d(e, "Out of memory when cropping bitmap of screen size");
        // Without memory for the crop, the wider bitmap is returned with its padding columns still
        // on the right.
        croppedBitmap = bitmap;
      }

      // In the fallback the two references are the same object, so recycling then would destroy
      // the result.
      if (croppedBitmap != bitmap) {
        bitmap.recycle();
      }
      return croppedBitmap;
    }
  }

  @Nullable
  @DebugLog
  private Image acquireImage(ImageReader reader) {
    Image img = null;
    try {
      img = reader.acquireLatestImage();
    } catch (UnsupportedOperationException e) {
      Timber.d(e, "Failed to acquire latest image from image reader");
    } catch (RuntimeException e) {
      Timber.d(e, "Image reader context is not initialized");
    } catch (Exception e) {
      Timber.e(e, "Failed to acquire latest image from image reader");
    } finally {
      // Counted in finally so that exceptions and null frames still move toward maxAttempts.
      attempts++;
    }
    return img;
  }

  private Bitmap createScreenBitmap(int rowPadding, int pixelStride, Point size) {
    // ARGB_8888 is tried first. RGB_565 needs half the memory and is used only when that
    // allocation runs out of memory.
    Bitmap bitmap = createConfiguredBitmap(rowPadding, pixelStride, Config.ARGB_8888, size);
    if (bitmap == null) {
      bitmap = createConfiguredBitmap(rowPadding, pixelStride, Config.RGB_565, size);
      if (bitmap == null) {
        throw new IllegalStateException("could not create bitmap");
      }
    }
    return bitmap;
  }

  private void copyRgbaRows(ByteBuffer buffer, Bitmap bitmap, int rowStride, int pixelStride) {
    int[] row = new int[size.x];
    for (int y = 0; y < size.y; y++) {
      for (int x = 0; x < size.x; x++) {
        // With rowStride 4352 and pixelStride 4, pixel x=3 on row y=2 starts at 2·4352 + 3·4 =
        // 8716.
        int offset = y * rowStride + x * pixelStride;
        // Bytes 0–2 become red, green and blue, alpha is forced opaque, and the fourth byte is
        // ignored.
        row[x] = 0xFF000000 | (buffer.get(offset) & 0xFF) << 16 | (buffer.get(offset + 1) & 0xFF) << 8 | (buffer.get(offset + 2) & 0xFF);
      }
      // Only the first size.x columns of the wider bitmap are written. The padding columns stay
      // empty and are cropped later.
      bitmap.setPixels(row, 0, size.x, 0, y, size.x, 1);
    }
  }

  private Bitmap createConfiguredBitmap(int rowPadding, int pixelStride, Config config, Point size) {
    Bitmap bitmap = null;
    try {
      // The width includes the padding pixels. For example, 1080 + 32/4 = 1088, so
      // copyPixelsFromBuffer can take whole stride rows.
      bitmap = Bitmap.createBitmap(size.x + rowPadding / pixelStride, size.y, config);
    } catch (OutOfMemoryError e) {
      Timber.e("got out of memory error for config=%s", config);
    }
    return bitmap;
  }

  interface ImageSavedCallback {
    /**
     * saveLocation is null when no file was written.
     */
    void onImageSaved(@Nullable File saveLocation);
  }
}
