/*
 * Dagger factory for ScreenshoterFactory that holds one provider per constructor argument. get()
 * pulls a value from each provider in argument order and constructs a new ScreenshoterFactory.
 * create wraps the six providers in a new factory, while newScreenshoterFactory builds the object
 * straight from ready values.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds the six providers in the same order as the ScreenshoterFactory constructor parameters.
 * Reordering either list without the other would pass values into the wrong slots.
 */
public final class ScreenshoterFactory_Factory implements Factory<ScreenshoterFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<DomainModel> domainModelProvider;
  private final Provider<FileGenerator> fileGeneratorProvider;
  private final Provider<ScreenshotNotificationFactory> notificationFactoryProvider;
  private final Provider<DeviceConfig> deviceConfigProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public ScreenshoterFactory_Factory(
      Provider<Context> contextProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotNotificationFactory> notificationFactoryProvider,
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.domainModelProvider = domainModelProvider;
    this.fileGeneratorProvider = fileGeneratorProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * get() does not cache anything: every call asks each provider again and builds a fresh
   * ScreenshoterFactory.
   */
  @Override
  public ScreenshoterFactory get() {
    return new ScreenshoterFactory(
        contextProvider.get(),
        domainModelProvider.get(),
        fileGeneratorProvider.get(),
        notificationFactoryProvider.get(),
        deviceConfigProvider.get(),
        preferencesProvider.get());
  }

  /**
   * This only stores the providers; no dependency is resolved until get() is called.
   */
  public static ScreenshoterFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotNotificationFactory> notificationFactoryProvider,
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ScreenshoterFactory_Factory(
        contextProvider,
        domainModelProvider,
        fileGeneratorProvider,
        notificationFactoryProvider,
        deviceConfigProvider,
        preferencesProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply every dependency already built.
   */
  public static ScreenshoterFactory newScreenshoterFactory(
      Context context,
      DomainModel domainModel,
      FileGenerator fileGenerator,
      ScreenshotNotificationFactory notificationFactory,
      DeviceConfig deviceConfig,
      SharedPreferences preferences) {
    return new ScreenshoterFactory(
        context, domainModel, fileGenerator, notificationFactory, deviceConfig, preferences);
  }
}
