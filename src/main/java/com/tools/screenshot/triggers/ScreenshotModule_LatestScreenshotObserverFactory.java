/*
 * Factory for LatestScreenshotObserver. Each get() pulls a value from each of the three providers
 * and passes them to provideLatestScreenshotObserver, which chooses the concrete observer class. A
 * null return is rejected by Preconditions.checkNotNull, which throws NullPointerException with
 * the fixed message. create builds the factory, and proxyLatestScreenshotObserver calls the module
 * with ready instances.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.notification.MiscNotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotModule_LatestScreenshotObserverFactory implements Factory<LatestScreenshotObserver> {
  private final ScreenshotModule module;

  private final Provider<ButtonsComboTrigger> buttonsComboTriggerProvider;

  private final Provider<DomainModel> domainModelProvider;

  /**
   * The module uses this only for the storage-permission variant, yet get() still requests it on
   * every call.
   */
  private final Provider<MiscNotificationFactory> notificationFactoryProvider;

  public ScreenshotModule_LatestScreenshotObserverFactory(ScreenshotModule module, Provider<ButtonsComboTrigger> buttonsComboTriggerProvider, Provider<DomainModel> domainModelProvider, Provider<MiscNotificationFactory> notificationFactoryProvider) {
    this.module = module;
    this.buttonsComboTriggerProvider = buttonsComboTriggerProvider;
    this.domainModelProvider = domainModelProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
  }

  @Override
  public LatestScreenshotObserver get() {
    // The argument order must match the module method: combo trigger, domain model, then
    // notification factory.
    return Preconditions.checkNotNull(module.provideLatestScreenshotObserver(buttonsComboTriggerProvider.get(), domainModelProvider.get(), notificationFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenshotModule_LatestScreenshotObserverFactory create(ScreenshotModule module, Provider<ButtonsComboTrigger> buttonsComboTriggerProvider, Provider<DomainModel> domainModelProvider, Provider<MiscNotificationFactory> notificationFactoryProvider) {
    return new ScreenshotModule_LatestScreenshotObserverFactory(module, buttonsComboTriggerProvider, domainModelProvider, notificationFactoryProvider);
  }

  /**
   * Bypasses the providers entirely; the caller supplies each dependency and the same non-null
   * rule applies.
   */
  public static LatestScreenshotObserver proxyLatestScreenshotObserver(ScreenshotModule instance, ButtonsComboTrigger buttonsComboTrigger, DomainModel domainModel, MiscNotificationFactory miscNotificationFactory) {
    return Preconditions.checkNotNull(instance.provideLatestScreenshotObserver(buttonsComboTrigger, domainModel, miscNotificationFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
