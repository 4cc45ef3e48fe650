/*
 * Supplies DialogFactory instances to the injection graph by reading its two dependencies from
 * providers when an instance is requested rather than when this factory is built.
 */
package com.tools.screenshot.ui.dialogs;

import android.content.SharedPreferences;

import app.doodle.common.utils.Toaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactory_Factory implements Factory<DialogFactory> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Toaster> toasterProvider;

  public DialogFactory_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Toaster> toasterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public DialogFactory get() {
    // Each call builds a new DialogFactory and asks both providers again; this method keeps no
    // instance between calls.
    return new DialogFactory(sharedPreferencesProvider.get(), toasterProvider.get());
  }

  public static DialogFactory_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Toaster> toasterProvider) {
    return new DialogFactory_Factory(sharedPreferencesProvider, toasterProvider);
  }

  /** Proxies {@link DialogFactory#DialogFactory(SharedPreferences, Toaster)}. */
  public static DialogFactory newDialogFactory(
      SharedPreferences preferences, Toaster toaster) {
    return new DialogFactory(preferences, toaster);
  }
}
