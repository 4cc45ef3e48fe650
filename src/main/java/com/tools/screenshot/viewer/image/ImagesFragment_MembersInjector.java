/*
 * Sets the fragment's four injected fields from their providers: the settings, the intent factory,
 * the view-model factory and the uri provider. injectMembers asks each provider once and writes
 * the values in a fixed order. The static methods set one field each and can be called alone. They
 * write package-private fields directly, so the fragment has to stay in this package.
 */
package com.tools.screenshot.viewer.image;

import android.arch.lifecycle.ViewModelProvider;

import app.doodle.common.uri.UriProvider;

import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesFragment_MembersInjector implements MembersInjector<ImagesFragment> {
  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * Supplies the value stored as viewModelFactory, which onActivityCreated uses to get the billing
   * view model.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Despite its name, this holds a Provider of UriProvider, not a UriProvider.
   */
  private final Provider<UriProvider> uriProvider;

  public ImagesFragment_MembersInjector(
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<UriProvider> uriProvider) {
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.factoryProvider = factoryProvider;
    this.uriProvider = uriProvider;
  }

  public static MembersInjector<ImagesFragment> create(
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<UriProvider> uriProvider) {
    return new ImagesFragment_MembersInjector(
        screenshotSettingsProvider, intentFactoryProvider, factoryProvider, uriProvider);
  }

  @Override
  public void injectMembers(ImagesFragment instance) {
    // Each provider is asked once per call; the order carries no meaning, since no field depends
    // on another.
    injectScreenshotSettings(instance, screenshotSettingsProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectUriProvider(instance, uriProvider.get());
  }

  public static void injectScreenshotSettings(
      ImagesFragment instance, ScreenshotSettings screenshotSettings) {
    instance.settings = screenshotSettings;
  }

  public static void injectIntentFactory(
      ImagesFragment instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectFactory(
      ImagesFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectUriProvider(
      ImagesFragment instance, UriProvider uriProvider) {
    instance.uriProvider = uriProvider;
  }
}
