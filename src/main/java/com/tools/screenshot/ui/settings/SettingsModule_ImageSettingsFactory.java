/*
 * Adapts SettingsModule.provideImageSettings to Dagger's Factory interface. It passes a Context
 * and SharedPreferences to the module, taken either from two providers on each get() or directly
 * from the caller of proxyImageSettings. A null result from the module raises NullPointerException
 * with the quoted message in either path.
 */
package com.tools.screenshot.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ImageSettingsFactory implements Factory<ImageSettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_ImageSettingsFactory(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ImageSettings get() {
    return Preconditions.checkNotNull(
        module.provideImageSettings(contextProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, so no provider is called until get().
   */
  public static SettingsModule_ImageSettingsFactory create(SettingsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ImageSettingsFactory(module, contextProvider, sharedPreferencesProvider);
  }

  public static ImageSettings proxyImageSettings(SettingsModule instance, Context context,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideImageSettings(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
