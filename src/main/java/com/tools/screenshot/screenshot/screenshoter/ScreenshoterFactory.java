/*
 * Singleton that picks the screenshot implementation for the device. When DeviceConfig reports
 * that capture is possible, Lollipop and above get a MediaProjectionScreenshoter and older
 * versions get a RootedDevicedScreenshoter. Otherwise it returns null.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Context;
import android.content.SharedPreferences;

import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScreenshoterFactory {

  private final Context context;
  private final DomainModel domainModel;
  private final FileGenerator fileGenerator;
  private final ScreenshotNotificationFactory notificationFactory;
  private final DeviceConfig deviceConfig;
  private final SharedPreferences preferences;

  @Inject
  ScreenshoterFactory(Context context, DomainModel domainModel, FileGenerator fileGenerator,
      ScreenshotNotificationFactory notificationFactory, DeviceConfig deviceConfig, SharedPreferences preferences) {
    this.context = context;
    this.domainModel = domainModel;
    this.fileGenerator = fileGenerator;
    this.notificationFactory = notificationFactory;
    this.deviceConfig = deviceConfig;
    this.preferences = preferences;
  }

  /**
   * Each call builds a new instance. The rooted one made here is separate from the singleton that
   * ScreenshoterModule provides. Callers must handle a null result.
   */
  Screenshoter createScreenshoter() {
    if (deviceConfig.canCapture()) {
      return VersionUtils.isLollipopOrAbove()
          ? new MediaProjectionScreenshoter(context, domainModel, fileGenerator, notificationFactory, preferences)
          : new RootedDevicedScreenshoter(fileGenerator);
    } else {
      return null;
    }
  }
}
