/*
 * Supplies ImageMediaStore to Dagger by taking a Context from its provider and passing it to
 * DomainModelModule.provideImagesMediaStoreDao. Each get call resolves the Context and builds a
 * fresh ImageMediaStore. A null from the module fails with the fixed message.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_ImagesMediaStoreDaoFactory implements Factory<ImageMediaStore> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  public DomainModelModule_ImagesMediaStoreDaoFactory(
      DomainModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageMediaStore get() {
    return Preconditions.checkNotNull(
        module.provideImagesMediaStoreDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_ImagesMediaStoreDaoFactory create(
      DomainModelModule module, Provider<Context> contextProvider) {
    return new DomainModelModule_ImagesMediaStoreDaoFactory(module, contextProvider);
  }

  /**
   * Direct form of get for callers that already hold a Context and the module instance rather than
   * providers.
   */
  public static ImageMediaStore proxyImagesMediaStoreDao(
      DomainModelModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideImagesMediaStoreDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
