/*
 * Dagger module with two bindings: a nullable Screenshoter chosen by ScreenshoterFactory, and a
 * singleton RootedDevicedScreenshoter built from the FileGenerator.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.support.annotation.Nullable;

import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ScreenshoterModule {

  /**
   * Unscoped, so each request asks the factory again and may receive null.
   */
  @Provides @Nullable Screenshoter provideScreenshoter(ScreenshoterFactory screenshoterFactory) {
    return screenshoterFactory.createScreenshoter();
  }

  @Provides @Singleton RootedDevicedScreenshoter provideRootedDevicedScreenshoter(FileGenerator fileGenerator) {
    return new RootedDevicedScreenshoter(fileGenerator);
  }
}
