/*
 * Dagger factory that builds ScreenshotManagerFactory from three providers. Each get() pulls a
 * value from every provider and constructs a new instance. Any sharing of the result therefore
 * comes from the bindings, not from this class. The static helpers offer the same construction
 * with or without providers.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.main.DeviceConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotManagerFactory_Factory implements Factory<ScreenshotManagerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceConfig> deviceConfigProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ScreenshotManagerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Providers are read in constructor order: context, device config, then preferences.
   */
  @Override
  public ScreenshotManagerFactory get() {
    return new ScreenshotManagerFactory(
        contextProvider.get(), deviceConfigProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, for wiring code that needs a factory instance.
   */
  public static ScreenshotManagerFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ScreenshotManagerFactory_Factory(
        contextProvider, deviceConfigProvider, sharedPreferencesProvider);
  }

  /**
   * Constructs directly from ready values instead of providers, reaching the package-private
   * constructor.
   */
  public static ScreenshotManagerFactory newScreenshotManagerFactory(
      Context context, DeviceConfig deviceConfig, SharedPreferences preferences) {
    return new ScreenshotManagerFactory(context, deviceConfig, preferences);
  }
}
