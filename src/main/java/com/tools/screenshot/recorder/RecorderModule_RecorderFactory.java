/*
 * Dagger factory that calls RecorderModule.recorder with values from the context, configuration
 * and video settings providers. get fetches all three on each call and rejects a null result with
 * an error. proxyRecorder does the same check for callers that already hold the arguments. Whether
 * instances are reused depends on the component that wraps this factory, since it caches nothing
 * itself.
 */
package com.tools.screenshot.recorder;

import android.content.Context;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecorderModule_RecorderFactory implements Factory<BaseRecorder> {
  private final RecorderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<VideoSettings> videoSettingsProvider;

  public RecorderModule_RecorderFactory(
      RecorderModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.videoSettingsProvider = videoSettingsProvider;
  }

  @Override
  public BaseRecorder get() {
    // Any null returned by the module becomes an immediate failure with this message, not a null
    // recorder passed on to callers.
    return Preconditions.checkNotNull(
        module.recorder(
            contextProvider.get(), configurationProvider.get(), videoSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RecorderModule_RecorderFactory create(
      RecorderModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    return new RecorderModule_RecorderFactory(
        module, contextProvider, configurationProvider, videoSettingsProvider);
  }

  /**
   * Takes plain values instead of providers, with the same null check as get.
   */
  public static BaseRecorder proxyRecorder(
      RecorderModule instance,
      Context context,
      Configuration configuration,
      VideoSettings videoSettings) {
    return Preconditions.checkNotNull(
        instance.recorder(context, configuration, videoSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
