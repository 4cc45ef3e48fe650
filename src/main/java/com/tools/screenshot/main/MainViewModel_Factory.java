/*
 * Creates MainViewModel from four providers. get pulls a fresh value from each provider and passes
 * them to the constructor in its parameter order, so each call returns a new view model. create
 * wraps the providers, and newMainViewModel calls the constructor directly with values the caller
 * already holds.
 */
package com.tools.screenshot.main;

import android.content.Context;

import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Each get() asks this provider again, so whether view models share one DeviceConfig depends on
   * how it is bound.
   */
  private final Provider<DeviceConfig> deviceConfigProvider;

  private final Provider<RootedDevicedScreenshoter> screenshoterProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  public MainViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<RootedDevicedScreenshoter> screenshoterProvider,
      Provider<BillingHandler> billingHandlerProvider) {  
    this.contextProvider = contextProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.screenshoterProvider = screenshoterProvider;
    this.billingHandlerProvider = billingHandlerProvider;
  }

  @Override
  public MainViewModel get() {  
    // The argument order must match MainViewModel's constructor: context, device config,
    // screenshoter, billing handler.
    return new MainViewModel(
        contextProvider.get(),
        deviceConfigProvider.get(),
        screenshoterProvider.get(),
        billingHandlerProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<RootedDevicedScreenshoter> screenshoterProvider,
      Provider<BillingHandler> billingHandlerProvider) {  
    return new MainViewModel_Factory(
        contextProvider,
        deviceConfigProvider,
        screenshoterProvider,
        billingHandlerProvider);
  }

  /** Proxies {@link MainViewModel#MainViewModel(Context, DeviceConfig, RootedDevicedScreenshoter, BillingHandler)}. */
  public static MainViewModel newMainViewModel(
      Context context,
      DeviceConfig deviceConfig,
      RootedDevicedScreenshoter screenshoter,
      BillingHandler billingHandler) {  
    return new MainViewModel(context, deviceConfig, screenshoter, billingHandler);
  }
}
