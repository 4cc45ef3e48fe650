/*
 * Supplies a SafeVibrator to Dagger through AppModule.createSafeVibrator, throwing if it returns
 * null. get() uses the stored module and proxySafeVibrator a module passed in.
 */
package com.tools.screenshot.di;

import ab.utils.SafeVibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SafeVibratorFactory implements Factory<SafeVibrator> {
  private final AppModule module;

  public AppModule_SafeVibratorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SafeVibrator get() {
    // Each get() creates through the module again.
    return Preconditions.checkNotNull(
        module.createSafeVibrator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_SafeVibratorFactory create(AppModule module) {
    return new AppModule_SafeVibratorFactory(module);
  }

  public static SafeVibrator proxySafeVibrator(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createSafeVibrator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
