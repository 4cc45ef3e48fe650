/*
 * Factory that takes a Context from its provider on each get() and asks ScreenshotModule for the
 * image format names. A null result is rejected by Preconditions.checkNotNull, which throws
 * NullPointerException.
 */
package com.tools.screenshot.triggers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotModule_ImageFormatsFactory implements Factory<String[]> {
  private final ScreenshotModule module;

  private final Provider<Context> contextProvider;

  public ScreenshotModule_ImageFormatsFactory(ScreenshotModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String[] get() {
    // This class caches no array, so every call reads the resources again through the module.
    return Preconditions.checkNotNull(module.provideImageFormats(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenshotModule_ImageFormatsFactory create(ScreenshotModule module, Provider<Context> contextProvider) {
    return new ScreenshotModule_ImageFormatsFactory(module, contextProvider);
  }

  /**
   * Calls the module with a Context given directly instead of through the provider, keeping the
   * same null check.
   */
  public static String[] proxyImageFormats(ScreenshotModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideImageFormats(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
