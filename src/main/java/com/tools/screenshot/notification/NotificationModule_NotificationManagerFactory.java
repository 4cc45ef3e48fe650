/*
 * Dagger factory that yields ScreenshotNotificationFactory instances by delegating to
 * NotificationModule.createScreenshotNotificationFactory. It holds the module plus one provider
 * per argument. get pulls each dependency from its provider, calls the module method and rejects a
 * null result. create builds this factory, and proxyNotificationManager calls the module method
 * directly with values already in hand.
 */
package com.tools.screenshot.notification;

import ab.utils.NotificationUtils;

import android.content.Context;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_NotificationManagerFactory implements Factory<ScreenshotNotificationFactory> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationTrigger> notificationTriggerProvider;

  private final Provider<NotificationPendingIntents> pendingIntentProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * The module method reads only canCapture and canRecord from the DeviceConfig, once per get
   * call.
   */
  private final Provider<DeviceConfig> deviceConfigProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  public NotificationModule_NotificationManagerFactory(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationTrigger> notificationTriggerProvider,
      Provider<NotificationPendingIntents> pendingIntentProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<AppSettings> appSettingsProvider, Provider<DeviceConfig> deviceConfigProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationTriggerProvider = notificationTriggerProvider;
    this.pendingIntentProvider = pendingIntentProvider;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  @Override
  public ScreenshotNotificationFactory get() {
    // Dependencies are fetched in the order the module method lists them. A null returned from the
    // module fails here with a NullPointerException carrying this message, instead of passing into
    // the graph.
    return Preconditions.checkNotNull(module.createScreenshotNotificationFactory(contextProvider.get(), notificationTriggerProvider.get(), pendingIntentProvider.get(), screenshotSettingsProvider.get(), appSettingsProvider.get(), deviceConfigProvider.get(), notificationUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new wrapper, and the wrapper does not cache the
   * ScreenshotNotificationFactory it produces.
   */
  public static NotificationModule_NotificationManagerFactory create(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationTrigger> notificationTriggerProvider,
      Provider<NotificationPendingIntents> pendingIntentProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<AppSettings> appSettingsProvider, Provider<DeviceConfig> deviceConfigProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    return new NotificationModule_NotificationManagerFactory(module, contextProvider, notificationTriggerProvider, pendingIntentProvider, screenshotSettingsProvider, appSettingsProvider, deviceConfigProvider, notificationUtilsProvider);
  }

  /**
   * The pending-intent argument is typed Object and cast back to NotificationPendingIntents. A
   * caller passing any other type therefore fails with a ClassCastException at run time, not at
   * compile time.
   */
  public static ScreenshotNotificationFactory proxyNotificationManager(NotificationModule instance,
      Context context, NotificationTrigger notificationTrigger,
      Object pendingIntentProvider,
      ScreenshotSettings screenshotSettings, AppSettings appSettings, DeviceConfig deviceConfig,
      NotificationUtils notificationUtils) {
    return Preconditions.checkNotNull(instance.createScreenshotNotificationFactory(context, notificationTrigger, (NotificationPendingIntents) pendingIntentProvider, screenshotSettings, appSettings, deviceConfig, notificationUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
