/*
 * Stand-in for Crashlytics Answers (not served here): logs custom events to Timber and sends
 * nothing.
 */
package com.crashlytics.android.answers;

import timber.log.Timber;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Timber.d("answers event %s", event);
    }
}
