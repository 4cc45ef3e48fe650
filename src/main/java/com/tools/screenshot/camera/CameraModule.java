/*
 * Dagger module that binds one shared CameraViewWrapper per component, built from the notification
 * factory and camera settings the graph already provides.
 */
package com.tools.screenshot.camera;

import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CameraModule
{
    @Provides
    @Singleton
    CameraViewWrapper createCameraViewWrapper(MiscNotificationFactory miscNotificationFactory,
                                              CameraSettings cameraSettings) {
        return new CameraViewWrapper(miscNotificationFactory, cameraSettings);
    }
}
