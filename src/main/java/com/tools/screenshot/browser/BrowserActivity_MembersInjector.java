/*
 * Sets BrowserActivity.viewModelFactory from its provider. BrowserActivity.onCreate calls
 * appComponent.inject(this), which uses this injector, before ViewModelProviders.of reads the
 * factory, so the billing view model can be created.
 */
package com.tools.screenshot.browser;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BrowserActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BrowserActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BrowserActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // The provider is called once for each injected activity.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BrowserActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
