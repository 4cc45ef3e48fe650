/*
 * Dagger Factory for SettingsApplier that holds one provider for each parameter of the module's
 * provideSettingsApplier method. On each get it resolves all seven and hands them over in
 * parameter order. Nothing is cached, which matches the unscoped binding, so each get yields a new
 * applier. The static create and proxy methods build the applier without or with pre-resolved
 * arguments, and the null check turns a null module result into a NullPointerException.
 */
package com.tools.screenshot.helpers;

import ab.utils.SafeVibrator;

import android.content.Context;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.viewer.image.ImageSliderIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_SettingsApplierFactory implements Factory<SettingsApplier> {
  private final HelperModule module;
  private final Provider<Context> contextProvider;
  private final Provider<FileGenerator> fileGeneratorProvider;
  private final Provider<ScreenshotSettings> screenshotSettingsProvider;
  private final Provider<ScreenshotNotificationFactory> notificationProvider;
  private final Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider;
  private final Provider<DomainModel> domainModelProvider;
  private final Provider<SafeVibrator> safeVibratorProvider;

  /**
   * Storing providers rather than values defers every lookup until get, so building the factory
   * never triggers construction of any dependency.
   */
  public HelperModule_SettingsApplierFactory(HelperModule module,
      Provider<Context> contextProvider, Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ScreenshotNotificationFactory> notificationProvider,
      Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider,
      Provider<DomainModel> domainModelProvider, Provider<SafeVibrator> safeVibratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileGeneratorProvider = fileGeneratorProvider;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    this.notificationProvider = notificationProvider;
    this.imageSliderIntentFactoryProvider = imageSliderIntentFactoryProvider;
    this.domainModelProvider = domainModelProvider;
    this.safeVibratorProvider = safeVibratorProvider;
  }

  @Override
  public SettingsApplier get() {
    // Each provider is called once per get, in the module method's parameter order; any provider
    // that builds fresh objects does so every time.
    return Preconditions.checkNotNull(
        module.provideSettingsApplier(
            contextProvider.get(),
            fileGeneratorProvider.get(),
            screenshotSettingsProvider.get(),
            notificationProvider.get(),
            imageSliderIntentFactoryProvider.get(),
            domainModelProvider.get(),
            safeVibratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments in the same order as the constructor and does nothing beyond storing
   * the providers.
   */
  public static HelperModule_SettingsApplierFactory create(HelperModule module,
      Provider<Context> contextProvider, Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ScreenshotNotificationFactory> notificationProvider,
      Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider,
      Provider<DomainModel> domainModelProvider, Provider<SafeVibrator> safeVibratorProvider) {
    return new HelperModule_SettingsApplierFactory(module, contextProvider, fileGeneratorProvider,
        screenshotSettingsProvider, notificationProvider, imageSliderIntentFactoryProvider,
        domainModelProvider, safeVibratorProvider);
  }

  /**
   * Bypasses all providers: the caller supplies finished dependencies and gets the module's
   * result, which is still null-checked.
   */
  public static SettingsApplier proxySettingsApplier(HelperModule instance, Context context,
      FileGenerator fileGenerator, ScreenshotSettings screenshotSettings,
      ScreenshotNotificationFactory notificationProvider,
      ImageSliderIntentFactory imageSliderIntentFactory, DomainModel domainModel,
      SafeVibrator safeVibrator) {
    return Preconditions.checkNotNull(
        instance.provideSettingsApplier(context, fileGenerator, screenshotSettings,
            notificationProvider, imageSliderIntentFactory, domainModel, safeVibrator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
