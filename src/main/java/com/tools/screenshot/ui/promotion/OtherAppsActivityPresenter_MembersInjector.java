/*
 * Sets the presenter's intentFactory field from a provider, taking a fresh value from the provider
 * on every injectMembers call.
 */
package com.tools.screenshot.ui.promotion;

import ab.utils.intents.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger field injector for the presenter, filling intentFactory when inject runs through the app
 * component.
 */
public final class OtherAppsActivityPresenter_MembersInjector implements MembersInjector<OtherAppsActivityPresenter> {
  private final Provider<IntentFactory> intentFactoryProvider;

  public OtherAppsActivityPresenter_MembersInjector(
      Provider<IntentFactory> intentFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<OtherAppsActivityPresenter> create(
      Provider<IntentFactory> intentFactoryProvider) {
    return new OtherAppsActivityPresenter_MembersInjector(intentFactoryProvider);
  }

  @Override
  public void injectMembers(OtherAppsActivityPresenter instance) {
    injectIntentFactory(instance, intentFactoryProvider.get());
  }

  public static void injectIntentFactory(
      OtherAppsActivityPresenter instance, IntentFactory intentFactory) {
    // Assigns the field directly, so intentFactory must stay visible to this package; inject on
    // the presenter must run before the field is read, or the field stays null.
    instance.intentFactory = intentFactory;
  }
}
