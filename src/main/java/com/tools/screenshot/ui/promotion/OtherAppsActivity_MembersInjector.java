/*
 * Fills the activity's package-visible intentFactory field from a provider when the activity is
 * injected; injectIntentFactory can also set it from a given value without a provider.
 */
package com.tools.screenshot.ui.promotion;

import ab.utils.intents.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherAppsActivity_MembersInjector implements MembersInjector<OtherAppsActivity> {
  private final Provider<IntentFactory> intentFactoryProvider;

  public OtherAppsActivity_MembersInjector(Provider<IntentFactory> intentFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<OtherAppsActivity> create(
      Provider<IntentFactory> intentFactoryProvider) {
    return new OtherAppsActivity_MembersInjector(intentFactoryProvider);
  }

  @Override
  public void injectMembers(OtherAppsActivity instance) {
    // Asks the provider each time, so every injected activity gets whatever the provider returns
    // at that moment.
    injectIntentFactory(instance, intentFactoryProvider.get());
  }

  public static void injectIntentFactory(
      OtherAppsActivity instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }
}
