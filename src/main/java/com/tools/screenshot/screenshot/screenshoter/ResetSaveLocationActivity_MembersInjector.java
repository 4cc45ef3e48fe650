/*
 * Dagger members injector that fills ResetSaveLocationActivity's package-visible dialogFactory and
 * preferences fields from two providers. injectMembers reads each provider on every call and
 * assigns the result. The static inject methods each do a single field assignment, for callers
 * that already hold the values. Injected values are not checked for null.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.SharedPreferences;

import com.tools.screenshot.ui.dialogs.DialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetSaveLocationActivity_MembersInjector
    implements MembersInjector<ResetSaveLocationActivity> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ResetSaveLocationActivity_MembersInjector(
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ResetSaveLocationActivity> create(
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ResetSaveLocationActivity_MembersInjector(
        dialogFactoryProvider, preferencesProvider);
  }

  /**
   * Runs once per activity instance. The dialog factory is assigned before the preferences, though
   * neither depends on the other.
   */
  @Override
  public void injectMembers(ResetSaveLocationActivity instance) {
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectSharedPreferences(instance, preferencesProvider.get());
  }

  /**
   * Plain field write; it must happen before onCreate builds the dialog.
   */
  public static void injectDialogFactory(
      ResetSaveLocationActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectSharedPreferences(
      ResetSaveLocationActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
