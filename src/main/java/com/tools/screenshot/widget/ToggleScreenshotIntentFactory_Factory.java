/*
 * Dagger factory for the stateless ToggleScreenshotIntentFactory. create always returns the one
 * shared INSTANCE, but get and newToggleScreenshotIntentFactory construct a new object on each
 * call, so any sharing comes from the class's Singleton scope.
 */
package com.tools.screenshot.widget;

import dagger.internal.Factory;

public final class ToggleScreenshotIntentFactory_Factory implements Factory<ToggleScreenshotIntentFactory> {
  private static final ToggleScreenshotIntentFactory_Factory INSTANCE = new ToggleScreenshotIntentFactory_Factory();

  @Override
  public ToggleScreenshotIntentFactory get() {
    return new ToggleScreenshotIntentFactory();
  }

  public static ToggleScreenshotIntentFactory_Factory create() {
    return INSTANCE;
  }

  public static ToggleScreenshotIntentFactory newToggleScreenshotIntentFactory() {
    return new ToggleScreenshotIntentFactory();
  }
}
