/*
 * Shows a camera preview as a floating square overlay whose side comes from the camera settings,
 * with its drag position saved under its own preference keys. The camera wrapper starts after the
 * base class attaches the overlay and stops before it detaches, so the preview runs only while the
 * view is shown. createView inflates the layout asynchronously, wraps the inflated CameraView and
 * applies the wrapper's settings, then hands the view on to the base listener.
 */
package com.tools.screenshot.recorder;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.AsyncLayoutInflater;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.R;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.triggers.AbstractOverlayManager;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

class CameraOverlayManager extends AbstractOverlayManager {

  private final CameraViewWrapper cameraWrapper;
  private final CameraSettings settings;

  CameraOverlayManager(Service service,
                       WindowViewManager windowViewManager,
                       MiscNotificationFactory miscNotificationFactory,
                       CameraViewWrapper cameraWrapper,
                       CameraSettings cameraSettings) {
    super(service, windowViewManager, miscNotificationFactory);
    this.cameraWrapper = cameraWrapper;
    settings = cameraSettings;
  }

  @Override public void attach() {
    // Calling super first attaches the view before the camera starts feeding it.
    super.attach();
    cameraWrapper.start();
  }

  @Override public void detach() {
    // This is the reverse of attach: the camera stops before the view is removed.
    cameraWrapper.stop();
    super.detach();
  }

  @NonNull @Override protected String keyPosX() {
    return "pref_x_pos_camera";
  }

  @NonNull @Override protected String keyPosY() {
    return "pref_y_pos_camera";
  }

  /**
   * Width and height both return settings.size(), which keeps the overlay square.
   */
  @Override protected int getWidth() {
    return settings.size();
  }

  @Override protected int getHeight() {
    return settings.size();
  }

  @SuppressLint("InflateParams")
  @Override protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener listener) {
    asyncLayoutInflater.inflate(R.layout.view_overlay_camera, null, (view, resid, parent) -> {
      final CameraView cameraView = (CameraView) view;
      // The camera is configured before the base listener receives the view, so it is set up by
      // the time the overlay is placed.
      cameraWrapper.wrap(cameraView).apply();
      listener.onInflateFinished(view, resid, parent);
    });
  }
}
