/*
 * A Dagger members injector for StickersFragment. injectMembers first fills the inherited
 * viewModelFactory through EditFragment_MembersInjector.injectFactory, then sets preferences
 * through injectPreferences. create wraps both providers into an injector.
 */
package com.tools.screenshot.editing.image;

import ab.preferences.ISharedPreferences;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickersFragment_MembersInjector
    implements MembersInjector<StickersFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public StickersFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.factoryProvider = factoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<StickersFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new StickersFragment_MembersInjector(factoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(StickersFragment instance) {
    // Reusing the base injector's static method keeps a single place that writes the inherited
    // field. Each call to injectMembers takes fresh values from both providers.
    EditFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * This writes the package-private field directly, so preferences must not be made private in
   * StickersFragment.
   */
  public static void injectPreferences(
      StickersFragment instance, ISharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
