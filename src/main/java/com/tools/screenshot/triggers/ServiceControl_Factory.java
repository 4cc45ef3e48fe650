/*
 * Builds ServiceControl instances from four providers. get() makes a new ServiceControl on every
 * call, asking each provider once in the constructor's argument order, so any sharing of a single
 * instance has to come from whoever holds the result. create and newServiceControl are static
 * shortcuts to this factory's constructor and to ServiceControl's own.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceControl_Factory implements Factory<ServiceControl> {

  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ScreenshotNotificationFactory> notificationFactoryProvider;
  private final Provider<ScreenshotManager> screenshotManagerProvider;

  public ServiceControl_Factory(Provider<Context> contextProvider,
                                Provider<SharedPreferences> sharedPreferencesProvider,
                                Provider<ScreenshotNotificationFactory> notificationFactoryProvider,
                                Provider<ScreenshotManager> screenshotManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.screenshotManagerProvider = screenshotManagerProvider;
  }

  @Override
  public ServiceControl get() {
    // Providers are queried on each call, not when the factory is built, so the factory can exist
    // before its dependencies are ready.
    return new ServiceControl(contextProvider.get(),
            sharedPreferencesProvider.get(),
            notificationFactoryProvider.get(),
            screenshotManagerProvider.get());
  }

  public static ServiceControl_Factory create(Provider<Context> contextProvider,
                                              Provider<SharedPreferences> sharedPreferencesProvider,
                                              Provider<ScreenshotNotificationFactory> notificationFactoryProvider,
                                              Provider<ScreenshotManager> screenshotManagerProvider) {
    return new ServiceControl_Factory(contextProvider,
            sharedPreferencesProvider,
            notificationFactoryProvider,
            screenshotManagerProvider);
  }

  /**
   * Skips providers entirely; it sits in the same package, which lets it reach ServiceControl's
   * package-private constructor.
   */
  public static ServiceControl newServiceControl(Context context,
                                                 SharedPreferences sharedPreferences,
                                                 ScreenshotNotificationFactory notificationFactory,
                                                 ScreenshotManager screenshotManager) {
    return new ServiceControl(context,
            sharedPreferences,
            notificationFactory,
            screenshotManager);
  }
}
