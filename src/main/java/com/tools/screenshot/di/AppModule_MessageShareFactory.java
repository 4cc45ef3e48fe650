/*
 * Provides a String binding to Dagger from AppModule.createShareText. A null text is refused with
 * NullPointerException. get() uses the stored module and proxyMessageShare a module passed in.
 */
package com.tools.screenshot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MessageShareFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_MessageShareFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The text is requested anew on each get(), so any change in what the module returns shows up
    // at the next call.
    return Preconditions.checkNotNull(
        module.createShareText(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_MessageShareFactory create(AppModule module) {
    return new AppModule_MessageShareFactory(module);
  }

  public static String proxyMessageShare(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createShareText(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
