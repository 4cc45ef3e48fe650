package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

/**
 * The camera settings screen as its presenter sees it: shows the settings fragment on a first
 * start.
 */
interface CameraSettingsActivityView {

    void showSettings();
}
