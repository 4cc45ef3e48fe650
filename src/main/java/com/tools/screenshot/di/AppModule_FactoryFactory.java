/*
 * Supplies a SafeMediaMetadataRetriever.Factory to Dagger by calling
 * AppModule.createMediaRetrieverFactory and refusing null. get() works through the module held
 * since construction. proxyFactory does the same for a module passed in.
 */
package com.tools.screenshot.di;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_FactoryFactory implements Factory<SafeMediaMetadataRetriever.Factory> {
  private final AppModule module;

  public AppModule_FactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SafeMediaMetadataRetriever.Factory get() {
    // Each call delegates to the module anew; this class keeps no instance of its own, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createMediaRetrieverFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_FactoryFactory create(AppModule module) {
    return new AppModule_FactoryFactory(module);
  }

  public static SafeMediaMetadataRetriever.Factory proxyFactory(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createMediaRetrieverFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
