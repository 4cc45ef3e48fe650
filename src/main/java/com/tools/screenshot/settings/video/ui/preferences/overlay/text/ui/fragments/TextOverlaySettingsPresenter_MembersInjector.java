/*
 * Sets the presenter's package-private sharedPreferences field; injectMembers takes one
 * SharedPreferences from the provider per call and passes it to the static setter. The presenter's
 * bold and italic listeners read this field, so injection must happen before they fire.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextOverlaySettingsPresenter_MembersInjector implements MembersInjector<TextOverlaySettingsPresenter> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TextOverlaySettingsPresenter_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<TextOverlaySettingsPresenter> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new TextOverlaySettingsPresenter_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TextOverlaySettingsPresenter instance) {  
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(TextOverlaySettingsPresenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
