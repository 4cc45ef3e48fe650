/*
 * The manager before Lollipop, where no consent is asked: it starts and stops the trigger service
 * exactly as the base class does, and the service captures through the rooted screenshoter.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreLollipopScreenshotManager extends BaseScreenshotManager {

    PreLollipopScreenshotManager(Context context, SharedPreferences preferences) {
        super(context, preferences);
    }
}
