/*
 * Supplies StartServiceIntentFactory instances: get and newStartServiceIntentFactory each
 * construct a new object per call, while create always returns the single stateless factory held
 * in INSTANCE.
 */
package com.tools.screenshot.triggers;

import dagger.internal.Factory;

public final class StartServiceIntentFactory_Factory implements Factory<StartServiceIntentFactory> {
  private static final StartServiceIntentFactory_Factory INSTANCE = new StartServiceIntentFactory_Factory();

  @Override
  public StartServiceIntentFactory get() {
    return new StartServiceIntentFactory();
  }

  public static StartServiceIntentFactory_Factory create() {
    return INSTANCE;
  }

  public static StartServiceIntentFactory newStartServiceIntentFactory() {
    return new StartServiceIntentFactory();
  }
}
