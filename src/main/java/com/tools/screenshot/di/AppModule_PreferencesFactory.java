/*
 * Wraps an Android SharedPreferences in an ISharedPreferences for Dagger by way of
 * AppModule.createSharedPreferences. get() pulls the SharedPreferences from the stored provider at
 * each call, passes it to the module and refuses a null result. The static proxy does the same for
 * an instance supplied directly.
 */
package com.tools.screenshot.di;

import ab.preferences.ISharedPreferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PreferencesFactory implements Factory<ISharedPreferences> {
  private final AppModule module;

  /**
   * Held rather than resolved at once, so the SharedPreferences lookup is deferred until the first
   * get().
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_PreferencesFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ISharedPreferences get() {
    // No caching: each get() asks both the provider and the module again.
    return Preconditions.checkNotNull(
        module.createSharedPreferences(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_PreferencesFactory create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_PreferencesFactory(module, sharedPreferencesProvider);
  }

  public static ISharedPreferences proxyPreferences(
      AppModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.createSharedPreferences(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
