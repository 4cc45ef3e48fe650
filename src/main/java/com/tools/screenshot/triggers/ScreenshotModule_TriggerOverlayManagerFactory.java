/*
 * Factory for the nullable TriggerOverlayManager. Each get() pulls the window manager, overlay
 * trigger, settings, device config and notification factory from their providers and hands them to
 * provideTriggerOverlayManager. The result is returned unchecked, because that method returns null
 * when the device cannot capture. create builds the factory, and proxyTriggerOverlayManager calls
 * the module with ready instances.
 */
package com.tools.screenshot.triggers;

import android.support.annotation.Nullable;

import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotModule_TriggerOverlayManagerFactory implements Factory<TriggerOverlayManager> {
  private final ScreenshotModule module;

  private final Provider<WindowViewManager> windowViewManagerProvider;

  private final Provider<CheckPermissionOverlayTrigger> overlayTriggerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DeviceConfig> deviceConfigProvider;

  private final Provider<MiscNotificationFactory> notificationFactoryProvider;

  /**
   * The provider parameters keep the order of the module method's arguments, which differs from
   * the order of the manager's constructor.
   */
  public ScreenshotModule_TriggerOverlayManagerFactory(ScreenshotModule module, Provider<WindowViewManager> windowViewManagerProvider, Provider<CheckPermissionOverlayTrigger> overlayTriggerProvider, Provider<AppSettings> appSettingsProvider, Provider<DeviceConfig> deviceConfigProvider, Provider<MiscNotificationFactory> notificationFactoryProvider) {
    this.module = module;
    this.windowViewManagerProvider = windowViewManagerProvider;
    this.overlayTriggerProvider = overlayTriggerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
  }

  @Override
  @Nullable
  public TriggerOverlayManager get() {
    // All five providers are asked before the module tests canCapture, so each dependency is
    // obtained even when the result is null.
    return module.provideTriggerOverlayManager(windowViewManagerProvider.get(), overlayTriggerProvider.get(), appSettingsProvider.get(), deviceConfigProvider.get(), notificationFactoryProvider.get());
  }

  public static ScreenshotModule_TriggerOverlayManagerFactory create(ScreenshotModule module, Provider<WindowViewManager> windowViewManagerProvider, Provider<CheckPermissionOverlayTrigger> overlayTriggerProvider, Provider<AppSettings> appSettingsProvider, Provider<DeviceConfig> deviceConfigProvider, Provider<MiscNotificationFactory> notificationFactoryProvider) {
    return new ScreenshotModule_TriggerOverlayManagerFactory(module, windowViewManagerProvider, overlayTriggerProvider, appSettingsProvider, deviceConfigProvider, notificationFactoryProvider);
  }

  @Nullable
  public static TriggerOverlayManager proxyTriggerOverlayManager(ScreenshotModule instance, WindowViewManager windowViewManager, CheckPermissionOverlayTrigger overlayTrigger, AppSettings appSettings, DeviceConfig deviceConfig, MiscNotificationFactory notificationFactory) {
    // Bypasses the providers and returns the module's result as it is, including null when the
    // device cannot capture.
    return instance.provideTriggerOverlayManager(windowViewManager, overlayTrigger, appSettings, deviceConfig, notificationFactory);
  }
}
