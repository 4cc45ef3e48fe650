/*
 * Builds an IntentParser for Dagger from AppModule.createIntentParser, feeding it a MediaStoreDao.
 * get() first resolves that DAO through the stored provider, then hands it to the module and
 * rejects a null result. proxyIntentParser skips the provider and takes an already-resolved DAO.
 */
package com.tools.screenshot.di;

import ab.utils.intents.IntentParser;
import ab.utils.mediastore.MediaStoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_IntentParserFactory implements Factory<IntentParser> {
  private final AppModule module;

  /**
   * The DAO is looked up lazily, at each get(), not when the factory is built, so its binding only
   * has to be ready by the first get().
   */
  private final Provider<MediaStoreDao> mediaStoreDaoProvider;

  public AppModule_IntentParserFactory(
      AppModule module, Provider<MediaStoreDao> mediaStoreDaoProvider) {
    this.module = module;
    this.mediaStoreDaoProvider = mediaStoreDaoProvider;
  }

  @Override
  public IntentParser get() {
    // The provider is called before the module method runs; a null parser throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.createIntentParser(mediaStoreDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_IntentParserFactory create(
      AppModule module, Provider<MediaStoreDao> mediaStoreDaoProvider) {
    return new AppModule_IntentParserFactory(module, mediaStoreDaoProvider);
  }

  public static IntentParser proxyIntentParser(AppModule instance, MediaStoreDao mediaStoreDao) {
    return Preconditions.checkNotNull(
        instance.createIntentParser(mediaStoreDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
