/*
 * Adapts SettingsModule.provideRecorderSettings to Dagger's Factory interface. It holds five
 * providers, and two of them supply other settings objects, StopRecorderSettings and
 * VideoSettings. A single get() can therefore run those objects' own factories or return shared
 * instances, depending on how those providers are wired. Both get() and the static proxy pass
 * arguments in the module method's order and reject a null result.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_RecorderSettingsFactory implements Factory<RecorderSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StopRecorderSettings> stopRecorderSettingsProvider;

  private final Provider<VideoSettings> videoSettingsProvider;

  /**
   * Fields and parameters follow the module method's order, with ISharedPreferences ahead of
   * SharedPreferences, unlike the other settings factories in this package. Swapping the two in a
   * call would not compile because their types differ.
   */
  public SettingsModule_RecorderSettingsFactory(SettingsModule module,
      Provider<Context> contextProvider, Provider<ISharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StopRecorderSettings> stopRecorderSettingsProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stopRecorderSettingsProvider = stopRecorderSettingsProvider;
    this.videoSettingsProvider = videoSettingsProvider;
  }

  @Override
  public RecorderSettings get() {
    return Preconditions.checkNotNull(
        module.provideRecorderSettings(contextProvider.get(), preferencesProvider.get(), sharedPreferencesProvider.get(), stopRecorderSettingsProvider.get(), videoSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_RecorderSettingsFactory create(SettingsModule module,
      Provider<Context> contextProvider, Provider<ISharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StopRecorderSettings> stopRecorderSettingsProvider,
      Provider<VideoSettings> videoSettingsProvider) {
    return new SettingsModule_RecorderSettingsFactory(module, contextProvider, preferencesProvider, sharedPreferencesProvider, stopRecorderSettingsProvider, videoSettingsProvider);
  }

  public static RecorderSettings proxyRecorderSettings(SettingsModule instance, Context context,
      ISharedPreferences preferences, SharedPreferences sharedPreferences,
      StopRecorderSettings stopRecorderSettings, VideoSettings videoSettings) {
    return Preconditions.checkNotNull(
        instance.provideRecorderSettings(context, preferences, sharedPreferences, stopRecorderSettings, videoSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
