/*
 * Builds the pending intent used by the app widget to open `ToggleScreenshotServiceActivity`. A
 * static counter gives each created pending intent its own request code.
 */
package com.tools.screenshot.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.widget.ToggleScreenshotServiceActivity;

public class PendingIntentUtils {

    /**
     * Shared across all calls. The first pending intent gets code 1, the next 2, and so on.
     */
    private static int requestCode = 0;

    public static PendingIntent getAppWidgetPendingIntent(Context context) {
        Intent intent = new Intent(context, ToggleScreenshotServiceActivity.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        return getActivityPendingIntent(context, intent, flags);
    }

    private static PendingIntent getActivityPendingIntent(Context context, Intent intent, int flags) {
        // The flags are added to the caller's intent object in place, so the return value is not
        // needed here.
        withFlags(intent);
        // A new request code on each call means the system does not match this against an earlier
        // pending intent with the same intent.
        requestCode++;
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    private static Intent withFlags(Intent intent) {
        if (intent == null) {
            intent = new Intent();
        } else {
            // `NEW_TASK` with `CLEAR_TASK` starts the activity in a fresh task, which the widget
            // needs because it has no activity of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }
}
