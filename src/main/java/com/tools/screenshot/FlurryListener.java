/*
 * Singleton Flurry listener that passes each session-start callback to a static hook on
 * ScreenshotCaptureApplication.
 */
package com.tools.screenshot;

import com.flurry.android.FlurryAgentListener;

final class FlurryListener implements FlurryAgentListener {

    static final FlurryAgentListener INSTANCE = new FlurryListener();

    private FlurryListener() {

    }


    @Override
    public void onSessionStarted() {
        ScreenshotCaptureApplication.onFlurrySessionStarted();
    }

}
