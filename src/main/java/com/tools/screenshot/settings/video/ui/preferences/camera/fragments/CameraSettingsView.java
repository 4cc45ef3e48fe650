/*
 * Callbacks the presenter posts camera changes to; opacity is a percentage from 0 to 100.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.fragments;

import android.support.annotation.IntRange;

interface CameraSettingsView {

    void updateCameraFacing(int facing);

    void updateCameraOpacity(@IntRange(from = 0, to = 100) int opacityPercentage);

    void updateCameraSize(int size);
}
