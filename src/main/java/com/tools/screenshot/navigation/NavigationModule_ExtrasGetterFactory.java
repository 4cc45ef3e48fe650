/*
 * Adapts NavigationModule.provideExtrasGetter to Dagger's Factory interface: get() pulls a
 * DomainModel from its provider and asks the module for a new ExtrasGetter on every call, caching
 * nothing.
 */
package com.tools.screenshot.navigation;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ExtrasGetterFactory implements Factory<ExtrasGetter> {
  private final NavigationModule module;
  private final Provider<DomainModel> domainModelProvider;

  public NavigationModule_ExtrasGetterFactory(
      NavigationModule module, Provider<DomainModel> domainModelProvider) {
    this.module = module;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public ExtrasGetter get() {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideExtrasGetter(domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigationModule_ExtrasGetterFactory create(
      NavigationModule module, Provider<DomainModel> domainModelProvider) {
    return new NavigationModule_ExtrasGetterFactory(module, domainModelProvider);
  }

  /**
   * Calls the module directly with an already resolved DomainModel, applying the same null check
   * without going through a Provider.
   */
  public static ExtrasGetter proxyExtrasGetter(NavigationModule instance,
      DomainModel domainModel) {
    return Preconditions.checkNotNull(
        instance.provideExtrasGetter(domainModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
