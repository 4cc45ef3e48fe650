/*
 * Adapts SettingsModule.provideStopRecorderSettings to Dagger's Factory interface. get() takes a
 * Context, SharedPreferences and ISharedPreferences from the stored providers and passes them to
 * the module. proxyStopRecorderSettings passes values the caller already has instead.
 * RecorderSettings takes a StopRecorderSettings, so this factory's output can feed
 * SettingsModule_RecorderSettingsFactory.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_StopRecorderSettingsFactory implements Factory<StopRecorderSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public SettingsModule_StopRecorderSettingsFactory(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StopRecorderSettings get() {
    return Preconditions.checkNotNull(
        module.provideStopRecorderSettings(contextProvider.get(), sharedPreferencesProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without calling them, so creating the factory runs none of the settings
   * code.
   */
  public static SettingsModule_StopRecorderSettingsFactory create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new SettingsModule_StopRecorderSettingsFactory(module, contextProvider, sharedPreferencesProvider, preferencesProvider);
  }

  public static StopRecorderSettings proxyStopRecorderSettings(SettingsModule instance,
      Context context, SharedPreferences sharedPreferences, ISharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideStopRecorderSettings(context, sharedPreferences, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
