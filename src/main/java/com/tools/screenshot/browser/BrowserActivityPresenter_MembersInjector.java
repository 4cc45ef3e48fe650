/*
 * Fills BrowserActivityPresenter's four @Inject fields from providers. injectMembers calls each
 * provider once per injection, in declaration order, and assigns the result through the static
 * setters. The setters write the package-private fields directly, which works because this class
 * is in the same package as the presenter. Before injection those fields are null, so
 * AppComponent.inject(presenter) must run before any presenter method uses storage, saving,
 * sharing or the clipboard.
 */
package com.tools.screenshot.browser;

import app.doodle.common.utils.ClipboardService;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.preferences.StringPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivityPresenter_MembersInjector implements MembersInjector<BrowserActivityPresenter> {
  /**
   * Supplies the StringPreference named "pref_url", which BrowserModule provides as a singleton.
   */
  private final Provider<StringPreference> urlPreferenceProvider;

  private final Provider<DomainModel> domainModelProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<ClipboardService> clipboardServiceProvider;

  public BrowserActivityPresenter_MembersInjector(Provider<StringPreference> prefUrlProvider, Provider<DomainModel> domainModelProvider, Provider<IntentFactory> intentFactoryProvider, Provider<ClipboardService> clipboardServiceProvider) {
    this.urlPreferenceProvider = prefUrlProvider;
    this.domainModelProvider = domainModelProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.clipboardServiceProvider = clipboardServiceProvider;
  }

  /**
   * Builds an injector around the four providers in the same order as the constructor.
   */
  public static MembersInjector<BrowserActivityPresenter> create(Provider<StringPreference> prefUrlProvider, Provider<DomainModel> domainModelProvider, Provider<IntentFactory> intentFactoryProvider, Provider<ClipboardService> clipboardServiceProvider) {
    return new BrowserActivityPresenter_MembersInjector(prefUrlProvider, domainModelProvider, intentFactoryProvider, clipboardServiceProvider);
  }

  @Override
  public void injectMembers(BrowserActivityPresenter instance) {
    // Each provider's get() is called here, so a provider that is not scoped hands this presenter
    // a fresh instance.
    injectPrefUrl(instance, urlPreferenceProvider.get());
    injectDomainModel(instance, domainModelProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectClipboardService(instance, clipboardServiceProvider.get());
  }

  public static void injectPrefUrl(BrowserActivityPresenter instance, StringPreference prefUrl) {
    instance.urlPreference = prefUrl;
  }

  public static void injectDomainModel(BrowserActivityPresenter instance, DomainModel domainModel) {
    instance.domainModel = domainModel;
  }

  public static void injectIntentFactory(BrowserActivityPresenter instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectClipboardService(BrowserActivityPresenter instance,
      ClipboardService clipboardService) {
    instance.clipboardService = clipboardService;
  }
}
