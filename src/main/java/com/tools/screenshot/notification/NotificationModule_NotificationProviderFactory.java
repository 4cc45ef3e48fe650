/*
 * Dagger factory that yields MiscNotificationFactory through
 * NotificationModule.createMiscNotificationFactory. get resolves the context and pending-intent
 * providers on every call and rejects a null result. create wraps the providers, and
 * proxyNotificationProvider calls the module method with values already in hand.
 */
package com.tools.screenshot.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_NotificationProviderFactory implements Factory<MiscNotificationFactory> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationPendingIntents> pendingIntentProvider;

  public NotificationModule_NotificationProviderFactory(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationPendingIntents> pendingIntentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pendingIntentProvider = pendingIntentProvider;
  }

  @Override
  public MiscNotificationFactory get() {
    // Each call builds a new MiscNotificationFactory, so keeping it as one instance is left to
    // whatever wraps this factory.
    return Preconditions.checkNotNull(module.createMiscNotificationFactory(contextProvider.get(), pendingIntentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationModule_NotificationProviderFactory create(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationPendingIntents> pendingIntentProvider) {
    return new NotificationModule_NotificationProviderFactory(module, contextProvider, pendingIntentProvider);
  }

  public static MiscNotificationFactory proxyNotificationProvider(NotificationModule instance,
      Context context, Object pendingIntentProvider) {
    // The Object parameter is cast to NotificationPendingIntents here, so a wrong type shows up as
    // a ClassCastException at run time.
    return Preconditions.checkNotNull(instance.createMiscNotificationFactory(context, (NotificationPendingIntents) pendingIntentProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
