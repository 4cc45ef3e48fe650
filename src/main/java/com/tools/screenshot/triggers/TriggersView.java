/*
 * Screen operations for service start and stop, overlay trigger enabled or disabled, and message
 * updates.
 */
package com.tools.screenshot.triggers;

interface TriggersView {
    void showNoAppFoundToViewWebPageMessage();

    void onScreenshotServiceStarted();

    void onScreenshotServiceStopped();

    void onOverlayButtonTriggerEnabled();

    void onOverlayButtonTriggerDisabled();

    void removeMissingTriggersMessage();
}
