/*
 * Adapts SettingsModule.provideVideoSettings to Dagger's Factory interface. get() pulls a Context,
 * SharedPreferences and ISharedPreferences from the stored providers, calls the module and rejects
 * a null result. proxyVideoSettings does the same with values the caller passes. RecorderSettings
 * and FileGenerator both depend on VideoSettings, so their factories take a provider that can lead
 * here.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_VideoSettingsFactory implements Factory<VideoSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public SettingsModule_VideoSettingsFactory(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VideoSettings get() {
    return Preconditions.checkNotNull(
        module.provideVideoSettings(contextProvider.get(), sharedPreferencesProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_VideoSettingsFactory create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new SettingsModule_VideoSettingsFactory(module, contextProvider, sharedPreferencesProvider, preferencesProvider);
  }

  /**
   * Applies the same null check as get(), so both paths fail the same way on a null result.
   */
  public static VideoSettings proxyVideoSettings(SettingsModule instance, Context context,
      SharedPreferences sharedPreferences, ISharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideVideoSettings(context, sharedPreferences, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
