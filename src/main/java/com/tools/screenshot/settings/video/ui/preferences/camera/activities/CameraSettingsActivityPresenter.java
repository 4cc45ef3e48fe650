/*
 * Sits between the camera settings activity and an injected CameraViewWrapper, forwarding each
 * lifecycle or setting call to the wrapper. The view is kept through a WeakReference so the
 * presenter does not keep the activity alive. The wrapper field stays null until the members
 * injector runs, so every wrapper call must come after injection.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.camera.CameraViewWrapper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class CameraSettingsActivityPresenter
{
    private final WeakReference<CameraSettingsActivityView> viewRef;

    @Inject CameraViewWrapper cameraViewWrapper;

    CameraSettingsActivityPresenter(@NonNull CameraSettingsActivityView view)
    {
        viewRef = new WeakReference<>(view);
    }

    void bindCameraView(@NonNull final CameraView cameraView)
    {
        cameraViewWrapper.wrap(cameraView);
    }

    void startPreview()
    {
        cameraViewWrapper.start();
    }

    void stopPreview()
    {
        cameraViewWrapper.stop();
    }

    void applyCameraSettings()
    {
        cameraViewWrapper.apply();
    }


    void applyFacing(final int facing)
    {
        cameraViewWrapper.applyFacing(facing);
    }

    void applyOpacity(final int percent)
    {
        cameraViewWrapper.applyAlpha(percent);
    }

    void applySize(final int percent)
    {
        cameraViewWrapper.applySize(percent);
    }

    void restoreState(@Nullable final Bundle savedState)
    {
        if (savedState == null)
        {
            // viewRef.get() can return null once the view has been collected; here it is called
            // from onCreate, while the activity is still strongly referenced.
            viewRef.get().showSettings();
        }
    }
}
