/*
 * Chooses the screenshot manager implementation from the device's capture capability and the OS
 * level, giving every implementation the same context and preferences.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;

import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.main.DeviceConfig;

import javax.inject.Inject;

public class ScreenshotManagerFactory {

    private DeviceConfig deviceConfig;
    private Context context;
    private SharedPreferences preferences;

    @Inject
    ScreenshotManagerFactory(Context context, DeviceConfig deviceConfig, SharedPreferences preferences) {
        this.deviceConfig = deviceConfig;
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * The capture check comes first, so a device that cannot capture gets
     * NoCaptureScreenshotManager on any OS level. Otherwise Lollipop and above get the media
     * projection manager, and older versions get the pre-Lollipop one.
     */
    ScreenshotManager createManager() {

        if (!deviceConfig.canCapture()) {
            return new NoCaptureScreenshotManager(context, preferences);
        }

        return VersionUtils.isLollipopOrAbove()
                ? new MediaProjectionScreenshotManager(context, preferences)
                : new PreLollipopScreenshotManager(context, preferences);
    }
}
