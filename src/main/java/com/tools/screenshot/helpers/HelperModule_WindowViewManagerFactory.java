/*
 * Dagger Factory for WindowViewManager. On each get it resolves the context, the window manager
 * and the notification factory, then passes them to the module, which picks the platform-specific
 * variant. Nothing is cached here, although the module method is @Singleton.
 */
package com.tools.screenshot.helpers;

import android.content.Context;
import android.view.WindowManager;

import com.tools.screenshot.notification.MiscNotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_WindowViewManagerFactory
    implements Factory<WindowViewManager> {
  private final HelperModule module;

  /**
   * Resolved even on older versions, where the module builds the base manager and does not pass
   * the context to it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<MiscNotificationFactory> notificationFactoryProvider;

  public HelperModule_WindowViewManagerFactory(
      HelperModule module,
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<MiscNotificationFactory> notificationFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
  }

  @Override
  public WindowViewManager get() {
    // Because the module picks the subclass, the object returned here may be a
    // MarshmallowWindowViewManager, while callers see only WindowViewManager.
    return Preconditions.checkNotNull(module.provideWindowViewManager(
            contextProvider.get(), windowManagerProvider.get(), notificationFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelperModule_WindowViewManagerFactory create(
      HelperModule module,
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<MiscNotificationFactory> notificationFactoryProvider) {
    return new HelperModule_WindowViewManagerFactory(
        module, contextProvider, windowManagerProvider, notificationFactoryProvider);
  }

  public static WindowViewManager proxyWindowViewManager(
      HelperModule instance,
      Context context,
      WindowManager windowManager,
      MiscNotificationFactory notificationFactory) {
    // Makes the same choice as get, but with dependencies the caller already holds.
    return Preconditions.checkNotNull(
        instance.provideWindowViewManager(context, windowManager, notificationFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
