/*
 * Supplies MediaScanner to Dagger by resolving a Context and a ScreenshotManager from their
 * providers and passing both to DomainModelModule.provideMediaScanner. Each get call builds a new
 * scanner, and the scanner keeps only the application context of the Context it receives. A null
 * from the module fails with the fixed message.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_MediaScannerFactory implements Factory<MediaScanner> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  public DomainModelModule_MediaScannerFactory(
      DomainModelModule module,
      Provider<Context> contextProvider,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.screenshotManagerProvider = screenshotManagerProvider;
  }

  @Override
  public MediaScanner get() {
    // The Context is resolved before the ScreenshotManager, because Java evaluates arguments left
    // to right.
    return Preconditions.checkNotNull(
        module.provideMediaScanner(contextProvider.get(), screenshotManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_MediaScannerFactory create(
      DomainModelModule module,
      Provider<Context> contextProvider,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    return new DomainModelModule_MediaScannerFactory(
        module, contextProvider, screenshotManagerProvider);
  }

  /**
   * Does the same construction as get with both dependencies passed directly. A null Context fails
   * inside the MediaScanner constructor, which calls getApplicationContext on it.
   */
  public static MediaScanner proxyMediaScanner(
      DomainModelModule instance, Context context, ScreenshotManager screenshotManager) {
    return Preconditions.checkNotNull(
        instance.provideMediaScanner(context, screenshotManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
