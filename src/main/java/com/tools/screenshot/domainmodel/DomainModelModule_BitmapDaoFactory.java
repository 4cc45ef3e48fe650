/*
 * Builds BitmapDao instances for Dagger by calling DomainModelModule.provideBitmapDao with a
 * ScreenshotSettings taken from its provider. Each get call asks the provider and the module
 * again, so any caching comes from outside this class.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_BitmapDaoFactory implements Factory<BitmapDao> {
  private final DomainModelModule module;

  private final Provider<ScreenshotSettings> settingsProvider;

  public DomainModelModule_BitmapDaoFactory(
      DomainModelModule module, Provider<ScreenshotSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BitmapDao get() {
    // Fails with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideBitmapDao(settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_BitmapDaoFactory create(
      DomainModelModule module, Provider<ScreenshotSettings> settingsProvider) {
    return new DomainModelModule_BitmapDaoFactory(module, settingsProvider);
  }

  /**
   * Does the same construction as get, but takes the settings directly instead of through a
   * Provider.
   */
  public static BitmapDao proxyBitmapDao(
      DomainModelModule instance, ScreenshotSettings settings) {
    return Preconditions.checkNotNull(
        instance.provideBitmapDao(settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
