/*
 * Dagger module that binds ScreenshotManager to whatever ScreenshotManagerFactory chooses.
 */
package com.tools.screenshot.screenshot.manager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ScreenshotManagerModule {

    /**
     * Singleton scope keeps the first choice for the component's lifetime.
     */
    @Provides
    @Singleton
    public ScreenshotManager screenshotManager(ScreenshotManagerFactory factory) {
        return factory.createManager();
    }
}
