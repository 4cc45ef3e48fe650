/*
 * Wraps a synchronous root screenshot as a Callable, so it can run as a background task and be
 * called again for a retry.
 */
package com.tools.screenshot.main;

import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;

import java.util.concurrent.Callable;

final class ScreenshotCallable implements Callable {

    private final RootedDevicedScreenshoter screenshoter;

    private ScreenshotCallable(RootedDevicedScreenshoter screenshoter) {
        this.screenshoter = screenshoter;
    }

    static Callable create(RootedDevicedScreenshoter screenshoter) {
        return new ScreenshotCallable(screenshoter);
    }

    @Override
    public Object call() throws Exception {
        // Returns the screenshot result untyped; MainViewModel treats it as a File.
        return screenshoter.takeScreenshotSynchronously();
    }
}
