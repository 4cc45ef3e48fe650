/*
 * Provider for ImageSliderIntentFactory. The constructor needs no arguments, so one shared
 * INSTANCE of this provider is enough, yet get() still builds a new object on every call.
 */
package com.tools.screenshot.viewer.image;

import dagger.internal.Factory;

public final class ImageSliderIntentFactory_Factory implements Factory<ImageSliderIntentFactory> {
  private static final ImageSliderIntentFactory_Factory INSTANCE = new ImageSliderIntentFactory_Factory();

  @Override
  public ImageSliderIntentFactory get() {
    return new ImageSliderIntentFactory();
  }

  public static ImageSliderIntentFactory_Factory create() {
    return INSTANCE;
  }

  public static ImageSliderIntentFactory newImageSliderIntentFactory() {
    return new ImageSliderIntentFactory();
  }
}
