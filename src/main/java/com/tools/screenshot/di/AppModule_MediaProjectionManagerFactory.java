/*
 * Provides a MediaProjectionManager from AppModule.createMediaProjectionManager, using a Context
 * taken from the stored provider at each get(). Unlike the neighbouring factories, neither path
 * checks for null: get() and the static proxy are both marked @Nullable and pass the module's
 * result through unchanged.
 */
package com.tools.screenshot.di;

import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_MediaProjectionManagerFactory
    implements Factory<MediaProjectionManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_MediaProjectionManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public MediaProjectionManager get() {
    // A null from the module reaches the caller as is, so injection sites must accept a missing
    // manager.
    return module.createMediaProjectionManager(contextProvider.get());
  }

  public static AppModule_MediaProjectionManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_MediaProjectionManagerFactory(module, contextProvider);
  }

  @Nullable
  public static MediaProjectionManager proxyMediaProjectionManager(
      AppModule instance, Context context) {
    return instance.createMediaProjectionManager(context);
  }
}
