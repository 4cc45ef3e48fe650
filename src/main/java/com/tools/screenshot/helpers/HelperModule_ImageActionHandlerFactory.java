/*
 * Dagger Factory that resolves DomainModel from its provider and passes it to the module's
 * ImageActionHandler method on each get call. This class caches nothing, so the @Singleton scope
 * on the module method is not applied here.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.image.ImageActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ImageActionHandlerFactory implements Factory<ImageActionHandler> {
  private final HelperModule module;
  private final Provider<DomainModel> domainModelProvider;

  public HelperModule_ImageActionHandlerFactory(HelperModule module,
      Provider<DomainModel> domainModelProvider) {
    this.module = module;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public ImageActionHandler get() {
    // The provider is read here rather than in the constructor, so DomainModel is resolved only
    // when a handler is actually requested.
    return Preconditions.checkNotNull(
        module.provideImageActionHandler(domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelperModule_ImageActionHandlerFactory create(HelperModule module,
      Provider<DomainModel> domainModelProvider) {
    return new HelperModule_ImageActionHandlerFactory(module, domainModelProvider);
  }

  /**
   * Takes an already-resolved DomainModel, for callers that bypass the provider.
   */
  public static ImageActionHandler proxyImageActionHandler(HelperModule instance,
      DomainModel domainModel) {
    return Preconditions.checkNotNull(
        instance.provideImageActionHandler(domainModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
