/*
 * Supplies VideoMediaStore to Dagger by resolving a Context from its provider and passing it to
 * DomainModelModule.provideVideoMediaStoreDao. It mirrors the image media store factory and
 * differs only in the type it builds. Each get builds a fresh instance and rejects a null result
 * with the fixed message.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_VideoMediaStoreDaoFactory implements Factory<VideoMediaStore> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  public DomainModelModule_VideoMediaStoreDaoFactory(
      DomainModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoMediaStore get() {
    return Preconditions.checkNotNull(
        module.provideVideoMediaStoreDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_VideoMediaStoreDaoFactory create(
      DomainModelModule module, Provider<Context> contextProvider) {
    return new DomainModelModule_VideoMediaStoreDaoFactory(module, contextProvider);
  }

  /**
   * Direct form of get that takes the Context itself instead of a provider.
   */
  public static VideoMediaStore proxyVideoMediaStoreDao(
      DomainModelModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideVideoMediaStoreDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
