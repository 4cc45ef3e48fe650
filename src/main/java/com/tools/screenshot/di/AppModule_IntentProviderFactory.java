/*
 * Supplies an IntentFactory to Dagger by calling AppModule.createIntentFactory, whatever the class
 * name suggests. A null result is rejected in both get() and the static proxy. get() uses the
 * module captured at construction.
 */
package com.tools.screenshot.di;

import ab.utils.intents.IntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_IntentProviderFactory implements Factory<IntentFactory> {
  private final AppModule module;

  public AppModule_IntentProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IntentFactory get() {
    // No caching here: each get() calls the module again.
    return Preconditions.checkNotNull(
        module.createIntentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_IntentProviderFactory create(AppModule module) {
    return new AppModule_IntentProviderFactory(module);
  }

  public static IntentFactory proxyIntentProvider(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createIntentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
