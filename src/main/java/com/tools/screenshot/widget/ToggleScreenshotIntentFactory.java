/*
 * Creates the explicit intent that opens ToggleScreenshotServiceActivity. Callers outside an
 * activity must add FLAG_ACTIVITY_NEW_TASK themselves, as the tile service does.
 */
package com.tools.screenshot.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToggleScreenshotIntentFactory {


    @Inject
    ToggleScreenshotIntentFactory() {
    }

    @NonNull
    public Intent toggle(Context context) {
        return new Intent(context, ToggleScreenshotServiceActivity.class);
    }
}
