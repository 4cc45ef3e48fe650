/*
 * Stand-in for Firebase Analytics (not served here): logs each event and screen to Timber and
 * sends nothing.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import timber.log.Timber;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * The context goes unused in this stub, whereas Firebase's getInstance sets up analytics from
     * it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Timber.d("analytics event %s %s", name, params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Timber.d("analytics screen %s (%s)", screenName,
                screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName());
    }
}
