/*
 * Dagger factory that wraps the module's provider method. It takes a ScreenshotManagerFactory from
 * its provider and asks the module for the manager. If the module returns null, checkNotNull fails
 * with a NullPointerException. Scoping is not applied here, and each get() calls the module again.
 */
package com.tools.screenshot.screenshot.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotManagerModule_ScreenshotManagerFactory
    implements Factory<ScreenshotManager> {
  private final ScreenshotManagerModule module;

  private final Provider<ScreenshotManagerFactory> screenshotManagerFactoryProvider;

  public ScreenshotManagerModule_ScreenshotManagerFactory(
      ScreenshotManagerModule module,
      Provider<ScreenshotManagerFactory> screenshotManagerFactoryProvider) {
    this.module = module;
    this.screenshotManagerFactoryProvider = screenshotManagerFactoryProvider;
  }

  /**
   * A fresh factory is requested from the provider on every call, before the module is invoked.
   */
  @Override
  public ScreenshotManager get() {
    return Preconditions.checkNotNull(
        module.screenshotManager(screenshotManagerFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenshotManagerModule_ScreenshotManagerFactory create(
      ScreenshotManagerModule module,
      Provider<ScreenshotManagerFactory> screenshotManagerFactoryProvider) {
    return new ScreenshotManagerModule_ScreenshotManagerFactory(
        module, screenshotManagerFactoryProvider);
  }

  /**
   * Same null check, for callers that already hold the module and the factory.
   */
  public static ScreenshotManager proxyScreenshotManager(
      ScreenshotManagerModule instance, ScreenshotManagerFactory factory) {
    return Preconditions.checkNotNull(
        instance.screenshotManager(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
