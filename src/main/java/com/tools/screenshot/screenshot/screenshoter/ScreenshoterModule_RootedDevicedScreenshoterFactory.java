/*
 * Provider for the module's RootedDevicedScreenshoter binding. get() fetches a FileGenerator,
 * calls the module method and throws with the given message if the result is null, since the
 * binding is not nullable. proxyRootedDevicedScreenshoter does the same with a FileGenerator the
 * caller supplies.
 */
package com.tools.screenshot.screenshot.screenshoter;

import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshoterModule_RootedDevicedScreenshoterFactory
    implements Factory<RootedDevicedScreenshoter> {
  private final ScreenshoterModule module;

  private final Provider<FileGenerator> fileGeneratorProvider;

  public ScreenshoterModule_RootedDevicedScreenshoterFactory(
      ScreenshoterModule module, Provider<FileGenerator> fileGeneratorProvider) {
    this.module = module;
    this.fileGeneratorProvider = fileGeneratorProvider;
  }

  @Override
  public RootedDevicedScreenshoter get() {
    // get() does not cache: each call builds a new instance that has its own executor thread.
    return Preconditions.checkNotNull(
        module.provideRootedDevicedScreenshoter(fileGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenshoterModule_RootedDevicedScreenshoterFactory create(
      ScreenshoterModule module, Provider<FileGenerator> fileGeneratorProvider) {
    return new ScreenshoterModule_RootedDevicedScreenshoterFactory(module, fileGeneratorProvider);
  }

  public static RootedDevicedScreenshoter proxyRootedDevicedScreenshoter(
      ScreenshoterModule instance, FileGenerator fileGenerator) {
    return Preconditions.checkNotNull(
        instance.provideRootedDevicedScreenshoter(fileGenerator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
