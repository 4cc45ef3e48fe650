/*
 * Dagger factory for ImageActionHandlerIntentFactory. Each get builds a new instance from whatever
 * the context provider returns, and the static methods either create the factory or build an
 * instance straight from a given context. Any single-instance caching must come from whatever
 * wraps this factory.
 */
package com.tools.screenshot.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageActionHandlerIntentFactory_Factory implements Factory<ImageActionHandlerIntentFactory> {
  private final Provider<Context> contextProvider;

  public ImageActionHandlerIntentFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageActionHandlerIntentFactory get() {
    return new ImageActionHandlerIntentFactory(contextProvider.get());
  }

  public static ImageActionHandlerIntentFactory_Factory create(Provider<Context> contextProvider) {
    return new ImageActionHandlerIntentFactory_Factory(contextProvider);
  }

  public static ImageActionHandlerIntentFactory newImageActionHandlerIntentFactory(
      Context context) {
    return new ImageActionHandlerIntentFactory(context);
  }
}
