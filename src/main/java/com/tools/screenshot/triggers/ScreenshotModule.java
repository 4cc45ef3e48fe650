/*
 * Supplies the trigger service's collaborators to dependency injection, binding each built object
 * to the ScreenshotTriggersService held by the module. Two providers return null when DeviceConfig
 * reports that the device cannot capture. One provider picks the observer class by platform
 * version. The image format names come from a string-array resource under singleton scope.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;

import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ScreenshotModule {
  /**
   * Only the one-argument constructor sets this; with the no-argument constructor it stays null,
   * and each provider that builds an object passes that null along.
   */
  private ScreenshotTriggersService service;

  public ScreenshotModule() { }

  public ScreenshotModule(final ScreenshotTriggersService service) {
    this.service = service;
  }

  @Provides
  ScreenOnOffReceiver provideScreenOnOffReceiver(final AppSettings appSettings) {
    return new ScreenOnOffReceiver(service, appSettings);
  }

  @Provides
  ForegroundNotificationController provideNotificationHandler(
      final ScreenshotNotificationFactory screenshotNotificationFactory,
      final NotificationTrigger notificationTrigger) {
    return new ForegroundNotificationController(service, screenshotNotificationFactory, notificationTrigger);
  }

  @Provides @Nullable
  ShakeTriggerController provideShakeTrigger(final DeviceConfig deviceConfig,
                                             final @Nullable ShakeTrigger shakeTrigger) {
    // Returns null when the device cannot capture; otherwise it wraps shakeTrigger, which may
    // itself be null because the parameter is @Nullable.
    if (deviceConfig.canCapture()) {
      return new ShakeTriggerController(service, shakeTrigger);
    } else {
      return null;
    }
  }

  @Provides
  LatestScreenshotObserver provideLatestScreenshotObserver(final ButtonsComboTrigger buttonsComboTrigger,
                                                           final DomainModel domainModel,
                                                           final MiscNotificationFactory miscNotificationFactory) {
    // When this check is true, the storage-permission variant is built and also receives the
    // notification factory; otherwise the plain observer gets only the service, combo trigger and
    // domain model.
    if (VersionUtils.isMarshmallowOrAbove()) {
      return new StoragePermissionScreenshotObserver(service, buttonsComboTrigger, domainModel, miscNotificationFactory);
    } else {
      return new LatestScreenshotObserver(service, buttonsComboTrigger, domainModel);
    }
  }

  @Provides
  @Nullable
  TriggerOverlayManager provideTriggerOverlayManager(final WindowViewManager handler,
                                                     final @Nullable CheckPermissionOverlayTrigger overlayTrigger,
                                                     final AppSettings appSettings,
                                                     final DeviceConfig deviceConfig,
                                                     final MiscNotificationFactory notificationFactory) {
    if (deviceConfig.canCapture()) {
      // canRecord() is read once here and handed to the manager as a fixed boolean.
      return new TriggerOverlayManager(service, handler, notificationFactory, overlayTrigger, appSettings, deviceConfig.canRecord());
    } else {
      return null;
    }
  }

  @Provides
  @Singleton
  String[] provideImageFormats(final Context context) {
    final Resources resources = context.getResources();
    final @ArrayRes int formatID = R.array.entries_image_format;
    return resources.getStringArray(formatID);
  }
}
