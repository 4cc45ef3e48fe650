/*
 * Dagger members injector that fills the presenter's screenshotManager field. injectMembers asks
 * the provider for a value on each call and hands it to the static injectScreenshotManager. That
 * method writes the field directly, so the field must stay visible within the package.
 */
package com.tools.screenshot.widget;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToggleScreenshotServiceActivityPresenter_MembersInjector
    implements MembersInjector<ToggleScreenshotServiceActivityPresenter> {
  private final Provider<ScreenshotManager> screenshotManagerProvider;

  public ToggleScreenshotServiceActivityPresenter_MembersInjector(
      Provider<ScreenshotManager> screenshotManagerProvider) {
    this.screenshotManagerProvider = screenshotManagerProvider;
  }

  public static MembersInjector<ToggleScreenshotServiceActivityPresenter> create(
      Provider<ScreenshotManager> screenshotManagerProvider) {
    return new ToggleScreenshotServiceActivityPresenter_MembersInjector(screenshotManagerProvider);
  }

  @Override
  public void injectMembers(ToggleScreenshotServiceActivityPresenter instance) {
    injectScreenshotManager(instance, screenshotManagerProvider.get());
  }

  public static void injectScreenshotManager(ToggleScreenshotServiceActivityPresenter instance,
      ScreenshotManager screenshotManager) {
    // Overwrites any earlier value without a null check.
    instance.screenshotManager = screenshotManager;
  }
}
