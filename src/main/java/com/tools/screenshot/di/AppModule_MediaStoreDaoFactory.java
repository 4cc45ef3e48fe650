/*
 * Supplies a MediaStoreDao to Dagger via AppModule.createMediaStoreDao, throwing if the module
 * returns null. get() uses the stored module. proxyMediaStoreDao does the same for a module passed
 * in.
 */
package com.tools.screenshot.di;

import ab.utils.mediastore.MediaStoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MediaStoreDaoFactory implements Factory<MediaStoreDao> {
  private final AppModule module;

  public AppModule_MediaStoreDaoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MediaStoreDao get() {
    // Each call creates through the module again; this class does no caching.
    return Preconditions.checkNotNull(
        module.createMediaStoreDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_MediaStoreDaoFactory create(AppModule module) {
    return new AppModule_MediaStoreDaoFactory(module);
  }

  public static MediaStoreDao proxyMediaStoreDao(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createMediaStoreDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
