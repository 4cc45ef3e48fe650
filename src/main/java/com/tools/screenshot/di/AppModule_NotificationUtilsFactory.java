/*
 * Builds a NotificationUtils for Dagger by passing a NotificationManager to
 * AppModule.createNotificationUtils. get() fetches the manager from the stored provider at each
 * call, then calls the module and rejects null. proxyNotificationUtils takes an already-resolved
 * manager instead of the provider.
 */
package com.tools.screenshot.di;

import ab.utils.NotificationUtils;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NotificationUtilsFactory implements Factory<NotificationUtils> {
  private final AppModule module;

  /**
   * Read only inside get(), so the NotificationManager binding is first resolved when a
   * NotificationUtils is requested, not at construction.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  public AppModule_NotificationUtilsFactory(
      AppModule module, Provider<NotificationManager> notificationManagerProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationUtils get() {
    // Order matters: the manager is obtained before the module method runs. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createNotificationUtils(notificationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_NotificationUtilsFactory create(
      AppModule module, Provider<NotificationManager> notificationManagerProvider) {
    return new AppModule_NotificationUtilsFactory(module, notificationManagerProvider);
  }

  public static NotificationUtils proxyNotificationUtils(
      AppModule instance, NotificationManager manager) {
    return Preconditions.checkNotNull(
        instance.createNotificationUtils(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
