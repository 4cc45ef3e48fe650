/*
 * Dagger factory for Configuration. It holds one provider for each constructor argument: the
 * context, the file generator and the video settings. Each get call pulls a current value from
 * each provider and constructs a new Configuration. That new Configuration measures the display
 * and generates an output file path at construction.
 */
package com.tools.screenshot.recorder;

import android.content.Context;

import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Configuration_Factory implements Factory<Configuration> {
  private final Provider<Context> contextProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  private final Provider<VideoSettings> videoSettingsProvider;

  public Configuration_Factory(
      Provider<Context> contextProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    this.contextProvider = contextProvider;
    this.fileGeneratorProvider = fileGeneratorProvider;
    this.videoSettingsProvider = videoSettingsProvider;
  }

  @Override
  public Configuration get() {
    // Provider values are fetched in constructor argument order on every call, so nothing is
    // cached at this level.
    return new Configuration(
        contextProvider.get(), fileGeneratorProvider.get(), videoSettingsProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without fetching from them; construction is
   * deferred until get.
   */
  public static Configuration_Factory create(
      Provider<Context> contextProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    return new Configuration_Factory(
        contextProvider, fileGeneratorProvider, videoSettingsProvider);
  }
}
