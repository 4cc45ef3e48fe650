/*
 * Single creation point for Analytics; it returns a new FirebaseAnalyticsWrapper on each call.
 */
package com.tools.screenshot.analytics;

import android.content.Context;

public class AnalyticsFactory {

    private AnalyticsFactory() {
    }

    public static Analytics create(Context context) {
        return new FirebaseAnalyticsWrapper(context);
    }

}
