/*
 * Adapts SettingsModule.provideTextSettings to Dagger's Factory interface. get() passes a Context
 * and SharedPreferences from two providers to the module, and proxyTextSettings does the same with
 * values the caller passes. A null return from the module makes either path throw
 * NullPointerException.
 */
package com.tools.screenshot.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.TextSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_TextSettingsFactory implements Factory<TextSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_TextSettingsFactory(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextSettings get() {
    return Preconditions.checkNotNull(
        module.provideTextSettings(contextProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_TextSettingsFactory create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_TextSettingsFactory(module, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Needs a module instance because provideTextSettings is an instance method.
   */
  public static TextSettings proxyTextSettings(SettingsModule instance, Context context,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideTextSettings(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
