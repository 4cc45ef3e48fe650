/*
 * Records the screen into a MediaRecorder through a media projection. prepare creates a fresh
 * recorder, applies the configuration and prepares it. It then gets the projection from the result
 * code and data held by the base class, and creates a virtual display that renders into the
 * recorder's input surface at the configured size and density. start starts the recorder. stop
 * ends the projection, stops and releases the recorder, and always releases the virtual display.
 * Pause and resume throw, and the base class reports these as pause and resume failures.
 */
package com.tools.screenshot.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;

import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class MediaProjectionRecorder extends BaseRecorder {
  private final RecorderHandler recorderHandler = new RecorderHandler();
  private final MediaProjectionManager projectionManager;
  @Nullable
  private MediaRecorder mediaRecorder;
  @Nullable
  private MediaProjection mediaProjection;
  @Nullable
  private VirtualDisplay virtualDisplay;

  MediaProjectionRecorder(@NonNull Context context, @NonNull Configuration configuration) {
    super(context, configuration);
    // The handler keeps the configuration and applies it to every new MediaRecorder created in
    // prepareRecorder.
    recorderHandler.setConfiguration(configuration);
    projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
  }

  @Override void stopRecording() throws Exception {
    stopCapture();
  }

  @Override void prepareRecording() throws Exception {
    prepareRecorder();
  }

  @Override void pauseRecording() throws Exception {
    throw new UnsupportedOperationException("Pause functionality is not supported");
  }

  @Override void resumeRecording() throws Exception {
    throw new UnsupportedOperationException("Resume functionality is not supported");
  }

  @Override public void release() {
    if (mediaRecorder != null) {
      mediaRecorder.release();
      mediaRecorder = null;
    }
  }

  @Override void startRecording() throws Exception {
    // With no recorder, for example when prepare was never called, this does nothing and the base
    // class still reports onStarted.
    if (mediaRecorder != null) {
      mediaRecorder.start();
    }
  }

  private void prepareRecorder() {
    // A recorder left over from an earlier prepare is stopped and released before it is replaced.
    if (mediaRecorder != null) {
      mediaRecorder.stop();
      mediaRecorder.release();
    }
    mediaRecorder = new MediaRecorder();
    recorderHandler.init(mediaRecorder);
    try {
      mediaRecorder.prepare();
    } catch (IOException e) {
      // The IOException is wrapped as unchecked so that the base prepare reports it as
      // onPrepareFailed.
      throw new RuntimeException("Failed to prepare media recorder", e);
    }
    // Depends on setResultCode and setData having been called. A null projection becomes an
    // exception, so prepare reports a failure.
    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
    if (mediaProjection == null) {
      throw new RuntimeException(String.format(Locale.ENGLISH, "projection is null for resultCode=%d data=%s", resultCode, data));
    }

    final Surface surface = mediaRecorder.getSurface();
    final Configuration configuration = recorderHandler.getConfiguration();
    virtualDisplay = mediaProjection.createVirtualDisplay(
        "ABScreenRecorder", configuration.getWidth(), configuration.getHeight(), configuration.getDensity(),
        DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, surface, null, null
    );
  }

  /**
   * Stops the projection first, then stops the recorder, releasing it in a finally block even if
   * stop throws. Every exception is only logged, so the base class still reports onStopped, and
   * the virtual display is released in all cases.
   */
  private void stopCapture() {
    try {
      if (mediaProjection != null) {
        mediaProjection.stop();
        mediaProjection = null;
      }
      if (mediaRecorder != null) {
        try {
          mediaRecorder.stop();
        } finally {
          mediaRecorder.release();
          mediaRecorder = null;
        }
      }
    } catch (RuntimeException e) {
      Timber.d(e, "stopping recorder/projection failed");
    } catch (Exception e) {
      Timber.e(e, "stopping recorder/projection failed");
    } finally {
      if (virtualDisplay != null) {
        virtualDisplay.release();
        virtualDisplay = null;
      }
    }
  }
}
