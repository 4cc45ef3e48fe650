/*
 * Provider for the module's nullable Screenshoter binding. get() obtains a ScreenshoterFactory and
 * returns whatever createScreenshoter yields, passing null through without a check.
 * proxyScreenshoter does the same with a factory the caller supplies.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshoterModule_ScreenshoterFactory implements Factory<Screenshoter> {
  private final ScreenshoterModule module;

  private final Provider<ScreenshoterFactory> screenshoterFactoryProvider;

  public ScreenshoterModule_ScreenshoterFactory(
      ScreenshoterModule module, Provider<ScreenshoterFactory> screenshoterFactoryProvider) {
    this.module = module;
    this.screenshoterFactoryProvider = screenshoterFactoryProvider;
  }

  @Override
  @Nullable
  public Screenshoter get() {
    // Each call may return a new screenshoter or null; nothing is cached here.
    return module.provideScreenshoter(screenshoterFactoryProvider.get());
  }

  public static ScreenshoterModule_ScreenshoterFactory create(
      ScreenshoterModule module, Provider<ScreenshoterFactory> screenshoterFactoryProvider) {
    return new ScreenshoterModule_ScreenshoterFactory(module, screenshoterFactoryProvider);
  }

  @Nullable
  public static Screenshoter proxyScreenshoter(
      ScreenshoterModule instance, ScreenshoterFactory screenshoterFactory) {
    return instance.provideScreenshoter(screenshoterFactory);
  }
}
