/*
 * Turns BrowserModule.providePrefUrl into a Factory. get() fetches SharedPreferences from its
 * provider and calls the module each time, so it returns a new StringPreference on every call
 * unless the caller caches it. Preconditions.checkNotNull throws with the given message if the
 * module returns null. proxyPrefUrl applies the same check to an explicitly given module and
 * preferences.
 */
package com.tools.screenshot.browser;

import android.content.SharedPreferences;

import com.tools.screenshot.preferences.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowserModule_PrefUrlFactory implements Factory<StringPreference> {
  private final BrowserModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BrowserModule_PrefUrlFactory(
      BrowserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // The SharedPreferences provider is called anew on every get().
    return Preconditions.checkNotNull(
        module.providePrefUrl(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BrowserModule_PrefUrlFactory create(
      BrowserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BrowserModule_PrefUrlFactory(module, sharedPreferencesProvider);
  }

  public static StringPreference proxyPrefUrl(
      BrowserModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providePrefUrl(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
