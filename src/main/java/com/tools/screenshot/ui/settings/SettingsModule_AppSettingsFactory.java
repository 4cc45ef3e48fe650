/*
 * Adapts SettingsModule.provideAppSettings to Dagger's Factory interface. The instance path stores
 * the module and three providers, and on each get() it pulls a Context, SharedPreferences and
 * ISharedPreferences and calls the module. The static proxy calls the same method with values the
 * caller already has. Both paths reject a null result.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_AppSettingsFactory implements Factory<AppSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public SettingsModule_AppSettingsFactory(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppSettings get() {
    return Preconditions.checkNotNull(
        module.provideAppSettings(contextProvider.get(), sharedPreferencesProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_AppSettingsFactory create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new SettingsModule_AppSettingsFactory(module, contextProvider, sharedPreferencesProvider, preferencesProvider);
  }

  public static AppSettings proxyAppSettings(SettingsModule instance, Context context,
      SharedPreferences sharedPreferences, ISharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideAppSettings(context, sharedPreferences, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
