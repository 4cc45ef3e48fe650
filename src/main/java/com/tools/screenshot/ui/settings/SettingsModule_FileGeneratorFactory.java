/*
 * Adapts SettingsModule.provideFileGenerator to Dagger's Factory interface. get() pulls
 * VideoSettings and ScreenshotSettings from their providers and passes them to the module, and
 * proxyFileGenerator does the same with values the caller passes. Either path throws
 * NullPointerException if the module returns null.
 */
package com.tools.screenshot.ui.settings;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_FileGeneratorFactory implements Factory<FileGenerator> {
  private final SettingsModule module;

  private final Provider<VideoSettings> videoSettingsProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  public SettingsModule_FileGeneratorFactory(SettingsModule module,
      Provider<VideoSettings> videoSettingsProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    this.module = module;
    this.videoSettingsProvider = videoSettingsProvider;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
  }

  @Override
  public FileGenerator get() {
    return Preconditions.checkNotNull(
        module.provideFileGenerator(videoSettingsProvider.get(), screenshotSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_FileGeneratorFactory create(SettingsModule module,
      Provider<VideoSettings> videoSettingsProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    return new SettingsModule_FileGeneratorFactory(module, videoSettingsProvider, screenshotSettingsProvider);
  }

  /**
   * Skips the providers, so the caller must supply both settings objects and a module instance.
   */
  public static FileGenerator proxyFileGenerator(SettingsModule instance,
      VideoSettings videoSettings, ScreenshotSettings screenshotSettings) {
    return Preconditions.checkNotNull(
        instance.provideFileGenerator(videoSettings, screenshotSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
