/*
 * Factory that requests AppSettings on each get() and builds a ScreenOnOffReceiver through the
 * module, throwing NullPointerException if the module returns null.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.ui.settings.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotModule_ScreenOnOffReceiverFactory implements Factory<ScreenOnOffReceiver> {
  private final ScreenshotModule module;

  private final Provider<AppSettings> appSettingsProvider;

  public ScreenshotModule_ScreenOnOffReceiverFactory(ScreenshotModule module, Provider<AppSettings> appSettingsProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public ScreenOnOffReceiver get() {
    // The module pairs the returned receiver with its stored service, which is null if the module
    // was built without one.
    return Preconditions.checkNotNull(module.provideScreenOnOffReceiver(appSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenshotModule_ScreenOnOffReceiverFactory create(ScreenshotModule module, Provider<AppSettings> appSettingsProvider) {
    return new ScreenshotModule_ScreenOnOffReceiverFactory(module, appSettingsProvider);
  }

  /**
   * Builds directly from an AppSettings instance, bypassing the provider, with the same null
   * check.
   */
  public static ScreenOnOffReceiver proxyScreenOnOffReceiver(ScreenshotModule instance, AppSettings appSettings) {
    return Preconditions.checkNotNull(instance.provideScreenOnOffReceiver(appSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
