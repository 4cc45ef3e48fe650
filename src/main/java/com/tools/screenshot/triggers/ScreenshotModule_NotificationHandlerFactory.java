/*
 * Factory for ForegroundNotificationController. Each get() asks both providers for a value and
 * passes them to ScreenshotModule.provideNotificationHandler, throwing NullPointerException if the
 * module returns null. create and proxyNotificationHandler offer static ways to build the factory
 * or to call the module directly.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.notification.ScreenshotNotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotModule_NotificationHandlerFactory implements Factory<ForegroundNotificationController> {
  private final ScreenshotModule module;

  /**
   * Despite its name, this supplies a ScreenshotNotificationFactory, which becomes the module
   * method's first argument.
   */
  private final Provider<ScreenshotNotificationFactory> notificationManagerProvider;

  private final Provider<NotificationTrigger> notificationTriggerProvider;

  public ScreenshotModule_NotificationHandlerFactory(ScreenshotModule module, Provider<ScreenshotNotificationFactory> notificationManagerProvider, Provider<NotificationTrigger> notificationTriggerProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationTriggerProvider = notificationTriggerProvider;
  }

  @Override
  public ForegroundNotificationController get() {
    // Both providers are queried on every call, so any reuse of instances depends on them and not
    // on this factory.
    return Preconditions.checkNotNull(module.provideNotificationHandler(notificationManagerProvider.get(), notificationTriggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenshotModule_NotificationHandlerFactory create(ScreenshotModule module, Provider<ScreenshotNotificationFactory> notificationManagerProvider, Provider<NotificationTrigger> notificationTriggerProvider) {
    return new ScreenshotModule_NotificationHandlerFactory(module, notificationManagerProvider, notificationTriggerProvider);
  }

  /**
   * Takes ready instances instead of providers, with the same null check.
   */
  public static ForegroundNotificationController proxyNotificationHandler(ScreenshotModule instance, ScreenshotNotificationFactory screenshotNotificationFactory, NotificationTrigger notificationTrigger) {
    return Preconditions.checkNotNull(instance.provideNotificationHandler(screenshotNotificationFactory, notificationTrigger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
