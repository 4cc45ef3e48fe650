/*
 * Callback that lets the presenter ask its screen to enable the camera toggle behind a permission
 * check.
 */
package com.tools.screenshot.settings.video.ui;

interface VideoSettingsView {

  void enableCameraPreferenceWithPermissionCheck();

}
