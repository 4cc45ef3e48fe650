/*
 * The manager for a device that cannot capture the screen: it starts and stops the trigger service
 * without a projection, exactly as the base class does.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class NoCaptureScreenshotManager extends BaseScreenshotManager {

    NoCaptureScreenshotManager(Context context, SharedPreferences preferences) {
        super(context, preferences);
    }
}
