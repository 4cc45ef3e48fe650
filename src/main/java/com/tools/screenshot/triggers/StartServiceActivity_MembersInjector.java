/*
 * Sets the screenshotManager field of a StartServiceActivity from a Provider. injectMembers asks
 * the provider for a value on every call, so whether activities share one manager depends on the
 * provider.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartServiceActivity_MembersInjector implements MembersInjector<StartServiceActivity> {
  private final Provider<ScreenshotManager> screenshotManagerProvider;

  public StartServiceActivity_MembersInjector(
      Provider<ScreenshotManager> screenshotManagerProvider) {
    this.screenshotManagerProvider = screenshotManagerProvider;
  }

  public static MembersInjector<StartServiceActivity> create(
      Provider<ScreenshotManager> screenshotManagerProvider) {
    return new StartServiceActivity_MembersInjector(screenshotManagerProvider);
  }

  @Override
  public void injectMembers(StartServiceActivity instance) {
    injectScreenshotManager(instance, screenshotManagerProvider.get());
  }

  /**
   * Assigns the field directly, so screenshotManager must stay non-private and reachable from this
   * package.
   */
  public static void injectScreenshotManager(StartServiceActivity instance,
      ScreenshotManager screenshotManager) {
    instance.screenshotManager = screenshotManager;
  }
}
