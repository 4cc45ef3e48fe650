/*
 * Drives a camera preview view that it holds only weakly. wrap attaches the view, start and stop
 * open and close the camera, and apply copies size, facing and opacity from CameraSettings onto
 * the view. Every operation first checks that a view was wrapped and has not been collected;
 * otherwise it does nothing or only logs. Failures from the view are caught and logged, and a
 * camera-access failure during start also posts a notification. Because the module binds one
 * shared instance, each wrap call replaces the view that an earlier caller attached.
 */
package com.tools.screenshot.camera;

import android.app.Notification;
import android.hardware.camera2.CameraAccessException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.view.ViewGroup;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class CameraViewWrapper
{
    private final MiscNotificationFactory notificationFactory;
    private final CameraSettings cameraSettings;
    /**
     * Weak so that a wrapper living in a singleton does not keep a view, and through it its
     * context, from being collected; null until wrap is called.
     */
    @Nullable private WeakReference<CameraView> cameraView;

    CameraViewWrapper(MiscNotificationFactory miscNotificationFactory,
                      CameraSettings cameraSettings) {

        this.notificationFactory = miscNotificationFactory;
        this.cameraSettings = cameraSettings;
    }

    /**
     * Returns this so a caller can chain calls such as wrap(view).start().
     */
    public CameraViewWrapper wrap(@NonNull CameraView cameraView) {
        this.cameraView = new WeakReference<>(cameraView);
        return this;
    }

    public void start() {
        if (cameraView == null || cameraView.get() == null)
            return;

        CameraView cameraView = this.cameraView.get();
        try {
            cameraView.start();
        } catch (RuntimeException e) {
            // Only a RuntimeException whose cause is CameraAccessException reaches the user as a
            // notification; other runtime failures are only logged.
            if (e.getCause() instanceof CameraAccessException) {
                Timber.d(e, "camera is not accessible");
                Notification notification = notificationFactory.createCameraNotAccessibleNotification();
                NotificationManagerCompat.from(cameraView.getContext())
                                         .notify(29283 /*unique id*/, notification);
            } else {
                Timber.e(e, "camera start failed");
            }

        } catch (Exception e) {
            Timber.e(e, "camera start failed");
        }
    }

    public void stop() {
        if (cameraView == null || cameraView.get() == null)
            return;

        CameraView cameraView = this.cameraView.get();
        try {
            cameraView.stop();
        } catch (Exception e) {
            Timber.e(e, "camera stop failed");
        }
    }

    public void apply() {
        applySize(cameraSettings.size());
        applyFacing(cameraSettings.facing());
        applyAlpha(cameraSettings.opacity());
    }

    public void applyFacing(int facing) {
        if (cameraView != null && cameraView.get() != null)
            try {
                cameraView.get().setFacing(facing);
            }catch (Exception e) {
                Timber.e(e);
            }

    }

    public void applyAlpha(int alphaPercentage) {
        if (cameraView != null && cameraView.get() != null)
            try {
                // Converts a 0 to 100 percentage to the 0 to 1 alpha that a view takes; for
                // example, 40 becomes 0.4f.
                cameraView.get().setAlpha(alphaPercentage / 100f);
            } catch (Exception e) {
                Timber.e(e);
            }
    }


    /**
     * Sets width and height to the same value, so the preview is square; for example, 200 gives
     * 200 by 200 pixels. Unlike the other apply methods, it logs when no view was wrapped.
     */
    public void applySize(int sizePixels) {
        if (cameraView != null) {
            CameraView cameraView = this.cameraView.get();
            if (cameraView != null){
                ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = sizePixels;
                    layoutParams.height = sizePixels;
                    // Passing the edited params back through setLayoutParams makes the view lay
                    // itself out again with the new size.
                    cameraView.setLayoutParams(layoutParams);
                } else {
                    Timber.d("layout params are null for cameraview");
                }
            } else {
                Timber.d("camera view got GC'ed");
            }
        } else {
            Timber.e("must set a camera view");
        }
    }
}
