/*
 * Fills the two Inject fields of ScreenshotCaptureTileService. injectMembers takes a value from
 * each provider and assigns them in order, manager first and then intent factory. The static
 * inject methods write the package-private fields directly, which is why this class lives in the
 * service's package.
 */
package com.tools.screenshot.widget;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotCaptureTileService_MembersInjector implements MembersInjector<ScreenshotCaptureTileService> {
  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<ToggleScreenshotIntentFactory> intentFactoryProvider;

  public ScreenshotCaptureTileService_MembersInjector(
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<ToggleScreenshotIntentFactory> intentFactoryProvider) {
    this.screenshotManagerProvider = screenshotManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<ScreenshotCaptureTileService> create(
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<ToggleScreenshotIntentFactory> intentFactoryProvider) {
    return new ScreenshotCaptureTileService_MembersInjector(screenshotManagerProvider, intentFactoryProvider);
  }

  @Override
  public void injectMembers(ScreenshotCaptureTileService instance) {
    injectScreenshotManager(instance, screenshotManagerProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
  }

  public static void injectScreenshotManager(
      ScreenshotCaptureTileService instance, ScreenshotManager screenshotManager) {
    // A plain field assignment with no null check, so whatever the provider returned is stored as
    // is.
    instance.screenshotManager = screenshotManager;
  }

  public static void injectIntentFactory(
      ScreenshotCaptureTileService instance, ToggleScreenshotIntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }
}
